/*
 * Request naming one card by a numeric id, with a Moshi-generated JSON adapter and a hand-written
 * Parcelable.
 */
package com.cyvorix.fups.core.model.dto.card.apply.detail

import android.os.Parcel
import android.os.Parcelable
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CardRequestTrackingRequest(
    val cardId: Long
) : BaseRequest(), Parcelable {
    /**
     * Returns 0: the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only cardId is written; createFromParcel must read the same single long back.
        dest.writeLong(cardId)
    }

    companion object CREATOR : Parcelable.Creator<CardRequestTrackingRequest> {
        override fun createFromParcel(parcel: Parcel): CardRequestTrackingRequest {
            return CardRequestTrackingRequest(parcel.readLong())
        }

        override fun newArray(size: Int): Array<CardRequestTrackingRequest?> {
            return arrayOfNulls(size)
        }
    }
}
