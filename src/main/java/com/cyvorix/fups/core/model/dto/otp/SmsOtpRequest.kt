/*
 * Moshi-serializable request that carries one code string, with its dashes stripped on
 * construction.
 */
package com.cyvorix.fups.core.model.dto.otp

import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SmsOtpRequest (var smsOtp: String) : BaseRequest() {
    init {
        // Example: "123-456" becomes "123456"; a value without dashes is stored unchanged.
        this.smsOtp = smsOtp.replace("-","")
    }
}
