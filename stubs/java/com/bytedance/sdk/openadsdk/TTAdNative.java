// Stand-in for the Pangle/GroMore (CSJ) SDK: loads each kind of ad and answers on the main thread.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.Collections;
import java.util.List;

public class TTAdNative {

    static final int NO_AD = 20001;

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    /**
     * The timeout is ignored here, unlike the real loader, which gives up on a request that runs
     * past it; render success always follows load success in the same turn.
     */
    public void loadSplashAd(AdSlot adSlot, final CSJSplashAdListener listener, int timeout) {
        final boolean fail = TTAdSdk.takeFailure();
        final String codeId = adSlot.getCodeId();
        TTAdSdk.post(new Runnable() {
            @Override
            public void run() {
                if (fail) {
                    listener.onSplashLoadFail(new CSJAdError(NO_AD, "no ad"));
                    return;
                }
                CSJSplashAd ad = new CSJSplashAd(context, codeId);
                listener.onSplashLoadSuccess(ad);
                listener.onSplashRenderSuccess(ad);
            }
        });
    }

    public void loadRewardVideoAd(AdSlot adSlot, final RewardVideoAdListener listener) {
        final boolean fail = TTAdSdk.takeFailure();
        final String codeId = adSlot.getCodeId();
        TTAdSdk.post(new Runnable() {
            @Override
            public void run() {
                if (fail) {
                    listener.onError(NO_AD, "no ad");
                    return;
                }
                TTRewardVideoAd ad = new TTRewardVideoAd(codeId);
                listener.onRewardVideoAdLoad(ad);
                listener.onRewardVideoCached();
                listener.onRewardVideoCached(ad);
            }
        });
    }

    public void loadFullScreenVideoAd(AdSlot adSlot, final FullScreenVideoAdListener listener) {
        final boolean fail = TTAdSdk.takeFailure();
        final boolean later = TTAdSdk.cacheNextLater;
        TTAdSdk.cacheNextLater = false;
        final String codeId = adSlot.getCodeId();
        TTAdSdk.post(new Runnable() {
            @Override
            public void run() {
                if (fail) {
                    listener.onError(NO_AD, "no ad");
                    return;
                }
                TTFullScreenVideoAd ad = new TTFullScreenVideoAd(codeId);
                ad.cached = !later;
                listener.onFullScreenVideoAdLoad(ad);
                Runnable cache = () -> {
                    ad.cached = true;
                    listener.onFullScreenVideoCached();
                    listener.onFullScreenVideoCached(ad);
                };
                if (later) {
                    TTAdSdk.post(cache);
                } else {
                    cache.run();
                }
            }
        });
    }

    public void loadNativeExpressAd(AdSlot adSlot, final NativeExpressAdListener listener) {
        final boolean fail = TTAdSdk.takeFailure();
        final String codeId = adSlot.getCodeId();
        TTAdSdk.post(new Runnable() {
            @Override
            public void run() {
                if (fail) {
                    listener.onError(NO_AD, "no ad");
                    return;
                }
                listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(context, codeId)));
            }
        });
    }
}
