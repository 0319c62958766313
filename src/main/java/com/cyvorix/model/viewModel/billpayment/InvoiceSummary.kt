/*
 * Bundles a dashboard wallet with a waiting invoice so the pair can pass through a Parcel and be
 * compared by value. writeToParcel writes the wallet and then the invoice, and CREATOR reads them
 * back in that same order, so the two must stay in step. equals, hashCode and toString use only
 * these two fields.
 */
package com.cyvorix.model.viewModel.billpayment

import android.os.Parcel
import android.os.Parcelable

import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.dto.billpayment.InvoiceAllWaitingResponse

class InvoiceSummary(
  val wallet: DashboardWalletInterface,
  val invoice: InvoiceAllWaitingResponse
) : DataTransferObject(),Parcelable {



  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    // The order here must match createFromParcel, which reads the wallet first and then the
    // invoice.
    out.writeParcelable(wallet,flags)
    out.writeParcelable(invoice,flags)
  }

  companion object {

    @JvmField
    val CREATOR: Parcelable.Creator<InvoiceSummary > = object : Parcelable.Creator<InvoiceSummary > {

      override fun createFromParcel(parcel: Parcel) = InvoiceSummary(

          wallet = parcel.readParcelable<DashboardWalletInterface>(InvoiceSummary::class.java.classLoader)!!,

          invoice = parcel.readParcelable<InvoiceAllWaitingResponse>(InvoiceSummary::class.java.classLoader)!!

      )

      override fun newArray(size: Int) = arrayOfNulls<InvoiceSummary?>(size)
    }
  }

  override fun equals(other: Any?): Boolean {

    if (this === other) {
      return true
    }

    if (other !is InvoiceSummary) {
      return false
    }

    if (wallet != other.wallet) {
      return false
    }

    if (invoice != other.invoice) {
      return false
    }

    return true
  }

  override fun hashCode(): Int {

    var result = wallet.hashCode()
    // Uses the usual 31 multiplier over the same two fields that equals compares, so equal
    // summaries get equal hashes.
    result = 31 * result + invoice.hashCode()

    return result
  }

  override fun toString(): String {

    return "InvoiceSummary(" +
    "wallet=$wallet, " +
    "invoice=$invoice)"
  }



}
