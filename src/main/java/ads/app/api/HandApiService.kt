/*
 * Declares the server calls as suspend functions, so each must be called from a coroutine and
 * either returns the decoded BaseResponse or throws on failure. The leading slash makes every path
 * absolute, so Retrofit resolves it against the host root of the base URL and drops any path the
 * base URL carries.
 */
package ads.app.api

import com.calsalix.ddsz.common.base.BaseResponse
import com.calsalix.ddsz.user.bean.SwitchBean
import com.calsalix.ddsz.user.bean.UserBean
import com.calsalix.ddsz.user.bean.WxLoginBean

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit service. Every path sits under /api/shouzhang.
 */
interface HandApiService {

    /**
     * The JSON Content-Type header is declared because the caller passes a raw RequestBody.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/shouzhang/wx/login")
    suspend fun wxLogin(@Body body: RequestBody): BaseResponse<WxLoginBean>

    /**
     * Same JSON header as wxLogin. The caller builds the body content.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/shouzhang/ali/drawout")
    suspend fun aliDrawout(@Body body: RequestBody): BaseResponse<String>

    /**
     * No query parameters are added, so the request goes to this path as written.
     */
    @GET("/api/shouzhang/ali/authString?")
    suspend fun aliAuthString(): BaseResponse<String>

    /**
     * 获取用户信息
     */
    @GET("/api/shouzhang/user/getInfo?")
    suspend fun getUserInfo(): BaseResponse<UserBean>

    /**
     * 获取开关配置信息
     */
    @GET("/api/shouzhang/system/getSwitch?")
    suspend fun getSwitch(@Query("type") type: String,
                     @Query("androidVersionCode") androidVersionCode: String): BaseResponse<SwitchBean>

}
