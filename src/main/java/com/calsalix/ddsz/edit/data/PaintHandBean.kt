/*
 * Gson wrapper that reads the list of paint entries under the "hand_list" key.
 */
package com.calsalix.ddsz.edit.data

import com.google.gson.annotations.SerializedName

data class PaintHandBean(
    @SerializedName("hand_list") val data: List<PaintListBean>
)
