/*
 * Builds the NavDirections for one navigation action, writing operationType and operationTypeName
 * into a Bundle under the same keys that LocationArgs.fromBundle reads. The action class is
 * private, so callers obtain it only through create.
 */
package app.upgrade.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cyvorix.fups.R
import com.cyvorix.fups.core.enums.UpgradeOperationType
import java.io.Serializable

class AddressDirections {
  private data class ToLocationAction(
    private val operationType: UpgradeOperationType,
    private val operationTypeName: String?
  ) : NavDirections {
    override val actionId: Int = R.id.action_upgradeStepAddressController_to_upgradeStepAddressLocationController

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Parcelable is tried first, so a type implementing both is written as Parcelable. An enum
        // falls through to the Serializable branch.
        if (Parcelable::class.java.isAssignableFrom(UpgradeOperationType::class.java)) {
          result.putParcelable("operationType", this.operationType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(UpgradeOperationType::class.java)) {
          result.putSerializable("operationType", this.operationType as Serializable)
        } else {
          throw UnsupportedOperationException(UpgradeOperationType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The key is written even when the name is null, so the receiving side finds it present
        // and reads back null.
        result.putString("operationTypeName", this.operationTypeName)
        return result
      }

    override fun toString(): String =
      "ActionUpgradeStepAddressControllerToUpgradeStepAddressLocationController(operationType=" +
          operationType + ", operationTypeName=" + operationTypeName + ")"
  }

  companion object {
    fun create(operationType: UpgradeOperationType, operationTypeName: String?):
        NavDirections = ToLocationAction(operationType, operationTypeName)
  }
}
