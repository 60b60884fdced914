/*
 * Keeps the editor's bitmaps and typefaces in two ConcurrentHashMaps so each is decoded once.
 * Construction decodes five option icons from resources, draws a word onto each and stores them
 * under "option_*" keys. Other images and fonts are loaded by file path on the IO pool, cached
 * under that path and handed to a LoadCallback. getBitmap only reads the cache, and recycleAll
 * frees and empties the bitmap cache while the typefaces stay.
 */
package ads.editor.matrix;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.ddjs.ddsz.R;

import com.blankj.utilcode.util.ThreadUtils;

import ads.core.common.init.AppInitializer;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 编辑页面资源加载器
 * 使用到的图片资源，都在这里统一维护
 */
public class EditResourceManager {

    /**
     * Decodes the five option icons on the calling thread, so construction blocks for the logged
     * time. The "option_*" keys are what getBitmap callers look up.
     */
    public EditResourceManager() {
        // Start time for the load duration that is logged at the end of the constructor.
        long currentTimeMillis = System.currentTimeMillis();
        // AppInitializer must already hold a context here, since every decode reads its resources.
        Bitmap icon_delete = BitmapFactory.decodeResource(AppInitializer.getContext().getResources(), R.mipmap.icon_edit_option_delete);
        Bitmap icon_rotation = BitmapFactory.decodeResource(AppInitializer.getContext().getResources(), R.mipmap.icon_edit_option_rotation);
        Bitmap icon_width = BitmapFactory.decodeResource(AppInitializer.getContext().getResources(), R.mipmap.icon_edit_option_text_width);
        Bitmap icon_flip = BitmapFactory.decodeResource(AppInitializer.getContext().getResources(), R.mipmap.icon_edit_option_image);
        Bitmap icon_copy = BitmapFactory.decodeResource(AppInitializer.getContext().getResources(), R.mipmap.icon_edit_option_copy);
        // Field initialisers run before this body even though the fields are declared further
        // down, so bitmapCache already exists here. The putWord calls below read these entries
        // back, so they must come after the puts.
        bitmapCache.put("option_delete", icon_delete);
        bitmapCache.put("option_rotation", icon_rotation);
        bitmapCache.put("option_text_width", icon_width);
        bitmapCache.put("option_image", icon_flip);
        bitmapCache.put("option_copy", icon_copy);
        // each handle carries the word for what its tap or drag does in HandEditView
        putWord("option_delete", "删除");
        putWord("option_rotation", "旋转");
        putWord("option_text_width", "拉宽");
        putWord("option_image", "镜像");
        putWord("option_copy", "复制");
        Log.d("Layer==ResourceManager", "EditResourceManager: 加载静态资源，比如旋转，删除之类：耗时" + (System.currentTimeMillis() - currentTimeMillis));
    }

    /**
     * Replaces the cached icon with a copy that has the word written across it, white with a dark
     * edge like HandIconView, sized to the icon so it stays readable at the handle's size.
     */
    private void putWord(String key, String word) {
        // copy(..., true) gives a mutable ARGB_8888 bitmap, which new Canvas(bitmap) needs; the
        // decoded icon itself is left unchanged.
        Bitmap bitmap = bitmapCache.get(key).copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        // Text size and shadow scale with the icon: a 96 px wide icon gets 40.32 px text and a 6
        // px shadow radius.
        paint.setTextSize(bitmap.getWidth() * 0.42f);
        paint.setShadowLayer(bitmap.getWidth() / 16f, 0, 0, Color.BLACK);
        // ascent is negative, so (height - ascent - descent) / 2 centres the text box vertically;
        // a height of 96, an ascent of -30 and a descent of 8 give a baseline at 59.
        new Canvas(bitmap).drawText(word, bitmap.getWidth() / 2f, (bitmap.getHeight() - paint.ascent() - paint.descent()) / 2f, paint);
        // The stamped copy replaces the decoded icon under the same key.
        bitmapCache.put(key, bitmap);
    }

    /**
     * 资源缓存池
     */
    public final ConcurrentHashMap<String, Bitmap> bitmapCache = new ConcurrentHashMap<>();
    /**
     * 字体缓存池
     */
    public final ConcurrentHashMap<String, Typeface> typefaceCache = new ConcurrentHashMap<>();

    /**
     * decodeFile returns null for an unreadable file, and ConcurrentHashMap rejects null, so the
     * put throws and is logged. The callback then gets null, and the path is tried again on the
     * next call.
     */
    private void loadBitmap(String path, LoadCallback<Bitmap> callback) {
        // A cached path is not decoded again; the callback still fires with the cached bitmap.
        if (!bitmapCache.containsKey(path)) {
            try {
                final Bitmap bitmap = BitmapFactory.decodeFile(path);
                bitmapCache.put(path, bitmap);
            } catch (Exception e) {
                Log.e("Layer==ResourceManager", "prepareResource: ", e);
            }
        }
        if (callback != null) {
            // When the decode failed, get returns null, so the callback must accept null.
            callback.onResult(bitmapCache.get(path));
        }
    }

    private void loadTypeface(String path, LoadCallback<Typeface> callback) {
        Log.d("Layer==ResourceManager", "prepareTypeface: " + path);
        // A cached typeface goes straight to the callback without loading.
        if (typefaceCache.containsKey(path)) {
            if (callback != null) {
                callback.onResult(typefaceCache.get(path));
            }
        } else {
            Typeface typeface;
            // "typeface_default" and "typeface_system" are reserved keys; any other string is
            // treated as a file path.
            if (TextUtils.equals("typeface_default", path)) {
                typeface = Typeface.createFromAsset(AppInitializer.getContext().getAssets(), "fonts/account_font.ttf");
            } else if (TextUtils.equals("typeface_system", path)) {
                // Typeface.DEFAULT is the platform font, so this key needs no file.
                typeface = Typeface.DEFAULT;
            } else {
                try {
                    typeface = Typeface.createFromFile(path);
                } catch (Exception e) {
                    Log.e("Layer==ResourceManager", "prepareResource: ", e);
                    // On failure the bundled font is cached under the failing path, so later calls
                    // for that path never retry the file.
                    typeface = Typeface.createFromAsset(AppInitializer.getContext().getAssets(), "fonts/account_font.ttf");
                }
            }
            // Guard needed because ConcurrentHashMap does not accept null values.
            if (typeface != null) {
                typefaceCache.put(path, typeface);
            }
            if (callback != null) {
                callback.onResult(typeface);
            }
        }
    }

    /**
     * Runs the load on a ThreadPool executor thread, and the callback fires on that thread, not on
     * the caller's.
     */
    public void loadBitmapAsync(String path, LoadCallback<Bitmap> callback) {
        // Returns at once; the lambda captures path and callback.
        ThreadUtils.getIoPool()
                .execute(() -> loadBitmap(path, callback));
    }

    /**
     * Also recycles the five option icons from the constructor, so getBitmap returns null for them
     * afterwards. Typefaces are kept.
     */
    public void recycleAll() {
        // Every cached bitmap is recycled, including one a caller may still be drawing, so callers
        // must drop their references first.
        for (Bitmap value : bitmapCache.values()) {
            value.recycle();
        }
        bitmapCache.clear();
    }

    @Nullable
    public Bitmap getBitmap(String path) {
        // Never loads anything: returns null for a path not yet loaded, for one whose decode
        // failed, and for every key after recycleAll.
        return bitmapCache.get(path);
    }

    /**
     * The callback fires on the executor thread.
     */
    public void loadTypefaceAsync(String path, LoadCallback<Typeface> callback) {
        // Works like loadBitmapAsync but for fonts; a file path that fails to load yields the
        // bundled font instead of null.
        ThreadUtils.getIoPool()
                .execute(() -> loadTypeface(path, callback));
    }

    /**
     * 资源加载回调
     */
    public interface LoadCallback<T> {
        /**
         * Receives the loaded value or, for bitmaps, null when loading failed.
         */
        void onResult(T t);
    }
}
