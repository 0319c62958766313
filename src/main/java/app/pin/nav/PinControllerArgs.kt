/*
 * Rebuilds the PinController destination's arguments from a Bundle. fromBundle reads two optional
 * keys and fills a data class whose fields default to null. Before each key is read, a runtime
 * check confirms that the key's declared class is Parcelable or Serializable.
 */
package app.pin.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyvorix.fups.core.model.dto.login.LoginEventServiceResponse
import com.cyvorix.fups.core.model.dto.login.LoginRequest
import java.io.Serializable

data class PinControllerArgs(
    val loginRequest: LoginRequest? = null,
    val lastLoginEvents: LoginEventServiceResponse? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PinControllerArgs {
            // Setting the class loader first lets the bundle unparcel LoginRequest and
            // LoginEventServiceResponse when their values are read below.
            bundle.setClassLoader(PinControllerArgs::class.java.classLoader)
            var loginRequest : LoginRequest? = null
            if (bundle.containsKey("loginRequest")) {
                // The check runs on the declared type, not on the stored value. If LoginRequest
                // were neither Parcelable nor Serializable, a present key would throw whatever its
                // value, while an absent key simply leaves the field null.
                if (Parcelable::class.java.isAssignableFrom(LoginRequest::class.java) ||
                    Serializable::class.java.isAssignableFrom(LoginRequest::class.java)
                ) {
                    loginRequest = bundle.get("loginRequest") as LoginRequest?
                } else {
                    throw UnsupportedOperationException(LoginRequest::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
            var lastLoginEvents : LoginEventServiceResponse? = null
            if (bundle.containsKey("lastLoginEvents")) {
                if (Parcelable::class.java.isAssignableFrom(LoginEventServiceResponse::class.java)
                    || Serializable::class.java.isAssignableFrom(LoginEventServiceResponse::class.java)) {
                    lastLoginEvents = bundle.get("lastLoginEvents") as LoginEventServiceResponse?
                } else {
                    throw UnsupportedOperationException(LoginEventServiceResponse::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
            // Missing keys give null fields. A value of some other type under either key fails the
            // cast with ClassCastException.
            return PinControllerArgs(loginRequest, lastLoginEvents)
        }
    }
}
