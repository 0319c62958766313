/*
 * Holds a response value, code and code resource key, and can be passed through Android Parcels.
 * writeToParcel writes the three strings in declaration order, and the nested creator reads them
 * back in that same order to rebuild the object. The two orders must stay aligned, or values land
 * in the wrong fields.
 */
package com.cyvorix.fups.core.model.dto.common

import android.os.Parcel
import android.os.Parcelable
import com.cyvorix.fups.core.model.dto.base.ResponseBase
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GenericResponse(
    val responseValue: String,
    val responseCode: String,
    val responseCodeResourceKey: String
) : ResponseBase(), Parcelable {
    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flag: Int) {
        out.writeString(responseValue)
        out.writeString(responseCode)
        out.writeString(responseCodeResourceKey)
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GenericResponse> = GenericResponseCreator()
    }

    class GenericResponseCreator : Parcelable.Creator<GenericResponse> {

        override fun createFromParcel(inParcel: Parcel): GenericResponse {
            // Reading null here throws NullPointerException. writeToParcel stores only the
            // non-null properties, so a parcel it wrote never holds one.
            val responseMessage = inParcel.readString()!!
            val responseCode = inParcel.readString()!!
            val responseCodeResourceKey = inParcel.readString()!!
            return GenericResponse(
                responseValue = responseMessage,
                responseCode = responseCode,
                responseCodeResourceKey = responseCodeResourceKey
            )
        }

        /**
         * Used when an array of these is unparcelled; every slot starts as null.
         */
        override fun newArray(size: Int): Array<GenericResponse?> {
            return arrayOfNulls(size)
        }

    }
}
