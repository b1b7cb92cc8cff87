// Stand-in for ML Kit's com.google.mlkit.nl.translate.TranslateRemoteModel (not served by any registry here).
package com.google.mlkit.nl.translate;

import com.google.mlkit.common.model.RemoteModel;

public class TranslateRemoteModel extends RemoteModel {
    private TranslateRemoteModel(String language) {
        super(language);
    }

    public String getLanguage() {
        return getModelName();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TranslateRemoteModel && getLanguage().equals(((TranslateRemoteModel) other).getLanguage());
    }

    @Override
    public int hashCode() {
        return getLanguage().hashCode();
    }

    public static class Builder {
        private final String language;

        public Builder(String language) {
            this.language = language;
        }

        public TranslateRemoteModel build() {
            return new TranslateRemoteModel(language);
        }
    }
}
