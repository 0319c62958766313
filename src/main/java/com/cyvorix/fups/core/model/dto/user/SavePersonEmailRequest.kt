/*
 * Request body holding an email address, serialized to JSON through a Moshi-generated adapter and
 * passable between Android components as a Parcelable.
 */
package com.cyvorix.fups.core.model.dto.user

import android.os.Parcel
import android.os.Parcelable
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SavePersonEmailRequest(
    val email : String
) : BaseRequest() , Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes exactly one string, which createFromParcel reads back in the same order, so any new
     * field must be added to both.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(email)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SavePersonEmailRequest> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<SavePersonEmailRequest> {
        override fun createFromParcel(parcel: Parcel): SavePersonEmailRequest {
            return SavePersonEmailRequest(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<SavePersonEmailRequest?> {
            return arrayOfNulls(size)
        }
    }


}
