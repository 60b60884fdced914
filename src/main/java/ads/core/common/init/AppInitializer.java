/*
 * Keeps the context given to init in a static field for later lookup, then configures the shared
 * API client so its HTTP requests pass through a header interceptor.
 */
package ads.core.common.init;

import android.annotation.SuppressLint;
import android.content.Context;

import ads.base.lib.network.HeaderInterceptor;
import ads.network.api.ApiClient;

public class AppInitializer {

    //内存泄漏
    @SuppressLint("StaticFieldLeak")
    public static Context appContext;

    public static void init(Context context) {
        appContext = context;

        ApiClient.companion.getClient().buildHttpClient(builder -> {

            //添加拦截器
            builder.addInterceptor(new HeaderInterceptor());

            return null;
        });


    }

    /**
     * Returns null until init has run.
     */
    public static Context getContext() {
        return appContext;
    }
}
