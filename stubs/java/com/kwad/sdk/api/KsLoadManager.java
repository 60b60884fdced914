// Stand-in for the Kuaishou (KS) ad SDK: loads an interstitial and answers on the main thread.
package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;

public class KsLoadManager {

    static final int NO_AD = 40003;
    static final int NOT_INIT = 40001;

    KsLoadManager() {
    }

    public interface InterstitialAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onInterstitialAdLoad(List<KsInterstitialAd> list);
    }

    /**
     * The scene is ignored and one ad is always delivered once init has run, where the real SDK
     * requests ads for the scene's position id.
     */
    public void loadInterstitialAd(final KsScene scene, final InterstitialAdListener listener) {
        final boolean fail = KsAdSDK.takeFailure();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (KsAdSDK.config == null) {
                listener.onError(NOT_INIT, "sdk not init");
            } else if (fail) {
                listener.onError(NO_AD, "no ad");
            } else {
                listener.onRequestResult(1);
                listener.onInterstitialAdLoad(Collections.singletonList(new KsInterstitialAd()));
            }
        });
    }
}
