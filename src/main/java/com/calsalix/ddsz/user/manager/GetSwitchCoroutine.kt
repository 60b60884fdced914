package com.calsalix.ddsz.user.manager

import com.calsalix.ddsz.user.bean.SwitchBean
import kotlinx.coroutines.CoroutineScope

/** Coroutine body of HandViewModel.getSwitch that passes the switch value to the callback. */
class GetSwitchCoroutine(val cb: (String) -> Unit, val data: SwitchBean) {

    /**
     * Not marked operator, so callers must write invoke(scope) explicitly.
     */
    suspend fun invoke(scope: CoroutineScope) {
        cb(data.value)
    }
}
