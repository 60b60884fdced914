/*
 * Splits result on & and keeps the last auth_code= part, trimming double quotes when
 * removeBrackets is set. getAuthCode returns that code only when resultStatus equals "9000";
 * otherwise it returns an empty string.
 */
package com.calsalix.ddsz.user.bean

import android.text.TextUtils

/**
 * Reads an Alipay auth result map: "resultStatus" and the "auth_code" inside "result".
 */
class AuthResult(rawResult: Map<String, String>?, removeBrackets: Boolean) {
    val resultStatus: String? = rawResult?.get("resultStatus")
    private var authCode: String? = null

    init {
        rawResult?.get("result")?.split("&")?.forEach {
            if (it.startsWith("auth_code=")) {
                authCode = it.removePrefix("auth_code=").let { v -> if (removeBrackets) v.trim('"') else v }
            }
        }
    }

    /**
     * A matching status with no auth_code part also gives an empty string.
     */
    fun getAuthCode(): String = if (TextUtils.equals(resultStatus, "9000")) authCode ?: "" else ""

    override fun toString() = "resultStatus={$resultStatus}; authCode={$authCode}"
}
