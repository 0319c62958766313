/*
 * Supplies the navigation action from the wallet sharing screen to the share detail screen,
 * carrying one ShareOutgoingResponse. Callers obtain the action only through toDetailAction, which
 * returns it typed as NavDirections. The arguments bundle is rebuilt on every access and stores
 * the response as Parcelable when its class allows, otherwise as Serializable.
 */
package app.navigation6

import android.os.Bundle
import android.os.Parcelable
import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.dto.share.ShareOutgoingResponse
import androidx.navigation.NavDirections
import java.io.Serializable

public class WalletSharingControllerDirections private constructor() {
  private data class ActionWalletSharingControllerToWalletShareDetailController(
    public val shareOutgoingResponse: ShareOutgoingResponse,
  ) : NavDirections {
    /**
     * Fixed per instance; actionId always returns this id.
     */
    override val actionId: Int =
        R.id.action_walletSharingController_to_walletShareDetailController

    // Arguments bundle of the action
    override val arguments: Bundle get() {
      // A fresh Bundle is built per access, so changing one result leaves later reads unaffected.
      val result = Bundle()
      // Parcelable is tried first, so a type implementing both interfaces is stored with
      // putParcelable.
      if (Parcelable::class.java.isAssignableFrom(ShareOutgoingResponse::class.java)) {
        result.putParcelable("shareOutgoingResponse", this.shareOutgoingResponse as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(ShareOutgoingResponse::class.java)) {
        result.putSerializable("shareOutgoingResponse",
            this.shareOutgoingResponse as Serializable)
      } else {
        // This is thrown when arguments is read, not at construction, if the type supports neither
        // interface.
        throw UnsupportedOperationException(ShareOutgoingResponse::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  public companion object ActionDirectionsFactory {
    /**
     * Returns NavDirections, keeping the concrete action class private to WalletSharingControllerDirections.
     */
    public fun toDetailAction(shareOutgoingResponse: ShareOutgoingResponse): NavDirections =
        ActionWalletSharingControllerToWalletShareDetailController(shareOutgoingResponse)
  }
}
