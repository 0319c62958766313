/*
 * A request naming one wallet transaction by its non-null Long id, serialized to JSON through a
 * Moshi-generated adapter and parcelable for Android. The parcel holds only that one long, written
 * by writeToParcel and read back by WalletTransactionRequestCreator.
 */
package com.cyvorix.fups.core.model.dto.wallet

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import com.cyvorix.fups.core.model.dto.base.BaseRequest

@JsonClass(generateAdapter = true)
public class FinancialDisputeDetailOfWalletTransactionRequest(
  public val walletTransactionId: Long
) : BaseRequest(),
    Parcelable {
  public override fun describeContents(): Int = 0

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Only walletTransactionId is compared; anything inherited from BaseRequest is ignored.
    if (other === null || other !is FinancialDisputeDetailOfWalletTransactionRequest) return false
    if (walletTransactionId != other.walletTransactionId) return false

    return true
  }

  public override fun hashCode(): Int {
    // Uses Long.hashCode, the value's high and low 32 bits XORed, so it agrees with equals.
    return walletTransactionId.hashCode()
  }

  public override fun toString(): String {
    return "FinancialDisputeDetailOfWalletTransactionRequest(walletTransactionId=${walletTransactionId})"
  }

  public override fun writeToParcel(
    dest: Parcel,
    flags: Int
  ): Unit {
    // The id is the only value in the parcel, so createFromParcel must read exactly one long.
    dest.writeLong(walletTransactionId)
  }

  public class WalletTransactionRequestCreator :
      Parcelable.Creator<FinancialDisputeDetailOfWalletTransactionRequest> {
    public override fun createFromParcel(src: Parcel): FinancialDisputeDetailOfWalletTransactionRequest
        = FinancialDisputeDetailOfWalletTransactionRequest(
      walletTransactionId = src.readLong()
    )

    public override fun newArray(size: Int): Array<FinancialDisputeDetailOfWalletTransactionRequest?> =
        arrayOfNulls(size)
  }

  public companion object {
    /**
     * Static CREATOR field that Android's Parcelable lookup requires.
     */
    @JvmField
    public val CREATOR: Parcelable.Creator<FinancialDisputeDetailOfWalletTransactionRequest> =
        WalletTransactionRequestCreator()
  }
}
