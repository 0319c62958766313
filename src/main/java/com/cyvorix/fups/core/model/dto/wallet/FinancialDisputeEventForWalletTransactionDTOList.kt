/*
 * Holds one event from a dispute's history, with every field nullable, and carries it in a Parcel
 * as part of the detail response's event list. writeToParcel and createFromParcel handle the
 * fields in the same fixed order. The Boolean is split into a presence flag and a value so that
 * null can be told apart from false.
 */
package com.cyvorix.fups.core.model.dto.wallet

import android.os.Parcel
import android.os.Parcelable
import com.cyvorix.fups.core.model.dto.base.ResponseBase
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FinancialDisputeEventForWalletTransactionDTOList(

    val financialDisputeEventDateTime: String?,

    val financialDisputeEventName: String?,

    val isCurrentStatus: Boolean?,

    val plannedLatestReplyDate: String?,

    val eventInfo: String?,


    ) : ResponseBase(), Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FinancialDisputeEventForWalletTransactionDTOList> {
            // Kotlin evaluates the arguments in order, which matches the write order; for the
            // Boolean it reads a flag and reads a second int only when that flag is non-zero.
            override fun createFromParcel(parcel: Parcel): FinancialDisputeEventForWalletTransactionDTOList {
                return FinancialDisputeEventForWalletTransactionDTOList(
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                )
            }

            override fun newArray(size: Int): Array<FinancialDisputeEventForWalletTransactionDTOList?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(financialDisputeEventDateTime)
        dest.writeString(financialDisputeEventName)
        // Presence flag first, then the value only when present
        dest.writeInt(if (isCurrentStatus == null) 0 else 1)
        // So true is written as 1, 1, false as 1, 0 and null as a single 0.
        if (isCurrentStatus != null) dest.writeInt(if (isCurrentStatus) 1 else 0)
        dest.writeString(plannedLatestReplyDate)
        dest.writeString(eventInfo)
    }
}
