/*
 * Holds a town's id and name, reads the name from the townName JSON key, and writes both fields
 * into a Parcel for passing between Android components.
 */
package com.cyvorix.fups.core.model.dto.address

import android.os.Parcel
import android.os.Parcelable
import com.cyvorix.fups.core.model.abstraction.ParameterResponseInterface
import com.cyvorix.fups.core.model.dto.base.ResponseBase
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TownResponse(
    override val id: Long=0, 
    @Json(name = "townName")
    override val name: String
) : ResponseBase(), ParameterResponseInterface {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TownResponse> {
        override fun createFromParcel(parcel: Parcel): TownResponse =
            TownResponse(parcel.readLong(), parcel.readString()!!)

        override fun newArray(size: Int): Array<TownResponse?> = arrayOfNulls(size)

    }
}
