/*
 * Response holding two optional lists of saved IBAN entries, one under customerOwnIbanDTO and one
 * under customerReceiverDTO. It is mapped from JSON by a Moshi adapter and passed between Android
 * components as a Parcelable. writeToParcel and GetAllSavedIbanResponseCreator must agree on one
 * layout: for each list in turn, a presence int, then, when the list is present, its size and each
 * element in that element type's own parcel format.
 */
package com.cyvorix.fups.core.model.dto.crm

import android.os.Parcel
import android.os.Parcelable
import com.cyvorix.fups.core.model.dto.base.ResponseBase
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetAllSavedIbanResponse(
        val customerOwnIbanDTO: List<CustomerIbanResponse>?,
        val customerReceiverDTO: List<CustomerIbanReceiverResponse>?
) : ResponseBase(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The own-IBAN list is always written before the receiver list, and createFromParcel reads in
     * the same order. An empty list writes 1 then 0 and reads back as an empty list, not as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (customerOwnIbanDTO == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(customerOwnIbanDTO.size)
            customerOwnIbanDTO.forEach { it.writeToParcel(parcel, flags) }
        }
        if (customerReceiverDTO == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(customerReceiverDTO.size)
            customerReceiverDTO.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    class GetAllSavedIbanResponseCreator : Parcelable.Creator<GetAllSavedIbanResponse> {
        override fun createFromParcel(parcel: Parcel): GetAllSavedIbanResponse {
            // Each list is preceded by a presence flag (0 = null), then its size
            val nullableCustomerOwnList = if (parcel.readInt() == 0) {
                null
            } else {
                val nullableCustomerOwnLen = parcel.readInt()
                // The size read from the parcel sets both the capacity and the loop count. For
                // example, flag 1 followed by size 3 reads three CustomerIbanResponse entries
                // through that class's CREATOR.
                val list = ArrayList<CustomerIbanResponse>(nullableCustomerOwnLen)
                for (index in 0 until nullableCustomerOwnLen) {
                    list.add(CustomerIbanResponse.CREATOR.createFromParcel(parcel))
                }
                list
            }
            val nullableCustomerReceiverList = if (parcel.readInt() == 0) {
                null
            } else {
                val nullableCustomerReceiverLen = parcel.readInt()
                val list = ArrayList<CustomerIbanReceiverResponse>(nullableCustomerReceiverLen)
                for (index in 0 until nullableCustomerReceiverLen) {
                    list.add(CustomerIbanReceiverResponse.CREATOR.createFromParcel(parcel))
                }
                list
            }
            return GetAllSavedIbanResponse(
                    nullableCustomerOwnList,
                    nullableCustomerReceiverList
            )
        }


        override fun newArray(size: Int): Array<GetAllSavedIbanResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Static CREATOR field that Android uses to rebuild this class from a Parcel.
         */
        @JvmField
        final val CREATOR: Parcelable.Creator<GetAllSavedIbanResponse> = GetAllSavedIbanResponseCreator()
    }
}
