// Stand-in for the vivo ad SDK (under the names the vivo adapter imports): init succeeds on the main thread when an app id is given.
package sdk.ad.mobile.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import sdk.ad.mobile.config.AdRequest;
import sdk.ad.mobile.model.error.AdError;

public class AdManager {

    private static final AdManager instance = new AdManager();

    public static AdManager getInstance() {
        return instance;
    }

    public void load(Context context, final AdRequest request, final InitCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (context == null || TextUtils.isEmpty(request.getAppId())) {
                callback.onFailure(new AdError(402, "context or appId is empty"));
            } else {
                callback.onSuccess();
            }
        });
    }
}
