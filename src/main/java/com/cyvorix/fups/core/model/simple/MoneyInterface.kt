package com.cyvorix.fups.core.model.simple

import android.os.Parcelable
import app.contacts.formatCurrencyAmount
import app.dateutil.isZeroAmount
import com.cyvorix.fups.core.enums.CurrencyType
import com.cyvorix.fups.core.model.dto.common.CurrencyResponse
import java.math.BigDecimal

interface MoneyInterface : Parcelable {
    var value: BigDecimal

    val currencyType: CurrencyType?

    val currencyResponse: CurrencyResponse? get() {
        return currencyType?.toResponse()
    }

    fun formatScaled(scale: Int, trimTrailingZerosFromScale: Int): String {
        // A non-positive scale, or a minimum that is not below the scale, formats once at the
        // requested scale.
        if (scale <= 0 || trimTrailingZerosFromScale >= scale) {
            return formatCurrencyAmount(value, currencyType, scale)
        } else {
            if (trimTrailingZerosFromScale <= scale) {
                // Lower the scale step by step while the formatted amount ends with "0"
                var currentScale = scale
                // For formatDefault this tries scales 5, 4, 3 and 2 in turn and returns the first
                // result that does not end with "0".
                while (true) {
                    val actualOut = formatCurrencyAmount(value, currencyType, currentScale)
                    if (!actualOut.endsWith("0")) {
                        return actualOut
                    }
                    if (currentScale == trimTrailingZerosFromScale) {
                        break
                    }
                    currentScale--
                }
            }
            // Reached only when the output at the minimum scale still ends with "0". That output
            // is returned as is.
            return formatCurrencyAmount(value, currencyType, trimTrailingZerosFromScale)
        }
    }

    fun formatDefault(): String {
        return formatScaled(5, 2)
    }

    fun formatDisplay(): String {
        return formatCurrencyAmount(value, currencyType)
    }

    fun toDisplayString(): String = formatDisplay()

    val isZero: Boolean
        get() = value.isZeroAmount()
}
