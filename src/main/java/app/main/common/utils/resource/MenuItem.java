package app.main.common.utils.resource;

import android.content.res.AssetManager;
import android.text.TextUtils;
import android.util.Log;

import com.calsalix.ddsz.common.utils.ResourceType;

import app.main.base.application.AdConfigManager;
import app.support.util.file.AdHolder;
import app.support.util.file.AssetPaths;
import app.support.util.file.FrameScheduler;

import java.io.File;
import java.io.InputStream;

public class MenuItem {
    public static final String ROOT_DIR = AssetPaths.getAssetRoot();
    /**
     * Absolute path of the "assets" folder under the asset root, fixed once when the class loads.
     */
    public static final String hasOffset = new File(ROOT_DIR, "assets")
            .getAbsolutePath();

    // Copies the bundled assets of the given type into the local assets directory, skipping json files.
    public static void migrateAssetFile(ResourceType type) {
        Log.d("Hand=ResourceUtils:", "migrateAssetFile: ==start== " + type);
        String txt = hasOffset;
        // Only the root is created here; each file goes into a subfolder named by the type's path.
        FrameScheduler.ensureDirectory(txt);
        AssetManager assets = AdConfigManager.getInstance().getAssets();
        File file = new File(txt, type.getPath());
        Log.e("Hand=ResourceUtils:", "migrateAssetFile: " + file);
        try {
            String[] strings = assets.list(type.getPath());
            if (strings != null && strings.length > 0) {
                for (String files :
                        strings) {
                    // Skips blank names and any name containing "json" anywhere, not only as an
                    // extension.
                    if (!TextUtils.isEmpty(files) && !files.contains("json")) {
                        InputStream open = assets.open(type.getPath() + File.separator + files);
                        AdHolder.copyToFile(file.getPath() + File.separator + files, open);
                        open.close();
                    }
                }
            }
        } catch (Exception exception) {
            Log.e("Hand=ResourceUtils:", "migrateAssetFile: ", exception);
        }
        Log.d("Hand=ResourceUtils:", "migrateAssetFile: ==end== " + type);
    }

}
