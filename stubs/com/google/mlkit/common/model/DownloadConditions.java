// Stand-in for ML Kit's com.google.mlkit.common.model.DownloadConditions (not served by any registry here).
package com.google.mlkit.common.model;

public class DownloadConditions {
    public static class Builder {
        public Builder requireWifi() {
            return this;
        }

        public DownloadConditions build() {
            return new DownloadConditions();
        }
    }
}
