/*
 * Reads the one required navigation argument, resultDto, out of a Bundle and wraps it. fromBundle
 * throws instead of returning a partial object when the key is missing, null or of an unusable
 * type.
 */
package nav.result

import android.os.Bundle
import android.os.Parcelable
import com.cyvorix.fups.core.model.simple.ResultDialogResponse
import androidx.navigation.NavArgs
import java.io.Serializable

data class ResultControllerArgs(
    val resultDto: ResultDialogResponse
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ResultControllerArgs {
            // Set before reading so that a Parcelable or Serializable value can be rebuilt with
            // classes visible to this app's class loader.
            bundle.classLoader = ResultControllerArgs::class.java.classLoader
            val __resultDto : ResultDialogResponse?
            if (bundle.containsKey("resultDto")) {
                if (Parcelable::class.java.isAssignableFrom(ResultDialogResponse::class.java) || Serializable::class.java.isAssignableFrom(ResultDialogResponse::class.java)) {
                    // A value stored under the key but of another type fails this cast with
                    // ClassCastException.
                    __resultDto = bundle.get("resultDto") as ResultDialogResponse?
                } else {
                    throw UnsupportedOperationException(ResultDialogResponse::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__resultDto == null) {
                    throw IllegalArgumentException("Argument \"resultDto\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"resultDto\" is missing and does not have an android:defaultValue")
            }
            return ResultControllerArgs(__resultDto)
        }
    }
}
