// Stand-in for ML Kit's com.google.mlkit.nl.translate.Translation (not served by any registry here): the
// translator hands the text to Apertium on a background thread; models must be downloaded first, as with ML Kit.
package com.google.mlkit.nl.translate;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.common.model.Apertium;
import com.google.mlkit.common.model.DownloadConditions;
import com.google.mlkit.common.model.RemoteModelManager;

import java.util.Arrays;
import java.util.Locale;

public final class Translation {
    public static Translator getClient(TranslatorOptions options) {
        return new Translator() {
            @Override
            public Task<String> translate(String text) {
                String source = options.getSourceLanguage();
                String target = options.getTargetLanguage();
                return Tasks.call(RemoteModelManager.EXECUTOR, () -> {
                    for (String language : Arrays.asList(source, target)) {
                        if (!RemoteModelManager.getInstance().isModelDownloaded(new TranslateRemoteModel.Builder(language).build()).getResult()) {
                            throw new IllegalStateException("Translation model for " + language + " is not downloaded");
                        }
                    }
                    if (source.equals(target)) return text;
                    String from = new Locale(source).getISO3Language();
                    String to = new Locale(target).getISO3Language();
                    if (Apertium.modes().contains(from + "-" + to)) return Apertium.translate(from + "-" + to, text);
                    // Like ML Kit, go through English when there is no direct pair.
                    String english = from.equals("eng") ? text : Apertium.translate(from + "-eng", text);
                    return to.equals("eng") ? english : Apertium.translate("eng-" + to, english);
                });
            }

            @Override
            public Task<Void> downloadModelIfNeeded() {
                return downloadModelIfNeeded(new DownloadConditions.Builder().build());
            }

            // The conditions reach RemoteModelManager.download, which never reads them, so
            // requireWifi changes nothing here, unlike ML Kit, where a Wi-Fi condition holds the
            // download back until the device is on Wi-Fi.
            @Override
            public Task<Void> downloadModelIfNeeded(DownloadConditions conditions) {
                RemoteModelManager manager = RemoteModelManager.getInstance();
                return Tasks.whenAll(manager.download(new TranslateRemoteModel.Builder(options.getSourceLanguage()).build(), conditions),
                        manager.download(new TranslateRemoteModel.Builder(options.getTargetLanguage()).build(), conditions));
            }

            // close() releases nothing here, unlike ML Kit, where closing the translator frees the
            // resources it holds for its models.
            @Override
            public void close() {
            }
        };
    }
}
