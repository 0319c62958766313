/*
 * Produces the navigation action that moves from the currency exchange controller to its summary,
 * carrying one exchange model.
 */
package directions

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.dto.exchange.ExchangeSummaryModel

class ExchangeSummaryDirections private constructor() {
    private data class ToSummary(val exchange: ExchangeSummaryModel) : NavDirections {
        override val actionId: Int = R.id.action_currencyExchangeController_to_currencyExchangeSummaryController
        /**
         * A getter, so each read builds a new bundle with the model under the key "exchange".
         */
        override val arguments get() = bundleOf("exchange" to exchange)
    }

    companion object {
        fun toSummary(exchange: ExchangeSummaryModel): NavDirections = ToSummary(exchange)
    }
}
