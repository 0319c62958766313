/*
 * Request carrying a card id and a new contactless limit, sent as JSON through Moshi and passed
 * between Android components as a Parcelable.
 */
package com.cyvorix.fups.core.model.dto.wallet

import android.os.Parcel
import android.os.Parcelable

import com.cyvorix.fups.core.model.dto.base.BaseRequest

import com.squareup.moshi.JsonClass

import java.math.BigDecimal

@JsonClass(generateAdapter = true)
class ChangeContactlessLimitRequest(
  val cardId: Long,
  val limitValue: BigDecimal
) : BaseRequest(), Parcelable {
  override fun describeContents(): Int = 0

  /**
   * createFromParcel reads the fields back in this same order, so changing one side alone misreads
   * the parcel; the BigDecimal travels as a Serializable.
   */
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeLong(cardId)
    out.writeSerializable(limitValue)
  }

  class ParcelCreator : Parcelable.Creator<ChangeContactlessLimitRequest> {
    override fun createFromParcel(parcel: Parcel): ChangeContactlessLimitRequest =
        ChangeContactlessLimitRequest(parcel.readLong(),
        parcel.readSerializable() as BigDecimal)

    override fun newArray(size: Int): Array<ChangeContactlessLimitRequest?> = arrayOfNulls(size)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ChangeContactlessLimitRequest> =
        ParcelCreator()
  }
}
