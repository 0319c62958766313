/*
 * Rebuilds the page's argument from a navigation Bundle. A missing or null entry throws
 * IllegalArgumentException rather than yielding a null purchase.
 */
package app.nav.epin

import android.os.Bundle
import androidx.navigation.NavArgs
import com.cyvorix.fups.core.model.dto.epin.TransactionResponse

/** The e-pin expenditure page's argument: the purchase, written under "transactionResponse". */
data class ExpenditureDetailsControllerArgs(val walletTransactionResponse: TransactionResponse) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ExpenditureDetailsControllerArgs {
            bundle.classLoader = ExpenditureDetailsControllerArgs::class.java.classLoader
            // Casting to the nullable type lets a null entry reach the elvis throw. An entry of
            // any other type fails the cast itself with a ClassCastException.
            return ExpenditureDetailsControllerArgs(bundle.get("transactionResponse") as TransactionResponse?
                ?: throw IllegalArgumentException("Required argument \"transactionResponse\" is missing or null"))
        }
    }
}
