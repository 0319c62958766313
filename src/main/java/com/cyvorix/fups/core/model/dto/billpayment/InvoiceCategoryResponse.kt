/*
 * Holds one bill-payment invoice category: an id, a name and an optional icon name. Moshi fills it
 * through the adapter generated from @JsonClass. iconKey is derived from iconName when the object
 * is built. equals, hashCode and toString use only the three constructor properties.
 */
package com.cyvorix.fups.core.model.dto.billpayment

import com.cyvorix.fups.core.enums.InvoiceCategoryIconType
import com.cyvorix.fups.core.model.dto.base.ResponseBase
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public class InvoiceCategoryResponse(
  public val categoryId: Long,
  public val categoryName: String,
  public val iconName: String?
) : ResponseBase() {
  /**
   * Computed once at construction from iconName through InvoiceCategoryIconType. It is left out of
   * equals and hashCode because it is derived from iconName.
   */
  public val iconKey: String = InvoiceCategoryIconType.fromValue(iconName).label
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is InvoiceCategoryResponse) return false
    if (this.categoryId != other.categoryId) return false
    if (this.categoryName != other.categoryName) return false
    if (this.iconName != other.iconName) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = categoryId.hashCode()
    result = 31 * result + categoryName.hashCode()
    result = 31 * result + (iconName?.hashCode() ?: 0)
    return result
  }

  public override fun toString(): String = "InvoiceCategoryResponse(categoryId=$categoryId, " +
      "categoryName=$categoryName, iconName=$iconName)"
}
