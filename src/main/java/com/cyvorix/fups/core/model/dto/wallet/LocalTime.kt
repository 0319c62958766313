/*
 * Holds a time of day as four integers that can be serialized with Moshi and passed between
 * Android components as a Parcelable. writeToParcel and createFromParcel must keep the same field
 * order: hour, minute, second, nano.
 */
package com.cyvorix.fups.core.model.dto.wallet

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocalTime(
    val hour : Int,
    val minute : Int,
    val second : Int,
    val nano: Int
) : Parcelable{
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeInt(hour)
            writeInt(minute)
            writeInt(second)
            writeInt(nano)
        }
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LocalTime>{
        override fun createFromParcel(parcel: Parcel): LocalTime {
            return LocalTime(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<LocalTime?> {
           return arrayOfNulls(size)
        }

    }
}
