/*
 * Holds one institution account record as received in JSON and lets it pass between Android
 * components as a Parcelable. writeToParcel and createFromParcel must handle the fields in exactly
 * the same order and with the same presence flags, because the parcel carries no names. safeIban
 * is derived from iban whenever an instance is built. It is neither parcelled nor written by the
 * JSON adapter here, so it is recomputed after either path.
 */
package com.cyvorix.fups.core.model.dto.iban

import android.os.Parcel
import android.os.Parcelable
import com.cyvorix.fups.core.model.dto.AmountModel
import com.cyvorix.fups.core.model.dto.base.ResponseBase
import app.dateutil.formatIbanWithSpaces
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InstitutionAccountResponse(
  val accountCurrency: Int?,
  val accountName: String?,
  val bankName: String?,
  val iban: String?,
  val ibanName: String?,
  val id: Long?,
  val institutionId: Long?,
  val institutionLogo: String?,
  val isDefault: Boolean,
  val maxTopupAmount: AmountModel?,
  val montlyTopupAmount: AmountModel?,
  val eftCode: String?,

  @Json(name = "institutionAppAndroidPackageName")
  val appPackageName: String? = null,
) : ResponseBase(), Parcelable {

  /**
   * Empty string when iban is null; otherwise the result of formatIbanWithSpaces on iban.
   */
  @Transient
  val safeIban = iban?.run {
    iban.formatIbanWithSpaces()
  } ?: ""
  /**
   * For example, accountCurrency 5 is written as the ints 1 then 5, while null is a single 0, so
   * the reader takes one or two ints depending on the flag.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // Nullable values are preceded by a presence flag (0 = null, 1 = present)
    if (accountCurrency == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(accountCurrency)
    }
    parcel.writeString(accountName)
    parcel.writeString(bankName)
    parcel.writeString(iban)
    parcel.writeString(ibanName)
    if (id == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeLong(id)
    }
    if (institutionId == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeLong(institutionId)
    }
    parcel.writeString(institutionLogo)
    // isDefault is never null, so it takes one int with no flag; createFromParcel treats any
    // nonzero int as true.
    parcel.writeInt(if (isDefault) 1 else 0)
    if (maxTopupAmount == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      // The nested amount writes its fields inline at this position, and AmountModel.CREATOR reads
      // them back from the same spot.
      maxTopupAmount.writeToParcel(parcel, flags)
    }
    if (montlyTopupAmount == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      montlyTopupAmount.writeToParcel(parcel, flags)
    }
    parcel.writeString(eftCode)
    parcel.writeString(appPackageName)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<InstitutionAccountResponse> {
    override fun createFromParcel(parcel: Parcel): InstitutionAccountResponse {
      // Arguments are read positionally in constructor parameter order, which must match the write
      // order above; adding a field means changing both in step.
      return InstitutionAccountResponse(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else AmountModel.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else AmountModel.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
      )
    }

    override fun newArray(size: Int): Array<InstitutionAccountResponse?> {
      return arrayOfNulls(size)
    }
  }
}
