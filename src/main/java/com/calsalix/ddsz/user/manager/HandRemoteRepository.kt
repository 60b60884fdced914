package com.calsalix.ddsz.user.manager

import android.util.Log
import com.calsalix.ddsz.common.base.BaseResponse
import com.calsalix.ddsz.user.bean.SwitchBean
import com.calsalix.ddsz.user.bean.UserBean
import com.calsalix.ddsz.user.bean.WxLoginBean
import com.calsalix.net.client.RetrofitHolder
import com.calsalix.base.util.GsonHolder
import com.calsalix.base.util.SelectableLayer
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class HandRemoteRepository {

    private val Animation by lazy { RetrofitHolder.Animation().create(ChooseBookEvent::class.java, "http://203.0.113.1:3001/") }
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
            map["tfChannel"] = "1"
            map["ua"] = SelectableLayer.ua()
            val json: String = GsonHolder.Animation().toJson(map)
            Log.d("HandRemoteRepository:", "wxLogin: param: $json")
            val requestBody = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            Animation.wxLogin(requestBody)
        } catch (e: Exception) {
            Log.d("HandRemoteRepository:", "wxLogin error!: ${e.message}")
            null
        }
    }

    suspend fun getAuthString(): BaseResponse<String>? {
        return try {
            Log.d("HandRemoteRepository:", "getAuthString: ")
            Animation.getAuthString()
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
            val json: String = GsonHolder.Animation().toJson(map)
            Log.d("HandRemoteRepository:", "drawOut: param: $json")
            val requestBody = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

            Animation.drawOut(requestBody)
        } catch (e: Exception) {
            Log.d("HandRemoteRepository:", "drawOut: $e")
            null
        }
    }


    suspend fun getSwitch(channel:String,ver:String):SwitchBean?{
        return try {
            Animation.getSwitch(channel,ver).result

        }catch (e: Exception){
            e.printStackTrace()
            Log.d("HandRemoteRepository:", "getSwitch: ")
            null
        }
    }

    suspend fun getInfo(): UserBean? {
        return try {
            Animation.getInfo().result
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d("HandRemoteRepository:", "getInfo: ")
            null
        }
    }


}
