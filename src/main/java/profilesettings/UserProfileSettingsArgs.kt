/*
 * Rebuilds the profile settings page's argument from its navigation bundle. The class loader is
 * set so the app's profile class can be read back, and an absent key gives null.
 */
package profilesettings

import android.os.Bundle
import androidx.navigation.NavArgs
import com.cyvorix.fups.core.model.dto.crm.ProfileInfoResponse

/** The profile settings page's argument: the profile shown, written under "profileInfoResponse". */
data class UserProfileSettingsArgs(val profileInfo: ProfileInfoResponse? = null) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): UserProfileSettingsArgs {
            bundle.classLoader = UserProfileSettingsArgs::class.java.classLoader
            return UserProfileSettingsArgs(bundle.get("profileInfoResponse") as ProfileInfoResponse?)
        }
    }
}
