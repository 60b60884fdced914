package com.calsalix.ddsz.edit.data

import com.google.gson.annotations.SerializedName

/**
 *  @Description:  贴纸分类对象
 */
data class StickerCategoryBean(
        @SerializedName("category_name") val categoryName: String,
        @SerializedName("data_list") val dataList: List<StickerListBean>
)
