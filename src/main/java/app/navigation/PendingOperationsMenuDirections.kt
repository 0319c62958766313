/*
 * Builds the navigation directions for leaving the pending operations menu screen. The outer class
 * cannot be instantiated, so callers go through the companion functions. Three of them return
 * ActionOnlyNavDirections with only an action id. pendingOperations and notification instead
 * return private data classes that pack their values into the NavDirections arguments Bundle. The
 * pendingActionType key written here is the same key that PendingOperationsArgs.fromBundle reads,
 * and fromBundle rejects a missing or null value.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.cyvorix.fups.R
import com.cyvorix.fups.core.enums.PendingActionType
import java.io.Serializable

class PendingOperationsMenuDirections private constructor() {
    /**
     * The action type is a required, non-null value with no default, so every instance carries
     * one.
     */
    private data class ActionPendingOperationsMenuToPendingOperations(
        public val pendingActionType: PendingActionType,
    ) : NavDirections {
        public override val actionId: Int = R.id.action_pendingOperationsMenuController_to_pendingOperationsController

        public override val arguments: Bundle
            get() {
                val result = Bundle()
                // Tries Parcelable first, then Serializable, and an enum type lands in the
                // Serializable branch. A type that is neither makes the arguments getter throw.
                // That failure therefore appears when navigation reads the arguments, not when the
                // directions object is created.
                if (Parcelable::class.java.isAssignableFrom(PendingActionType::class.java)) {
                    result.putParcelable("pendingActionType", this.pendingActionType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(PendingActionType::class.java)) {
                    result.putSerializable("pendingActionType", this.pendingActionType as Serializable)
                } else {
                    throw UnsupportedOperationException(PendingActionType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }

        public override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || other.javaClass != this.javaClass) return false
            val data = other as ActionPendingOperationsMenuToPendingOperations
            if (this.pendingActionType != data.pendingActionType) return false
            return true
        }

        public override fun hashCode(): Int {
            return this.pendingActionType.hashCode()
        }

        public override fun toString(): String {
            return "ActionPendingOperationsMenuControllerToPendingOperationsController(pendingActionType=${this.pendingActionType})"
        }
    }

    /**
     * Carries four values to the notification destination. All have defaults, so notification()
     * with no arguments sends three false flags and a null guid.
     */
    private data class ActionPendingOperationsMenuToNotification(
        public val locateToApprovalTab: Boolean = false,
        public val notificationGuid: String? = null,
        public val notificationActionTaken: Boolean = false,
        public val notificationActionNegative: Boolean = false,
    ) : NavDirections {
        public override val actionId: Int = R.id.action_pendingOperationsMenuController_to_notificationController

        public override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("locateToApprovalTab", this.locateToApprovalTab)
                // A null guid is still put, so the key exists in the Bundle with a null value.
                result.putString("notificationGuid", this.notificationGuid)
                result.putBoolean("notificationActionTaken", this.notificationActionTaken)
                result.putBoolean("notificationActionNegative", this.notificationActionNegative)
                return result
            }

        public override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || other.javaClass != this.javaClass) return false
            val data = other as ActionPendingOperationsMenuToNotification
            if (this.locateToApprovalTab != data.locateToApprovalTab) return false
            if (this.notificationGuid != data.notificationGuid) return false
            if (this.notificationActionTaken != data.notificationActionTaken) return false
            if (this.notificationActionNegative != data.notificationActionNegative) return false
            return true
        }

        public override fun hashCode(): Int {
            // Booleans hash as 1 or 0
            var result = if (this.locateToApprovalTab) 1 else 0
            // A null guid counts as 0. For example, false, null, true, false gives 0, then 0, then
            // 1, then 31*1+0 = 31.
            result = 31* result + (this.notificationGuid?.hashCode() ?: 0)
            result = 31* result + (if (this.notificationActionTaken) 1 else 0)
            result = 31* result + (if (this.notificationActionNegative) 1 else 0)
            return result
        }

        public override fun toString(): String {
            return "ActionPendingOperationsMenuControllerToNotificationController(locateToApprovalTab=${this.locateToApprovalTab}, notificationGuid=${this.notificationGuid}, notificationActionTaken=${this.notificationActionTaken}, notificationActionNegative=${this.notificationActionNegative})"
        }
    }

    public companion object {
        /**
         * This has no default, so callers must pick the action type here.
         */
        public fun pendingOperations(pendingActionType: PendingActionType): NavDirections =
                ActionPendingOperationsMenuToPendingOperations(pendingActionType)

        public fun disputedTransactions(): NavDirections =
                ActionOnlyNavDirections(R.id.action_pendingOperationsMenuController_to_disputedTransactionsController)

        public fun notification(
            locateToApprovalTab: Boolean = false,
            notificationGuid: String? = null,
            notificationActionTaken: Boolean = false,
            notificationActionNegative: Boolean = false,
        ): NavDirections = ActionPendingOperationsMenuToNotification(locateToApprovalTab, notificationGuid,
                notificationActionTaken, notificationActionNegative)

        public fun splitPaymentOperations(): NavDirections =
                ActionOnlyNavDirections(R.id.action_pendingOperationsMenuController_to_splitPaymentOperationsController)

        public fun regularMoneyTransfer(): NavDirections =
                ActionOnlyNavDirections(R.id.action_pendingOperationsMenuController_to_regularMoneyTransferController)
    }
}
