/*
 * Request body for a card top-up, serialized through Moshi, with a default for every property
 * except secureCardDTO, which callers have to supply.
 */
package com.cyvorix.fups.core.model.dto.wallet

import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
class TopUpRequest (
	val applicationChannel: String = "Mobile",
	var amount: BigDecimal = BigDecimal.ZERO,
	var servicePrice: BigDecimal = BigDecimal.ZERO,
	val currencyNumeric: Int = 0,
	val secureCardDTO: SecureCardInfoRequest,
	val saveCard: Boolean = false,
	val sourceRequestRef: String = "",
	val targetId: Long = 0,
	val targetType: String = ""
) : BaseRequest() {
	/**
	 * Compares all nine constructor properties; amount and servicePrice use BigDecimal.equals,
	 * which also compares scale, so 10.0 and 10.00 are unequal.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is TopUpRequest) return false

		if (applicationChannel != other.applicationChannel) return false
		if (amount != other.amount) return false
		if (servicePrice != other.servicePrice) return false
		if (currencyNumeric != other.currencyNumeric) return false
		if (secureCardDTO != other.secureCardDTO) return false
		if (saveCard != other.saveCard) return false
		if (sourceRequestRef != other.sourceRequestRef) return false
		if (targetId != other.targetId) return false
		if (targetType != other.targetType) return false

		return true
	}

	/**
	 * Combines the same nine properties as equals in the usual multiply-by-31 chain, so equal
	 * requests hash alike; because amount and servicePrice are var, the hash follows their current
	 * values.
	 */
	override fun hashCode(): Int {
		var result = applicationChannel.hashCode()
		result = 31 * result + amount.hashCode()
		result = 31 * result + servicePrice.hashCode()
		result = 31 * result + currencyNumeric
		result = 31 * result + secureCardDTO.hashCode()
		result = 31 * result + (if (saveCard) 1 else 0)
		result = 31 * result + sourceRequestRef.hashCode()
		result = 31 * result + targetId.hashCode()
		result = 31 * result + targetType.hashCode()
		return result
	}

	/**
	 * Lists every property, including secureCardDTO through its own toString.
	 */
	override fun toString(): String {
		return "TopUpRequest(applicationChannel=$applicationChannel, amount=$amount, servicePrice=$servicePrice, currencyNumeric=$currencyNumeric, secureCardDTO=$secureCardDTO, saveCard=$saveCard, sourceRequestRef=$sourceRequestRef, targetId=$targetId, targetType=$targetType)"
	}
}
