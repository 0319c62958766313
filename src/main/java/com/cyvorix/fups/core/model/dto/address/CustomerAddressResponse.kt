/*
 * Holds one customer address read from JSON through CustomerAddressResponseJsonAdapter and passes
 * it between Android components as a Parcelable. Every property has a default, so a JSON object
 * missing any key still builds. writeToParcel and CREATOR must stay in step, field for field.
 */
package com.cyvorix.fups.core.model.dto.address

import android.os.Parcel
import android.os.Parcelable
import com.cyvorix.fups.core.model.dto.base.ResponseBase
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CustomerAddressResponse(
    val addressText: String = "",
    val alias: String? = null,
    val cityId: Long = 0,
    val cityName: String = "",
    val customerId: Long = 0,
    var addressId: Long = 0,
    val postalCode: String? = null,
    val townId: Long = 0,
    val townName: String = "",
    val shouldBeFix: Boolean = false
) : ResponseBase(), Parcelable {

    /**
     * Writes the ten fields in the same order createFromParcel reads them; adding or moving one
     * field means changing both, or later values land in the wrong slots. shouldBeFix travels as 1
     * or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(addressText)
        parcel.writeString(alias)
        parcel.writeLong(cityId)
        parcel.writeString(cityName)
        parcel.writeLong(customerId)
        parcel.writeLong(addressId)
        parcel.writeString(postalCode)
        parcel.writeLong(townId)
        parcel.writeString(townName)
        parcel.writeInt(if (shouldBeFix) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CustomerAddressResponse> {
        override fun createFromParcel(parcel: Parcel): CustomerAddressResponse {
            // The three !! reads match the non-null String fields; only alias and postalCode may
            // come back null.
            return CustomerAddressResponse(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<CustomerAddressResponse?> {
            return arrayOfNulls(size)
        }
    }
}
