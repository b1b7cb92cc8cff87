/*
 * Declares the storage calls for translations, languages and dictionary definitions. Every write
 * is a suspend function, the translation and favourite lists come back as paging source factories,
 * and both language lists come back as LiveData.
 */
package app.history.data

import androidx.lifecycle.LiveData
import androidx.paging.DataSource

import com.evdavik.translator.data.model.LanguageModel
import com.evdavik.translator.data.model.OnlineResult
import com.evdavik.translator.data.model.TranslateModel

interface TranslateDao {

    suspend fun insertTranslate(translate: TranslateModel): Long

    suspend fun deleteTranslate(translate: TranslateModel): Int

    /**
     * A favourite is marked by translation id together with a time value, while removal takes only
     * the id.
     */
    suspend fun setFavourite(id: Int, time: Long)

    suspend fun removeFavourite(id: Int)

    suspend fun clearFavourites()


    suspend fun deleteAllTranslates()


    suspend fun insertLanguages(languages: List<LanguageModel>): List<Long>


    suspend fun insertDefinition(definition: OnlineResult)


    fun getAllTranslates(): DataSource.Factory<Int, TranslateModel>


    fun getFavourites(): DataSource.Factory<Int, TranslateModel>


    suspend fun updateLanguageTime(code: String?, time: Long)


    fun getLanguages(): LiveData<List<LanguageModel>>


    fun getRecentLanguages(): LiveData<List<LanguageModel>>


}
