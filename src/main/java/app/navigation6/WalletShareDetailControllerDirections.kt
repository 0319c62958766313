/*
 * Builds navigation requests that lead from the wallet share detail screen to five destinations:
 * edit, settings, expense, summary and person detail. Callers use only the companion factories,
 * which return the NavDirections interface and keep the private data classes hidden behind it.
 * Each data class pairs a fixed action id with an arguments getter that packs its fields into a
 * new Bundle under string keys. Those keys must match what the receiving screen reads, as
 * WalletShareEditArgs and WalletShareExpenseArgs do for "createSharingRequest" and "startDate".
 */
package app.navigation6

import android.os.Bundle
import android.os.Parcelable
import com.cyvorix.controller.wallet.FinancialOperationCallback
import com.cyvorix.fups.R
import com.cyvorix.fups.core.enums.WalletShareSummaryPageType
import com.cyvorix.fups.core.model.dto.crm.PersonClientResponse
import com.cyvorix.fups.core.model.dto.share.CreateSharingRequest
import androidx.navigation.NavDirections
import java.io.Serializable

/**
 * The private constructor leaves the companion object as the only entry point, and no instance of
 * this class is ever created.
 */
class WalletShareDetailControllerDirections private constructor() {
    /**
     * Carries the one required request to the edit screen, whose WalletShareEditArgs.fromBundle
     * reads it back under the same key. As a data class, two instances holding equal requests
     * compare equal and share a hash code.
     */
    private data class ActionToWalletShareEdit(
        val createSharingRequest: CreateSharingRequest
    ) : NavDirections {
        /**
         * Resource id of the navigation action, which the navigation controller looks up in the
         * graph to find the target destination.
         */
        override val actionId: Int = R.id.action_walletShareDetailController_to_walletShareEditController

        /**
         * A getter rather than a stored value, so each read builds a fresh Bundle from the current
         * fields and no Bundle is shared between readers.
         */
        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                // The check is on the declared class, not the runtime object, so every call takes
                // the same branch; Parcelable wins when a type implements both interfaces.
                if (Parcelable::class.java.isAssignableFrom(CreateSharingRequest::class.java)) {
                    result.putParcelable("createSharingRequest", this.createSharingRequest as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(CreateSharingRequest::class.java)) {
                    // Enum classes implement Serializable in Java, so an enum type reaches this
                    // branch rather than the exception below.
                    result.putSerializable("createSharingRequest", this.createSharingRequest as
                            Serializable)
                } else {
                    // Thrown when the arguments are read, not when the direction is built, so a
                    // type that is neither Parcelable nor Serializable fails only at navigation
                    // time.
                    throw UnsupportedOperationException(CreateSharingRequest::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }

        /**
         * Replaces the data class default so the text names the full action rather than the
         * private class.
         */
        override fun toString(): String =
                "ActionWalletShareDetailControllerToWalletShareEditController(createSharingRequest=$createSharingRequest)"
    }

    /**
     * Takes the same single argument as the edit action but targets the settings destination; only
     * the action id and the toString text differ.
     */
    private data class ActionToWalletShareSettings(
        val createSharingRequest: CreateSharingRequest
    ) : NavDirections {
        override val actionId: Int =
                R.id.action_walletShareDetailController_to_walletShareSettingsController

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(CreateSharingRequest::class.java)) {
                    result.putParcelable("createSharingRequest", this.createSharingRequest as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(CreateSharingRequest::class.java)) {
                    result.putSerializable("createSharingRequest", this.createSharingRequest as
                            Serializable)
                } else {
                    throw UnsupportedOperationException(CreateSharingRequest::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }

        override fun toString(): String =
                "ActionWalletShareDetailControllerToWalletShareSettingsController(createSharingRequest=$createSharingRequest)"
    }

    /**
     * Adds a start date string to the request, and WalletShareExpenseArgs.fromBundle requires both
     * keys and rejects a null under either one.
     */
    private data class ActionToWalletShareExpense(
        val createSharingRequest: CreateSharingRequest,
        val startDate: String
    ) : NavDirections {
        override val actionId: Int =
                R.id.action_walletShareDetailController_to_walletShareExpenseController

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(CreateSharingRequest::class.java)) {
                    result.putParcelable("createSharingRequest", this.createSharingRequest as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(CreateSharingRequest::class.java)) {
                    result.putSerializable("createSharingRequest", this.createSharingRequest as
                            Serializable)
                } else {
                    throw UnsupportedOperationException(CreateSharingRequest::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The date travels as plain text, and nothing here checks its format.
                result.putString("startDate", this.startDate)
                return result
            }

        override fun toString(): String =
                "ActionWalletShareDetailControllerToWalletShareExpenseController(createSharingRequest=$createSharingRequest, startDate=$startDate)"
    }

    /**
     * The only action with optional arguments: completionListener and chatMessageId may be null,
     * and the companion factory defaults both to null.
     */
    private data class ActionToWalletShareSummary(
        val createSharingRequest: CreateSharingRequest,
        val walletShareSummaryPageType: WalletShareSummaryPageType,
        val completionListener: FinancialOperationCallback?,
        val chatMessageId: String?
    ) : NavDirections {
        override val actionId: Int =
                R.id.action_walletShareDetailController_to_walletShareSummaryController

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(CreateSharingRequest::class.java)) {
                    result.putParcelable("createSharingRequest", this.createSharingRequest as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(CreateSharingRequest::class.java)) {
                    result.putSerializable("createSharingRequest", this.createSharingRequest as
                            Serializable)
                } else {
                    throw UnsupportedOperationException(CreateSharingRequest::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The page type goes through the same Parcelable-then-Serializable choice as the
                // request, and an enum type is stored with putSerializable.
                if (Parcelable::class.java.isAssignableFrom(WalletShareSummaryPageType::class.java)) {
                    result.putParcelable("walletShareSummaryPageType",
                            this.walletShareSummaryPageType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(WalletShareSummaryPageType::class.java)) {
                    result.putSerializable("walletShareSummaryPageType",
                            this.walletShareSummaryPageType as Serializable)
                } else {
                    throw UnsupportedOperationException(WalletShareSummaryPageType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // Unlike the required arguments, this chain has no throwing else, so if the
                // callback type is neither Parcelable nor Serializable the key is left out of the
                // Bundle entirely.
                if (Parcelable::class.java.isAssignableFrom(FinancialOperationCallback::class.java)) {
                    // A null listener is still written, so the key is present with a null value.
                    result.putParcelable("completionListener", this.completionListener)
                } else if (Serializable::class.java.isAssignableFrom(FinancialOperationCallback::class.java)) {
                    result.putSerializable("completionListener",
                            this.completionListener as Serializable?)
                }
                // putString accepts null, so this key is always written, and a reader finds it
                // present even when no message id was given.
                result.putString("chatMessageId", this.chatMessageId)
                return result
            }

        override fun toString(): String =
                "ActionWalletShareDetailControllerToWalletShareSummaryController(createSharingRequest=$createSharingRequest, walletShareSummaryPageType=$walletShareSummaryPageType, completionListener=$completionListener, chatMessageId=$chatMessageId)"
    }

    /**
     * Carries the most fields: a person, three numeric ids, two flags, the start date and the
     * request. Primitives and the string use typed putters and need no type check, and only the
     * two object arguments go through the Parcelable/Serializable branch.
     */
    private data class ActionToWalletSharePersonDetail(
        val personClientResponse: PersonClientResponse,
        val walletId: Long,
        val shareId: Long,
        val sharePersonId: Long,
        val isOnlyOnePerson: Boolean,
        val startDate: String,
        val createSharingRequest: CreateSharingRequest,
        val isShouldShowResetLimitMenu: Boolean
    ) : NavDirections {
        override val actionId: Int =
                R.id.action_walletShareDetailController_to_walletSharePersonDetailController

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(PersonClientResponse::class.java)) {
                    result.putParcelable("personClientResponse", this.personClientResponse as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(PersonClientResponse::class.java)) {
                    result.putSerializable("personClientResponse", this.personClientResponse as
                            Serializable)
                } else {
                    throw UnsupportedOperationException(PersonClientResponse::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // Longs and booleans are stored unboxed, so these keys can never hold null.
                result.putLong("walletId", this.walletId)
                result.putLong("shareId", this.shareId)
                result.putLong("sharePersonId", this.sharePersonId)
                result.putBoolean("isOnlyOnePerson", this.isOnlyOnePerson)
                result.putString("startDate", this.startDate)
                // Each argument has its own key, so writing the request after the scalar fields
                // does not change the resulting Bundle.
                if (Parcelable::class.java.isAssignableFrom(CreateSharingRequest::class.java)) {
                    result.putParcelable("createSharingRequest", this.createSharingRequest as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(CreateSharingRequest::class.java)) {
                    result.putSerializable("createSharingRequest", this.createSharingRequest as
                            Serializable)
                } else {
                    throw UnsupportedOperationException(CreateSharingRequest::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                result.putBoolean("isShouldShowResetLimitMenu", this.isShouldShowResetLimitMenu)
                return result
            }

        override fun toString(): String =
                "ActionWalletShareDetailControllerToWalletSharePersonDetailController(personClientResponse=$personClientResponse, walletId=$walletId, shareId=$shareId, sharePersonId=$sharePersonId, isOnlyOnePerson=$isOnlyOnePerson, startDate=$startDate, createSharingRequest=$createSharingRequest, isShouldShowResetLimitMenu=$isShouldShowResetLimitMenu)"
    }

    /**
     * The factories return the NavDirections interface, so callers never see the private classes
     * and pass the result straight to navigation.
     */
    companion object {
        fun actionToWalletShareEdit(createSharingRequest: CreateSharingRequest): NavDirections =
                ActionToWalletShareEdit(createSharingRequest)

        fun actionToWalletShareExpense(createSharingRequest: CreateSharingRequest, startDate: String):
                NavDirections = ActionToWalletShareExpense(createSharingRequest, startDate)

        fun actionToWalletSharePersonDetail(
            personClientResponse: PersonClientResponse,
            walletId: Long,
            shareId: Long,
            sharePersonId: Long,
            isOnlyOnePerson: Boolean,
            startDate: String,
            createSharingRequest: CreateSharingRequest,
            isShouldShowResetLimitMenu: Boolean
        ): NavDirections = ActionToWalletSharePersonDetail(personClientResponse, walletId, shareId,
                sharePersonId, isOnlyOnePerson, startDate, createSharingRequest, isShouldShowResetLimitMenu)

        fun actionToWalletShareSettings(createSharingRequest: CreateSharingRequest): NavDirections =
                ActionToWalletShareSettings(createSharingRequest)

        /**
         * Both optional parameters default to null, so actionToWalletShareSummary(request, type)
         * is enough and yields a Bundle whose chatMessageId key is present and null.
         */
        fun actionToWalletShareSummary(
            createSharingRequest: CreateSharingRequest,
            walletShareSummaryPageType: WalletShareSummaryPageType,
            completionListener: FinancialOperationCallback? = null,
            chatMessageId: String? = null
        ): NavDirections = ActionToWalletShareSummary(createSharingRequest, walletShareSummaryPageType,
                completionListener, chatMessageId)
    }
}
