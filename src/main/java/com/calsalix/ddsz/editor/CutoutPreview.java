/*
 * Shows a cut-out image over a checkerboard that stands for transparency. setFilePath loads the
 * original image with Glide on an IO thread into originalBitmap. setPaintData renders the strokes
 * to a mask on an IO thread, keeps only the parts of the scaled original the mask covers, and
 * stores the result in cutoutBitmap, which onDraw paints over the checkerboard. originalBitmap is
 * read when that task runs, so a mask built before the file loads gives a fully transparent
 * cutout.
 */
package com.calsalix.ddsz.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.ddjs.ddsz.R;

import ads.core.clip.CutoutStroke;
import com.blankj.utilcode.util.ThreadUtils;
import com.bumptech.glide.Glide;

import java.util.List;

public class CutoutPreview extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * DST_IN keeps destination pixels scaled by the source's alpha, so drawing the mask over the
     * image erases whatever the mask leaves transparent.
     */
    public final PorterDuffXfermode xfermode;
    /**
     * Side in pixels of one checkerboard square; onDraw divides by it, so it must be positive.
     */
    public final int gridItemWidth;
    public final int firstColor;
    public final int secondColor;
    public Bitmap cutoutBitmap;
    public Bitmap originalBitmap;


    public CutoutPreview(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CutoutPreview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
        gridItemWidth = getResources().getDimensionPixelOffset(R.dimen.editor_crop_preview_grid_item_width);
        firstColor = Color.WHITE;
        secondColor = Color.parseColor("#E4E4E4");
    }

    @Override
    public void onDraw(Canvas canvas) {

        super.onDraw(canvas);
        // draw transparent background
        int yCount = getHeight() / gridItemWidth;
        int xCount = getWidth() / gridItemWidth;
        for (int y = 0; y < yCount; y++) {
            for (int x = 0; x < xCount; x++) {
                // Parity of x + y makes neighbours differ both ways, e.g. (0,0) white, (1,0) and
                // (0,1) grey.
                if ((x + y) % 2 == 0) {
                    paint.setColor(firstColor);
                } else {
                    paint.setColor(secondColor);
                }
                paint.setStyle(Paint.Style.FILL);
                canvas.drawRect(x * gridItemWidth, y * gridItemWidth, (x + 1) * gridItemWidth, (y + 1) * gridItemWidth, paint);
            }
        }

        if (cutoutBitmap != null) {
            Log.w("Editor=CutoutPreview", "onDraw: ");
            canvas.drawBitmap(cutoutBitmap, 0, 0, paint);
        }

    }

    public void setFilePath(String filePath) {


        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Bitmap>() {
            @Override
            public Bitmap doInBackground() throws Throwable {
                Log.w("Editor=CutoutPreview", "doInBackground: setFile-start");
                //原图
                return Glide.with(getContext()).asBitmap().load(filePath).submit().get();
            }

            @Override
            public void onSuccess(Bitmap result) {
                Log.w("Editor=CutoutPreview", "doInBackground: setFile-end");
                originalBitmap = result;
                invalidate();
            }
        });

    }

    // Masks the original image with the rendered paint data to build the preview
    public void setPaintData(List<CutoutStroke> paintData) {
        if (paintData != null) {
            ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Bitmap>() {
                @Override
                public Bitmap doInBackground() throws Throwable {
                    Log.w("Editor=CutoutPreview", "doInBackground: setPaintData-start");
                    // A paint of its own, since onDraw uses the view's paint on the main thread.
                    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    // Both bitmaps take the view's current size, so the view must already be laid
                    // out.
                    Bitmap paintBitmap = CutoutOriginal.renderBitmap(getWidth(), getHeight(), paintData);
                    Bitmap target = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas c = new Canvas(target);

                    if (originalBitmap != null) {
                        // The image is fitted to the view's width only: a 2160 px wide image in a
                        // 1080 px view gets 0.5, and its height shrinks by the same factor.
                        float scale = getWidth() * 1.0f / originalBitmap.getWidth();
                        c.scale(scale, scale, 0, 0);
                        c.drawBitmap(originalBitmap, 0, 0, paint);

                        // Inverting the factor (0.5 becomes 2) returns the canvas to view pixels
                        // so the mask lines up with the view.
                        scale = 1 / scale;
                        c.scale(scale, scale, 0, 0);
                        paint.setXfermode(xfermode);
                        c.drawBitmap(paintBitmap, 0, 0, paint);
                        // The mode is cleared, so later draws with this paint are not masked.
                        paint.setXfermode(null);
                    }

                    return target;

                }

                @Override
                public void onSuccess(Bitmap result) {
                    Log.w("Editor=CutoutPreview", "doInBackground: setPaintData-end");
                    cutoutBitmap = result;
                    invalidate();
                }
            });
        }
    }


}
