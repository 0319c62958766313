/*
 * Holds the isVerified flag parsed from the JSON response to an address verification request.
 */
package com.cyvorix.fups.core.model.dto.address

import com.cyvorix.fups.core.model.dto.base.ResponseBase
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class VerifyCustomerLegalAddressResponse(val isVerified: Boolean) : ResponseBase()
