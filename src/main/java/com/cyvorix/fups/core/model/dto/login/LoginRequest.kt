/*
 * Login credentials for JSON; the two @Transient properties are kept in memory only and left out
 * of the JSON.
 */
package com.cyvorix.fups.core.model.dto.login

import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LoginRequest(
    val principalValue: String = "",
    val password: String = "",
    @Transient val loggedInToken: String = "",
    @Transient val isBiometricLogin: Boolean = false
): BaseRequest()
