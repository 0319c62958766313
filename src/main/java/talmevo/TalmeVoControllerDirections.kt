/*
 * Builds the navigation action that opens the summary screen with a TalmeVoSummaryModel. The
 * public factory wraps the model in a private NavDirections. Its arguments getter packs the model
 * into a Bundle, and the storage form, Parcelable or Serializable, depends on what the model's
 * class implements.
 */
package talmevo

import android.os.Bundle
import android.os.Parcelable
import com.cyvorix.fups.R
import com.cyvorix.model.cardview.TalmeVoSummaryModel
import androidx.navigation.NavDirections
import java.io.Serializable

class TalmeVoControllerDirections private constructor() {
    /**
     * Callers reach this class only through toTalmeVoSummary. Being a data class, two actions are
     * equal when their models are equal.
     */
    private data class ActionTalmeVoToSummary(
        val talmeVoSummaryModel: TalmeVoSummaryModel
    ) : NavDirections {
        override val actionId: Int = R.id.action_talmeVoController_to_talmeVoSummaryController

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                // A new Bundle is built on each read of arguments, so two reads never share one
                // Bundle.
                val result = Bundle()
                // Parcelable is checked first, so a model implementing both is stored as
                // Parcelable. The key must match the one
                // TalmeVoSummaryControllerArgs.fromBundle reads.
                if (Parcelable::class.java.isAssignableFrom(TalmeVoSummaryModel::class.java)) {
                    result.putParcelable("talmeVoSummaryModel",
                            this.talmeVoSummaryModel as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(TalmeVoSummaryModel::class.java)) {
                    result.putSerializable("talmeVoSummaryModel",
                            this.talmeVoSummaryModel as Serializable)
                } else {
                    // The check looks at the class, not the instance, so if the model type
                    // implements neither interface every call lands here.
                    throw UnsupportedOperationException(TalmeVoSummaryModel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }

        override fun toString(): String =
                "ActionTalmeVoControllerToTalmeVoSummaryController(talmeVoSummaryModel=" +
                        talmeVoSummaryModel + ")"
    }

    companion object {
        @JvmStatic
        fun toTalmeVoSummary(talmeVoSummaryModel: TalmeVoSummaryModel): NavDirections =
                ActionTalmeVoToSummary(talmeVoSummaryModel)
    }
}
