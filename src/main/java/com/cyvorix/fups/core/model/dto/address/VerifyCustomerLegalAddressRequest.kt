/*
 * Wraps the nviAddressNo sent to verify a customer's legal address, and parcels it as a single
 * long so it can be passed between Android components.
 */
package com.cyvorix.fups.core.model.dto.address

import android.os.Parcel
import android.os.Parcelable
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VerifyCustomerLegalAddressRequest(val nviAddressNo: Long) : BaseRequest(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(nviAddressNo)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VerifyCustomerLegalAddressRequest> {
        override fun createFromParcel(parcel: Parcel): VerifyCustomerLegalAddressRequest {
            // Reads back the single long that writeToParcel stores, so both sides must keep the
            // same order if fields change.
            return VerifyCustomerLegalAddressRequest(parcel.readLong())
        }

        override fun newArray(size: Int): Array<VerifyCustomerLegalAddressRequest?> {
            return arrayOfNulls(size)
        }
    }
}
