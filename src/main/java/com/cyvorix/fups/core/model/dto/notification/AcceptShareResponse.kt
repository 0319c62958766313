/*
 * Carries a single share id that Moshi can write as JSON and that can pass between Android
 * components as a Parcelable holding just that one long.
 */
package com.cyvorix.fups.core.model.dto.notification

import android.os.Parcel
import android.os.Parcelable

import com.cyvorix.fups.core.model.dto.base.BaseRequest

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AcceptShareResponse(
    val shareId: Long
) : BaseRequest(), Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(shareId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AcceptShareResponse> {
        override fun createFromParcel(parcel: Parcel): AcceptShareResponse {
            // The parcel holds nothing but the long written by writeToParcel, so one readLong
            // rebuilds the whole object.
            return AcceptShareResponse(parcel.readLong())
        }

        override fun newArray(size: Int): Array<AcceptShareResponse?> {
            return arrayOfNulls(size)
        }
    }

}
