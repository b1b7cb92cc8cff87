/*
 * Holds process-wide lazy singletons for the network stack. Each Lazy runs its factory on the
 * first getValue, and the later factories read the earlier fields, so building one pulls in its
 * dependencies.
 */
package app.network;

import com.google.gson.Gson;

import kotlin.Lazy;
import kotlin.LazyKt;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ApiProvider {
  public static final ApiProvider INSTANCE = new ApiProvider();
  public static final Lazy<Gson> gson = LazyKt.lazy(GsonFactory.INSTANCE);
  public static final Lazy<OkHttpClient> okHttpClient = LazyKt.lazy(OkHttpClientFactory.INSTANCE);
  public static final Lazy<Retrofit> retrofit = LazyKt.lazy(RetrofitFactory.INSTANCE);
  public static final Lazy<DictionaryApi> dictionaryApi = LazyKt.lazy(DictionaryApiFactory.INSTANCE);
}
