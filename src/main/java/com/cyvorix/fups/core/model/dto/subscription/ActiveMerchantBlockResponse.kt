/*
 * Carries one blocked-merchant record (order entity id, merchant name, optional URL and insertion
 * time) and lets Android pass it between components in a Parcel. writeToParcel and
 * CREATOR.createFromParcel must handle the four fields in the same order, because a Parcel is read
 * back by position.
 */
package com.cyvorix.fups.core.model.dto.subscription

import android.os.Parcel
import android.os.Parcelable
import com.cyvorix.fups.core.model.dto.base.ResponseBase
import com.cyvorix.fups.core.model.dto.common.IdValue
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ActiveMerchantBlockResponse(
    val merchantBasedOrderEntityId: IdValue,
    val merchantName: String,
    val merchantUrl: String?,
    val insertedAt: String
) : ResponseBase(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The id is written as a Serializable and cast back to IdValue on read. Only merchantUrl
        // may come back null; the other string reads are asserted non-null with !!.
        parcel.writeSerializable(merchantBasedOrderEntityId)
        parcel.writeString(merchantName)
        parcel.writeString(merchantUrl)
        parcel.writeString(insertedAt)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ActiveMerchantBlockResponse> {
            override fun createFromParcel(parcel: Parcel): ActiveMerchantBlockResponse {
                return ActiveMerchantBlockResponse(
                    parcel.readSerializable() as IdValue,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<ActiveMerchantBlockResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
