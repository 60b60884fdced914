/*
 * Wraps calls to a remote HTTP service in suspend functions that return the response, or null when
 * any exception is thrown. All calls share one lazily created service proxy. Methods that send a
 * body put their arguments into a string map, serialize it to JSON with the shared Gson instance
 * and post it as a UTF-8 JSON body. getSwitch and getInfo return only the response's result.
 */
package com.calsalix.ddsz.user.manager

import android.util.Log
import com.calsalix.ddsz.common.base.BaseResponse
import com.calsalix.ddsz.user.bean.SwitchBean
import com.calsalix.ddsz.user.bean.UserBean
import com.calsalix.ddsz.user.bean.WxLoginBean
import ads.app.api.HandApiService
import ads.network.api.ApiClient
import app.core.base.AppInfoUtils
import com.calsalix.base.util.GsonHolder
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class HandRemoteRepository {

    /**
     * Created on the first call. The base URL comes from the ddsz.api.url system property, or a
     * fixed default if it is unset, so the property must be set before any request is made.
     */
    private val service by lazy { ApiClient.companion.client.createService(HandApiService::class.java, System.getProperty("ddsz.api.url", "http://203.0.113.1:3001/")!!) }
    suspend fun wxLogin(
        code: String,
        deviceId: String,
        position: String,
        phoneNo: String,
        imei: String,
        androidid: String,
        mac: String,
        oaid: String
    ): BaseResponse<WxLoginBean>? {
        // Any exception, such as a network or serialization failure, is logged and becomes null,
        // so callers cannot tell a failure from an empty reply.
        return try {
            // 采取Map封装参数
            val map = HashMap<String, String>()
            map["code"] = code
            map["deviceId"] = deviceId
            map["position"] = position
            map["phoneNo"] = phoneNo
            map["imei"] = imei
            map["androidid"] = androidid
            map["mac"] = mac
            map["oaid"] = oaid
            // Always sent as "1", whatever the caller passes.
            map["tfChannel"] = "1"
            map["ua"] = AppInfoUtils.INSTANCE.userAgent
            val json: String = GsonHolder.instance.gson.toJson(map)
            // The logged JSON contains every device identifier passed in.
            Log.d("HandRemoteRepository:", "wxLogin: param: $json")
            val requestBody = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            service.wxLogin(requestBody)
        } catch (e: Exception) {
            Log.d("HandRemoteRepository:", "wxLogin error!: ${e.message}")
            null
        }
    }

    suspend fun getAuthString(): BaseResponse<String>? {
        return try {
            Log.d("HandRemoteRepository:", "getAuthString: ")
            service.aliAuthString()
        } catch (e: Exception) {
            Log.d("HandRemoteRepository:", "getAuthString: $e")
            null
        }
    }

    suspend fun drawOut(auth_code: String): BaseResponse<String>? {
        return try {
            // 采取Map封装参数
            val map = HashMap<String, String>()
            map["auth_code"] = auth_code
            // Produces a one-key object, for example {"auth_code":"abc"} for an auth_code of abc.
            val json: String = GsonHolder.instance.gson.toJson(map)
            Log.d("HandRemoteRepository:", "drawOut: param: $json")
            val requestBody = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

            service.aliDrawout(requestBody)
        } catch (e: Exception) {
            Log.d("HandRemoteRepository:", "drawOut: $e")
            null
        }
    }


    suspend fun getSwitch(channel:String,ver:String):SwitchBean?{
        return try {
            // Both a null result and a thrown exception give null here.
            service.getSwitch(channel,ver).result

        }catch (e: Exception){
            e.printStackTrace()
            Log.d("HandRemoteRepository:", "getSwitch: ")
            null
        }
    }

    suspend fun getInfo(): UserBean? {
        return try {
            service.getUserInfo().result
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d("HandRemoteRepository:", "getInfo: ")
            null
        }
    }


}
