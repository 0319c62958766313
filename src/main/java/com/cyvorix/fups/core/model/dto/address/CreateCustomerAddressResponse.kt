/*
 * Wraps one addressId, defaulting to 0, so it can be read from JSON by Moshi and passed in Android
 * parcels.
 */
package com.cyvorix.fups.core.model.dto.address

import android.os.Parcel
import android.os.Parcelable
import com.cyvorix.fups.core.model.dto.base.ResponseBase
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateCustomerAddressResponse(
    val addressId: Long = 0
) : ResponseBase(), Parcelable {
    override fun describeContents() = 0

    /**
     * The parcel holds just one long that createFromParcel reads back through the primary
     * constructor, so adding a field means changing both sides in the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(addressId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CreateCustomerAddressResponse> =
            object : Parcelable.Creator<CreateCustomerAddressResponse> {
                override fun createFromParcel(source: Parcel): CreateCustomerAddressResponse =
                    CreateCustomerAddressResponse(source.readLong())

                override fun newArray(size: Int): Array<CreateCustomerAddressResponse?> =
                    arrayOfNulls(size)
            }
    }
}
