/*
 * Turns a Bundle back into the account detail screen's arguments, reading the same keys that
 * InstitutionAccountsControllerDirections writes. response must be present and non-null or an
 * IllegalArgumentException is thrown. topUpPrerequisite is optional and becomes null when its key
 * is absent.
 */
package institution

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyvorix.fups.core.model.dto.iban.InstitutionAccountResponse
import com.cyvorix.fups.core.model.dto.wallet.TopUpLimitResponse
import java.io.Serializable

data class InstitutionAccountDetailControllerArgs(
    val response: InstitutionAccountResponse,
    val topUpPrerequisite: TopUpLimitResponse?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): InstitutionAccountDetailControllerArgs {
            // Set first so the Bundle can load the app's classes when it unparcels the values.
            bundle.classLoader =
                    InstitutionAccountDetailControllerArgs::class.java.classLoader
            val __response : InstitutionAccountResponse?
            if (bundle.containsKey("response")) {
                if (Parcelable::class.java.isAssignableFrom(InstitutionAccountResponse::class.java)
                        || Serializable::class.java.isAssignableFrom(InstitutionAccountResponse::class.java)) {
                    // A cast to the nullable type lets a stored null through for the check below
                    // to reject, while a value of another class fails with ClassCastException.
                    __response = bundle.get("response") as InstitutionAccountResponse?
                } else {
                    throw UnsupportedOperationException(InstitutionAccountResponse::class.java.name
                            + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__response == null) {
                    throw IllegalArgumentException("Argument \"response\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"response\" is missing and does not have an android:defaultValue")
            }
            val __topUpPrerequisite : TopUpLimitResponse?
            if (bundle.containsKey("topUpPrerequisite")) {
                if (Parcelable::class.java.isAssignableFrom(TopUpLimitResponse::class.java) ||
                        Serializable::class.java.isAssignableFrom(TopUpLimitResponse::class.java)) {
                    // A stored null passes through here, so a key holding null and a missing key
                    // both give null.
                    __topUpPrerequisite = bundle.get("topUpPrerequisite") as TopUpLimitResponse?
                } else {
                    throw UnsupportedOperationException(TopUpLimitResponse::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __topUpPrerequisite = null
            }
            return InstitutionAccountDetailControllerArgs(__response, __topUpPrerequisite)
        }
    }
}
