// Stand-in for ML Kit's com.google.mlkit.nl.languageid.LanguageIdentification (not served by any registry here):
// identification is done by com.optimaize.languagedetector on a background thread.
package com.google.mlkit.nl.languageid;

import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.common.model.RemoteModelManager;
import com.optimaize.langdetect.DetectedLanguage;
import com.optimaize.langdetect.LanguageDetector;
import com.optimaize.langdetect.LanguageDetectorBuilder;
import com.optimaize.langdetect.ngram.NgramExtractors;
import com.optimaize.langdetect.profiles.LanguageProfileReader;
import com.optimaize.langdetect.text.CommonTextObjectFactories;

import java.io.IOException;

public final class LanguageIdentification {
    private static LanguageDetector detector;

    private static synchronized LanguageDetector detector() throws IOException {
        if (detector == null) {
            detector = LanguageDetectorBuilder.create(NgramExtractors.standard())
                    .withProfiles(new LanguageProfileReader().readAllBuiltIn()).build();
        }
        return detector;
    }

    public static LanguageIdentifier getClient() {
        return new LanguageIdentifier() {
            @Override
            public com.google.android.gms.tasks.Task<String> identifyLanguage(String text) {
                return Tasks.call(RemoteModelManager.EXECUTOR, () -> {
                    // ML Kit's default confidence threshold is 0.5; below it the language is undetermined.
                    for (DetectedLanguage language : detector().getProbabilities(CommonTextObjectFactories.forDetectingShortCleanText().forText(text))) {
                        if (language.getProbability() >= 0.5) return language.getLocale().getLanguage();
                    }
                    return UNDETERMINED_LANGUAGE_TAG;
                });
            }

            // close() frees nothing here, unlike ML Kit, where closing the identifier releases the
            // resources its language model holds.
            @Override
            public void close() {
            }
        };
    }
}
