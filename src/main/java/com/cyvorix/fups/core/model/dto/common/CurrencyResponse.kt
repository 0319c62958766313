/*
 * Currency with a code and a numeric value, built from JSON or from a loosely typed map, with
 * lookup of a known currency by number.
 */
package com.cyvorix.fups.core.model.dto.common

import com.cyvorix.fups.core.model.dto.base.ResponseBase
import com.cyvorix.fups.core.util.CommonUtils
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CurrencyResponse(val code: String = "", val numeric: Int = 0) :
    ResponseBase() {
    constructor(mappedData: Map<String, Any>): this(
        code = mappedData["code"].toString(),
        numeric = mappedData["numeric"].toString().toDouble().toInt()
    )

    companion object CurrencyLookup {
        // Returns the first entry of CommonUtils.getCurrencies() whose numeric matches, or null
        // when none does.
        fun findByNumeric(numeric: Int): CurrencyResponse? {
            return CommonUtils.getCurrencies().find { it.numeric == numeric }
        }
    }
}
