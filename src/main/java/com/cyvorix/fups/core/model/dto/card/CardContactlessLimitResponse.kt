/*
 * Response with a required AmountModel limit and a description, read from JSON and passed between
 * Android components as a Parcel; writeToParcel and createFromParcel share one field order.
 */
package com.cyvorix.fups.core.model.dto.card

import android.os.Parcel
import android.os.Parcelable

import com.cyvorix.fups.core.model.dto.AmountModel
import com.cyvorix.fups.core.model.dto.base.ResponseBase

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
 data class CardContactlessLimitResponse (
    val limit: AmountModel,
    val detailedLimitDescription: String
) : ResponseBase(), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The limit writes its own fields first, so createFromParcel must rebuild it through
        // AmountModel.CREATOR before it reads the description.
        limit.writeToParcel(parcel, flags)
        parcel.writeString(detailedLimitDescription)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CardContactlessLimitResponse> {
        override fun createFromParcel(parcel: Parcel): CardContactlessLimitResponse {
            return CardContactlessLimitResponse(
                AmountModel.CREATOR.createFromParcel(parcel),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CardContactlessLimitResponse?> {
            return arrayOfNulls(size)
        }
    }
}
