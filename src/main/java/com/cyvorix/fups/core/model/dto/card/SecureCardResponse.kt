/*
 * Describes one stored card and can be passed through an Android Parcel. brand and
 * cardNoNormalized are derived from the raw fields in the constructor, so they are rebuilt
 * whenever the constructor runs, including in createFromParcel, rather than being stored.
 */
package com.cyvorix.fups.core.model.dto.card

import android.os.Parcel
import android.os.Parcelable
import app.dateutil.groupDigitsByFour
import com.cyvorix.fups.core.enums.CardBrands
import com.cyvorix.fups.core.model.dto.base.ResponseBase
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SecureCardResponse(
    val cardAlias: String,
    val cardBrand: String,
    val cardNoMasked: String,
    val cardRef: String,
    val issuerName: String?,
    val secureCardId: Long,
) : ResponseBase(), Parcelable {
  /**
   * Construction throws NullPointerException whenever fromValueIgnoreCase returns null for
   * cardBrand.
   */
  @Transient
  val brand: CardBrands = CardBrands.fromValueIgnoreCase(cardBrand)!!

  @Transient
  val cardNoNormalized: String = cardNoMasked.groupDigitsByFour()

  companion object {
    @Suppress("unused")
    @JvmField
    val CREATOR: Parcelable.Creator<SecureCardResponse> = SecureCardResponseCreator()
  }

  class SecureCardResponseCreator : Parcelable.Creator<SecureCardResponse> {
    override fun createFromParcel(parcel: Parcel): SecureCardResponse {
      // Reads in exactly the order writeToParcel writes; only issuerName may come back null.
      return SecureCardResponse(
          cardAlias = parcel.readString()!!,
          cardBrand = parcel.readString()!!,
          cardNoMasked = parcel.readString()!!,
          cardRef = parcel.readString()!!,
          issuerName = parcel.readString(),
          secureCardId = parcel.readLong()
      )
    }

    override fun newArray(size: Int): Array<SecureCardResponse?> {
      return arrayOfNulls(size)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(cardAlias)
    out.writeString(cardBrand)
    out.writeString(cardNoMasked)
    out.writeString(cardRef)
    out.writeString(issuerName)
    // Written last to match the readLong at the end of createFromParcel.
    out.writeLong(secureCardId)
  }
}
