// Stand-in for ML Kit's com.google.mlkit.common.model.RemoteModelManager (not served by any registry here):
// a model counts as downloadable when the installed Apertium has a mode from or to its language.
package com.google.mlkit.common.model;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.nl.translate.TranslateRemoteModel;

import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RemoteModelManager {
    /** Background thread of the stand-ins: Apertium runs as a process, never on the caller's thread. */
    public static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final RemoteModelManager INSTANCE = new RemoteModelManager();
    // English is always on the device, as with ML Kit.
    private final Set<String> downloaded = Collections.synchronizedSet(new HashSet<>(Collections.singleton("en")));

    public static RemoteModelManager getInstance() {
        return INSTANCE;
    }

    public Task<Void> download(RemoteModel model, DownloadConditions conditions) {
        return Tasks.call(EXECUTOR, () -> {
            String iso3 = new Locale(model.getModelName()).getISO3Language();
            for (String mode : Apertium.modes()) {
                if (mode.startsWith(iso3 + "-") || mode.endsWith("-" + iso3)) {
                    downloaded.add(model.getModelName());
                    return null;
                }
            }
            throw new IllegalStateException("No model for language " + model.getModelName());
        });
    }

    public Task<Void> deleteDownloadedModel(RemoteModel model) {
        return Tasks.call(EXECUTOR, () -> {
            downloaded.remove(model.getModelName());
            return null;
        });
    }

    public Task<Boolean> isModelDownloaded(RemoteModel model) {
        return Tasks.forResult(downloaded.contains(model.getModelName()));
    }

    @SuppressWarnings("unchecked")
    public <T extends RemoteModel> Task<Set<T>> getDownloadedModels(Class<T> modelClass) {
        Set<T> models = new HashSet<>();
        synchronized (downloaded) {
            for (String language : downloaded) {
                models.add((T) new TranslateRemoteModel.Builder(language).build());
            }
        }
        return Tasks.forResult(models);
    }
}
