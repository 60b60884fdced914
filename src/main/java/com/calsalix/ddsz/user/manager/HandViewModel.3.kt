package com.calsalix.ddsz.user.manager

import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.calsalix.ddsz.common.utils.ResourceType
import com.calsalix.ddsz.user.bean.HandBean
import lib.utils.base.base.FrameScheduler
import lib.data.store.lib.store.MenuItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.util.UUID

class HandViewModel : BaseViewModel() {

    fun copyHandBean(uuid: String, bookId: String, callback: (Boolean) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            // An empty uuid returns before the repository is read; callbacks always run on Main.
            if (TextUtils.isEmpty(uuid)) {
                viewModelScope.launch(Dispatchers.Main) {
                    callback(false)
                }
                return@launch
            }
            val handRepository = getRepository()
            val handUserBean = handRepository.fetchUser()
            var hitHandBean: HandBean? = null
            val hitBookBean = handUserBean.getBookBean(bookId)
            // If several entries share this uuid, the last match wins because the loop does not
            // stop early.
            hitBookBean?.data?.forEach {
                if (it.uuid == uuid) {
                    hitHandBean = it
                }
            }
            if (hitHandBean != null) {
                // Both time fields of the new entry get the same millisecond value.
                val newHandDataUUID = System.currentTimeMillis()
                // The random uuid names both the new entry and its copied data and preview files,
                // so they stay linked.
                val temp: String = UUID.randomUUID().toString()
                hitBookBean?.data?.add(
                    HandBean(temp, hitHandBean!!.title, newHandDataUUID, newHandDataUUID)
                )
                // Copy the data and preview files of the hit entry to the new uuid
                val baseFilePath = MenuItem.kvStore
                val currentHandBean = File(
                    baseFilePath,
                    "${ResourceType.AccountData.path}${File.separator}${hitHandBean!!.uuid}"
                )
                val currentHandBjsonBean =
                    File(baseFilePath, "${ResourceType.AccountPreview.path}${File.separator}${hitHandBean!!.uuid}")
                val copyCurrentHandBean = File(baseFilePath, "${ResourceType.AccountData.path}${File.separator}$temp")
                val copyHandBjsonBean =
                    File(baseFilePath, "${ResourceType.AccountPreview.path}${File.separator}${temp}")
                FrameScheduler.copyFile(currentHandBean, copyCurrentHandBean)
                FrameScheduler.copyFile(currentHandBjsonBean, copyHandBjsonBean)
            } else {
                viewModelScope.launch(Dispatchers.Main) {
                    callback(false)
                }
            }
            Log.w("Hand=ViewModel:", "copyHandBean: 复制数据：" + handUserBean)
            handRepository.saveUser(handUserBean)
            // postValue is used because this runs on the IO dispatcher, not the main thread.
            userBeanLiveData.postValue(handUserBean)
            viewModelScope.launch(Dispatchers.Main) {
                callback(true)
            }
        }
    }

}
