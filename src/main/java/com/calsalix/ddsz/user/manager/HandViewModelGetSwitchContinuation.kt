package com.calsalix.ddsz.user.manager

// Body of the coroutine block started by HandViewModel.getSwitch: reports an empty value to the callback.
internal class HandViewModelGetSwitchContinuation(
    private val callback: (String) -> Unit,
) {
    /**
     * Ignores the resumed result; the callback always receives an empty string.
     */
    fun invokeSuspend(result: Any?) {
        callback.invoke("")
    }
}
