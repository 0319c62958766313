/*
 * Rebuilds the edit screen's single required argument, a CreateSharingRequest, from the Bundle
 * that WalletShareDetailControllerDirections writes under "createSharingRequest". fromBundle
 * rejects a missing key or a null value instead of producing an incomplete object.
 */
package app.navigation6

import android.os.Bundle
import android.os.Parcelable
import com.cyvorix.fups.core.model.dto.share.CreateSharingRequest
import androidx.navigation.NavArgs
import java.io.Serializable

data class WalletShareEditArgs(
    val createSharingRequest: CreateSharingRequest
) : NavArgs {
    override fun toString(): String =
            "WalletShareEditControllerArgs(createSharingRequest=$createSharingRequest)"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WalletShareEditArgs {
            // Set before any read so that objects in the Bundle are unpacked with the class loader
            // that loaded this class, which can resolve the app's own types.
            bundle.classLoader = WalletShareEditArgs::class.java.classLoader
            val __createSharingRequest : CreateSharingRequest?
            if (bundle.containsKey("createSharingRequest")) {
                if (Parcelable::class.java.isAssignableFrom(CreateSharingRequest::class.java) ||
                        Serializable::class.java.isAssignableFrom(CreateSharingRequest::class.java)) {
                    // If a value of another class is stored under this key, this cast throws
                    // ClassCastException.
                    __createSharingRequest = bundle.get("createSharingRequest") as
                            CreateSharingRequest?
                } else {
                    throw UnsupportedOperationException(CreateSharingRequest::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is treated as an error, the same as a
                // missing key.
                if (__createSharingRequest == null) {
                    throw IllegalArgumentException("Argument \"createSharingRequest\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"createSharingRequest\" is missing and does not have an android:defaultValue")
            }
            return WalletShareEditArgs(__createSharingRequest)
        }
    }
}
