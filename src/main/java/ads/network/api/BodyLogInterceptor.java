/*
 * For responses with a body, loads the whole body into memory and decodes a copy as text, using
 * the charset from Content-Type or else UTF-8. The response is then returned unchanged, so later
 * readers can still consume it.
 */
package ads.network.api;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public final class BodyLogInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");

        Request request = chain.request();
        // Proceeds first, so the code below works on the response produced by the later
        // interceptors and the network.
        Response response = chain.proceed(request);

        Buffer buffer;

        ResponseBody responseBody = response.body();
        BufferedSource source = responseBody != null ? responseBody.source() : null;

        if (source != null) {
            // Buffers the whole body and decodes a copy, leaving the original readable.
            source.request(Long.MAX_VALUE);
            buffer = source.getBuffer();

            MediaType contentType = responseBody.contentType();
            // charset(UTF_8) already falls back when Content-Type names no charset; the null check
            // covers a missing Content-Type.
            Charset charset = contentType != null ? contentType.charset(StandardCharsets.UTF_8) : null;
            if (charset == null) {
                charset = StandardCharsets.UTF_8;
                Intrinsics.checkNotNullExpressionValue(charset, "UTF_8");
            }
            buffer.clone().readString(charset);
        }

        return response;
    }
}
