/*
 * OkHttp interceptor that copies the device and app fields of TrackManager's current HeadConfig
 * onto every outgoing request as headers. It then passes the rebuilt request on down the chain.
 */
package ads.track.api;

import android.util.Log;

import com.calsalix.lib_track.bean.HeadConfig;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder reqBuilder = request.newBuilder();
        reqBuilder.method(request.method(), request.body());

        // 添加头部信息
        HeadConfig headConfig = TrackManager.getInstance().getHeadConfig();
        // With no HeadConfig yet, the request goes on with only its own headers, so reports sent
        // this early carry no device details.
        if (headConfig != null) {
            // OkHttp's addHeader rejects null values, so every HeadConfig getter used here must
            // return a non-null string or intercept throws an exception.
            reqBuilder.addHeader("channel", headConfig.getChannel());
            reqBuilder.addHeader("deviceId", headConfig.getDeviceId());
            reqBuilder.addHeader("packageName", headConfig.getPackageName());
            reqBuilder.addHeader("oaid", headConfig.getOaid());
            reqBuilder.addHeader("imei", headConfig.getImei());
            reqBuilder.addHeader("deviceType", headConfig.getDeviceType());
            reqBuilder.addHeader("osVersion", headConfig.getOsVersion());
            reqBuilder.addHeader("androidVersionCode", headConfig.getAndroidVersionCode());
            reqBuilder.addHeader("androidSysVersion", headConfig.getAndroidSysVersion());
            Log.d("Track-HeaderIntercept", "intercept: " + headConfig.getOaid());
        }
        request = reqBuilder.build();
        return chain.proceed(request);
    }
}
