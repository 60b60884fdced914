/*
 * Drives the editor's text tool and font picker through taps and touches, then checks the text
 * layer that HandEditView ends up holding. ToolScreenTest, declared below and shared with
 * ToolsTest, opens the editor from home, opens tools by their menu position, taps colour swatches,
 * sends touch events and saves pages. It also resets the picker's double-click guard and reports
 * free disk space before each test. Download tests call serve first and then count requests for a
 * file path.
 */
package com.calsalix.ddsz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.calsalix.ddsz.common.utils.ResourceType;
import com.calsalix.ddsz.edit.fragment.ChooseFontFragment;
import com.calsalix.ddsz.edit.view.HandEditView;
import com.calsalix.ddsz.edit.view.color.ColorPickerBottomView;
import com.calsalix.ddsz.home.fragment.EditTextFragment;
import com.calsalix.lib_common.base.ModuleActivity;
import com.ddjs.ddsz.R;
import com.luck.picture.lib.utils.DoubleUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;

import ads.app.model.text.model.TextLayerData;
import ads.core.editor.layer.SelectableLayer;

/** Editor tools, text and fonts. */
@RunWith(RobolectricTestRunner.class)
public class TextToolTest extends ToolScreenTest {

    static TextLayerData text(SelectableLayer layer) {
        return layer.getData().getTextData();
    }

    @Test
    public void addTextWithFontAndColours() {
        HandEditView v = openEditor();
        // With no layer selected, menu position 2 opens the text page, which lists two fonts.
        ModuleActivity t = tool(2, EditTextFragment.class);
        assertEquals(2, ((RecyclerView) t.findViewById(R.id.font_recycler_view)).getAdapter().getItemCount());
        ((EditText) t.findViewById(R.id.et_content)).setText("你好");
        color(t.getWindow().getDecorView(), R.id.ll_font_color, 0);                       // picker
        idle();
        assertTrue(((ColorPickerBottomView) t.findViewById(R.id.color_bottom_view)).isShownState());
        // A touch at the picker's top left corner picks red and applies it to the typed text at
        // once.
        touch(t.findViewById(R.id.picker_view), MotionEvent.ACTION_DOWN, 0, 0);
        assertEquals(Color.RED, ((EditText) t.findViewById(R.id.et_content)).getCurrentTextColor());
        color(t.getWindow().getDecorView(), 0, 3);                                         // #FD6454
        color(t.getWindow().getDecorView(), R.id.ll_font_bg_color, 3);                    // black (transparent now sits at 1)
        t.findViewById(R.id.ll_font_type).performClick();
        ModuleActivity fonts = next(t, ChooseFontFragment.class);
        // The right icon opens a dialog; confirming it closes the font page and keeps the font as
        // "typeface_default", as the layer data shows.
        fonts.findViewById(R.id.iv_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        idle();
        assertTrue(fonts.isFinishing());
        t.findViewById(R.id.tv_confirm).performClick();
        idle();
        assertTrue(t.isFinishing());
        // Confirming adds exactly one layer, carrying the text, the last text swatch, the black
        // background and a measured, non-zero size.
        assertEquals(1, v.layers.size());
        TextLayerData d = text(v.layers.get(0));
        assertEquals("你好", d.getText());
        assertEquals(Color.parseColor("#FD6454"), d.getTextColor());
        assertEquals(Color.BLACK, d.getBgColor());
        assertEquals("typeface_default", d.getFontName());
        assertTrue(d.getTextWidth() > 0 && d.getHeight() > 0);
    }

    /**
     * Dragging the colour panel down by 0.6 of its bottomHeight and releasing closes it, and a
     * swatch tap opens it again. A down and up at the same point afterwards must count as a tap,
     * not as the start of another close.
     */
    @Test
    public void tapOnTheReopenedColourPanelKeepsItOpen() {
        openEditor();
        ModuleActivity t = tool(2, EditTextFragment.class);
        color(t.getWindow().getDecorView(), R.id.ll_font_color, 0);                       // picker
        idle();
        ColorPickerBottomView panel = t.findViewById(R.id.color_bottom_view);
        float y = panel.getHeight() - 10;
        touch(panel, MotionEvent.ACTION_DOWN, 10, y);                                     // drag it closed
        touch(panel, MotionEvent.ACTION_MOVE, 10, y + panel.bottomHeight * 0.6f);
        touch(panel, MotionEvent.ACTION_UP, 10, y + panel.bottomHeight * 0.6f);
        assertFalse(panel.isShownState());
        color(t.getWindow().getDecorView(), 0, 0);
        idle();
        touch(panel, MotionEvent.ACTION_DOWN, 10, y);                                     // a tap
        touch(panel, MotionEvent.ACTION_UP, 10, y);
        assertTrue(panel.isShownState());
    }

    /**
     * Confirming with no text shows a toast, keeps the page open and adds no layer.
     */
    @Test
    public void emptyTextIsRefused() {
        HandEditView v = openEditor();
        ModuleActivity t = tool(2, EditTextFragment.class);
        t.findViewById(R.id.tv_confirm).performClick();
        idle();
        assertEquals("请先输入文字！", ShadowToast.getTextOfLatestToast());
        assertFalse(t.isFinishing());
        assertTrue(v.layers.isEmpty());
    }

    /**
     * Runs with native graphics, so text is measured with real fonts and the height compared below
     * is a real measurement.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void editTextChangesTheSameLayer() {
        HandEditView v = openEditor();
        ModuleActivity t = tool(2, EditTextFragment.class);
        ((EditText) t.findViewById(R.id.et_content)).setText("旧");
        color(t.getWindow().getDecorView(), R.id.ll_font_bg_color, 3);
        t.findViewById(R.id.tv_confirm).performClick();
        idle();
        SelectableLayer layer = v.layers.get(0);
        int height = text(layer).getHeight();
        v.setCurrentLayer(layer);
        idle();
        // With the new text layer selected, position 4 opens the text page for editing; in
        // ToolsTest, with nothing selected, the same position opens stickers.
        ModuleActivity e = tool(4, EditTextFragment.class);
        EditText et = e.findViewById(R.id.et_content);
        assertEquals("旧", et.getText().toString());
        et.setText("新");
        e.findViewById(R.id.tv_confirm).performClick();
        idle();
        assertEquals(1, v.layers.size());
        assertEquals("新", text(v.layers.get(0)).getText());
        // the background and the height at the text's size stay when only the text changes
        assertEquals(Color.BLACK, text(v.layers.get(0)).getBgColor());
        assertEquals(height, text(v.layers.get(0)).getHeight());
    }

    /**
     * Taps the second font in the right list and idles up to 10 times, because a font that must be
     * downloaded finishes the page only after the file arrives.
     */
    ModuleActivity pickFont(ModuleActivity t) {
        t.findViewById(R.id.ll_font_type).performClick();
        ModuleActivity fonts = next(t, ChooseFontFragment.class);
        item(fonts.findViewById(R.id.recycler_view_right), 1, R.id.iv_img).performClick();
        for (int i = 0; i < 10 && !fonts.isFinishing(); i++) idle();
        return fonts;
    }

    @Test
    public void missingFontIsDownloadedThenUsed() throws Exception {
        serve();
        openEditor();
        ModuleActivity t = tool(2, EditTextFragment.class);
        assertTrue(pickFont(t).isFinishing());
        // The downloaded font is stored under its key with no file extension.
        assertTrue(new File(dir("fonts"), "font1").length() > 0);
        assertEquals("font1", ((EditTextFragment) frag(t)).currentTypefaceKey);
    }

    @Test
    public void fontInTheFolderIsNotDownloadedAgain() throws Exception {
        serve();
        dir("fonts").mkdirs();
        // A font already at that path must be used without any request for /font/font1.ttf.
        Files.copy(Paths.get("src/main/assets/fonts/account_font.ttf"), new File(dir("fonts"), "font1").toPath());
        openEditor();
        ModuleActivity t = tool(2, EditTextFragment.class);
        assertTrue(pickFont(t).isFinishing());
        assertEquals("font1", ((EditTextFragment) frag(t)).currentTypefaceKey);
        assertEquals(0, fetches("/font/font1.ttf"));
    }

    static Object frag(ModuleActivity a) {
        return a.getSupportFragmentManager().getFragments().get(0);
    }
}

/**
 * ed holds the editor page that openEditor opened; tool, menuItem and savePage all work on it, so
 * openEditor must run first.
 */
abstract class ToolScreenTest extends ScreenTest {
    ModuleActivity ed;

    @Before
    public void allowPicker() throws Exception {
        // the picker refuses a second open within 600 ms of the clock, which restarts per test
        java.lang.reflect.Field f = DoubleUtils.class.getDeclaredField("lastClickTime");
        f.setAccessible(true);
        // Setting the last click time far in the past makes the first open in each test count as
        // more than 600 ms after the previous one.
        f.setLong(null, -1_000_000L);
        // Reports 1 << 20, that is 1048576, blocks as total, free and available on "/", so disk
        // space checks pass.
        ShadowStatFs.registerStats("/", 1 << 20, 1 << 20, 1 << 20);
    }

    HandEditView openEditor() {
        MainActivity main = home();
        main.findViewById(R.id.iv_mine_account_add).performClick();
        ed = next(main, com.calsalix.ddsz.home.fragment.EditFragment.class);
        return ed.findViewById(R.id.hand_edit_view);
    }

    int fetches(String path) {
        return Collections.frequency(files.requests, path);
    }

    /** Opens a colour strip with its tab and taps one swatch. */
    static void color(View root, int tab, int pos) {
        // A tab of 0 means the strip is already showing. The view item returns is not used; the
        // click goes to the holder's whole item view.
        if (tab != 0) root.findViewById(tab).performClick();
        RecyclerView rv = root.findViewById(R.id.recycler_view);
        item(rv, pos, R.id.iv_item);
        rv.findViewHolderForAdapterPosition(pos).itemView.performClick();
    }

    ModuleActivity tool(int index, Class<?> page) {
        menuItem(index);
        return next(ed, page);
    }

    /**
     * index counts the children of ll_parent in the editor's bottom menu, starting from 0.
     */
    void menuItem(int index) {
        ((android.view.ViewGroup) ed.findViewById(R.id.menu_view).findViewById(R.id.ll_parent)).getChildAt(index).performClick();
    }

    /**
     * Both event times are 0, and the event is recycled after dispatch, so no caller may keep it.
     */
    static void touch(View v, int action, float x, float y) {
        MotionEvent e = MotionEvent.obtain(0, 0, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /** Right icon, title dialog, first book, save; returns the page's uuid. */
    String savePage(String title) {
        ed.findViewById(R.id.iv_right).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_content)).setText(title);
        dialog.findViewById(R.id.ll_choose_book).performClick();
        ModuleActivity books = next(ed, com.calsalix.ddsz.home.fragment.ChooseBookFragment.class);
        item(books.findViewById(R.id.recycler_view), 1, R.id.cl_cover_root).performClick();
        books.findViewById(R.id.tv_confirm).performClick();
        idle();
        dialog.findViewById(R.id.tv_confirm).performClick();
        idle();
        // Returns the first name in the account data folder, so with more than one saved page the
        // result is whichever entry list() returns first, in no fixed order.
        return dir(ResourceType.AccountData.getPath()).list()[0];
    }
}
