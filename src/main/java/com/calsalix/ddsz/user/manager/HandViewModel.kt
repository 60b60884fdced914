package com.calsalix.ddsz.user.manager

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calsalix.ddsz.edit.data.LayerBean
import core.common.util.json.JsonHelper
import core.storage.file.io.readFileText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

class HandViewModel : ViewModel() {

    /**
     * The callback gets null when reading or parsing fails.
     */
    private fun restoreDateFromLocalFile(
        file: File,
        callback: (LayerBean?) -> Unit) {
        // run in io
        viewModelScope.launch(Dispatchers.IO) {
            try{
                val result: String? = readFileText(file)
                Log.d("Hand=ViewModel:", "restoreDateFromLocalFile: result: ${result}")

                // Malformed JSON throws here and is reported through the catch below as a null
                // bean.
                val bean = JsonHelper.gson().fromJson(result, LayerBean::class.java)

                // The callback always runs on the main thread, and it is skipped if the ViewModel
                // is cleared first.
                viewModelScope.launch(Dispatchers.Main) { callback(bean) }
            }catch (ex: Exception){
                Log.e("Hand=ViewModel:", "restoreDateFromLocalFile: ", ex)
                viewModelScope.launch(Dispatchers.Main) {
                    callback(null) }
            }
        }
    }

    fun deleteHandBean(callback: (Boolean) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            // report the result back on the main thread
            viewModelScope.launch(Dispatchers.Main) {
                callback(false)
            }
        }
    }
}
