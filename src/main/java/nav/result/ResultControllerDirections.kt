/*
 * Builds the navigation actions that lead away from the result screen. The companion's two
 * factories create private data classes whose actionId names the destination and whose arguments
 * getter packs their fields into a fresh Bundle each time it is read. Callers only see
 * NavDirections, and because the holders are data classes, two actions with equal fields compare
 * equal. Each Bundle key is the field name, so the receiving side must read the same strings.
 */
package nav.result

import android.os.Bundle
import android.os.Parcelable
import com.cyvorix.fups.R
import com.cyvorix.fups.core.enums.OrderType
import com.cyvorix.fups.core.enums.OrderType.NONE
import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface
import com.cyvorix.fups.core.model.dto.billpayment.InvoiceInstitutionResponse
import com.cyvorix.fups.core.model.dto.crm.FupsMemberResponse
import androidx.navigation.NavDirections
import java.io.Serializable

/**
 * The private constructor leaves the companion Actions as the only entry point; the outer class
 * itself is never instantiated.
 */
class ResultControllerDirections private constructor() {
    private data class ActionResultControllerToBillPaymentSubscriptionController(
        private val instutionResponse: InvoiceInstitutionResponse,
        private val isAutoBillPaymentSubscription: Boolean = false,
        private val subscriptionNo: String? = null,
        private val subscriptionNoAdditional: String? = null,
        private val walletTransactionId: Long
    ) : NavDirections {
        override val actionId: Int = R.id.action_resultController_to_billPaymentSubscriptionController

        @Suppress("CHANGING_ARGUMENTS_EXECUTION_ORDER_FOR_NAMED_VARARGS")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Primitives are written unconditionally, so the receiver always finds
                // isAutoBillPaymentSubscription and walletTransactionId, which are false and 0
                // when billPaymentSubscription is called without them.
                result.putBoolean("isAutoBillPaymentSubscription", this.isAutoBillPaymentSubscription)
                // The type check runs on every read. Parcelable is preferred over Serializable,
                // and a type that is neither makes the getter throw UnsupportedOperationException,
                // so this required argument is never silently dropped.
                if (Parcelable::class.java.isAssignableFrom(InvoiceInstitutionResponse::class.java)) {
                    result.putParcelable("instutionResponse",
                            this.instutionResponse as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(InvoiceInstitutionResponse::class.java)) {
                    result.putSerializable("instutionResponse",
                            this.instutionResponse as Serializable)
                } else {
                    throw UnsupportedOperationException(InvoiceInstitutionResponse::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // Null strings are still put, so these keys exist with null values rather than
                // being absent.
                result.putString("subscriptionNo", this.subscriptionNo)
                result.putString("subscriptionNoAdditional", this.subscriptionNoAdditional)
                result.putLong("walletTransactionId", this.walletTransactionId)
                return result
            }
    }

    private data class ActionResultControllerToRegularMoneyCreateTransferController(
        private val orderType: OrderType = NONE,
        private val currentWallet: DashboardWalletInterface? = null,
        private val person: FupsMemberResponse? = null,
        private val toIban: String? = null,
        private val toName: String? = null,
        private val transactionUniqueIdSource: String? = null,
        private val orderName: String? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_resultController_to_regularMoneyCreateTransferController

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Unlike the bill-payment action, these checks have no else branch: a type that is
                // neither Parcelable nor Serializable is simply left out of the Bundle.
                if (Parcelable::class.java.isAssignableFrom(OrderType::class.java)) {
                    result.putParcelable("orderType", this.orderType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(OrderType::class.java)) {
                    result.putSerializable("orderType", this.orderType as Serializable)
                }
                if (Parcelable::class.java.isAssignableFrom(DashboardWalletInterface::class.java)) {
                    // The nullable cast lets a null currentWallet be stored under its key; the
                    // same holds for person below.
                    result.putParcelable("currentWallet", this.currentWallet as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(DashboardWalletInterface::class.java)) {
                    result.putSerializable("currentWallet", this.currentWallet as Serializable?)
                }
                if (Parcelable::class.java.isAssignableFrom(FupsMemberResponse::class.java)) {
                    result.putParcelable("person", this.person as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(FupsMemberResponse::class.java)) {
                    result.putSerializable("person", this.person as Serializable?)
                }
                result.putString("toIban", this.toIban)
                result.putString("toName", this.toName)
                result.putString("transactionUniqueIdSource", this.transactionUniqueIdSource)
                result.putString("orderName", this.orderName)
                return result
            }
    }

    companion object Actions {
        /**
         * walletTransactionId defaults to 0 here although the holder class requires it, so callers
         * may leave it out.
         */
        fun billPaymentSubscription(
            instutionResponse: InvoiceInstitutionResponse,
            isAutoBillPaymentSubscription: Boolean = false,
            subscriptionNo: String? = null,
            subscriptionNoAdditional: String? = null,
            walletTransactionId: Long = 0
        ): NavDirections =
                ActionResultControllerToBillPaymentSubscriptionController(instutionResponse,
                isAutoBillPaymentSubscription, subscriptionNo, subscriptionNoAdditional, walletTransactionId)

        /**
         * Every parameter is optional; with no arguments the action carries orderType NONE and
         * null for every other key that gets written.
         */
        fun regularMoneyCreateTransfer(
            orderType: OrderType = NONE,
            currentWallet: DashboardWalletInterface? = null,
            person: FupsMemberResponse? = null,
            toIban: String? = null,
            toName: String? = null,
            transactionUniqueIdSource: String? = null,
            orderName: String? = null
        ): NavDirections = ActionResultControllerToRegularMoneyCreateTransferController(orderType, currentWallet,
                person, toIban, toName, transactionUniqueIdSource, orderName)
    }
}
