package com.calsalix.ddsz.user.manager

import android.app.Activity
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.ad.manager.AdManager
import app.core.data.edit.config.EditConfig
import app.core.data.hand.repository.Animation
import app.core.data.hand.repository.AnimationUpdateListener
import app.core.util.channel.ChannelInfo
import app.core.util.channel.ChannelUtils
import com.alipay.sdk.app.AuthTask
import com.calsalix.ddsz.SplashActivity
import com.calsalix.ddsz.edit.data.LayerBean
import com.calsalix.ddsz.user.bean.AuthResult
import com.calsalix.ddsz.user.bean.BookBean
import com.calsalix.ddsz.user.bean.HandBean
import com.calsalix.ddsz.user.bean.HandUserBean
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.File

/**
 * Holds the user, token, auth and switch flows; work started here is cancelled with viewModelScope
 * when the ViewModel is cleared.
 */
class HandViewModel() : ViewModel() {

    private val repository: Animation = Animation()
    private val kvStore: MMKV = MMKV.defaultMMKV()

    init {
        // 应用启动时自动加载用户信息
        refreshUserBean()
    }

    /**
     * Built on first use, which is often on an IO thread; the default lazy lock makes that single
     * instance.
     */
    val api: AnimationUpdateListener by lazy { AnimationUpdateListener() }

    // LiveData 缓存当前的 user，通知 UI 更新
    private val userBeanLiveData = MutableLiveData<HandUserBean>(HandUserBean.EMPTY_USER_BEAN)

    /**
     * 刷新缓存里的用户信息
     */
    fun refreshUserBean() {
        viewModelScope.launch {
            try {
                val bean = repository.fetchToken()
                userBeanLiveData.value = bean
                Log.d(TAG, "refreshUserBean: $bean")
            } catch (e: Exception) {
                Log.e(TAG, "refreshUserBean: ", e)
            }
        }
    }

    fun updateHandBean(handBean: HandBean, bookBean: BookBean) {
        // An empty book UUID skips the update with only a warning; no caller is notified.
        if (TextUtils.isEmpty(bookBean.getUUID())) {
            Log.w(TAG, "updateHandBean: book id 为空!")
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            repository.updateHandBeanOf(handBean, bookBean)
        }

    }

    fun checkBookStatus(bookId: String, uuid: String, callback: (Boolean) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.checkBookStatus(bookId, uuid, callback)
        }
    }

    /**
     * Reads the "token" key with an empty default, and a null result also becomes "", so callers
     * only test for empty.
     */
    fun getToken() = kvStore.p23dZ8dUG7oHZ8dUG7oH2pYWdpMZHZ8dUG7oH2pYWdpMZ("token", "") ?: ""
    fun saveToken(token: String, fetch: Boolean) {
        kvStore.lHP3HGzQQuADHGzQQuADqB3VJCuCDHGzQQuADqB3VJCuC("token", token)
    }

    /**
     * Every callback in this flow runs on the IO thread, not the main thread, and fires exactly
     * once per path.
     */
    fun startAuth(activity: Activity, callback: ((Boolean, String) -> Unit)?) {
        viewModelScope.launch(Dispatchers.IO) {
            Log.d(TAG, "startAuth: --1--")
            val body = api.fetchAuthInfo()
            Log.w(TAG, "startAuth: --1-- $body")
            if (body == null || TextUtils.isEmpty(body.getResult())) {
                Log.w(TAG, "startAuth: --1-- 失败")
                callback?.invoke(false, body?.getMsg() ?: "授权失败")
                return@launch
            }
            try {
                Log.d(TAG, "startAuth: --2--${body.getResult()}")
                val authTask = AuthTask(activity)
                // authV2 blocks until the user finishes, so it stays on the IO dispatcher.
                val value: Map<String, String> = authTask.authV2(body.getResult(), true)
                val authResult = AuthResult(value, true)
                Log.w(TAG, "startAuth: --2--$authResult")
                if (TextUtils.isEmpty(authResult.getAuthCode())) {
                    Log.w(TAG, "startAuth: --2-- 失败")
                    callback?.invoke(false, "授权失败")
                    return@launch
                }
                Log.d(TAG, "startAuth: --3--")
                val code = authResult.getAuthCode()
                val bindBody = api.bindAuth(code)
                Log.w(TAG, "startAuth: --3-- $bindBody")
                // Only a non-null reply with code 100 counts as bound; otherwise the server
                // message or the default text is passed on.
                if (bindBody != null && bindBody.getCode() == 100) {
                    callback?.invoke(true, "")
                } else {
                    Log.w(TAG, "startAuth: --3-- 失败")
                    callback?.invoke(
                        false,
                        bindBody?.getMsg() ?: "授权失败"
                    )
                }
            } catch (e: Exception) {
                Log.e(TAG, "startAuth: ", e)
                Log.w(TAG, "startAuth: --2-- 失败")
                callback?.invoke(false, "授权失败")
            }
        }
    }

    fun saveData(
        view: View,
        bookId: String,
        title: String,
        layerList: LayerBean?,
        bgMusicUrl: String?,
        callback: (Boolean) -> Unit
    ) {
        // A null layer list answers false right away on the caller's thread; otherwise the
        // repository decides when the callback runs.
        if (layerList == null) {
            Log.d(TAG, "saveData: 数据为空返回")
            callback(false)
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            repository.saveLayer(
                view,
                this@HandViewModel,
                bookId,
                title,
                layerList,
                bgMusicUrl,
                callback
            )
        }
    }

    fun uploadCover(bookId: String, title: String, fileKey: String, coverName: String, callback: () -> Unit) {
        // No dispatcher is given, so this starts on the main dispatcher, unlike the IO launches
        // around it.
        viewModelScope.launch {
            repository.uploadCoverData(bookId, this@HandViewModel, title, fileKey, coverName, callback)
        }
    }

    fun getSwitch(callback: (String) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            val token = getToken()
            Log.d(TAG, "getSwitch: token empty: ${token.isEmpty()}")
            // With no saved token, log in first; a failed login stores "", so the next call tries
            // again.
            if (token.isEmpty()) {
                val basePgResponse = api.login(
                    "",
                    SplashActivity.DEVICE_ID,
                    SplashActivity.POSITION,
                    SplashActivity.PHONE_NUM,
                    SplashActivity.IMEI,
                    SplashActivity.ANDROID_ID,
                    SplashActivity.MAC,
                    SplashActivity.OAID
                )
                val bean = basePgResponse?.getResult()
                Log.d(TAG, "getSwitch: 登录成功$bean")
                saveToken(bean?.getToken() ?: "", true)
            }
            delay(50)
            val user = api.fetchUser()
            Log.d(TAG, "getSwitch: $user")
            val channelValue = ChannelUtils.getChannelValue()
            val channelCount = ChannelInfo.channelCount()?.toString() ?: ""
            val bean = api.fetchSwitch(
                channelValue,
                channelCount
            )
            // 开关值为 "0" 时传入 true
            AdManager.getInstance().setInfoStreamAd((bean?.getInfoStreamAd() ?: "0") == "0")
            AdManager.getInstance().setInsertScreenAd((bean?.getInsertScreenAd() ?: "0") == "0")
            EditConfig.interstitialTime = bean?.getEditorInterstitialTime() ?: 0
            Log.d(TAG, "getSwitch: bean: $bean")
            // The callback is always posted to the main thread; a null switch response sends "".
            if (bean == null) {
                viewModelScope.launch(Dispatchers.Main) {
                    callback("")
                }
            } else {
                viewModelScope.launch(Dispatchers.Main) {
                    callback(bean.toString())
                }
            }
        }
    }

    fun uploadFile(file: File, callback: (LayerBean) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.uploadFile(file, this@HandViewModel, callback)
        }
    }

    fun copyHandBean(bookId: String, uuid: String, callback: (Boolean) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.copyHandBean(bookId, uuid, callback)
        }
    }

    fun getUserBeanLiveData(): MutableLiveData<HandUserBean> {
        return userBeanLiveData
    }

    companion object {
        private const val TAG = "Hand=ViewModel:"
    }
}
