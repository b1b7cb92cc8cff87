package app.adapter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the client that NotificationHelper holds lazily. It sets flag j on the builder before
 * building.
 */
public final class ClientInitializer extends Lambda implements Function0<d.d.h.k_2> {

  public static final ClientInitializer INSTANCE = new ClientInitializer();

  public ClientInitializer() {
    super(0);
  }

  @Override
  public d.d.h.k_2 invoke() {
    final d.d.h.l_2 builder = new d.d.h.l_2();
    builder.j = true;
    return builder.a();
  }
}
