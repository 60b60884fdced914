/*
 * Holds a single login token, null until set; equality and hash follow the token.
 */
package com.calsalix.ddsz.user.bean

data class WxLoginBean(
    var token: String? = null
)
