package com.calsalix.ddsz.user.manager

import kotlinx.coroutines.CoroutineScope

/** Coroutine body of HandViewModel.copyHandBean that reports `false` to the callback. */
class CopyHandBeanCoroutine(val cb: (Boolean) -> Unit) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // Always reports false, once per call; scope is never used.
        cb(false)
    }
}
