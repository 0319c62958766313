/*
 * Moshi-serializable request pairing a code with an IBAN; only the code's dashes are removed.
 */
package com.cyvorix.fups.core.model.dto.otp

import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VerifyIbanRequest (var eftOtp: String, var iban:String) : BaseRequest(){
    init {
        // The iban field is not normalised here and is sent exactly as passed in.
        this.eftOtp = eftOtp.replace("-","")
    }
}
