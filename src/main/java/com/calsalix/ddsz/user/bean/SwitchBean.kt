package com.calsalix.ddsz.user.bean

/**
 * Ad switches from system/getSwitch: "0" turns an ad kind on.
 */
data class SwitchBean(
    var infoStreamAd: String? = null,
    var insertScreenAd: String? = null,
    var editorInterstitialTime: Int = 0,
    var value: String? = null
)
