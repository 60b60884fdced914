/*
 * One named background category and its background items, deserialized from JSON by Gson.
 */
package com.calsalix.ddsz.edit.data

import com.google.gson.annotations.SerializedName

data class BgCategoryBean(
    @SerializedName("category_name")
    val categoryName: String,
    @SerializedName("data_list")
    val data: List<BgListBean>
)
