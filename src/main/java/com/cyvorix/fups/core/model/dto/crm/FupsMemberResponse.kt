/*
 * Holds name, surname, call name, phone number, a PersonIdResponse and optional picture and
 * contact id, and can travel through an Android Parcel. writeToParcel and CREATOR.createFromParcel
 * must handle fields in the same order, with the PersonIdResponse section between fullPhoneNumber
 * and username. fullName is not parceled; it is rebuilt from name and surname on each
 * construction.
 */
package com.cyvorix.fups.core.model.dto.crm

import android.os.Parcel
import android.os.Parcelable

import com.cyvorix.fups.core.model.dto.base.ResponseBase

import com.squareup.moshi.JsonClass

import kotlin.jvm.Transient

@JsonClass(generateAdapter = true)
data class FupsMemberResponse(
  val name: String,
  val surname: String,
  val callName: String = name,
  var fullPhoneNumber: String,
  val personId: PersonIdResponse,
  val username: String = "",
  val picture: String? = null,
  var contactId: Long? = null
) : ResponseBase(), Parcelable {

  /**
   * trim drops the joining space when one part is empty, e.g. name Ana with an empty surname gives
   * Ana.
   */
  @Transient
  var fullName: String = "$name $surname".trim()

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(name)
    parcel.writeString(surname)
    parcel.writeString(callName)
    parcel.writeString(fullPhoneNumber)
    personId.writeToParcel(parcel, flags)
    parcel.writeString(username)
    parcel.writeString(picture)
    // A 0 or 1 marker precedes the value so createFromParcel can restore a null contactId.
    if (contactId == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeLong(contactId as Long)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<FupsMemberResponse> {
      override fun createFromParcel(parcel: Parcel): FupsMemberResponse {
        return FupsMemberResponse(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            PersonIdResponse.CREATOR.createFromParcel(parcel),
            parcel.readString()!!,
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readLong())
      }

      override fun newArray(size: Int): Array<FupsMemberResponse?> {
        return arrayOfNulls(size)
      }
    }
  }
}
