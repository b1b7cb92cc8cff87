/*
 * Builds the Gson used by Retrofit's converter, in lenient mode so that it accepts JSON a strict
 * parser would reject.
 */
package app.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import kotlin.jvm.functions.Function0;

public final class GsonFactory implements Function0<Gson> {
  public static final GsonFactory INSTANCE = new GsonFactory();

  @Override
  public Gson invoke() {
    GsonBuilder builder = new GsonBuilder();
    builder.setLenient();
    return builder.create();
  }
}
