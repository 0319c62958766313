/*
 * Response whose masked card number may be absent. Unlike CreateCardResultResponse, a null value
 * passes through both JSON and Parcel without error.
 */
package com.cyvorix.fups.core.model.dto.card.apply.detail

import android.os.Parcel
import android.os.Parcelable
import com.cyvorix.fups.core.model.dto.base.ResponseBase
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class VirtualCreateCardResponse(
    val cardNoMasked: String?,
) : ResponseBase(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, p1: Int) {
        parcel.writeString(cardNoMasked)
    }

    companion object CREATOR : Parcelable.Creator<VirtualCreateCardResponse> {
        override fun createFromParcel(parcel: Parcel): VirtualCreateCardResponse {
            return VirtualCreateCardResponse(
                cardNoMasked = parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<VirtualCreateCardResponse?> {
            return arrayOfNulls(size)
        }
    }
}
