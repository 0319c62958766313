/*
 * Holds an optional decimal amount and its currency from a response, builds a Money value and
 * display text from them once at construction, and lets the pair pass between Android components
 * as a Parcelable. Equality, hashing, the text form and the parcel use only amount and currency,
 * so the derived fields are rebuilt by the constructor whenever an instance is read back.
 */
package com.cyvorix.fups.core.model.dto

import android.os.Parcel
import android.os.Parcelable
import com.cyvorix.fups.core.model.dto.base.ResponseBase
import com.cyvorix.fups.core.model.dto.common.CurrencyResponse
import com.cyvorix.fups.core.model.simple.Money
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
class AmountModel(
    val amount: BigDecimal?,
    val currency: CurrencyResponse?
) : ResponseBase(), Parcelable {
    /**
     * Null whenever amount is null, even if a currency is present; a null currency is still passed
     * to Money when amount exists.
     */
    @Transient val money: Money? = amount?.let { Money(it, currency) }

    /**
     * Falls back to an empty string when money is null.
     */
    @Transient val amountText: String = money?.formatDisplay() ?: ""

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AmountModel) return false

        if (amount != other.amount) return false
        if (currency != other.currency) return false

        return true
    }

    override fun hashCode(): Int {
        var result = amount?.hashCode() ?: 0
        result = 31 * result + (currency?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AmountModel(amount=$amount, currency=$currency)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Amount is written before currency, and createFromParcel must read them back in this same
        // order.
        dest.writeSerializable(amount)
        dest.writeSerializable(currency)
    }

    class AmountModelCreator : Parcelable.Creator<AmountModel> {
        override fun createFromParcel(source: Parcel): AmountModel {
            val amount = source.readSerializable() as BigDecimal?
            val currency = source.readSerializable() as CurrencyResponse?
            return AmountModel(amount, currency)
        }

        override fun newArray(size: Int): Array<AmountModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AmountModel> = AmountModelCreator()
    }

}
