/*
 * Holds the one required CampaignItemResponse argument of the cashback screen and rebuilds it from
 * a Bundle. fromBundle requires the "campaignItem" key and reads it only if the type is Parcelable
 * or Serializable. It throws IllegalArgumentException for a missing key or a null value, so each
 * successful call yields a non-null item.
 */
package campaign.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyvorix.fups.core.model.dto.campaign.CampaignItemResponse
import java.io.Serializable

public data class CampaignCashbackArgs(
  public val campaignItem: CampaignItemResponse,
) : NavArgs {
  public override fun toString(): String = "CampaignCashbackControllerArgs(campaignItem=$campaignItem)"

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): CampaignCashbackArgs {
      // Set before any read so the bundle can unparcel the app's own CampaignItemResponse class.
      bundle.classLoader = CampaignCashbackArgs::class.java.classLoader
      val __campaignItem : CampaignItemResponse?
      if (bundle.containsKey("campaignItem")) {
        if (Parcelable::class.java.isAssignableFrom(CampaignItemResponse::class.java) ||
            Serializable::class.java.isAssignableFrom(CampaignItemResponse::class.java)) {
          __campaignItem = bundle.get("campaignItem") as CampaignItemResponse?
        } else {
          throw UnsupportedOperationException(CampaignItemResponse::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__campaignItem == null) {
          throw IllegalArgumentException("Argument \"campaignItem\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"campaignItem\" is missing and does not have an android:defaultValue")
      }
      return CampaignCashbackArgs(__campaignItem)
    }
  }
}
