/*
 * Carries an amount and an optional currency and moves it through Android parcels. writeToParcel
 * writes the amount as a serializable, then a 0 or 1 flag, then the currency enum name only when
 * the flag is 1, and MoneyCreator reads them back in that same order. The secondary constructors
 * find the currency from a code, a numeric code or a CurrencyResponse.
 */
package com.cyvorix.fups.core.model.simple

import android.os.Parcel
import android.os.Parcelable
import com.cyvorix.fups.core.enums.CurrencyType
import com.cyvorix.fups.core.model.dto.common.CurrencyResponse
import com.cyvorix.fups.core.util.CommonUtils
import java.math.BigDecimal

data class Money(override var value: BigDecimal, override val currencyType: CurrencyType?) : MoneyInterface, Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Money> = MoneyCreator()
        /**
         * Goes through the CurrencyResponse constructor with no response, so the result takes the
         * local settings currency rather than a null currency.
         */
        fun zero(): Money {
            return Money(BigDecimal.ZERO)
        }
    }
    constructor(value: BigDecimal, currencyCode: String) : this(value, CurrencyType.fromCode(currencyCode))
    constructor(value: BigDecimal, currencyNumeric: Int) : this(value, CurrencyType.fromNumeric(currencyNumeric))
    constructor(value: BigDecimal, currencyResponse: CurrencyResponse? = null) : this(value, (currencyResponse
            ?: CommonUtils.getLocalSettings().localCurrency).numeric)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeSerializable(value)
        if (currencyType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(currencyType.name)
        }
    }

    class MoneyCreator : Parcelable.Creator<Money> {
        override fun createFromParcel(parcel: Parcel): Money {
            // The currency is restored by enum name through valueOf, so renaming a CurrencyType
            // constant makes parcels written before the rename fail here.
            return Money(parcel.readSerializable() as BigDecimal,
                    if (parcel.readInt() == 0) null else CurrencyType.valueOf(parcel.readString()!!))
        }

        override fun newArray(size: Int): Array<Money?> {
            return arrayOfNulls(size)
        }
    }
}
