/*
 * Gson wrapper that reads the list of paint entries under the "tapes_list" key.
 */
package com.calsalix.ddsz.edit.data

import com.google.gson.annotations.SerializedName

data class PaintTapesBean(
    @SerializedName("tapes_list") val data: List<PaintListBean>
)
