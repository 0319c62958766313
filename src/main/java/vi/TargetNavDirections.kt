/*
 * Builds the navigation action from the wallet targets screen to the create-or-update target
 * screen. The companion factory returns a private data class, and its arguments getter writes the
 * same five keys that CreateOrUpdateTargetControllerArgs.fromBundle reads. The Bundle is built
 * anew on each access.
 */
package vi

import android.os.Bundle
import android.os.Parcelable
import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface
import com.cyvorix.fups.core.model.simple.MoneyInterface
import androidx.navigation.NavDirections
import java.io.Serializable

class TargetNavDirections private constructor() {
  private data class ActionWalletTargetsControllerToCreateOrUpdateTargetController(
      val isUpdateScreen: Boolean = false,
      val tagBudgetId: Long = 0L, val tagId: Long = 0L, val moneyLimit: MoneyInterface? = null,
      val selectedWallet: DashboardWalletInterface? = null) : NavDirections {
    override val actionId: Int =
        R.id.action_walletTargetsController_to_createOrUpdateTargetController

    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        result.putBoolean("isUpdateScreen", this.isUpdateScreen)
        result.putLong("tagBudgetId", this.tagBudgetId)
        result.putLong("tagId", this.tagId)
        // Parcelable takes priority over Serializable based on the interface type. If the type is
        // neither, moneyLimit is not written, and the reader finds no key and uses null.
        if (Parcelable::class.java.isAssignableFrom(MoneyInterface::class.java)) {
          // The safe cast turns a value that is not Parcelable into null instead of throwing.
          result.putParcelable("moneyLimit", this.moneyLimit as? Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MoneyInterface::class.java)) {
          result.putSerializable("moneyLimit", this.moneyLimit as? Serializable)
        }
        if (Parcelable::class.java.isAssignableFrom(DashboardWalletInterface::class.java)) {
          result.putParcelable("selectedWallet", this.selectedWallet as? Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DashboardWalletInterface::class.java)) {
          result.putSerializable("selectedWallet", this.selectedWallet as? Serializable)
        }
        return result
      }
  }

  companion object {
    fun actionWalletTargetsControllerToCreateOrUpdateTargetController(
        isUpdateScreen: Boolean = false,
        tagBudgetId: Long = 0L,
        tagId: Long = 0L,
        moneyLimit: MoneyInterface? = null,
        selectedWallet: DashboardWalletInterface? = null): NavDirections =
        ActionWalletTargetsControllerToCreateOrUpdateTargetController(isUpdateScreen, tagBudgetId,
        tagId, moneyLimit, selectedWallet)
  }
}
