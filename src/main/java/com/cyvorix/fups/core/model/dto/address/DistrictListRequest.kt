/*
 * Carries a townId for JSON. It also carries a showNextDialog flag marked @Transient, so Moshi
 * leaves the flag out of the JSON while the parcel still carries it.
 */
package com.cyvorix.fups.core.model.dto.address

import android.os.Parcel
import android.os.Parcelable
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DistrictListRequest(
    val townId: Long,
    @Transient
    val showNextDialog: Boolean = false
): BaseRequest(), Parcelable {
    /**
     * townId then the flag as 1 or 0; createFromParcel reads them in this same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(townId)
        parcel.writeInt(if (showNextDialog) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DistrictListRequest> {
        override fun createFromParcel(parcel: Parcel): DistrictListRequest {
            return DistrictListRequest(parcel.readLong(), parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<DistrictListRequest?> {
            return arrayOfNulls(size)
        }
    }
}
