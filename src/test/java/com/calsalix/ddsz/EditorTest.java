/*
 * Drives the hand-editor screen end to end under Robolectric: it opens the editor from the home
 * screen, adds a picture the way the picker does, then works the layer handles, touch gestures,
 * menus, pages and the save flow. Helpers feed the view taps, single-pointer touches and menu
 * clicks, and they redraw after each change because handle hit areas are only placed during a
 * draw. Tests that save rely on the home activity kept in main, so they can go back to it and read
 * the page count.
 */
package com.calsalix.ddsz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calsalix.ddsz.common.utils.ResourceType;
import com.calsalix.ddsz.edit.view.HandEditView;
import com.calsalix.ddsz.ad.AdTipsDialog;
import com.calsalix.ddsz.home.fragment.ChooseBookFragment;
import com.calsalix.ddsz.home.fragment.EditCoverFragment;
import com.calsalix.ddsz.home.fragment.EditFragment;
import com.calsalix.lib_common.base.ModuleActivity;
import com.ddjs.ddsz.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import ads.app.event.ChooseEvent;
import ads.core.editor.layer.SelectableLayer;
import ads.editor.matrix.MatrixUtils;
import core.app.data.config.store.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class EditorTest extends ScreenTest {
    /**
     * Home screen the editor was opened from, kept so the save tests can return to it and check
     * the book's page count.
     */
    MainActivity main;

    ModuleActivity openEditor() {
        // Opens home and taps its add button; next returns the screen that was started for
        // EditFragment.
        main = home();
        main.findViewById(R.id.iv_mine_account_add).performClick();
        return next(main, EditFragment.class);
    }

    static HandEditView editor(ModuleActivity ed) {
        return ed.findViewById(R.id.hand_edit_view);
    }

    /** Puts a picture in the image folder and posts it the way the picker does. */
    static SelectableLayer addPicture(HandEditView v) throws Exception {
        // The PNG is written first so that the posted key "a.png" names a file that already exists
        // in the image folder.
        File dir = dir(ResourceType.Image.getPath());
        dir.mkdirs();
        Bitmap bmp = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(new File(dir, "a.png"))) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        EventBus.getDefault().post(new ChooseEvent(ResourceType.Image, "a.png"));
        idle();
        // Draws once after the layer is added so its handle touch points exist before any test
        // taps them.
        draw(v);
        return v.getCurrentLayer();
    }

    /** Handle hit areas are placed while drawing, as on screen. */
    static void draw(HandEditView v) {
        // The canvas covers the full drawable height of all pages, not only the visible part.
        v.draw(new Canvas(Bitmap.createBitmap(v.screenWidth, (int) v.getDrawHeight(), Bitmap.Config.ARGB_8888)));
    }

    /**
     * Averages the four corners held as x,y pairs in an 8-float array; for corners
     * (0,0),(10,0),(10,10),(0,10) this gives (5,5).
     */
    static float[] centre(float[] p) {
        return new float[]{(p[0] + p[2] + p[4] + p[6]) / 4, (p[1] + p[3] + p[5] + p[7]) / 4};
    }

    static void tap(HandEditView v, float[] p) {
        // Calls the view's single-tap callback directly, so no gesture detection is involved.
        v.onSingleUp(p[0], p[1]);
        // Ten rounds of 10 ms sleep and a main-looper idle give roughly 100 ms of real time for
        // posted work to run.
        for (int i = 0; i < 10; i++) {
            try { Thread.sleep(10); } catch (InterruptedException ignored) { }
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Redraws so handle hit areas follow any layer that was added, moved or removed by the
        // tap.
        draw(v);
    }

    static void touch(HandEditView v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // A single-pointer event whose down time and event time are the same; it is recycled once
        // dispatched.
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    static void menuItem(ModuleActivity ed, int viewId, int index) {
        // Each menu keeps its items in an ll_parent row, and index counts children of that row
        // from the left.
        ViewGroup row = ed.findViewById(viewId).findViewById(R.id.ll_parent);
        row.getChildAt(index).performClick();
    }

    @Test
    public void editButtonOpensAnEmptyEditor() {
        ModuleActivity ed = openEditor();
        HandEditView v = editor(ed);
        assertTrue(v.layers.isEmpty());
        assertEquals(1, v.pageCount);
        assertTrue(v.getParent().getParent() instanceof com.calsalix.ddsz.edit.view.HandScrollView);
        assertEquals(View.VISIBLE, ed.findViewById(R.id.menu_view).getVisibility());
        assertEquals(View.GONE, ed.findViewById(R.id.sub_menu_view).findViewById(R.id.ll_parent).getVisibility());
        assertEquals(View.GONE, ed.findViewById(R.id.color_bottom_view).getVisibility());
        // the title bar's icons carry their words: back, and this screen's save
        assertEquals("返回", ed.findViewById(R.id.iv_back).getContentDescription());
        assertEquals("保存", ed.findViewById(R.id.iv_right).getContentDescription());
    }

    @Test
    public void handlesDeleteCopyMirrorAndRotate() throws Exception {
        HandEditView v = editor(openEditor());
        SelectableLayer first = addPicture(v);
        assertEquals(1, v.layers.size());
        assertSame(first, v.getCurrentLayer());

        // Tapping the copy handle adds a second layer, selects it, and keeps the same image file
        // key.
        tap(v, centre(first.copyTouchPoints));
        assertEquals(2, v.layers.size());
        SelectableLayer copy = v.getCurrentLayer();
        assertNotEquals(first, copy);
        assertEquals("a.png", copy.getData().getFileKey());

        // A tap on the scale handle mirrors the layer, and a second tap undoes it, so a tap there
        // does not scale.
        tap(v, centre(copy.scaleTouchPoints));
        assertTrue(copy.getData().isFlipped());
        tap(v, centre(copy.scaleTouchPoints));
        assertFalse(copy.getData().isFlipped());

        // Pressing a quarter of the large handle size off the handle's centre still lands inside
        // its hit area.
        float q = copy.largeHandleSize / 4f;
        float[] h = centre(copy.rotateTouchPoints);
        float[] c = copy.getCenter();
        touch(v, MotionEvent.ACTION_DOWN, h[0] + q, h[1] + q);
        assertEquals(HandEditView.EditMode.ROTATE, v.touchMode);
        // a clockwise quarter turn around the centre at twice the distance
        touch(v, MotionEvent.ACTION_MOVE, c[0] - 2 * (h[1] + q - c[1]), c[1] + 2 * (h[0] + q - c[0]));
        touch(v, MotionEvent.ACTION_UP, c[0], c[1]);
        assertEquals(-90f, copy.getRotation(), 1f);
        assertEquals(2f, MatrixUtils.getScale(copy.matrix), 0.05f);
        // Redraws so the delete handle sits where the rotated and scaled layer now puts it.
        draw(v);

        tap(v, centre(copy.deleteTouchPoints));
        assertEquals(1, v.layers.size());
        assertSame(first, v.layers.get(0));
    }

    @Test
    public void tapSelectsDragMovesAndSubMenuOrdersAndAngles() throws Exception {
        ModuleActivity ed = openEditor();
        HandEditView v = editor(ed);
        SelectableLayer layer = addPicture(v);
        float[] c = layer.getCenter();
        // The bottom-left corner of the drawing area lies outside the picture, so tapping there
        // clears the selection.
        tap(v, new float[]{5, v.getDrawHeight() - 5});
        assertEquals(null, v.getCurrentLayer());
        tap(v, c);
        assertSame(layer, v.getCurrentLayer());

        float[] before = new float[9];
        layer.matrix.getValues(before);
        touch(v, MotionEvent.ACTION_DOWN, c[0], c[1]);
        touch(v, MotionEvent.ACTION_MOVE, c[0] + 30, c[1] + 20);
        touch(v, MotionEvent.ACTION_UP, c[0] + 30, c[1] + 20);
        float[] after = new float[9];
        layer.matrix.getValues(after);
        // Matrix values 2 and 5 are the x and y translation, so the drag of (30, 20) must show up
        // there unchanged.
        assertEquals(30f, after[2] - before[2], 0.5f);
        assertEquals(20f, after[5] - before[5], 0.5f);

        v.copyLayer();
        SelectableLayer copy = v.getCurrentLayer();
        // A new copy goes to the end of the list, which is drawn on top.
        assertSame(copy, v.layers.get(1));
        menuItem(ed, R.id.menu_view, 1);                 // 图层
        menuItem(ed, R.id.sub_menu_view, 3);             // 置底
        assertSame(copy, v.layers.get(0));
        menuItem(ed, R.id.sub_menu_view, 0);             // 置顶
        assertSame(copy, v.layers.get(1));

        menuItem(ed, R.id.menu_view, 2);                 // 角度
        menuItem(ed, R.id.sub_menu_view, 1);             // 垂直
        // The angle items set an absolute angle rather than adding one: after −90, the right-45°
        // item gives 45, not −45.
        assertEquals(-90f, copy.getRotation(), 0.5f);
        menuItem(ed, R.id.sub_menu_view, 2);             // 右45°
        assertEquals(45f, copy.getRotation(), 0.5f);
        menuItem(ed, R.id.sub_menu_view, 0);             // 水平
        assertEquals(0f, copy.getRotation(), 0.5f);
    }

    @Test
    public void twoFingersScaleTheSelectedLayer() throws Exception {
        HandEditView v = editor(openEditor());
        SelectableLayer layer = addPicture(v);
        float[] c = layer.getCenter();
        float before = MatrixUtils.getScale(layer.matrix);
        long t = SystemClock.uptimeMillis();
        MotionEvent.PointerProperties[] pp = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        pp[0].id = 0;
        pp[1].id = 1;
        // Half the distance between the two fingers at each step: one finger down, then the second
        // at a span of 20, then moves at spans of 200, 260 and 310.
        float[][] steps = {{10}, {10}, {100}, {130}, {155}};
        // The second event is a pointer-down for pointer index 1, shifted into the action's index
        // bits.
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE};
        for (int i = 0; i < steps.length; i++) {
            MotionEvent.PointerCoords a = new MotionEvent.PointerCoords();
            MotionEvent.PointerCoords b = new MotionEvent.PointerCoords();
            a.x = c[0] - steps[i][0];
            a.y = c[1];
            b.x = c[0] + steps[i][0];
            b.y = c[1];
            // Only the first event carries a single pointer.
            int n = i == 0 ? 1 : 2;
            MotionEvent e = MotionEvent.obtain(t, t + i * 20, actions[i], n, pp, new MotionEvent.PointerCoords[]{a, b}, 0, 0, 1, 1, 0, 0, 0, 0);
            v.dispatchTouchEvent(e);
            e.recycle();
        }
        // Expecting 310/200 means the span at the first move, 200, is taken as the baseline, not
        // the 20 when the second finger went down.
        assertEquals(before * 310 / 200, MatrixUtils.getScale(layer.matrix), 0.05f);
    }

    @Test
    public void pagesAreAddedAndRemovedDownToOne() {
        ModuleActivity ed = openEditor();
        HandEditView v = editor(ed);
        float one = v.getDrawHeight();
        ed.findViewById(R.id.addPage).performClick();
        idle();
        assertEquals(2, v.pageCount);
        // Each added page grows the drawable height by exactly one pageHeight.
        assertEquals(one + v.pageHeight, v.getDrawHeight(), 1f);
        ed.findViewById(R.id.removePage).performClick();
        // Two removals from two pages stop at one page, and the layer bean's page count matches.
        ed.findViewById(R.id.removePage).performClick();
        idle();
        assertEquals(1, v.pageCount);
        assertEquals(one, v.getDrawHeight(), 1f);
        assertEquals(1, v.getLayerBean().getPageCount());
    }

    /** Right icon, title dialog, book chooser, save. Returns the saved page's uuid. */
    String savePage(ModuleActivity ed, String title) {
        ed.findViewById(R.id.iv_right).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        EditText et = dialog.findViewById(R.id.et_content);
        // A 17-character title is cut to 15 when typed into the dialog.
        et.setText("一二三四五六七八九十一二三四五六七");
        assertEquals(15, et.getText().length());
        et.setText(title);
        dialog.findViewById(R.id.ll_choose_book).performClick();
        ModuleActivity books = next(ed, ChooseBookFragment.class);
        // Item 0 of the chooser is the create-book tile, so position 1 is the first existing book.
        item(books.findViewById(R.id.recycler_view), 1, R.id.cl_cover_root).performClick();
        books.findViewById(R.id.tv_confirm).performClick();
        idle();
        assertNotEquals("", ((TextView) dialog.findViewById(R.id.tv_book_name)).getText().toString());
        dialog.findViewById(R.id.tv_confirm).performClick();
        idle();
        assertTrue(ed.isFinishing());
        // The saved page's data file is named by its uuid, so the single name in that folder is
        // the uuid.
        String[] saved = dir(ResourceType.AccountData.getPath()).list();
        assertEquals(1, saved.length);
        return saved[0];
    }

    @Test
    public void creatingABookFromTheChooserAfterTheRewardAdNamesTheChooser() throws Exception {
        ModuleActivity ed = openEditor();
        ed.findViewById(R.id.iv_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_choose_book).performClick();
        ModuleActivity books = next(ed, ChooseBookFragment.class);
        // The ad server and the ad switch are turned on before tapping create-book, so the
        // reward-ad tips dialog appears and has to be confirmed.
        AdsTest.server().use();
        AdsTest.adsOn();
        item(books.findViewById(R.id.recycler_view), 0, R.id.cl_create_book).performClick();
        idle();
        ChooseBookFragment chooser = (ChooseBookFragment) books.getSupportFragmentManager().getFragments().get(0);
        ((AdTipsDialog) chooser.getChildFragmentManager().findFragmentByTag("AdTipsDialog")).binding.tvConfirm.performClick();
        idle();
        assertEquals(EditCoverFragment.class.getName(), shadowOf(books).getNextStartedActivity().getStringExtra("module_name"));
        // onSaveCoverEvent compares the tag with the screen's own name
        assertEquals("ChooseBookFragment", AppConfig.TAG);
    }

    @Test
    public void savedPageGoesIntoTheChosenBook() throws Exception {
        ModuleActivity ed = openEditor();
        addPicture(editor(ed));
        String uuid = savePage(ed, "第一页");
        // The page data is stored as JSON under the uuid; the image layer records its file key and
        // type.
        String json = new String(Files.readAllBytes(new File(dir("account_data"), uuid).toPath()), StandardCharsets.UTF_8);
        assertTrue(json, json.contains("\"fileKey\":\"a.png\"") && json.contains("\"type\":\"Image\""));
        // The preview image uses the same uuid as its file name and must decode as a bitmap.
        File png = new File(dir("account_preview"), uuid);
        assertNotNull(BitmapFactory.decodeFile(png.getPath()));
        back(open.get(0));
        assertEquals("共1篇", text(main, 0, R.id.tv_account_count));
    }

    @Test
    public void reopenedPageRestoresLayersAndSavingAgainAddsNoPage() throws Exception {
        ModuleActivity ed = openEditor();
        SelectableLayer layer = addPicture(editor(ed));
        // The picture is mirrored before saving so the test can check that the flip survives a
        // reload.
        layer.mirror();
        String uuid = savePage(ed, "第一页");

        // The page is reopened through the same intent extras the editor reads, with edit_uuid
        // naming the saved page.
        Intent intent = new Intent(main, ModuleActivity.class);
        intent.putExtra("module_name", EditFragment.class.getName());
        intent.putExtra("edit_uuid", uuid);
        ModuleActivity again = start(ModuleActivity.class, intent);
        HandEditView v = editor(again);
        assertEquals(1, v.layers.size());
        assertEquals(ResourceType.Image, v.layers.get(0).getType());
        assertTrue(v.layers.get(0).getData().isFlipped());

        again.findViewById(R.id.iv_right).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // Saving an existing page goes straight to the title dialog, already filled with the old
        // title, without asking for a book.
        assertEquals("第一页", ((EditText) dialog.findViewById(R.id.et_content)).getText().toString());
        ((EditText) dialog.findViewById(R.id.et_content)).setText("改了");
        dialog.findViewById(R.id.tv_confirm).performClick();
        idle();
        assertTrue(again.isFinishing());
        // The page is rewritten under its uuid, so there is still one data file and the book still
        // counts one page.
        assertEquals(1, dir("account_data").list().length);
        back(open.get(0));
        assertEquals("共1篇", text(main, 0, R.id.tv_account_count));
    }
}
