// Stand-in for the Kuaishou (KS) ad SDK: an ad request for one position id (the stand-in reads none of it).
package com.kwad.sdk.api;

public class KsScene {

    private KsScene() {
    }

    public static class Builder {

        public Builder(long posId) {
        }

        public Builder setBackUrl(String backUrl) {
            return this;
        }

        public KsScene build() {
            return new KsScene();
        }
    }
}
