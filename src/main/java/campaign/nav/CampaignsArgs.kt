/*
 * Carries an optional campaignId for the campaigns screen. fromBundle reads the id when the key is
 * present and otherwise falls back to 0L, the same value as the constructor default.
 */
package campaign.nav

import android.os.Bundle
import androidx.navigation.NavArgs

public data class CampaignsArgs(
  public val campaignId: Long = 0L,
) : NavArgs {
  public override fun toString(): String = "CampaignsControllerArgs(campaignId=$campaignId)"

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): CampaignsArgs {
      bundle.classLoader = CampaignsArgs::class.java.classLoader
      val __campaignId : Long
      if (bundle.containsKey("campaignId")) {
        __campaignId = bundle.getLong("campaignId")
      } else {
        __campaignId = 0L
      }
      return CampaignsArgs(__campaignId)
    }
  }
}
