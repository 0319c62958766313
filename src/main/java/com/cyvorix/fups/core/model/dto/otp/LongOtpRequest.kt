/*
 * Moshi-serializable request whose code loses its dashes on construction; newOtpSecret is
 * transient and has a default.
 */
package com.cyvorix.fups.core.model.dto.otp

import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LongOtpRequest (var longOtp: String, @Transient val newOtpSecret:String = "") : BaseRequest() {
    init {
        // Runs after the constructor assigns the field, so "12-34" is stored and sent as "1234".
        this.longOtp = longOtp.replace("-","")
    }
}
