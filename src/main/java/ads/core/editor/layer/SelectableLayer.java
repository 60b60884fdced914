/*
 * Base class for a transformable layer on a HandEditView. A single Matrix maps the layer's local
 * bounds into view coordinates, and the move, scale and rotate calls edit it in place and then
 * invalidate the view. refresh loads the bitmaps for getFilePaths through EditResourceManager and
 * hands them to onResourceReady via the main thread handler. bounds must be filled and initPoints
 * called before drawing or hit testing, because the outline and handle squares are cached from it.
 * drawControls draws a dashed outline and four corner handles, and while drawing the handles it
 * records the view-space squares that the handle hit tests read.
 */
package ads.core.editor.layer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.text.TextUtils;
import android.util.Log;

import com.ddjs.ddsz.R;
import com.calsalix.ddsz.common.utils.ResourceType;
import com.calsalix.ddsz.edit.view.HandEditView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ThreadUtils;

import ads.editor.layer.LayerData;
import ads.editor.matrix.MatrixUtils;
import ads.editor.matrix.EditResourceManager;
import ads.utils.ScaleUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class SelectableLayer {
    /**
     * Log tag built from the runtime subclass name, so each concrete layer logs under its own tag.
     */
    public final String TAG = "Layer==" + getClass().getSimpleName();

    /**
     * Shared by every layer. It is set once, on the first construction that finds it 0, and scales
     * matrix translation between stored LayerData and view pixels in both the constructor and
     * getData.
     */
    public static int sScale;

    public static int defaultSize = SizeUtils.dp2px(20);

    /**
     * handleRadius is the drawn width of each corner bitmap. largeHandleSize is the side of the
     * square touch area centred on each corner.
     */
    public final int handleRadius = SizeUtils.dp2px(19);
    public final int largeHandleSize = SizeUtils.dp2px(40);
    /**
     * strokeWidth draws the outline while the layer is tilted off an axis. selectedStrokeWidth is
     * used when the layer is within about a degree of a multiple of 90.
     */
    public final int strokeWidth = SizeUtils.dp2px(2);
    public final int selectedStrokeWidth = SizeUtils.dp2px(3);
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final DashPathEffect dashEffect;
    public final Path linePath = new Path();

    /**
     * Maps layer-local coordinates (bounds, boundsPoints and the handle squares) to view
     * coordinates. Every move, scale and rotate call edits it in place.
     */
    public final Matrix matrix = new Matrix();
    public final RectF bounds = new RectF();
    public boolean isSelected = false;

    /**
     * Five points stored as x,y pairs: top-left, top-right, bottom-left, bottom-right, then
     * centre, in local coordinates. selectPoints holds the same five after mapping through matrix.
     */
    public final float[] boundsPoints = new float[10];
    public final float[] selectPoints = new float[10];

    /**
     * Each handle has four parts. The HandlePoints array is a local square in the same corner
     * order as boundsPoints. The TouchPoints array is its view-space copy for hit tests, refreshed
     * only by drawHandles. There is also a scratch matrix and a bitmap.
     */
    public final float[] deleteHandlePoints = new float[8];
    public final float[] deleteTouchPoints = new float[8];
    public final Matrix deleteMatrix = new Matrix();
    public final Bitmap deleteBitmap;

    public final float[] copyHandlePoints = new float[8];
    public final float[] copyTouchPoints = new float[8];
    public final Matrix copyMatrix = new Matrix();
    public final Bitmap copyBitmap;

    public final float[] rotateHandlePoints = new float[8];
    public final float[] rotateTouchPoints = new float[8];
    public final Matrix rotateMatrix = new Matrix();
    public final Bitmap rotateBitmap;

    public final float[] scaleHandlePoints = new float[8];
    public final float[] scaleTouchPoints = new float[8];
    public final Matrix scaleMatrix = new Matrix();
    public final Bitmap scaleBitmap;

    public final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public LayerData config;
    public HandEditView view;
    public Context context;
    public final EditResourceManager resourceManager;
    public boolean copied;

    public RotateListener rotateListener;

    /**
     * Scratch objects reused by every hitTest call; their content only matters during that call.
     */
    public final RectF tempBounds = new RectF();
    public final Path hitPath = new Path();
    public final Region hitRegion = new Region();

    public SelectableLayer(LayerData config,
                           HandEditView view,
                           EditResourceManager resourceManager) {
        this.config = config;
        this.view = view;
        this.context = view.getContext();
        this.resourceManager = resourceManager;

        // Handle bitmaps are fetched once by key and may be null; drawHandles and initPoints check
        // them before use.
        deleteBitmap = resourceManager.getBitmap("option_delete");

        rotateBitmap = resourceManager.getBitmap("option_rotation");

        // Text layers get a different top-right handle image; the handle is placed and sized the
        // same way either way.
        if (config.getType() == ResourceType.Fonts) {
            scaleBitmap = resourceManager.getBitmap("option_text_width");
        } else {
            scaleBitmap = resourceManager.getBitmap("option_image");
        }

        copyBitmap = resourceManager.getBitmap("option_copy");

        // Filled lazily by the first layer constructed while it is still 0; later layers reuse the
        // static value.
        if (sScale == 0) {
            sScale = ScaleUtils.getScale();
            ScaleUtils.init();
        }

        // Stored matrices keep their translation divided by sScale. Indexes 2 and 5 of the 3x3
        // values are the x and y translation, so multiplying restores view pixels: a stored 40
        // with sScale 3 becomes 120.
        if (config.getUserMatrix() != null) {
            float[] value = config.getUserMatrix();
            value[2] *= sScale;
            value[5] *= sScale;

            matrix.setValues(value);
        }

        // Dashes and gaps are 6 dp each, starting at phase 0. This must be assigned before
        // initPaint, which attaches it to outlinePaint.
        dashEffect = new DashPathEffect(new float[]{SizeUtils.dp2px(6), SizeUtils.dp2px(6)}, 0);
        initPaint();
    }

    /**
     * 加到显示的列表中
     *
     * @param bitmaps
     */
    private void postBitmaps(List<Bitmap> bitmaps) {
        onResourceReady(bitmaps);
    }

    /**
     * Load callback for one non-empty path. The list and the counter are shared by every callback
     * of the same refresh call.
     */
    private void onBitmapLoaded(String path, List<Bitmap> bitmaps, AtomicInteger index, int size, Bitmap bitmap) {
        Log.d(TAG, "prepare: path: " + path + ", bitmap: " + bitmap);

        bitmaps.add(bitmap);

        // Bitmaps are added in callback order, not path order. postBitmaps is posted to the main
        // thread only when the counter reaches the count of non-empty paths.
        int now = index.incrementAndGet();
        Log.d(TAG, "prepare: 当前已经获取的数量: " + now);

        if (now == size) {
            ThreadUtils.getMainHandler().post(() -> postBitmaps(bitmaps));
        }
    }

    /**
     * 去加载Bitmap
     */
    public void refresh() {
        List<String> paths = getFilePaths();
        // With no paths at all, onResourceReady gets null at once, on the calling thread, with
        // nothing posted.
        if (paths == null || paths.isEmpty()) {
            onResourceReady(null);
            return;
        }

        // Counts the entries the loop below actually loads: ["a", "", null, "b"] gives 4 - 1 - 1 =
        // 2. If every entry is empty, size is 0, no load starts and onResourceReady is not called.
        int size = paths.size() - Collections.frequency(paths, "") - Collections.frequency(paths, null);
        // A fresh counter and list per call keep a second refresh from mixing its bitmaps or count
        // with an earlier one still loading.
        AtomicInteger index = new AtomicInteger();
        List<Bitmap> bitmaps = new ArrayList<>();

        for (String path : paths) {
            if (TextUtils.isEmpty(path)) {
                continue;
            }

            resourceManager.loadBitmapAsync(path, bitmap -> onBitmapLoaded(path, bitmaps, index, size, bitmap));
        }
    }

    /**
     * May return null or an empty list; refresh treats both as having no resources.
     */
    public abstract List<String> getFilePaths();

    /**
     * Receives null when there were no paths. Otherwise it receives the loaded bitmaps in
     * completion order, delivered through the main thread handler.
     */
    public abstract void onResourceReady(List<Bitmap> bitmaps);

    public abstract void draw(Canvas canvas);

    /**
     * 绘制外框四个角的按钮
     *
     * @param canvas
     */
    public final void drawHandles(Canvas canvas) {

        // All four bitmaps are needed. If any is missing or recycled, nothing is drawn and the
        // touch squares keep their previous values, so the handle hit tests read old or zero
        // positions.
        if (deleteBitmap == null || deleteBitmap.isRecycled()) return;
        if (rotateBitmap == null || rotateBitmap.isRecycled()) return;
        if (scaleBitmap == null || scaleBitmap.isRecycled()) return;
        if (copyBitmap == null || copyBitmap.isRecycled()) return;

        // The value from MatrixUtils.getScale is undone with preScale(1/scale) about each corner. The
        // corner stays fixed, and everything drawn through the handle matrix is divided by that
        // factor. With scale 2, a handle comes out half the size that matrix alone would give.
        float scale = MatrixUtils.getScale(matrix);

        /**
         * 左上角，删除按钮
         */
        outlinePaint.setStyle(Paint.Style.STROKE);
        // The touch square is mapped after the 1/scale step but before the bitmap sizing below.
        // The hit area therefore follows the corner at the undone scale and does not depend on the
        // bitmap's pixel size.
        deleteMatrix.set(matrix);
        deleteMatrix.preScale(1.0f / scale, 1.0f / scale, bounds.left, bounds.top);
        deleteMatrix.mapPoints(deleteTouchPoints, deleteHandlePoints);

        // Fits the bitmap to handleRadius pixels wide; handleRadius 57 with a 114-pixel-wide
        // bitmap gives s = 0.5.
        float s = handleRadius * 1.0f / deleteBitmap.getWidth();
        deleteMatrix.preScale(s, s, bounds.left, bounds.top);
        // drawBitmap puts the bitmap's top-left at the corner; shifting by half its size first
        // centres it on the corner instead.
        deleteMatrix.preTranslate(-deleteBitmap.getWidth() / 2.0f, -deleteBitmap.getHeight() / 2.0f);

        canvas.save();
        // setMatrix replaces the canvas matrix rather than concatenating, so the handle matrix is
        // absolute. save and restore bring back the previous matrix for the next handle.
        canvas.setMatrix(deleteMatrix);
        canvas.drawBitmap(deleteBitmap, bounds.left, bounds.top, outlinePaint);
        canvas.restore();

        /**
         * 左下角，复制按钮
         */
        copyMatrix.set(matrix);
        // Same steps as the delete handle, pivoting on the bottom-left corner.
        copyMatrix.preScale(1.0f / scale, 1.0f / scale, bounds.left, bounds.bottom);
        copyMatrix.mapPoints(copyTouchPoints, copyHandlePoints);

        s = handleRadius * 1.0f / copyBitmap.getWidth();
        copyMatrix.preScale(s, s, bounds.left, bounds.bottom);
        copyMatrix.preTranslate(-copyBitmap.getWidth() / 2.0f, -copyBitmap.getHeight() / 2.0f);

        canvas.save();
        canvas.setMatrix(copyMatrix);
        canvas.drawBitmap(copyBitmap, bounds.left, bounds.bottom, outlinePaint);
        canvas.restore();

        /**
         * 右下角，旋转按钮
         */
        rotateMatrix.set(matrix);
        rotateMatrix.preScale(1.0f / scale, 1.0f / scale, bounds.right, bounds.bottom);
        rotateMatrix.mapPoints(rotateTouchPoints, rotateHandlePoints);

        s = handleRadius * 1.0f / rotateBitmap.getWidth();
        rotateMatrix.preScale(s, s, bounds.right, bounds.bottom);
        rotateMatrix.preTranslate(-rotateBitmap.getWidth() / 2.0f, -rotateBitmap.getHeight() / 2.0f);

        canvas.save();
        canvas.setMatrix(rotateMatrix);
        canvas.drawBitmap(rotateBitmap, bounds.right, bounds.bottom, outlinePaint);
        canvas.restore();

        /**
         * 右上角按钮
         */
        scaleMatrix.set(matrix);
        // Same steps again about the top-right corner. Only the bitmap chosen in the constructor
        // differs between text layers and other layers.
        scaleMatrix.preScale(1.0f / scale, 1.0f / scale, bounds.right, bounds.top);
        scaleMatrix.mapPoints(scaleTouchPoints, scaleHandlePoints);

        s = handleRadius * 1.0f / scaleBitmap.getWidth();
        scaleMatrix.preScale(s, s, bounds.right, bounds.top);
        scaleMatrix.preTranslate(-scaleBitmap.getWidth() / 2.0f, -scaleBitmap.getHeight() / 2.0f);

        canvas.save();
        canvas.setMatrix(scaleMatrix);
        canvas.drawBitmap(scaleBitmap, bounds.right, bounds.top, outlinePaint);
        canvas.restore();
    }

    /**
     * 初始化画笔，显示一个外框，四个角摆放一些按钮
     */
    public final void initPaint() {
        // Colour, dash and base width are set once here; drawOutline afterwards only switches the
        // stroke width and style.
        outlinePaint.setStrokeWidth(strokeWidth);
        outlinePaint.setColor(app.core.base.ResUtils.INSTANCE.getColor(R.color.primary_color));
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setPathEffect(dashEffect);
    }

    /**
     * 控件平移
     *
     * @param x 水平距离差
     * @param y 垂直距离差
     */
    public void moveLayer(float x, float y) {
        Log.d(TAG, "translate: x: " + x + ", " + y);

        // A jump of 100 px or more on either axis is dropped entirely, not clamped: (30, 120) is
        // ignored while (30, 99) moves the layer.
        if (Math.abs(x) < 100 && Math.abs(y) < 100) {
            // postTranslate applies the delta in view pixels, after the existing rotation and
            // scale.
            matrix.postTranslate(x, y);
            view.invalidate();
        }

    }

    /**
     * 平移缩放，缩放比例，x，y轴的缩放点
     *
     * @param scale 缩放数值
     * @param x     x轴
     * @param y     y轴
     */
    public void scaleLayer(float scale, float x, float y) {
        // Multiplies the current scale about a view-space point, with no lower or upper limit. For
        // example, 1.1 grows the layer by 10% around (x, y).
        matrix.postScale(scale, scale, x, y);
        view.invalidate();
    }

    /**
     * 点击选择
     *
     * @param x x轴
     * @param y y轴
     * @return
     */
    public boolean contains(int x, int y) {
        // Recomputes selectPoints from the current matrix first, which also brings getCenter up to
        // date.
        matrix.mapPoints(selectPoints, boundsPoints);
        boolean result = hitTest(selectPoints, x, y);
        Log.i(TAG, "isTouchInSelect: result: " + result + ", " + matrix + ", " + Arrays.toString(selectPoints));
        return result;
    }

    /**
     * 画轮廓
     *
     * @param canvas
     */
    public final void drawOutline(Canvas canvas) {
        outlinePaint.setStyle(Paint.Style.STROKE);
        matrix.mapPoints(selectPoints, boundsPoints);
        linePath.reset();
        // The corners are joined in the order TL, TR, BR, BL. boundsPoints stores bottom-left
        // before bottom-right, so indexes 6,7 come before 4,5 to trace the edge instead of
        // crossing it.
        linePath.moveTo(selectPoints[0], selectPoints[1]);
        linePath.lineTo(selectPoints[2], selectPoints[3]);
        linePath.lineTo(selectPoints[6], selectPoints[7]);
        linePath.lineTo(selectPoints[4], selectPoints[5]);
        linePath.close();

        // 旋转角度（单位：度）对 90 取余
        int rotationDegrees = Math.abs((int) MatrixUtils.getRotation(matrix)) % 90;
        // The int cast truncates. -89.5 becomes 89 and 1.9 becomes 1, and both draw with
        // selectedStrokeWidth; 45.7 becomes 45 and uses the thinner strokeWidth.
        boolean shouldSetStrokeWidth = rotationDegrees > 1 && rotationDegrees < 89;
        if (shouldSetStrokeWidth) {
            outlinePaint.setStrokeWidth(strokeWidth);
        } else {
            outlinePaint.setStrokeWidth(selectedStrokeWidth);
        }
        canvas.drawPath(linePath, outlinePaint);
    }

    /**
     * 获取资源类型
     *
     * @return
     */
    public ResourceType getType() {
        return config.getType();
    }

    /**
     * 是否点击了那个叉
     *
     * @param x x轴
     * @param y y轴
     * @return
     */
    public boolean isDeleteHit(int x, int y) {
        // Uses the square mapped by the last drawHandles call, not the current matrix.
        boolean result = hitTest(deleteTouchPoints, x, y);
        Log.i(TAG, "isTouchInDelete: result: " + result);
        return result;
    }

    /**
     * 获取旋转度数
     *
     * @return
     */
    public float getRotation() {
        return MatrixUtils.getRotation(matrix);
    }

    /**
     * 控件旋转回调
     */
    public interface RotateListener {
        /**
         * Receives the total rotation after the change, not the delta.
         */
        void onRotate(float rotation);
    }

    /**
     * 点击反转
     */
    public void mirror() {
        // Only the config flag changes; the matrix is left untouched and a redraw is requested.
        config.setFlipped(!config.isFlipped());
        view.invalidate();
    }

    /**
     * 是否点击了旋转按钮
     *
     * @param x x轴
     * @param y y轴
     * @return
     */
    public boolean isTouchInRotate(int x, int y) {
        return hitTest(rotateTouchPoints, x, y);
    }

    /**
     * 设置旋转度数
     *
     * @param degrees 旋转度数
     * @param pivotX  轴心点X轴
     * @param pivotY  轴心点Y轴
     */
    public void rotateTo(float degrees, float pivotX, float pivotY) {
        // postRotate adds degrees to the current angle about a view-space pivot; the listener then
        // gets the resulting total.
        matrix.postRotate(degrees, pivotX, pivotY);
        view.invalidate();
        if (rotateListener != null) {
            rotateListener.onRotate(MatrixUtils.getRotation(matrix));
        }
    }

    /**
     * 是否点击了缩放按钮
     *
     * @param x x轴
     * @param y y轴
     * @return
     */
    public boolean isTouchInScale(int x, int y) {
        return hitTest(scaleTouchPoints, x, y);
    }

    /**
     * 是否点击了复制按钮
     *
     * @param x x轴
     * @param y y轴
     * @return
     */
    public boolean isTouchInCopy(int x, int y) {
        boolean result = hitTest(copyTouchPoints, x, y);
        Log.i(TAG, "isTouchInCopy: result: " + result);
        return result;
    }

    /**
     * 获取配置文件
     *
     * @return
     */
    public LayerData getData() {
        // Copies the matrix into a new array and divides its translation by sScale, the reverse of
        // the constructor: 120 with sScale 3 is stored as 40. The layer's own config is updated
        // and returned.
        float[] value = new float[9];
        matrix.getValues(value);
        value[2] /= sScale;
        value[5] /= sScale;
        config.setUserMatrix(value);

        return config;
    }

    /**
     * 初始化几个面的数据
     */
    public void initPoints() {
        Log.w(TAG, "initPoints: 初始化点数据！");

        // Must run after bounds is set, and again whenever bounds changes, since the outline and
        // hit-test points are cached here.
        boundsPoints[0] = bounds.left;
        boundsPoints[1] = bounds.top;

        boundsPoints[2] = bounds.right;
        boundsPoints[3] = bounds.top;

        boundsPoints[4] = bounds.left;
        boundsPoints[5] = bounds.bottom;

        boundsPoints[6] = bounds.right;
        boundsPoints[7] = bounds.bottom;

        boundsPoints[8] = bounds.centerX();
        boundsPoints[9] = bounds.centerY();

        // Only the delete and rotate bitmaps are checked; when either is null, all four handle
        // squares keep their previous values.
        if (deleteBitmap == null || rotateBitmap == null) {
            return;
        }
        Log.d(TAG, "onResourceReady: delete width: " + deleteBitmap.getWidth() + ", height: " + deleteBitmap.getHeight());
        /**
         * 左上角，删除按钮
         */
        deleteHandlePoints[0] = bounds.left - largeHandleSize / 2.0f;
        deleteHandlePoints[1] = bounds.top - largeHandleSize / 2.0f;

        deleteHandlePoints[2] = bounds.left + largeHandleSize / 2.0f;
        deleteHandlePoints[3] = bounds.top - largeHandleSize / 2.0f;

        deleteHandlePoints[4] = bounds.left - largeHandleSize / 2.0f;
        deleteHandlePoints[5] = bounds.top + largeHandleSize / 2.0f;

        deleteHandlePoints[6] = bounds.left + largeHandleSize / 2.0f;
        deleteHandlePoints[7] = bounds.top + largeHandleSize / 2.0f;

        /**
         * 左下角，复制按钮
         */
        copyHandlePoints[0] = bounds.left - largeHandleSize / 2.0f;
        copyHandlePoints[1] = bounds.bottom - largeHandleSize / 2.0f;

        copyHandlePoints[2] = bounds.left + largeHandleSize / 2.0f;
        copyHandlePoints[3] = bounds.bottom - largeHandleSize / 2.0f;

        copyHandlePoints[4] = bounds.left - largeHandleSize / 2.0f;
        copyHandlePoints[5] = bounds.bottom + largeHandleSize / 2.0f;

        copyHandlePoints[6] = bounds.left + largeHandleSize / 2.0f;
        copyHandlePoints[7] = bounds.bottom + largeHandleSize / 2.0f;

        /**
         * 右下角，旋转按钮
         */
        rotateHandlePoints[0] = bounds.right - largeHandleSize / 2.0f;
        rotateHandlePoints[1] = bounds.bottom - largeHandleSize / 2.0f;

        rotateHandlePoints[2] = bounds.right + largeHandleSize / 2.0f;
        rotateHandlePoints[3] = bounds.bottom - largeHandleSize / 2.0f;

        rotateHandlePoints[4] = bounds.right - largeHandleSize / 2.0f;
        rotateHandlePoints[5] = bounds.bottom + largeHandleSize / 2.0f;

        rotateHandlePoints[6] = bounds.right + largeHandleSize / 2.0f;
        rotateHandlePoints[7] = bounds.bottom + largeHandleSize / 2.0f;

        /**
         * 右上角按钮
         */
        scaleHandlePoints[0] = bounds.right - largeHandleSize / 2.0f;
        scaleHandlePoints[1] = bounds.top - largeHandleSize / 2.0f;

        scaleHandlePoints[2] = bounds.right + largeHandleSize / 2.0f;
        scaleHandlePoints[3] = bounds.top - largeHandleSize / 2.0f;

        scaleHandlePoints[4] = bounds.right - largeHandleSize / 2.0f;
        scaleHandlePoints[5] = bounds.top + largeHandleSize / 2.0f;

        scaleHandlePoints[6] = bounds.right + largeHandleSize / 2.0f;
        scaleHandlePoints[7] = bounds.top + largeHandleSize / 2.0f;
    }

    /**
     * 设置旋转把手的监听回调
     *
     * @param listener 监听器
     */
    public void setSelected(RotateListener listener) {
        // Selection is tied to the listener: passing null deselects the layer and drops the
        // listener.
        this.rotateListener = listener;
        isSelected = listener != null;
    }

    /**
     * 获取中心点
     *
     * @return 返回中心点的坐标信息
     */
    public float[] getCenter() {
        // selectPoints refresh only in drawOutline and contains. The centre is therefore
        // from the last draw or selection test.
        return new float[]{selectPoints[8], selectPoints[9]};
    }

    /**
     * 旋转到指定度数
     *
     * @param rotation 旋转度数
     */
    public void setRotation(float rotation) {
        // Applies preRotate(old) and then preRotate(-rotation) about the local bounds centre, so
        // the pivot is the layer's own centre whatever its translation. Equal angles, compared
        // exactly, change nothing, yet the listener still fires.
        float old = MatrixUtils.getRotation(matrix);
        if (old != rotation) {
            if (old != 0) {
                matrix.preRotate(old, bounds.centerX(), bounds.centerY());
            }
            matrix.preRotate(-rotation, bounds.centerX(), bounds.centerY());
            view.invalidate();
        }
        if (rotateListener != null) {
            rotateListener.onRotate(MatrixUtils.getRotation(matrix));
        }
    }

    /**
     * 判断点是否落在四个点围成的区域内
     */
    public final boolean hitTest(float[] points, int x, int y) {
        hitPath.reset();
        // Vertices follow TL, TR, BR, BL from the shared point layout, so the quad is traced
        // around its edge.
        hitPath.moveTo(points[0], points[1]);
        hitPath.lineTo(points[2], points[3]);
        hitPath.lineTo(points[6], points[7]);
        hitPath.lineTo(points[4], points[5]);
        hitPath.close();

        hitPath.computeBounds(tempBounds, true);
        // Region.setPath needs a clip region, and the path's bounds, truncated to ints, serve as
        // that clip. A fraction of a pixel at the edges may therefore fall outside the hit area.
        hitRegion.setPath(hitPath, new Region((int) tempBounds.left, (int) tempBounds.top, (int) tempBounds.right, (int) tempBounds.bottom));
        return hitRegion.contains(x, y);
    }

    public void drawControls(Canvas canvas) {
        // The outline is drawn first, so the handle bitmaps paint over its corners.
        drawOutline(canvas);
        drawHandles(canvas);
    }
}
