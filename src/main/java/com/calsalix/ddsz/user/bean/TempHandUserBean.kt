/*
 * Groups a nullable list of TempHandBean under a name, a cover and a cover name; equality and
 * hashing cover all four fields.
 */
package com.calsalix.ddsz.user.bean

data class TempHandUserBean(
        var groupName: String,
        var groupCover: String,
        var groupCoverName: String,
        var data: ArrayList<TempHandBean>?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TempHandUserBean) return false

        if (groupName != other.groupName) return false
        if (groupCover != other.groupCover) return false
        if (groupCoverName != other.groupCoverName) return false
        // Lists compare element by element, in order, using TempHandBean.equals; two null lists
        // are equal.
        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        var result = groupName.hashCode()
        result = 31 * result + groupCover.hashCode()
        result = 31 * result + groupCoverName.hashCode()
        // A null list adds 0 to the hash, while an empty ArrayList adds 1.
        result = 31 * result + (data?.hashCode() ?: 0)
        return result
    }
}
