/*
 * Carries one product description entry that can be read from JSON and passed through an Android
 * Parcel; writeToParcel and the nested Creator must keep the same field order.
 */
package com.cyvorix.fups.core.model.dto.card

import android.os.Parcel
import android.os.Parcelable
import com.cyvorix.fups.core.model.dto.base.ResponseBase
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductRequestDescription(
    val productCustomerShownDescriptionLevel: String,
    val productCustomerShownDescriptionOrder: Int?,
    val productCustomerShownDescription: String?,
) : ResponseBase(), Parcelable {
  companion object {
    @Suppress("unused")
    @JvmField
    val CREATOR: Parcelable.Creator<ProductRequestDescription> = ProductRequestDescriptionCreator()
  }

  class ProductRequestDescriptionCreator: Parcelable.Creator<ProductRequestDescription> {
    /**
     * Reads the level, then the flag and the optional order, then the description; the level is
     * asserted non-null.
     */
    override fun createFromParcel(parcel: Parcel): ProductRequestDescription {
      // A leading 0/1 flag marks whether the order value follows
      return ProductRequestDescription(parcel.readString()!!,
          if (parcel.readInt() == 0) null else parcel.readInt(), parcel.readString())
    }

    override fun newArray(size: Int): Array<ProductRequestDescription?> {
      return arrayOfNulls(size)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(productCustomerShownDescriptionLevel)
    // A null order writes only the 0 flag; otherwise flag 1 is followed by the value, so order 3
    // is written as 1 then 3.
    if (productCustomerShownDescriptionOrder == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(productCustomerShownDescriptionOrder)
    }
    out.writeString(productCustomerShownDescription)
  }
}
