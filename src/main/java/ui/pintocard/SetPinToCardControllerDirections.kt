/*
 * Builds the navigation action from SetPinToCardController to the split payment summary. It
 * carries a required split payment item, an optional completion callback and an optional chat
 * message id. The companion factory wraps them in a private NavDirections value that turns them
 * into a fresh Bundle each time its arguments are read.
 */
package ui.pintocard

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cyvorix.controller.wallet.FinancialOperationCallback
import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import java.io.Serializable

class SetPinToCardControllerDirections private constructor() {
    private data class ActionSetPinToCardControllerToSplitPaymentSummaryController(
        val splitPaymentItem: DataTransferObjectInterface,
        val completionListener: FinancialOperationCallback?,
        val chatMessageId: String?
    ) : NavDirections {
        override val actionId: Int =
            R.id.action_setPinToCardController_to_splitPaymentSummaryController
        /**
         * These casts are guarded only by the runtime class checks below, hence the suppressed
         * compiler warning.
         */
        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The required item throws UnsupportedOperationException if its declared type fits
                // neither interface. The optional callback below is instead left out of the Bundle
                // in that case.
                if (Parcelable::class.java.isAssignableFrom(DataTransferObjectInterface::class.java)) {
                    result.putParcelable("splitPaymentItem", this.splitPaymentItem as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(DataTransferObjectInterface::class.java)) {
                    result.putSerializable("splitPaymentItem", this.splitPaymentItem as Serializable)
                } else {
                    throw UnsupportedOperationException(DataTransferObjectInterface::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (Parcelable::class.java.isAssignableFrom(FinancialOperationCallback::class.java)) {
                    // A null callback is stored as null under the key, not omitted.
                    result.putParcelable("completionListener", this.completionListener as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(FinancialOperationCallback::class.java)) {
                    result.putSerializable("completionListener", this.completionListener as Serializable?)
                }
                // chatMessageId is always put, whether or not it is null.
                result.putString("chatMessageId", this.chatMessageId)
                return result
            }
    }

    companion object {
        /**
         * Callers must give the split payment item; completionListener and chatMessageId default
         * to null and may be passed by name.
         */
        fun actionToSplitPaymentSummary(
            splitPaymentItem: DataTransferObjectInterface,
            completionListener: FinancialOperationCallback? = null,
            chatMessageId: String? = null
        ): NavDirections =
                ActionSetPinToCardControllerToSplitPaymentSummaryController(splitPaymentItem,
                        completionListener, chatMessageId)
    }
}
