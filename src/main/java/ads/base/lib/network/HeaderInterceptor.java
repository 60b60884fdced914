/*
 * An OkHttp interceptor that rebuilds every outgoing request with an authorization header read
 * from the default MMKV store, plus a fixed set of app, device and channel headers, then passes
 * the rebuilt request down the chain. Any missing value is sent as an empty string rather than
 * dropping the header.
 */
package ads.base.lib.network;

import android.util.Log;

import com.tencent.mmkv.MMKV;

import kotlin.jvm.internal.Intrinsics;

import app.core.base.AppInfoUtils;
import com.calsalix.base.util.RomAdUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class HeaderInterceptor implements Interceptor {

    private static final String TAG = "HeaderIntercept::";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Request request = chain.request();
        Request.Builder requestBuilder = request.newBuilder();
        requestBuilder.method(request.method(), request.body());

        MMKV kv = MMKV.defaultMMKV();
        // A missing key yields the empty default, so requests made without a stored token still
        // carry an empty authorization header.
        String token = kv.decodeString("token", "");
        if (token == null) {
            token = "";
        }
        // Logs only whether a token exists, never its value.
        Log.d(TAG, "intercept: token set: " + !token.isEmpty());
        // addHeader appends, so an authorization header already set by the caller would stay
        // alongside this one.
        requestBuilder.addHeader("authorization", token);
        addCommonHeaders(requestBuilder);

        return chain.proceed(requestBuilder.build());
    }

    /**
     * 添加公共header
     */
    public final void addCommonHeaders(Request.Builder requestBuilder) {
        AppInfoUtils.AppInfo appInfo = AppInfoUtils.INSTANCE;
        String version = appInfo.getAppVersionName();
        requestBuilder.addHeader("version", version == null ? "" : version)
                .addHeader("platform", "Android");
        String device = appInfo.getDeviceInfo();
        requestBuilder.addHeader("device", device == null ? "" : device)
                .addHeader("time", String.valueOf(System.currentTimeMillis()));

        String channel = RomAdUtils.getChannelValue();
        if (channel == null) {
            channel = "";
        }
        Log.d(TAG, "channel: " + channel);
        requestBuilder.addHeader("channel", channel);
        // The type header carries the same channel value.
        requestBuilder.addHeader("type", channel);
        Integer androidVersionCode = appInfo.getAppVersionCode();
        requestBuilder.addHeader("androidVersionCode",
                androidVersionCode == null ? "" : androidVersionCode.toString());
        String androidSysVersion = appInfo.getOsVersion();
        requestBuilder.addHeader("androidSysVersion", androidSysVersion == null ? "" : androidSysVersion);
    }
}
