/*
 * Rebuilds the email-step arguments from a Bundle. The single registration request is required and
 * must be non-null, otherwise an exception is thrown.
 */
package registration

import android.os.Bundle
import android.os.Parcelable
import com.cyvorix.fups.core.model.dto.register.PersonRegisterRequest
import androidx.navigation.NavArgs
import java.io.Serializable

data class StepEmailControllerArgs(
        val personRegisterRequest: PersonRegisterRequest
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): StepEmailControllerArgs {
            // Sets the class loader before reading so a parcelled request can be unmarshalled.
            bundle.classLoader = StepEmailControllerArgs::class.java.classLoader
            val __personRegisterRequest : PersonRegisterRequest?
            if (bundle.containsKey("personRegisterRequest")) {
                // Checks the declared class, not the stored value, so the outcome is the same for
                // every bundle: either the untyped get plus cast runs, or the method always
                // throws.
                if (Parcelable::class.java.isAssignableFrom(PersonRegisterRequest::class.java) || Serializable::class.java.isAssignableFrom(PersonRegisterRequest::class.java)) {
                    __personRegisterRequest = bundle.get("personRegisterRequest") as PersonRegisterRequest?
                } else {
                    throw UnsupportedOperationException(PersonRegisterRequest::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // Reached for a key that exists but holds null, or a value that bundle.get returns
                // as null.
                if (__personRegisterRequest == null) {
                    throw IllegalArgumentException("Argument \"personRegisterRequest\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"personRegisterRequest\" is missing and does not have an android:defaultValue")
            }
            return StepEmailControllerArgs(__personRegisterRequest)
        }
    }
}
