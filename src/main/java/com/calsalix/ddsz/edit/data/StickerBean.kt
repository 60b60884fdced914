/*
 * Gson wrapper that holds the sticker categories read from the "category_list" key.
 */
package com.calsalix.ddsz.edit.data

import com.google.gson.annotations.SerializedName

data class StickerBean(
    @SerializedName("category_list") val categoryList: List<StickerCategoryBean>
)
