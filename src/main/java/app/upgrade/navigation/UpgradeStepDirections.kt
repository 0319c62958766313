/*
 * Builds NavDirections for the action whose id is set below, carrying an UpgradeStepExtraInfoType
 * and an optional URL in a Bundle under "extraInfoType" and "extraInfoUrl". The action class is
 * private, so create is the only way to obtain one, and it defaults the URL to null.
 */
package app.upgrade.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cyvorix.controller.upgrade.UpgradeStepExtraInfoType
import com.cyvorix.fups.R
import java.io.Serializable

class UpgradeStepDirections {
  private data class ExtraInfoAction(
    private val extraInfoType: UpgradeStepExtraInfoType,
    private val extraInfoUrl: String?
  ) : NavDirections {
    override val actionId: Int = R.id.action_upgradeStepPersonalInformationController_to_upgradeStepExtraInfoController

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Parcelable wins when both interfaces apply. An enum is written through putSerializable.
        if (Parcelable::class.java.isAssignableFrom(UpgradeStepExtraInfoType::class.java)) {
          result.putParcelable("extraInfoType", this.extraInfoType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(UpgradeStepExtraInfoType::class.java)) {
          result.putSerializable("extraInfoType", this.extraInfoType as Serializable)
        } else {
          throw UnsupportedOperationException(UpgradeStepExtraInfoType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A null URL still adds the key, mapped to null, so a reader checking containsKey sees it
        // as present.
        result.putString("extraInfoUrl", this.extraInfoUrl)
        return result
      }

    override fun toString(): String =
      "ActionUpgradeStepPersonalInformationControllerToUpgradeStepExtraInfoController(extraInfoType=" +
          extraInfoType + ", extraInfoUrl=" + extraInfoUrl + ")"
  }

  companion object {
    fun create(extraInfoType: UpgradeStepExtraInfoType, extraInfoUrl: String? = null):
        NavDirections = ExtraInfoAction(extraInfoType, extraInfoUrl)
  }
}
