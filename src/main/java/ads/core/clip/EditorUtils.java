/*
 * Saves bitmaps as PNG files in an editor folder under the assets directory, and crops a source
 * bitmap to the scaled bounding box of drawn cutout strokes. The two static helpers share only the
 * folder path.
 */
package ads.core.clip;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.Log;

import app.main.common.utils.resource.HandResourceUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.SizeUtils;

import java.io.File;
import java.util.List;

public class EditorUtils {

    public static final String editorDir = new File(HandResourceUtils.ASSETS_DIR, "editor").getPath();

    public static String saveBitmap(Bitmap bitmap, String fileName) {
        Log.d("Editor=Utils:", "saveBitmap: fileName: " + fileName);
        // The folder must exist before the PNG is written.
        FileUtils.createOrExistsDir(editorDir);
        File file = new File(editorDir, fileName);
        boolean result = ImageUtils.save(bitmap, file, Bitmap.CompressFormat.PNG);
        Log.d("Editor=Utils:", "saveBitmap: result:" + result);
        if (result) {
            return file.getPath();
        }
        // An empty string signals a failed save, so callers must check for it rather than for
        // null.
        return "";
    }

    public static Bitmap createClipBitmap(Bitmap bitmap, List<CutoutStroke> paths, float scale) {
        Log.d("Editor=Utils:", "createClipBitmap: scale: " + scale);
        Path path = new Path();
        RectF rectF = new RectF();
        int pathLineW = SizeUtils.dp2px(10.0F);
        for (int i = 0; i < paths.size(); i++) {
            List<PointF> points = paths.get(i).getPoints();
            // Strokes with fewer than two points are skipped; each other stroke becomes its own
            // closed subpath.
            if (points.size() > 1) {
                path.moveTo(points.get(0).x, points.get(0).y);
                for (int j = 0; j < points.size(); j++) {
                    PointF item = points.get(j);
                    // Float.MAX_VALUE marks a point that is not drawn
                    if (item.x != Float.MAX_VALUE) {
                        path.lineTo(item.x, item.y);
                    }
                }
                path.close();
            }
        }
        path.computeBounds(rectF, true);
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale, 0, 0);
        matrix.mapRect(rectF);
        // Negative inset grows the box on every side: bounds (10,20)-(110,70) at scale 2 become
        // (20,40)-(220,140), and with a 30 px margin (-10,10)-(250,170).
        rectF.inset(-pathLineW, -pathLineW);
        // The int casts truncate fractional sizes; with no usable strokes the size is just twice
        // the margin.
        Bitmap screenShotBitmap = Bitmap.createBitmap((int) rectF.width(), (int) rectF.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screenShotBitmap);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Negative offsets put the box's top-left at the origin, so the result is a rectangular
        // crop and areas beyond the source stay transparent.
        canvas.drawBitmap(bitmap, -rectF.left, -rectF.top, p);

        return screenShotBitmap;
    }
}
