/*
 * Builds NavDirections for the two navigation actions leaving the split-payment summary screen,
 * one to the edit screen and one to the set-PIN-to-card screen. Callers use the Actions companion
 * factories, which wrap the arguments in private data classes; the navigation component then reads
 * actionId and the arguments Bundle from them. Each object argument is stored with putParcelable
 * if its declared type extends Parcelable, otherwise with putSerializable.
 */
package app.payment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cyvorix.controller.wallet.FinancialOperationCallback
import com.cyvorix.fups.R
import com.cyvorix.fups.core.enums.SetPinToCardPageType
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import java.io.Serializable

/**
 * The private constructor prevents instances; only the companion factories are used.
 */
class SplitPaymentSummaryControllerDirections private constructor() {
    /**
     * Edit-screen action; splitPaymentItem is non-null here, so the bundle either holds it or
     * building the bundle throws.
     */
    private data class ActionSplitPaymentSummaryControllerToSplitPaymentEditController(
        val splitPaymentItem: DataTransferObjectInterface
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.action_splitPaymentSummaryController_to_splitPaymentEditController

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Parcelable is checked first, so a type that extends both is stored with
                // putParcelable.
                if (Parcelable::class.java.isAssignableFrom(DataTransferObjectInterface::class.java)) {
                    result.putParcelable("splitPaymentItem", this.splitPaymentItem as
                        Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(DataTransferObjectInterface::class.java)) {
                    result.putSerializable("splitPaymentItem", this.splitPaymentItem as
                        Serializable)
                } else {
                    // Unlike the set-PIN action, an item type that cannot be stored throws here
                    // instead of being left out.
                    throw UnsupportedOperationException(DataTransferObjectInterface::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * Set-PIN action; only pinToCardPageType is required, and a null item or listener is still
     * written to the bundle under its key.
     */
    private data class ActionSplitPaymentSummaryControllerToSetPinToCardController(
        val pinToCardPageType: SetPinToCardPageType,
        val splitPaymentItem: DataTransferObjectInterface?,
        val completionListener: FinancialOperationCallback?
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.action_splitPaymentSummaryController_to_setPinToCardController

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The page type must be storable; otherwise the getter throws before any later key
                // is written.
                if (Parcelable::class.java.isAssignableFrom(SetPinToCardPageType::class.java)) {
                    result.putParcelable("pinToCardPageType", this.pinToCardPageType as
                        Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(SetPinToCardPageType::class.java)) {
                    result.putSerializable("pinToCardPageType", this.pinToCardPageType as
                        Serializable)
                } else {
                    throw UnsupportedOperationException(SetPinToCardPageType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // With no else branch, an item type that is neither Parcelable nor Serializable is
                // left out of the bundle.
                if (Parcelable::class.java.isAssignableFrom(DataTransferObjectInterface::class.java)) {
                    result.putParcelable("splitPaymentItem", this.splitPaymentItem as
                        Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(DataTransferObjectInterface::class.java)) {
                    result.putSerializable("splitPaymentItem",
                        this.splitPaymentItem as Serializable?)
                }
                // The listener follows the same rule: it is written under completionListener when
                // its type is storable, otherwise omitted.
                if (Parcelable::class.java.isAssignableFrom(FinancialOperationCallback::class.java)) {
                    result.putParcelable("completionListener",
                        this.completionListener as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(FinancialOperationCallback::class.java)) {
                    result.putSerializable("completionListener",
                        this.completionListener as Serializable?)
                }
                return result
            }
    }

    companion object Actions {
        /**
         * Factory for the edit-screen action; a new Bundle is built each time arguments is read.
         */
        fun actionSplitPaymentSummaryControllerToSplitPaymentEditController(splitPaymentItem: DataTransferObjectInterface): NavDirections = ActionSplitPaymentSummaryControllerToSplitPaymentEditController(splitPaymentItem)

        /**
         * Item and listener default to null; for example, passing only a page type yields a bundle
         * with both keys present but null, provided their types are storable.
         */
        fun actionSplitPaymentSummaryControllerToSetPinToCardController(pinToCardPageType: SetPinToCardPageType, splitPaymentItem: DataTransferObjectInterface? = null, completionListener: FinancialOperationCallback? = null): NavDirections = ActionSplitPaymentSummaryControllerToSetPinToCardController(pinToCardPageType = pinToCardPageType, splitPaymentItem = splitPaymentItem, completionListener = completionListener)
    }
}
