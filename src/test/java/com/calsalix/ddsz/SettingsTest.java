/*
 * Drives the settings screen and the pages it opens under Robolectric, each test starting from a
 * home screen built by StartTest.home. A tap is followed by reading the intent it started,
 * checking its "module_name" extra and building a ModuleActivity from that same intent, so the
 * target page really runs. Stored choices are read back from the default MMKV store, music state
 * from the MediaPlayerManager singleton, and leaving settings from an EventBus event.
 */
package com.calsalix.ddsz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calsalix.ddsz.common.view.HandSwitchButton;
import com.calsalix.ddsz.user.fragment.AboutFragment;
import com.calsalix.ddsz.user.fragment.FeedbackFragment;
import com.calsalix.ddsz.user.fragment.PersonalCenterFragment;
import com.calsalix.ddsz.user.fragment.PrivacySettingFragment;
import com.calsalix.ddsz.user.fragment.SettingFragment;
import com.calsalix.ddsz.user.fragment.ThemeChangeFragment;
import com.calsalix.lib_common.base.BaseWebViewFragment;
import com.calsalix.lib_common.base.ModuleActivity;
import com.ddjs.ddsz.R;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import ads.app.model.event.SettingBackEvent;
import ads.ui.dialog.PrivacySpan;
import app.main.common.utils.media.MediaPlayerManager;
import app.sdk.ads.manager.AdManager;
import core.app.data.config.store.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    MainActivity main;

    /**
     * The API URL property is set before the home screen is built, so its network calls find no
     * server. The media info provider gives every source a 60000 ms duration and no preparation
     * delay, so the shadow player can prepare and play as soon as music is switched on.
     */
    @Before
    public void openHome() {
        System.setProperty("ddsz.api.url", "http://127.0.0.1:9/");
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        main = StartTest.home(new Intent());
        AdManager.splashEnabled = false;
    }

    /**
     * MediaPlayerManager is a singleton, so without this release a player started in one test
     * would still exist in the next one.
     */
    @After
    public void stopMusic() {
        MediaPlayerManager.getInstance().release();
    }

    /**
     * Takes the intent the last tap started, asserts it names page in "module_name", then creates,
     * starts and resumes a ModuleActivity with it and drains the main looper so posted work has
     * run before views are looked up. getNextStartedActivity removes the intent it returns, so
     * each start can be followed once; with none pending, intent is null and the extra lookup
     * throws.
     */
    static ActivityController<ModuleActivity> next(Activity from, Class<?> page) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(page.getName(), intent.getStringExtra("module_name"));
        ActivityController<ModuleActivity> c = Robolectric.buildActivity(ModuleActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return c;
    }

    ActivityController<ModuleActivity> settings() {
        main.findViewById(R.id.iv_setting).performClick();
        return next(main, SettingFragment.class);
    }

    /** Taps a HandForm row. */
    static void row(Activity a, int id) {
        ((ViewGroup) a.findViewById(id)).getChildAt(0).performClick();
    }

    /**
     * The settings activity stays running, so one settings page can open several pages in turn,
     * each call following only the start its own tap caused.
     */
    static ModuleActivity open(Activity settings, int id, Class<?> page) {
        row(settings, id);
        return next(settings, page).get();
    }

    /**
     * The privacy and user agreement rows both open BaseWebViewFragment; the address each one
     * loads is checked in webPagesLoadTheirAssets.
     */
    @Test
    public void settingsRowsOpenTheirPages() {
        ModuleActivity s = settings().get();
        open(s, R.id.form_personal_center, PersonalCenterFragment.class);
        open(s, R.id.form_theme_change, ThemeChangeFragment.class);
        open(s, R.id.form_privacy_setting, PrivacySettingFragment.class);
        open(s, R.id.form_feedback, FeedbackFragment.class);
        open(s, R.id.form_about, AboutFragment.class);
        open(s, R.id.form_privacy, BaseWebViewFragment.class);
        open(s, R.id.form_user_agreement, BaseWebViewFragment.class);
    }

    @Test
    public void musicSwitchPlaysAndStops() {
        ModuleActivity s = settings().get();
        row(s, R.id.form_music);
        // Each decodeBool here passes the opposite of the expected value as its default, so the
        // check holds only if the tap really wrote the flag.
        assertTrue(MMKV.defaultMMKV().decodeBool("music_status", false));
        MediaPlayerManager player = MediaPlayerManager.getInstance();
        assertTrue(player.mediaPlayer.isPlaying());
        assertTrue(player.mediaPlayer.isLooping());
        main.onBackground(main);
        assertFalse(player.mediaPlayer.isPlaying());
        main.onForeground(main);
        assertTrue(player.mediaPlayer.isPlaying());

        // The second tap turns music off: false is stored and the manager drops its player, so
        // mediaPlayer reads null.
        row(s, R.id.form_music);
        assertFalse(MMKV.defaultMMKV().decodeBool("music_status", true));
        assertNull(player.mediaPlayer);
        // music off stays off when the app comes back
        main.onBackground(main);
        main.onForeground(main);
        assertNull(player.mediaPlayer);
    }

    /**
     * A new home screen while music plays must reuse the manager's current player instead of
     * creating another one.
     */
    @Test
    public void aSecondHomeKeepsTheOnePlayingPlayer() {
        row(settings().get(), R.id.form_music);
        android.media.MediaPlayer first = MediaPlayerManager.getInstance().mediaPlayer;
        StartTest.home(new Intent());
        assertSame(first, MediaPlayerManager.getInstance().mediaPlayer);
    }

    @Test
    public void pushSwitchIsStored() {
        ModuleActivity s = settings().get();
        row(s, R.id.form_push);
        assertTrue(MMKV.defaultMMKV().decodeBool("push_switch_status", false));
        row(s, R.id.form_push);
        assertFalse(MMKV.defaultMMKV().decodeBool("push_switch_status", true));
    }

    /**
     * The theme list has two entries and starts with the first checked and iv_cat2 hidden. Tapping
     * the second icon stores 1 under "key_theme" and must update the home screen that is still
     * open.
     */
    @Test
    public void themeChangesHomeAndSurvivesRestart() {
        ModuleActivity t = open(settings().get(), R.id.form_theme_change, ThemeChangeFragment.class);
        RecyclerView list = t.findViewById(R.id.recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.iv_check_stroke).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.iv_cat2).getVisibility());

        list.getChildAt(1).findViewById(R.id.iv_icon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, MMKV.defaultMMKV().decodeInt("key_theme", 0));
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_cat2).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.iv_check_stroke).getVisibility());

        // restart: the store is read again and a new Home starts with the saved theme
        MMKV.initialize(RuntimeEnvironment.getApplication());
        MainActivity again = StartTest.home(new Intent());
        assertEquals(View.VISIBLE, again.findViewById(R.id.iv_cat2).getVisibility());
    }

    /**
     * The switch starts checked; a click on the whole cl_item row, not on the switch itself, turns
     * it off and stores false under "ad_switch".
     */
    @Test
    public void privacySwitchIsStored() {
        ModuleActivity p = open(settings().get(), R.id.form_privacy_setting, PrivacySettingFragment.class);
        HandSwitchButton sw = p.findViewById(R.id.switch_button);
        assertTrue(sw.isChecked());
        p.findViewById(R.id.cl_item).performClick();
        assertFalse(sw.isChecked());
        assertFalse(MMKV.defaultMMKV().decodeBool("ad_switch", true));
    }

    @Test
    public void webPagesLoadTheirAssets() throws Exception {
        ModuleActivity s = settings().get();
        ModuleActivity w = open(s, R.id.form_privacy, BaseWebViewFragment.class);
        WebView web = w.findViewById(R.id.web_view);
        assertEquals(AppConfig.PRIVACY_URL, shadowOf(web).getLastLoadedUrl());
        // The shadow WebView does not load pages, so onPageFinished is called by hand to run the
        // code that copies the page title into tv_title.
        shadowOf(web).getWebViewClient().onPageFinished(web, AppConfig.PRIVACY_URL);
        assertEquals(web.getTitle(), ((TextView) w.findViewById(R.id.tv_title)).getText().toString());
        w = open(s, R.id.form_user_agreement, BaseWebViewFragment.class);
        assertEquals(AppConfig.REGISTER_URL, shadowOf((WebView) w.findViewById(R.id.web_view)).getLastLoadedUrl());
        // AssetManager.open throws when an asset is missing, so the test fails unless both HTML
        // files are packaged.
        main.getAssets().open("privacy.html").close();
        main.getAssets().open("register.html").close();

        // the consent dialog's link
        new PrivacySpan(main).onClick(new TextView(main));
        w = next(main, BaseWebViewFragment.class).get();
        assertEquals(AppConfig.PRIVACY_URL, shadowOf((WebView) w.findViewById(R.id.web_view)).getLastLoadedUrl());

        // An empty "param_url" must make the web page finish itself as soon as it is set up.
        Intent empty = new Intent(main, ModuleActivity.class)
                .putExtra("module_name", BaseWebViewFragment.class.getName()).putExtra("param_url", "");
        assertTrue(Robolectric.buildActivity(ModuleActivity.class, empty).setup().get().isFinishing());
    }

    @Test
    public void personalCenterFeedbackAbout() {
        ModuleActivity s = settings().get();
        // A token is stored first so logout has something to clear. The feedback page stays open
        // on a confirm with empty content and closes once text is entered.
        MMKV.defaultMMKV().encode("token", "t1");
        ModuleActivity p = open(s, R.id.form_personal_center, PersonalCenterFragment.class);
        p.findViewById(R.id.tv_logout).performClick();
        assertEquals("", MMKV.defaultMMKV().decodeString("token", ""));
        assertTrue(p.isFinishing());

        ModuleActivity f = open(s, R.id.form_feedback, FeedbackFragment.class);
        f.findViewById(R.id.tv_confirm).performClick();
        assertFalse(f.isFinishing());
        ((EditText) f.findViewById(R.id.et_content)).setText("很好用");
        f.findViewById(R.id.tv_confirm).performClick();
        assertTrue(f.isFinishing());

        ModuleActivity a = open(s, R.id.form_about, AboutFragment.class);
        assertEquals("手帐", ((TextView) a.findViewById(R.id.tv_name)).getText().toString());
        assertTrue(((TextView) a.findViewById(R.id.tv_version)).getText().toString().equals("版本 1.0.0"));
        a.findViewById(R.id.iv_back).performClick();
        assertTrue(a.isFinishing());
    }

    public static class Closed {
        int count;

        @Subscribe
        public void onClosed(SettingBackEvent e) {
            count++;
        }
    }

    /**
     * Closing settings through pause, stop and destroy must post exactly one SettingBackEvent.
     * Unregistering before the assertion keeps the subscriber out of the shared default bus for
     * later tests, even when the count is wrong.
     */
    @Test
    public void leavingSettingsTellsHome() {
        Closed closed = new Closed();
        EventBus.getDefault().register(closed);
        settings().pause().stop().destroy();
        EventBus.getDefault().unregister(closed);
        assertEquals(1, closed.count);
    }
}
