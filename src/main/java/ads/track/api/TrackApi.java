/*
 * Retrofit service for the tracking backend. One call posts an ad event as a prebuilt JSON body,
 * and the other asks the server for a SwitchBean with no body.
 */
package ads.track.api;

import com.calsalix.lib_track.bean.BaseTrackResponse;
import com.calsalix.lib_track.bean.SwitchBean;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * The paths begin with a slash, so Retrofit resolves them from the host root and the base URL's
 * own path is dropped.
 */
public interface TrackApi {


    //====================================================================================================================
    //                                             ||  上报接口  ||
    //====================================================================================================================


    /**
     * 上报广告事件
     */
    @Headers({"Content-Type: application/json"})
    @POST("/api/dataplatform/appReport/ad")
    Call<BaseTrackResponse<String>> reportAd(@Body RequestBody body);


    /**
     * 开关接口
     */
    @Headers({"Content-Type: application/json"})
    @POST("/api/dataplatform/appReport/open")
    Call<BaseTrackResponse<SwitchBean>> open();
}
