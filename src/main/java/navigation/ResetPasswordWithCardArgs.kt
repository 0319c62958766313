/*
 * Rebuilds the card reset page's arguments from the navigation bundle that carried them.
 */
package navigation

import android.os.Bundle
import androidx.navigation.NavArgs
import com.cyvorix.fups.core.model.dto.forgot.ForgotPasswordRequest

/** The card reset page's arguments: the forgot-password request the server accepted. */
data class ResetPasswordWithCardArgs(
    val forgotPasswordRequest: ForgotPasswordRequest? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ResetPasswordWithCardArgs {
            // The bundle needs this class's loader to read back the app's own request class. A
            // missing key yields null, which matches the default.
            bundle.classLoader = ResetPasswordWithCardArgs::class.java.classLoader
            return ResetPasswordWithCardArgs(bundle.get("forgotPasswordRequest") as ForgotPasswordRequest?)
        }
    }
}
