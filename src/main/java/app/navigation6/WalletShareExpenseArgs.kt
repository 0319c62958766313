/*
 * Reads the expense screen's two required arguments, the sharing request and a start date string,
 * back out of the Bundle written by ActionToWalletShareExpense. Each argument is checked in turn,
 * request first. A missing key and a null value both throw IllegalArgumentException, so a Bundle
 * lacking both reports only the request.
 */
package app.navigation6

import android.os.Bundle
import android.os.Parcelable
import com.cyvorix.fups.core.model.dto.share.CreateSharingRequest
import androidx.navigation.NavArgs
import java.io.Serializable

data class WalletShareExpenseArgs(
    val createSharingRequest: CreateSharingRequest,
    val startDate: String
) : NavArgs {
    override fun toString(): String =
            "WalletShareExpenseControllerArgs(createSharingRequest=$createSharingRequest, startDate=$startDate)"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WalletShareExpenseArgs {
            // Set before reading so the stored request is unpacked with this class's loader, which
            // can resolve the app's own types.
            bundle.classLoader = WalletShareExpenseArgs::class.java.classLoader
            val __createSharingRequest : CreateSharingRequest?
            if (bundle.containsKey("createSharingRequest")) {
                if (Parcelable::class.java.isAssignableFrom(CreateSharingRequest::class.java) ||
                        Serializable::class.java.isAssignableFrom(CreateSharingRequest::class.java)) {
                    __createSharingRequest = bundle.get("createSharingRequest") as
                            CreateSharingRequest?
                } else {
                    throw UnsupportedOperationException(CreateSharingRequest::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__createSharingRequest == null) {
                    throw IllegalArgumentException("Argument \"createSharingRequest\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"createSharingRequest\" is missing and does not have an android:defaultValue")
            }
            val __startDate : String?
            if (bundle.containsKey("startDate")) {
                // getString returns null both for a stored null and for a value of another type
                // under this key, so both cases end in the null check below.
                __startDate = bundle.getString("startDate")
                if (__startDate == null) {
                    throw IllegalArgumentException("Argument \"startDate\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"startDate\" is missing and does not have an android:defaultValue")
            }
            // Every null path above throws, so both locals are known to be non-null here and can
            // be passed to the non-null constructor parameters.
            return WalletShareExpenseArgs(__createSharingRequest, __startDate)
        }
    }
}
