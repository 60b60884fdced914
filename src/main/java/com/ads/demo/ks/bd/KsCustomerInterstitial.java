/*
 * Loads and shows an interstitial ad for the mediation framework. load resets the shown flag. On
 * the IO pool it builds a scene from the server-configured slot ID, asks the KsAdSDK load manager
 * for interstitials, keeps the first result in ksAd and reports success, with or without its eCPM
 * depending on bidding. isReadyStatus checks ksAd from the IO pool within 500 ms. showAd attaches
 * the interaction listener and displays the ad on the UI thread. onDestroy clears ksAd on the IO
 * pool.
 */
package com.ads.demo.ks.bd;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.annotation.Nullable;

import com.bytedance.msdk.api.v2.GMAdConstant;
import com.bytedance.msdk.api.v2.ad.custom.GMCustomAdError;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.ad.custom.interstitial.GMCustomInterstitialAdapter;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import mediation.support.util.code.CodeId;
import com.blankj.utilcode.util.ThreadUtils;

/**
 * 插屏广告自定义 adapter
 */
public class KsCustomerInterstitial extends GMCustomInterstitialAdapter {

    /**
     * Written by the load callback and read from the IO pool and the UI thread, so volatile makes
     * a new value visible across them. Null means there is nothing to show.
     */
    public volatile KsInterstitialAd ksAd;

    public static final String logTag = "TMediationSDK_DEMO_" + KsCustomerInterstitial.class.getSimpleName();

    /**
     * Set true after a non-empty load and false after an SDK error. The empty-list failure path
     * leaves it unchanged.
     */
    public boolean adLoaded;

    /**
     * Makes the show callback fire once per load, because both onAdShow and onVideoPlayStart may
     * report the same showing.
     */
    public boolean shown = false;


    /**
     * Bidding type 1 selects the success path that passes the ad's eCPM to the framework.
     */
    public boolean isBidding() {
        return this.getBiddingType() == 1;
    }


    @Override
    public GMAdConstant.AdIsReadyStatus isReadyStatus() {
        // The null check runs on an IO pool thread while the calling thread blocks for the answer.
        Future<GMAdConstant.AdIsReadyStatus> future = ThreadUtils.getIoPool().submit(new Callable<GMAdConstant.AdIsReadyStatus>() {
            @Override
            public GMAdConstant.AdIsReadyStatus call() throws Exception {
                if (ksAd != null) {
                    return GMAdConstant.AdIsReadyStatus.AD_IS_READY;
                }
                return GMAdConstant.AdIsReadyStatus.AD_IS_NOT_READY;
            }
        });
        try {
            // Waits at most 500 ms. A timeout, an interruption or a task failure lands in the
            // catch and counts as not ready.
            GMAdConstant.AdIsReadyStatus isReadyStatus = future.get(500, TimeUnit.MILLISECONDS);
            if (isReadyStatus != null) {
                return isReadyStatus;
            } else {
                return GMAdConstant.AdIsReadyStatus.AD_IS_NOT_READY;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return GMAdConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        }
    }

    /**
     * 该方法为该适配器类的一个load方法的样例。
     *
     * @param context              上下文
     * @param customAdapterSlotSet 代码位配置
     * @param customServiceConfig  服务端配置信息
     */
    @Override
    public void load(final Context context,
                     final GMAdSlotInterstitial customAdapterSlotSet,
                     final GMCustomServiceConfig customServiceConfig) {
        // Reset before each load so the next showing reports its show callback again.
        shown = false;
        Log.d(logTag, "load: " + context.getClass().getSimpleName() + ", " + customServiceConfig.getADNNetworkSlotId());
        ThreadUtils.getIoPool().execute(new Runnable() {
            @Override
            public void run() {
                // Only an Activity context is accepted. Any other context fails the load at once
                // with CodeId.LOAD_ERROR.
                if (context instanceof Activity) {
                    // The slot ID from the server config must parse as a long.
                    KsScene scene = new KsScene.Builder(Long.parseLong(customServiceConfig.getADNNetworkSlotId()))
                            .setBackUrl("ksad://returnback")
                            .build();
                    KsAdSDK.getLoadManager().loadInterstitialAd(scene, new KsLoadManager.InterstitialAdListener() {
                        @Override
                        public void onError(int i, String s) {
                            Log.d(logTag, "onError: " + s);
                            adLoaded = false;
                            callLoadFail(new GMCustomAdError(i, s));
                        }

                        @Override
                        public void onRequestResult(int i) {

                        }

                        @Override
                        public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> list) {
                            // Only the first ad in the list is kept. A null or empty list is
                            // reported as a load failure with CodeId.LOAD_ERROR.
                            if (list != null && !list.isEmpty()) {
                                ksAd = list.get(0);
                                adLoaded = true;
                                Log.i(logTag, "onADLoad " + ksAd.getECPM());
                                // In bidding mode the ad's eCPM goes to the framework as its
                                // price; otherwise success carries no price.
                                if (isBidding()) {
                                    callLoadSuccess(ksAd.getECPM());
                                } else {
                                    callLoadSuccess();
                                }
                            } else {
                                callLoadFail(new GMCustomAdError(CodeId.LOAD_ERROR,
                                        "\u65e0\u5e7f\u544a\u6570\u636e"));
                            }
                        }
                    });
                    Log.d(logTag, "run: load");
                } else {
                    callLoadFail(new GMCustomAdError(CodeId.LOAD_ERROR,
                            "context is not Activity"));
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(logTag, "onDestroy");
        // Clears the ad on the IO pool, so once this runs isReadyStatus answers not ready and
        // showAd does nothing.
        ThreadUtils.getIoPool().execute(new Runnable() {
            @Override
            public void run() {
                ksAd = null;
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i(logTag, "onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(logTag, "onResume");
    }


    @Override
    public void showAd(final Activity activity) {
        Log.i(logTag, "自定义的showAd");
        // The showing runs on the UI thread. If ksAd is null, for example before a load or after
        // onDestroy, nothing is shown and no callback is made.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (ksAd != null) {
                    // The interstitial video plays with sound on.
                    KsVideoPlayConfig config = new KsVideoPlayConfig.Builder().videoSoundEnable(true).build();

                    // Attached just before showing. Clicks, shows and closes map to the
                    // framework's interstitial callbacks, while page dismiss, video errors, video
                    // end and skips are only logged.
                    ksAd.setAdInteractionListener(new KsInterstitialAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            Log.d(logTag, "onAdClicked: ");
                            callInterstitialAdClick();
                        }

                        @Override
                        public void onAdShow() {
                            Log.d(logTag, "onAdShow: " + shown);
                            if (!shown) {
                                callInterstitialShow();
                                shown = true;
                            }
                        }

                        @Override
                        public void onAdClosed() {
                            Log.d(logTag, "onAdClosed: ");
                            callInterstitialClosed();
                        }

                        @Override
                        public void onPageDismiss() {
                            Log.d(logTag, "onPageDismiss: ");
                        }

                        @Override
                        public void onVideoPlayError(int i, int i1) {
                            Log.d(logTag, "onVideoPlayError: ");
                        }

                        @Override
                        public void onVideoPlayStart() {
                            Log.d(logTag, "onVideoPlayStart: " + shown);
                            // Uses the same guard as onAdShow, so whichever of the two events
                            // arrives first reports the showing and the other is ignored.
                            if (!shown) {
                                callInterstitialShow();
                                shown = true;
                            }
                        }

                        @Override
                        public void onVideoPlayEnd() {
                            Log.d(logTag, "onVideoPlayEnd: ");
                        }

                        @Override
                        public void onSkippedAd() {
                            Log.d(logTag, "onSkippedAd: ");
                        }
                    });
                    ksAd.showInterstitialAd(activity, config);
                }
            }
        });
    }
}
