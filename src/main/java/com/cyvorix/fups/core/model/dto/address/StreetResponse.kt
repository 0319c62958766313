/*
 * Holds a street entry's id and name. It reads the name from the neighborhoodDetailName JSON key
 * and flattens both fields into a Parcel so the entry can be passed between Android components.
 */
package com.cyvorix.fups.core.model.dto.address

import android.os.Parcel
import android.os.Parcelable
import com.cyvorix.fups.core.model.abstraction.ParameterResponseInterface
import com.cyvorix.fups.core.model.dto.base.ResponseBase
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StreetResponse(
    override val id: Long=0, 
    @Json(name = "neighborhoodDetailName")
    override val name: String
) : ResponseBase(), ParameterResponseInterface {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Fields are written id first, then name, and createFromParcel reads them back in that
        // same order, so changing one order without the other would mismatch the values.
        parcel.writeLong(id)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StreetResponse> {
        override fun createFromParcel(parcel: Parcel): StreetResponse =
            StreetResponse(parcel.readLong(), parcel.readString()!!)

        override fun newArray(size: Int): Array<StreetResponse?> = arrayOfNulls(size)

    }
}
