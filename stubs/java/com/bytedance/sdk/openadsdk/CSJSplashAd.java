// Stand-in for the Pangle/GroMore (CSJ) SDK: a splash ad that shows once attached and closes when its countdown ends.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public class CSJSplashAd {

    static final long COUNTDOWN_MILLIS = 3000;
    static final int CLOSE_COUNTDOWN_END = 2;

    private final Context context;
    private final MediationBaseManager mediationManager;
    private SplashAdListener listener;
    private View splashView;
    private boolean shown;

    CSJSplashAd(Context context, String codeId) {
        this.context = context;
        mediationManager = new MediationBaseManager(codeId) {
            @Override
            public boolean isReady() {
                return !shown && super.isReady();
            }
        };
    }

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public MediationBaseManager getMediationManager() {
        return mediationManager;
    }

    public View getSplashView() {
        if (splashView == null) {
            splashView = TTAdSdk.adView(context, ViewGroup.LayoutParams.MATCH_PARENT, v -> {
                shown = true;
                if (listener != null) {
                    listener.onSplashAdShow(this);
                }
                // Only the countdown close is ever reported, because this view has no skip button
                // as a real splash does.
                TTAdSdk.postDelayed(() -> {
                    if (listener != null) {
                        listener.onSplashAdClose(this, CLOSE_COUNTDOWN_END);
                    }
                }, COUNTDOWN_MILLIS);
            });
            splashView.setOnClickListener(clicked -> {
                if (listener != null) {
                    listener.onSplashAdClick(this);
                }
            });
        }
        return splashView;
    }
}
