package app.network;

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
      .baseUrl("https://api.dictionaryapi.dev/")
      .client(ApiProvider.okHttpClient.getValue())
      .addConverterFactory(GsonConverterFactory.create(ApiProvider.gson.getValue()))
      .build();
  }
}
