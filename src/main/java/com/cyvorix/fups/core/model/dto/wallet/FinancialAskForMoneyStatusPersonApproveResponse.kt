/*
 * Holds a nullable askForMoneyReference and amount, decoded through a Moshi-generated adapter,
 * with value equality over these two properties only.
 */
package com.cyvorix.fups.core.model.dto.wallet

import com.squareup.moshi.JsonClass
import com.cyvorix.fups.core.model.dto.base.ResponseBase
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
public class FinancialAskForMoneyStatusPersonApproveResponse(
  public val askForMoneyReference: String?,
  public val amount: BigDecimal?
) : ResponseBase() {
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Anything inherited from ResponseBase is not compared.
    if (other === null || other !is FinancialAskForMoneyStatusPersonApproveResponse) return false
    if (askForMoneyReference != other.askForMoneyReference) return false
    if (amount != other.amount) return false

    return true
  }

  public override fun hashCode(): Int {
    var result = askForMoneyReference?.hashCode() ?: 0
    // Combines the two hashes with the multiplier 31 and counts null as 0, so an instance with
    // both properties null hashes to 0, consistent with equals.
    result = 31 * result + (amount?.hashCode() ?: 0)
    return result
  }

  public override fun toString(): String {
    return "FinancialAskForMoneyStatusPersonApproveResponse(askForMoneyReference=${askForMoneyReference}, amount=${amount})"
  }
}
