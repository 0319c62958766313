/*
 * Rebuilds the seven arguments of the create-transfer screen from a navigation Bundle, and every
 * key is optional. orderType is the only non-null field: if its key is absent it becomes
 * OrderType.NONE, but if the key is present with a null value fromBundle throws
 * IllegalArgumentException. The wallet and person objects are read only if their declared types
 * are Parcelable or Serializable; otherwise fromBundle throws UnsupportedOperationException. The
 * four string arguments are read with getString and become null when their keys are absent.
 */
package app.navigation.transfer

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyvorix.fups.core.enums.OrderType
import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface
import com.cyvorix.fups.core.model.dto.crm.FupsMemberResponse
import java.io.Serializable

/**
 * Each default here matches the fallback that fromBundle uses, so fromBundle(Bundle()) equals
 * RegularMoneyCreateTransferControllerArgs(): orderType is NONE and the other six fields are null.
 */
data class RegularMoneyCreateTransferControllerArgs(
    val orderType: OrderType = OrderType.NONE,
    val currentWallet: DashboardWalletInterface? = null,
    val person: FupsMemberResponse? = null,
    val toIban: String? = null,
    val toName: String? = null,
    val transactionUniqueIdSource: String? = null,
    val orderName: String? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RegularMoneyCreateTransferControllerArgs {
            // The class loader is set before any read so that app-defined Parcelable values can be
            // resolved.
            bundle.classLoader = RegularMoneyCreateTransferControllerArgs::class.java.classLoader
            val __orderType: OrderType
            // Checking containsKey separates a missing key, which takes the default, from a key
            // that is present but null, which is rejected below.
            if (bundle.containsKey("orderType")) {
                if (Parcelable::class.java.isAssignableFrom(OrderType::class.java) ||
                    Serializable::class.java.isAssignableFrom(OrderType::class.java)
                ) {
                    // Example: a Bundle with "orderType" mapped to null throws here, while a
                    // Bundle without that key takes the else branch and yields NONE.
                    __orderType =
                        bundle["orderType"] as OrderType?
                            ?: throw IllegalArgumentException(
                                "Argument \"orderType\" is marked as non-null but was passed a null value."
                            )
                } else {
                    throw UnsupportedOperationException(
                        OrderType::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                __orderType = OrderType.NONE
            }
            val __currentWallet: DashboardWalletInterface?
            if (bundle.containsKey("currentWallet")) {
                // isAssignableFrom tests the declared interface type, so this passes only if
                // DashboardWalletInterface itself extends Parcelable or Serializable, whatever the
                // stored object's class is.
                if (Parcelable::class.java.isAssignableFrom(DashboardWalletInterface::class.java) ||
                    Serializable::class.java.isAssignableFrom(DashboardWalletInterface::class.java)
                ) {
                    __currentWallet =
                        bundle["currentWallet"] as DashboardWalletInterface?
                } else {
                    throw UnsupportedOperationException(
                        DashboardWalletInterface::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                __currentWallet = null
            }
            val __person: FupsMemberResponse?
            if (bundle.containsKey("person")) {
                if (Parcelable::class.java.isAssignableFrom(FupsMemberResponse::class.java) ||
                    Serializable::class.java.isAssignableFrom(FupsMemberResponse::class.java)
                ) {
                    __person = bundle["person"] as FupsMemberResponse?
                } else {
                    throw UnsupportedOperationException(
                        FupsMemberResponse::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                __person = null
            }
            // Bundle.getString returns null when the stored value is not a String, so a key that
            // holds the wrong type reads as null instead of throwing.
            val __toIban = if (bundle.containsKey("toIban")) bundle.getString("toIban") else null
            val __toName = if (bundle.containsKey("toName")) bundle.getString("toName") else null
            val __transactionUniqueIdSource =
                if (bundle.containsKey("transactionUniqueIdSource")) bundle.getString("transactionUniqueIdSource") else null
            val __orderName =
                if (bundle.containsKey("orderName")) bundle.getString("orderName") else null
            // The arguments are passed by position in the constructor's declared order, so
            // reordering the constructor parameters would silently swap same-typed strings such as
            // toIban and toName.
            return RegularMoneyCreateTransferControllerArgs(
                __orderType,
                __currentWallet,
                __person,
                __toIban,
                __toName,
                __transactionUniqueIdSource,
                __orderName
            )
        }
    }

}
