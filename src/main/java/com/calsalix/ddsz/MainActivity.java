/*
 * Hosts the home fragment and manages background music and ad hooks around it. initData marks the
 * app as running, starts music if a stored flag allows it, registers for app foreground/background
 * changes, adds interstitial and reward ad listeners, and schedules a delayed interstitial.
 * Foreground and background events resume and pause the shared MediaPlayerManager, and reward ads
 * pause music while shown and resume it when finished. onDestroy undoes initData's setup by
 * unregistering the status listener, releasing the player and clearing the running flag.
 */
package com.calsalix.ddsz;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.calsalix.ddsz.home.fragment.HomeFragment;
import com.calsalix.lib_common.base.BaseFragment;
import com.calsalix.lib_common.base.BaseFragmentActivity;
import com.tencent.mmkv.MMKV;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.Utils;

import ads.app.adutil.AdUtils;
import ads.model.InterstitialAdManager;
import ads.sdk.InitResult;
import app.main.common.utils.media.MediaPlayerManager;
import app.sdk.ads.manager.AdManager;
import core.app.data.config.store.AppConfig;
import ads.track.api.AdType;

public class MainActivity extends BaseFragmentActivity implements Utils.OnAppStatusChangedListener {
    /**
     * Set to true in initData and back to false in onDestroy, so it reflects whether this activity
     * has been set up and not yet destroyed.
     */
    public static boolean isAppRunning;

    /**
     * Runs from the delayed task posted in initData; the isFinishing check keeps the interstitial
     * from showing on an activity that is closing.
     */
    private void showDelayedAd() {
        if (!isFinishing()) {
            InterstitialAdManager.getInstance().show(this);
        }
    }

    @Override
    public BaseFragment createFragment() {
        return new HomeFragment();
    }

    @Override
    public void onForeground(Activity activity) {
        Log.d("MainActivity::", "onForeground: " + activity.getClass().getSimpleName());
        MediaPlayerManager.getInstance().resume();
        // On every return to the foreground while splashEnabled is true, the splash screen is
        // launched again, tagged with "source_form" = "main".
        if (AdManager.splashEnabled) {
            Intent intent = new Intent(this, SplashActivity.class);
            intent.putExtra("source_form", "main");
            startActivity(intent);
        }
    }

    @Override
    public void onBackground(Activity activity) {
        Log.d("MainActivity::", "onBackground: " + activity.getClass().getSimpleName());
        MediaPlayerManager.getInstance().pause();
    }

    @Override
    public void onDestroy() {
        // The listener is removed before the player is released, so later foreground or background
        // events no longer call resume or pause on the released player.
        AppUtils.unregisterAppStatusChangedListener(this);
        MediaPlayerManager.getInstance().release();
        isAppRunning = false;
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.d("MainActivity::", "onNewIntent: ");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void initData() {
        isAppRunning = true;
        // Music starts only when the stored "music_status" flag is true; a missing key reads as
        // false, so there is no music by default.
        if (MMKV.defaultMMKV().decodeBool("music_status", false)) {
            MediaPlayerManager.getInstance().start();
        }
        AppUtils.registerAppStatusChangedListener(this);
        InterstitialAdManager.getInstance().addListener(new InterstitialAdManager.Listener() {

            @Override
            public void onClick() {
                // Click and show events are passed to AdUtils together with the interstitial's
                // mediation manager and the INTERSTITIAL type.
                AdUtils.clickAd(InterstitialAdManager.getInstance().getMediationManager(), AdType.INTERSTITIAL);
            }

            @Override
            public void onShow(String adUnitId) {
                AdUtils.showAd(null, InterstitialAdManager.getInstance().getMediationManager(), AdType.INTERSTITIAL);
            }

            @Override
            public void onResult(String adUnitId, InitResult result) {

            }

        });

        ads.core.reward.RewardAdManager.getInstance().addCallback(new ads.core.reward.RewardAdManager.RewardCallbackAdapter() {

            @Override
            public void onAdShow(String adUnitId) {
                super.onAdShow(adUnitId);
                AdUtils.showAd(null, ads.core.reward.RewardAdManager.getInstance().mediationManager, AdType.REWARD);
                // music stays silent while the reward ad is on screen
                MediaPlayerManager.getInstance().pause();
            }

            @Override
            public void onAdClick() {
                super.onAdClick();
                AdUtils.clickAd(ads.core.reward.RewardAdManager.getInstance().mediationManager, AdType.REWARD);
            }

            @Override
            public void onFinish(String adUnitId, InitResult result) {
                super.onFinish(adUnitId, result);
                // Resumes the music that onAdShow paused once the reward ad finishes.
                MediaPlayerManager.getInstance().resume();
            }

        });
        // The check runs on the main handler after AppConfig.DELAY_MS, so it can fire after
        // the activity has started finishing; showDelayedAd guards against that.
        ThreadUtils.getMainHandler().postDelayed(() -> showDelayedAd(), AppConfig.DELAY_MS);
    }

}
