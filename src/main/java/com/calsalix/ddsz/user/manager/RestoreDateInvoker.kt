package com.calsalix.ddsz.user.manager

import com.calsalix.ddsz.edit.data.LayerBean

/**
 * Reports a failed restore by passing null to the callback.
 */
class RestoreDateInvoker(private val callback: (LayerBean?) -> Unit) {


    /**
     * Always passes null, so the callback must treat null as restore failure.
     */
    fun invokeCallback() {
        callback.invoke(null)
    }
}
