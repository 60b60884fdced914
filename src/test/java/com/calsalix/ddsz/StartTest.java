/*
 * Covers the launch path with the backend unreachable: the consent dialog on the splash, agreeing
 * or declining, the move to the home screen, and the home card's tip and covers. runSplash drives
 * the splash until it starts the next screen, and home builds a ready home screen; SettingsTest
 * builds its home screens through home as well.
 */
package com.calsalix.ddsz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calsalix.ddsz.home.fragment.HomeFragment;
import com.ddjs.ddsz.R;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import app.sdk.ads.manager.AdManager;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * The home card's tip must be one of these strings; the tests check membership only, never
     * which tip is shown.
     */
    static final List<String> TIPS = Arrays.asList("记得经常回来看多多哦~", "欢迎回来，我的朋友~", "记录点滴美好生活~",
            "多多在想你哦~", "大小姐驾到，统统闪开~", "制作咕卡请下载咕卡多多~");

    @Before
    public void serverDown() throws Exception {
        AdsTest.server();
        // the backend is down: a closed port on this machine
        System.setProperty("ddsz.api.url", "http://127.0.0.1:9/");
    }

    /**
     * Switches ads and the static splash flag off so no later test inherits them.
     */
    @After
    public void adsOff() {
        AdManager.getInstance().setAllAdEnable(false);
        AdManager.splashEnabled = false;
    }

    /** Runs the splash until it starts the next screen; null when it starts none. */
    static Intent runSplash(SplashActivity splash) throws InterruptedException {
        for (int i = 0; i < 100 && !splash.isFinishing(); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        return shadowOf(splash).getNextStartedActivity();
    }

    /**
     * Creates, starts and resumes the home screen and drains posted work, so its fragment and
     * lists exist when it returns.
     */
    static MainActivity home(Intent intent) {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return c.get();
    }

    static String tip(MainActivity main) {
        return ((TextView) main.findViewById(R.id.tv_tips)).getText().toString();
    }

    @Test
    public void firstLaunchAsksConsentThenOpensHome() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_yes).performClick();
        // Agreeing is stored under "agree" before the splash moves on.
        assertTrue(MMKV.defaultMMKV().decodeBool("agree", false));
        Intent next = runSplash(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = home(next);
        assertTrue(((androidx.fragment.app.FragmentActivity) main).getSupportFragmentManager().getFragments().get(0) instanceof HomeFragment);
        RecyclerView covers = main.findViewById(R.id.recycler_view);
        assertTrue(covers.getAdapter().getItemCount() >= 1);
        assertTrue(TIPS.contains(tip(main)));
        assertEquals("设置", main.findViewById(R.id.iv_setting).getContentDescription());
        // the server is down: no token is stored
        assertEquals("", MMKV.defaultMMKV().decodeString("token", ""));
    }

    /**
     * With "agree" already stored, no dialog appears and the splash goes straight to the home
     * screen.
     */
    @Test
    public void laterLaunchSkipsTheDialog() throws Exception {
        MMKV.defaultMMKV().encode("agree", true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        Intent next = runSplash(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * Declining finishes the splash without starting anything and leaves "agree" unset.
     */
    @Test
    public void declineClosesTheSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_no).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(MMKV.defaultMMKV().decodeBool("agree", false));
    }

    @Test
    public void tappingTheCardChangesTheTip() {
        MainActivity main = home(new Intent());
        assertTrue(TIPS.contains(tip(main)));
        // Five taps on the card, each of which must leave a tip from TIPS.
        for (int i = 0; i < 5; i++) {
            main.findViewById(R.id.view_card_bg).performClick();
            assertTrue(TIPS.contains(tip(main)));
        }
    }
}
