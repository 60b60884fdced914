/*
 * Saves a drawing under one id as a JSON data file and a PNG snapshot of a view, then records that
 * id in a book's entry list. Both files are written before the book is looked up, so if the book
 * is missing the files stay on disk and the callback gets false. Each callback runs on the main
 * thread through the view model's scope.
 */
package com.calsalix.ddsz.user.manager

import android.graphics.Bitmap
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.lifecycle.viewModelScope
import app.main.common.utils.resource.HandResourceUtils
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import com.calsalix.ddsz.common.utils.ResourceType
import com.google.gson.Gson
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
    val json = Gson().toJson(layerBean)

    Log.d("Hand=ViewModel:", "saveData: 当前所有绘制数据：" + json)

    // A null or empty uuid gets a new random id, so that call adds a new entry. A given uuid
    // overwrites that entry's existing files.
    val uid = if (TextUtils.isEmpty(uuid)) UUID.randomUUID().toString() else uuid!!
    val rootDir = HandResourceUtils.ASSETS_DIR

    val accountDataDir = File(rootDir, ResourceType.AccountData.path)
    val accountPreviewDir = File(rootDir, ResourceType.AccountPreview.path)
    FileUtils.createOrExistsDir(accountDataDir)
    FileUtils.createOrExistsDir(accountPreviewDir)
    // Data and preview files use the same uid as their name in separate directories, so one can be
    // found from the other's name.
    val dataFile = File(accountDataDir, uid)
    val previewFile = File(accountPreviewDir, uid)

    val writeFileResult = FileIOUtils.writeFileFromString(dataFile, json)

    val capture = ImageUtils.view2Bitmap(view)
    val saveBitmapResult =
        ImageUtils.save(capture, previewFile, Bitmap.CompressFormat.PNG)
    Log.w(
        "Hand=ViewModel:",
        "保存成功: accountDataFile: " + dataFile.path + ", accountPreviewFile: " + previewFile.path + ", writeFileResult: " + writeFileResult + ", saveBitmapResult: " + saveBitmapResult
    )

    val userBean = model.repository.getUserBean()
    val bookBean = userBean.getBookBean(bookId)
    if (bookBean == null) {
        model.viewModelScope.launch(Dispatchers.Main) { callback.invoke(false) }
        return
    }
    var handBean: HandBean? = null
    // The loop checks every entry and never stops early, so if ids repeat, the last match wins.
    bookBean.data?.forEach {
        if (it.UUID == uid)
            handBean = it
    }
    val now = System.currentTimeMillis()
    // An existing entry changes only its title and update time. A new entry gets the same value
    // for both of its time fields.
    handBean?.let {
        Log.d("Hand=ViewModel:", "saveData: 本地有数据，需要更新 title，和 updateTime")
        it.title = title
        it.updateTime = now
    } ?: run {
        Log.d("Hand=ViewModel:", "saveData: 本地没有数据，需要进行创建")

        handBean = HandBean(uid, title, now, now)
    }
    // The files are already written by now.
    updateHandBeanCoroutine(model, handBean!!, bookBean)

    Log.d("Hand=ViewModel:", "saveHandData: 保存结束，耗时: " + (System.currentTimeMillis()-time) + ", 结果: " + writeFileResult)


    // The callback runs on the main thread and reports only the JSON write result, not the
    // preview save.
    model.viewModelScope.launch(Dispatchers.Main) {
        callback.invoke(writeFileResult)
    }
}
