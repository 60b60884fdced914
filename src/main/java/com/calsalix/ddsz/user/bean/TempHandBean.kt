/*
 * A plain, non-parcelable record with the same four fields as HandBean, but its equality and hash
 * cover every field, not just UUID.
 */
package com.calsalix.ddsz.user.bean

data class TempHandBean(
        var UUID:String,
        var title:String,
        var createTime:Long,
        var updateTime:Long
){
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TempHandBean) return false

        if (UUID != other.UUID) return false
        if (title != other.title) return false
        if (createTime != other.createTime) return false
        if (updateTime != other.updateTime) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the same fields that equals checks, using multiplier 31, so equal beans always
        // get equal hashes.
        var result = UUID.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + createTime.hashCode()
        result = 31 * result + updateTime.hashCode()
        return result
    }
}
