/*
 * Loads one bitmap through getFilePaths and onResourceReady, then draws it under the layer's
 * matrix. The first load sets bounds and the selection points from the bitmap size, places the
 * layer if it has no user matrix, and shifts it if it is a copy. draw renders the bitmap, flipped
 * if configured, and then refreshes the selection corners.
 */
package ads.app.edit.layer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.calsalix.ddsz.edit.view.HandEditView;

import ads.core.editor.layer.SelectableLayer;
import ads.editor.layer.LayerData;
import ads.editor.matrix.MatrixUtils;
import ads.editor.matrix.EditResourceManager;
import app.main.common.utils.resource.HandResourceUtils;

import java.io.File;
import java.util.Collections;
import java.util.List;

/**
 * Sticker and picture layer: one bitmap read from the data root's type folder by its file key.
 */
public class BitmapLayer extends SelectableLayer {

    public Bitmap bitmap;

    public BitmapLayer(LayerData config, HandEditView view, EditResourceManager resourceManager) {
        super(config, view, resourceManager);
    }

    @Nullable
    @Override
    public List<String> getFilePaths() {
        if (TextUtils.isEmpty(config.getFileKey())) return null;
        // Example: a file key of "s.png" gives ASSETS_DIR/<type path>/s.png as the only entry,
        // which onResourceReady reads at index 0.
        return Collections.singletonList(new File(new File(HandResourceUtils.ASSETS_DIR, config.getType().getPath()), config.getFileKey()).getPath());
    }

    @Override
    public void onResourceReady(List<Bitmap> bitmaps) {
        if (bitmaps == null || bitmaps.isEmpty() || bitmaps.get(0) == null) return;
        bitmap = bitmaps.get(0);
        bounds.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        initPoints();
        if (config.getUserMatrix() == null) {
            // A new layer is fitted into half the page width and centred in the visible area.
            float fit = Math.min(1f, view.screenWidth / 2f / Math.max(1, bitmap.getWidth()));
            // Example: a screen width of 1080 and an 800-wide bitmap give a fit of 0.675. A
            // 400-wide bitmap gives 1.35, which is clamped to 1, so small bitmaps are never
            // enlarged. Math.max keeps a zero width from dividing by zero.
            matrix.setScale(fit, fit);
            matrix.postTranslate(view.screenWidth / 2f - bounds.centerX() * fit,
                    view.getScrollOffset() + view.getParentHeight() / 2f - bounds.centerY() * fit);
            config.setUserMatrix(new float[9]);
        }
        if (copied) {
            float value = MatrixUtils.getScale(matrix);
            // preTranslate works in layer units, so dividing by the scale gives a screen offset of
            // defaultSize at any zoom. Clearing copied makes the shift happen only once.
            matrix.preTranslate(SelectableLayer.defaultSize / value, SelectableLayer.defaultSize / value);
            copied = false;
        }
        view.invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        if (bitmap == null || bitmap.isRecycled()) return;
        canvas.save();
        // setMatrix replaces the canvas transform rather than adding to it.
        canvas.setMatrix(matrix);
        if (config.isFlipped()) {
            // Mirroring around the bitmap centre in layer space keeps the flipped image inside the
            // same bounds.
            canvas.scale(-1, 1, bounds.centerX(), bounds.centerY());
        }
        canvas.drawBitmap(bitmap, 0, 0, paint);
        canvas.restore();
        // The outline and handles map bounds through matrix, so hit tests work before any draw.
        matrix.mapPoints(selectPoints, boundsPoints);
    }
}
