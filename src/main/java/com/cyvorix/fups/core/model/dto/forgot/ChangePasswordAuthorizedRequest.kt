/*
 * Holds the current and new password plus a token; the token is @Transient, and the generated
 * adapter never reads or writes it.
 */
package com.cyvorix.fups.core.model.dto.forgot

import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ChangePasswordAuthorizedRequest(
    val password: String = "",
    val newPassword: String = "",
    @Transient
    val loggedInToken: String = ""
) : BaseRequest() {

}
