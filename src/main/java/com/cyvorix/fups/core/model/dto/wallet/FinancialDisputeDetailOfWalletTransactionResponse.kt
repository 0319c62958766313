/*
 * Holds the detail of a dispute over a wallet transaction, filled from JSON by its Moshi adapter
 * and passed between Android components as a Parcelable. writeToParcel writes the fields in
 * declaration order, and CREATOR.createFromParcel reads them back in that same order, so the two
 * must always change together. Each nested list is written as a flag, a size and then its items,
 * and each item uses its own writeToParcel and CREATOR.
 */
package com.cyvorix.fups.core.model.dto.wallet

import android.os.Parcel
import android.os.Parcelable
import com.cyvorix.fups.core.model.dto.base.ResponseBase
import com.squareup.moshi.JsonClass

/**
 * Only financialDisputeReason and financialDisputeReferenceId are non-null; every other field,
 * both lists included, may be null, and an empty list stays distinct from a null one.
 */
@JsonClass(generateAdapter = true)
data class FinancialDisputeDetailOfWalletTransactionResponse(

    val description: String?,

    val financialDisputeEventForWalletTransactionDTOList: List<FinancialDisputeEventForWalletTransactionDTOList>?,

    val financialDisputeActionList: List<FinancialDisputeActionList>?,

    val financialDisputeReason: String,

    val financialDisputeReferenceId: String,

    val financialDisputeRejectReason: String?,

    val financialDisputeTransactionResult: String?,

    val financialDisputeTransactionStatus: String?,

    val financialDisputeResultInfo: String?,

    ): ResponseBase(), Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FinancialDisputeDetailOfWalletTransactionResponse> {

            // Reads exactly what writeToParcel wrote, field by field; a parcel written in another
            // order yields wrong values or an exception.
            override fun createFromParcel(parcel: Parcel): FinancialDisputeDetailOfWalletTransactionResponse {

                val description = parcel.readString()

                var financialDisputeEventForWalletTransactionDTOList: MutableList<FinancialDisputeEventForWalletTransactionDTOList>? = null

                // A zero flag marks a null list; otherwise the size and the items follow
                if (parcel.readInt() != 0) {
                    // For example, an event list of two items arrives as 1, 2 and then two events,
                    // while an empty list arrives as 1, 0 and becomes an empty, non-null list.
                    val length = parcel.readInt()
                    financialDisputeEventForWalletTransactionDTOList = ArrayList(length)
                    repeat(length) { financialDisputeEventForWalletTransactionDTOList.add(FinancialDisputeEventForWalletTransactionDTOList.CREATOR.createFromParcel(parcel)) }
                }

                // The action list uses the same layout and is read second because writeToParcel
                // writes it second.
                var financialDisputeActionList: MutableList<FinancialDisputeActionList>? = null
                if (parcel.readInt() != 0) {
                    val length = parcel.readInt()
                    financialDisputeActionList = ArrayList(length)
                    repeat(length) { financialDisputeActionList.add(FinancialDisputeActionList.CREATOR.createFromParcel(parcel)) }
                }

                val financialDisputeReason = parcel.readString()
                val financialDisputeReferenceId = parcel.readString()
                val financialDisputeRejectReason = parcel.readString()
                val financialDisputeTransactionResult = parcel.readString()
                val financialDisputeTransactionStatus = parcel.readString()
                val financialDisputeResultInfo = parcel.readString()

                // writeToParcel always writes the reason and the reference id as non-null strings,
                // so !! holds for parcels it produced; a null there throws NullPointerException.
                return FinancialDisputeDetailOfWalletTransactionResponse(
                    description,
                    financialDisputeEventForWalletTransactionDTOList,
                    financialDisputeActionList,
                    financialDisputeReason!!,
                    financialDisputeReferenceId!!,
                    financialDisputeRejectReason,
                    financialDisputeTransactionResult,
                    financialDisputeTransactionStatus,
                    financialDisputeResultInfo,
                )
            }

            override fun newArray(size: Int): Array<FinancialDisputeDetailOfWalletTransactionResponse?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(description)

        // A null list writes only 0; otherwise the writer puts 1, then the size, then each item,
        // which matches the reads in createFromParcel.
        if (financialDisputeEventForWalletTransactionDTOList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(financialDisputeEventForWalletTransactionDTOList.size)
            financialDisputeEventForWalletTransactionDTOList.forEach { it.writeToParcel(dest, flags) }
        }

        if (financialDisputeActionList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(financialDisputeActionList.size)
            financialDisputeActionList.forEach { it.writeToParcel(dest, flags) }
        }

        // The strings follow the two lists in the same order that createFromParcel reads them.
        dest.writeString(financialDisputeReason)
        dest.writeString(financialDisputeReferenceId)
        dest.writeString(financialDisputeRejectReason)
        dest.writeString(financialDisputeTransactionResult)
        dest.writeString(financialDisputeTransactionStatus)
        dest.writeString(financialDisputeResultInfo)

    }
}
