/*
 * Carries one required ShareOutgoingResponse argument for a navigation destination and rebuilds it
 * from a Bundle through fromBundle. Equality, hashing and the text form all depend on that
 * response alone.
 */
package app.navigation6

import android.os.Bundle
import android.os.Parcelable
import com.cyvorix.fups.core.model.dto.share.ShareOutgoingResponse
import androidx.navigation.NavArgs
import java.io.Serializable

class WalletShareDetailControllerArgs(val shareOutgoingResponse: ShareOutgoingResponse) :
    NavArgs {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares runtime classes, so an instance of a subclass is never equal to this one, even
        // when it holds the same response.
        if (other == null || this::class != other::class) return false

        other as WalletShareDetailControllerArgs

        if (shareOutgoingResponse != other.shareOutgoingResponse) return false

        return true
    }

    override fun hashCode(): Int {
        return shareOutgoingResponse.hashCode()
    }

    override fun toString(): String {
        return "WalletShareDetailControllerArgs(shareOutgoingResponse=$shareOutgoingResponse)"
    }

    companion object {
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun fromBundle(bundle: Bundle): WalletShareDetailControllerArgs {
            // The loader is set before any read because restoring a custom Parcelable or
            // Serializable from a Bundle needs a loader that can see the app's classes.
            bundle.classLoader = WalletShareDetailControllerArgs::class.java.classLoader
            val __shareOutgoingResponse : ShareOutgoingResponse?
            if (bundle.containsKey("shareOutgoingResponse")) {
                // This checks the declared type, not the stored value. If ShareOutgoingResponse
                // implemented neither interface, the call would throw even when the key exists.
                if (Parcelable::class.java.isAssignableFrom(ShareOutgoingResponse::class.java)
                        || Serializable::class.java.isAssignableFrom(ShareOutgoingResponse::class.java)) {
                    __shareOutgoingResponse = bundle.get("shareOutgoingResponse") as ShareOutgoingResponse?
                } else {
                    throw UnsupportedOperationException(ShareOutgoingResponse::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected like a missing key, so the
                // constructor always receives a non-null response.
                if (__shareOutgoingResponse == null) {
                    throw IllegalArgumentException(
                        "Argument \"shareOutgoingResponse\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException(
                    "Required argument \"shareOutgoingResponse\" is missing and does not have an android:defaultValue")
            }
            return WalletShareDetailControllerArgs(__shareOutgoingResponse)
        }
    }
}
