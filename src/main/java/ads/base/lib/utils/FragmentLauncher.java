/*
 * Builds the intent for ModuleActivity, lets the caller adjust it, then starts it from the given
 * context.
 */
package ads.base.lib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.calsalix.lib_common.base.ModuleActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Opens a screen: ModuleActivity hosts the fragment named by extra "module_name".
 */
public final class FragmentLauncher {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public void launch(Context context, String className, Function1<? super Intent, Unit> callback) {
            Intent intent = new Intent(context, ModuleActivity.class);
            intent.putExtra("module_name", className);
            // The callback runs before the flag is added and the activity is started, so any
            // extras it adds travel with the intent.
            if (callback != null) {
                callback.invoke(intent);
            }
            if (!(context instanceof Activity)) {
                // Android needs this flag when an activity is started from a context that is not
                // itself an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
