/*
 * Offers one navigation request from the split payment detail screen to the operations screen; it
 * carries only an action id and no arguments.
 */
package app.payment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.cyvorix.fups.R

class SplitPaymentDetailControllerDirections private constructor() {
  companion object {
    fun actionToSplitPaymentOperationsController(): NavDirections =
        ActionOnlyNavDirections(R.id.action_splitPaymentDetailController_to_splitPaymentOperationsController)
  }
}
