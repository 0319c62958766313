/*
 * Holds the single required flag for the profile photo privacy destination and reads it back from
 * a Bundle, failing when the flag is absent.
 */
package app.profile.nav

import android.os.Bundle
import androidx.navigation.NavArgs

data class ProfilePhotoPrivacyControllerArgs(
    private val isProfileImagePublic: Boolean
) : NavArgs {
        /**
         * Exposes the private constructor value under a name without the is prefix.
         */
        public val profileImagePublic: Boolean
        get() {
            return this.isProfileImagePublic
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProfilePhotoPrivacyControllerArgs) return false

        if (isProfileImagePublic != other.isProfileImagePublic) return false

        return true
    }

    /**
     * The hash is 1 for public and 0 otherwise, consistent with equals comparing only this flag.
     */
    override fun hashCode(): Int {
        var result = if (isProfileImagePublic) 1 else 0
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProfilePhotoPrivacyControllerArgs {
            bundle.classLoader = ProfilePhotoPrivacyControllerArgs::class.java.classLoader
            val tmpIsProfileImagePublic : Boolean
            // No default exists, so a missing key throws IllegalArgumentException instead of
            // assuming false.
            if (bundle.containsKey("isProfileImagePublic")) {
                tmpIsProfileImagePublic = bundle.getBoolean("isProfileImagePublic")
            } else {
                throw IllegalArgumentException("Required argument \"isProfileImagePublic\" is missing and does not have an android:defaultValue")
            }
            return ProfilePhotoPrivacyControllerArgs(tmpIsProfileImagePublic)
        }
    }
}
