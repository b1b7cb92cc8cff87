/*
 * A Retrofit interface for dictionary lookups, with each response body parsed into a list of
 * OnlineResult.
 */
package app.network;

import com.evdavik.translator.data.model.OnlineResult;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface DictionaryApi {
  /**
   * Arguments are passed word first, though the path puts local before word.
   */
  @GET("api/v2/entries/{local}/{word}")
  Call<ArrayList<OnlineResult>> fetchEntries(
    @Path("word") String word,
    @Path("local") String local
  );
}
