package app.history.data;

import androidx.lifecycle.LiveData;

import com.evdavik.translator.data.model.LanguageModel;
import com.evdavik.translator.data.model.OnlineResult;
import com.evdavik.translator.data.model.TranslateModel;

import h.u.e_2;

import java.util.List;

import k.l_2;
import k.o.d_2;

/**
 * Results arrive through the continuation argument. The two list getters return objects that build
 * paged sources over the translate table.
 */
public interface TranslateDao {

    Object insertTranslate(TranslateModel translate, d_2<? super Long> continuation);

    Object deleteTranslate(TranslateModel translate, d_2<? super Integer> continuation);

    /**
     * Marks the row as a favourite and stores time, the value that orders the favourites list.
     */
    Object setFavourite(int id, long time, d_2<? super l_2> continuation);

    /**
     * Clears the favourite flag and also resets the stored time to 0.
     */
    Object removeFavourite(int id, d_2<? super l_2> continuation);

    Object clearFavourites(d_2<? super l_2> continuation);


    Object deleteAllTranslates(d_2<? super l_2> continuation);


    Object insertLanguages(List<LanguageModel> languages, d_2<? super List<Long>> continuation);


    Object insertDefinition(OnlineResult definition, d_2<? super l_2> continuation);


    e_2.a<Integer, TranslateModel> getAllTranslates();


    e_2.a<Integer, TranslateModel> getFavourites();


    /**
     * Only a time above 0 puts a language on the recent list.
     */
    Object updateLanguageTime(String code, long time, d_2<? super l_2> continuation);


    LiveData<List<LanguageModel>> getLanguages();


    LiveData<List<LanguageModel>> getRecentLanguages();


}
