package profilesettings

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.cyvorix.fups.R

/**
 * Navigation actions from the profile settings page. Each argument key must match the name the
 * destination reads.
 */
object UserProfileSettingsActions {
    fun actionToLanguageSettings(): NavDirections = ActionOnlyNavDirections(R.id.languageController)

    fun actionToProfileInformation(): NavDirections =
        ActionOnlyNavDirections(R.id.userProfileInformationController)

    fun actionToProfilePhotoPrivacy(isProfileImagePublic: Boolean): NavDirections = object : NavDirections {
        override val actionId: Int = R.id.profilePhotoPrivacyController
        override val arguments: Bundle
            get() = Bundle().apply { putBoolean("isProfileImagePublic", isProfileImagePublic) }
    }
}
