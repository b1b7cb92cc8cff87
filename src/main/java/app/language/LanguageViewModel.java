/*
 * Builds the list shown on the language picker by merging four live inputs: the stored languages,
 * the recently used languages, the codes the on-device translator supports and the codes whose
 * models are already downloaded. A change to any input rebuilds the combined list, a flat sequence
 * of headers and language rows. The ViewModel also starts model downloads and deletions through
 * the remote model manager and queries the downloaded set again when they finish. DAO work runs on
 * a main-thread coroutine scope that is cancelled when the ViewModel is cleared.
 */
package app.language;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.evdavik.translator.data.model.AvailableLanguageModel;
import com.evdavik.translator.data.model.CombinedResults;
import com.evdavik.translator.data.model.LanguageModel;

import app.adapter.ConsumableValue;
import app.adapter.QuadCombineObserver;
import app.history.data.TranslateDao;
import app.network.DictionaryRepository;

import com.google.mlkit.common.model.DownloadConditions;
import com.google.mlkit.common.model.RemoteModelManager;
import com.google.mlkit.nl.translate.TranslateLanguage;
import com.google.mlkit.nl.translate.TranslateRemoteModel;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.SupervisorKt;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Languages ViewModel
 */
public final class LanguageViewModel extends AndroidViewModel {
    public Job job;
    /**
     * Main-dispatcher scope bound to a supervisor job, so one failed coroutine does not cancel the
     * others; cancelling job in onCleared ends every coroutine launched here.
     */
    public final CoroutineScope scope;

    /**
     * Live variable of combined data holder
     * with 4 inputs
     * first -> languages
     * second -> recent languages
     * third -> codes of all supported languages
     * fourth -> codes of downloaded languages
     */
    @NotNull
    public final LiveData<ArrayList<CombinedResults>> combinedLanguages;
    /**
     * Dao instance
     */
    public final TranslateDao dataSource;
    @NotNull
    public final LiveData<List<LanguageModel>> sourceLanguages;
    @NotNull
    public final LiveData<List<LanguageModel>> targetLanguages;
    /**
     * Remote model manager
     */
    public final RemoteModelManager modelManager;
    /**
     * Has no value until the model manager query answers; until a list is supplied, the combiner's
     * null check on its fourth input marks every language as not downloaded.
     */
    public final MutableLiveData<List<String>> downloadedCodes;
    /**
     * Set synchronously in the constructor, so the supported flags can be computed from the first
     * combine.
     */
    public final MutableLiveData<List<String>> allCodes;
    /**
     * Translate data source reference
     */
    public final DictionaryRepository translator;
    /**
     * The first element names the side being picked, and only the value "lng_source" allows the
     * auto-detect row. The second element is the currently chosen code, which is compared against
     * every row to mark it selected.
     */
    public final Pair<String, String> languagePair;
    @NotNull
    public final MutableLiveData<ConsumableValue<List<Long>>> downloadState;

    public LanguageViewModel(@NotNull Pair<String, String> pair, @NotNull DictionaryRepository translate,
                             @NotNull TranslateDao dataSource, @NotNull Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(pair, "pair");
        Intrinsics.checkNotNullParameter(translate, "translate");
        Intrinsics.checkNotNullParameter(dataSource, "dataSource");
        Intrinsics.checkNotNullParameter(application, "application");
        this.languagePair = pair;
        this.translator = translate;
        this.dataSource = dataSource;
        Job supervisorJob = SupervisorKt.SupervisorJob(null);
        this.job = supervisorJob;
        this.scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain().plus(supervisorJob));
        RemoteModelManager manager = RemoteModelManager.getInstance();
        Intrinsics.checkNotNullExpressionValue(manager, "RemoteModelManager.getInstance()");
        this.modelManager = manager;
        this.sourceLanguages = dataSource.getLanguages();
        this.targetLanguages = dataSource.getRecentLanguages();
        // Async get downloaded languages
        this.downloadedCodes = new MutableLiveData<>();
        // Languages supported by the translator
        this.allCodes = new MutableLiveData<>();
        // Asks for the models already on the device; the reply arrives asynchronously and goes to
        // a listener built with this ViewModel, so downloadedCodes starts unset.
        this.modelManager.getDownloadedModels(TranslateRemoteModel.class)
                .addOnSuccessListener(new LanguageListSuccessListener<>(this));

        List<String> allLanguages = TranslateLanguage.getAllLanguages();
        Intrinsics.checkNotNullExpressionValue(allLanguages, "TranslateLanguage.getAllLanguages()");
        // setValue is only valid on the main thread, so this constructor must run there.
        this.allCodes.setValue(allLanguages);
        // combine all
        final class CombineLanguagesFunction extends Lambda<ArrayList<CombinedResults>> implements Function4<List<? extends LanguageModel>, List<? extends LanguageModel>, List<? extends String>, List<? extends String>, ArrayList<CombinedResults>> {

            @NotNull
            @Override
            public final ArrayList<CombinedResults> invoke(@Nullable List<? extends LanguageModel> a,
                                                           @Nullable List<? extends LanguageModel> b,
                                                           @Nullable List<? extends String> c,
                                                           @Nullable List<? extends String> d) {

                boolean isSelected;
                ArrayList<CombinedResults> data = new ArrayList<>();
                boolean haseSource;
                Object temp;
                // The auto-detect row is added only when picking the source side and the language
                // table is non-empty; haseSource is true when a is null or empty and then
                // suppresses the row. The row is selected when the current choice is "auto".
                if (Intrinsics.areEqual(LanguageViewModel.this.languagePair.getFirst(), "lng_source")) {
                    haseSource = a == null || a.isEmpty();
                    if (!haseSource) {
                        isSelected = Intrinsics.areEqual(LanguageViewModel.this.languagePair.getSecond(), "auto");
                        temp = new AvailableLanguageModel("AUTO DETECT", "auto", false, false, isSelected);
                        data.add(new CombinedResults(0, temp));
                    }
                }

                String lngName;
                String lngCode;
                // Example with pair ("lng_source", "fr"), b = [en, fr] and a = [si]: the output is
                // auto-detect, header "Recent Languages", en, fr (selected), header "All
                // Languages", si. Recent rows always come before the full list, so a code in both
                // lists appears twice.
                if (b != null) {
                    int index = 0;

                    for(Iterator iterator = b.iterator(); iterator.hasNext(); ++index) {
                        Object item = iterator.next();
                        // Guards against the int index wrapping negative after more than
                        // Integer.MAX_VALUE items; throwIndexOverflow throws instead of carrying
                        // on with a negative index.
                        if (index < 0) {
                            CollectionsKt.throwIndexOverflow();
                        }

                        LanguageModel lngModel = (LanguageModel)item;
                        // Only the first item of the list is preceded by its section header; apart
                        // from that, both branches build the same row.
                        if (index != 0) {
                            lngCode = lngModel.getCode();
                            // The row label is the language's display name in the device's default
                            // locale, e.g. code "si" gives "Sinhala" on an English device.
                            lngName = (new Locale(lngCode)).getDisplayName();
                            Intrinsics.checkNotNullExpressionValue(lngName, "Locale(lngModel.code).displayName");
                            String code = lngModel.getCode();
                            // A row is supported when its code is in the translator's code list
                            // and downloaded when it is in the downloaded list; a missing list
                            // counts as false.
                            boolean isSupported = c != null ? c.contains(lngModel.getCode()) : false;
                            boolean isDownloaded = d != null ? d.contains(lngModel.getCode()) : false;
                            isSelected = Intrinsics.areEqual(LanguageViewModel.this.languagePair.getSecond(), lngModel.getCode());
                            AvailableLanguageModel lang = new AvailableLanguageModel(lngName, code, isSupported, isDownloaded, isSelected);
                            data.add(new CombinedResults(1, lang));
                        } else {
                            data.add(new CombinedResults(2, "Recent Languages"));
                            lngCode = lngModel.getCode();
                            lngName = (new Locale(lngCode)).getDisplayName();
                            Intrinsics.checkNotNullExpressionValue(lngName, "Locale(lngModel.code).displayName");
                            String code = lngModel.getCode();
                            boolean isSupported = c != null ? c.contains(lngModel.getCode()) : false;
                            boolean isDownloaded = d != null ? d.contains(lngModel.getCode()) : false;
                            isSelected = Intrinsics.areEqual(LanguageViewModel.this.languagePair.getSecond(), lngModel.getCode());
                            AvailableLanguageModel lang = new AvailableLanguageModel(lngName, code, isSupported, isDownloaded, isSelected);
                            data.add(new CombinedResults(1, lang));
                        }
                    }
                }

                if (a != null) {
                    int index = 0;
                    Iterator iterator = a.iterator();

                    while(iterator.hasNext()) {
                        Object item = iterator.next();
                        if (index < 0) {
                            CollectionsKt.throwIndexOverflow();
                        }

                        LanguageModel lngModel = (LanguageModel)item;
                        if (index != 0) {
                            lngCode = lngModel.getCode();
                            lngName = (new Locale(lngCode)).getDisplayName();
                            Intrinsics.checkNotNullExpressionValue(lngName, "Locale(lngModel.code).displayName");
                            String code = lngModel.getCode();
                            boolean isSupported = c != null ? c.contains(lngModel.getCode()) : false;
                            boolean isDownloaded = d != null ? d.contains(lngModel.getCode()) : false;
                            isSelected = Intrinsics.areEqual(LanguageViewModel.this.languagePair.getSecond(), lngModel.getCode());
                            AvailableLanguageModel lang = new AvailableLanguageModel(lngName, code, isSupported, isDownloaded, isSelected);
                            data.add(new CombinedResults(1, lang));
                        } else {
                            data.add(new CombinedResults(2, "All Languages"));
                            lngCode = lngModel.getCode();
                            lngName = (new Locale(lngCode)).getDisplayName();
                            Intrinsics.checkNotNullExpressionValue(lngName, "Locale(lngModel.code).displayName");
                            String code = lngModel.getCode();
                            boolean isSupported = c != null ? c.contains(lngModel.getCode()) : false;
                            boolean isDownloaded = d != null ? d.contains(lngModel.getCode()) : false;
                            isSelected = Intrinsics.areEqual(LanguageViewModel.this.languagePair.getSecond(), lngModel.getCode());
                            AvailableLanguageModel lang = new AvailableLanguageModel(lngName, code, isSupported, isDownloaded, isSelected);
                            data.add(new CombinedResults(1, lang));
                        }

                        // The index advances at the end of the body, so only the item at index 0
                        // gets the header.
                        ++index;
                    }
                }
                return data;
            }

            public CombineLanguagesFunction() {
                super(4);
            }
        }

        // The combiner is attached to a MediatorLiveData once per input, and each observer is
        // given all four sources and the block, so an emission from any input triggers a rebuild
        // from all current values.
        Function4 combiner = new CombineLanguagesFunction();
        LiveData a = this.sourceLanguages;
        LiveData b = this.targetLanguages;
        LiveData c = this.allCodes;
        LiveData d = this.downloadedCodes;
        Function4 block = combiner;

        Intrinsics.checkNotNullParameter(a, "$this$combineWith");
        Intrinsics.checkNotNullParameter(b, "bData");
        Intrinsics.checkNotNullParameter(c, "cData");
        Intrinsics.checkNotNullParameter(d, "dData");
        Intrinsics.checkNotNullParameter(block, "block");
        final MediatorLiveData result = new MediatorLiveData();
        result.addSource(a, new QuadCombineObserver(a, result, block, b, c, d));
        result.addSource(b, new QuadCombineObserver(a, result, block, b, c, d));
        result.addSource(c, new QuadCombineObserver(a, result, block, b, c, d));
        result.addSource(d, new QuadCombineObserver(a, result, block, b, c, d));
        // A MediatorLiveData only listens to its sources while it has an active observer, so the
        // combine runs only while the list is being observed.
        this.combinedLanguages = (LiveData<ArrayList<CombinedResults>>)result;
        this.downloadState = new MutableLiveData<>();
    }

    /**
     * Fetches the cloud client's languages into the table; downloadState is set when they are in.
     */
    public final void insertOnlineLanguageList() {
        // Returns at once; the insert runs in a coroutine in scope and stops if the ViewModel is
        // cleared first.
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (s, continuation) -> InsertOnlineLanguageListKt.insertOnlineLanguageList(this, continuation));
    }

    /**
     * Stamps the language as used now, so it heads the recent list.
     */
    public final void updateLanguage(@NotNull String code) {
        // Returns at once; the stamp is written later in the coroutine and is dropped if the
        // ViewModel is cleared before then.
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (s, continuation) -> UpdateLanguageKt.updateLanguage(this, code, continuation));
    }

    /**
     * Downloads the device model of the language; downloadedCodes is queried again when it ends.
     */
    public final void downloadModel(@NotNull String code) {
        // The model is identified only by its language code, and the default download conditions
        // place no network or charging requirement.
        TranslateRemoteModel model = new TranslateRemoteModel.Builder(code).build();
        // The completion listener queries the downloaded models again whether the download
        // succeeded or failed; failures are also logged.
        this.modelManager.download(model, new DownloadConditions.Builder().build())
                .addOnCompleteListener(new OnTaskCompleteListener<>(this))
                .addOnFailureListener(OnTaskFailureListener.INSTANCE);
    }

    /**
     * Deletes the device model of the language; downloadedCodes is queried again when it ends.
     */
    public final void deleteModel(@NotNull String code) {
        TranslateRemoteModel model = new TranslateRemoteModel.Builder(code).build();
        // Uses the same refresh as a download, so the deleted code drops out of downloadedCodes
        // once the new query returns.
        this.modelManager.deleteDownloadedModel(model)
                .addOnCompleteListener(new OnTaskCompleteListener<>(this))
                .addOnFailureListener(ErrorLogListener.INSTANCE);
    }

    @Override
    public void onCleared() {
        // Cancels the supervisor job and, with it, every coroutine still running in scope.
        this.job.cancel((java.util.concurrent.CancellationException) null);
    }

}
