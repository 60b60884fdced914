package com.calsalix.ddsz.edit.data

import com.google.gson.annotations.SerializedName

/**
 * @param preview 预览图url
 * @param color 颜色
 * @param free 是否免费
 * @param dotted 是否是虚线
 * @param files 文件列表
 */
data class PaintListBean(
    @SerializedName("preview") val preview: String,
    @SerializedName("color") val color: String?,
    @SerializedName("free") val free: Boolean?,
    @SerializedName("dotted") val dotted: Boolean?,
    @SerializedName("files") val files: List<String>?
)
