/*
 * Describes one merchant for a subscription member, with an optional provision id, URL, order and
 * category description, and can travel in an Android Parcel. Nullable numbers are parceled with a
 * leading int flag: 0 for null, or 1 followed by the value. createFromParcel reads the flag before
 * deciding whether to read the value.
 */
package com.cyvorix.fups.core.model.dto.subscription

import android.os.Parcel
import android.os.Parcelable
import com.cyvorix.fups.core.model.dto.base.ResponseBase
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetSubscriptionMemberBusinessResponse(
        val maxProvisionUniqueId: Long?,
        val merchantUrl: String?,
        val merchantName: String,
        val order: Int?,
        val virtualCardMerchantCategory: String,
        val virtualCardMerchantCategoryDesc: String?,
        val virtualCardMerchantId: Long
) : ResponseBase(), Parcelable {
    /**
     * Computed from virtualCardMerchantCategory on every construction, including createFromParcel,
     * so writeToParcel skips it. As a body property it takes no part in the data class equals,
     * hashCode or copy.
     */
    @Transient
    val virtualCardMerchantCategoryInfo =
            VirtualCardMerchantCategory.fromValue(virtualCardMerchantCategory)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (maxProvisionUniqueId == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeLong(maxProvisionUniqueId)
            }
        parcel.writeString(merchantUrl)
        parcel.writeString(merchantName)

        if (order == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(order)
        }

        parcel.writeString(virtualCardMerchantCategory)
        parcel.writeString(virtualCardMerchantCategoryDesc)
        parcel.writeLong(virtualCardMerchantId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR :
            Parcelable.Creator<GetSubscriptionMemberBusinessResponse> {
        override fun createFromParcel(parcel: Parcel): GetSubscriptionMemberBusinessResponse {
            // Example: order = 5 is written as 1 then 5, so readInt gives 1, which is not 0, and
            // the next int, 5, is read. A null order writes only 0, and nothing further is read
            // for it.
            return GetSubscriptionMemberBusinessResponse(
                    parcel.readInt().takeIf { it != 0 }?.let { parcel.readLong() },
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<GetSubscriptionMemberBusinessResponse?> {
            return arrayOfNulls(size)
        }
    }
}
