/*
 * Carries a top-up limit as an amount and its currency, readable from JSON and passable between
 * Android components as a Parcelable.
 */
package com.cyvorix.fups.core.model.dto.wallet

import android.os.Parcel
import android.os.Parcelable
import com.cyvorix.fups.core.model.dto.base.ResponseBase
import com.cyvorix.fups.core.model.dto.common.CurrencyResponse
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class TopupLimitAmountResponse(val amount: BigDecimal, val currency: CurrencyResponse) :
    ResponseBase(), Parcelable {
  override fun describeContents(): Int = 0

  /**
   * Both fields are written as Java-serialized objects, so createFromParcel must read them back in
   * this same order: amount first, then currency.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeSerializable(amount)
    dest.writeSerializable(currency)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<TopupLimitAmountResponse> =
        object : Parcelable.Creator<TopupLimitAmountResponse> {
          override fun createFromParcel(parcel: Parcel): TopupLimitAmountResponse {
            // These casts throw ClassCastException if the parcel was not written by writeToParcel
            // above.
            val amount: BigDecimal = parcel.readSerializable() as BigDecimal
            val currency: CurrencyResponse = parcel.readSerializable() as CurrencyResponse
            return TopupLimitAmountResponse(amount = amount, currency = currency)
          }

          override fun newArray(size: Int): Array<TopupLimitAmountResponse?> =
              arrayOfNulls(size)
        }
  }
}
