/*
 * Rebuilds the exchange summary page's argument from the navigation Bundle, which stores it under
 * the key "exchange".
 */
package navargs

import android.os.Bundle
import androidx.navigation.NavArgs
import com.cyvorix.fups.core.model.dto.exchange.ExchangeSummaryModel

/** The exchange summary page's argument: the offer to confirm. */
data class CurrencyExchangeSummaryArgs(val exchange: ExchangeSummaryModel) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CurrencyExchangeSummaryArgs {
            // Points the bundle at this class's loader before reading, so the stored model's class
            // can be resolved when the value is unpacked.
            bundle.classLoader = CurrencyExchangeSummaryArgs::class.java.classLoader
            // A missing or null entry throws IllegalArgumentException instead of yielding a null
            // argument.
            return CurrencyExchangeSummaryArgs(bundle.get("exchange") as ExchangeSummaryModel?
                ?: throw IllegalArgumentException("Required argument \"exchange\" is missing or null"))
        }
    }
}
