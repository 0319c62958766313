/*
 * Carries a dispute action type and its localized name, decoded from JSON through a
 * Moshi-generated adapter and passed between Android components as a Parcelable. writeToParcel and
 * ActionListCreator must handle the two strings in the same order, because a parcel is read back
 * by position. Equality and hashing cover only these two properties.
 */
package com.cyvorix.fups.core.model.dto.wallet

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import com.cyvorix.fups.core.model.dto.base.ResponseBase

@JsonClass(generateAdapter = true)
public class FinancialDisputeActionList(
  public val financialDisputeActionType: String?,
  public val actionLocalizedName: String?
) : ResponseBase(),
    Parcelable {
  /**
   * 0 means the parcel holds no special objects such as file descriptors.
   */
  public override fun describeContents(): Int = 0

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other === null || other !is FinancialDisputeActionList) return false
    if (financialDisputeActionType != other.financialDisputeActionType) return false
    if (actionLocalizedName != other.actionLocalizedName) return false

    return true
  }

  public override fun hashCode(): Int {
    var result = financialDisputeActionType?.hashCode() ?: 0
    result = 31 * result + (actionLocalizedName?.hashCode() ?: 0)
    return result
  }

  public override fun toString(): String {
    return "FinancialDisputeActionList(financialDisputeActionType=${financialDisputeActionType}, actionLocalizedName=${actionLocalizedName})"
  }

  public override fun writeToParcel(
    dest: Parcel,
    flags: Int
  ): Unit {
    dest.writeString(financialDisputeActionType)
    dest.writeString(actionLocalizedName)
  }

  /**
   * Reads the strings in the order writeToParcel wrote them; swapping either side would swap the
   * two values.
   */
  public class ActionListCreator : Parcelable.Creator<FinancialDisputeActionList> {
    public override fun createFromParcel(src: Parcel): FinancialDisputeActionList =
        FinancialDisputeActionList(
      financialDisputeActionType = src.readString(),
      actionLocalizedName = src.readString()
    )

    public override fun newArray(size: Int): Array<FinancialDisputeActionList?> =
        arrayOfNulls(size)
  }

  public companion object {
    @JvmField
    public val CREATOR: Parcelable.Creator<FinancialDisputeActionList> = ActionListCreator()
  }
}
