/*
 * Rebuilds the arguments for the expense detail screen from a navigation Bundle. fromBundle reads
 * each key in turn: tagId and selectedPeriod are required and throw IllegalArgumentException when
 * absent, while selectedWallet is optional and falls back to null. The three values then go into
 * the data class that the screen receives as its NavArgs.
 */
package app.expense.args

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface
import java.io.Serializable

data class ExpenseDetailControllerArgs(val tagId: Long, val selectedPeriod: Int, val selectedWallet: DashboardWalletInterface?) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ExpenseDetailControllerArgs {
            // The class loader is set before any read so that a Parcelable or Serializable wallet
            // stored in the bundle can be unmarshalled with this app's classes.
            bundle.setClassLoader(ExpenseDetailControllerArgs::class.java.classLoader)
            val __tagId : Long
            if (bundle.containsKey("tagId")) {
                __tagId = bundle.getLong("tagId")
            } else {
                throw IllegalArgumentException(
                    "Required argument \"tagId\" is missing and does not have an android:defaultValue")
            }

            val __selectedPeriod : Int
            if (bundle.containsKey("selectedPeriod")) {
                __selectedPeriod = bundle.getInt("selectedPeriod")
            } else {
                throw IllegalArgumentException(
                    "Required argument \"selectedPeriod\" is missing and does not have an android:defaultValue")
            }

            val __selectedWallet : DashboardWalletInterface?
            if (bundle.containsKey("selectedWallet")) {
                // Only Parcelable or Serializable values can be read back from a Bundle
                if (Parcelable::class.java.isAssignableFrom(DashboardWalletInterface::class.java) ||
                        Serializable::class.java.isAssignableFrom(DashboardWalletInterface::class.java)) {
                    // The check above tests the declared wallet type, not the stored value, so it
                    // has the same outcome for every bundle. The cast fails with
                    // ClassCastException if the key holds another type, and a key that holds null
                    // yields null.
                    __selectedWallet = bundle.get("selectedWallet") as DashboardWalletInterface?
                } else {
                    throw UnsupportedOperationException(DashboardWalletInterface::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __selectedWallet = null
            }

            return ExpenseDetailControllerArgs(__tagId, __selectedPeriod, __selectedWallet)
        }
    }
}
