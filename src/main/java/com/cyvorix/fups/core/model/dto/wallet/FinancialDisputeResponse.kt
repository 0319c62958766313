/*
 * Holds a dispute reference id, an optional closed card id and an optional virtual-card flag, for
 * Moshi and Parcelable use. The parcel order is the string, the serialized CardId, then the
 * presence marker and flag.
 */
package com.cyvorix.fups.core.model.dto.wallet

import android.os.Parcel
import android.os.Parcelable
import com.cyvorix.fups.core.model.dto.base.ResponseBase
import com.cyvorix.fups.core.model.dto.card.CardId
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FinancialDisputeResponse(
        val financialDisputeReferenceId: String,
        val closedCardId: CardId? = null,
        val isClosedCardVirtualCard: Boolean? = false): ResponseBase(), Parcelable {

    companion object CREATOR: Parcelable.Creator<FinancialDisputeResponse> {
        /**
         * A null flag comes back as null rather than reverting to the false default, because a 0
         * marker is read back as null.
         */
        override fun createFromParcel(parcel: Parcel) = FinancialDisputeResponse(
                parcel.readString()!!,
                parcel.readSerializable() as CardId?,
                if (parcel.readInt() == 0) null else (parcel.readInt() != 0),
        )
        override fun newArray(size: Int) = arrayOfNulls<FinancialDisputeResponse?>(size)
    }

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(financialDisputeReferenceId)
        parcel.writeSerializable(closedCardId)
        // A presence marker precedes the nullable flag
        if (isClosedCardVirtualCard == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isClosedCardVirtualCard) 1 else 0)
        }
    }
}
