/*
 * Packages navigation from the IBAN list screen to either the IBAN verification screen or the
 * new-IBAN screen, each as an action id plus an arguments Bundle. Callers go through the two
 * companion factory functions, which wrap their parameters in private data classes. Each class
 * builds a fresh Bundle whenever `arguments` is read, choosing Parcelable or Serializable storage
 * from the declared type. The string keys written here must match the ones read back by
 * CustomerIbanVerificationControllerArgs.fromBundle and NewCustomerIbanControllerArgs.fromBundle.
 */
package app.iban.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cyvorix.fups.R
import com.cyvorix.fups.core.CheckRequiredEventCallback
import com.cyvorix.fups.core.enums.UpgradeOperationType
import com.cyvorix.fups.core.model.dto.crm.CustomerIbanResponse
import java.io.Serializable

/**
 * The private constructor blocks instances, so the companion functions are the only entry point.
 */
class CustomerIbanDirections private constructor() {
  /**
   * Unlike the factory, this constructor gives upgradeOperationType no default, so every instance
   * carries an explicit value.
   */
  private data class ActionCustomerIbanListControllerToCustomerIbanVerificationController(
    val response: CustomerIbanResponse,
    val upgradeOperationType: UpgradeOperationType,
    val upgradeOperationTypeName: String? = null,
    val upgradeOperationListener: CheckRequiredEventCallback? = null
  ) : NavDirections {
    override val actionId: Int get() = R.id.action_customerIbanListController_to_customerIbanVerificationController

    /**
     * The type checks test the declared classes, not the runtime values. A response type that is
     * neither Parcelable nor Serializable throws only when `arguments` is read, not when the
     * action is created.
     */
    override val arguments: Bundle get() {
      val __result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(CustomerIbanResponse::class.java)) {
        __result.putParcelable("response", this.response as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(CustomerIbanResponse::class.java)) {
        __result.putSerializable("response", this.response as Serializable)
      } else {
        throw UnsupportedOperationException(CustomerIbanResponse::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // There is no else branch here. If the enum type were neither Parcelable nor Serializable,
      // the key would be left out, and the reader would then fall back to NONE.
      if (Parcelable::class.java.isAssignableFrom(UpgradeOperationType::class.java)) {
        __result.putParcelable("upgradeOperationType", this.upgradeOperationType as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(UpgradeOperationType::class.java)) {
        __result.putSerializable("upgradeOperationType", this.upgradeOperationType as
            Serializable)
      }
      // A null name is still stored under its key, so the reader finds the key and gets null back.
      __result.putString("upgradeOperationTypeName", this.upgradeOperationTypeName)
      // The nullable cast stores a null listener under the key rather than leaving it out. The
      // reader then sees the key and yields null without error.
      if (Parcelable::class.java.isAssignableFrom(CheckRequiredEventCallback::class.java)) {
        __result.putParcelable("upgradeOperationListener", this.upgradeOperationListener as
            Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(CheckRequiredEventCallback::class.java)) {
        __result.putSerializable("upgradeOperationListener", this.upgradeOperationListener as
            Serializable?)
      }
      return __result
    }
  }

  /**
   * Carries no response. Every field has a default, so the action can be built with no arguments.
   */
  private data class ActionCustomerIbanListControllerToNewCustomerIbanController(
    val upgradeOperationType: UpgradeOperationType = UpgradeOperationType.NONE,
    val upgradeOperationTypeName: String? = null,
    val upgradeOperationListener: CheckRequiredEventCallback? = null
  ) : NavDirections {
    override val actionId: Int get() = R.id.action_customerIbanListController_to_newCustomerIbanController

    override val arguments: Bundle get() {
      val __result = Bundle()
      // Same storage choice as the verification action: no else branch, so an unsupported type
      // would simply leave the key out.
      if (Parcelable::class.java.isAssignableFrom(UpgradeOperationType::class.java)) {
        __result.putParcelable("upgradeOperationType", this.upgradeOperationType as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(UpgradeOperationType::class.java)) {
        __result.putSerializable("upgradeOperationType", this.upgradeOperationType as
            Serializable)
      }
      __result.putString("upgradeOperationTypeName", this.upgradeOperationTypeName)
      if (Parcelable::class.java.isAssignableFrom(CheckRequiredEventCallback::class.java)) {
        __result.putParcelable("upgradeOperationListener", this.upgradeOperationListener as
            Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(CheckRequiredEventCallback::class.java)) {
        __result.putSerializable("upgradeOperationListener", this.upgradeOperationListener as
            Serializable?)
      }
      return __result
    }
  }

  companion object {
    @JvmStatic
    fun actionToCustomerIbanVerificationController(
      response: CustomerIbanResponse,
      upgradeOperationType: UpgradeOperationType = UpgradeOperationType.NONE,
      upgradeOperationTypeName: String? = null,
      upgradeOperationListener: CheckRequiredEventCallback? = null
    ): NavDirections =
        ActionCustomerIbanListControllerToCustomerIbanVerificationController(response,
        upgradeOperationType, upgradeOperationTypeName, upgradeOperationListener)

    @JvmStatic
    fun actionToNewCustomerIbanController(
      upgradeOperationType: UpgradeOperationType = UpgradeOperationType.NONE,
      upgradeOperationTypeName: String? = null,
      upgradeOperationListener: CheckRequiredEventCallback? = null
    ): NavDirections =
        ActionCustomerIbanListControllerToNewCustomerIbanController(upgradeOperationType,
        upgradeOperationTypeName, upgradeOperationListener)
  }
}
