/*
 * Describes one building on a street as an id and a name, where the JSON key "buildingName" maps
 * to name. It is parceled by hand, writing and reading id then name in the same order.
 */
package com.cyvorix.fups.core.model.dto.address

import android.os.Parcel
import android.os.Parcelable
import com.cyvorix.fups.core.model.abstraction.ParameterResponseInterface
import com.cyvorix.fups.core.model.dto.base.ResponseBase
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StreetBuildingResponse(
    override val id: Long = 0,
    @Json(name = "buildingName")
    override val name: String
) : ResponseBase(), ParameterResponseInterface, Parcelable
{
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int)
    {
        out.writeLong(id)
        out.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<StreetBuildingResponse>
    {
        /**
         * The !! assumes a name string is present in the parcel; writeToParcel writes name from a
         * non-null property, so a round trip satisfies it.
         */
        override fun createFromParcel(parcel: Parcel): StreetBuildingResponse = StreetBuildingResponse(
            parcel.readLong(),
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<StreetBuildingResponse?> = arrayOfNulls(size)
    }
}
