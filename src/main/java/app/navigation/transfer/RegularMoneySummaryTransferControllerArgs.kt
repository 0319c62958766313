/*
 * Rebuilds the summary screen's three optional arguments from the Bundle that actionToSummary
 * produces, using the same three keys. For each key it picks one of three results: null when the
 * key is absent, the stored value cast to the expected type when present, or an exception when the
 * type is neither Parcelable nor Serializable.
 */
package app.navigation.transfer

import android.os.Bundle
import android.os.Parcelable
import com.cyvorix.fups.core.model.dto.wallet.regularmoneytransfer.WalletTransferCreateOrderRequest
import com.cyvorix.fups.core.model.dto.wallet.regularmoneytransfer.WalletTransferEditOrderRequest
import com.cyvorix.fups.core.model.dto.wallet.regularmoneytransfer.WalletTransferFindAllActiveOrdersResponse
import androidx.navigation.NavArgs
import java.io.Serializable

/**
 * Every field is nullable with a null default, so a Bundle with none of the keys still gives a
 * valid instance.
 */
public data class RegularMoneySummaryTransferControllerArgs(
  public val activeOrdersResponse: WalletTransferFindAllActiveOrdersResponse? = null,
  public val createOrderRequest: WalletTransferCreateOrderRequest? = null,
  public val editOrderRequest: WalletTransferEditOrderRequest? = null
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): RegularMoneySummaryTransferControllerArgs {
      // Sets the Bundle's class loader to this class's loader before any value is read. This lets
      // the stored app types be found when their values are unparcelled.
      bundle.classLoader = RegularMoneySummaryTransferControllerArgs::class.java.classLoader
      // A key that is present but mapped to null, as actionToSummary writes for omitted values,
      // also ends up null here through the nullable cast.
      val __activeOrdersResponse : WalletTransferFindAllActiveOrdersResponse?
      if (bundle.containsKey("activeOrdersResponse")) {
        if (Parcelable::class.java.isAssignableFrom(WalletTransferFindAllActiveOrdersResponse::class.java) ||
            Serializable::class.java.isAssignableFrom(WalletTransferFindAllActiveOrdersResponse::class.java)) {
          // The cast is to a nullable type, so a stored null passes. A stored value of some other
          // class throws ClassCastException.
          __activeOrdersResponse = bundle.get("activeOrdersResponse") as WalletTransferFindAllActiveOrdersResponse?
        } else {
          throw UnsupportedOperationException(WalletTransferFindAllActiveOrdersResponse::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __activeOrdersResponse = null
      }
      val __createOrderRequest : WalletTransferCreateOrderRequest?
      if (bundle.containsKey("createOrderRequest")) {
        if (Parcelable::class.java.isAssignableFrom(WalletTransferCreateOrderRequest::class.java) ||
            Serializable::class.java.isAssignableFrom(WalletTransferCreateOrderRequest::class.java)) {
          __createOrderRequest = bundle.get("createOrderRequest") as WalletTransferCreateOrderRequest?
        } else {
          throw UnsupportedOperationException(WalletTransferCreateOrderRequest::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __createOrderRequest = null
      }
      val __editOrderRequest : WalletTransferEditOrderRequest?
      if (bundle.containsKey("editOrderRequest")) {
        if (Parcelable::class.java.isAssignableFrom(WalletTransferEditOrderRequest::class.java) ||
            Serializable::class.java.isAssignableFrom(WalletTransferEditOrderRequest::class.java)) {
          __editOrderRequest = bundle.get("editOrderRequest") as WalletTransferEditOrderRequest?
        } else {
          throw UnsupportedOperationException(WalletTransferEditOrderRequest::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __editOrderRequest = null
      }
      // Arguments are passed by position, in the same order the constructor declares its fields.
      return RegularMoneySummaryTransferControllerArgs(__activeOrdersResponse,
          __createOrderRequest, __editOrderRequest)
    }
  }
}
