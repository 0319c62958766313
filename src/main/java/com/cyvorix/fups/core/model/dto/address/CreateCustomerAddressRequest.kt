/*
 * Holds the fields of an address request, serialised to JSON by its generated Moshi adapter and
 * passed between Android components as a Parcelable. cityName and townName are transient, so they
 * travel only through the parcel and never through JSON. writeToParcel and CREATOR must write and
 * read the fields in the same order.
 */
package com.cyvorix.fups.core.model.dto.address

import android.os.Parcel
import android.os.Parcelable
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateCustomerAddressRequest(
    val alias: String = "",
    val cityId: Long = 0,
    val townId: Long = 0,
    val addressText: String = "",
    val postalCode: String? = null,
    val addToCustomerRegisteredAddress: Boolean = true,
    @Transient val cityName: String = "",
    @Transient val townName: String = "",
    val addressId: Long? = null
) : BaseRequest(), Parcelable {
    override fun describeContents() = 0

    /**
     * Booleans are stored as an int 1 or 0, and the nullable addressId as a presence int followed
     * by the long only when present; createFromParcel reverses this exactly.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(alias)
        writeLong(cityId)
        writeLong(townId)
        writeString(addressText)
        writeString(postalCode)
        writeInt(if (addToCustomerRegisteredAddress) 1 else 0)
        writeString(cityName)
        writeString(townName)
        if (addressId == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(addressId)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CreateCustomerAddressRequest> =
            object : Parcelable.Creator<CreateCustomerAddressRequest> {
                // The non-null asserts rely on writeToParcel having written these strings from
                // non-null properties, so a parcel from any other source that holds null there
                // would throw.
                override fun createFromParcel(source: Parcel): CreateCustomerAddressRequest =
                    CreateCustomerAddressRequest(
                        alias = source.readString()!!,
                        cityId = source.readLong(),
                        townId = source.readLong(),
                        addressText = source.readString()!!,
                        postalCode = source.readString(),
                        addToCustomerRegisteredAddress = source.readInt() != 0,
                        cityName = source.readString()!!,
                        townName = source.readString()!!,
                        addressId = if (source.readInt() != 0) source.readLong() else null
                    )

                override fun newArray(size: Int): Array<CreateCustomerAddressRequest?> =
                    arrayOfNulls(size)
            }
    }

    val hasAddressId: Boolean get() = addressId != null
}
