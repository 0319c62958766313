/*
 * Defines a base callback whose four financial operations do nothing until a subclass overrides
 * them, and which can travel as Serializable or Parcelable; parceling stores one marker int and
 * rebuilds a plain base instance.
 */
package com.cyvorix.controller.wallet

import android.os.Parcel
import android.os.Parcelable
import com.cyvorix.fups.core.model.dto.share.CreateSharingRequest
import com.cyvorix.fups.core.model.dto.splitpayment.CreateSplitPaymentRequest
import com.cyvorix.fups.core.model.dto.wallet.AskForMoneyRequest
import com.cyvorix.fups.core.model.dto.wallet.MoneyTransferPersonRequest
import java.io.Serializable

open class FinancialOperationCallback : Serializable, Parcelable {

    /**
     * Each hook has an empty body, so calling it on the base class has no effect.
     */
    open fun askForMoney(reference: String, request: AskForMoneyRequest) {

    }

    open fun transferToPerson(walletId: Long, request: MoneyTransferPersonRequest) {

    }

    open fun createSharing(walletId: Long, request: CreateSharingRequest) {

    }

    open fun createSplitPayment(walletId: Long, request: CreateSplitPaymentRequest) {

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Only this fixed int is written; no subclass state reaches the parcel.
        out.writeInt(1)
    }

    class ParcelCreator : Parcelable.Creator<FinancialOperationCallback> {
        override fun createFromParcel(parcel: Parcel): FinancialOperationCallback {
            // Consumes the int from writeToParcel so the parcel position advances, ignoring its
            // value.
            parcel.readInt()
            return FinancialOperationCallback()
        }

        override fun newArray(size: Int): Array<FinancialOperationCallback?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<FinancialOperationCallback> = ParcelCreator()
    }
}
