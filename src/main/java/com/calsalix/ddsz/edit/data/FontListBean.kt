/*
 * Gson model for one font entry, pairing a preview image URL with a font file URL and deriving a
 * name-based key from the latter.
 */
package com.calsalix.ddsz.edit.data

import android.text.TextUtils
import com.google.gson.annotations.SerializedName

/**
 * @param previewUrl 预览图url
 * @param originalUrl 字体文件url
 */
data class FontListBean(
    @SerializedName("previewUrl") val previewUrl: String,
    @SerializedName("fontUrl") val originalUrl: String,
){

    fun getMd5(): String {
        var result = originalUrl
        if (!TextUtils.isEmpty(result)) {
            val split = result.split("/")
            if (split.isNotEmpty()) {
                // Keeps the last path segment with every ".ttf" and ".otf" removed, so
                // ".../abc.ttf" gives "abc". An empty URL is returned as is.
                result = split[split.size - 1].replace(".ttf", "")
                    .replace(".otf", "")
            }
        }
        return result
    }
}
