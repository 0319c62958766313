/*
 * Holds an id and a name read from JSON, where the name comes under the key neighborhoodName. It
 * writes both to a Parcel in the order CREATOR reads them back.
 */
package com.cyvorix.fups.core.model.dto.address

import android.os.Parcel
import android.os.Parcelable
import com.cyvorix.fups.core.model.abstraction.ParameterResponseInterface
import com.cyvorix.fups.core.model.dto.base.ResponseBase
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DistrictResponse(
    override val id: Long = 0,
    @Json(name = "neighborhoodName")
    override val name: String
) :
    ResponseBase(), ParameterResponseInterface {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DistrictResponse> {
        override fun createFromParcel(parcel: Parcel): DistrictResponse {
            return DistrictResponse(parcel.readLong(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<DistrictResponse?> {
            return arrayOfNulls(size)
        }
    }
}
