/*
 * Builds NavDirections for the four moves out of the wallet detail screen. Each companion factory
 * method wraps its arguments in a private action class. That class reports one fixed navigation
 * action id and builds a new Bundle on every read of arguments, keyed by the constructor parameter
 * names. Object arguments go in as Parcelable or Serializable, depending on which of the two their
 * declared interface type extends; if it extends neither, that key is left out. Equality and
 * hashing cover every argument, so two directions built from equal values compare equal.
 */
package app.navigation3

import android.os.Bundle
import android.os.Parcelable
import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface
import com.cyvorix.fups.core.model.simple.MoneyInterface
import androidx.navigation.NavDirections
import java.io.Serializable

class WalletDetailDirections {

    /**
     * Named companion, so callers write WalletDetailDirections.toTargetScreen(...) with no
     * instance.
     */
    companion object ActionFactory {
        /**
         * Called with no arguments, the bundle holds isUpdateScreen false, both IDs 0 and null for
         * both objects.
         */
        fun toTargetScreen(
            isUpdateScreen: Boolean = false,
            tagBudgetId: Long = 0L,
            tagId: Long = 0L,
            moneyLimit: MoneyInterface? = null,
            selectedWallet: DashboardWalletInterface? = null
        ): NavDirections {
            return WalletDetailToTargetAction(isUpdateScreen, tagBudgetId, tagId, moneyLimit, selectedWallet)
        }

        fun toWalletTargets(selectedWallet: DashboardWalletInterface?): NavDirections {
            return WalletDetailToTargetsAction(selectedWallet)
        }

        /**
         * Unlike the other factories, this one has no defaults, so all three values must be
         * passed, though selectedWallet may be null.
         */
        fun toExpenseDetail(tagId: Long, selectedPeriod: Int, selectedWallet: DashboardWalletInterface?): NavDirections {
            return WalletDetailToExpenseAction(tagId, selectedPeriod, selectedWallet)
        }

        fun toWalletSharing(selectedWallet: DashboardWalletInterface?): NavDirections {
            return WalletDetailToSharingAction(selectedWallet)
        }

    }

    private class WalletDetailToTargetAction(
        private val isUpdateScreen: Boolean = false,
        private val tagBudgetId: Long = 0L,
        private val tagId: Long = 0L,
        private val moneyLimit: MoneyInterface? = null,
        private val selectedWallet: DashboardWalletInterface? = null
    ) : NavDirections {

        /**
         * Every read of actionId returns this same resource id, whatever the arguments.
         */
        override val actionId = R.id.action_walletDetailController_to_createOrUpdateTargetController

        /**
         * A new Bundle is built on each read, so changing a returned bundle never affects later
         * reads.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putBoolean("isUpdateScreen", this.isUpdateScreen)
            result.putLong("tagBudgetId", this.tagBudgetId)
            result.putLong("tagId", this.tagId)
            // The check is on the declared interface type, not the runtime object, so the same
            // branch is taken on every call.
            if (Parcelable::class.java.isAssignableFrom(MoneyInterface::class.java)) {
                // The cast cannot fail, since the check above proves every MoneyInterface is
                // Parcelable. A null moneyLimit is stored as a null entry under the key rather
                // than being omitted.
                result.putParcelable("moneyLimit", this.moneyLimit as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(MoneyInterface::class.java)) {
                result.putSerializable("moneyLimit", this.moneyLimit as Serializable?)
            }
            // The same type check and null handling as moneyLimit, applied to the wallet.
            if (Parcelable::class.java.isAssignableFrom(DashboardWalletInterface::class.java)) {
                result.putParcelable("selectedWallet", this.selectedWallet as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(DashboardWalletInterface::class.java)) {
                result.putSerializable("selectedWallet", this.selectedWallet as Serializable?)
            }
            return result
        }
        /**
         * Both object arguments are compared with their own equals, so equality depends on how
         * those types define it.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is WalletDetailToTargetAction) return false
            if (this.isUpdateScreen != other.isUpdateScreen) return false
            if (this.tagBudgetId != other.tagBudgetId) return false
            if (this.tagId != other.tagId) return false
            if (this.moneyLimit != other.moneyLimit) return false
            if (this.selectedWallet != other.selectedWallet) return false
            return true
        }
        override fun hashCode(): Int {
            // The flag contributes 1 or 0, not Boolean.hashCode()
            var result = if (this.isUpdateScreen) 1 else 0
            // Example: isUpdateScreen true, tagBudgetId 2, tagId 3, both objects null gives 1,
            // then 33, 1026, 31806 and finally 985986.
            result = 31 * result + this.tagBudgetId.hashCode()
            result = 31 * result + this.tagId.hashCode()
            result = 31 * result + (this.moneyLimit?.hashCode() ?: 0)
            result = 31 * result + (this.selectedWallet?.hashCode() ?: 0)
            return result
        }
        /**
         * The label uses the navigation action's name, not this class's name.
         */
        override fun toString(): String =
            "ActionWalletDetailControllerToCreateOrUpdateTargetController(isUpdateScreen=$isUpdateScreen, tagBudgetId=$tagBudgetId, tagId=$tagId, moneyLimit=$moneyLimit, selectedWallet=$selectedWallet)"
    }

    private class WalletDetailToTargetsAction(
        private val selectedWallet: DashboardWalletInterface? = null
    ) : NavDirections {

        override val actionId = R.id.action_walletDetailController_to_walletTargetsController

        /**
         * Only the wallet is written; a null wallet is still stored as a null entry.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(DashboardWalletInterface::class.java)) {
                result.putParcelable("selectedWallet", this.selectedWallet as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(DashboardWalletInterface::class.java)) {
                result.putSerializable("selectedWallet", this.selectedWallet as Serializable?)
            }
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is WalletDetailToTargetsAction) return false
            if (this.selectedWallet != other.selectedWallet) return false
            return true
        }
        /**
         * The hash is the wallet's hash alone, and 0 for null, which matches equals comparing only
         * the wallet.
         */
        override fun hashCode(): Int = this.selectedWallet?.hashCode() ?: 0
        override fun toString(): String =
            "ActionWalletDetailControllerToWalletTargetsController(selectedWallet=$selectedWallet)"
    }


    private class WalletDetailToExpenseAction(
        private val tagId: Long,
        private val selectedPeriod: Int,
        private val selectedWallet: DashboardWalletInterface?
    ) : NavDirections {
        override val actionId = R.id.action_walletDetailController_to_expenseDetailController

        /**
         * tagId and selectedPeriod are always written, whatever their values.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putLong("tagId", this.tagId)
            result.putInt("selectedPeriod", this.selectedPeriod)
            if (Parcelable::class.java.isAssignableFrom(DashboardWalletInterface::class.java)) {
                result.putParcelable("selectedWallet", this.selectedWallet as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(DashboardWalletInterface::class.java)) {
                result.putSerializable("selectedWallet", this.selectedWallet as Serializable?)
            }
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is WalletDetailToExpenseAction) return false
            if (this.tagId != other.tagId) return false
            if (this.selectedPeriod != other.selectedPeriod) return false
            if (this.selectedWallet != other.selectedWallet) return false
            return true
        }

        override fun hashCode(): Int {
            var result = this.tagId.hashCode()
            // The Int is added as is, since an Int's hash is its own value. Example: tagId 5,
            // period 2, null wallet gives 5, then 157, then 4867.
            result = 31 * result + this.selectedPeriod
            result = 31 * result + (this.selectedWallet?.hashCode() ?: 0)
            return result
        }

        override fun toString() =
            "ActionWalletDetailControllerToExpenseDetailController(tagId=$tagId, selectedPeriod=$selectedPeriod, selectedWallet=$selectedWallet)"
    }

    private class WalletDetailToSharingAction(
        private val selectedWallet: DashboardWalletInterface? = null
    ) : NavDirections {

        override val actionId = R.id.action_walletDetailController_to_walletSharingController

        /**
         * Same pattern as the targets action: a single wallet entry, stored even when null.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(DashboardWalletInterface::class.java)) {
                result.putParcelable("selectedWallet", this.selectedWallet as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(DashboardWalletInterface::class.java)) {
                result.putSerializable("selectedWallet", this.selectedWallet as Serializable?)
            }
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is WalletDetailToSharingAction) return false
            if (this.selectedWallet != other.selectedWallet) return false
            return true
        }

        /**
         * Two instances with null wallets are equal and share hash 0.
         */
        override fun hashCode(): Int = this.selectedWallet?.hashCode() ?: 0
        override fun toString(): String =
            "ActionWalletDetailControllerToWalletSharingController(selectedWallet=$selectedWallet)"
    }
}
