/*
 * A request naming one product code. A generated Moshi adapter turns it into JSON, and it travels
 * between Android components as a Parcelable holding just that string. equals, hashCode and
 * toString all use productCode alone.
 */
package com.cyvorix.fups.core.model.dto.card.apply

import android.os.Parcel
import android.os.Parcelable

import com.cyvorix.fups.core.model.dto.base.BaseRequest

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CardCountRequest(

    val productCode: String

) : BaseRequest(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // productCode is the only value put in the parcel, so nothing inherited from BaseRequest
        // is parcelled.
        parcel.writeString(productCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CardCountRequest) return false
        if (productCode != other.productCode) return false
        return true
    }

    override fun hashCode(): Int {
        return productCode.hashCode()
    }

    override fun toString(): String {
        return "CardCountRequest(productCode=$productCode)"
    }

    /**
     * Naming the companion CREATOR makes it the static CREATOR field that Android looks up to
     * rebuild the object from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<CardCountRequest> {
        override fun createFromParcel(parcel: Parcel): CardCountRequest {
            // The !! means a parcel whose string reads back as null throws NullPointerException
            // instead of building a request.
            return CardCountRequest(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<CardCountRequest?> {
            return arrayOfNulls(size)
        }
    }
}
