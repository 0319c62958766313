/*
 * Builds the navigation directions for leaving the operations menu screen, for use with AndroidX
 * Navigation. The outer class cannot be instantiated, so callers go through the companion
 * functions. Most of them return ActionOnlyNavDirections carrying only an action id. createWallet
 * and ePinList instead return private data classes that also carry values. Those classes expose
 * the values through the NavDirections arguments Bundle, under keys that the destination must read
 * back with the same names and types. No state is shared, and each call returns a new immutable
 * value.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface
import java.io.Serializable

class OperationsMenuDirections private constructor() {
    /**
     * Carries three flags to the wallet creation destination. All of them default to false, so
     * createWallet() with no arguments still sends a Bundle holding three false values, not an
     * empty one.
     */
    private data class ActionOperationsMenuToCreateWallet(
        public val isUpdateScreen: Boolean = false,
        public val isDualWallet: Boolean = false,
        public val isAssignToCard: Boolean = false,
    ) : NavDirections {
        public override val actionId: Int = R.id.action_operationsMenuController_to_createWalletController

        /**
         * A new Bundle is built on every read, so editing a returned Bundle never changes later
         * reads. The keys are the property names, and the destination has to read them as booleans
         * under those exact names.
         */
        public override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("isUpdateScreen", this.isUpdateScreen)
                result.putBoolean("isDualWallet", this.isDualWallet)
                result.putBoolean("isAssignToCard", this.isAssignToCard)
                return result
            }

        public override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || other.javaClass != this.javaClass) return false
            val data = other as ActionOperationsMenuToCreateWallet
            if (this.isUpdateScreen != data.isUpdateScreen) return false
            if (this.isDualWallet != data.isDualWallet) return false
            if (this.isAssignToCard != data.isAssignToCard) return false
            return true
        }

        /**
         * Folds the flags in declaration order with the factor 31, so equal flags always give
         * equal hashes, matching equals. For example, true, false, true gives 1, then 31*1+0 = 31,
         * then 31*31+1 = 962.
         */
        public override fun hashCode(): Int {
            // Booleans hash as 1 or 0
            var result = if (this.isUpdateScreen) 1 else 0
            result = 31 * result + (if (this.isDualWallet) 1 else 0)
            result = 31 * result + (if (this.isAssignToCard) 1 else 0)
            return result
        }

        public override fun toString(): String {
            return "ActionOperationsMenuControllerToCreateWalletController(isUpdateScreen=${this.isUpdateScreen}, isDualWallet=${this.isDualWallet}, isAssignToCard=${this.isAssignToCard})"
        }
    }

    /**
     * Carries an optional selected wallet to the ePinList destination, with null as the default.
     */
    private data class ActionOperationsMenuToEPinList(
        public val selectedWallet: DashboardWalletInterface? = null,
    ) : NavDirections {
        public override val actionId: Int = R.id.action_operationsMenuController_to_ePinListController

        public override val arguments: Bundle
            get() {
                val result = Bundle()
                // The wallet is stored by whichever of Parcelable or Serializable the interface
                // type extends, and Parcelable is checked first. The check runs on the class at
                // runtime, not on the value. In either branch a null wallet is put as a null
                // value, so the key is still present.
                if (Parcelable::class.java.isAssignableFrom(DashboardWalletInterface::class.java)) {
                    result.putParcelable("selectedWallet", this.selectedWallet as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(DashboardWalletInterface::class.java)) {
                    result.putSerializable("selectedWallet", this.selectedWallet as Serializable?)
                }
                return result
            }

        public override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || other.javaClass != this.javaClass) return false
            val data = other as ActionOperationsMenuToEPinList
            if (this.selectedWallet != data.selectedWallet) return false
            return true
        }

        public override fun hashCode(): Int {
            // A null wallet hashes to 0, which agrees with equals treating two null wallets as
            // equal.
            return this.selectedWallet?.hashCode() ?: 0
        }

        public override fun toString(): String {
            return "ActionOperationsMenuControllerToEPinListController(selectedWallet=${this.selectedWallet})"
        }
    }

    public companion object {
        /**
         * Action-only directions carry an empty argument set, so the destination receives nothing
         * beyond the action id.
         */
        public fun applyCard(): NavDirections =
                ActionOnlyNavDirections(R.id.action_operationsMenuController_to_applyCardMenuController)

        public fun billPayment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_operationsMenuController_to_billPaymentMainMenuController)

        public fun subscriptions(): NavDirections =
                ActionOnlyNavDirections(R.id.action_operationsMenuController_to_subscriptionsController)

        public fun pendingOperations(): NavDirections =
                ActionOnlyNavDirections(R.id.action_operationsMenuController_to_pendingOperationsMenuController)

        public fun splitPaymentOperations(): NavDirections =
                ActionOnlyNavDirections(R.id.action_operationsMenuController_to_splitPaymentOperationsController)

        public fun qrOperations(): NavDirections =
                ActionOnlyNavDirections(R.id.action_operationsMenuController_to_qrOperationsController)

        public fun moneyTransfer(): NavDirections =
                ActionOnlyNavDirections(R.id.action_operationsMenuController_to_moneyTransferFunctionController)

        public fun ePinList(selectedWallet: DashboardWalletInterface? = null): NavDirections =
                ActionOperationsMenuToEPinList(selectedWallet)

        /**
         * These defaults mirror the data class defaults, so any omitted flag reaches the
         * destination as false.
         */
        public fun createWallet(
            isUpdateScreen: Boolean = false,
            isDualWallet: Boolean = false,
            isAssignToCard: Boolean = false,
        ): NavDirections = ActionOperationsMenuToCreateWallet(isUpdateScreen, isDualWallet, isAssignToCard)

        public fun blockedMerchants(): NavDirections =
                ActionOnlyNavDirections(R.id.action_operationsMenuController_to_blockedMerchantsController)
    }
}
