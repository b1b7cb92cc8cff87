/*
 * Builds the shared HTTP client with OkHttp's default settings, when Retrofit's factory first asks
 * ApiProvider for it.
 */
package app.network;

import kotlin.jvm.functions.Function0;

import okhttp3.OkHttpClient;

public final class OkHttpClientFactory implements Function0<OkHttpClient> {
  public static final OkHttpClientFactory INSTANCE = new OkHttpClientFactory();

  @Override
  public OkHttpClient invoke() {
    return new OkHttpClient.Builder().build();
  }
}
