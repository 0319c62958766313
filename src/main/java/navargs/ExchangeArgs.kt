/*
 * Reads the operation type stored under "operationType" in the Bundle, and a missing or null entry
 * throws IllegalArgumentException. Unlike the summary arguments, no class loader is set before
 * reading.
 */
package navargs

import android.os.Bundle
import androidx.navigation.NavArgs
import com.cyvorix.fups.core.enums.ExchangeOperationType

/** The currency exchange page's argument: buy or sell. */
data class ExchangeArgs(val operationType: ExchangeOperationType) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ExchangeArgs = ExchangeArgs(
            bundle.get("operationType") as ExchangeOperationType?
                ?: throw IllegalArgumentException("Required argument \"operationType\" is missing or null")
        )
    }
}
