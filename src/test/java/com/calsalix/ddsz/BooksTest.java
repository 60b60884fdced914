/*
 * Robolectric tests of creating, editing and persisting books and choosing covers, driven through
 * real screens by taps and typed text. ScreenTest starts each activity through a controller it
 * keeps, so teardown can close them newest first, and next() checks which fragment a started
 * ModuleActivity will host before building it. Cover downloads go to a FileServer, or to a
 * MockWebServer that always answers 404, and results are read back from the cover folder and from
 * the books JSON saved in MMKV under userBean.
 */
package com.calsalix.ddsz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.calsalix.ddsz.home.fragment.ChooseCoverFragment;
import com.calsalix.ddsz.home.fragment.EditCoverFragment;
import com.calsalix.lib_common.base.ModuleActivity;
import com.ddjs.ddsz.R;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.main.common.utils.resource.HandResourceUtils;
import app.sdk.ads.manager.AdManager;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import server.FileServer;

@RunWith(RobolectricTestRunner.class)
public class BooksTest extends ScreenTest {
    @Test
    public void createBookShowsOnHome() {
        MainActivity main = home();
        // Home's list holds the books followed by the create card, so before counts both.
        int before = ((RecyclerView) main.findViewById(R.id.recycler_view)).getAdapter().getItemCount();
        ModuleActivity edit = openCreate(main);
        assertEquals("新增手帐本", title(edit));
        save(edit, "旅行日记");
        // Saving closes the editor; back() then resumes Home so the list shows the new book.
        assertTrue(edit.isFinishing());
        back(open.get(0));
        RecyclerView rv = main.findViewById(R.id.recycler_view);
        assertEquals(before + 1, rv.getAdapter().getItemCount());
        // The new book lands at before - 1, just ahead of the create card that stays last, with a
        // zero page count.
        assertEquals("旅行日记", text(main, before - 1, R.id.tv_account_name));
        assertEquals("共0篇", text(main, before - 1, R.id.tv_account_count));
        // A book saved without a chosen cover gets a default cover file written into the cover
        // folder.
        assertTrue(new File(dir("cover"), "default_cover.png").exists());
    }

    @Test
    public void nameIsCappedAtTenAndEmptyNameUsesTheDefault() {
        MainActivity main = home();
        ModuleActivity edit = openCreate(main);
        EditText name = edit.findViewById(R.id.et_cover_name);
        name.setText("一二三四五六七八九十十一");
        // Twelve characters typed, ten kept: the field caps its own length.
        assertEquals(10, name.getText().length());
        save(edit, "");
        back(open.get(0));
        int count = ((RecyclerView) main.findViewById(R.id.recycler_view)).getAdapter().getItemCount();
        // The starting book, the new one and the create card make 3; the empty name is saved as
        // the default name at index 1.
        assertEquals(3, count);
        assertEquals("我的记账本", text(main, 1, R.id.tv_account_name));
    }

    @Test
    public void editBookRenamesIt() {
        MainActivity main = home();
        // Tapping an existing book opens the same editor fragment in edit mode, with its own
        // title.
        item(main.findViewById(R.id.recycler_view), 0, R.id.cl_mine_account).performClick();
        ModuleActivity edit = next(main, EditCoverFragment.class);
        assertEquals("编辑手帐本", title(edit));
        save(edit, "新名字");
        back(open.get(0));
        assertEquals("新名字", text(main, 0, R.id.tv_account_name));
    }

    ModuleActivity chooser(ModuleActivity edit) {
        edit.findViewById(R.id.ll_cover).performClick();
        ModuleActivity choose = next(edit, ChooseCoverFragment.class);
        // The chooser holds four pages of covers.
        assertEquals(4, ((ViewPager2) choose.findViewById(R.id.view_pager)).getAdapter().getItemCount());
        return choose;
    }

    View firstCover(ModuleActivity choose, int id) {
        // The pager's child 0 is its inner RecyclerView; the holder at position 0 there is the
        // first page, itself a RecyclerView of cover items.
        RecyclerView page = (RecyclerView) ((RecyclerView) ((ViewPager2) choose.findViewById(R.id.view_pager))
                .getChildAt(0)).findViewHolderForAdapterPosition(0).itemView;
        // On that page the first cover is item 0 and the tile that opens the gallery is item 2.
        return item(page, id == R.id.iv_cover ? 0 : 2, id);
    }

    /** Answers every file with 404. */
    void serveNothing() throws Exception {
        // Kept in a field so tearDown shuts it down; it answers every request, whatever the path,
        // with 404.
        failing = new MockWebServer();
        failing.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setResponseCode(404);
            }
        });
        failing.start(InetAddress.getByName("127.0.0.1"), 18765);
    }

    String savedCover() {
        // The books are saved as one JSON string under this key, so the cover checks match on its
        // text.
        return MMKV.defaultMMKV().decodeString("userBean", "");
    }

    @Test
    public void chooseCoverDownloadsItThenSavesWithTheBook() throws Exception {
        serve();
        MainActivity main = home();
        ModuleActivity edit = openCreate(main);
        ModuleActivity choose = chooser(edit);
        firstCover(choose, R.id.iv_cover).performClick();
        // Up to 10 idle rounds, stopping early once the chooser finishes after the download.
        for (int i = 0; i < 10 && !choose.isFinishing(); i++) idle();
        assertTrue(choose.isFinishing());
        // The cover is fetched by folder and file name, then stored under the same name in the
        // cover folder.
        assertTrue(files.requests.contains("/cover/cover_1_1.png"));
        assertTrue(new File(dir("cover"), "cover_1_1.png").length() > 0);
        save(edit, "有封面");
        // Both the file name and the display name of the chosen cover must be saved with the book.
        assertTrue(savedCover().contains("\"bookCoverPath\":\"cover_1_1.png\""));
        assertTrue(savedCover().contains("\"bookCoverName\":\"清新1\""));
    }

    @Test
    public void coverPageShownAgainKeepsItsSpacing() {
        ViewPager2 pager = chooser(openCreate(home())).findViewById(R.id.view_pager);
        // Visiting every page and then page 0 again makes page 0 bind its items a second time.
        for (int i : new int[]{1, 2, 3, 0}) {
            pager.setCurrentItem(i, false);
            idle();
        }
        RecyclerView page = (RecyclerView) ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(0).itemView;
        // The first cover's left offset must still be exactly 10 dp after that, not a sum of
        // repeated offsets.
        assertEquals(SizeUtils.dp2px(10), page.getLayoutManager().getLeftDecorationWidth(page.getChildAt(0)));
    }

    @Test
    public void coverOnDiskIsNotDownloadedAgain() throws Exception {
        serve();
        FileUtils.createOrExistsDir(dir("cover"));
        // A one-byte file already sits where the download would go.
        Files.write(new File(dir("cover"), "cover_1_1.png").toPath(), new byte[]{1});
        MainActivity main = home();
        ModuleActivity edit = openCreate(main);
        ModuleActivity choose = chooser(edit);
        firstCover(choose, R.id.iv_cover).performClick();
        // The chooser finishes at once, before any idle, since no download is needed.
        assertTrue(choose.isFinishing());
        idle();
        save(edit, "本地");
        assertTrue(savedCover().contains("cover_1_1.png"));
        // The length is still 1, so the file was neither fetched again nor overwritten, although
        // the file server was running.
        assertEquals(1, new File(dir("cover"), "cover_1_1.png").length());
    }

    @Test
    public void failedDownloadLeavesTheCoverUnchanged() throws Exception {
        serveNothing();
        MainActivity main = home();
        ModuleActivity edit = openCreate(main);
        ModuleActivity choose = chooser(edit);
        firstCover(choose, R.id.iv_cover).performClick();
        for (int i = 0; i < 5; i++) idle();
        // After the 404 the chooser stays open and shows the retry toast.
        assertFalse(choose.isFinishing());
        assertEquals("下载失败，请重试", ShadowToast.getTextOfLatestToast());
        save(edit, "无封面");
        // The book is saved with an empty cover path.
        assertTrue(savedCover().contains("\"bookCoverPath\":\"\""));
    }

    @Test
    public void ownPictureIsMovedIntoTheCoverFolder() throws Exception {
        MainActivity main = home();
        ModuleActivity edit = openCreate(main);
        ModuleActivity choose = chooser(edit);
        firstCover(choose, R.id.iv_cover_gallery).performClick();
        // The gallery tile starts the picker; the test then plays the picker's part by handing a
        // result straight to the selector's listener.
        assertNotNull(shadowOf(choose).getNextStartedActivity());
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "mine.png");
        Files.write(picked.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = new LocalMedia();
        // Only the compressed path is set, and the app takes the picture from there.
        media.setCompressPath(picked.getPath());
        ArrayList<LocalMedia> result = new ArrayList<>();
        result.add(media);
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(result);
        idle();
        assertTrue(new File(dir("cover"), "mine.png").exists());
        // The picture is moved, not copied: it appears in the cover folder and is gone from the
        // cache.
        assertFalse(picked.exists());
        save(edit, "自己的");
        // A picture of the user's own is saved under the custom cover name.
        assertTrue(savedCover().contains("\"bookCoverName\":\"自定义\""));
    }

    @Test
    public void quickStripPicksACover() throws Exception {
        serve();
        MainActivity main = home();
        ModuleActivity edit = openCreate(main);
        // The editor's own strip offers the same first cover, fetched and saved the same way.
        item(edit.findViewById(R.id.recycler_view), 0, R.id.iv_cover).performClick();
        for (int i = 0; i < 5; i++) idle();
        save(edit, "快选");
        assertTrue(savedCover().contains("cover_1_1.png"));
    }

    @Test
    public void booksPersistAcrossRestartAndOldDataIsMigrated() {
        // Seeds books data in an older shape, with group fields instead of a book list.
        MMKV.defaultMMKV().encode("userBean",
                "{\"groupName\":\"旧本子\",\"groupCover\":\"\",\"groupCoverName\":\"\",\"data\":[]}");
        MainActivity main = home();
        ModuleActivity edit = openCreate(main);
        save(edit, "留下来");
        // Re-initialising MMKV and starting Home again mimics an app restart.
        MMKV.initialize(RuntimeEnvironment.getApplication());
        MainActivity again = home();
        // The old data comes back as the first book and the one saved before the restart as the
        // second.
        assertEquals("旧本子", text(again, 0, R.id.tv_account_name));
        assertEquals("留下来", text(again, 1, R.id.tv_account_name));
    }
}

/** Opens screens the way the app does and cleans up after each test. */
abstract class ScreenTest {
    /**
     * Subfolders of the app's resource folder, such as cover, where covers are written.
     */
    static File dir(String sub) {
        return new File(HandResourceUtils.ASSETS_DIR, sub);
    }

    /**
     * Controllers in start order; tearDown walks them newest first.
     */
    final List<ActivityController<?>> open = new ArrayList<>();
    FileServer files;
    MockWebServer failing;

    @Before
    public void setUp() {
        // Points the API at a local address before any screen starts.
        System.setProperty("ddsz.api.url", "http://127.0.0.1:9/");
        AdManager.getInstance().setAllAdEnable(false);
        AdManager.splashEnabled = false;
        // Wiping the resource folder means each test starts with no covers on disk.
        FileUtils.deleteAllInDir(HandResourceUtils.ASSETS_DIR);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.INTERNET);
        // Aria writes its failure log under the external storage, and checks the free space where it writes.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(dir("cover"), 1000, 1000, 1000);
    }

    @After
    public void tearDown() throws Exception {
        Collections.reverse(open);
        for (ActivityController<?> c : open) {
            // Each screen is paused, stopped and destroyed; a runtime exception from one is
            // swallowed so the rest still close.
            try { c.pause().stop().destroy(); } catch (RuntimeException ignored) { }
        }
        // Either server is null when the test never started it.
        if (files != null) files.stop();
        if (failing != null) failing.shutdown();
    }

    void serve() throws Exception {
        files = new FileServer();
    }

    static void idle() {
        // 40 rounds of 50 ms looper time plus 15 ms of real sleep: 2 s of looper time and at least
        // 0.6 s of real time, room for background work to post its results.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try { Thread.sleep(15); } catch (InterruptedException ignored) { }
        }
    }

    <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        // Recorded so tearDown can close it.
        open.add(c);
        idle();
        return c.get();
    }

    MainActivity home() {
        return start(MainActivity.class, new Intent());
    }

    /** Builds the screen the last tap started, after checking which page it is. */
    ModuleActivity next(Activity from, Class<?> page) {
        // Reads the last intent started from that activity; its module_name must name the expected
        // fragment before ModuleActivity is built from it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(page.getName(), intent.getStringExtra("module_name"));
        return start(ModuleActivity.class, intent);
    }

    static View item(RecyclerView rv, int pos, int id) {
        // Scrolling first gets the holder bound; an unbound position would give a null holder.
        rv.scrollToPosition(pos);
        idle();
        return rv.findViewHolderForAdapterPosition(pos).itemView.findViewById(id);
    }

    static String text(Activity root, int pos, int id) {
        return ((TextView) item(root.findViewById(R.id.recycler_view), pos, id)).getText().toString();
    }

    static void back(ActivityController<?> home) {
        // Pause then resume, as when the user comes back to Home from another screen.
        home.pause().resume();
        idle();
    }

    ModuleActivity openCreate(MainActivity main) {
        RecyclerView rv = main.findViewById(R.id.recycler_view);
        // The create card is the last item.
        item(rv, rv.getAdapter().getItemCount() - 1, R.id.cl_create_book).performClick();
        return next(main, EditCoverFragment.class);
    }

    static void save(ModuleActivity edit, String name) {
        ((EditText) edit.findViewById(R.id.et_cover_name)).setText(name);
        // Tapping iv_right saves, and the idle lets the save and any finish run.
        edit.findViewById(R.id.iv_right).performClick();
        idle();
    }

    static String title(Activity a) {
        return ((TextView) a.findViewById(R.id.tv_title)).getText().toString();
    }
}
