/*
 * Wraps the Umeng SDK setup in two steps, preInit and then init. Each step logs its app key and
 * channel and turns on SDK logging first.
 */
package ads.core;

import android.content.Context;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class UmengInitializer {

    /**
     * Only pre-initializes the SDK; the full init happens in init.
     */
    public static void preInit(Context context, String umengAppkey , String umengChannel) {
        // The app key goes to the log in plain text under the tag EventUtils::.
        Log.w("EventUtils::", "preInit: " + umengAppkey +", channel: " +umengChannel);
        // Logging is switched on before each SDK call, so the SDK's output covers both steps.
        UMConfigure.setLogEnabled(true);
        UMConfigure.preInit(context, umengAppkey ,umengChannel);
    }

    public static void init(Context context, String umengAppkey , String umengChannel) {
        Log.w("EventUtils::", "init: " + umengAppkey +", channel: " +umengChannel);
        UMConfigure.setLogEnabled(true);
        // Registers the app as a phone device with a null last argument, then turns on automatic
        // page tracking.
        UMConfigure.init(context, umengAppkey , umengChannel, UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }
}
