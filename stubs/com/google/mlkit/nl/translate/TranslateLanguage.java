// Stand-in for ML Kit's com.google.mlkit.nl.translate.TranslateLanguage (not served by any registry here).
package com.google.mlkit.nl.translate;

import java.util.Arrays;
import java.util.List;

public final class TranslateLanguage {
    private static final List<String> ALL = Arrays.asList("af", "ar", "be", "bg", "bn", "ca", "cs", "cy", "da", "de",
            "el", "en", "eo", "es", "et", "fa", "fi", "fr", "ga", "gl", "gu", "he", "hi", "hr", "ht", "hu", "id", "is",
            "it", "ja", "ka", "kn", "ko", "lt", "lv", "mk", "mr", "ms", "mt", "nl", "no", "pl", "pt", "ro", "ru", "sk",
            "sl", "sq", "sv", "sw", "ta", "te", "th", "tl", "tr", "uk", "ur", "vi", "zh");

    public static List<String> getAllLanguages() {
        return ALL;
    }

    public static String fromLanguageTag(String tag) {
        return ALL.contains(tag) ? tag : null;
    }
}
