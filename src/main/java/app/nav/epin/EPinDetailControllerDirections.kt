/*
 * Builds the one navigation action from the e-pin detail screen to the pay summary screen. The
 * factory wraps the summary model in a private NavDirections holder. Each time its arguments
 * getter is read, it writes the model into a new Bundle under "ePinSummary".
 */
package app.nav.epin

import android.os.Bundle
import androidx.navigation.NavDirections
import com.cyvorix.fups.R
import com.cyvorix.model.EPinPaySummaryModel
import android.os.Parcelable
import java.io.Serializable

class EPinDetailControllerDirections private constructor() {
  companion object {
    fun actionToEPinPaySummaryController(ePinSummary: EPinPaySummaryModel): NavDirections =
        ActionEPinDetailControllerToEPinPaySummaryController(ePinSummary)
  }

  private data class ActionEPinDetailControllerToEPinPaySummaryController(
    val ePinSummary: EPinPaySummaryModel
  ) : NavDirections {
    /**
     * NavController pairs this graph action id with the arguments Bundle below when it navigates.
     */
    override val actionId: Int =
        R.id.action_ePinDetailController_to_EPinPaySummaryController

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Parcelable is tested first, so a type that implements both interfaces is stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(EPinPaySummaryModel::class.java)) {
          result.putParcelable("ePinSummary", this.ePinSummary as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(EPinPaySummaryModel::class.java)) {
          result.putSerializable("ePinSummary", this.ePinSummary as Serializable)
        } else {
          // The model is required, so a type that can't be put in a Bundle throws instead of being
          // skipped.
          throw UnsupportedOperationException(EPinPaySummaryModel::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }
}
