/*
 * Reads the split payment detail screen's argument back out of a navigation Bundle and holds it as
 * a typed value. The key splitPaymentSummaryResponse matches what
 * SplitPaymentOperationsControllerDirections writes for its detail action. The value comes from
 * fromBundle, and equality, hashing and the text form all rest on that one field.
 */
package app.payment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyvorix.fups.core.model.dto.splitpayment.SplitPaymentSummaryResponse
import java.io.Serializable

class SplitPaymentDetailControllerArgs(
  val splitPaymentSummaryResponse: SplitPaymentSummaryResponse,
) : NavArgs {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as SplitPaymentDetailControllerArgs

    if (splitPaymentSummaryResponse != other.splitPaymentSummaryResponse) return false

    return true
  }

  override fun hashCode(): Int = splitPaymentSummaryResponse.hashCode()

  override fun toString(): String = buildString {
    append("SplitPaymentDetailControllerArgs(")
    append("splitPaymentSummaryResponse=$splitPaymentSummaryResponse")
    append(")")
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SplitPaymentDetailControllerArgs {
      // Setting the class loader first lets the Bundle resolve the app's own classes when it
      // unpacks the stored value.
      bundle.classLoader = SplitPaymentDetailControllerArgs::class.java.classLoader
      val __splitPaymentSummaryResponse : SplitPaymentSummaryResponse?
      if (bundle.containsKey("splitPaymentSummaryResponse")) {
        // This type test runs only when the key exists, so a missing key reports the
        // missing-argument error instead of this one.
        if (Parcelable::class.java.isAssignableFrom(SplitPaymentSummaryResponse::class.java) ||
            Serializable::class.java.isAssignableFrom(SplitPaymentSummaryResponse::class.java)) {
          __splitPaymentSummaryResponse =
              bundle.get("splitPaymentSummaryResponse") as SplitPaymentSummaryResponse?
        } else {
          throw UnsupportedOperationException(SplitPaymentSummaryResponse::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but mapped to null is rejected here, because the field is
        // non-null.
        if (__splitPaymentSummaryResponse == null) {
          throw IllegalArgumentException("Argument \"splitPaymentSummaryResponse\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"splitPaymentSummaryResponse\" is missing and does not have an android:defaultValue")
      }
      return SplitPaymentDetailControllerArgs(__splitPaymentSummaryResponse)
    }
  }
}
