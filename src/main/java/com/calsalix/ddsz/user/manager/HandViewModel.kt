/*
 * Keeps a user's books and hand entries in a local repository, shows the current user through
 * LiveData, and runs sign-in, an authorization flow and the remote switch flags. Construction
 * migrates stored data and then starts an async load into userBeanLiveData. Later edits (cover
 * updates, copies, deletes, saves) take the user bean from the repository, change it and write it
 * back. Most work runs in viewModelScope on Dispatchers.IO, and results reach callers through
 * callbacks, several of them re-posted to Dispatchers.Main. A token kept in the default MMKV store
 * decides whether getSwitch logs in before its info and switch requests.
 */
package com.calsalix.ddsz.user.manager

import android.app.Activity
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.base.AppInfoUtils
import app.main.common.utils.resource.HandResourceUtils
import app.sdk.ads.manager.AdManager
import com.calsalix.ddsz.common.utils.ResourceType
import com.alipay.sdk.app.AuthTask
import com.calsalix.ddsz.SplashActivity
import com.calsalix.ddsz.edit.data.LayerBean
import com.calsalix.ddsz.user.bean.AuthResult
import com.calsalix.ddsz.user.bean.BookBean
import com.calsalix.ddsz.user.bean.HandBean
import com.calsalix.ddsz.user.bean.HandUserBean
import core.app.data.config.store.AppConfig
import com.tencent.mmkv.MMKV
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.google.gson.Gson
import com.calsalix.base.util.RomAdUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.File
import java.util.UUID

class HandViewModel() : ViewModel() {

    /**
     * Edit methods here call getUserBean, change the returned bean and hand it back to
     * saveUserBean, so the repository is the store they share.
     */
    val repository: HandLocalRepository = HandLocalRepository()
    private val kvStore: MMKV = MMKV.defaultMMKV()

    /**
     * Created lazily, so no remote client exists until startAuth or getSwitch first uses it.
     */
    val api: HandRemoteRepository by lazy { HandRemoteRepository() }

    // LiveData 缓存当前的 user，通知 UI 更新
    internal val userBeanLiveData = MutableLiveData<HandUserBean>(HandUserBean.EMPTY_USER_BEAN)

    /**
     * Migration runs before the first refresh so the load reads migrated data; refreshUserBean
     * only launches a coroutine, so the LiveData still holds EMPTY_USER_BEAN when construction
     * returns.
     */
    init {
        // 应用启动时自动加载用户信息
        repository.checkAndMigrateData()
        refreshUserBean()
    }

    /**
     * 刷新缓存里的用户信息
     */
    fun refreshUserBean() {
        // No dispatcher is given, so this runs on viewModelScope's main dispatcher, which is why
        // value is set directly; on an exception the previous value, EMPTY_USER_BEAN on first
        // load, stays.
        viewModelScope.launch {
            try {
                val bean = repository.getUserBean()
                userBeanLiveData.value = bean
                Log.d(TAG, "refreshUserBean: $bean")
            } catch (e: Exception) {
                Log.e(TAG, "refreshUserBean: ", e)
            }
        }
    }

    fun updateHandBean(handBean: HandBean, bookBean: BookBean) {
        // An empty book UUID stops here before any coroutine starts, and the caller gets no signal
        // besides the log.
        if (TextUtils.isEmpty(bookBean.UUID)) {
            Log.w(TAG, "updateHandBean: book id 为空!")
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            updateHandBeanCoroutine(this@HandViewModel, handBean, bookBean)
        }

    }

    /**
     * A missing key gives "", which getSwitch treats as not logged in.
     */
    fun getToken() = kvStore.decodeString("token", "") ?: ""
    fun saveToken(token: String, fetch: Boolean) {
        kvStore.encode("token", token)
    }

    /**
     * Every callback here is invoked from the IO coroutine, not the main thread, so callers must
     * switch threads themselves before touching views.
     */
    fun startAuth(activity: Activity, callback: ((Boolean, String) -> Unit)?) {
        viewModelScope.launch(Dispatchers.IO) {
            Log.d(TAG, "startAuth: --1--")
            val body = api.getAuthString()
            Log.w(TAG, "startAuth: --1-- $body")
            // A null body or an empty result ends the flow, reporting the server message when
            // there is one, else the fallback text.
            if (body == null || TextUtils.isEmpty(body.result)) {
                Log.w(TAG, "startAuth: --1-- 失败")
                callback?.invoke(false, body?.msg ?: "授权失败")
                return@launch
            }
            try {
                Log.d(TAG, "startAuth: --2--${body.result}")
                val authTask = AuthTask(activity)
                val value: Map<String, String> = authTask.authV2(body.result, true)
                val authResult = AuthResult(value, true)
                Log.w(TAG, "startAuth: --2--$authResult")
                // An authorization that returns no auth code counts as failure before any bind
                // request is sent.
                if (TextUtils.isEmpty(authResult.getAuthCode())) {
                    Log.w(TAG, "startAuth: --2-- 失败")
                    callback?.invoke(false, "授权失败")
                    return@launch
                }
                Log.d(TAG, "startAuth: --3--")
                val code = authResult.getAuthCode()
                val bindBody = api.drawOut(code)
                Log.w(TAG, "startAuth: --3-- $bindBody")
                // Only code 100 is success; a null body or any other code reports its message or
                // the fallback.
                if (bindBody != null && bindBody.code == 100) {
                    callback?.invoke(true, "")
                } else {
                    Log.w(TAG, "startAuth: --3-- 失败")
                    callback?.invoke(
                        false,
                        bindBody?.msg ?: "授权失败"
                    )
                }
            } catch (e: Exception) {
                // Only the steps from AuthTask onward sit inside this try; the getAuthString call
                // above is outside it.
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
        layerBean: LayerBean?,
        uuid: String?,
        callback: (Boolean) -> Unit
    ) {
        // A null layer bean answers false right away on the caller's thread; otherwise the
        // repository decides when the callback runs.
        if (layerBean == null) {
            Log.d(TAG, "saveData: 数据为空返回")
            callback(false)
            return
        }
        // Whether and when the callback runs from here is decided by saveHandData, which receives
        // this view model and the view.
        viewModelScope.launch(Dispatchers.IO) {
            saveHandData(
                layerBean,
                uuid,
                view,
                this@HandViewModel,
                bookId,
                title,
                callback
            )
        }
    }

    fun uploadCover(bookId: String, title: String, fileKey: String, coverName: String, callback: () -> Unit) {
        // Launched without a dispatcher, so updateCoverData starts on the main dispatcher and
        // onComplete runs from that coroutine.
        viewModelScope.launch {
            updateCoverData(bookId, title, fileKey, coverName, callback)
        }
    }

    /**
     * An empty bookId appends a new BookBean with a random UUID; otherwise the matching book is
     * updated. If no book matches, the null-safe assignments change nothing, yet the bean is still
     * saved and onComplete still runs. The LiveData is not updated here.
     */
    suspend fun updateCoverData(bookId: String, bookName: String, bookCoverPath: String, bookCoverName: String, onComplete: () -> Unit) {
        Log.w("Hand=ViewModel:", "updateCoverData: 保存封面数据 bookId: " + bookId)
        val userBean: HandUserBean = repository.getUserBean()
        if (TextUtils.isEmpty(bookId)) {
            Log.d("Hand=ViewModel:", "updateCoverData: 添加数据")
            val bookBean = BookBean(UUID.randomUUID().toString(), bookName, bookCoverPath, bookCoverName, null)
            userBean.data.add(bookBean)
        } else {
            Log.d("Hand=ViewModel:", "updateCoverData: 更新数据")
            val bookBean = userBean.getBookBean(bookId)
            bookBean?.bookName = bookName
            bookBean?.bookCoverPath = bookCoverPath
            bookBean?.bookCoverName = bookCoverName
        }

        repository.saveUserBean(userBean)
        onComplete()
        Log.d("Hand=ViewModel:", "updateCoverData: 保存封面数据成功")
    }

    fun getSwitch(callback: (String) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            val token = getToken()
            Log.d(TAG, "getSwitch: token empty: ${token.isEmpty()}")
            if (token.isEmpty()) {
                // The token saved is "" when the response or its result is null, so the next
                // getSwitch call tries this login again.
                val loginResponse = api.wxLogin(
                    "",
                    SplashActivity.DEVICE_ID,
                    SplashActivity.POSITION,
                    SplashActivity.PHONE_NUM,
                    SplashActivity.IMEI,
                    SplashActivity.ANDROID_ID,
                    SplashActivity.MAC,
                    SplashActivity.OAID
                )
                val bean = loginResponse?.result
                Log.d(TAG, "getSwitch: 登录成功$bean")
                saveToken(bean?.token ?: "", true)
            }
            delay(50)
            // The info response is only logged.
            val user = api.getInfo()
            Log.d(TAG, "getSwitch: $user")
            val channelValue = RomAdUtils.getChannelValue()
            // The version code becomes "" when AppInfoUtils returns null.
            val versionCode = AppInfoUtils.INSTANCE.getAppVersionCode()?.toString() ?: ""
            val bean = api.getSwitch(
                channelValue,
                versionCode
            )
            // 开关值为 "0" 时传入 true
            AdManager.getInstance().setNativeEnable((bean?.infoStreamAd ?: "0") == "0")
            AdManager.getInstance().setInterstitialEnable((bean?.insertScreenAd ?: "0") == "0")
            // Falls back to 0 when the switch response is null.
            AppConfig.editorInterstitialTime = bean?.editorInterstitialTime ?: 0
            Log.d(TAG, "getSwitch: bean: $bean")
            // Both branches deliver on Main, with bean.value or "" as the string.
            if (bean == null) {
                viewModelScope.launch(Dispatchers.Main) {
                    callback("")
                }
            } else {
                viewModelScope.launch(Dispatchers.Main) {
                    callback(bean.value ?: "")
                }
            }
        }
    }

    /**
     * The callback gets null when the file can't be read or parsed.
     */
    fun loadLayerBean(file: File, callback: (LayerBean?) -> Unit) {
        restoreDataFromLocalFile(file, callback)
    }

    /**
     * Copies one hand entry inside a book under a fresh UUID with the same title and the current
     * time for both timestamps, then duplicates its data and preview files. For entry "a" in
     * ASSETS_DIR, the files at AccountData path/a and AccountPreview path/a are copied to the same
     * folders under the new UUID. Every outcome reports on Main.
     */
    fun copyHandBean(bookId: String, uuid: String, callback: (Boolean) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            // An empty uuid fails at once without reading the repository.
            if (TextUtils.isEmpty(uuid)) {
                viewModelScope.launch(Dispatchers.Main) {
                    callback(false)
                }
                return@launch
            }
            val handUserBean = repository.getUserBean()
            var hitHandBean: HandBean? = null
            val hitBookBean = handUserBean.getBookBean(bookId)
            // forEach keeps overwriting hitHandBean, so if several entries share the uuid the last
            // one is copied; a missing book leaves it null and takes the false branch.
            hitBookBean?.data?.forEach {
                if (it.UUID == uuid) {
                    hitHandBean = it
                }
            }
            if (hitHandBean != null) {
                val now = System.currentTimeMillis()
                val newUuid: String = UUID.randomUUID().toString()
                hitBookBean?.data?.add(
                    HandBean(newUuid, hitHandBean!!.title, now, now)
                )
                // Copy the data and preview files of the hit entry to the new uuid
                val baseFilePath = HandResourceUtils.ASSETS_DIR
                val sourceDataFile = File(
                    baseFilePath,
                    "${ResourceType.AccountData.path}${File.separator}${hitHandBean!!.UUID}"
                )
                val sourcePreviewFile =
                    File(baseFilePath, "${ResourceType.AccountPreview.path}${File.separator}${hitHandBean!!.UUID}")
                val copyDataFile = File(baseFilePath, "${ResourceType.AccountData.path}${File.separator}$newUuid")
                val copyPreviewFile =
                    File(baseFilePath, "${ResourceType.AccountPreview.path}${File.separator}${newUuid}")
                // The Boolean results of both copies are not read; the new entry is saved and true
                // reported either way.
                FileUtils.copy(sourceDataFile, copyDataFile)
                FileUtils.copy(sourcePreviewFile, copyPreviewFile)
            } else {
                viewModelScope.launch(Dispatchers.Main) {
                    callback(false)
                }
                return@launch
            }
            Log.w("Hand=ViewModel:", "copyHandBean: 复制数据：" + handUserBean)
            repository.saveUserBean(handUserBean)
            // postValue is used because this runs on the IO dispatcher, unlike the direct set in
            // refreshUserBean.
            userBeanLiveData.postValue(handUserBean)
            viewModelScope.launch(Dispatchers.Main) {
                callback(true)
            }
        }
    }

    fun deleteHandBean(bookId: String, uuid: String, callback: (Boolean) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            // Finding, removing and reporting the entry all happen inside DeleteHandBeanCoroutine,
            // which gets this view model and the callback.
            DeleteHandBeanCoroutine(uuid, this@HandViewModel, bookId, callback).deleteHandBean()
        }
    }

    private fun restoreDataFromLocalFile(
        file: File,
        callback: (LayerBean?) -> Unit) {
        // run in io
        viewModelScope.launch(Dispatchers.IO) {
            try{
                // If the read returns null, Gson.fromJson returns null, so the callback gets null
                // through this success path without reaching the catch.
                val result: String? = FileIOUtils.readFile2String(file)
                Log.d("Hand=ViewModel:", "restoreDateFromLocalFile: result: ${result}")

                val bean = Gson().fromJson(result, LayerBean::class.java)

                // The callback always runs on Main, with the parsed bean here or null from the
                // catch below.
                viewModelScope.launch(Dispatchers.Main) { callback(bean) }
            }catch (ex: Exception){
                Log.e("Hand=ViewModel:", "restoreDateFromLocalFile: ", ex)
                viewModelScope.launch(Dispatchers.Main) {
                    callback(null) }
            }
        }
    }

    /**
     * Returns the same mutable instance as userBeanLiveData, so callers can also set its value.
     */
    fun getUserBeanLiveData(): MutableLiveData<HandUserBean> {
        return userBeanLiveData
    }

    companion object {
        private const val TAG = "Hand=ViewModel:"
    }
}
