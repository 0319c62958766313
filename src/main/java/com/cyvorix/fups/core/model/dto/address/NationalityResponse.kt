/*
 * Nationality entry read from JSON, whose name comes from the "nationalityName" key, and also
 * written to and rebuilt from an Android Parcel.
 */
package com.cyvorix.fups.core.model.dto.address

import android.os.Parcel
import android.os.Parcelable
import com.cyvorix.fups.core.model.abstraction.ParameterResponseInterface
import com.cyvorix.fups.core.model.dto.base.ResponseBase
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NationalityResponse(
    override val id: Long = 0,
    @Json(name = "nationalityName")
    override val name: String,
    val alpha2: String = "",
): ResponseBase(), ParameterResponseInterface {

  companion object CREATOR : Parcelable.Creator<NationalityResponse> {

    override fun createFromParcel(parcel: Parcel): NationalityResponse {
      // Reads id, name and alpha2 in the order writeToParcel writes them; changing one order
      // without the other mixes up the fields.
      return NationalityResponse(parcel.readLong(), parcel.readString()!!, parcel.readString()!!)
    }

    override fun newArray(size: Int): Array<NationalityResponse?> {
      return arrayOfNulls(size)
    }
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeLong(id)
      parcel.writeString(name)
      parcel.writeString(alpha2)
  }

  override fun describeContents(): Int {
    return 0
  }
}
