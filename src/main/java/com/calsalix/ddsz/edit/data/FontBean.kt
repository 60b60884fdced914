/*
 * Wraps the list of font categories read from the category_list field.
 */
package com.calsalix.ddsz.edit.data

import com.google.gson.annotations.SerializedName

data class FontBean(
    @SerializedName("category_list")
    val categoryList: List<FontCategoryBean>
)
