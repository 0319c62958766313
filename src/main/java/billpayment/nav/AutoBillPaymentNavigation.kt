/*
 * Builds the two actions that leave the auto bill payment screen. One goes to the institution
 * screen and carries an active-orders response; the other goes to the bill payment menu and
 * carries a flag. The factory exposes both only as NavDirections. Each private class writes its
 * fields into a new Bundle whenever arguments is read. The key invoiceAllActiveOrdersResponse is
 * the same one AutoBillPaymentInstitutionArgs.fromBundle requires.
 */
package billpayment.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.dto.billpayment.InvoiceAllActiveOrdersResponse
import java.io.Serializable

class AutoBillPaymentNavigation {

    companion object ActionFactory{
        fun toInstitution(invoiceAllActiveOrdersResponse: InvoiceAllActiveOrdersResponse): NavDirections{
            return ActionToInstitution(invoiceAllActiveOrdersResponse)
        }

        /**
         * Callers must pass the flag, so the default on the class constructor is never used
         * through this factory.
         */
        fun toBillPaymentMenu(isAutoBillPaymentMenu: Boolean): NavDirections{
            return ActionToBillPaymentMenu(isAutoBillPaymentMenu)
        }
    }

    private class ActionToInstitution(private val invoiceAllActiveOrdersResponse: InvoiceAllActiveOrdersResponse): NavDirections{

        override val actionId: Int
            get() = R.id.action_autoBillPaymentController_to_autoBillPaymentInstitutionController

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // If the response type implements neither interface, reading arguments throws
                // UnsupportedOperationException. It does not return a Bundle without the key,
                // which fromBundle would reject as missing.
                if (Parcelable::class.java.isAssignableFrom(InvoiceAllActiveOrdersResponse::class.java)) {
                    result.putParcelable("invoiceAllActiveOrdersResponse", this.invoiceAllActiveOrdersResponse as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(InvoiceAllActiveOrdersResponse::class.java)) {
                    result.putSerializable("invoiceAllActiveOrdersResponse", this.invoiceAllActiveOrdersResponse as Serializable)
                } else {
                    throw UnsupportedOperationException(InvoiceAllActiveOrdersResponse::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionToInstitution) return false

            if (this.invoiceAllActiveOrdersResponse != other.invoiceAllActiveOrdersResponse) return false

            return true
        }

        override fun hashCode(): Int {
            var result = 0
            // With one field the hash is just the response's own hash: 31*0 + h = h.
            result = 31 * result + this.invoiceAllActiveOrdersResponse.hashCode()
            return result
        }

        override fun toString(): String {
            return "ActionAutoBillPaymentControllerToAutoBillPaymentInstitutionController(invoiceAllActiveOrdersResponse=" + this.invoiceAllActiveOrdersResponse + ')'
        }
    }

    private class ActionToBillPaymentMenu(private val isAutoBillPaymentMenu: Boolean = false): NavDirections {

        override val actionId: Int
            get() = R.id.action_autoBillPaymentController_to_billPaymentMenuController

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The flag is always written, so false still reaches the menu as an explicit
                // false.
                result.putBoolean("isAutoBillPaymentMenu", this.isAutoBillPaymentMenu)
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionToBillPaymentMenu) return false

            if (this.isAutoBillPaymentMenu != other.isAutoBillPaymentMenu) return false

            return true
        }

        override fun hashCode(): Int {
            // This matches equals: true hashes to 1 and false to 0, so only two hash values exist.
            return if (this.isAutoBillPaymentMenu) 1 else 0
        }

        override fun toString(): String {
            return "ActionAutoBillPaymentControllerToBillPaymentMenuController(isAutoBillPaymentMenu=" + this.isAutoBillPaymentMenu + ')'
        }
    }
}
