package app.network;

import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.functions.Function0;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitFactory implements Function0<Retrofit> {
  public static final RetrofitFactory INSTANCE = new RetrofitFactory();

  @Override
  public Retrofit invoke() {
    // The base URL must end in "/" so relative paths like "api/v2/..." append to it. Responses are
    // parsed with the shared Gson.
    return new Retrofit.Builder()
      .baseUrl(System.getProperty("dictionary.url", "https://api.dictionaryapi.dev/"))
      .client(ApiProvider.okHttpClient.getValue())
      // Callbacks on the main thread, as Retrofit does on a device (on a JVM host it would not).
      .callbackExecutor(new Handler(Looper.getMainLooper())::post)
      .addConverterFactory(GsonConverterFactory.create(ApiProvider.gson.getValue()))
      .build();
  }
}
