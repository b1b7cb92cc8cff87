package app.network;

import com.google.gson.Gson;

import d.e.a.e_2;

import kotlin.Lazy;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ApiProvider {
  public static final ApiProvider INSTANCE = new ApiProvider();
  /**
   * Factories read each other through getValue: dictionaryApi needs retrofit, which needs
   * okHttpClient and gson.
   */
  public static final Lazy<Gson> gson = e_2.K(GsonFactory.INSTANCE);
  public static final Lazy<OkHttpClient> okHttpClient = e_2.K(OkHttpClientFactory.INSTANCE);
  public static final Lazy<Retrofit> retrofit = e_2.K(RetrofitFactory.INSTANCE);
  public static final Lazy<DictionaryApi> dictionaryApi = e_2.K(DictionaryApiFactory.INSTANCE);
}
