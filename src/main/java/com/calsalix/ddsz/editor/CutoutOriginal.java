/*
 * Records finger strokes as point lists, draws them as outlines while editing, and can render the
 * same strokes into a filled bitmap. Touch events build strokes in strokes, undo moves the last
 * stroke onto undoneStrokes, and redo moves it back. Each undo, redo, clear or new stroke reports
 * both list sizes to one listener. A finished stroke ends with a marker point whose x is
 * Float.MAX_VALUE, which the drawing code never draws and onDraw uses to decide whether to close
 * the path.
 */
package com.calsalix.ddsz.editor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.ddjs.ddsz.R;

import ads.core.clip.CutoutStroke;
import com.blankj.utilcode.util.SizeUtils;

import java.util.ArrayList;
import java.util.List;

public class CutoutOriginal extends View {

    public final Paint paint;
    public final Path path;
    /**
     * Strokes in drawing order; the last entry is the one touch moves extend and the one undo
     * removes.
     */
    public final List<CutoutStroke> strokes = new ArrayList<>();
    /**
     * Redo stack: the last entry is the most recently undone stroke, and undo refuses to grow it
     * past 100.
     */
    public final List<CutoutStroke> undoneStrokes = new ArrayList<>();
    public OnDataChangeListener dataChangeListener;

    public CutoutOriginal(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CutoutOriginal(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        paint.setColor(getResources().getColor(R.color.primary_color));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(SizeUtils.dp2px(5.0F));
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    /**
     * The bitmap starts fully transparent, so after drawing it is painted only inside the filled
     * stroke shapes.
     */
    public static Bitmap renderBitmap(int width, int height, List<CutoutStroke> strokes) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawStrokes(canvas, strokes);
        return bitmap;
    }

    /**
     * Unlike onDraw, this closes and fills every stroke, even one without its end marker, using a
     * fresh fill paint in the default color. Example: points (10,10), (20,10), (20,20) and the
     * marker give moveTo(10,10), lines to (10,10), (20,10) and (20,20), then close, which fills
     * that triangle.
     */
    public static void drawStrokes(Canvas canvas, List<CutoutStroke> strokes) {
        Path path = new Path();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);

        for (int i = 0; i < strokes.size(); i++) {
            List<PointF> points = strokes.get(i).getPoints();
            // Fewer than two points cannot form a shape; a plain tap of DOWN then UP still has
            // two, the touch point and the end marker.
            if (points.size() <= 1) {
                continue;
            }
            path.reset();
            path.moveTo(points.get(0).x, points.get(0).y);
            for (int j = 0; j < points.size(); j++) {
                PointF p = points.get(j);
                if (p.x == Float.MAX_VALUE) {
                    continue; // 跳过无效点
                }
                path.lineTo(p.x, p.y);
            }
            path.close(); // 闭合路径

            canvas.drawPath(path, paint);
        }
    }

    /**
     * The limit is checked before anything is removed, so once 100 strokes are undone, further
     * undo leaves both lists unchanged and only shows a toast.
     */
    public void undo() {
        Log.d("Editor=CutoutOriginal", "undo: ");
        if (strokes.isEmpty()) return;
        CutoutStroke removed = strokes.get(strokes.size() - 1);
        if (undoneStrokes.size() >= 100) {
            Toast.makeText(getContext(), "最多撤销100步", Toast.LENGTH_SHORT).show();
            return;
        }
        undoneStrokes.add(removed);
        strokes.remove(strokes.size() - 1);
        invalidate();
        notifyDataChanged();
    }

    /**
     * Returns the live list, not a copy, so callers see later strokes and any change they make
     * shows on the next draw.
     */
    public List<CutoutStroke> getData() {
        return strokes;
    }

    public final void notifyDataChanged() {
        if (dataChangeListener != null) {
            Log.w("Editor=CutoutOriginal", "onDataChange: " + strokes.size() + ", " + undoneStrokes.size());
            // undoCount is the number of strokes still drawn and redoCount the number waiting on
            // the redo stack.
            dataChangeListener.onDataChange(strokes.size(), undoneStrokes.size());
        }
    }

    public void clear() {
        strokes.clear();
        undoneStrokes.clear();
        notifyDataChanged();
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long startTime = System.currentTimeMillis();
        for (int i = 0; i < strokes.size(); i++) {
            List<PointF> points = strokes.get(i).getPoints();
            if (points.size() <= 1) {
                continue;
            }
            // The one member path is reset for each stroke, so no Path is allocated per stroke
            // during drawing.
            path.reset();
            path.moveTo(points.get(0).x, points.get(0).y);

            // A stroke still under the finger has no end marker yet, so it stays an open line;
            // only finished strokes are closed back to their first point.
            boolean strokeFinished = false;
            for (int j = 0; j < points.size(); j++) {
                PointF p = points.get(j);
                if (p.x == Float.MAX_VALUE) {
                    strokeFinished = true;
                    continue; // 跳过无效点
                }
                path.lineTo(p.x, p.y);
            }
            if (strokeFinished) {
                path.close(); // 闭合路径
            }

            canvas.drawPath(path, paint);
        }
        Log.d("Editor=CutoutOriginal", "onDraw: cost time: " + (System.currentTimeMillis() - startTime));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            CutoutStroke stroke = new CutoutStroke();
            stroke.getPoints().add(new PointF(event.getX(), event.getY()));
            strokes.add(stroke);
            // A new stroke ends the redo history.
            undoneStrokes.clear();
            notifyDataChanged();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Move points are added without notifying, since the undo and redo counts change only
            // when a stroke starts.
            if (!strokes.isEmpty()) {
                // 添加当前点
                strokes.get(strokes.size() - 1)
                        .getPoints()
                        .add(new PointF(event.getX(), event.getY()));
            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            // UP and CANCEL both append the end marker, which onDraw uses to close the stroke.
            if (!strokes.isEmpty()) {
                strokes.get(strokes.size() - 1)
                        .getPoints()
                        .add(new PointF(Float.MAX_VALUE, Float.MAX_VALUE));
            }
        }
        // Redraws after every event, so the stroke follows the finger as it is drawn.
        invalidate();
        // Returning true, also for ACTION_DOWN, keeps the following MOVE and UP events coming to
        // this view.
        return true;
    }

    /**
     * Pops the newest undone stroke back onto the end of strokes, reversing the last undo; a new
     * touch stroke empties this stack first, so redo then does nothing.
     */
    public void redo() {
        Log.d("Editor=CutoutOriginal", "redo: ");
        if (undoneStrokes.isEmpty()) return;

        CutoutStroke toRedo = undoneStrokes.get(undoneStrokes.size() - 1);
        strokes.add(toRedo);
        undoneStrokes.remove(undoneStrokes.size() - 1);
        invalidate();
        notifyDataChanged();
    }


    public void setOnPaintLayerDataChange(OnDataChangeListener dataChangeListener) {
        this.dataChangeListener = dataChangeListener;
    }

    public interface OnDataChangeListener {
        void onDataChange(int undoCount, int redoCount);
    }

}
