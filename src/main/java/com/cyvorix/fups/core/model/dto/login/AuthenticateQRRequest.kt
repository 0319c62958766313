/*
 * Carries what is sent to authenticate by QR: a nullable password, an authentication id and a long
 * OTP, plus two fields kept only in memory. Both constructors start from null, empty strings and
 * false.
 */
package com.cyvorix.fups.core.model.dto.login

import com.cyvorix.fups.core.model.dto.base.BaseRequest

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AuthenticateQRRequest : BaseRequest {

    var password: String?

    val authenticationId: String

    val longOtp: String

    /**
     * This field and loggedInToken are transient, so neither is in the JSON body, and callers set
     * both after decoding.
     */
    @Transient
    var isBiometricLogin: Boolean

    @Transient
    var loggedInToken: String


    // region Constructors
    constructor(
        password: String? = null,
        authenticationId: String = "",
        longOtp: String = "",
        isBiometricLogin: Boolean = false,
        loggedInToken: String = ""
    ) {
        this.password = password
        this.authenticationId = authenticationId
        this.longOtp = longOtp
        this.isBiometricLogin = isBiometricLogin
        this.loggedInToken = loggedInToken
    }

    constructor() : this(
            null,
            "",
            "",
            false,
            ""
    )
    // endregion

}
