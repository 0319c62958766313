/*
 * Request carrying one CardId, serialized to JSON by a Moshi-generated adapter and written to and
 * read from an Android Parcel.
 */
package com.cyvorix.fups.core.model.dto.card.apply.detail

import android.os.Parcel
import android.os.Parcelable
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.card.CardId
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActivateCardRequest(
    val cardId: CardId
) : BaseRequest(), Parcelable {

    companion object CREATOR : Parcelable.Creator<ActivateCardRequest> {

        override fun newArray(size: Int): Array<ActivateCardRequest?> {

            return arrayOfNulls(size)
        }

        override fun createFromParcel(source: Parcel): ActivateCardRequest {

            // Reads back the object writeToParcel stored; a stored value that is not a CardId
            // makes the cast throw ClassCastException.
            return ActivateCardRequest(
                source.readSerializable() as CardId
            )
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(cardId)

    }

}
