package com.calsalix.ddsz.user.manager

import com.calsalix.ddsz.edit.data.LayerBean

/**
 * Hands the restored layer to the callback.
 */
class RestoreDateCallback(
    private val callback: (LayerBean?) -> Unit,
    private val bean: LayerBean?
) {

    fun invokeCallback() {
        // A null bean is forwarded as is, like a failed restore.
        callback.invoke(bean)
    }

}
