/*
 * Request pairing an optional card bin and card reference with a required top-up amount, read by
 * Moshi and passed through Android Parcels; writeToParcel and createFromParcel must handle the
 * fields in the same order.
 */
package com.cyvorix.fups.core.model.dto.card

import android.os.Parcel
import android.os.Parcelable

import com.cyvorix.fups.core.model.dto.base.BaseRequest

import com.squareup.moshi.JsonClass

import java.math.BigDecimal

@JsonClass(generateAdapter = true)
 data class CalculateServicePriceRequest(
    val cardBin: Int? = null,
    val cardRef: String? = null,
    val topupAmount: BigDecimal
) : BaseRequest(), Parcelable {
     override fun writeToParcel(parcel: Parcel, flags: Int) {
         // A 0/1 flag tells whether a cardBin value follows
         if (cardBin == null) {
             parcel.writeInt(0)
         } else {
             parcel.writeInt(1)
             parcel.writeInt(cardBin)
         }
         parcel.writeString(cardRef)
         // BigDecimal goes through Java serialization, and createFromParcel reads it last, after
         // the string, so this order must stay.
         parcel.writeSerializable(topupAmount)
     }

     override fun describeContents(): Int {
         return 0
     }

     companion object {
         @JvmField
         val CREATOR = object : Parcelable.Creator<CalculateServicePriceRequest> {
             // Reads the flag, the optional bin, the string and then the amount: cardBin 7 was
             // written as 1 then 7, and null as just 0.
             override fun createFromParcel(parcel: Parcel) = CalculateServicePriceRequest(
                 if (parcel.readInt() == 0) null else parcel.readInt(),
                 parcel.readString(),
                 parcel.readSerializable() as BigDecimal
             )

             override fun newArray(size: Int) = arrayOfNulls<CalculateServicePriceRequest?>(size)
         }
     }
 }
