/*
 * Carries a last-seen setting and a status message as a value that can be Parcelled or
 * Java-serialized. Both strings are nullable and are written and read with lastSeen first. equals,
 * hashCode and toString use both fields.
 */
package com.cyvorix.model.viewModel.card.chatsettings

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

class ChatSettingsModel (
  val lastSeen: String?,
  private val statusMessage: String?
) : Serializable, Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(lastSeen)
    out.writeString(statusMessage)
  }

  companion object {

    @JvmField
    val CREATOR: Parcelable.Creator<ChatSettingsModel > = object : Parcelable.Creator<ChatSettingsModel > {

      // readString gives back null where writeString wrote null, so null values survive the round
      // trip.
      override fun createFromParcel(parcel: Parcel) =  ChatSettingsModel(



          lastSeen = parcel.readString()    ,



          statusMessage = parcel.readString()

      )

      override fun newArray(size: Int) = arrayOfNulls<ChatSettingsModel?>(size)
    }
  }

  override fun equals(other: Any?): Boolean {

    if (this === other) {
      return true
    }

    if (other !is ChatSettingsModel) {
      return false
    }

    if (lastSeen != other.lastSeen) {
      return false
    }

    if (statusMessage != other.statusMessage) {
      return false
    }

    return true
  }

  override fun hashCode(): Int {

    // hashCode on a null String? returns 0. For example, with both values null the result is 31 *
    // 0 + 0 = 0.
    var result = lastSeen.hashCode()
    result = 31 * result + statusMessage.hashCode()

    return result
  }

  override fun toString(): String {

    return "ChatSettingsModel(" +
    "lastSeen=$lastSeen, " +
    "statusMessage=$statusMessage)"
  }



}
