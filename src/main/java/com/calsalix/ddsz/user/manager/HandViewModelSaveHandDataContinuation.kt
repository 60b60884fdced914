package com.calsalix.ddsz.user.manager

// Body of the coroutine block started by HandViewModel.saveHandData: passes the captured flag to the callback.
internal class HandViewModelSaveHandDataContinuation(
    private val callback: (Boolean) -> Unit,
    private val saved: Boolean,
) {
    /**
     * Ignores the resumed result; the callback gets the flag captured at construction.
     */
    fun invokeSuspend(result: Any?) {
        callback.invoke(saved)
    }
}
