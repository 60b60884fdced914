/*
 * Builds the Retrofit instance used for tracking calls, using an OkHttp client that carries
 * HeaderInterceptor, and hands out TrackApi implementations from it.
 */
package ads.track.api;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RetrofitClient {
    public Retrofit retrofit;

    public void initRetrofit(){
        // The base URL can be overridden through the ddsz.track.url system property. Scalars is
        // registered before Gson, so String bodies skip Gson, because Retrofit uses the first
        // factory that accepts a type.
        retrofit = new Retrofit.Builder()
                .client(createHttpClient())
                .baseUrl(System.getProperty("ddsz.track.url", "http://203.0.113.1:9007/api/dataplatform/"))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public OkHttpClient createHttpClient(){
        HeaderInterceptor interceptor = new HeaderInterceptor();

        // 添加拦截器
        OkHttpClient client = new OkHttpClient()
                .newBuilder()
                .addInterceptor(interceptor)
                .connectTimeout(30, TimeUnit.SECONDS) //设置连接超时时间
                .readTimeout(30, TimeUnit.SECONDS)  //设置读取时间
                .retryOnConnectionFailure(true)
                .build();
        return client;
    }

    public TrackApi createService(Class<TrackApi> cls){
        // Retrofit is built lazily on the first call and reused afterwards.
        if (retrofit == null)
            initRetrofit();
        return retrofit.create(cls);
    }
}
