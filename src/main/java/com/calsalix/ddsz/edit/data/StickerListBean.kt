/*
 * Holds one sticker's preview and original URLs, as mapped from JSON by Gson, and derives a key
 * from the original URL's file name.
 */
package com.calsalix.ddsz.edit.data

import android.text.TextUtils
import com.google.gson.annotations.SerializedName

/**
 *  @Description:  单个贴纸对象
 */
data class StickerListBean(
        @SerializedName("previewUrl") val previewUrl: String,
        @SerializedName("originalUrl") val originalUrl: String
) {

    fun getMd5(): String {
        var md5 = previewUrl
        if (!TextUtils.isEmpty(originalUrl)) {
            val split = originalUrl.split("/")
            if (split.isNotEmpty()) {
                md5 = split[split.size - 1].replace(".png", "")
            }
        }
        return md5
    }

}
