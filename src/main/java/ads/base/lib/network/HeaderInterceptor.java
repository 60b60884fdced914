package ads.base.lib.network;

import android.util.Log;

import com.tencent.mmkv.MMKV;

import support.lang.checks.Checks;

import ads.base.lib.utils.ChooseCoverEvent;
import ads.base.lib.utils.ChannelInfo;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class HeaderInterceptor implements Interceptor {

    private static final String TAG = "HeaderIntercept::";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Checks.checkNotNullParameter(chain, "chain");
        Request request = chain.request();
        Request.Builder requestBuilder = request.newBuilder();
        requestBuilder.method(request.method(), request.body());

        MMKV kv = MMKV.defaultMMKV();
        // The default can still come back null, so it falls back to "" before use; every header
        // below does the same with null values.
        String token = kv.decodeString("token", "");
        if (token == null) {
            token = "";
        }
        // Logs only whether a token exists, never its value.
        Log.d(TAG, "intercept: token set: " + !token.isEmpty());
        // Sent even when empty. addHeader appends, so an authorization header already on the
        // request is sent alongside this one.
        requestBuilder.addHeader("authorization", token);
        addCommonHeaders(requestBuilder);

        return chain.proceed(requestBuilder.build());
    }

    /**
     * 添加公共header
     */
    public final void addCommonHeaders(Request.Builder requestBuilder) {
        ChooseCoverEvent.Companion support = ChooseCoverEvent.notificationView;
        String version = support.getVersion();
        requestBuilder.addHeader("version", version == null ? "" : version)
                .addHeader("platform", "Android");
        String device = support.getDevice();
        requestBuilder.addHeader("device", device == null ? "" : device)
                .addHeader("time", String.valueOf(System.currentTimeMillis()));

        String channel = ChannelInfo.getChannel();
        if (channel == null) {
            channel = "";
        }
        Log.d(TAG, "channel: " + channel);
        requestBuilder.addHeader("channel", channel);
        // The type header carries the same value as channel.
        requestBuilder.addHeader("type", channel);
        Integer androidVersionCode = support.getAndroidVersionCode();
        requestBuilder.addHeader("androidVersionCode",
                androidVersionCode == null ? "" : androidVersionCode.toString());
        String androidSysVersion = support.getAndroidSysVersion();
        requestBuilder.addHeader("androidSysVersion", androidSysVersion == null ? "" : androidSysVersion);
    }
}
