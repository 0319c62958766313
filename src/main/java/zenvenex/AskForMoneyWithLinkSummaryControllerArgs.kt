/*
 * Rebuilds the arguments of the link summary screen from a navigation Bundle, in the shape
 * AskForMoneyDirections writes them. Both values are required. fromBundle throws
 * IllegalArgumentException when a key is missing or the request is stored as null, and
 * UnsupportedOperationException when the request type implements neither Parcelable nor
 * Serializable.
 */
package zenvenex

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyvorix.fups.core.model.dto.wallet.AskForMoneyRequest
import java.io.Serializable

data class AskForMoneyWithLinkSummaryControllerArgs(
    val currencyNumeric: Int,
    val transferRequest: AskForMoneyRequest
) : NavArgs {
    companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): AskForMoneyWithLinkSummaryControllerArgs {
            bundle.classLoader = AskForMoneyWithLinkSummaryControllerArgs::class.java.classLoader
            val __currencyNumeric : Int
            if (bundle.containsKey("currencyNumeric")) {
                // containsKey guards this read because getInt returns 0 for an absent key, which
                // would otherwise pass as a valid currency number.
                __currencyNumeric = bundle.getInt("currencyNumeric")
            } else {
                throw IllegalArgumentException("Required argument \"currencyNumeric\" is missing and does not have an android:defaultValue")
            }
            val __transferRequest : AskForMoneyRequest?
            if (bundle.containsKey("transferRequest")) {
                if (Parcelable::class.java.isAssignableFrom(AskForMoneyRequest::class.java) ||
                    Serializable::class.java.isAssignableFrom(AskForMoneyRequest::class.java)) {
                    // A stored object of another class fails this cast with ClassCastException
                    // before the null check runs.
                    __transferRequest = bundle.get("transferRequest") as AskForMoneyRequest?
                } else {
                    throw
                            UnsupportedOperationException(AskForMoneyRequest::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__transferRequest == null) {
                    throw IllegalArgumentException("Argument \"transferRequest\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"transferRequest\" is missing and does not have an android:defaultValue")
            }
            return AskForMoneyWithLinkSummaryControllerArgs(__currencyNumeric, __transferRequest)
        }
    }
}
