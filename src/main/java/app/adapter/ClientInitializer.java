package app.adapter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the client that NotificationHelper holds lazily. It makes the builder lenient before
 * building.
 */
public final class ClientInitializer extends Lambda<Gson> implements Function0<Gson> {

  public static final ClientInitializer INSTANCE = new ClientInitializer();

  public ClientInitializer() {
    super(0);
  }

  @Override
  public Gson invoke() {
    final GsonBuilder builder = new GsonBuilder();
    builder.setLenient();
    return builder.create();
  }
}
