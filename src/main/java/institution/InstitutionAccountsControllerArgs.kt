/*
 * Reads the single optional topUpPrerequisite entry from a Bundle into the accounts list screen's
 * arguments. A missing key and a stored null both give null, which matches the constructor
 * default.
 */
package institution

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyvorix.fups.core.model.dto.wallet.TopUpLimitResponse
import java.io.Serializable

data class InstitutionAccountsControllerArgs(
    val topUpPrerequisite: TopUpLimitResponse? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): InstitutionAccountsControllerArgs {
            bundle.classLoader =
                    InstitutionAccountsControllerArgs::class.java.classLoader
            val __topUpPrerequisite : TopUpLimitResponse?
            if (bundle.containsKey("topUpPrerequisite")) {
                // Checked against the declared type, so this throws only if TopUpLimitResponse is
                // neither Parcelable nor Serializable, whatever the Bundle holds.
                if (Parcelable::class.java.isAssignableFrom(TopUpLimitResponse::class.java) ||
                        Serializable::class.java.isAssignableFrom(TopUpLimitResponse::class.java)) {
                    // A stored value of another class fails this cast with ClassCastException.
                    __topUpPrerequisite = bundle.get("topUpPrerequisite") as TopUpLimitResponse?
                } else {
                    throw UnsupportedOperationException(TopUpLimitResponse::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __topUpPrerequisite = null
            }
            return InstitutionAccountsControllerArgs(__topUpPrerequisite)
        }
    }
}
