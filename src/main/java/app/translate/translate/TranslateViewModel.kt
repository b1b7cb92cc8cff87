/*
 * Holds the translation screen's state: a source and target language pair merged into one
 * LiveData, results from the cloud, on-device and language-identification paths, and a paged list
 * of stored translations. translate picks a path from network availability and the source code,
 * and on-device work goes through a three-entry cache of ML Kit translators that closes each
 * client as it leaves. Coroutines run in a Main-dispatched scope tied to job, so all launched work
 * stops when the model is cleared, at which point the pair is saved to shared preferences. At
 * start-up the offered languages are built from a fixed list plus downloaded models, and an
 * unsupported pair member is reset.
 */
package app.translate.translate

import android.app.Application
import android.util.LruCache
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.adapter.CombineObserver
import app.adapter.ConsumableValue
import app.adapter.PairCombineObserver
import app.adapter.SharedPrefs
import app.history.data.TranslateDao
import app.network.DictionaryRepository
import com.evdavik.translator.data.model.OnlineResult
import com.evdavik.translator.data.model.TranslateModel
import com.google.android.gms.tasks.OnSuccessListener
import com.google.mlkit.common.model.RemoteModelManager
import com.google.mlkit.nl.translate.TranslateRemoteModel
import com.google.mlkit.nl.translate.Translation
import com.google.mlkit.nl.translate.Translator
import com.google.mlkit.nl.translate.TranslatorOptions
import com.google.mlkit.nl.languageid.LanguageIdentification
import app.util.isInternetAvailable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class TranslateViewModel(
    pair: Pair<String, String>,
    private val translate: DictionaryRepository,
    val dataSource: TranslateDao,
    application: Application
) : AndroidViewModel(application) {

    /**
     * Parent of every coroutine in scope; cancelling it in onCleared stops pending work such as
     * setFavourite or getDefinition.
     */
    val job = Job()
    @JvmField
    val scope = CoroutineScope(Dispatchers.Main + job)

    @JvmField
    val remoteModelManager = RemoteModelManager.getInstance()
    /**
     * Keyed by the full language options, so each source and target pair gets its own translator.
     */
    val translators: LruCache<TranslatorOptions, Translator> = TranslatorCache(3)

    /**
     * The currently selected language for translation.
     */
    private val sourceLanguage = MutableLiveData<String>()
    private val targetLanguage = MutableLiveData<String>()
    @JvmField
    val supportedLanguages = MutableLiveData<List<String>>()

    /**
     * Both sources feed the same mediator, so a change to either language emits a fresh pair built
     * by PairFactory from the two current values.
     */
    val languagePair: LiveData<Pair<String, String>> = MediatorLiveData<Pair<String, String>>().apply {
        addSource(sourceLanguage, CombineObserver<String>(sourceLanguage, this, PairFactory, targetLanguage))
        addSource(targetLanguage, PairCombineObserver<String>(sourceLanguage, this, PairFactory, targetLanguage))
    }

    /**
     * First element is the isOffline flag given to postTranslateResult, second the model, which
     * may be null.
     */
    val translateState = MutableLiveData<Pair<Boolean,TranslateModel?>>()
    @JvmField
    val onlineResult = MutableLiveData<OnlineResult>()
    @JvmField
    val translationResult = MutableLiveData<ConsumableValue<Triple<Int, String, String?>>>()

    /** Stored translations, newest first. */
    val translateList: LiveData<PagedList<TranslateModel>> = LivePagedListBuilder(dataSource.getAllTranslates(),
        PagedList.Config.Builder().setPageSize(10).setEnablePlaceholders(true).setMaxSize(30).build()).build()

    /**
     * Both languages are set before anything observes languagePair, so PairFactory's non-null
     * assertions hold; the downloaded-model query finishes later and may then replace either
     * value.
     */
    init {
        setSourceLanguage(pair.first)
        setTargetLanguage(pair.second)
        remoteModelManager.getDownloadedModels(TranslateRemoteModel::class.java).addOnSuccessListener(TranslateSuccessListener(this))
    }

    /**
     * Saves only languages that have a value, then cancels coroutines and evicts all translators,
     * which closes each one through entryRemoved.
     */
    override fun onCleared() {
        sourceLanguage.value?.let {
            SharedPrefs.prefsEditor.putString("lng_source", it).apply()
        }
        targetLanguage.value?.let {
            SharedPrefs.prefsEditor.putString("lng_target", it).apply()
        }
        job.cancel()
        translators.evictAll()
    }

    /**
     * Sends the input text to the online service; null when offline or on error.
     *
     */
    fun detectLanguage(input: String): String? {
        return try {
            translate.detectLanguage(input)
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }


    /**
     * Same pattern as detectLanguage: a failing repository call is logged and yields null instead
     * of throwing.
     */
    fun translateOnline(input: String,source: String,target: String): String? {
        return try {
            translate.translate(input,source,target)
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }

    /**
     * Sets the source (from) language for translation.
     *
     */
    fun setSourceLanguage(string: String) {
        sourceLanguage.value = string
    }

    /**
     * Sets the target (to) language for translation.
     *
     */
    fun setTargetLanguage(string: String) {
        targetLanguage.value = string
    }

    /**
     * Uses setValue, so it must be called on the main thread.
     */
    fun postTranslateResult(isOffline: Boolean,translateModel: TranslateModel?) {
        translateState.value = Pair(isOffline,translateModel)
    }

    /**
     * Translates text from the current pair: with a network through the cloud client, without one on
     * the device, identifying an "auto" source first (its result arrives on translationResult).
     */
    fun translate(text: String) {
        // init sets both languages, so these assertions hold for any call after construction.
        val source = sourceLanguage.value!!
        val target = targetLanguage.value!!
        // A connection always wins: the cloud path runs even when the source is auto or the models
        // are downloaded.
        if (getApplication<Application>().isInternetAvailable()) {
            scope.launch { cloudTranslate(source, text, target) }
        } else if (source == "auto") {
            // Offline with an auto source, the language is identified on the device first, and
            // both listeners get the view model, 0 and the original text.
            LanguageIdentification.getClient().identifyLanguage(text)
                .addOnSuccessListener(LanguageIdRequest<String>(this, 0, text))
                .addOnFailureListener(GetLanguageIdFailureListener(this, 0, text))
        } else {
            translateOnDevice(text, source, target)
        }
    }

    /** Translates with ML Kit, downloading the pair's models first when needed. */
    fun translateOnDevice(text: String, source: String, target: String) {
        val options = TranslatorOptions.Builder().setSourceLanguage(source).setTargetLanguage(target).build()
        // get never returns null because TranslatorCache.create builds a client on a miss; a
        // fourth distinct pair evicts and closes the least recently used one.
        val translator = translators[options]!!
        // The download task gets two completion listeners and a failure listener; the first
        // receives a key such as en-hi plus the translator itself.
        translator.downloadModelIfNeeded()
            .addOnCompleteListener(ModelDownloadCompleteListener<Void>(this, "$source-$target", source, target, translator))
            .addOnCompleteListener(TranslateDownloadListener(this, options, text, source, target))
            .addOnFailureListener(TranslateDownloadFailureListener(this))
    }

    /**
     * Each of these launches on the main scope, so the work is cancelled with job when the model
     * is cleared.
     */
    fun setFavourite(translateId: Int) = scope.launch { setFavTranslate(translateId) }

    fun clearFavourite(translateId: Int) = scope.launch { clearFavTranslate(translateId) }

    fun deleteAll() = scope.launch { deleteAllTranslate() }

    fun delete(translate: TranslateModel, callback: (Int) -> Unit) = scope.launch { deleteTranslateCoroutine(translate, callback) }

    fun getDefinition(word: String, local: String) = scope.launch { getDefinitionCoroutine(word, local) }

    /** Runs GetDefinitionSuspend, the lookup's suspend block. */
    @Suppress("UNCHECKED_CAST")
    suspend fun getDefinitionSuspend(word: String, local: String) =
        coroutineScope(GetDefinitionSuspend(this, word, local, null) as suspend CoroutineScope.() -> Unit)

    /**
     * Runs the DAO insert on the IO dispatcher and returns the new row id as a Long, while the
     * model keeps it as an Int.
     */
    suspend fun insertTranslateSuspend(translate: TranslateModel): Long {
        return withContext(Dispatchers.IO) {
            // The stored row's id goes back to the model, so favourite and delete reach that row.
            dataSource.insertTranslate(translate).also { translate.id = it.toInt() }
        }
    }

    /**
     * Combines the source and target language codes into a Pair.
     */
    private object PairFactory : Function2<String?, String?, Pair<String, String>> {
        /**
         * Throws NullPointerException if either value is null, so a pair only forms once both
         * languages are set.
         */
        override fun invoke(source: String?, target: String?): Pair<String, String> {
            return Pair(source!!, target!!)
        }
    }

    private class TranslateSuccessListener(private val viewModel: TranslateViewModel) : OnSuccessListener<Set<TranslateRemoteModel>> {
        override fun onSuccess(models: Set<TranslateRemoteModel>) {

            val downloadedModels = HashSet<String>()

            for (model in models) {
                downloadedModels.add(model.language)
            }

            // Fixed codes come first, then downloaded ones, and toSet drops duplicates: downloaded
            // en and zh give the twelve fixed codes plus zh, 13 in all.
            viewModel.supportedLanguages.value = (SUPPORTED_LANGUAGES + downloadedModels).toSet().toList()

            viewModel.sourceLanguage.value?.let {
                // A source missing from the merged list falls back to en, the first fixed code; a
                // missing target falls back to hi, the second.
                if (!viewModel.supportedLanguages.value!!.contains(it)) {
                    viewModel.setSourceLanguage(SUPPORTED_LANGUAGES[0])
                }
            }

            viewModel.targetLanguage.value?.let {
                if (!viewModel.supportedLanguages.value!!.contains(it)) {
                    viewModel.setTargetLanguage(SUPPORTED_LANGUAGES[1])
                }
            }
        }
    }


    private class TranslatorCache(maxSize: Int) : LruCache<TranslatorOptions, Translator>(maxSize) {
        override fun create(options: TranslatorOptions): Translator {
            return Translation.getClient(options)
        }

        /**
         * Runs on eviction, removal, replacement and evictAll, so each translator is closed once
         * it leaves the cache.
         */
        override fun entryRemoved(evicted: Boolean, key: TranslatorOptions, oldValue: Translator, newValue: Translator?) {
            oldValue.close()
        }
    }

    companion object {
        /**
         * Offered whether or not models are downloaded; order matters because indices 0 and 1 are
         * the fallback source and target.
         */
        val SUPPORTED_LANGUAGES = listOf(
            "en",
            "hi",
            "es",
            "fr",
            "ja",
            "ru",
            "de",
            "it",
            "ko",
            "pt",
            "ar",
            "tr"
        )
    }
}
