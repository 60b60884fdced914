/*
 * Robolectric tests of the ad flow against one local backend: each test resets the server's
 * reports and switches, turns ads on through the app's real SDK init, then drives screens and
 * checks callbacks, AdManager state and the reports the server received. Static state on
 * AdManager, TTAdSdk and TTRewardVideoAd carries over between tests, so setup and teardown put it
 * back. Waits poll while advancing main-looper time and return quietly on timeout, so each is
 * followed by its own assertion.
 */
package com.calsalix.ddsz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.calsalix.ddsz.ad.AdTipsDialog;
import com.calsalix.lib_ad.template.AdNativeView;
import com.calsalix.lib_track.bean.AdBean;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ads.core.util.nativead.NativeAdLoader;
import ads.editor.AdTipsType;
import ads.sdk.InitResult;
import app.sdk.ads.manager.AdManager;
import core.app.data.config.store.AppConfig;
import server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /** One backend for the whole run: the report client keeps the first address it is given. */
    static AppServer server;

    /**
     * Synchronised lazy creation, so every test in the run shares the one instance.
     */
    static synchronized AppServer server() throws Exception {
        if (server == null) {
            server = new AppServer().use();
        }
        return server;
    }

    @Before
    public void serve() throws Exception {
        server().use();
        // Reports from the previous test are dropped, so the contains checks see only this test's
        // traffic.
        server.reports.clear();
        // Defaults are switch "0" and interstitial time 0; startLogsInAndAppliesTheSwitches
        // overrides both before starting.
        server.insertScreenAd = "0";
        server.editorInterstitialTime = 0;
        // switches and an ad left on screen by an earlier test
        AdManager.getInstance().setInterstitialEnable(true).setNativeEnable(true);
        AdManager.isShowing = false;
        AdManager.interstitialShowing = false;
    }

    @After
    public void stop() {
        // Ads and the splash go off and every SDK failure flag is cleared, so a flag one test set
        // but never triggered cannot break the next.
        AdManager.getInstance().setAllAdEnable(false);
        AdManager.splashEnabled = false;
        TTAdSdk.failNextLoad = false;
        TTAdSdk.failNextStart = false;
        TTAdSdk.cacheNextLater = false;
        TTRewardVideoAd.failNextVideo = false;
        // The API property goes back to the same local address ScreenTest sets.
        System.setProperty("ddsz.api.url", "http://127.0.0.1:9/");
    }

    static void adsOn() {
        // Ids for each ad kind, fed to the real SDK init; the result callback is ignored, so tests
        // check the SDK state instead.
        AdBean ids = new AdBean();
        ids.appId = "5001";
        ids.splashId = "801";
        ids.rewardId = "802";
        ids.interstitialId = "803";
        ids.nativeId = "804";
        ProjectApplication.initSDK(ids, success -> { });
        // Draining the main looper runs whatever the init posted back before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // At most 100 rounds: 3 s of real sleep and 20 s of looper time, after which it returns
        // without failing.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }

    @Test
    public void startLogsInAndAppliesTheSwitches() throws Exception {
        server.insertScreenAd = "1";
        server.editorInterstitialTime = 30000;
        // Stored before the splash starts; the test expects the splash to go on to MainActivity.
        MMKV.defaultMMKV().encode("agree", true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = StartTest.runSplash(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        String token = MMKV.defaultMMKV().decodeString("token", "");
        // The saved token must be one the server issued, which shows the login reached this
        // backend.
        assertTrue(server.users.containsKey(token));
        // With the switch at "1", interstitials end up off while native ads stay on, and the 30000
        // ms editor interval is copied into AppConfig.
        assertFalse(AdManager.getInstance().interstitialEnable);
        assertTrue(AdManager.getInstance().nativeEnable);
        assertEquals(30000, AppConfig.editorInterstitialTime);
        // the ids the server gave reach the one ad config, and the SDK is started
        assertEquals("801", AdManager.getInstance().splashId);
        assertEquals("802", AdManager.getInstance().rewardIds.get(0));
        assertEquals("804", AdManager.getInstance().nativeIds.get(0));
        assertTrue(TTAdSdk.isSdkReady());
    }

    @Test
    public void aFailedSdkStartIsTriedAgainOnTheNextStart() {
        // a fresh process, whose first start fails
        ads.sdk.AdSdkInitializer.initStarted = false;
        TTAdSdk.failNextStart = true;
        adsOn();
        assertFalse(TTAdSdk.isSdkReady());
        adsOn();
        assertTrue(TTAdSdk.isSdkReady());
    }

    @Test
    public void comingBackShowsTheSplashOnly() throws Exception {
        adsOn();
        MainActivity main = StartTest.home(new Intent());
        // Returning to the foreground starts SplashActivity with source_form set to main.
        main.onForeground(main);
        Intent hot = shadowOf(main).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), hot.getComponent().getClassName());
        assertEquals("main", hot.getStringExtra("source_form"));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, hot).setup().get();
        // That splash must finish itself without starting anything, so the user lands back on the
        // existing screen rather than a second Home.
        waitFor(splash::isFinishing);
        assertTrue(splash.isFinishing());
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void tipsShowOnceADayPerType() {
        adsOn();
        AdTipsDialog.Companion tips = AdTipsDialog.Companion;
        // Showing is allowed until markShown, then refused; each type is tracked on its own.
        assertTrue(tips.shouldShow(AdTipsType.TYPE_USE_COVER));
        tips.markShown(AdTipsType.TYPE_USE_COVER);
        assertFalse(tips.shouldShow(AdTipsType.TYPE_USE_COVER));
        assertTrue(tips.shouldShow(AdTipsType.TYPE_USE_STICKER));
        // a type with no key shows every time
        tips.markShown(AdTipsType.TYPE_CREATE_ACCOUNT);
        assertTrue(tips.shouldShow(AdTipsType.TYPE_CREATE_ACCOUNT));
        // With all ads off no tips show, whatever was recorded.
        AdManager.getInstance().setAllAdEnable(false);
        assertFalse(tips.shouldShow(AdTipsType.TYPE_USE_STICKER));
    }

    @Test
    public void homeShowsTheDelayedInterstitialAndReportsIt() throws Exception {
        adsOn();
        StartTest.home(new Intent());
        // DELAY_MS of looper time lets the delayed interstitial fire; the report must then name
        // the interstitial and carry a show event.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AppConfig.DELAY_MS));
        waitFor(() -> !server.reports.isEmpty());
        assertTrue(server.reports.toString().contains("interstitial"));
        assertTrue(server.reports.toString().contains("\"show\""));
    }

    @Test
    public void nativeAdShowsAndReportsItsClick() throws Exception {
        adsOn();
        MainActivity main = StartTest.home(new Intent());
        AdNativeView view = new AdNativeView(main, null);
        ((ViewGroup) main.getWindow().getDecorView()).addView(view);
        // Array slots let the anonymous listener set flags the test reads: index 0 for show, index
        // 1 for click.
        boolean[] seen = new boolean[2];
        view.showDefault(main, new NativeAdLoader.Listener() {
            @Override
            public void onAdClick() {
                seen[1] = true;
            }

            @Override
            public void onAdShow() {
                seen[0] = true;
            }
        });
        waitFor(() -> seen[0]);
        assertTrue(seen[0]);
        assertNotNull(view.getChildAt(0));
        // The ad's root is the view's first child; clicking it must reach onAdClick once the
        // looper drains.
        view.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(seen[1]);
    }

    /** Home's create card with ads on: tips dialog, confirm, reward ad, then the create screen. */
    static Intent createBookThroughAd(MainActivity main) throws Exception {
        androidx.recyclerview.widget.RecyclerView rv = main.findViewById(com.ddjs.ddsz.R.id.recycler_view);
        // The create card is the last item of Home's list.
        int last = rv.getAdapter().getItemCount() - 1;
        rv.findViewHolderForAdapterPosition(last).itemView.findViewById(com.ddjs.ddsz.R.id.cl_create_book).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        androidx.fragment.app.Fragment home = main.getSupportFragmentManager().getFragments().get(0);
        // The dialog sits in the home fragment's child manager under the tag AdTipsDialog and must
        // be of the create type.
        AdTipsDialog tips = (AdTipsDialog) home.getChildFragmentManager().findFragmentByTag("AdTipsDialog");
        assertEquals(AdTipsType.TYPE_CREATE_ACCOUNT, tips.type);
        tips.binding.tvConfirm.performClick();
        Intent[] next = new Intent[1];
        // The assignment inside the lambda keeps the intent; null comes back if nothing started
        // within waitFor's budget.
        waitFor(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void creatingABookRunsAfterTheRewardAd() throws Exception {
        adsOn();
        Intent next = createBookThroughAd(StartTest.home(new Intent()));
        // The started screen must host EditCoverFragment, and a reward report must follow.
        assertEquals(com.calsalix.ddsz.home.fragment.EditCoverFragment.class.getName(), next.getStringExtra("module_name"));
        waitFor(() -> server.reports.toString().contains("reward"));
        assertTrue(server.reports.toString().contains("reward"));
    }

    @Test
    public void aFailedRewardLoadStillCreatesTheBook() throws Exception {
        adsOn();
        // Even when the reward load fails, the flow must still go on to create the book.
        TTAdSdk.failNextLoad = true;
        Intent next = createBookThroughAd(StartTest.home(new Intent()));
        assertEquals(com.calsalix.ddsz.home.fragment.EditCoverFragment.class.getName(), next.getStringExtra("module_name"));
    }

    @Test
    public void anInterstitialCachedAfterItsLoadStillShows() throws Exception {
        adsOn();
        // The ad is cached only after its load callback; it must still show and be reported.
        TTAdSdk.cacheNextLater = true;
        StartTest.home(new Intent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AppConfig.DELAY_MS));
        waitFor(() -> server.reports.toString().contains("interstitial"));
        assertTrue(server.reports.toString().contains("interstitial"));
    }

    @Test
    public void twoQuickInterstitialCallsShowOneAd() {
        adsOn();
        MainActivity main = StartTest.home(new Intent());
        int[] shown = {0};
        ads.model.InterstitialAdManager interstitial = ads.model.InterstitialAdManager.getInstance();
        interstitial.addListener(new ads.model.InterstitialAdManager.Listener() {
            @Override
            public void onShow(String id) {
                shown[0]++;
            }

            @Override
            public void onClick() {
            }

            @Override
            public void onResult(String id, InitResult result) {
            }
        });
        // Two calls before the looper runs; only one ad may be shown.
        interstitial.show(main);
        interstitial.show(main);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shown[0]);
    }

    @Test
    public void aRewardVideoThatFailsReportsOnlyTheError() throws Exception {
        adsOn();
        List<InitResult> results = new ArrayList<>();
        ads.core.reward.RewardAdManager.getInstance().addCallback(new ads.core.reward.RewardAdManager.RewardCallbackAdapter() {
            @Override
            public void onFinish(String id, InitResult status) {
                results.add(status);
            }
        });
        // The video fails after the ad has loaded; the reward manager must report ERROR once and
        // nothing else.
        TTRewardVideoAd.failNextVideo = true;
        createBookThroughAd(StartTest.home(new Intent()));
        assertEquals(Collections.singletonList(InitResult.ERROR), results);
    }
}
