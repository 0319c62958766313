/*
 * Rebuilds the split-payment summary screen's navigation arguments from a Bundle. fromBundle
 * requires splitPaymentItem and throws IllegalArgumentException when its key is absent or holds
 * null, while completionListener and chatMessageId become null when their keys are missing. Both
 * object arguments are read only if their declared interface types extend Parcelable or
 * Serializable; otherwise reading fails with UnsupportedOperationException.
 */
package app.payment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyvorix.controller.wallet.FinancialOperationCallback
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface

data class SplitPaymentSummaryControllerArgs(
    val splitPaymentItem: DataTransferObjectInterface,
    val completionListener: FinancialOperationCallback?,
    val chatMessageId: String?
) : NavArgs {
    companion object ArgsFactory {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SplitPaymentSummaryControllerArgs {
            // Sets the bundle's class loader to this app's before any get, so custom Parcelable
            // classes can be instantiated during unmarshalling.
            bundle.classLoader = SplitPaymentSummaryControllerArgs::class.java.classLoader
            val splitPaymentItem: DataTransferObjectInterface?
            if (!bundle.containsKey("splitPaymentItem")) {
                throw IllegalArgumentException("Required argument \"splitPaymentItem\" is missing and does not have an android:defaultValue")
            } else {
                // Checks the declared interface type, not the stored object, so the outcome is the
                // same on every call.
                if (!Parcelable::class.java.isAssignableFrom(DataTransferObjectInterface::class.java) && !java.io.Serializable::class.java.isAssignableFrom(
                        DataTransferObjectInterface::class.java)) {
                    throw UnsupportedOperationException(DataTransferObjectInterface::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // get returns an untyped value; a stored object of another type fails this cast
                // with ClassCastException.
                splitPaymentItem = bundle.get("splitPaymentItem") as DataTransferObjectInterface?
                if (splitPaymentItem == null) {
                    throw IllegalArgumentException("Argument \"splitPaymentItem\" is marked as non-null but was passed a null value.")
                } else {
                    val completionListener: FinancialOperationCallback?
                    if (!bundle.containsKey("completionListener")) {
                        completionListener = null
                    } else {
                        if (!Parcelable::class.java.isAssignableFrom(FinancialOperationCallback::class.java) && !java.io.Serializable::class.java.isAssignableFrom(
                                FinancialOperationCallback::class.java)) {
                            throw UnsupportedOperationException(FinancialOperationCallback::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                        }
                        completionListener = bundle.get("completionListener") as FinancialOperationCallback?
                    }
                    // An absent key and a key stored with null both give null.
                    val chatMessageId: String? = if (!bundle.containsKey("chatMessageId")) null else bundle.getString("chatMessageId")
                    return SplitPaymentSummaryControllerArgs(splitPaymentItem, completionListener, chatMessageId)
                }
            }
        }
    }
}
