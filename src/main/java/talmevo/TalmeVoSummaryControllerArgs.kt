/*
 * Rebuilds the summary screen's arguments from a Bundle and requires the model under
 * "talmeVoSummaryModel". The checks run in order: the key is present, the model type is storable,
 * the value is non-null, then the cast. Any failure throws rather than returning a partial object.
 */
package talmevo

import android.os.Bundle
import android.os.Parcelable
import com.cyvorix.model.cardview.TalmeVoSummaryModel
import androidx.navigation.NavArgs
import java.io.Serializable

data class TalmeVoSummaryControllerArgs(
    val talmeVoSummaryModel: TalmeVoSummaryModel
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TalmeVoSummaryControllerArgs {
            bundle.classLoader = TalmeVoSummaryControllerArgs::class.java.classLoader
            val __result = if (bundle.containsKey("talmeVoSummaryModel")) {
                // The type check comes before the read, so a model type that cannot be stored
                // fails with UnsupportedOperationException even when the key exists.
                if (!Parcelable::class.java.isAssignableFrom(TalmeVoSummaryModel::class.java) &&
                    !Serializable::class.java.isAssignableFrom(TalmeVoSummaryModel::class.java)
                ) {
                    throw UnsupportedOperationException(TalmeVoSummaryModel::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                // bundle.get returns the value in whichever form it was stored, so one untyped
                // read covers both the Parcelable and the Serializable branch of the writer.
                val __inputObject = bundle.get("talmeVoSummaryModel")
                if (__inputObject == null) {
                    throw IllegalArgumentException(
                        "Argument \"talmeVoSummaryModel\" is marked as non-null but was passed a null value.")
                }
                TalmeVoSummaryControllerArgs(
                    __inputObject as TalmeVoSummaryModel)
            } else {
                throw IllegalArgumentException("Required argument \"talmeVoSummaryModel\" is missing and does not have an android:defaultValue")
            }
            return __result
        }
    }
}
