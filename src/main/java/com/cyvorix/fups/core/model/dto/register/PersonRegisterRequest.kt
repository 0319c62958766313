/*
 * Registration form state. The first six fields are serialized; the @Transient ones hold the
 * confirmation inputs and flags. The helper checks compare these fields and do not change them.
 */
package com.cyvorix.fups.core.model.dto.register

import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
class PersonRegisterRequest() : BaseRequest() {
  var name = ""
  var surname = ""
  var email = ""
  var consentTextChecked : Boolean = false
  var oAuth2Data : OAuth2DataInfo? = null
  var oAuth2Provider: String? = null

  /**
   * These fields never enter JSON, so the adapter neither writes nor restores them.
   */
  @Transient var confirmEmail = ""
  @Transient var password = ""
  @Transient var confirmPassword = ""
  @Transient var passwordVerified = false
  @Transient var isEmailVerified = false

  fun hasOAuth2Provider(): Boolean {
    // Returns false both for a null provider and for an empty one.
    return oAuth2Provider?.isNotEmpty()?:false
  }

  fun emailsMatch(): Boolean {
    return email.isNotEmpty() && email.lowercase() == confirmEmail.lowercase()
  }

  fun passwordsMatch(): Boolean {
    return password.isNotEmpty() && password == confirmPassword
  }
}
