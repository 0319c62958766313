/*
 * Holds the masked card number returned after creating a card. JSON goes through the generated
 * adapter, and the Parcel form is that single non-null string.
 */
package com.cyvorix.fups.core.model.dto.card.apply.detail

import android.os.Parcel
import android.os.Parcelable
import com.cyvorix.fups.core.model.dto.base.ResponseBase
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CreateCardResultResponse(
    val cardNoMasked: String
) : ResponseBase() , Parcelable{

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, p1: Int) {
       parcel.writeString(cardNoMasked)
    }

    companion object CREATOR : Parcelable.Creator<CreateCardResultResponse> {
        override fun createFromParcel(parcel: Parcel): CreateCardResultResponse {
            return CreateCardResultResponse(
                cardNoMasked = parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<CreateCardResultResponse?> {
            return arrayOfNulls(size)
        }
    }
}
