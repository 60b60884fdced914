/*
 * Data holder for a user's nickname and avatar, both null until set.
 */
package com.calsalix.ddsz.user.bean

data class UserBean(
    var nickName: String? = null,
    var avatar: String? = null
)
