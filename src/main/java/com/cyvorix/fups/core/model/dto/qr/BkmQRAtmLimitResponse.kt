/*
 * Holds a limit given as available and used amounts in one currency, and derives Money values from
 * those amounts.
 */
package com.cyvorix.fups.core.model.dto.qr

import com.cyvorix.fups.core.model.dto.base.ResponseBase
import com.cyvorix.fups.core.model.dto.common.CurrencyResponse
import com.cyvorix.fups.core.model.simple.Money
import com.cyvorix.fups.core.model.simple.MoneyInterface
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
class BkmQRAtmLimitResponse(
	val limitType: String,
	val limitAvailable: BigDecimal,
	val limitUsed: BigDecimal,
	val currency: CurrencyResponse,
) : ResponseBase() {
	/**
	 * Transient fields are left out of JSON and computed once at construction; for example, used
	 * 300 plus available 700 gives a total of 1000.
	 */
	@Transient
	private val limitTotal:BigDecimal= limitUsed + limitAvailable

	@Transient
	private val availableMoney: MoneyInterface = Money(limitAvailable, currency)

	@Transient
	val totalMoney: MoneyInterface = Money(limitTotal, currency)

	@Transient
	val usedMoney: MoneyInterface = Money(limitUsed, currency)
}
