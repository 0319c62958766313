/*
 * Reads the arguments of the person transfer screen out of a Bundle into an immutable data class.
 * fromBundle handles each key in turn: a missing key falls back to the property's default, and a
 * present key is read and cast to its declared type. Object types are accepted only if they
 * implement Parcelable or Serializable. If a type implements neither, fromBundle throws instead of
 * returning partial arguments.
 */
package transfer.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyvorix.controller.wallet.FinancialOperationCallback
import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface
import com.cyvorix.fups.core.model.dto.crm.FupsMemberResponse
import com.cyvorix.fups.core.model.dto.wallet.RepeatDtoForSendMoneyToFupsMember
import com.cyvorix.fups.core.model.simple.MoneyInterface
import java.io.Serializable

/**
 * The defaults here match the fallbacks fromBundle uses for missing keys, so constructing with no
 * arguments equals parsing an empty Bundle.
 */
data class TransferToPersonControllerArgs(
    public val currentWallet: DashboardWalletInterface? = null,
    public val person: FupsMemberResponse? = null,
    public val repeatDto: RepeatDtoForSendMoneyToFupsMember? = null,
    public val isComingFromQrCode: Boolean = false,
    public val transactionAmountMoney: MoneyInterface? = null,
    public val completionListener: FinancialOperationCallback? = null,
    public val chatMessageId: String? = null,
) : NavArgs {
    public companion object ArgsParser {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): TransferToPersonControllerArgs {
            // The class loader is set before any read so that application Parcelable classes
            // inside the Bundle can be unmarshalled; without it, reading them could fail to find
            // their classes.
            bundle.classLoader = TransferToPersonControllerArgs::class.java.classLoader
            val __currentWallet : DashboardWalletInterface?
            if (bundle.containsKey("currentWallet")) {
                if (Parcelable::class.java.isAssignableFrom(DashboardWalletInterface::class.java) ||
                        Serializable::class.java.isAssignableFrom(DashboardWalletInterface::class.java)) {
                    // The cast is to a nullable type, so a key stored with a null value, as the
                    // directions classes write it, yields null rather than throwing.
                    __currentWallet = bundle.get("currentWallet") as DashboardWalletInterface?
                } else {
                    // This is reached only when the key is present but the declared type
                    // implements neither interface; a missing key never throws.
                    throw UnsupportedOperationException(DashboardWalletInterface::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __currentWallet = null
            }
            val __person : FupsMemberResponse?
            if (bundle.containsKey("person")) {
                if (Parcelable::class.java.isAssignableFrom(FupsMemberResponse::class.java) ||
                        Serializable::class.java.isAssignableFrom(FupsMemberResponse::class.java)) {
                    __person = bundle.get("person") as FupsMemberResponse?
                } else {
                    throw UnsupportedOperationException(FupsMemberResponse::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __person = null
            }
            val __repeatDto : RepeatDtoForSendMoneyToFupsMember?
            if (bundle.containsKey("repeatDto")) {
                if (Parcelable::class.java.isAssignableFrom(RepeatDtoForSendMoneyToFupsMember::class.java)
                        ||
                        Serializable::class.java.isAssignableFrom(RepeatDtoForSendMoneyToFupsMember::class.java))
                        {
                    // A value of some other class stored under "repeatDto" makes this cast throw
                    // ClassCastException.
                    __repeatDto = bundle.get("repeatDto") as RepeatDtoForSendMoneyToFupsMember?
                } else {
                    throw UnsupportedOperationException(RepeatDtoForSendMoneyToFupsMember::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __repeatDto = null
            }
            val __isComingFromQrCode : Boolean
            // containsKey is checked first because getBoolean returns false for a missing key
            // anyway, which keeps the handling uniform with the other keys.
            if (bundle.containsKey("isComingFromQrCode")) {
                __isComingFromQrCode = bundle.getBoolean("isComingFromQrCode")
            } else {
                __isComingFromQrCode = false
            }
            val __transactionAmountMoney : MoneyInterface?
            if (bundle.containsKey("transactionAmountMoney")) {
                if (Parcelable::class.java.isAssignableFrom(MoneyInterface::class.java) ||
                        Serializable::class.java.isAssignableFrom(MoneyInterface::class.java)) {
                    __transactionAmountMoney = bundle.get("transactionAmountMoney") as MoneyInterface?
                } else {
                    throw UnsupportedOperationException(MoneyInterface::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __transactionAmountMoney = null
            }
            val __completionListener : FinancialOperationCallback?
            if (bundle.containsKey("completionListener")) {
                // A callback is accepted here only if its declared type is Parcelable or
                // Serializable, since it travels inside the Bundle like any other argument.
                if (Parcelable::class.java.isAssignableFrom(FinancialOperationCallback::class.java) ||
                        Serializable::class.java.isAssignableFrom(FinancialOperationCallback::class.java))
                        {
                    __completionListener = bundle.get("completionListener") as
                            FinancialOperationCallback?
                } else {
                    throw UnsupportedOperationException(FinancialOperationCallback::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __completionListener = null
            }
            val __chatMessageId : String?
            if (bundle.containsKey("chatMessageId")) {
                // getString returns null when the stored value is null, so present-but-null and
                // absent both end as null.
                __chatMessageId = bundle.getString("chatMessageId")
            } else {
                __chatMessageId = null
            }
            // The locals are passed positionally, so their order must match the constructor's
            // property order exactly.
            return TransferToPersonControllerArgs(__currentWallet, __person, __repeatDto,
                    __isComingFromQrCode, __transactionAmountMoney, __completionListener, __chatMessageId)
        }
    }
}
