/*
 * Gson wrapper that reads the list of paint entries under the "line_list" key.
 */
package com.calsalix.ddsz.edit.data

import com.google.gson.annotations.SerializedName

data class PaintLineBean(
    @SerializedName("line_list") val data: List<PaintListBean>
)
