/*
 * Requests the street list for one neighborhood id. The showNextDialog flag is kept out of JSON by
 * @Transient but is carried through a Parcel, which is written and read by hand in the same order.
 */
package com.cyvorix.fups.core.model.dto.address

import android.os.Parcel
import android.os.Parcelable
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StreetListRequest(
    val neighborhoodId: Long,
    @Transient
    val showNextDialog: Boolean = false
) : BaseRequest(), Parcelable
{
    override fun describeContents(): Int
    {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int)
    {
        out.writeLong(neighborhoodId)
        out.writeInt(if (showNextDialog) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<StreetListRequest>
    {
        override fun createFromParcel(parcel: Parcel): StreetListRequest = StreetListRequest(
            parcel.readLong(),
            parcel.readInt() != 0
        )

        /**
         * Required by Parcelable.Creator; the slots start null.
         */
        override fun newArray(size: Int): Array<StreetListRequest?> = arrayOfNulls(size)
    }
}
