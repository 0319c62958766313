/*
 * Request body that carries only the emboss name. It is serialised to JSON by the generated
 * adapter and parcelled as a single string.
 */
package com.cyvorix.fups.core.model.dto.card.apply.detail

import android.os.Parcel
import android.os.Parcelable
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EmbossNameRequest(
    val embossName: String,
) : BaseRequest(), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(embossName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EmbossNameRequest> {

        override fun createFromParcel(parcel: Parcel): EmbossNameRequest {
            return EmbossNameRequest(
                embossName = parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<EmbossNameRequest?> {
            return arrayOfNulls(size)
        }
    }
}
