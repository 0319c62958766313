/*
 * Reads the optional card application request that the address information screen may receive.
 * Unlike the card arguments, absence is not an error: a missing key and a stored null both yield
 * null, which is also the constructor default.
 */
package app.navigation.address

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyvorix.fups.core.model.dto.card.apply.ApplyCardRequest
import java.io.Serializable

data class AddressInformationControllerArgs(
    val createCardRequest: ApplyCardRequest? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddressInformationControllerArgs {
            var createCardRequest: ApplyCardRequest?
            bundle.classLoader = AddressInformationControllerArgs::class.java.classLoader
            if (bundle.containsKey("createCardRequest")) {
                // The type check still runs when the key is present, so an unsupported request
                // type fails even though the value is optional.
                if (!Parcelable::class.java.isAssignableFrom(ApplyCardRequest::class.java) && !Serializable::class.java.isAssignableFrom(
                        ApplyCardRequest::class.java
                    )
                ) {
                    throw UnsupportedOperationException(ApplyCardRequest::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                createCardRequest = bundle.get("createCardRequest") as ApplyCardRequest?
            } else {
                createCardRequest = null
            }

            return AddressInformationControllerArgs(createCardRequest)
        }
    }
}
