/*
 * Packs a ShareOutgoingResponse into navigation directions for the move from the share order
 * screen to the share detail screen. Callers can get a NavDirections only through createAction.
 * The navigation component then reads actionId to pick the route and arguments to fill the
 * destination's bundle.
 */
package app.navigation6

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.dto.share.ShareOutgoingResponse
import java.io.Serializable

class WalletShareOrderDirections {
    private data class ActionToWalletShareDetail(val shareOutgoingResponse: ShareOutgoingResponse) :
        NavDirections {
        override val actionId: Int = R.id.action_walletShareOrderController_to_walletShareDetailController

        override val arguments: Bundle
            get() {
                // A new Bundle is built on every read of arguments. The Parcelable test runs
                // first, so a class that implements both interfaces is stored with putParcelable.
                val result = Bundle()
                // The response is stored as whichever of Parcelable or Serializable its class implements
                if (Parcelable::class.java.isAssignableFrom(ShareOutgoingResponse::class.java)) {
                    result.putParcelable("shareOutgoingResponse", this.shareOutgoingResponse as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ShareOutgoingResponse::class.java)) {
                    result.putSerializable("shareOutgoingResponse", this.shareOutgoingResponse as Serializable)
                } else {
                    // The test checks the class, not the instance, so for ShareOutgoingResponse
                    // this branch either throws on every call or never throws.
                    throw UnsupportedOperationException(ShareOutgoingResponse::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }

        override fun toString(): String =
            "ActionWalletShareOrderControllerToWalletShareDetailController(shareOutgoingResponse=$shareOutgoingResponse)"
    }

    companion object {
        fun createAction(shareOutgoingResponse: ShareOutgoingResponse): NavDirections =
            WalletShareOrderDirections.ActionToWalletShareDetail(shareOutgoingResponse)
    }
}
