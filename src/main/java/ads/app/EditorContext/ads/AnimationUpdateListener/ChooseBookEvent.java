package ads.app.EditorContext.ads.AnimationUpdateListener;

import com.calsalix.ddsz.common.base.BaseResponse;
import com.calsalix.ddsz.user.bean.SwitchBean;
import com.calsalix.ddsz.user.bean.UserBean;
import com.calsalix.ddsz.user.bean.WxLoginBean;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import g.hK2OXCnbwnhSXCnbwnhSq9v4RvMvSXCnbwnhSq9v4RvMv.iJR8NmzkBOMDNmzkBOMDXMyZOjUFDNmzkBOMDXMyZOjUF_2;

/**
 * Retrofit service. Every path sits under /api/shouzhang.
 */
public interface ChooseBookEvent {

    /**
     * The JSON Content-Type header is declared because the caller passes a raw RequestBody.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/shouzhang/wx/login")
    Object wxLogin(@Body RequestBody body, iJR8NmzkBOMDNmzkBOMDXMyZOjUFDNmzkBOMDXMyZOjUF_2<? super BaseResponse<WxLoginBean>> cont);

    /**
     * Same JSON header as wxLogin. The caller builds the body content.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/shouzhang/ali/drawout")
    Object aliDrawout(@Body RequestBody body, iJR8NmzkBOMDNmzkBOMDXMyZOjUFDNmzkBOMDXMyZOjUF_2<? super BaseResponse<String>> cont);

    @GET("/api/shouzhang/ali/authString?")
    Object aliAuthString(iJR8NmzkBOMDNmzkBOMDXMyZOjUFDNmzkBOMDXMyZOjUF_2<? super BaseResponse<String>> cont);

    /**
     * 获取用户信息
     */
    @GET("/api/shouzhang/user/getInfo?")
    Object getUserInfo(iJR8NmzkBOMDNmzkBOMDXMyZOjUFDNmzkBOMDXMyZOjUF_2<? super BaseResponse<UserBean>> cont);

    /**
     * 获取开关配置信息
     */
    @GET("/api/shouzhang/system/getSwitch?")
    Object getSwitch(@Query("type") String type,
                     @Query("androidVersionCode") String androidVersionCode,
                     iJR8NmzkBOMDNmzkBOMDXMyZOjUFDNmzkBOMDXMyZOjUF_2<? super BaseResponse<SwitchBean>> cont);

}
