/*
 * A drawable editor layer that turns touch input into strokes and renders them in one of four
 * styles picked by the layer's resource type: bitmaps stamped along a path (Hand), one bitmap
 * tiled between two points (Tapes), a straight line that can be dashed (Straight), or a free-hand
 * polyline (Line). Strokes start and grow in onTouch. undoStack holds the strokes that are drawn,
 * redoStack holds undone ones, and an optional listener hears both counts after each change. init
 * builds strokes from the saved layer data, and getData writes them back. Bitmaps arrive later
 * through onResourceReady, which also recomputes bounds and redraws; Hand and Tapes draw nothing
 * until bitmap 0 exists.
 */
package ads.core.editor.layer.impl;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.calsalix.ddsz.common.utils.ResourceType;
import com.calsalix.ddsz.edit.view.HandEditView;

import com.blankj.utilcode.util.SizeUtils;

import ads.core.brush.path.model.PathLayerData;
import ads.core.editor.layer.SelectableLayer;
import ads.editor.layer.LayerData;
import ads.editor.matrix.MatrixUtils;
import ads.editor.matrix.EditResourceManager;
import app.main.common.utils.resource.HandResourceUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PaintLayer extends SelectableLayer {
    /**
     * Stamp or tape size for Hand and Tapes strokes when no width is chosen; the draw methods also
     * fall back to it when a stroke's itemSize is 0.
     */
    public static final int DEFAULT_ITEM_SIZE = SizeUtils.dp2px(20.0F); // 默认大小
    public static final int DP_5 = SizeUtils.dp2px(5.0F);
    public static final int DP_50 = SizeUtils.dp2px(50.0F);
    /**
     * Assigned in the static block below, after the dp values above.
     */
    public static final int DP_1;
    public static final int DP_30;
    public static final int DEFAULT_STROKE_WIDTH; // 涂鸦之类的笔的默认宽度
    public static final int DASH_INTERVAL; // 默认的虚线间隔
    public static final int HAND_SPACING; // 部分图形之间的间隔

    static {
        DP_1 = SizeUtils.dp2px(1.0F);
        DP_30 = SizeUtils.dp2px(30.0F);
        DEFAULT_STROKE_WIDTH = SizeUtils.dp2px(3.0F);
        DASH_INTERVAL = SizeUtils.dp2px(5.0F);
        HAND_SPACING = SizeUtils.dp2px(10.0F);
    }

    /**
     * Notified by notifyStack; stays null until setListener is called, and notifyStack skips it
     * while null.
     */
    public OnStackChangeListener listener;
    /**
     * Loaded resource images, appended by onResourceReady and never cleared here. Bitmap 0 sets
     * the scale for Hand and Tapes, and drawHand cycles through all of them.
     */
    public final List<Bitmap> bitmaps = new ArrayList<>();
    /**
     * Visible strokes in drawing order; the last entry is the one onTouch extends during a
     * gesture.
     */
    public final List<Stroke> undoStack = new ArrayList<>();
    /**
     * Strokes removed by undo, with the most recent at the end; cleared whenever a new stroke
     * starts.
     */
    public final List<Stroke> redoStack = new ArrayList<>();
    /**
     * Copied into each new stroke unless it is 0; strokeWidth -1 and dashed null below likewise
     * mean "not chosen", so new strokes take the defaults.
     */
    public int color = -1; // 颜色默认是白色，
    /**
     * 单位为 px
     */
    public int strokeWidth = -1;
    public Boolean dashed = null; // 直线是否是虚线
    /**
     * Built on the first dashed draw in drawStraight and reused afterwards.
     */
    public DashPathEffect dashEffect;
    /**
     * Resource file names; when non-null they take priority over the stroke icons in getFilePaths
     * and getData.
     */
    public List<String> paths;
    /**
     * Scratch path shared by drawTapes and drawStroke, reset at the start of each use.
     */
    public final Path path = new Path();

    public PaintLayer(LayerData config,
                       HandEditView view,
                       EditResourceManager resourceManager) {
        super(config, view, resourceManager);
        // init runs after super so config is available; the listener is normally not set yet, so
        // its notifyStack call reaches no one.
        Log.d(TAG, "PaintLayer: ");
        init();
    }


    /**
     * 获取资源绝对路径
     */
    @Override
    public @Nullable
    List<String> getFilePaths() {
        // Full paths have the form ASSETS_DIR/typePath/name. Non-empty paths win; otherwise the
        // icons of the first saved stroke are used; with neither the result is null. Empty names
        // are skipped, so paths ["", "a.png"] give a one-entry list.
        if (paths != null && !paths.isEmpty()) {
            List<String> list = new ArrayList<>();
            for (String path : paths) {
                if (!TextUtils.isEmpty(path)) {
                    // 增加完整路径
                    list.add(HandResourceUtils.ASSETS_DIR + File.separator + config.getType().getPath() + File.separator + path);
                }
            }
            Log.d(TAG, "getFilePaths: " + list);
            return list;
        }
        // Only the first PathLayerData is read here; icons on later entries are ignored.
        List<PathLayerData> layers = config.getPathData();
        if (layers != null && !layers.isEmpty()) {
            PathLayerData child = layers.get(0);
            if (child != null && child.getIcons() != null && !child.getIcons().isEmpty()) {
                List<String> arrayList = new ArrayList<>();
                for (String path : child.getIcons()) {
                    if (!TextUtils.isEmpty(path)) {
                        // 增加完整路径
                        arrayList.add(HandResourceUtils.ASSETS_DIR + File.separator + config.getType().getPath() + File.separator + path);
                    }
                }
                Log.d(TAG, "getFilePaths: " + arrayList);
                return arrayList;
            }
        }
        return null;
    }

    /**
     * Replaces undoStack with one Stroke per saved entry, in saved order; clearing first keeps a
     * second call from duplicating strokes. redoStack is left untouched.
     */
    public final void init() {
        List<PathLayerData> layers = config.getPathData();
        undoStack.clear();
        if (layers != null && !layers.isEmpty()) {
            for (PathLayerData child : layers) {
                Stroke stroke = new Stroke();
                stroke.load(child);

                undoStack.add(stroke);
            }
        }
        notifyStack();
    }

    @Override
    public void draw(Canvas canvas) {
        // setMatrix replaces the whole canvas matrix, so save/restore keeps it from leaking into
        // other layers' drawing.
        canvas.save();
        canvas.setMatrix(matrix);
        // Flipping mirrors around the bounds center: with center x 100, a point at x 120 draws at
        // x 80. The else branch's scale(1, 1) changes nothing.
        if (config.isFlipped()) {
            canvas.scale(-1, 1, bounds.centerX(), bounds.centerY());
        } else {
            canvas.scale(1, 1, bounds.centerX(), bounds.centerY());
        }
        for (Stroke stroke : undoStack) {
            // Bitmap styles are skipped until bitmap 0 is loaded, and types other than the four
            // handled here draw nothing.
            if (config.getType() == ResourceType.Hand && bitmaps.size() > 0 && bitmaps.get(0) != null) {
                drawHand(canvas, stroke);
            } else if (config.getType() ==  ResourceType.Tapes && bitmaps.size() > 0 && bitmaps.get(0) != null) {
                drawTapes(canvas, stroke);
            } else if (config.getType() == ResourceType.Straight) {
                drawStraight(canvas, stroke);
            } else if (config.getType() == ResourceType.Line) {
                drawStroke(canvas, stroke);
            }
        }
        canvas.restore();
    }

    @Override
    public LayerData getData() {
        // Only visible strokes are saved; strokes sitting in redoStack are lost.
        LayerData layerBean = super.getData();
        List<PathLayerData> layers = new ArrayList<>();
        for (Stroke stroke : undoStack) {
            PathLayerData child = stroke.toBean();
            // Strokes drawn by touch have null fileNames, so their icons come out null unless
            // paths is set.
            if (paths != null) {
                child.setIcons(paths);
            } else {
                child.setIcons(stroke.fileNames);
            }
            layers.add(child);
        }
        layerBean.setPathData(layers);
        return layerBean;
    }

    @Override
    public void onResourceReady(List<Bitmap> bitmaps) {
        if (bitmaps != null) {
            Log.d(TAG, "onResourceReady: " + bitmaps.size());
            // Appends, so a second call adds bitmaps after the earlier ones instead of replacing
            // them.
            this.bitmaps.addAll(bitmaps);
        }
        computeBounds();
        // A layer flagged as copied is shifted diagonally by defaultSize screen pixels.
        if (copied) {
            float scale = MatrixUtils.getScale(matrix);
            int offset = SelectableLayer.defaultSize;
            // offset is in screen pixels, but preTranslate works in the layer's local units, so
            // it is divided by the current scale. For example, offset 30 at scale 2 moves 15 local
            // units.
            matrix.preTranslate(offset / scale, offset / scale);
        }
        view.invalidate();
    }

    /**
     * 计算绘制区域
     */
    public final void computeBounds() {
        // Bounds are the box around every stroke point, padded by the widest strokeWidth for line
        // types or the largest itemSize for bitmap types, and never by less than 10. For example,
        // points (20,30) and (100,50) with width 3 give padding 10 and bounds (10,20,110,60).
        float l = Float.MAX_VALUE;
        float t = Float.MAX_VALUE;
        float r = 0, b = 0;
        float len = 0;
        for (Stroke stroke : undoStack) {
            List<PointF> cur = stroke.points;
            if (cur != null && !cur.isEmpty()) {
                for (PointF pointF : cur) {
                    l = Math.min(l, pointF.x);
                    t = Math.min(t, pointF.y);
                    r = Math.max(r, pointF.x);
                    b = Math.max(b, pointF.y);
                }
            }
            if (config.getType() == ResourceType.Straight || config.getType() == ResourceType.Line) {
                len = Math.max(stroke.strokeWidth, len);
            } else {
                len = Math.max(stroke.itemSize, len);
            }
        }
        float padding = Math.max(len, 10); // 最小间隔是10
        bounds.set(l - padding, t - padding, r + padding, b + padding);
        Log.w(TAG, "onResourceReady: 可见矩形：" + bounds + ", : " + len + ", padding: " + padding);
        // Runs after bounds is set so it works from the new rectangle.
        initPoints();
    }

    public final void notifyStack() {
        if (listener != null) {
            listener.onStackChanged(undoStack.size(), redoStack.size());
        }
    }

    public void onTouch(MotionEvent event) {
        ResourceType subType = config.getType();
        // ACTION_DOWN snapshots the current width, color and dash settings into a new stroke, so
        // later setting changes don't alter strokes already drawn.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // 开始画一个，保存起来
            Stroke cur = new Stroke();
            List<PointF> points = new ArrayList<>();
            points.add(new PointF(event.getX(), event.getY()));
            cur.points = points;
            // 保存当前大小
            if (strokeWidth != -1) {
                // The chosen width becomes the stamp size for bitmap types and the line width for
                // line types.
                if (subType == ResourceType.Tapes || subType == ResourceType.Hand) {
                    cur.itemSize = strokeWidth;
                } else { // 线
                    cur.strokeWidth = strokeWidth;
                }
            } else {
                if (subType == ResourceType.Tapes || subType == ResourceType.Hand) {
                    cur.itemSize = DEFAULT_ITEM_SIZE; // hand 和 tapes 默认使用 DEFAULT_ITEM_SIZE
                } else { // 线
                    cur.strokeWidth = DEFAULT_STROKE_WIDTH;
                }
            }
            // The default -1 is non-zero, so it is copied; a stroke whose color stays 0 leaves the
            // paint color as it is when drawn.
            if (color != 0) {
                cur.color = color;
            }
            if (dashed != null) {
                cur.dashed = dashed;
            }
            undoStack.add(cur);
            // Starting a stroke ends the redo history, as usual for undo stacks.
            redoStack.clear();
            notifyStack();
        } else if ((event.getActionMasked() == MotionEvent.ACTION_MOVE || event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL)
                && !undoStack.isEmpty()) {
            final Stroke cur = undoStack.get(undoStack.size() - 1);
            final List<PointF> points = cur.points;
            // These keep exactly two points: the first move adds the end point, and later events
            // move that same end point.
            if (subType == ResourceType.Tapes || subType == ResourceType.Straight) { // 只有始末两个点
                if (points != null) {
                    if (points.size() == 1) {
                        points.add(new PointF(event.getX(), event.getY()));
                    } else {
                        points.get(1).set(event.getX(), event.getY());
                    }
                }
            } else if (subType == ResourceType.Line) {
                // Every event, including up and cancel, appends a point, so the polyline follows
                // the finger.
                if (points != null) {
                    points.add(new PointF(event.getX(), event.getY()));
                }
            } else if (subType == ResourceType.Hand) {
                // The DOWN point is the first stamp; later stamps are added by spacing, not on
                // every event.
                if (bitmaps != null && bitmaps.size() > 0 && points != null && !points.isEmpty()) {
                    Bitmap bitmap = bitmaps.get(0);
                    if (bitmap != null && !bitmap.isRecycled()) {
                        final int width = bitmap.getWidth();
                        // A Hand stamp is added only once the finger is at least itemSize +
                        // HAND_SPACING * stampScale away from the last stamp, where stampScale maps
                        // the bitmap width to itemSize. For example, itemSize 60 and width 120 give
                        // stampScale 0.5, so HAND_SPACING 30 makes the threshold 60 + 15 = 75 px.
                        final float stampScale = cur.itemSize * 1.0f / width;
                        PointF last = points.get(points.size() - 1);
                        float distance = (float) Math.hypot(last.x - event.getX(), last.y - event.getY());
                        if (distance >= cur.itemSize + HAND_SPACING * stampScale) {
                            points.add(new PointF(event.getX(), event.getY()));
                        }
                    }
                }
            }
        }
        // Redraws on every event, even ones that changed no stroke.
        view.invalidate();
    }

    /**
     * Moves the newest stroke onto redoStack. Once redoStack holds 20 strokes a toast is shown and
     * nothing changes, so at most 20 undos can run in a row before a redo or a new stroke.
     */
    public void undo() {
        if (undoStack.isEmpty()) return;
        final Stroke stroke = undoStack.get(undoStack.size() - 1);
        if (redoStack.size() >= 20) {
            Toast.makeText(context, "最多撤销20步", Toast.LENGTH_SHORT).show();
        } else {
            redoStack.add(stroke);
            undoStack.remove(undoStack.size() - 1);
            view.invalidate();
            notifyStack();
        }
    }

    /**
     * Moves the most recently undone stroke back on top of undoStack, in last-in first-out order.
     */
    public void redo() {
        if (redoStack.isEmpty()) return;
        final Stroke stroke = redoStack.get(redoStack.size() - 1);
        undoStack.add(stroke);
        redoStack.remove(redoStack.size() - 1);
        view.invalidate();
        notifyStack();
    }

    /**
     * One stroke: its points in layer pixels plus the size, color and dash settings captured when
     * it started or was loaded.
     */
    public static class Stroke {
        public int color;
        public float width;
        public List<String> fileNames;
        public int itemSize;
        public float strokeWidth;
        public List<PointF> points;
        public boolean dashed;

        /**
         * A null child leaves every field at its default. Points are stored as "x,y" strings and
         * scaled by sScale; entries with fewer than two parts or bad numbers are skipped, so
         * "10.5,20" at sScale 2 becomes (21,40).
         */
        public void load(PathLayerData child) {
            if (child != null) {
                itemSize = child.getIconSize();
                width = child.getIconMargin();
                strokeWidth = child.getBrushSize();
                color = child.getBrushColor();
                dashed = child.isEnablePathEffect();
                fileNames = child.getIcons();
                List<String> pointStrings = child.getPoints();
                // points 转换
                List<PointF> points = new ArrayList<>();
                if (pointStrings != null && !pointStrings.isEmpty()) {
                    for (String string : pointStrings) {
                        String[] split = string.split(",");
                        if (split != null && split.length >= 2) {
                            try {
                                float x = Float.parseFloat(split[0]) * SelectableLayer.sScale;
                                float y = Float.parseFloat(split[1]) * SelectableLayer.sScale;
                                points.add(new PointF(x, y));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                // Always non-null after a non-null load, though possibly empty.
                this.points = points;
            }
        }

        /**
         * Reverses load: (21,40) at sScale 2 becomes "10.5,20.0". With no points, setPoints is not
         * called at all.
         */
        public PathLayerData toBean() {
            PathLayerData child = new PathLayerData();
            child.setIconSize(itemSize);
            child.setIconMargin(width);
            child.setBrushSize(strokeWidth);
            child.setBrushColor(color);
            child.setEnablePathEffect(dashed);
            // point 转换
            List<String> pointStrings = new ArrayList<>();
            if (points != null && !points.isEmpty()) {
                for (PointF point : points) {
                    pointStrings.add((point.x / SelectableLayer.sScale) + "," + (point.y / SelectableLayer.sScale));
                }
                child.setPoints(pointStrings);
            }
            return child;
        }
    }

    public final void drawHand(Canvas canvas, Stroke cur) {
        // Each point gets one bitmap, chosen by index modulo the bitmap count; with 3 bitmaps,
        // point 3 reuses bitmap 0.
        if (cur.points == null || cur.points.size() < 1) return;
        int count = bitmaps.size();

        Bitmap bitmap = bitmaps.get(0);
        if (bitmap == null || bitmap.isRecycled()) {
            Log.d(TAG, "drawHand: bitmap 不存在，直接返回");
            return;
        }
        int width = cur.itemSize == 0 ? DEFAULT_ITEM_SIZE : cur.itemSize;
        // The scale maps bitmap 0's height to the stamp size: itemSize 60 and height 120 give 0.5.
        float scale = width / (float) bitmap.getHeight();
        for (int i = 0; i < cur.points.size(); i++) {
            PointF point = cur.points.get(i);
            canvas.save();
            // Scaling around the point keeps it fixed, so each bitmap's left edge sits on the
            // point, vertically centered using bitmap 0's height.
            canvas.scale(scale, scale, point.x, point.y);
            canvas.drawBitmap(bitmaps.get(i % count), point.x,
                    point.y - bitmap.getHeight() / 2f, paint);
            canvas.restore();
        }
    }

    public final void drawTapes(Canvas canvas, Stroke cur) {
        if (cur.points == null || cur.points.size() < 2) return;
        Bitmap bitmap = bitmaps.get(0);
        if (bitmap == null || bitmap.isRecycled()) {
            Log.d(TAG, "drawHand: bitmap 不存在，直接返回");
            return;
        }
        PointF start = cur.points.get(0);
        PointF end = cur.points.get(1);
        int width = cur.itemSize == 0 ? DEFAULT_ITEM_SIZE : cur.itemSize;
        float scale = width / (float) bitmap.getHeight();

        float distance = (float) Math.hypot(end.x - start.x, end.y - start.y);
        // acos gives only 0 to 180 degrees, so the sign comes from the y direction: end (0,-10)
        // from (0,0) gives 90, flipped to -90, pointing up.
        float angle = (float) Math.toDegrees((Math.acos((end.x - start.x) / distance)));
        if (end.y < start.y) {
            angle = -angle;
        }
        canvas.save();
        // After scaling and rotating around start, the tiles are laid along the local x axis in
        // unscaled bitmap units.
        canvas.scale(scale, scale, start.x, start.y);
        canvas.rotate(angle, start.x, start.y);
        // Number of tiles covering the distance: 250 px with width 100 at scale 0.5 gives ceil(250
        // / 50) = 5.
        int count = (int) Math.ceil(distance / (bitmap.getWidth() * scale));
        path.reset();
        // The clip length is distance / scale in local units, so the last tile is cut off at the
        // end point.
        path.addRect(start.x, start.y - bitmap.getHeight() / 2f,
                start.x + distance / scale, start.y + bitmap.getHeight(),
                Path.Direction.CCW);
        canvas.clipPath(path);
        if (count > 0) {
            float x = start.x;
            float y = start.y;
            int i = 0;
            do {
                canvas.drawBitmap(bitmap, x, y - bitmap.getHeight() / 2f, paint);
                // Steps by the unscaled width, because the canvas scale already shrinks it on
                // screen.
                x += bitmap.getWidth();
            } while (++i < count);
        }
        canvas.restore();
    }

    /**
     * Draws the points as one path with round caps and joins; a width of 0 falls back to
     * DEFAULT_STROKE_WIDTH.
     */
    public final void drawStroke(Canvas canvas, Stroke cur) {
        if (cur.points == null || cur.points.size() < 1) return;
        float size = cur.strokeWidth;
        if (size == 0) {
            size = DEFAULT_STROKE_WIDTH;
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(size);
        if (cur.color != 0) {
            paint.setColor(cur.color);
        }
        path.reset();
        for (int i = 0; i < cur.points.size(); i++) {
            PointF point = cur.points.get(i);
            if (i == 0) {
                path.moveTo(point.x, point.y);
            } else {
                path.lineTo(point.x, point.y);
            }
        }
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        canvas.drawPath(path, paint);
        // Only the cap is reset; style, width, join and color stay on the shared paint for the
        // next draw.
        paint.setStrokeCap(Paint.Cap.BUTT);
    }

    public final void drawStraight(Canvas canvas, Stroke cur) {
        // 绘制直线
        if (cur.points == null || cur.points.size() < 2) return;
        PointF start = cur.points.get(0);
        PointF end = cur.points.get(1);
        float size = cur.strokeWidth;
        if (size == 0) {
            size = DEFAULT_STROKE_WIDTH;
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(size);
        if (cur.color != 0) {
            paint.setColor(cur.color);
        }
        if (cur.dashed) {
            if (dashEffect == null) {
                // Dash and gap each DASH_INTERVAL long, with a phase of 1.
                dashEffect = new DashPathEffect(new float[] {DASH_INTERVAL, DASH_INTERVAL}, 1);
            }
            paint.setPathEffect(dashEffect);
        }
        canvas.drawLine(start.x, start.y, end.x, end.y, paint);
        // Clears the dash so later strokes drawn with the shared paint come out solid.
        paint.setPathEffect(null);
    }

    public void setListener(OnStackChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the sizes of both stacks after each change, so a caller can enable or disable its
     * undo and redo controls.
     */
    public interface OnStackChangeListener {
        void onStackChanged(int undoCount, int redoCount);
    }
}
