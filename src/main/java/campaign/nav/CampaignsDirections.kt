/*
 * Provides the two actions that leave the campaigns screen, one to the cashback screen and one to
 * the campaign detail screen, each carrying a CampaignItemResponse. Callers go through the
 * companion factories because the constructor is private. Each factory returns a private data
 * class whose arguments getter writes the item under "campaignItem", the key that both
 * CampaignCashbackArgs and CampaignDetailArgs read back. Parcelable is checked before
 * Serializable, so a type implementing both is stored as a Parcelable.
 */
package campaign.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.dto.campaign.CampaignItemResponse
import java.io.Serializable

public class CampaignsDirections private constructor() {
  private data class ActionToCashback(
    public val campaignItem: CampaignItemResponse,
  ) : NavDirections {
    /**
     * Apart from this action id it matches CampaignDetailDirections' cashback action, so the
     * cashback screen gets the same argument from either origin.
     */
    public override val actionId: Int = R.id.action_campaignsController_to_campaignCashbackController

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(CampaignItemResponse::class.java)) {
          result.putParcelable("campaignItem", this.campaignItem as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CampaignItemResponse::class.java)) {
          result.putSerializable("campaignItem", this.campaignItem as Serializable)
        } else {
          throw UnsupportedOperationException(CampaignItemResponse::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    public override fun toString(): String =
        "ActionCampaignsControllerToCampaignCashbackController(campaignItem=$campaignItem)"
  }

  private data class ActionToCampaignDetail(
    public val campaignItem: CampaignItemResponse,
  ) : NavDirections {
    /**
     * The detail screen's CampaignDetailArgs.fromBundle throws if the key this getter writes is
     * missing or holds null.
     */
    public override val actionId: Int = R.id.action_campaignsController_to_campaignDetailController

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(CampaignItemResponse::class.java)) {
          result.putParcelable("campaignItem", this.campaignItem as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CampaignItemResponse::class.java)) {
          result.putSerializable("campaignItem", this.campaignItem as Serializable)
        } else {
          throw UnsupportedOperationException(CampaignItemResponse::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    public override fun toString(): String =
        "ActionCampaignsControllerToCampaignDetailController(campaignItem=$campaignItem)"
  }

  public companion object {
    public fun actionToCashback(campaignItem: CampaignItemResponse): NavDirections =
        ActionToCashback(campaignItem)

    public fun actionToCampaignDetail(campaignItem: CampaignItemResponse): NavDirections =
        ActionToCampaignDetail(campaignItem)
  }
}
