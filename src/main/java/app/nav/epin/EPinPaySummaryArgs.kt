/*
 * Rebuilds the summary argument from a navigation Bundle. It throws IllegalArgumentException when
 * the entry is missing or null.
 */
package app.nav.epin

import android.os.Bundle
import androidx.navigation.NavArgs
import com.cyvorix.model.EPinPaySummaryModel

/** The e-pin payment summary's argument, written under "ePinSummary". */
data class EPinPaySummaryArgs(val summary: EPinPaySummaryModel) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EPinPaySummaryArgs {
            // The class loader is set before the read, so the bundle can restore the app's own
            // model class.
            bundle.classLoader = EPinPaySummaryArgs::class.java.classLoader
            return EPinPaySummaryArgs(bundle.get("ePinSummary") as EPinPaySummaryModel?
                ?: throw IllegalArgumentException("Required argument \"ePinSummary\" is missing or null"))
        }
    }
}
