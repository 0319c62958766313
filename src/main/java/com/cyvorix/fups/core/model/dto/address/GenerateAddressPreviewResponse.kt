/*
 * Holds the lines of an address read from JSON, an empty list when the key is missing, and passes
 * them through a Parcel.
 */
package com.cyvorix.fups.core.model.dto.address

import android.os.Parcel
import android.os.Parcelable
import com.cyvorix.fups.core.model.dto.base.ResponseBase
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GenerateAddressPreviewResponse(
    val addressLines: List<String> = emptyList()
) : ResponseBase(), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(addressLines)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GenerateAddressPreviewResponse> {
        override fun createFromParcel(parcel: Parcel): GenerateAddressPreviewResponse {
            // createStringArrayList reads back what writeStringList wrote. The list was written
            // from a non-null property, so the !! holds.
            return GenerateAddressPreviewResponse(parcel.createStringArrayList()!!)
        }

        override fun newArray(size: Int): Array<GenerateAddressPreviewResponse?> {
            return arrayOfNulls(size)
        }
    }
}
