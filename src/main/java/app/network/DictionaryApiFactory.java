/*
 * Supplies the DictionaryApi for ApiProvider's lazy field by asking the shared Retrofit, built on
 * first use, to create an implementation.
 */
package app.network;

import kotlin.jvm.functions.Function0;

public final class DictionaryApiFactory implements Function0<DictionaryApi> {
  public static final DictionaryApiFactory INSTANCE = new DictionaryApiFactory();

  @Override
  public DictionaryApi invoke() {
    return ApiProvider.retrofit.getValue().create(DictionaryApi.class);
  }
}
