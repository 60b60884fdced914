// Stand-in for the Pangle/GroMore (CSJ) SDK: a reward video that plays through and grants its reward when shown.
// failNextVideo makes the next shown video fail during playback; the user then closes it.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public class TTRewardVideoAd {

    public static volatile boolean failNextVideo;

    private final MediationBaseManager mediationManager;
    private RewardAdInteractionListener listener;
    private boolean shown;

    TTRewardVideoAd(String codeId) {
        mediationManager = new MediationBaseManager(codeId) {
            @Override
            public boolean isReady() {
                return !shown && super.isReady();
            }
        };
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

        void onSkippedVideo();
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public MediationBaseManager getMediationManager() {
        return mediationManager;
    }

    public void showRewardVideoAd(Activity activity) {
        shown = true;
        final RewardAdInteractionListener l = listener;
        if (l == null) {
            return;
        }
        final boolean fail = failNextVideo;
        failNextVideo = false;
        TTAdSdk.post(() -> {
            l.onAdShow();
            if (fail) {
                l.onVideoError();
                l.onAdClose();
                return;
            }
            l.onVideoComplete();
            // The reward amount is 0 and its name is empty here, where the real SDK passes the
            // reward configured for the slot.
            l.onRewardVerify(true, 0, "", 0, "");
            l.onRewardArrived(true, 0, new Bundle());
            l.onAdClose();
        });
    }
}
