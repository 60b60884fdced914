package com.calsalix.ddsz;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.calsalix.ddsz.home.fragment.HomeFragment;
import com.calsalix.lib_common.base.BaseFragment;
import com.calsalix.lib_common.base.BaseFragmentActivity;
import com.tencent.mmkv.MMKV;

import ads.base.app.helper.AppStateMonitor;
import ads.base.app.helper.EventRegistry;
import ads.base.app.helper.MainHandler;
import ads.base.app.helper.ScreenHelper;
import ads.core.ad.AdInfo;
import ads.core.ad.interstitial.AdHelper;
import ads.core.ad.reward.RewardAdManager;
import ads.core.ad.splash.SplashAdManager;
import ads.core.common.stats.AdStats;
import ads.core.common.util.audio.MusicPlayer;
import ads.core.common.util.config.AppConstants;
import ads.track.api.AdType;

public class MainActivity extends BaseFragmentActivity implements AppStateMonitor.StateListener {
    /**
     * True from initData until onDestroy.
     */
    public static boolean isAppRunning;

    private void showDelayedAd() {
        // Skipped once the activity is finishing, since the delayed post can still arrive then.
        if (!isFinishing()) {
            AdHelper.getBinding().checkStoragePermission(this);
        }
    }

    @Override
    public BaseFragment createFragment() {
        return new HomeFragment();
    }

    @Override
    public void onAppForeground(Activity activity) {
        Log.d("MainActivity::", "onForeground: " + activity.getClass().getSimpleName());
        MusicPlayer.getInstance().resume();
        // Coming back to the foreground reopens the splash screen whenever the manager asks for
        // it; "source_form" tells it the launch came from here.
        if (SplashAdManager.getInstance().shouldShowSplash()) {
            Intent intent = new Intent(this, SplashActivity.class);
            intent.putExtra("source_form", "main");
            startActivity(intent);
        }
    }

    @Override
    public void onAppBackground(Activity activity) {
        Log.d("MainActivity::", "onBackground: " + activity.getClass().getSimpleName());
        MusicPlayer.getInstance().pause();
    }

    @Override
    public void onDestroy() {
        // Unregistering and releasing the player happen before super.onDestroy().
        EventRegistry.unregister(this);
        MusicPlayer.getInstance().release();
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
        ScreenHelper.addListener(this, true);
    }

    @Override
    public void onStopActivity() {
        super.onStopActivity();
    }

    @Override
    public void initData() {
        isAppRunning = true;
        // Music starts only if "music_status" was stored as true; a missing key counts as off.
        if (MMKV.defaultMMKV().decodeBool("music_status", false)) {
            MusicPlayer.getInstance().play();
        }
        EventRegistry.register(this);
        AdHelper.getBinding().addListener(new AdHelper.AdCallback() {

            @Override
            public void onAdLoaded() {
                AdStats.report(AdHelper.getBinding().getAdUnitId(), AdType.INTERSTITIAL);
            }

            @Override
            public void onAdFailed(String s) {
                AdStats.reportEvent(null, AdHelper.getBinding().getAdUnitId(), AdType.INTERSTITIAL);
            }

            @Override
            public void onAdClosed(String s, AdInfo h) {

            }

        });

        RewardAdManager.getInstance().setAdListener(new RewardAdManager.AdListener() {

            @Override
            public void onAdLoaded(String adUnitId) {
                super.onAdLoaded(adUnitId);
                AdStats.reportEvent(null, AdHelper.getBinding().getAdUnitId(), AdType.REWARD);
                // music stays silent while the reward ad is on screen
                MusicPlayer.getInstance().pause();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                AdStats.report(AdHelper.getBinding().getAdUnitId(), AdType.REWARD);
            }

            @Override
            public void onAdFailed(String adUnitId, AdInfo h) {
                super.onAdFailed(adUnitId, h);
                // Undoes the pause made when the reward ad loaded, so music comes back if the ad
                // fails.
                MusicPlayer.getInstance().resume();
            }

        });
        // The check runs on the main handler after AppConstants.DELAY_MILLIS, so it can fire after
        // the activity has started finishing; showDelayedAd guards against that.
        MainHandler.getHandler().postDelayed(() -> showDelayedAd(), AppConstants.DELAY_MILLIS);
    }

}
