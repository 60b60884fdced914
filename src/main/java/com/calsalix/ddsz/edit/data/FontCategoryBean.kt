package com.calsalix.ddsz.edit.data

import com.google.gson.annotations.SerializedName

/**
 * @param categoryName 分类名称
 */
data class FontCategoryBean(
    @SerializedName("category_name") val categoryName: String,
    @SerializedName("data_list") val dataList: List<FontListBean>
)
