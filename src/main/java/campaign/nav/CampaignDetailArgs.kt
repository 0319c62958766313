/*
 * Holds the one required CampaignItemResponse argument of the campaign detail screen. fromBundle
 * sets the class loader, then reads "campaignItem" only when the type is Parcelable or
 * Serializable. An absent key or a stored null raises IllegalArgumentException, so a returned
 * CampaignDetailArgs never holds null.
 */
package campaign.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyvorix.fups.core.model.dto.campaign.CampaignItemResponse
import java.io.Serializable

public data class CampaignDetailArgs(
  public val campaignItem: CampaignItemResponse,
) : NavArgs {
  public override fun toString(): String = "CampaignDetailControllerArgs(campaignItem=$campaignItem)"

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): CampaignDetailArgs {
      bundle.classLoader = CampaignDetailArgs::class.java.classLoader
      val __campaignItem : CampaignItemResponse?
      if (bundle.containsKey("campaignItem")) {
        if (Parcelable::class.java.isAssignableFrom(CampaignItemResponse::class.java) ||
            Serializable::class.java.isAssignableFrom(CampaignItemResponse::class.java)) {
          // The nullable cast lets a stored null pass here, so the check below rejects it with a
          // clear message rather than a cast failure.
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
      return CampaignDetailArgs(__campaignItem)
    }
  }
}
