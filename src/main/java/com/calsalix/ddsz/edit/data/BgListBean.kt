/*
 * One background made of header, footer, repeating pattern and preview URLs read from JSON. The
 * first three URLs form the download list, and each name property takes the last path segment of
 * its URL as a file name. A preview can instead hold a color code.
 */
package com.calsalix.ddsz.edit.data

import android.text.TextUtils

import com.google.gson.annotations.SerializedName

data class BgListBean(
    @SerializedName("headerUrl")
    val head: String,
    @SerializedName("footUrl")
    val foot: String,
    @SerializedName("cncertUrl")
    val repeat: String,
    @SerializedName("previewUrl")
    val preview: String
) {
    /**
     * 所需下载的资源url
     */
    fun getDownloadList(): List<String> {
        // The preview is not included, and the order is head, foot, repeat.
        return listOf(head, foot, repeat)
    }

    fun isColorMode(): Boolean {
        // "#1A2B3C" passes, while "#FFF" fails on length.
        return preview.startsWith("#") && preview.length == 7
    }

    private fun getName(url: String): String {
        var fileName = url
        if (!TextUtils.isEmpty(fileName)) {
            val split = url.split("/")
            // Always true after split, so a URL ending in "/" yields an empty name.
            if (split.isNotEmpty()) {
                fileName = split[split.size - 1]
            }
        }
        return fileName
    }

    /**
     *  背景头图名称
     */
    val headName: String
        get() = getName(head)

    /**
     *  背景尾图名称
     */
    val footName: String
        get() = getName(foot)

    /**
     *  背景图案名称
     */
    val repeatName: String
        get() = getName(repeat)

    /**
     * 预览图名称
     */
    val previewName: String
        get() = getName(preview)
}
