// Stand-in for the Pangle/GroMore (CSJ) SDK: a full-screen (interstitial) video that plays through when shown;
// it is ready once its video is cached.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public class TTFullScreenVideoAd {

    private final MediationBaseManager mediationManager;
    private FullScreenVideoAdInteractionListener listener;
    private boolean shown;
    boolean cached = true;

    TTFullScreenVideoAd(String codeId) {
        mediationManager = new MediationBaseManager(codeId) {
            @Override
            public boolean isReady() {
                return cached && !shown && super.isReady();
            }
        };
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public MediationBaseManager getMediationManager() {
        return mediationManager;
    }

    public void showFullScreenVideoAd(Activity activity) {
        shown = true;
        final FullScreenVideoAdInteractionListener l = listener;
        if (l == null) {
            return;
        }
        // Nothing is opened and no video plays, unlike the real ad's full-screen player: show,
        // complete and close all fire in one turn of the main looper.
        TTAdSdk.post(() -> {
            l.onAdShow();
            l.onVideoComplete();
            l.onAdClose();
        });
    }
}
