/*
 * Request holding a card id and a new pin, read by Moshi and parcelled by writing the long and
 * then the string, which are read back in that order.
 */
package com.cyvorix.fups.core.model.dto.card

import android.os.Parcel
import android.os.Parcelable

import com.cyvorix.fups.core.model.dto.base.BaseRequest

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CardPinRequest(var cardId:Long, var newPin:String) : BaseRequest(),Parcelable{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(cardId)
        parcel.writeString(newPin)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CardPinRequest> {
        /**
         * The !! fails if the Parcel holds no string at this position.
         */
        override fun createFromParcel(parcel: Parcel): CardPinRequest = CardPinRequest(
            parcel.readLong(), parcel.readString()!!
        )

        override fun newArray(size: Int): Array<CardPinRequest?> = arrayOfNulls(size)
    }
}
