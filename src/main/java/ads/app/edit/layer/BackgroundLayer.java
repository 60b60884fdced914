/*
 * Draws a page background in one of two ways, chosen by BgData. A non-empty preview string is read
 * as a color and fills the canvas. Otherwise three bitmaps are stacked: top, a repeated middle,
 * and bottom. getFilePaths names those three files for the loader, onResourceReady stores the
 * decoded list and asks for a redraw, and draw waits until all three are present.
 */
package ads.app.edit.layer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.calsalix.ddsz.edit.view.HandEditView;

import ads.core.editor.layer.SelectableLayer;
import ads.editor.layer.BgData;
import ads.editor.layer.LayerData;
import ads.editor.matrix.EditResourceManager;
import app.main.common.utils.resource.HandResourceUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BackgroundLayer extends SelectableLayer {

  /**
   * Set only by onResourceReady. It stays null until the first non-empty load, and draw skips the
   * stacked mode while it holds fewer than three entries.
   */
  public List<Bitmap> bitmaps;
  public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

  public BackgroundLayer(LayerData config, HandEditView view, EditResourceManager resourceManager) {
    super(config, view, resourceManager);
  }

  /**
   * Paths come back ordered top, middle, bottom, matching the indices draw reads. Returns null
   * when there is no BgData or a background path is set.
   */
  @Nullable @Override public List<String> getFilePaths() {
    BgData bgData = config.getBgData();
    boolean needDraw =
        bgData != null && TextUtils.isEmpty(bgData.getPreview());

    if (!needDraw) {
      return null;
    }
    String bottomPath = bgData.getFoot();
    String middlePath = bgData.getRepeat();
    String topPath = bgData.getHead();
    // The files sit in ASSETS_DIR under the folder for the layer's type, so every name below is
    // joined to this prefix.
    String prePath = HandResourceUtils.ASSETS_DIR
        + File.separator
        + config.getType().getPath()
        + File.separator;
    List<String> list = new ArrayList<>();
    list.add(prePath + topPath);
    list.add(prePath + middlePath);
    list.add(prePath + bottomPath);
    return list;
  }

  @Override public void draw(Canvas canvas) {
    BgData bgData = config.getBgData();
    if (bgData == null) {
      return;
    }
    // A non-empty background path is parsed as a color and fills the canvas instead of the pieces.
    boolean needDraw = TextUtils.isEmpty(bgData.getPreview());
    if (!needDraw) {
      // 单图
      canvas.save();
      // Color.parseColor accepts forms such as #RRGGBB and #AARRGGBB and throws
      // IllegalArgumentException for text it cannot read.
      canvas.drawColor(Color.parseColor(bgData.getPreview()));
      canvas.restore();
    } else if (bitmaps != null && bitmaps.size() >= 3) {
      // 组合图 拼接
      Bitmap top = bitmaps.get(0);
      Bitmap middle = bitmaps.get(1);
      Bitmap bottom = bitmaps.get(2);
      // Drawing a recycled bitmap throws, so skip this frame until new bitmaps arrive.
      if (top == null || top.isRecycled() ||
          middle == null || middle.isRecycled() ||
          bottom == null || bottom.isRecycled()) {
        Log.d(TAG, "draw: bitmap 被回收，直接 return");
        return;
      }
      // scale the pieces so that the top bitmap fills the page width
      float scale = view.screenWidth * 1.0F / top.getWidth();
      canvas.save();
      // Because the canvas is scaled, the heights below add up in bitmap pixels. Example: a width
      // of 1080 over a 540-wide top gives scale 2. A 100-high top, a 200-high middle and a page
      // count of 1 put the middles at 100 and 300 and the bottom at 500, which is 1000 on screen.
      canvas.scale(scale, scale, 0, 0);
      canvas.drawBitmap(top, 0, 0, paint);
      float h = top.getHeight();
      int repeatCount = config.getBgData().getPageCount();
      // The middle piece is stacked repeatCount + 1 times: 0 draws it once, 2 draws it three
      // times.
      for (int i = 0; i < repeatCount + 1; i++) {
        canvas.drawBitmap(middle, 0, h, paint);
        h += middle.getHeight();
      }
      canvas.drawBitmap(bottom, 0, h, paint);
      canvas.restore();
    }
  }

  @Override public void onResourceReady(List<Bitmap> bitmaps) {
    // A null or empty result keeps the previous bitmaps.
    if (bitmaps == null || bitmaps.isEmpty()) {
      return;
    }
    Log.d(TAG, "onResourceReady: " + bitmaps.size());
    this.bitmaps = bitmaps;
    view.invalidate();
  }
}
