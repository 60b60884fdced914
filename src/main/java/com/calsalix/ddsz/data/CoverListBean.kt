/*
 * A cover item whose file name is taken from its preview URL.
 */
package com.calsalix.ddsz.data

import android.text.TextUtils

import androidx.annotation.Keep

@Keep
data class CoverListBean(
    val title: String,
    val previewUrl: String
) {
    /**
     * 预览图url的最后一段，作为文件名
     */
    fun getName(): String {
        var fileName = previewUrl
        // An empty URL is returned unchanged, and split always yields at least one part, so
        // "a/b.png" gives "b.png".
        if (!TextUtils.isEmpty(fileName)) {
            val split = previewUrl.split("/")
            if (split.isNotEmpty()) {
                fileName = split[split.size - 1]
            }
        }
        return fileName
    }
}
