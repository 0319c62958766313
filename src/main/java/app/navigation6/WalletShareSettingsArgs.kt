/*
 * Restores the single argument of the share settings screen, a CreateSharingRequest, from a
 * navigation Bundle. fromBundle sets the class loader, fetches the value with Bundle.get and a
 * cast, and returns it wrapped as NavArgs.
 */
package app.navigation6

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyvorix.fups.core.model.dto.share.CreateSharingRequest
import java.io.Serializable

data class WalletShareSettingsArgs(
    val createSharingRequest:
        CreateSharingRequest
) : NavArgs {
    override fun toString(): String =
        "WalletShareSettingsControllerArgs(createSharingRequest=$createSharingRequest)"

    companion object {
        // The request is required; a missing key or a null value is rejected
        @JvmStatic
        fun fromBundle(bundle: Bundle): WalletShareSettingsArgs {
            // The loader is set before the get, so the stored request can resolve to this app's
            // classes.
            bundle.classLoader = WalletShareSettingsArgs::class.java.classLoader
            val createSharingRequest: CreateSharingRequest?
            if (bundle.containsKey("createSharingRequest")) {
                // The check depends only on the class, so it passes or throws the same way on
                // every call. A stored value of another type passes it and then fails the cast
                // with ClassCastException.
                if (Parcelable::class.java.isAssignableFrom(CreateSharingRequest::class.java) ||
                    Serializable::class.java.isAssignableFrom(CreateSharingRequest::class.java)) {
                    createSharingRequest = bundle.get("createSharingRequest") as CreateSharingRequest?
                } else {
                    throw UnsupportedOperationException(CreateSharingRequest::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (createSharingRequest == null) {
                    throw IllegalArgumentException("Argument \"createSharingRequest\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw   IllegalArgumentException("Required argument \"createSharingRequest\" is missing and does not have an android:defaultValue")
            }
    
    
            return WalletShareSettingsArgs(createSharingRequest)
        }
    }
}
