/*
 * Holds the result of blocking a merchant (the order id, the blocking action type and the wallet
 * transaction id). It can be written to an Android Parcel and rebuilt from it, field by field in
 * one fixed order.
 */
package com.cyvorix.fups.core.model.dto.subscription

import android.os.Parcel
import android.os.Parcelable
import com.cyvorix.fups.core.model.dto.base.ResponseBase
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BlockMerchantResponse(
        val merchantBasedOrderId: Long,
        val merchantBlockingActionType: String,
        val walletTransactionId: Long
) : ResponseBase(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(merchantBasedOrderId)
        parcel.writeString(merchantBlockingActionType)
        parcel.writeLong(walletTransactionId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field Android reads to
     * rebuild instances. The reads mirror writeToParcel: long, string, long.
     */
    companion object CREATOR : Parcelable.Creator<BlockMerchantResponse> {
        override fun createFromParcel(parcel: Parcel): BlockMerchantResponse {
            return BlockMerchantResponse(
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readLong())
        }

        override fun newArray(size: Int): Array<BlockMerchantResponse?> {
            return arrayOfNulls(size)
        }
    }
}
