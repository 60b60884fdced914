package com.calsalix.ddsz.user.manager

import android.graphics.Bitmap
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.lifecycle.viewModelScope
import com.calsalix.ddsz.common.config.MenuItem
import com.calsalix.ddsz.common.json.GsonHolder
import com.calsalix.ddsz.common.utils.AdHolder
import com.calsalix.ddsz.common.utils.BitmapSaver
import com.calsalix.ddsz.common.utils.FrameScheduler
import com.calsalix.ddsz.common.utils.ResourceType
import com.calsalix.ddsz.common.utils.ViewCapture
import com.calsalix.ddsz.edit.data.LayerBean
import com.calsalix.ddsz.user.bean.BookBean
import com.calsalix.ddsz.user.bean.HandBean
import com.calsalix.ddsz.user.bean.HandUserBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.util.UUID

suspend fun saveHandData(
    layerBean: LayerBean,
    uuid: String?,
    view: View,
    model: HandViewModel,
    bookId: String,
    title: String,
    callback: (Boolean) -> Unit
) {
    val time = System.currentTimeMillis()
    val json = GsonHolder.gson().toJson(layerBean)

    Log.d("Hand=ViewModel:", "saveData: 当前所有绘制数据：" + json)

    // A null or empty uuid starts a new entry under a random id; the same uid names both the data
    // and preview files, so saving again with it overwrites both.
    val uid = if (TextUtils.isEmpty(uuid)) UUID.randomUUID().toString() else uuid!!
    val rootDir = MenuItem.rootDir

    val accountDataFile = File(rootDir, ResourceType.AccountData.path)
    val accountPreviewFile = File(rootDir, ResourceType.AccountPreview.path)
    FrameScheduler.ensureDir(accountDataFile)
    FrameScheduler.ensureDir(accountPreviewFile)
    val accountDataFile1 = File(accountDataFile, uid)
    val accountPreviewFile1 = File(accountPreviewFile, uid)

    val writeFileResult = AdHolder.writeFile(accountDataFile1, json)

    val capture = ViewCapture.capture(view)
    val saveBitmapResult =
        BitmapSaver.save(capture, accountPreviewFile1, Bitmap.CompressFormat.PNG)
    Log.w(
        "Hand=ViewModel:",
        "保存成功: accountDataFile: " + accountDataFile1.path + ", accountPreviewFile: " + accountPreviewFile1.path + ", writeFileResult: " + writeFileResult + ", saveBitmapResult: " + saveBitmapResult
    )

    val fetchToken = model.repository.fetchToken()
    val bookBean = fetchToken.getBookBean(bookId)
    var beanOf: HandBean? = null
    // If several entries share the uid, the last one wins.
    bookBean?.data?.forEach {
        if (it.uuid == uid)
            beanOf = it
    }
    val sys = System.currentTimeMillis()
    beanOf?.let {
        Log.d("Hand=ViewModel:", "saveData: 本地有数据，需要更新 title，和 updateTime")
        it.title = title
        it.updateTime = sys
    } ?: run {
        Log.d("Hand=ViewModel:", "saveData: 本地没有数据，需要进行创建")

        // A new entry gets the same timestamp for both time values; an existing one keeps its
        // first.
        beanOf = HandBean(uid, title, sys, sys)
    }
    // The files are already written by now; a null bookBean for bookId throws here.
    model.updateHandBeanOf(beanOf!!, bookBean!!)

    Log.d("Hand=ViewModel:", "saveHandData: 保存结束，耗时: " + (System.currentTimeMillis()-time) + ", 结果: " + writeFileResult)


    // The callback runs on the IO dispatcher and reports only the JSON write result, not the
    // preview save.
    model.viewModelScope.launch(Dispatchers.IO) {
        callback.invoke(writeFileResult)
    }
}
