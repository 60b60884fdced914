/*
 * Pairs a named cover category with its list of cover items, deserialized by Gson.
 */
package com.calsalix.ddsz.data

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class CoverBean(
    @SerializedName("data_list")
    val data: List<CoverListBean>,
    @SerializedName("category_name")
    val categoryName: String
)
