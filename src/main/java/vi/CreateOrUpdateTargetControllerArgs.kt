/*
 * Holds the five arguments for the create-or-update target screen and rebuilds them from a
 * navigation Bundle. fromBundle reads each key only when it is present; otherwise it falls back to
 * the defaults the constructor declares: false, 0L, 0L and two nulls. The two object arguments are
 * read untyped and cast after a check that their interface types are Parcelable or Serializable.
 */
package vi

import android.os.Bundle
import android.os.Parcelable
import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface
import com.cyvorix.fups.core.model.simple.MoneyInterface
import androidx.navigation.NavArgs
import java.io.Serializable

data class CreateOrUpdateTargetControllerArgs(val isUpdateScreen: Boolean = false,
                                              val tagBudgetId: Long = 0L,
                                              val tagId: Long = 0L,
                                              val moneyLimit: MoneyInterface? = null,
                                              val selectedWallet: DashboardWalletInterface? = null) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CreateOrUpdateTargetControllerArgs {
      // Sets the class loader before any read so that parcelled values in the bundle can be
      // unmarshalled into this app's classes.
      bundle.classLoader = CreateOrUpdateTargetControllerArgs::class.java.classLoader
      val __isUpdateScreen : Boolean
      if (bundle.containsKey("isUpdateScreen")) {
        __isUpdateScreen = bundle.getBoolean("isUpdateScreen")
      } else {
        __isUpdateScreen = false
      }
      val __tagBudgetId : Long
      if (bundle.containsKey("tagBudgetId")) {
        __tagBudgetId = bundle.getLong("tagBudgetId")
      } else {
        __tagBudgetId = 0L
      }
      val __tagId : Long
      if (bundle.containsKey("tagId")) {
        __tagId = bundle.getLong("tagId")
      } else {
        __tagId = 0L
      }
      val __moneyLimit : MoneyInterface?
      if (bundle.containsKey("moneyLimit")) {
        // The check tests the declared interface, not the stored value, so it either passes or
        // throws for every bundle that holds this key.
        if (Parcelable::class.java.isAssignableFrom(MoneyInterface::class.java) ||
            Serializable::class.java.isAssignableFrom(MoneyInterface::class.java)) {
          // A present key holding null gives null, while a stored object of another type fails the
          // cast with a ClassCastException.
          __moneyLimit = bundle.get("moneyLimit") as MoneyInterface?
        } else {
          throw UnsupportedOperationException(MoneyInterface::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __moneyLimit = null
      }
      val __selectedWallet : DashboardWalletInterface?
      if (bundle.containsKey("selectedWallet")) {
        if (Parcelable::class.java.isAssignableFrom(DashboardWalletInterface::class.java) ||
            Serializable::class.java.isAssignableFrom(DashboardWalletInterface::class.java)) {
          __selectedWallet = bundle.get("selectedWallet") as DashboardWalletInterface?
        } else {
          throw UnsupportedOperationException(DashboardWalletInterface::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __selectedWallet = null
      }
      // Example: a bundle holding only tagId=5 yields isUpdateScreen false, tagBudgetId 0, tagId
      // 5, and null money limit and wallet.
      return CreateOrUpdateTargetControllerArgs(__isUpdateScreen, __tagBudgetId, __tagId,
          __moneyLimit, __selectedWallet)
    }
  }
}
