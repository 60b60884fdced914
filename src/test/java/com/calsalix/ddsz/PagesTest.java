/*
 * Exercises the screens for one book's page list and page detail against seeded storage: a book
 * "b1" in the MMKV "userBean" JSON with two pages, each backed by a data file and a preview image.
 * Helpers open the list from the home grid, open the newest page's detail, click detail menu items
 * by their text, and find each screen's activity controller so tests can go back to a screen or
 * destroy it. The subscriber methods record the close events the list and detail screens post, and
 * they only receive them while a test has registered this instance on EventBus.
 */
package com.calsalix.ddsz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.FileUtils;
import com.calsalix.ddsz.edit.data.LayerBean;
import com.calsalix.ddsz.home.fragment.EditFragment;
import com.calsalix.ddsz.user.fragment.MineAccountDetailFragment;
import com.calsalix.ddsz.user.fragment.MineAccountFragment;
import com.calsalix.ddsz.user.manager.HandViewModel;
import com.calsalix.lib_common.base.ModuleActivity;
import com.ddjs.ddsz.R;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import ads.app.event.MineAccountBackEvent;
import ads.app.model.event.SaveAccountSuccessEvent;
import ads.app.model.event.MineAccountDetailBackEvent;
import core.app.data.config.store.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class PagesTest extends ScreenTest {
    MainActivity main;
    /**
     * Close events in the order they arrived, filled by the two subscriber methods below.
     */
    final List<Object> closed = new ArrayList<>();

    @Subscribe
    public void onListClosed(MineAccountBackEvent e) { closed.add(e); }

    @Subscribe
    public void onDetailClosed(MineAccountDetailBackEvent e) { closed.add(e); }

    /** One book "b1" with pages p1 (older) and p2 (newer), each with its data and preview file. */
    @Before
    public void seed() throws Exception {
        // The app's default cover PNG serves as a real decodable preview image for both pages.
        byte[] png = Files.readAllBytes(Paths.get("src/main/assets/cover/default_cover.png"));
        FileUtils.createOrExistsDir(dir("account_data"));
        FileUtils.createOrExistsDir(dir("account_preview"));
        for (String id : new String[]{"p1", "p2"}) {
            // Data files hold an empty JSON object; only their presence under the page's uuid
            // matters here.
            Files.write(new File(dir("account_data"), id).toPath(), "{}".getBytes());
            Files.write(new File(dir("account_preview"), id).toPath(), png);
        }
        // Page p2 has the larger createTime (2000 against 1000), so it is the newer page.
        MMKV.defaultMMKV().encode("userBean", "{\"data\":[{\"UUID\":\"b1\",\"bookName\":\"本子\",\"bookCoverPath\":\"\","
                + "\"bookCoverName\":\"\",\"data\":[{\"UUID\":\"p1\",\"title\":\"页一\",\"createTime\":1000,\"updateTime\":1000},"
                + "{\"UUID\":\"p2\",\"title\":\"页二\",\"createTime\":2000,\"updateTime\":2000}]}]}");
        main = home();
    }

    ModuleActivity list() {
        // Opens book "b1", the first item of the home grid.
        item(main.findViewById(R.id.recycler_view), 0, R.id.cl_cover_root).performClick();
        return next(main, MineAccountFragment.class);
    }

    /** Adapter position 0 is the header spacer, so page i sits at i + 1. */
    static View page(ModuleActivity list, int i, int id) {
        return item(list.findViewById(R.id.recycler_view), i + 1, id);
    }

    ModuleActivity detail(ModuleActivity list) {
        // Page 0 in the list is the newest page, which is p2.
        page(list, 0, R.id.card_parent).performClick();
        return next(list, MineAccountDetailFragment.class);
    }

    static void menu(ModuleActivity detail, String name) {
        ArrayList<View> found = new ArrayList<>();
        detail.findViewById(R.id.menu_view).findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
        ((View) found.get(0).getParent()).performClick();
        idle();
    }

    ActivityController<?> controllerOf(ModuleActivity a) {
        // Searches the controllers of the open activities and returns null when the activity is
        // not among them.
        for (ActivityController<?> c : open) if (c.get() == a) return c;
        return null;
    }

    @Test
    public void pageListShowsNewestFirst() {
        ModuleActivity list = list();
        assertEquals("我的手帐本(共2篇)", title(list));
        // Newest-first order puts p2, title 页二, at the top.
        assertEquals("页二", ((TextView) page(list, 0, R.id.tv_title)).getText().toString());
        assertTrue(((TextView) page(list, 1, R.id.tv_date)).getText().toString().startsWith("更新于"));
        assertNotNull(((ImageView) page(list, 0, R.id.iv_cover)).getDrawable());
        assertEquals(View.GONE, list.findViewById(R.id.ll_empty).getVisibility());
    }

    @Test
    public void layoutToggleIsKept() {
        ModuleActivity list = list();
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        assertTrue(rv.getLayoutManager() instanceof GridLayoutManager);
        list.findViewById(R.id.iv_mine_account_show_type).performClick();
        assertFalse(rv.getLayoutManager() instanceof GridLayoutManager);
        // The layout choice is stored under "account_show_type", so reopening the list keeps the
        // non-grid layout.
        assertFalse(MMKV.defaultMMKV().decodeBool("account_show_type", true));
        RecyclerView again = list().findViewById(R.id.recycler_view);
        assertFalse(again.getLayoutManager() instanceof GridLayoutManager);
    }

    @Test
    public void aBookWithNoPageListEmptiesTheListLayout() {
        ModuleActivity list = list();
        // Switches to the list layout first, so the empty view is checked in that layout.
        list.findViewById(R.id.iv_mine_account_show_type).performClick();
        // The book entry here has no page array at all, which refreshUserBean must treat as zero
        // pages.
        MMKV.defaultMMKV().encode("userBean", "{\"data\":[{\"UUID\":\"b1\",\"bookName\":\"本子\"}]}");
        new ViewModelProvider(list).get(HandViewModel.class).refreshUserBean();
        idle();
        assertEquals("我的手帐本(共0篇)", title(list));
        assertEquals(View.VISIBLE, list.findViewById(R.id.ll_empty).getVisibility());
    }

    @Test
    public void addPageOpensTheEditorForThisBook() {
        ModuleActivity list = list();
        list.findViewById(R.id.iv_mine_account_add).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(EditFragment.class.getName(), intent.getStringExtra("module_name"));
        // Adding a page sets pending type 2 and the book's uuid as the pending key before the
        // editor starts.
        assertEquals(2, AppConfig.pendingType);
        assertEquals("b1", AppConfig.pendingKey);
        HandViewModel vm = new ViewModelProvider(list).get(HandViewModel.class);
        boolean[] saved = {false};
        // Saves straight through the view model; the callback is a Kotlin lambda and so returns
        // Unit.
        vm.saveData(list.findViewById(R.id.recycler_view), AppConfig.pendingKey, "新页", new LayerBean(), null, ok -> {
            saved[0] = ok;
            return kotlin.Unit.INSTANCE;
        });
        idle();
        assertTrue(saved[0]);
        // The list only refreshes its count when the save-success event is posted, going from 2 to
        // 3.
        EventBus.getDefault().post(new SaveAccountSuccessEvent(true));
        idle();
        assertEquals("我的手帐本(共3篇)", title(list));
    }

    @Test
    public void detailShowsThePageAndCopyMakesANewOne() {
        ModuleActivity list = list();
        ModuleActivity detail = detail(list);
        assertEquals("p2", detail.getIntent().getStringExtra("edit_uuid"));
        assertEquals("页二", title(detail));
        assertNotNull(((ImageView) detail.findViewById(R.id.iv_cover)).getDrawable());
        menu(detail, "复制");
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        assertTrue(detail.isFinishing());
        back(controllerOf(list));
        assertEquals("我的手帐本(共3篇)", title(list));
        // the copy is the newest page
        assertEquals("页二", ((TextView) page(list, 0, R.id.tv_title)).getText().toString());
        assertEquals("页二", ((TextView) page(list, 1, R.id.tv_title)).getText().toString());
        String json = MMKV.defaultMMKV().decodeString("userBean", "");
        // The seeded createTimes have four digits, so the only 页二 entry with five or more digits
        // is the copy; the regex keeps that entry's UUID.
        String id = json.replaceAll(".*\"UUID\":\"([^\"]+)\",\"title\":\"页二\",\"createTime\":[0-9]{5,}.*", "$1");
        assertNotEquals("p2", id);
        assertTrue(new File(dir("account_data"), id).exists());
        assertTrue(new File(dir("account_preview"), id).exists());
    }

    ModuleActivity deleteFirst(ModuleActivity list) {
        ModuleActivity detail = detail(list);
        // Deleting asks for confirmation first; the detail closes only after the confirm button.
        menu(detail, "删除");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确认删除此篇手帐吗？", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        dialog.findViewById(R.id.tv_confirm).performClick();
        idle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(detail.isFinishing());
        back(controllerOf(list));
        // Returns the closed detail screen; callers here only use the refreshed list.
        return detail;
    }

    @Test
    public void deletingEveryPageShowsTheEmptyView() {
        ModuleActivity list = list();
        deleteFirst(list);
        assertEquals("我的手帐本(共1篇)", title(list));
        assertEquals(View.GONE, list.findViewById(R.id.ll_empty).getVisibility());
        // Deleting the remaining page brings the count to 0 and shows the empty view.
        deleteFirst(list);
        assertEquals("我的手帐本(共0篇)", title(list));
        assertEquals(View.VISIBLE, list.findViewById(R.id.ll_empty).getVisibility());
    }

    @Test
    public void saveImageCopiesThePreviewToTheAlbum() {
        ModuleActivity detail = detail(list());
        menu(detail, "保存图片");
        assertEquals("已保存到系统相册中", ShadowToast.getTextOfLatestToast());
        // Exactly one image lands in the public DCIM folder.
        File[] album = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).listFiles();
        assertEquals(1, album.length);
    }

    @Test
    public void editOpensTheEditorAndTheNextSaveClosesTheDetail() {
        ModuleActivity detail = detail(list());
        menu(detail, "编辑");
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(EditFragment.class.getName(), intent.getStringExtra("module_name"));
        assertEquals("p2", intent.getStringExtra("edit_uuid"));
        // Editing an existing page sets pending type 3 and passes the page's uuid in edit_uuid.
        assertEquals(3, AppConfig.pendingType);
        // The detail stays open while the editor runs and finishes only when the save-success
        // event arrives.
        EventBus.getDefault().post(new SaveAccountSuccessEvent(true));
        idle();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void aLongTitleOpensCutInTheTitleDialog() {
        MMKV.defaultMMKV().encode("userBean", "{\"data\":[{\"UUID\":\"b1\",\"bookName\":\"本子\",\"bookCoverPath\":\"\","
                + "\"bookCoverName\":\"\",\"data\":[{\"UUID\":\"p2\",\"title\":\"一二三四五六七八九十一二三四五六七\",\"createTime\":2000,\"updateTime\":2000}]}]}");
        ModuleActivity detail = detail(list());
        menu(detail, "编辑");
        ModuleActivity editor = start(ModuleActivity.class, shadowOf(detail).getNextStartedActivity());
        editor.findViewById(R.id.iv_right).performClick();
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.et_content);
        // A stored 17-character title is shown cut to its first 15 characters, the same cap the
        // title field applies to typing.
        assertEquals("一二三四五六七八九十一二三四五", title.getText().toString());
    }

    @Test
    public void closingTheDetailAndTheListTellTheScreensBelow() {
        // Registered only for this test so that the subscriber methods can collect close events.
        EventBus.getDefault().register(this);
        ModuleActivity list = list();
        ModuleActivity detail = detail(list);
        // Destroying the detail posts its back event first, then destroying the list posts its
        // own, so the order in closed is fixed.
        controllerOf(detail).pause().stop().destroy();
        assertTrue(closed.get(0) instanceof MineAccountDetailBackEvent);
        controllerOf(list).pause().stop().destroy();
        assertTrue(closed.get(1) instanceof MineAccountBackEvent);
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void redPacketTileAsksAlipayWhichRefuses() throws Exception {
        AdsTest.server().use();
        // A single page with uuid "0000000" and an empty title is seeded before the list opens.
        MMKV.defaultMMKV().encode("userBean", "{\"data\":[{\"UUID\":\"b1\",\"bookName\":\"本子\",\"bookCoverPath\":\"\","
                + "\"bookCoverName\":\"\",\"data\":[{\"UUID\":\"0000000\",\"title\":\"\",\"createTime\":3000,\"updateTime\":3000}]}]}");
        ModuleActivity list = list();
        page(list, 0, R.id.card_parent).performClick();
        // Idles up to 20 times until a toast appears, since it only shows after the server round
        // trip.
        for (int i = 0; i < 20 && org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == null; i++) idle();
        assertEquals("提现未开通", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
