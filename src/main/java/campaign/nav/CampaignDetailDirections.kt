/*
 * Builds the navigation action from the campaign detail screen to the cashback screen, carrying
 * one CampaignItemResponse. The private constructor leaves actionToCashback as the only entry
 * point. The returned NavDirections supplies the action id and a Bundle that stores the item under
 * "campaignItem", which is the key CampaignCashbackArgs.fromBundle reads. The item is written as a
 * Parcelable when the type implements it, otherwise as a Serializable.
 */
package campaign.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.dto.campaign.CampaignItemResponse
import java.io.Serializable

public class CampaignDetailDirections private constructor() {
  private data class ActionCampaignDetailToCashback(
    public val campaignItem: CampaignItemResponse,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_campaignDetailController_to_campaignCashbackController

    public override val arguments: Bundle
      get() {
        // A new Bundle is built on every read of arguments.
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
        "ActionCampaignDetailControllerToCampaignCashbackController(campaignItem=$campaignItem)"
  }

  public companion object {
    public fun actionToCashback(campaignItem: CampaignItemResponse): NavDirections =
        ActionCampaignDetailToCashback(campaignItem)
  }
}
