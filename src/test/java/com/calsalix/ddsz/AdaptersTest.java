/*
 * Robolectric tests that reach mediation adapters only by class name, attach a listener that
 * records each callback as a word, then drive load, ready checks and show, comparing the recorded
 * words with the expected order. Config classes are initialised and awaited before the adapters
 * that need them; loads finish off the main thread, so every wait pumps the main looper while
 * polling.
 */
package com.calsalix.ddsz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.v2.GMAdConstant;
import com.bytedance.msdk.api.v2.ad.custom.GMCustomAdError;
import com.bytedance.msdk.api.v2.ad.custom.GMCustomBaseAdapter;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomInitConfig;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.ad.custom.init.GMCustomAdapterConfiguration;
import com.bytedance.msdk.api.v2.ad.custom.interstitial.GMCustomInterstitialAdapter;
import com.bytedance.msdk.api.v2.ad.custom.splash.GMCustomSplashAdapter;
import com.bytedance.msdk.api.v2.slot.GMAdSlotGDTOption;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;
import com.ddjs.ddsz.R;
import com.qq.e.ads.nativ.NativeUnifiedAD;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/** The mediation host's part: adapters made by class name, loaded and shown through. */
@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {
    /**
     * Used by both splash tests, which load without initialising any config class first.
     */
    static final String GDT_SPLASH = "com.calsalix.custom.gdt.GdtCustomerSplash";

    /**
     * Copy-on-write, so the test thread can read the list while callbacks append; JUnit makes a
     * new instance per test, so each test starts empty.
     */
    private final List<String> heard = new CopyOnWriteArrayList<>();
    private Activity activity;

    @Before
    public void setUp() {
        // A live activity serves as the load context and as the host of the splash container.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @SuppressWarnings("unchecked")
    static <T> T create(String className) throws Exception {
        // Reflection with an unchecked cast: a wrong name fails with ClassNotFoundException, and a
        // class of the wrong type fails with ClassCastException at the caller's assignment.
        return (T) Class.forName(className).newInstance();
    }

    /** The adapters load on worker threads and report on the main one. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // Five-second budget; each round drains the main looper and sleeps 10 ms so worker threads
        // can post their results.
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    <T extends GMCustomBaseAdapter> T adapter(String className) throws Exception {
        T adapter = create(className);
        // Each callback adds one word, and onLoadFailed adds its error code, so assertions can
        // compare whole sequences such as loaded, shown, clicked, closed.
        adapter.setListener(new GMCustomBaseAdapter.Listener() {
            @Override
            public void onLoaded(double ecpm) {
                heard.add("loaded");
            }

            @Override
            public void onLoadFailed(GMCustomAdError error) {
                heard.add("failed " + error.getCode());
            }

            @Override
            public void onShown() {
                heard.add("shown");
            }

            @Override
            public void onClicked() {
                heard.add("clicked");
            }

            @Override
            public void onSkipped() {
                heard.add("skipped");
            }

            @Override
            public void onClosed() {
                heard.add("closed");
            }
        });
        return adapter;
    }

    static GMCustomAdapterConfiguration init(String className, String appId) throws Exception {
        GMCustomAdapterConfiguration config = create(className);
        config.initializeADN(RuntimeEnvironment.getApplication(), new GMCustomInitConfig(appId), new HashMap<>());
        // Returns only once isInitSuccess turns true, or fails with timed out after five seconds.
        await(config::isInitSuccess);
        return config;
    }

    @Test
    public void vivoConfigInitialisesVivoAndBaidu() throws Exception {
        GMCustomAdapterConfiguration config = init("com.ads.demo.custom.vivo.VivoCustomerConfig", "5001");
        // Besides finishing init, the config must report this adapter version string.
        assertEquals("1.0.0", config.getAdapterSdkVersion());
    }

    @Test
    public void ksConfigInitialisesKs() throws Exception {
        init("com.ads.demo.ks.bd.KsCustomerConfig", "5002");
    }

    @Test
    public void ksInterstitialLoadsAndShows() throws Exception {
        init("com.ads.demo.ks.bd.KsCustomerConfig", "5002");
        GMCustomInterstitialAdapter ad = adapter("com.ads.demo.ks.bd.KsCustomerInterstitial");
        ad.load(activity, new GMAdSlotInterstitial(), new GMCustomServiceConfig("9001", 0));
        await(() -> heard.contains("loaded"));
        // Ready status is read only after the loaded callback, since the load completes
        // asynchronously.
        assertEquals(GMAdConstant.AdIsReadyStatus.AD_IS_READY, ad.isReadyStatus());

        ad.showAd(activity);
        // Showing alone must carry the ad through to closed; the exact list also proves no failed
        // or skipped callback came in between.
        await(() -> heard.contains("closed"));
        assertEquals(Arrays.asList("loaded", "shown", "clicked", "closed"), heard);
    }

    @Test
    public void gdtSplashLoadsShowsAndCountsDown() throws Exception {
        GMCustomSplashAdapter ad = adapter(GDT_SPLASH);
        ad.load(activity, new GMAdSlotSplash(1080, 1920, new GMAdSlotGDTOption(5, 30)), new GMCustomServiceConfig("9002", 0));
        await(() -> heard.contains("loaded"));
        assertEquals(GMAdConstant.AdIsReadyStatus.AD_IS_READY, ad.isReadyStatus());

        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        // The container becomes the activity's content first, so the ad's views are attached and
        // the button lookup below can find them.
        ad.showAd(container);
        await(() -> heard.contains("shown"));
        // Tapping the download button is what produces clicked.
        container.findViewById(R.id.btn_download).performClick();
        // Seven seconds of looper time let the splash timer run out; it must end with closed,
        // never skipped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertEquals(Arrays.asList("loaded", "shown", "clicked", "closed"), heard);
    }

    @Test
    public void gdtSplashFailedLoadIsReported() throws Exception {
        // Static flag on NativeUnifiedAD that makes the next load fail.
        NativeUnifiedAD.failNextLoad = true;
        GMCustomSplashAdapter ad = adapter(GDT_SPLASH);
        ad.load(activity, new GMAdSlotSplash(1080, 1920, new GMAdSlotGDTOption(5, 30)), new GMCustomServiceConfig("9002", 0));
        await(() -> !heard.isEmpty());
        // Exactly one word: the failure with code 5004, and no loaded.
        assertEquals(Arrays.asList("failed 5004"), heard);
        assertEquals(GMAdConstant.AdIsReadyStatus.AD_IS_NOT_READY, ad.isReadyStatus());

        // Showing an ad that never loaded must report nothing, so the list keeps its single
        // failure entry.
        ad.showAd(new FrameLayout(activity));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, heard.size());
    }
}
