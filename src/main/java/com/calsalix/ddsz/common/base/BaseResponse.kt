package com.calsalix.ddsz.common.base

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * 基础数据结构
 */
@Keep
data class BaseResponse<T>(
    @SerializedName("message")
    val msg: String,
    @SerializedName("code")
    val code: Int,
    @SerializedName("content")
    val result: T
)
