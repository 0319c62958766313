/*
 * Rebuilds the QR summary screen's amount, currency number and optional note from a navigation
 * Bundle. Amount and currency must be present or IllegalArgumentException is thrown, and a missing
 * note becomes null.
 */
package zenvenex

import android.os.Bundle
import androidx.navigation.NavArgs

data class AskForMoneyWithQrSummaryControllerArgs(
    val moneyAmount: Float,
    val currencyNumeric: Int,
    val note: String?
) : NavArgs {
    companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): AskForMoneyWithQrSummaryControllerArgs {
            bundle.classLoader = AskForMoneyWithQrSummaryControllerArgs::class.java.classLoader
            val __moneyAmount : Float
            if (bundle.containsKey("moneyAmount")) {
                // Without the containsKey guard, getFloat would return 0f for an absent key,
                // indistinguishable from a real zero amount.
                __moneyAmount = bundle.getFloat("moneyAmount")
            } else {
                throw IllegalArgumentException("Required argument \"moneyAmount\" is missing and does not have an android:defaultValue")
            }
            val __currencyNumeric : Int
            if (bundle.containsKey("currencyNumeric")) {
                __currencyNumeric = bundle.getInt("currencyNumeric")
            } else {
                throw IllegalArgumentException("Required argument \"currencyNumeric\" is missing and does not have an android:defaultValue")
            }
            val __note : String?
            if (bundle.containsKey("note")) {
                // A key written with a null value and an absent key both end as null.
                __note = bundle.getString("note")
            } else {
                __note = null
            }
            return AskForMoneyWithQrSummaryControllerArgs(__moneyAmount, __currencyNumeric,
                    __note)
        }
    }
}
