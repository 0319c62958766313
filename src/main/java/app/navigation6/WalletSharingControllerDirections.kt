package app.navigation6

import android.os.Bundle
import android.os.Parcelable
import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.dto.share.ShareOutgoingResponse
import i1.m_2
import java.io.Serializable

/**
 * Private constructor; actions are created only through the companion factory.
 */
public class WalletSharingControllerDirections private constructor() {
  private data class ActionWalletSharingControllerToWalletShareDetailController(
    public val shareOutgoingResponse: ShareOutgoingResponse,
  ) : m_2 {
    /**
     * Fixed per instance; d() always returns this id.
     */
    private val actionId: Int =
        R.id.action_walletSharingController_to_walletShareDetailController

    // Arguments bundle of the action
    override fun c(): Bundle {
      val result = Bundle()
      // Parcelable is tested first, so a type implementing both interfaces is written with
      // putParcelable.
      if (Parcelable::class.java.isAssignableFrom(ShareOutgoingResponse::class.java)) {
        result.putParcelable("shareOutgoingResponse", this.shareOutgoingResponse as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(ShareOutgoingResponse::class.java)) {
        result.putSerializable("shareOutgoingResponse",
            this.shareOutgoingResponse as Serializable)
      } else {
        throw UnsupportedOperationException(ShareOutgoingResponse::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

    // Action id of the action
    override fun d(): Int = actionId
  }

  public companion object ActionDirectionsFactory {
    /**
     * Returns m_2, keeping the concrete action class private to WalletSharingControllerDirections.
     */
    public fun toDetailAction(shareOutgoingResponse: ShareOutgoingResponse): m_2 =
        ActionWalletSharingControllerToWalletShareDetailController(shareOutgoingResponse)
  }
}
