/*
 * Describes one dispute reason, with a description, a name, an integer value and an optional
 * close-card flag, for Moshi's generated adapter and for passing between Android components as a
 * Parcelable. writeToParcel and createFromParcel must use the same field order: two strings, an
 * int, then the flag block.
 */
package com.cyvorix.fups.core.model.dto.wallet

import android.os.Parcel
import android.os.Parcelable
import com.cyvorix.fups.core.model.dto.base.ResponseBase
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FinancialDisputeReasonResponse(
        val financialDisputeReasonDescription: String,
        val financialDisputeReasonName: String,
        val financialDisputeReasonValue: Int,
        val shouldCloseCard: Boolean? = null): ResponseBase(), Parcelable {

    companion object CREATOR: Parcelable.Creator<FinancialDisputeReasonResponse> {
        /**
         * Reads the flag block back. A 0 marker gives null without a second read; otherwise the
         * next int is the value, so 1 then 0 yields false.
         */
        override fun createFromParcel(parcel: Parcel) = FinancialDisputeReasonResponse(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                if (parcel.readInt() == 0) null else (parcel.readInt() != 0))
        override fun newArray(size: Int) = arrayOfNulls<FinancialDisputeReasonResponse?>(size)
    }

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(financialDisputeReasonDescription)
        parcel.writeString(financialDisputeReasonName)
        parcel.writeInt(financialDisputeReasonValue)
        // A presence marker precedes the nullable flag
        if (shouldCloseCard == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (shouldCloseCard) 1 else 0)
        }
    }
}
