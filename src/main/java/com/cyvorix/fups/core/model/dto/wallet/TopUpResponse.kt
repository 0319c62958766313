/*
 * Response to a top-up that carries the raw response code, an optional reference, transaction id
 * and localized description, and also resolves that code once to a TopUpResponseCodes value at
 * construction.
 */
package com.cyvorix.fups.core.model.dto.wallet

import com.cyvorix.fups.core.enums.TopUpResponseCodes
import com.cyvorix.fups.core.model.dto.base.ResponseBase
import com.cyvorix.fups.core.model.dto.common.LocalizedResource
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TopUpResponse (
	val responseCode: String,
	val sourceRequestRef: String?,
	val transactionId: Long?,
	val responseDescription: LocalizedResource?
) : ResponseBase() {
	/**
	 * Computed from responseCode when the object is built and marked transient so it is not
	 * serialized; equals, hashCode and toString leave it out because it follows from responseCode.
	 */
	@Transient
	val responseCodeEnum: TopUpResponseCodes = TopUpResponseCodes.fromValue(responseCode)

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is TopUpResponse) return false

		if (responseCode != other.responseCode) return false
		if (sourceRequestRef != other.sourceRequestRef) return false
		if (transactionId != other.transactionId) return false
		if (responseDescription != other.responseDescription) return false

		return true
	}

	/**
	 * Null optional properties contribute 0, which keeps the hash consistent with equals.
	 */
	override fun hashCode(): Int {
		var result = responseCode.hashCode()
		result = 31 * result + (sourceRequestRef?.hashCode() ?: 0)
		result = 31 * result + (transactionId?.hashCode() ?: 0)
		result = 31 * result + (responseDescription?.hashCode() ?: 0)
		return result
	}

	override fun toString(): String {
		return "TopUpResponse(responseCode=$responseCode, sourceRequestRef=$sourceRequestRef, transactionId=$transactionId, responseDescription=$responseDescription)"
	}
}
