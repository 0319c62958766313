/*
 * Holds the one required argument of the pending operations screen and rebuilds it from the Bundle
 * that navigation passes in. fromBundle checks three things in order: that the key is present,
 * that the type can travel in a Bundle, and that the value is not null. It throws on the first
 * failure and builds the instance only after all three pass.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyvorix.fups.core.enums.PendingActionType
import java.io.Serializable

data class PendingOperationsArgs(
    public val pendingActionType: PendingActionType,
) : NavArgs {
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other.javaClass != this.javaClass) return false
        val data = other as PendingOperationsArgs
        if (this.pendingActionType != data.pendingActionType) return false
        return true
    }

    public override fun hashCode(): Int {
        return this.pendingActionType.hashCode()
    }

    public override fun toString(): String {
        return "PendingOperationsControllerArgs(pendingActionType=${this.pendingActionType})"
    }

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): PendingOperationsArgs {
            // The class loader is set before reading so that app classes stored in the Bundle can
            // be restored.
            bundle.classLoader = PendingOperationsArgs::class.java.classLoader
            val __pendingActionType : PendingActionType?
            if (bundle.containsKey("pendingActionType")) {
                // Java enums always implement Serializable, so an enum type passes this check, and
                // the exception below is only reached for other types.
                if (Parcelable::class.java.isAssignableFrom(PendingActionType::class.java) ||
                        Serializable::class.java.isAssignableFrom(PendingActionType::class.java)) {
                    __pendingActionType = bundle.get("pendingActionType") as PendingActionType?
                } else {
                    throw UnsupportedOperationException(PendingActionType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null fails here, because the property is
                // non-null.
                if (__pendingActionType == null) {
                    throw IllegalArgumentException("Argument \"pendingActionType\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"pendingActionType\" is missing and does not have an android:defaultValue")
            }
            return PendingOperationsArgs(__pendingActionType)
        }
    }
}
