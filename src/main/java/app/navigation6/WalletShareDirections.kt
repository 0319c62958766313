/*
 * Builds the NavDirections that lead from the share-creation destination to the settings, edit or
 * summary destinations. Each one pairs a fixed action id with a Bundle of arguments. Callers reach
 * them only through the companion factory methods, because the action classes are private. Every
 * read of arguments builds a new Bundle and picks putParcelable or putSerializable by each
 * argument's declared type. It throws UnsupportedOperationException when a required argument's
 * type implements neither interface. The summary action also carries an optional listener and
 * message id, and either may be null.
 */
package app.navigation6

import android.os.Bundle
import android.os.Parcelable
import com.cyvorix.controller.wallet.FinancialOperationCallback
import com.cyvorix.fups.R
import com.cyvorix.fups.core.enums.WalletShareSummaryPageType
import com.cyvorix.fups.core.model.dto.share.CreateSharingRequest
import androidx.navigation.NavDirections
import java.io.Serializable

/**
 * The private constructor means the outer class is never instantiated and serves only as a holder
 * for the companion factories.
 */
class WalletShareDirections private constructor() {
    /**
     * As a data class, its equality and hash come from createSharingRequest alone. Two settings
     * actions built from equal requests therefore compare equal.
     */
    private data class ActionToWalletShareSettingsController(val createSharingRequest: CreateSharingRequest) :
        NavDirections {
        override val actionId: Int = R.id.action_walletShareCreationController_to_walletShareSettingsController

        @Suppress("UNCHECKED_CAST")
        override val arguments: Bundle
            get() {
                // A new Bundle is built on every access, so changing a returned Bundle does not
                // affect later reads.
                val result = Bundle()
                // Parcelable is tested first, so a type that implements both interfaces is always
                // written with putParcelable.
                if (Parcelable::class.java.isAssignableFrom(CreateSharingRequest::class.java)) {
                    result.putParcelable("createSharingRequest", this.createSharingRequest as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(CreateSharingRequest::class.java)) {
                    result.putSerializable("createSharingRequest", this.createSharingRequest as Serializable)
                } else {
                    throw UnsupportedOperationException(CreateSharingRequest::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }

        override fun toString(): String {
            return "ActionWalletShareCreationControllerToWalletShareSettingsController(createSharingRequest=$createSharingRequest)"
        }
    }

    /**
     * Builds its Bundle the same way as the settings action; only the action id and target
     * destination differ.
     */
    private data class ActionToWalletShareEditController(val createSharingRequest: CreateSharingRequest) :
        NavDirections {
        override val actionId: Int = R.id.action_walletShareCreationController_to_walletShareEditController

        @Suppress("UNCHECKED_CAST")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(CreateSharingRequest::class.java)) {
                    result.putParcelable("createSharingRequest", this.createSharingRequest as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(CreateSharingRequest::class.java)) {
                    result.putSerializable("createSharingRequest", this.createSharingRequest as Serializable)
                } else {
                    throw UnsupportedOperationException(CreateSharingRequest::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }

        override fun toString(): String {
            return "ActionWalletShareCreationControllerToWalletShareEditController(createSharingRequest=$createSharingRequest)"
        }
    }

    /**
     * The data-class equality covers all four fields, so the listener instance and message id also
     * decide whether two summary actions are equal.
     */
    private data class ActionToWalletShareSummaryController(val createSharingRequest: CreateSharingRequest,
            val walletShareSummaryPageType: WalletShareSummaryPageType, val completionListener: FinancialOperationCallback?,
            val chatMessageId: String?) : NavDirections {
        override val actionId: Int = R.id.action_walletShareCreationController_to_walletShareSummaryController

        @Suppress("UNCHECKED_CAST")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(CreateSharingRequest::class.java)) {
                    result.putParcelable("createSharingRequest", this.createSharingRequest as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(CreateSharingRequest::class.java)) {
                    result.putSerializable("createSharingRequest", this.createSharingRequest as Serializable)
                } else {
                    throw UnsupportedOperationException(CreateSharingRequest::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // An enum type is Serializable on the JVM, so it takes the putSerializable branch
                // unless it also implements Parcelable.
                if (Parcelable::class.java.isAssignableFrom(WalletShareSummaryPageType::class.java)) {
                    result.putParcelable("walletShareSummaryPageType", this.walletShareSummaryPageType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(WalletShareSummaryPageType::class.java)) {
                    result.putSerializable("walletShareSummaryPageType", this.walletShareSummaryPageType as Serializable)
                } else {
                    throw UnsupportedOperationException(WalletShareSummaryPageType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The optional listener is only stored when its type can be put into a Bundle
                if (Parcelable::class.java.isAssignableFrom(FinancialOperationCallback::class.java)) {
                    // The cast targets a nullable type, so a null listener is stored as a null
                    // value under the key instead of failing the cast.
                    result.putParcelable("completionListener", this.completionListener as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(FinancialOperationCallback::class.java)) {
                    // Same nullable cast as the Parcelable branch, for a callback type that is
                    // only Serializable.
                    result.putSerializable("completionListener", this.completionListener as Serializable?)
                }
                // Written unconditionally. A null id still creates the key with a null value, so a
                // reader sees the key present even when no id was given.
                result.putString("chatMessageId", this.chatMessageId)
                return result
            }

        override fun toString(): String {
            return "ActionWalletShareCreationControllerToWalletShareSummaryController(createSharingRequest=$createSharingRequest, walletShareSummaryPageType=$walletShareSummaryPageType, completionListener=$completionListener, chatMessageId=$chatMessageId)"
        }
    }

    companion object {
        /**
         * Exposes the private edit action only as NavDirections, so callers depend on the
         * interface and not on the concrete class.
         */
        fun actionToEdit(createSharingRequest: CreateSharingRequest):
                NavDirections {
            return ActionToWalletShareEditController(createSharingRequest)
        }

        /**
         * Returns the settings action. The request must satisfy the same Parcelable or
         * Serializable rule when the arguments are read, not when this method is called.
         */
        fun actionToSettings(createSharingRequest: CreateSharingRequest):
                NavDirections {
            return ActionToWalletShareSettingsController(createSharingRequest)
        }

        /**
         * Only the request and page type are required. The listener and chatMessageId may be null
         * and pass through unchanged into the Bundle.
         */
        fun actionToSummary(createSharingRequest: CreateSharingRequest,
                walletShareSummaryPageType: WalletShareSummaryPageType,
                completionListener: FinancialOperationCallback?, chatMessageId: String?):
                NavDirections {
            // No argument is checked here; type errors surface only later, when the navigation
            // component reads arguments.
            return ActionToWalletShareSummaryController(createSharingRequest, walletShareSummaryPageType, completionListener, chatMessageId)
        }
    }
}
