/*
 * Moshi adapter that reads BigDecimal from strings and writes values as strings rounded toward
 * positive infinity to two decimals, so 1.231 becomes "1.24".
 */
package com.cyvorix.fups.core.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.math.BigDecimal
import java.math.RoundingMode

class BigDecimalAdapter {
    @FromJson
    fun fromJson(string: String): BigDecimal {
        return BigDecimal(string)
    }

    @ToJson
    fun toJson(value: BigDecimal): String {
        return value.stripTrailingZeros().setScale(2, RoundingMode.CEILING).toString()
    }
}
