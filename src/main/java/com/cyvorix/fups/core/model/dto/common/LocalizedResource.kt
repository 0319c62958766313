/*
 * Holds a key and two string values, all optional and defaulting to null, that can be carried both
 * as JSON and inside an Android Parcel. writeToParcel and createFromParcel must handle the strings
 * in the same order: key, resourceValue, value. If the orders differ, the fields are swapped on
 * the reading side.
 */
package com.cyvorix.fups.core.model.dto.common

import android.os.Parcel
import android.os.Parcelable
import com.cyvorix.fups.core.model.dto.base.ResponseBase
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocalizedResource(
    val key: String? = null,
    val resourceValue: String? = null,
    val value: String? = null
) : ResponseBase(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(key)
        out.writeString(resourceValue)
        out.writeString(value)
    }

    class Creator : Parcelable.Creator<LocalizedResource> {
        override fun createFromParcel(parcel: Parcel): LocalizedResource {
            return LocalizedResource(
                key = parcel.readString(),
                resourceValue = parcel.readString(),
                value = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<LocalizedResource?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<LocalizedResource> = Creator()
    }
}
