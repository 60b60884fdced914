/*
 * Builds Retrofit services on one OkHttp client that logs each request and response, uses
 * 30-second connect and read timeouts, retries failed connections and checks TLS certificates and
 * host names with the platform defaults. One shared ApiClient is reached through
 * Companion.getClient, which reads clientLazy. The first buildRetrofit call builds httpClient with
 * no extra configuration, and later calls reuse it while making a fresh Retrofit each time.
 * Calling buildHttpClient directly replaces httpClient for every Retrofit built after that call.
 */
package ads.network.api;

import android.text.TextUtils;


import retrofit2.converter.scalars.ScalarsConverterFactory;

import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiClient {
    public static final Companion companion = new Companion(null);
    /**
     * LazyKt.lazy with only an initializer is synchronized, so concurrent first reads still create
     * a single ApiClient through ClientLazyInitializer.
     */
    public static final Lazy<ApiClient> clientLazy = LazyKt.lazy(ClientLazyInitializer.INSTANCE);
    /**
     * Null until buildHttpClient runs; every Retrofit this instance builds shares it, and with it
     * its interceptors and connection pool.
     */
    public OkHttpClient httpClient;

    public ApiClient() {
    }

    public static final class Companion {
        public Companion() {
        }

        public final ApiClient getClient() {
            return ApiClient.getClientLazy().getValue();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final Lazy<ApiClient> getClientLazy() {
        return clientLazy;
    }

    public final Retrofit buildRetrofit(String baseUrl) {
        // The client is built only when none exists, so a client configured earlier through
        // buildHttpClient is kept.
        if (this.httpClient == null) {
            buildHttpClientWithDefaults(this, null, 1, null);
        }
        Retrofit.Builder builder = new Retrofit.Builder();
        OkHttpClient okHttpClient = this.httpClient;
        Intrinsics.checkNotNull(okHttpClient);
        builder.client(okHttpClient);
        // Retrofit asks converter factories in the order they were added, so this one is tried
        // before Gson, which would take every type.
        builder.addConverterFactory(ScalarsConverterFactory.create());
        builder.addConverterFactory(GsonConverterFactory.create());
        // A null or empty base URL leaves it unset, and Retrofit.build then throws
        // IllegalStateException because Retrofit requires a base URL.
        if (!TextUtils.isEmpty(baseUrl)) {
            builder.baseUrl(baseUrl);
        }
        Retrofit build = builder.build();
        Intrinsics.checkNotNullExpressionValue(build, "Builder().apply {\n      …      }\n        }.build()");
        return build;
    }

    public final <T> T createService(Class<T> clazz, String baseUrl) {
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        // Only null is checked here; an empty baseUrl goes on to buildRetrofit, where Retrofit
        // rejects it.
        Intrinsics.checkNotNullParameter(baseUrl, "baseUrl");
        return buildRetrofit(baseUrl).create(clazz);
    }

    public ApiClient(DefaultConstructorMarker marker) {
        this();
    }

    /**
     * Host names are matched against the certificate exactly as the platform default verifier used
     * by HttpsURLConnection would match them.
     */
    public static final boolean verify(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }

    /**
     * Bit 0 of mask set means the block argument takes its default, null.
     */
    public static void buildHttpClientWithDefaults(ApiClient apiClient, Function1 block, int mask, Object obj) {
        if ((mask & 1) != 0) {
            block = null;
        }
        apiClient.buildHttpClient(block);
    }

    public final void buildHttpClient(Function1<? super OkHttpClient.Builder, Unit> block) {
        HttpLoggingInterceptor.Logger logger = new HttpLogger();
        HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor(logger);
        BodyLogInterceptor bodyLogInterceptor = new BodyLogInterceptor();
        // BODY level logs headers and full bodies through HttpLogger.
        logInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Both are added before block runs, so any interceptor that block adds comes after these
        // two in the chain.
        builder.addInterceptor(logInterceptor);
        builder.addInterceptor(bodyLogInterceptor);

        // block runs before the timeout, retry, TLS and host name settings below, so those
        // settings replace whatever block sets for them.
        if (block != null) {
            block.invoke(builder);
        }

        builder.connectTimeout(30, TimeUnit.SECONDS);
        builder.readTimeout(30, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);
        X509TrustManager trustManager = defaultTrustManager();
        SSLSocketFactory sslSocketFactory = createSslSocketFactory();
        // Custom TLS is applied only when both parts exist; otherwise OkHttp keeps its own default
        // TLS setup.
        if (sslSocketFactory != null && trustManager != null) {
            builder.sslSocketFactory(sslSocketFactory, trustManager);
        }
        builder.hostnameVerifier((hostname, session) -> verify(hostname, session));
        this.httpClient = builder.build();
    }

    private static X509TrustManager defaultTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trusted certificates.
            factory.init((KeyStore) null);
            // The first X509 manager is returned, and the result is null when none exists or setup
            // throws.
            for (TrustManager trustManager : factory.getTrustManagers()) {
                if (trustManager instanceof X509TrustManager) {
                    return (X509TrustManager) trustManager;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public final SSLSocketFactory createSslSocketFactory() {
        SSLSocketFactory sslSocketFactory = null;
        try {
            X509TrustManager trustManager = defaultTrustManager();
            // A null array makes SSLContext.init fall back to the installed default trust
            // managers.
            TrustManager[] arrayOfTrustManagers = trustManager != null ? new TrustManager[]{trustManager} : null;
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, arrayOfTrustManagers, new SecureRandom());
            sslSocketFactory = sslContext.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sslSocketFactory;
    }
}
