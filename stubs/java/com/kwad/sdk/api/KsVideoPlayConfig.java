// Stand-in for the Kuaishou (KS) ad SDK: playback options for a shown ad (the stand-in plays no sound).
package com.kwad.sdk.api;

public class KsVideoPlayConfig {

    private KsVideoPlayConfig() {
    }

    public static class Builder {

        public Builder videoSoundEnable(boolean enable) {
            return this;
        }

        public KsVideoPlayConfig build() {
            return new KsVideoPlayConfig();
        }
    }
}
