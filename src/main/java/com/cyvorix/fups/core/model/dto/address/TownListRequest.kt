/*
 * Carries the city id for a town list request. showNextDialog and parsedLocation are marked
 * @Transient, so Moshi leaves them out of the JSON, but they still travel through the Parcel with
 * their values.
 */
package com.cyvorix.fups.core.model.dto.address

import android.os.Parcel
import android.os.Parcelable
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TownListRequest(
    val cityId: Long,
    @Transient val showNextDialog: Boolean = false,
    @Transient val parsedLocation: Boolean = false
) : BaseRequest(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(cityId)
        // Booleans are stored as the ints 1 or 0 and read back in createFromParcel as != 0, in the
        // order cityId, showNextDialog, parsedLocation, which both methods must keep.
        parcel.writeInt(if (showNextDialog) 1 else 0)
        parcel.writeInt(if (parsedLocation) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TownListRequest> {
        override fun createFromParcel(parcel: Parcel): TownListRequest {
            return TownListRequest(parcel.readLong(), parcel.readInt() != 0, parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<TownListRequest?> {
            return arrayOfNulls(size)
        }
    }
}
