/*
 * Holds profile summary data read from JSON and makes it Parcelable so it can be passed through
 * Android parcels. The two Money values are built once at construction from the balances and
 * currency. They therefore follow whatever the constructor receives, including the values passed
 * in by createFromParcel, and are not written to the parcel themselves. writeToParcel and
 * createFromParcel must handle the fields in the same order.
 */
package com.cyvorix.fups.core.model.dto.crm

import android.os.Parcel
import android.os.Parcelable
import com.cyvorix.fups.core.model.dto.base.ResponseBase
import com.cyvorix.fups.core.model.dto.common.CurrencyResponse
import com.cyvorix.fups.core.model.simple.Money
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class ProfileInfoResponse(
    val kycLevelDesc: String? = null,
    val currency: CurrencyResponse? = null,
    val walletBalanceTotal: BigDecimal = BigDecimal.ZERO,
    val sharedBalanceTotal: BigDecimal = BigDecimal.ZERO,
    var isProfileImagePublic: Boolean? = null
) : ResponseBase(), Parcelable {

    @Transient
    val walletMoney: Money = Money(walletBalanceTotal, currency)

    @Transient
    val sharedMoney: Money = Money(sharedBalanceTotal, currency)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(kycLevelDesc)
        parcel.writeSerializable(currency)
        parcel.writeSerializable(walletBalanceTotal)
        parcel.writeSerializable(sharedBalanceTotal)
        // Presence flag first, then the value only when it is set.
        val isPublic = isProfileImagePublic
        // For example, null writes 0, true writes 1 then 1, and false writes 1 then 0.
        if (isPublic == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isPublic) 1 else 0)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ProfileInfoResponse> {
        /**
         * Reads back in write order; the last argument reads the presence flag and reads a second
         * int for the value only when that flag is nonzero.
         */
        override fun createFromParcel(parcel: Parcel): ProfileInfoResponse = ProfileInfoResponse(
            parcel.readString(),
            parcel.readSerializable() as CurrencyResponse?,
            parcel.readSerializable() as BigDecimal,
            parcel.readSerializable() as BigDecimal,
            if (parcel.readInt() == 0) null else parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<ProfileInfoResponse?> = arrayOfNulls(size)
    }
}
