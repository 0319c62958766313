/*
 * Occupation entry that is read from JSON and can also be passed through Android Parcels. The JSON
 * key "occupationName" fills the name property, and a flag is derived from the first letter of the
 * occupation type.
 */
package com.cyvorix.fups.core.model.dto.parameter

import android.os.Parcel
import android.os.Parcelable
import com.cyvorix.fups.core.model.abstraction.ParameterResponseInterface
import com.cyvorix.fups.core.model.dto.base.ResponseBase
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OccupationResponse(
    override val id: Long = 0,
    @Json(name = "occupationName")
    override val name: String,
    val occupationType: String
) : ResponseBase(), ParameterResponseInterface {

    /**
     * True only when occupationType begins with an uppercase "M". It is recomputed on every
     * construction, so it is neither parcelled nor serialized.
     */
    @Transient
    val isOccupationTypeM = occupationType.startsWith("M")

    /**
     * Must write fields in the exact order that createFromParcel reads them: id, name,
     * occupationType.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
       parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeString(occupationType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * Exposed as a static Java field so that Android's Parcelable machinery can find CREATOR.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<OccupationResponse> = object : Parcelable.Creator<OccupationResponse> {
            override fun createFromParcel(parcel: Parcel): OccupationResponse =
                OccupationResponse(
                    parcel.readLong(), parcel.readString()!!,parcel.readString()!!
                )

            override fun newArray(size: Int) = arrayOfNulls<OccupationResponse>(size)
        }
    }
}
