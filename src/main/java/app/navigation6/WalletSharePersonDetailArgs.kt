/*
 * Rebuilds the eight arguments of the share person detail screen from a navigation Bundle.
 * fromBundle reads each key in the order the constructor declares them and throws at the first
 * missing or unusable one, so the error names only that first problem. Object arguments are
 * fetched with Bundle.get and cast. Numbers and flags use typed getters. The resulting data class
 * is then passed around as NavArgs.
 */
package app.navigation6

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyvorix.fups.core.model.dto.crm.PersonClientResponse
import com.cyvorix.fups.core.model.dto.share.CreateSharingRequest
import java.io.Serializable

data class WalletSharePersonDetailArgs(
    val personClientResponse:
    PersonClientResponse,
    val walletId: Long,
    val shareId: Long,
    val sharePersonId: Long,
    val isOnlyOnePerson: Boolean,
    val startDate: String,
    val createSharingRequest: CreateSharingRequest,
    val isShouldShowResetLimitMenu: Boolean
) :
    NavArgs {
    override fun toString(): String =
        "WalletSharePersonDetailControllerArgs(personClientResponse=$personClientResponse, walletId=$walletId" +
                ", shareId=$shareId, sharePersonId=$sharePersonId, isOnlyOnePerson=$isOnlyOnePerson" +
                ", startDate=$startDate, createSharingRequest=$createSharingRequest" +
                ", isShouldShowResetLimitMenu=$isShouldShowResetLimitMenu)"

    companion object {
        // Every argument is required; a missing key or a null non-null value is rejected
        @JvmStatic
        fun fromBundle(bundle: Bundle): WalletSharePersonDetailArgs {
            // The class loader is set before any get, so that Parcelable or Serializable values in
            // the bundle resolve to this app's classes when they are read.
            bundle.classLoader = WalletSharePersonDetailArgs::class.java.classLoader
            val personClientResponse: PersonClientResponse?
            if (bundle.containsKey("personClientResponse")) {
                // The type check looks only at the class, so for PersonClientResponse it gives the
                // same result on every call. A stored value of some other type passes this check
                // and then fails the cast with ClassCastException.
                if (Parcelable::class.java.isAssignableFrom(PersonClientResponse::class.java) ||
                    Serializable::class.java.isAssignableFrom(PersonClientResponse::class.java)) {
                    personClientResponse = bundle.get("personClientResponse") as PersonClientResponse?
                } else {
                    throw UnsupportedOperationException(PersonClientResponse::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null counts as an error, not as a missing
                // argument.
                if (personClientResponse == null) {
                    throw IllegalArgumentException("Argument \"personClientResponse\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"personClientResponse\" is missing and does not have an android:defaultValue")
            }
            val walletId: Long
            if (bundle.containsKey("walletId")) {
                // Bundle.getLong returns 0 when the stored value is not a Long. A walletId put as
                // the Int 5 therefore comes back as 0L instead of failing.
                walletId = bundle.getLong("walletId")
            } else {
                throw IllegalArgumentException("Required argument \"walletId\" is missing and does not have an android:defaultValue")
            }
            val shareId: Long
            if (bundle.containsKey("shareId")) {
                shareId = bundle.getLong("shareId")
            } else {
                throw IllegalArgumentException("Required argument \"shareId\" is missing and does not have an android:defaultValue")
            }
            val sharePersonId: Long
            if (bundle.containsKey("sharePersonId")) {
                sharePersonId = bundle.getLong("sharePersonId")
            } else {
                throw IllegalArgumentException("Required argument \"sharePersonId\" is missing and does not have an android:defaultValue")
            }
            val isOnlyOnePerson: Boolean
            if (bundle.containsKey("isOnlyOnePerson")) {
                // getBoolean likewise yields false for a value of another type. Only a missing key
                // is caught here.
                isOnlyOnePerson = bundle.getBoolean("isOnlyOnePerson")
            } else {
                throw IllegalArgumentException("Required argument \"isOnlyOnePerson\" is missing and does not have an android:defaultValue")
            }
            val startDate: String?
            if (bundle.containsKey("startDate")) {
                // getString returns null for a value that is not a String, and the null check
                // below then turns that into an exception.
                startDate = bundle.getString("startDate")
                if (startDate == null) {
                    throw IllegalArgumentException("Argument \"startDate\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"startDate\" is missing and does not have an android:defaultValue")
            }
            val createSharingRequest: CreateSharingRequest?
            if (bundle.containsKey("createSharingRequest")) {
                if (Parcelable::class.java.isAssignableFrom(CreateSharingRequest::class.java) ||
                    Serializable::class.java.isAssignableFrom(CreateSharingRequest::class.java)) {
                    // If the stored value has the wrong type, this cast throws ClassCastException
                    // rather than the IllegalArgumentException used below.
                    createSharingRequest = bundle.get("createSharingRequest") as CreateSharingRequest?
                } else {
                    throw UnsupportedOperationException(CreateSharingRequest::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (createSharingRequest == null) {
                    throw IllegalArgumentException("Argument \"createSharingRequest\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"createSharingRequest\" is missing and does not have an android:defaultValue")
            }
            val isShouldShowResetLimitMenu: Boolean
            if (bundle.containsKey("isShouldShowResetLimitMenu")) {
                isShouldShowResetLimitMenu = bundle.getBoolean("isShouldShowResetLimitMenu")
            } else {
    
                throw   IllegalArgumentException("Required argument \"isShouldShowResetLimitMenu\" is missing and does not have an android:defaultValue")
            }
    
    
            // By this point every nullable local has passed its null check, so smart casts let
            // them fill the non-null constructor parameters.
            return WalletSharePersonDetailArgs(personClientResponse, walletId, shareId, sharePersonId, isOnlyOnePerson,
                startDate, createSharingRequest, isShouldShowResetLimitMenu)
        }
    }
}
