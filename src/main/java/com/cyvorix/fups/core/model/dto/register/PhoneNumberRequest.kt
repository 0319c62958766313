/*
 * Splits a phone string into three parts and joins them again in toString without separators.
 */
package com.cyvorix.fups.core.model.dto.register

import com.cyvorix.fups.core.model.dto.base.BaseRequest
import app.dateutil.digitsOnly
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PhoneNumberRequest() : BaseRequest() {
  var countryCode = ""
  var localNumber = ""
  var trailingDigits = ""

  constructor(phoneNumber: String) : this() {
    // Splits on every character other than + or a digit into at most three pieces. For example,
    // "+49 170 123 4567" gives "+49", "170" and "123 4567", so the third piece keeps the rest.
    val split = phoneNumber.trim().split("[^+\\d]".toRegex(), 3)
    countryCode = split[0].digitsOnly().trim()
    // With no separator, only countryCode gets text, and the other two parts become empty strings.
    localNumber = split.getOrNull(1)?.digitsOnly()?.trim() ?: ""
    trailingDigits = split.getOrNull(2)?.digitsOnly()?.trim() ?: ""
  }
  override fun  toString() = "$countryCode$localNumber$trailingDigits"
}
