/*
 * Rebuilds the IBAN transfer screen's six optional arguments from a navigation Bundle into one
 * immutable value. fromBundle reads each key on its own. An absent key gives null, or false for
 * isOrder. A present key is cast to its declared type, after a check that the type can be stored
 * in a Bundle at all. The parser is exposed as a JvmStatic companion method, so Java callers can
 * reach it as a static call.
 */
package transfer.navigation

import android.os.Bundle
import android.os.Parcelable
import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface
import com.cyvorix.fups.core.model.dto.crm.CustomerIbanReceiverResponse
import com.cyvorix.fups.core.model.dto.crm.CustomerIbanResponse
import com.cyvorix.fups.core.model.dto.crm.FupsMemberResponse
import com.cyvorix.fups.core.model.dto.wallet.RepeatDtoForSendMoneyToIban
import androidx.navigation.NavArgs
import java.io.Serializable

/**
 * Every field has a default, so an instance built with no arguments equals one parsed from an
 * empty bundle.
 */
data class TransferToIbanControllerArgs(
    val savedIban: CustomerIbanResponse? = null,
    val receiverIban: CustomerIbanReceiverResponse? = null,
    val repeatDto: RepeatDtoForSendMoneyToIban? = null,
    val currentWallet: DashboardWalletInterface? = null,
    val person: FupsMemberResponse? = null,
    val isOrder: Boolean = false
) : NavArgs {
    companion object ArgsParser {
        // Missing keys fall back to the defaults; unsupported argument types are rejected.
        @JvmStatic
        fun fromBundle(bundle: Bundle): TransferToIbanControllerArgs {
            // The class loader must be set before any get call; otherwise Parcelable values of app
            // classes may fail to unmarshal.
            bundle.setClassLoader(TransferToIbanControllerArgs::class.java.classLoader)
            // Named parameters tie each field to its own key, whatever order the fields are
            // declared in.
            val result = TransferToIbanControllerArgs(
                savedIban = if (bundle.containsKey("savedIban")) {
                    // Unlike the writing side in TransferToCardDirections, both interfaces are
                    // tested together, because the untyped get reads either kind.
                    if (Parcelable::class.java.isAssignableFrom(CustomerIbanResponse::class.java) ||
                        Serializable::class.java.isAssignableFrom(CustomerIbanResponse::class.java)
                    ) {
                        // The cast is checked at runtime: a value of another type under this key
                        // throws ClassCastException instead of yielding null.
                        bundle.get("savedIban") as CustomerIbanResponse?
                    } else {
                        // This check runs only when the key exists, so an unsupported type goes
                        // unnoticed for bundles that lack the key.
                        throw UnsupportedOperationException(
                            CustomerIbanResponse::class.java.name +
                                    " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                } else {
                    null
                },
                receiverIban = if (bundle.containsKey("receiverIban")) {
                    if (Parcelable::class.java.isAssignableFrom(CustomerIbanReceiverResponse::class.java) ||
                        Serializable::class.java.isAssignableFrom(CustomerIbanReceiverResponse::class.java)
                    ) {
                        bundle.get("receiverIban") as CustomerIbanReceiverResponse?
                    } else {
                        throw UnsupportedOperationException(
                            CustomerIbanReceiverResponse::class.java.name +
                                    " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                } else {
                    null
                },
                repeatDto = if (bundle.containsKey("repeatDto")) {
                    if (Parcelable::class.java.isAssignableFrom(RepeatDtoForSendMoneyToIban::class.java) ||
                        Serializable::class.java.isAssignableFrom(RepeatDtoForSendMoneyToIban::class.java)
                    ) {
                        bundle.get("repeatDto") as RepeatDtoForSendMoneyToIban?
                    } else {
                        throw UnsupportedOperationException(
                            RepeatDtoForSendMoneyToIban::class.java.name +
                                    " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                } else {
                    null
                },
                currentWallet = if (bundle.containsKey("currentWallet")) {
                    if (Parcelable::class.java.isAssignableFrom(DashboardWalletInterface::class.java) ||
                        Serializable::class.java.isAssignableFrom(DashboardWalletInterface::class.java)
                    ) {
                        // A wallet stored under this key by TransferToCardDirections.arguments is read
                        // back through the same declared type.
                        bundle.get("currentWallet") as DashboardWalletInterface?
                    } else {
                        throw UnsupportedOperationException(
                            DashboardWalletInterface::class.java.name +
                                    " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                } else {
                    null
                },
                person = if (bundle.containsKey("person")) {
                    // The person key is the same string TransferToCardDirections writes, so a
                    // bundle built by that action would fill this field as well.
                    if (Parcelable::class.java.isAssignableFrom(FupsMemberResponse::class.java) ||
                        Serializable::class.java.isAssignableFrom(FupsMemberResponse::class.java)
                    ) {
                        bundle.get("person") as FupsMemberResponse?
                    } else {
                        throw UnsupportedOperationException(
                            FupsMemberResponse::class.java.name +
                                    " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                } else {
                    null
                },
                isOrder = if (bundle.containsKey("isOrder")) {
                    // getBoolean returns false for a value that is not a Boolean, so a wrong type
                    // here does not throw, unlike the object fields.
                    bundle.getBoolean("isOrder")
                } else {
                    false
                }
            )
            // No cross-field validation follows, so all six fields may be null or false together.
            return result
        }
    }
}
