/*
 * Copies the bundled assets of one ResourceType into the app's private files directory, under an
 * assets folder followed by the type's path. Both directory paths are fixed when the class loads,
 * from the application instance, so that instance must exist before first use. Each listed asset
 * is streamed to a file of the same name, and any exception ends the loop and is only logged.
 */
package app.main.common.utils.resource;

import android.content.res.AssetManager;
import android.text.TextUtils;
import android.util.Log;

import com.calsalix.ddsz.common.utils.ResourceType;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.calsalix.ddsz.ProjectApplication;

import java.io.File;
import java.io.InputStream;

public class HandResourceUtils {
    /**
     * Private files directory of the application, read once when the class loads.
     */
    public static final String ROOT_DIR = ProjectApplication.getInstance().getFilesDir().getAbsolutePath();
    /**
     * Absolute path of the "assets" folder under the asset root, fixed once when the class loads.
     */
    public static final String ASSETS_DIR = new File(ROOT_DIR, "assets")
            .getAbsolutePath();

    // Copies the bundled assets of the given type into the local assets directory, skipping json files.
    public static void migrateAssetFile(ResourceType type) {
        Log.d("Hand=ResourceUtils:", "migrateAssetFile: ==start== " + type);
        // Only the root is created here; each file goes into a subfolder named by the type's path.
        FileUtils.createOrExistsDir(ASSETS_DIR);
        AssetManager assets = ProjectApplication.getInstance().getAssets();
        File file = new File(ASSETS_DIR, type.getPath());
        Log.e("Hand=ResourceUtils:", "migrateAssetFile: " + file);
        try {
            String[] fileNames = assets.list(type.getPath());
            if (fileNames != null && fileNames.length > 0) {
                for (String fileName :
                        fileNames) {
                    // Skips blank names and any name containing "json" anywhere, not only as an
                    // extension.
                    if (!TextUtils.isEmpty(fileName) && !fileName.contains("json")) {
                        // Paths are built from the type path and the name: a type path "a" and
                        // file "b.png" read asset "a/b.png" and write ASSETS_DIR/a/b.png.
                        InputStream input = assets.open(type.getPath() + File.separator + fileName);
                        FileIOUtils.writeFileFromIS(file.getPath() + File.separator + fileName, input);
                        // An exception during the write skips this close, and the catch below ends
                        // the migration for the whole type.
                        input.close();
                    }
                }
            }
        } catch (Exception exception) {
            Log.e("Hand=ResourceUtils:", "migrateAssetFile: ", exception);
        }
        Log.d("Hand=ResourceUtils:", "migrateAssetFile: ==end== " + type);
    }

}
