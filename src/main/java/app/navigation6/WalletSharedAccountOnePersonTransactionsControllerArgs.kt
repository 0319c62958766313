/*
 * Rebuilds five required navigation arguments from a Bundle and rejects any missing key or null
 * object or string value. fromBundle checks the keys in declaration order, so the first absent key
 * decides which exception is thrown. Each of the two object arguments is read only after its class
 * passes a Parcelable-or-Serializable check. The class loader is set first so that those stored
 * objects can be unmarshalled.
 */
package app.navigation6

import android.os.Bundle
import android.os.Parcelable
import com.cyvorix.fups.core.model.dto.crm.PersonClientResponse
import com.cyvorix.fups.core.model.dto.share.CreateSharingRequest
import androidx.navigation.NavArgs
import java.io.Serializable

public data class WalletSharedAccountOnePersonTransactionsControllerArgs(
  public val personClientResponse: PersonClientResponse,
  public val walletId: Long,
  public val shareId: Long,
  public val startDate: String,
  public val createSharingRequest: CreateSharingRequest,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): WalletSharedAccountOnePersonTransactionsControllerArgs {
      // This must run before any get call so that this app's classes resolve when stored objects
      // are unparcelled.
      bundle.setClassLoader(WalletSharedAccountOnePersonTransactionsControllerArgs::class.java.classLoader)
      if (!bundle.containsKey("personClientResponse")) {
        throw IllegalArgumentException("Required argument \"personClientResponse\" is missing and does not have an android:defaultValue")
      }
      // This check looks at the declared class, not the stored value, so its outcome is the same
      // for every bundle.
      if (!Parcelable::class.java.isAssignableFrom(PersonClientResponse::class.java) &&
          !Serializable::class.java.isAssignableFrom(PersonClientResponse::class.java)) {
        throw UnsupportedOperationException(PersonClientResponse::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // A key that is present but mapped to null reaches the elvis and throws. A value of another
      // type fails the cast with ClassCastException.
      val personClientResponse = bundle.get("personClientResponse") as PersonClientResponse?
          ?: throw IllegalArgumentException("Argument \"personClientResponse\" is marked as non-null but was passed a null value.")
      if (!bundle.containsKey("walletId")) {
        throw IllegalArgumentException("Required argument \"walletId\" is missing and does not have an android:defaultValue")
      }
      // getLong yields 0 when the stored value is not a long, so containsKey guards only presence,
      // not type.
      val walletId = bundle.getLong("walletId")
      if (!bundle.containsKey("shareId")) {
        throw IllegalArgumentException("Required argument \"shareId\" is missing and does not have an android:defaultValue")
      }
      val shareId = bundle.getLong("shareId")
      if (!bundle.containsKey("startDate")) {
        throw IllegalArgumentException("Required argument \"startDate\" is missing and does not have an android:defaultValue")
      }
      // Unlike the two longs, a null string is rejected explicitly rather than defaulted.
      val startDate = bundle.getString("startDate")
          ?: throw IllegalArgumentException("Argument \"startDate\" is marked as non-null but was passed a null value.")
      if (!bundle.containsKey("createSharingRequest")) {
        throw IllegalArgumentException("Required argument \"createSharingRequest\" is missing and does not have an android:defaultValue")
      }
      if (!Parcelable::class.java.isAssignableFrom(CreateSharingRequest::class.java) &&
          !Serializable::class.java.isAssignableFrom(CreateSharingRequest::class.java)) {
        throw UnsupportedOperationException(CreateSharingRequest::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // As with personClientResponse, a null value throws and a value of the wrong type fails the
      // cast.
      val createSharingRequest = bundle.get("createSharingRequest") as CreateSharingRequest?
          ?: throw IllegalArgumentException("Argument \"createSharingRequest\" is marked as non-null but was passed a null value.")
      // The constructor order must match the declared properties, because walletId and shareId
      // share a type and could be swapped silently.
      return WalletSharedAccountOnePersonTransactionsControllerArgs(personClientResponse, walletId,
          shareId, startDate, createSharingRequest)
    }
  }
}
