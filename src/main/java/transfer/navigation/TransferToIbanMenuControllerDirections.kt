/*
 * Packs the arguments for two navigation actions that start from the IBAN transfer menu: one to
 * the IBAN transfer screen and one to the regular money transfer setup screen. Each private action
 * class implements NavDirections, pairing a fixed action id from R.id with a Bundle that is
 * rebuilt from its properties every time `arguments` is read. Object arguments go into the Bundle
 * as Parcelable or Serializable. Nullable values are written even when null. Callers reach the
 * actions only through the two factory functions on the companion object.
 */
package transfer.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cyvorix.fups.R
import com.cyvorix.fups.core.enums.OrderType
import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface
import com.cyvorix.fups.core.model.dto.crm.CustomerIbanReceiverResponse
import com.cyvorix.fups.core.model.dto.crm.CustomerIbanResponse
import com.cyvorix.fups.core.model.dto.crm.FupsMemberResponse
import com.cyvorix.fups.core.model.dto.wallet.RepeatDtoForSendMoneyToIban
import java.io.Serializable

/**
 * The private constructor means this class is never instantiated; it serves only as a namespace
 * for the nested actions and the ActionFactory companion.
 */
class TransferToIbanMenuControllerDirections private constructor() {
    /**
     * A data class, so two actions with equal arguments compare equal; every property has a
     * default, so any subset may be supplied.
     */
    private data class ActionTransferToIbanMenuControllerToTransferToIbanController(
        public val savedIban: CustomerIbanResponse? = null,
        public val receiverIban: CustomerIbanReceiverResponse? = null,
        public val repeatDto: RepeatDtoForSendMoneyToIban? = null,
        public val currentWallet: DashboardWalletInterface? = null,
        public val person: FupsMemberResponse? = null,
        public val isOrder: Boolean = false,
    ) : NavDirections {
        /**
         * The id must match an action defined in the navigation graph resources; the NavController
         * looks it up there to pick the destination.
         */
        public override val actionId: Int =
            R.id.action_transferToIbanMenuController_to_transferToIbanController

        // Each argument is stored as Parcelable or Serializable, whichever its type implements
        @Suppress("CAST_NEVER_SUCCEEDS")
        public override val arguments: Bundle get() {
            // A new Bundle is built on each read of `arguments`, so each caller gets its own
            // independent copy.
            val result = Bundle()
            // The classes tested are fixed, so the same branch wins on every call; if a type
            // implemented neither interface, its key would be left out of the Bundle entirely.
            if (Parcelable::class.java.isAssignableFrom(CustomerIbanResponse::class.java)) {
                // A null savedIban is still stored under its key, so the receiving side sees the
                // key as present with a null value rather than absent.
                result.putParcelable("savedIban", this.savedIban as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(CustomerIbanResponse::class.java))
                    {
                result.putSerializable("savedIban", this.savedIban as Serializable?)
            }
            if (Parcelable::class.java.isAssignableFrom(CustomerIbanReceiverResponse::class.java)) {
                result.putParcelable("receiverIban", this.receiverIban as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(CustomerIbanReceiverResponse::class.java))
                    {
                result.putSerializable("receiverIban", this.receiverIban as Serializable?)
            }
            if (Parcelable::class.java.isAssignableFrom(RepeatDtoForSendMoneyToIban::class.java)) {
                result.putParcelable("repeatDto", this.repeatDto as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(RepeatDtoForSendMoneyToIban::class.java))
                    {
                result.putSerializable("repeatDto", this.repeatDto as Serializable?)
            }
            if (Parcelable::class.java.isAssignableFrom(DashboardWalletInterface::class.java)) {
                result.putParcelable("currentWallet", this.currentWallet as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(DashboardWalletInterface::class.java))
                    {
                result.putSerializable("currentWallet", this.currentWallet as Serializable?)
            }
            if (Parcelable::class.java.isAssignableFrom(FupsMemberResponse::class.java)) {
                result.putParcelable("person", this.person as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(FupsMemberResponse::class.java)) {
                result.putSerializable("person", this.person as Serializable?)
            }
            // isOrder is always written, so the receiver gets false rather than a missing key when
            // the default is used.
            result.putBoolean("isOrder", this.isOrder)
            return result
        }
    }

    /**
     * These properties have different keys and types from the other action's, apart from
     * currentWallet and person, which use the same keys.
     */
    private data class ActionTransferToIbanMenuControllerToRegularMoneyCreateTransferController(
        public val orderType: OrderType = OrderType.NONE,
        public val currentWallet: DashboardWalletInterface? = null,
        public val person: FupsMemberResponse? = null,
        public val toIban: String? = null,
        public val toName: String? = null,
        public val transactionUniqueIdSource: String? = null,
        public val orderName: String? = null,
    ) : NavDirections {
        public override val actionId: Int =
            R.id.action_transferToIbanMenuController_to_regularMoneyCreateTransferController

        /**
         * Unlike the nullable arguments, orderType is non-null and defaults to OrderType.NONE, so
         * its casts below drop the `?`.
         */
        @Suppress("CAST_NEVER_SUCCEEDS")
        public override val arguments: Bundle get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(OrderType::class.java)) {
                result.putParcelable("orderType", this.orderType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(OrderType::class.java)) {
                result.putSerializable("orderType", this.orderType as Serializable)
            }
            if (Parcelable::class.java.isAssignableFrom(DashboardWalletInterface::class.java)) {
                result.putParcelable("currentWallet", this.currentWallet as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(DashboardWalletInterface::class.java))
                    {
                result.putSerializable("currentWallet", this.currentWallet as Serializable?)
            }
            if (Parcelable::class.java.isAssignableFrom(FupsMemberResponse::class.java)) {
                result.putParcelable("person", this.person as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(FupsMemberResponse::class.java)) {
                result.putSerializable("person", this.person as Serializable?)
            }
            // The four strings are stored even when null. For example, toIban = null puts key
            // "toIban" with a null value.
            result.putString("toIban", this.toIban)
            result.putString("toName", this.toName)
            result.putString("transactionUniqueIdSource", this.transactionUniqueIdSource)
            result.putString("orderName", this.orderName)
            return result
        }
    }

    /**
     * The companion is named ActionFactory, so callers write
     * TransferToIbanMenuControllerDirections.createIbanAction(...) and receive the action only as
     * NavDirections, since the concrete classes are private.
     */
    public companion object ActionFactory {
        public fun createIbanAction(
            savedIban: CustomerIbanResponse? = null,
            receiverIban: CustomerIbanReceiverResponse? = null,
            repeatDto: RepeatDtoForSendMoneyToIban? = null,
            currentWallet: DashboardWalletInterface? = null,
            person: FupsMemberResponse? = null,
            isOrder: Boolean = false,
        ): NavDirections = ActionTransferToIbanMenuControllerToTransferToIbanController(savedIban,
                receiverIban, repeatDto, currentWallet, person, isOrder)

        /**
         * Example: createRegularMoneyAction(toIban = "X") yields orderType NONE, the string "X"
         * under toIban, and null under currentWallet, person, toName, transactionUniqueIdSource
         * and orderName.
         */
        public fun createRegularMoneyAction(
            orderType: OrderType = OrderType.NONE,
            currentWallet: DashboardWalletInterface? = null,
            person: FupsMemberResponse? = null,
            toIban: String? = null,
            toName: String? = null,
            transactionUniqueIdSource: String? = null,
            orderName: String? = null,
        ): NavDirections = ActionTransferToIbanMenuControllerToRegularMoneyCreateTransferController(
                orderType, currentWallet, person, toIban, toName, transactionUniqueIdSource, orderName)
    }
}
