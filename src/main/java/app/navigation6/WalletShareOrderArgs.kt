/*
 * Rebuilds the order screen's argument, an optional array of outgoing share responses, from a
 * Parcelable array in a Bundle. The key must be present, but its value may be null, and in that
 * case the property is null.
 */
package app.navigation6

import android.os.Bundle
import com.cyvorix.fups.core.model.dto.share.ShareOutgoingResponse
import androidx.navigation.NavArgs

data class WalletShareOrderArgs(
    val shareOutgoingResponse: Array<ShareOutgoingResponse>?
) : NavArgs {
    override fun toString(): String =
            "WalletShareOrderControllerArgs(shareOutgoingResponse=${shareOutgoingResponse.contentToString()})"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WalletShareOrderArgs {
            bundle.classLoader = WalletShareOrderArgs::class.java.classLoader
            val __shareOutgoingResponses : Array<ShareOutgoingResponse>?
            if (bundle.containsKey("shareOutgoingResponse")) {
                val __shareOutgoingResponse = bundle.getParcelableArray("shareOutgoingResponse")
                if (__shareOutgoingResponse != null) {
                    // Each element is cast to ShareOutgoingResponse, so three stored items give a
                    // three-element typed array, and an element of any other class throws
                    // ClassCastException.
                    __shareOutgoingResponses = __shareOutgoingResponse.map { it as ShareOutgoingResponse }.toTypedArray()
                } else {
                    __shareOutgoingResponses = null
                }
            } else {
                throw IllegalArgumentException("Required argument \"shareOutgoingResponse\" is missing and does not have an android:defaultValue")
            }
            return app.navigation6.WalletShareOrderArgs(__shareOutgoingResponses)
        }
    }
}
