/*
 * Carries the single navigation argument, an ApplyCardRequest, for the card summary destination
 * and rebuilds it from a Bundle. fromBundle reads the "createCardRequest" key and throws instead
 * of returning an incomplete object. equals and hashCode compare only that request.
 */
package app.applycard.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyvorix.fups.core.model.dto.card.apply.ApplyCardRequest
import java.io.Serializable

class ApplyCardSummaryArgs(
  val createCardRequest: ApplyCardRequest
) : NavArgs {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ApplyCardSummaryArgs) return false
    if (createCardRequest != other.createCardRequest) return false
    return true
  }

  override fun hashCode(): Int {
    var result = createCardRequest.hashCode()
    return result
  }

  override fun toString(): String {
    return "ApplyCardSummaryControllerArgs(createCardRequest=$createCardRequest)"
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ApplyCardSummaryArgs {
      // The class loader is set before any read so that a parcelled request can be unmarshalled
      // into its own class.
      bundle.setClassLoader(ApplyCardSummaryArgs::class.java.classLoader)
      if (bundle.containsKey("createCardRequest")) {
        // The type check looks at the class and not at the stored value, so it gives the same
        // result on every call.
        val createCardRequest : ApplyCardRequest?
        if (Parcelable::class.java.isAssignableFrom(ApplyCardRequest::class.java) ||
            Serializable::class.java.isAssignableFrom(ApplyCardRequest::class.java)) {
          createCardRequest = bundle.get("createCardRequest") as ApplyCardRequest?
        } else {
          throw UnsupportedOperationException(ApplyCardRequest::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A present key holding null is rejected just like a missing key, so a returned instance
        // always holds a request.
        if (createCardRequest == null) {
          throw IllegalArgumentException("Argument \"createCardRequest\" is marked as non-null but was passed a null value.")
        }
        return ApplyCardSummaryArgs(createCardRequest)
      } else {
        throw IllegalArgumentException("Required argument \"createCardRequest\" is missing and does not have an android:defaultValue")
      }
    }
  }
}
