package com.calsalix.ddsz.user.manager

import kotlinx.coroutines.CoroutineScope

/**
 * Same callback type as the success variant; this one always passes false.
 */
class CopyHandBeanFailureCallback(private val callback: (Boolean) -> Unit) {
    // Runs as a coroutine block and reports a failed copy.
    suspend operator fun invoke(scope: CoroutineScope) {
        callback(false)
    }
}
