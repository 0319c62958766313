/*
 * Reads the arguments for the person detail screen out of a navigation Bundle and checks them.
 * fromBundle fills the three fields in order, pageType, then listener, then fupsContact. pageType
 * and listener must both be present and non-null, or it throws. fupsContact may be missing or
 * null. Each value must pass a runtime check that its declared type is Parcelable or Serializable
 * before it is read.
 */
package app.persondetail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyvorix.controller.user.profile.UserDetailPageType
import com.cyvorix.controller.user.profile.persondetail.PersonDetailControllerCallback
import com.cyvorix.fups.core.model.dto.chat.CustomFupsContact
import java.io.Serializable

data class PersonDetailControllerArgs(
    val pageType: UserDetailPageType,
    val listener: PersonDetailControllerCallback,
    val fupsContact: CustomFupsContact?
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PersonDetailControllerArgs {
            // The bundle's class loader is set to this class's loader before any value is read, so
            // that stored Parcelable or Serializable values can be rebuilt into the app's own
            // classes.
            bundle.classLoader = PersonDetailControllerArgs::class.java.classLoader
            val _pageType : UserDetailPageType?
            if (bundle.containsKey("pageType")) {
                // The check is made by reflection at run time. If the type is neither Parcelable
                // nor Serializable, the else branch throws UnsupportedOperationException before
                // the bundle is read.
                if (Parcelable::class.java.isAssignableFrom(UserDetailPageType::class.java) || Serializable::class.java.isAssignableFrom(UserDetailPageType::class.java)) {
                    // The untyped Bundle get returns whatever is stored under the key. A value of
                    // another type fails the cast with ClassCastException, and an explicitly
                    // stored null goes on to the null check below.
                    _pageType = bundle["pageType"] as UserDetailPageType?
                    if (_pageType == null) {
                        throw IllegalArgumentException("Argument \"pageType\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException("${UserDetailPageType::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // A missing required key is rejected here with IllegalArgumentException, since no
                // default value exists to fall back on.
                throw IllegalArgumentException("Required argument \"pageType\" is missing and does not have an android:defaultValue")
            }

            val listener : PersonDetailControllerCallback?
            if (bundle.containsKey("listener")) {
                if (Parcelable::class.java.isAssignableFrom(PersonDetailControllerCallback::class.java) || Serializable::class.java.isAssignableFrom(PersonDetailControllerCallback::class.java)) {
                    // This follows the same rules as pageType: the key must be present, the type
                    // must pass the Parcelable or Serializable check, and the stored value must
                    // not be null.
                    listener = bundle["listener"] as PersonDetailControllerCallback?
                    if (listener == null) {
                        throw IllegalArgumentException("Argument \"listener\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException("${PersonDetailControllerCallback::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"listener\" is missing and does not have an android:defaultValue")
            }

            val fupsContact : CustomFupsContact?
            fupsContact = if (bundle.containsKey("fupsContact")) {
                if (Parcelable::class.java.isAssignableFrom(CustomFupsContact::class.java) || Serializable::class.java.isAssignableFrom(
                        CustomFupsContact::class.java)) {
                    bundle["fupsContact"] as CustomFupsContact?
                } else {
                    throw UnsupportedOperationException("${CustomFupsContact::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                null
            }
            return PersonDetailControllerArgs(_pageType, listener, fupsContact)
        }

    }
}
