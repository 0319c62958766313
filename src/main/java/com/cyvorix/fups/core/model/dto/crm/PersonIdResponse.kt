/*
 * Wraps a possibly null person id in a response that can also be passed through an Android Parcel.
 */
package com.cyvorix.fups.core.model.dto.crm

import android.os.Parcel
import android.os.Parcelable
import com.cyvorix.fups.core.model.dto.base.ResponseBase
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PersonIdResponse(val personId: Long?) : ResponseBase(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Presence flag precedes the value so that null survives the round trip
        if (personId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(personId)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static Java field, which is where the Android framework
         * looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PersonIdResponse> = object : Parcelable.Creator<PersonIdResponse> {
            override fun createFromParcel(parcel: Parcel): PersonIdResponse {
                // Reads back in the same order writeToParcel wrote. A 0 flag yields null, while
                // flag 1 followed by 42 yields personId 42.
                return PersonIdResponse(if (parcel.readInt() == 0) null else parcel.readLong())
            }

            override fun newArray(size: Int): Array<PersonIdResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
