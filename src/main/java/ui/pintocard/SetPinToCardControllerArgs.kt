/*
 * Rebuilds the arguments for SetPinToCardController from a navigation Bundle: a required page
 * type, plus an optional split payment item and an optional completion callback. fromBundle checks
 * each key in turn. It throws when the page type is missing or null, and uses null for either
 * optional key that is absent, so whoever navigates here must always supply the page type.
 */
package ui.pintocard

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyvorix.controller.wallet.FinancialOperationCallback
import com.cyvorix.fups.core.enums.SetPinToCardPageType
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import java.io.Serializable

data class SetPinToCardControllerArgs(
    val pinToCardPageType: SetPinToCardPageType,
    val splitPaymentItem: DataTransferObjectInterface?,
    val completionListener: FinancialOperationCallback?,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SetPinToCardControllerArgs {
            bundle.setClassLoader(SetPinToCardControllerArgs::class.java.classLoader)
            val __pinToCardPageType : SetPinToCardPageType?
            if (bundle.containsKey("pinToCardPageType")) {
                // The page type is required, so a missing key and a stored null both throw
                // IllegalArgumentException below.
                if (Parcelable::class.java.isAssignableFrom(SetPinToCardPageType::class.java) ||
                    Serializable::class.java.isAssignableFrom(SetPinToCardPageType::class.java)) {
                    __pinToCardPageType = bundle.get("pinToCardPageType") as SetPinToCardPageType?
                } else {
                    throw UnsupportedOperationException(SetPinToCardPageType::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__pinToCardPageType == null) {
                    throw IllegalArgumentException("Argument \"pinToCardPageType\" is marked as non-null " +
                        "but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"pinToCardPageType\" is missing and " +
                    "does not have an android:defaultValue")
            }
            val __splitPaymentItem : DataTransferObjectInterface?
            if (bundle.containsKey("splitPaymentItem")) {
                // DataTransferObjectInterface is checked as a declared type. Whether this passes
                // depends on that interface extending Parcelable or Serializable, not on the
                // concrete object actually stored.
                if (Parcelable::class.java.isAssignableFrom(DataTransferObjectInterface::class.java) ||
                    Serializable::class.java.isAssignableFrom(DataTransferObjectInterface::class.java)) {
                    __splitPaymentItem =
                        bundle.get("splitPaymentItem") as DataTransferObjectInterface?
                } else {
                    throw UnsupportedOperationException(DataTransferObjectInterface::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __splitPaymentItem = null
            }
            val __completionListener : FinancialOperationCallback?
            if (bundle.containsKey("completionListener")) {
                // The check requires FinancialOperationCallback itself to extend Parcelable or
                // Serializable; otherwise a present key throws UnsupportedOperationException even
                // if the stored object would fit.
                if (Parcelable::class.java.isAssignableFrom(FinancialOperationCallback::class.java) ||
                    Serializable::class.java.isAssignableFrom(FinancialOperationCallback::class.java)) {
                    __completionListener =
                        bundle.get("completionListener") as FinancialOperationCallback?
                } else {
                    throw UnsupportedOperationException(FinancialOperationCallback::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __completionListener = null
            }
            // Example: a Bundle holding only pinToCardPageType yields null for both the split
            // payment item and the callback.
            return SetPinToCardControllerArgs(__pinToCardPageType, __splitPaymentItem,
                __completionListener)
        }
    }
}
