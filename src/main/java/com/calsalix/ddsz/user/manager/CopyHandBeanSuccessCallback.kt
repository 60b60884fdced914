package com.calsalix.ddsz.user.manager

import kotlinx.coroutines.CoroutineScope

/**
 * Shares one callback type with the failure variant; this one always passes true.
 */
class CopyHandBeanSuccessCallback(private val callback: (Boolean) -> Unit) {
    // Runs as a coroutine block and reports a successful copy.
    suspend operator fun invoke(scope: CoroutineScope) {
        callback(true)
    }
}
