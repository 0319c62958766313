/*
 * Holds one waiting invoice: an amount, institution and inquiry ids, dates, the invoice number and
 * the subscription numbers. Moshi builds it through the adapter generated from @JsonClass. equals,
 * hashCode and toString are value-based over all eight constructor properties. Parcelable lets an
 * instance be passed through Android Parcels. writeToParcel and ParcelCreator form a pair, and the
 * creator must read the fields in exactly the order they are written.
 */
package com.cyvorix.fups.core.model.dto.billpayment

import android.os.Parcel
import android.os.Parcelable
import com.cyvorix.fups.core.model.dto.AmountModel
import com.cyvorix.fups.core.model.dto.base.ResponseBase
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public class InvoiceAllWaitingResponse(
  public val amount: AmountModel,
  public val invoiceInstitutionId: Long,
  public val invoiceInqueryId: Long,
  public val invoiceDate: String?,
  public val lastPaymentDate: String,
  public val invoiceNo: String,
  public val subscriptionNo: String,
  public val subscriptionNoAdditional: String?
) : ResponseBase(), Parcelable {
  /**
   * Compares all eight constructor properties. Nothing from ResponseBase takes part in the
   * comparison.
   */
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is InvoiceAllWaitingResponse) return false
    if (this.amount != other.amount) return false
    if (this.invoiceInstitutionId != other.invoiceInstitutionId) return false
    if (this.invoiceInqueryId != other.invoiceInqueryId) return false
    if (this.invoiceDate != other.invoiceDate) return false
    if (this.lastPaymentDate != other.lastPaymentDate) return false
    if (this.invoiceNo != other.invoiceNo) return false
    if (this.subscriptionNo != other.subscriptionNo) return false
    if (this.subscriptionNoAdditional != other.subscriptionNoAdditional) return false
    return true
  }

  /**
   * Combines the same eight properties as equals with a multiplier of 31, and null strings
   * contribute 0, so equal objects get equal hashes.
   */
  public override fun hashCode(): Int {
    var result = amount.hashCode()
    result = 31 * result + invoiceInstitutionId.hashCode()
    result = 31 * result + invoiceInqueryId.hashCode()
    result = 31 * result + (invoiceDate?.hashCode() ?: 0)
    result = 31 * result + lastPaymentDate.hashCode()
    result = 31 * result + invoiceNo.hashCode()
    result = 31 * result + subscriptionNo.hashCode()
    result = 31 * result + (subscriptionNoAdditional?.hashCode() ?: 0)
    return result
  }

  public override fun toString(): String =
      "InvoiceAllWaitingResponse(amount=$amount, invoiceInstitutionId=$invoiceInstitutionId, " +
      "invoiceInqueryId=$invoiceInqueryId, invoiceDate=$invoiceDate, lastPaymentDate=$lastPaymentDate, " +
      "invoiceNo=$invoiceNo, subscriptionNo=$subscriptionNo, " +
      "subscriptionNoAdditional=$subscriptionNoAdditional)"

  /**
   * Returns 0 because nothing written to the parcel is a file descriptor.
   */
  public override fun describeContents(): Int = 0

  /**
   * The write order is the parcel format: amount via AmountModel's own writeToParcel, then two
   * longs, then five strings. createFromParcel relies on this sequence.
   */
  public override fun writeToParcel(out: Parcel, flags: Int) {
    amount.writeToParcel(out, flags)
    out.writeLong(invoiceInstitutionId)
    out.writeLong(invoiceInqueryId)
    // writeString accepts null, which the nullable invoiceDate and subscriptionNoAdditional need.
    out.writeString(invoiceDate)
    out.writeString(lastPaymentDate)
    out.writeString(invoiceNo)
    out.writeString(subscriptionNo)
    out.writeString(subscriptionNoAdditional)
  }

  public companion object {
    @JvmField
    public val CREATOR: Parcelable.Creator<InvoiceAllWaitingResponse> = ParcelCreator()
  }

  public class ParcelCreator : Parcelable.Creator<InvoiceAllWaitingResponse> {
    /**
     * Reads in write order. The !! on lastPaymentDate, invoiceNo and subscriptionNo matches their
     * non-null types and throws NullPointerException if the parcel holds null at those positions.
     */
    public override fun createFromParcel(source: Parcel): InvoiceAllWaitingResponse =
        InvoiceAllWaitingResponse(AmountModel.CREATOR.createFromParcel(source), source.readLong(),
        source.readLong(), source.readString(), source.readString()!!, source.readString()!!,
        source.readString()!!, source.readString())

    public override fun newArray(size: Int): Array<InvoiceAllWaitingResponse?> = arrayOfNulls(size)
  }
}
