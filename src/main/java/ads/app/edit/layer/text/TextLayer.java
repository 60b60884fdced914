/*
 * Renders editable text. refresh resolves a font file and loads a typeface asynchronously,
 * onTypefaceLoaded stores it and posts refreshLayout to the main thread, and draw does nothing
 * until both a typeface and text data exist. Each draw wraps the text with StaticLayout at the
 * stored width, rebuilds bounds, paints a background quad in screen space, and then draws the text
 * under the layer matrix. Width dragging takes two steps: saveStartState snapshots the screen
 * corners that drawBackground last mapped, and onTextWidthChange turns each touch into a new width
 * measured from that snapshot.
 */
package ads.app.edit.layer.text;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.calsalix.ddsz.common.utils.ResourceType;
import com.calsalix.ddsz.edit.view.HandEditView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ThreadUtils;

import ads.core.editor.layer.SelectableLayer;
import ads.editor.layer.LayerData;
import ads.editor.matrix.MatrixUtils;
import ads.editor.matrix.EditResourceManager;
import ads.app.model.text.model.TextLayerData;
import app.main.common.utils.resource.HandResourceUtils;

import java.io.File;
import java.util.Collections;
import java.util.List;

public class TextLayer extends SelectableLayer {

    /**
     * Both constants convert dp to px once, when the class loads. At a density of 3 the minimum
     * text size is 132 px and the padding is 15 px.
     */
    public static final int TEXT_MIN_SIZE = SizeUtils.dp2px(44.0F);
    public static final int PADDING = SizeUtils.dp2px(5.0F);

    public final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * The width of one wide character at the paint's size when the constructor ran.
     * onTextWidthChange never lets the width go below it.
     */
    public final float minWidth;

    /**
     * Screen positions of the first two selection corners. saveStartState copies them, and
     * onTextWidthChange reads them as the fixed edge of the drag.
     */
    public float pointX1;
    public float pointY1;
    public float pointX2;
    public float pointY2;
    /**
     * The text width in layer units when the drag began. Each new width is this value plus the
     * scaled drag distance.
     */
    public float startWidth;

    public Typeface typeface;

    public TextLayer(LayerData config, HandEditView view,
                          EditResourceManager resourceManager) {
        super(config, view, resourceManager);
        if (config.getTextData() != null) {
            // The size never drops below TEXT_MIN_SIZE. Without text data, the paint keeps its
            // default size, and minWidth is measured at that size.
            textPaint.setTextSize(Math.max(TEXT_MIN_SIZE, config.getTextData().getTextSize()));
        }
        // 设置最小宽度的时候，应该为一个汉字的宽度
        minWidth = textPaint.measureText("我");
        paint.setStyle(Paint.Style.FILL);
    }

    private void refreshLayout() {
        // Text data must be non-null here, because the width and height come from it.
        bounds.set(0, 0, config.getTextData().getTextWidth(), config.getTextData().getHeight());
        initPoints();
        if (config.getUserMatrix() == null) {
            int scrollOffset = view.getScrollOffset();
            int parentHeight = view.getParentHeight();
            Log.d(TAG, "onResourceReady: scrollOffset: " + scrollOffset + ", parentHeight: "
                    + parentHeight);
            // Centres the layer horizontally in the view and vertically in the currently scrolled
            // visible area.
            matrix.preTranslate(
                    view.getWidth() / 2f - bounds.centerX(),
                    scrollOffset + parentHeight / 2f - bounds.centerY());
        }
        Log.d(TAG, "onResourceReady: mNeedCopyLayerOffset: "
                + copied);
        if (copied) {
            // 再往右移动一点，方便区分层级;
            float value = MatrixUtils.getScale(matrix);
            matrix.preTranslate(SelectableLayer.defaultSize / value, SelectableLayer.defaultSize / value);
        }
        view.invalidate();
    }

    private void onTypefaceLoaded(Typeface typeface) {
        // A null typeface is ignored, so a failed load leaves any earlier typeface in use.
        if (typeface != null) {
            this.typeface = typeface;
            // Posted so refreshLayout runs on the main thread, whichever thread delivers the
            // typeface.
            ThreadUtils.getMainHandler().post(this::refreshLayout);
        }
    }

    @Nullable
    @Override
    public List<String> getFilePaths() {
        // Returns a font name, not a path; refresh turns it into a file under the fonts folder.
        if (config.getTextData() != null) {
            return Collections.singletonList(config.getTextData().getFontName());
        } else {
            return Collections.singletonList("typeface_default");
        }
    }

    /**
     * Text gets a typeface through refresh instead of bitmaps, so the bitmap list is ignored.
     */
    @Override
    public void onResourceReady(List<Bitmap> list) {
    }

    public final void drawBackground(Canvas canvas) {
        TextLayerData textData = config.getTextData();
        if (textData.getBgColor() != 0) {
            textPaint.setColor(textData.getBgColor());
        } else {
            textPaint.setColor(Color.TRANSPARENT);
        }
        textPaint.setStyle(Paint.Style.FILL);

        // Maps the bounds corners to screen coordinates. That is why the path is drawn before the
        // layer matrix is applied and still follows rotation and scale. saveStartState reads these
        // same points.
        matrix.mapPoints(selectPoints, boundsPoints);

        linePath.reset();
        // The point pairs are joined in the order 0, 1, 3, 2 and then closed back to 0.
        linePath.moveTo(selectPoints[0], selectPoints[1]);
        linePath.lineTo(selectPoints[2], selectPoints[3]);
        linePath.lineTo(selectPoints[6], selectPoints[7]);
        linePath.lineTo(selectPoints[4], selectPoints[5]);
        linePath.close();
        canvas.drawPath(linePath, textPaint);
    }

    @Override
    public void refresh() {
        List<String> paths = getFilePaths();
        Log.d(TAG, "prepare: " + paths);
        String path = "";
        if (paths != null && !paths.isEmpty() && !TextUtils.isEmpty(paths.get(0))) {
            path = paths.get(0);
            // The two sentinel names pass through unchanged. Example: a font name of "a.ttf"
            // becomes ASSETS_DIR/<fonts path>/a.ttf, and an empty name falls back to
            // "typeface_default" below.
            if (!TextUtils.equals("typeface_system", path) && !"typeface_default".equals(path)) {
                path = new File(new File(HandResourceUtils.ASSETS_DIR, ResourceType.Fonts.getPath()), path).getPath();
            }
        }
        if (TextUtils.isEmpty(path)) {
            path = "typeface_default";
        }
        Log.d(TAG, "prepare: " + path);
        // Loading is asynchronous, and onTypefaceLoaded hands the layout work back to the main
        // thread.
        resourceManager.loadTypefaceAsync(path, this::onTypefaceLoaded);
    }

    public void onTextWidthChange(float x, float y) {
        float x1 = pointX1;
        float y1 = pointY1;
        float x2 = pointX2;
        float y2 = pointY2;
        // The three side lengths of the triangle formed by corner 1, corner 2 and the touch point.
        double distance13 = Math.hypot(x2 - x, y2 - y);
        double distance12 = Math.hypot(x1 - x, y1 - y);
        double distance23 = Math.hypot(x1 - x2, y1 - y2);
        double powerDistance13 = distance13 * distance13;
        double powerDistance12 = distance12 * distance12;
        double powerDistance23 = distance23 * distance23;
        // Law of cosines: the angle at point 1 between the edge to point 2 and the line to the
        // touch. If the touch lands on point 1, or points 1 and 2 coincide, the ratio is NaN, and
        // the width below casts to 0.
        double degreeA = Math.toDegrees(Math.acos((powerDistance13 - powerDistance12 - powerDistance23) / (-2 * distance12 * distance23)));
        // degreeB and degreeC are only logged and never feed the new width.
        double degreeB = Math.toDegrees(Math.acos((powerDistance12 - powerDistance13 - powerDistance23) / (-2 * distance13 * distance23)));
        double degreeC = Math.toDegrees(Math.acos((powerDistance23 - powerDistance13 - powerDistance12) / (-2 * distance13 * distance12)));
        Log.d(TAG, "onTextWidthChange: degreeA: " + degreeA + "， degreeB"
                + degreeB + "， degreeC: " + degreeC);
        // distance12·cos(A) projects the touch onto the edge from point 1 to point 2, and the edge
        // length is then subtracted. Example: point 1 (0,0), point 2 (100,0), touch (130,40) gives
        // a projection of 130, so the width grows by 30. A touch short of point 2 gives a negative
        // value and shrinks the width.
        double newTextWidth = distance12 * Math.cos(Math.toRadians(degreeA)) - distance23;
        Log.w(TAG, "onTextWidthChange: " + distance23 + ", " + newTextWidth + ", mMinWidth: " + minWidth);
        // The result is clamped so the box never gets narrower than one character.
        int textWidth = (int) Math.max(newTextWidth / MatrixUtils.getScale(matrix) + startWidth, minWidth);
        // Dividing by the matrix scale turns screen pixels into layer units. A 30 px gain at scale
        // 2 adds 15, so a start width of 200 becomes 215, and the cast drops any fraction.
        config.getTextData().setTextWidth(textWidth);
        view.invalidate();
    }

    /**
     * Reads the screen corners that drawBackground last wrote, so it has to run after a draw. The
     * drag is measured against this snapshot, not the live corners.
     */
    public void saveStartState() {
        pointX1 = selectPoints[0];
        pointY1 = selectPoints[1];
        pointX2 = selectPoints[2];
        pointY2 = selectPoints[3];
        startWidth = config.getTextData().getTextWidth();
    }

    public void updateLayer(TextLayerData textData) {
        // A null argument is ignored and the current text data is kept.
        if (textData != null) {
            config.setTextData(textData);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        TextLayerData textData = config.getTextData();
        if (typeface == null || textData == null) {
            return;
        }
        textPaint.setTypeface(typeface);
        // 计算后动态获取该范围对应所需的高度
        StaticLayout staticLayout = new StaticLayout(textData.getText(), textPaint,
                textData.getTextWidth(), Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
        // The bounds are rebuilt on every draw from the measured layout, so the height follows the
        // wrapped text.
        bounds.set(0, 0, staticLayout.getWidth() + PADDING, staticLayout.getHeight() + PADDING);
        // PADDING is added only to the width and height, and the text is drawn at 0,0, so the
        // padding lies along the right and bottom edges.
        initPoints();
        // The background is drawn first, before setMatrix, because its path is already in screen
        // coordinates. It also leaves textPaint in FILL style with the background color.
        drawBackground(canvas);
        canvas.save();
        canvas.setMatrix(matrix);
        // A text color of 0 leaves the paint with the background color that drawBackground just
        // set.
        if (textData.getTextColor() != 0) {
            textPaint.setColor(textData.getTextColor());
        }
        staticLayout.draw(canvas);
        canvas.restore();
    }

}
