/*
 * Offers the two exits from the main bill-payment menu. toBillPaymentMenuController carries one
 * flag under the key BillPaymentMenuControllerArgs reads, and toAutoBillPaymentController
 * navigates with no arguments.
 */
package app.billpayment.navigation

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.cyvorix.fups.R

class BillPaymentMainMenuControllerDirections private constructor() {
  private data class ToBillPaymentMenuAction(
      val isAutoBillPaymentMenu: Boolean = false
  ) : NavDirections {
    override val actionId: Int get() = R.id.action_billPaymentMainMenuController_to_billPaymentMenuController

    override val arguments: Bundle get() {
      val result = Bundle()
      result.putBoolean("isAutoBillPaymentMenu", this.isAutoBillPaymentMenu)
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ToBillPaymentMenuAction) return false
      if (isAutoBillPaymentMenu != other.isAutoBillPaymentMenu) return false
      return true
    }

    override fun hashCode(): Int {
      // The hash is just the flag, 1 for true and 0 for false, which keeps it in step with equals
      // on the only field.
      var result = if (isAutoBillPaymentMenu) 1 else 0
      return result
    }

    override fun toString(): String {
      return "ActionBillPaymentMainMenuControllerToBillPaymentMenuController(isAutoBillPaymentMenu=$isAutoBillPaymentMenu)"
    }
  }

  companion object {
    fun toBillPaymentMenuController(isAutoBillPaymentMenu: Boolean = false): NavDirections =
        ToBillPaymentMenuAction(isAutoBillPaymentMenu)

    /**
     * ActionOnlyNavDirections supplies an empty Bundle, so the target screen gets nothing from
     * this step.
     */
    fun toAutoBillPaymentController(): NavDirections =
        ActionOnlyNavDirections(R.id.action_billPaymentMainMenuController_to_autoBillPaymentController)
  }
}
