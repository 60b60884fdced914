/*
 * Drives the editor's brush, sticker, background, picture and cut-out tools and checks the layers
 * HandEditView holds afterwards, ending with a page that is saved and then reopened from its uuid.
 * With nothing selected, menu position 0 picks a picture, 1 a background, 2 text, 3 a brush, 4 a
 * sticker and 5 a cut-out. Download tests call serve first and then count requests per path.
 */
package com.calsalix.ddsz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.calsalix.ddsz.common.utils.ResourceType;
import com.calsalix.ddsz.edit.fragment.ChooseBackgroundFragment;
import com.calsalix.ddsz.edit.fragment.ChoosePaintFragment;
import com.calsalix.ddsz.edit.fragment.ChooseStickerFragment;
import com.calsalix.ddsz.edit.view.HandEditView;
import com.calsalix.ddsz.editor.CutoutFragment;
import com.calsalix.ddsz.home.fragment.EditFragment;
import com.calsalix.lib_common.base.ModuleActivity;
import com.ddjs.ddsz.R;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;

import ads.app.edit.model.config.PaintConfig;

/** Editor tools: brushes, stickers, backgrounds, pictures, cut-outs. */
@RunWith(RobolectricTestRunner.class)
public class ToolsTest extends ToolScreenTest {

    /**
     * Switches the pager to index without animation, then reaches the page through the
     * RecyclerView that ViewPager2 keeps as its first child; each page's item view is itself a
     * RecyclerView. A page that is not bound yet gives a null holder and a NullPointerException.
     */
    static RecyclerView page(ModuleActivity a, int index) {
        ViewPager2 pager = a.findViewById(R.id.view_pager);
        pager.setCurrentItem(index, false);
        idle();
        RecyclerView inner = (RecyclerView) pager.getChildAt(0);
        return (RecyclerView) inner.findViewHolderForAdapterPosition(index).itemView;
    }

    /**
     * One stroke: press, drag 40 to the right and 30 down, then release.
     */
    static void stroke(android.view.View v, float x, float y) {
        touch(v, MotionEvent.ACTION_DOWN, x, y);
        touch(v, MotionEvent.ACTION_MOVE, x + 40, y + 30);
        touch(v, MotionEvent.ACTION_UP, x + 40, y + 30);
    }

    /**
     * Writes a 200 by 100 solid blue PNG into the app cache.
     */
    static File picture(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bmp = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(f)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /** Answers the gallery picker the way PictureSelector does. */
    void pick(File f) {
        // A picker activity must have been started; then one LocalMedia holding f's path is handed
        // straight to the configured result listener, and posted work is run.
        assertNotNull(org.robolectric.Shadows.shadowOf(ed).getNextStartedActivity());
        LocalMedia media = new LocalMedia();
        media.setPath(f.getPath());
        ArrayList<LocalMedia> result = new ArrayList<>();
        result.add(media);
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(result);
        idle();
    }

    @Test
    public void straightLinePaintSession() {
        HandEditView v = openEditor();
        ModuleActivity p = tool(3, ChoosePaintFragment.class);
        assertEquals(4, ((ViewPager2) p.findViewById(R.id.view_pager)).getAdapter().getItemCount());
        // Page 3, item 0 is the straight line brush; choosing it closes the page and puts the
        // editor in PAINT mode with a pending layer.
        item(page(p, 3), 0, R.id.card_item).performClick();
        idle();
        assertTrue(p.isFinishing());
        assertEquals(HandEditView.EditMode.PAINT, v.touchMode);
        assertEquals(ResourceType.Straight, v.pendingLayer.getType());
        assertEquals(Color.parseColor("#1E88E5"), v.pendingLayer.color);
        ((SeekBar) ed.findViewById(R.id.menu_view).findViewById(R.id.seek_bar)).setProgress(7);
        // Stroke width is PaintConfig.minSize plus the bar's progress, so progress 7 gives minSize
        // + 7.
        assertEquals(PaintConfig.minSize + 7, v.pendingLayer.strokeWidth, 0.01f);
        color(ed.findViewById(R.id.menu_view), R.id.ll_stroke_color, 3);
        assertEquals(Color.parseColor("#FD6454"), v.pendingLayer.color);
        stroke(v, 100, 100);
        stroke(v, 200, 300);
        assertEquals(2, v.pendingLayer.undoStack.size());
        // Three undos with only two strokes: the third finds nothing, leaving 0 undo and 2 redo
        // entries, and one redo brings back one stroke.
        for (int i = 0; i < 3; i++) ed.findViewById(R.id.ll_undo).performClick();
        assertEquals(0, v.pendingLayer.undoStack.size());
        assertEquals(2, v.pendingLayer.redoStack.size());
        ed.findViewById(R.id.ll_redo).performClick();
        assertEquals(1, v.pendingLayer.undoStack.size());
        // Confirm commits only the strokes still on the undo stack, so the layer keeps 1 path, and
        // the editor returns to NONE.
        ed.findViewById(R.id.menu_view).findViewById(R.id.tv_confirm).performClick();
        assertEquals(HandEditView.EditMode.NONE, v.touchMode);
        assertEquals(1, v.layers.size());
        assertEquals(1, v.layers.get(0).getData().getPathData().size());
    }

    /**
     * Taps the second sticker and idles up to 10 times, because a sticker that must be downloaded
     * finishes the page only once the file is stored.
     */
    ModuleActivity pickSticker() {
        ModuleActivity s = tool(4, ChooseStickerFragment.class);
        item(s.findViewById(R.id.recycler_view_right), 1, R.id.iv_img).performClick();
        for (int i = 0; i < 10 && !s.isFinishing(); i++) idle();
        return s;
    }

    @Test
    public void missingStickerIsDownloadedThenShown() throws Exception {
        serve();
        HandEditView v = openEditor();
        assertTrue(pickSticker().isFinishing());
        assertTrue(fetches("/sticker/s1.png") > 0);
        assertEquals(ResourceType.Sticker, v.layers.get(0).getType());
        assertEquals("s1", v.layers.get(0).getData().getFileKey());
    }

    @Test
    public void stickerInTheFolderIsNotDownloadedAgain() throws Exception {
        serve();
        dir("sticker").mkdirs();
        // A file already saved as "s1" means no request is made for /sticker/s1.png.
        Files.copy(Paths.get("src/main/assets/tapes/tapes_1.png"), new File(dir("sticker"), "s1").toPath());
        HandEditView v = openEditor();
        assertTrue(pickSticker().isFinishing());
        assertEquals(0, fetches("/sticker/s1.png"));
        assertEquals("s1", v.layers.get(0).getData().getFileKey());
    }

    ModuleActivity pickBackground(int page, int pos) {
        ModuleActivity b = tool(1, ChooseBackgroundFragment.class);
        item(page(b, page), pos, R.id.card_item).performClick();
        for (int i = 0; i < 10 && !b.isFinishing(); i++) idle();
        return b;
    }

    @Test
    public void backgroundColourFillsAtOnce() {
        HandEditView v = openEditor();
        assertTrue(pickBackground(1, 0).isFinishing());
        // Colours on page 1 apply without any download.
        assertEquals("#FDD0D0", v.backgroundLayer.getData().getBgData().getPreview());
    }

    /**
     * An image background comes as head, foot and repeat files; all three are fetched into the bg
     * folder and named in the background data.
     */
    @Test
    public void missingBackgroundImageIsDownloadedAsAGroup() throws Exception {
        serve();
        HandEditView v = openEditor();
        assertTrue(pickBackground(0, 0).isFinishing());
        assertTrue(new File(dir("bg"), "grid_repeat.png").length() > 0);
        assertEquals("grid_head.png", v.backgroundLayer.getData().getBgData().getHead());
        assertEquals("grid_foot.png", v.backgroundLayer.getData().getBgData().getFoot());
    }

    @Test
    public void backgroundImageInTheFolderIsNotDownloadedAgain() throws Exception {
        serve();
        dir("bg").mkdirs();
        for (String n : new String[]{"grid_head.png", "grid_foot.png", "grid_repeat.png"}) {
            Files.copy(Paths.get("src/main/assets/tapes/tapes_1.png"), new File(dir("bg"), n).toPath());
        }
        HandEditView v = openEditor();
        assertTrue(pickBackground(0, 0).isFinishing());
        // With all three files present, neither the head nor the repeat file is fetched.
        assertEquals(0, fetches("/bg/grid_head.png") + fetches("/bg/grid_repeat.png"));
        assertEquals("grid_repeat.png", v.backgroundLayer.getData().getBgData().getRepeat());
    }

    @Test
    public void pictureIsCopiedAndShown() throws Exception {
        HandEditView v = openEditor();
        menuItem(0);
        pick(picture("photo.png"));
        // The picked file is copied into the image folder under its own name.
        assertTrue(new File(dir("image"), "photo.png").exists());
        assertEquals(ResourceType.Image, v.layers.get(0).getType());
        assertEquals("photo.png", v.layers.get(0).getData().getFileKey());
    }

    /**
     * Position 5 goes through the gallery first and then opens the cut-out page.
     */
    ModuleActivity cutout(File f) {
        menuItem(5);
        pick(f);
        return next(ed, CutoutFragment.class);
    }

    @Test
    public void cutoutTracesUndoesAndSaves() throws Exception {
        HandEditView v = openEditor();
        ModuleActivity c = cutout(picture("cat.png"));
        com.calsalix.ddsz.editor.CutoutOriginal trace = c.findViewById(R.id.cutout_original);
        // Two outlines, the second offset by 20 pixels; each is a down, two moves and an up, and
        // each adds one entry to the trace data.
        for (int k = 0; k < 2; k++) {
            float o = 10 + k * 20;
            touch(trace, MotionEvent.ACTION_DOWN, o, o);
            touch(trace, MotionEvent.ACTION_MOVE, o + 60, o);
            touch(trace, MotionEvent.ACTION_MOVE, o + 60, o + 40);
            touch(trace, MotionEvent.ACTION_UP, o, o + 40);
        }
        c.findViewById(R.id.ll_undo).performClick();
        assertEquals(1, trace.getData().size());
        c.findViewById(R.id.ll_redo).performClick();
        assertEquals(2, trace.getData().size());
        // Holding preview shows the cut result and hides the original; releasing shows the
        // original again.
        touch(c.findViewById(R.id.ll_preview), MotionEvent.ACTION_DOWN, 1, 1);   // hold to preview
        assertEquals(android.view.View.VISIBLE, c.findViewById(R.id.cutout_preview).getVisibility());
        assertEquals(android.view.View.INVISIBLE, c.findViewById(R.id.iv_content).getVisibility());
        touch(c.findViewById(R.id.ll_preview), MotionEvent.ACTION_UP, 1, 1);
        assertEquals(android.view.View.VISIBLE, c.findViewById(R.id.iv_content).getVisibility());
        c.findViewById(R.id.ll_restore).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertEquals(2, trace.getData().size());
        c.findViewById(R.id.ll_save).performClick();
        for (int i = 0; i < 10 && !c.isFinishing(); i++) idle();
        assertTrue(c.isFinishing());
        // Saving with traces stores a new image, whose key starts with "cutout_", in the image
        // folder and uses it as the layer's file.
        String key = v.layers.get(0).getData().getFileKey();
        assertTrue(key, key.startsWith("cutout_"));
        assertTrue(new File(dir("image"), key).exists());
    }

    @Test
    public void cutoutRedoAfterANewStrokeBringsNothingBack() throws Exception {
        openEditor();
        ModuleActivity c = cutout(picture("cat.png"));
        com.calsalix.ddsz.editor.CutoutOriginal trace = c.findViewById(R.id.cutout_original);
        stroke(trace, 10, 10);
        c.findViewById(R.id.ll_undo).performClick();
        stroke(trace, 50, 50);
        c.findViewById(R.id.ll_redo).performClick();
        // A new stroke after an undo empties the redo stack, so redo leaves one trace.
        assertEquals(1, trace.getData().size());
    }

    @Test
    public void cutoutWithNoTraceKeepsThePicture() throws Exception {
        HandEditView v = openEditor();
        ModuleActivity c = cutout(picture("dog.png"));
        c.findViewById(R.id.ll_save).performClick();
        idle();
        assertTrue(c.isFinishing());
        // Without a trace, the layer keeps the original picture's file key.
        assertEquals("dog.png", v.layers.get(0).getData().getFileKey());
    }

    @Test
    public void savedPageReopensWithEveryKindOfLayer() throws Exception {
        HandEditView v = openEditor();
        menuItem(0);
        pick(picture("photo.png"));
        // Clearing the selection after each layer keeps the menu on its add tools, so positions 2
        // and 3 still open text and brushes.
        v.setCurrentLayer(null);
        ModuleActivity t = tool(2, com.calsalix.ddsz.home.fragment.EditTextFragment.class);
        ((android.widget.EditText) t.findViewById(R.id.et_content)).setText("字");
        // The background strip has one extra swatch ahead of the text strip: text swatch 2 and
        // background swatch 4 give black and #FD6454, while in TextToolTest text swatch 3 gives
        // #FD6454 and background swatch 3 gives black.
        color(t.getWindow().getDecorView(), R.id.ll_font_color, 2);
        color(t.getWindow().getDecorView(), R.id.ll_font_bg_color, 4);
        t.findViewById(R.id.ll_font_type).performClick();
        next(t, com.calsalix.ddsz.edit.fragment.ChooseFontFragment.class).findViewById(R.id.iv_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();   // 系统字体
        idle();
        t.findViewById(R.id.tv_confirm).performClick();
        idle();
        v.setCurrentLayer(null);
        ModuleActivity p = tool(3, ChoosePaintFragment.class);
        item(page(p, 3), 0, R.id.card_item).performClick();
        idle();
        stroke(v, 50, 400);
        ed.findViewById(R.id.menu_view).findViewById(R.id.tv_confirm).performClick();
        v.setCurrentLayer(null);
        // Background page 1, item 2 gives the "#EDFDD0" preview checked after reopening.
        pickBackground(1, 2);
        String uuid = savePage("全部");

        // Reopens the editor with the saved uuid under "edit_uuid"; the layers must come back in
        // the order they were added, with the background kept apart from them.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModuleActivity.class);
        intent.putExtra("module_name", EditFragment.class.getName());
        intent.putExtra("edit_uuid", uuid);
        HandEditView again = start(ModuleActivity.class, intent).findViewById(R.id.hand_edit_view);
        assertEquals(3, again.layers.size());
        assertEquals(ResourceType.Image, again.layers.get(0).getType());
        ads.app.model.text.model.TextLayerData text = again.layers.get(1).getData().getTextData();
        assertEquals("字", text.getText());
        assertEquals(Color.BLACK, text.getTextColor());
        assertEquals(Color.parseColor("#FD6454"), text.getBgColor());
        assertEquals("typeface_system", text.getFontName());
        assertEquals(ResourceType.Straight, again.layers.get(2).getType());
        assertEquals(1, again.layers.get(2).getData().getPathData().size());
        assertEquals("#EDFDD0", again.backgroundLayer.getData().getBgData().getPreview());
        assertFalse(again.layers.get(1).getData().getTextData().getTextWidth() == 0);
    }
}
