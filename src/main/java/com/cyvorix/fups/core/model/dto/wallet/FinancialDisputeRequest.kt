/*
 * Carries a dispute request: a customer description, a reason string and the wallet transaction
 * ids it covers, for Moshi serialization and Parcelable transfer. The list defaults to empty and
 * is parceled as one serialized IdValue per element.
 */
package com.cyvorix.fups.core.model.dto.wallet

import android.os.Parcel
import android.os.Parcelable
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.common.IdValue
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FinancialDisputeRequest(
        val customerDescription: String,
        val financialDisputeReason: String,
        val walletTransactionIdList: List<IdValue> = emptyList()) : BaseRequest(), Parcelable {

    companion object CREATOR : Parcelable.Creator<FinancialDisputeRequest> {
        override fun createFromParcel(parcel: Parcel): FinancialDisputeRequest {
            // The strings are read in the order writeToParcel writes them and are then forced
            // non-null with !!, which throws if the parcel held null.
            val customerDescription = parcel.readString()
            val financialDisputeReason = parcel.readString()
            // The list is written as its size followed by each serialized element
            val size = parcel.readInt()
            // Elements come back as Serializable values, and the list is cast unchecked to
            // List<IdValue>, so each written element must be an IdValue; a size of 0 yields an
            // empty list.
            val walletTransactionIdList = ArrayList<Any?>(size)
            var index = 0
            while (index != size) {
                walletTransactionIdList.add(parcel.readSerializable())
                index++
            }
            @Suppress("UNCHECKED_CAST")
            return FinancialDisputeRequest(
                    customerDescription!!,
                    financialDisputeReason!!,
                    walletTransactionIdList as List<IdValue>)
        }
        override fun newArray(size: Int) = arrayOfNulls<FinancialDisputeRequest?>(size)
    }

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(customerDescription)
        parcel.writeString(financialDisputeReason)
        parcel.writeInt(walletTransactionIdList.size)
        for (idValue in walletTransactionIdList) {
            parcel.writeSerializable(idValue)
        }
    }
}
