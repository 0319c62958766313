/*
 * Turns the Bundle that opens the subscription screen back into a typed value. fromBundle reads
 * the flag and requires the institution. It gives each optional field its default when the key is
 * absent. The keys match those written by the subscription steps in both Directions classes, and
 * equality, hashing and the text form cover all five constructor fields.
 */
package app.billpayment.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyvorix.fups.core.model.dto.billpayment.InvoiceInstitutionResponse
import java.io.Serializable

class BillPaymentSubscriptionControllerArgs(
    val instutionResponse: InvoiceInstitutionResponse,
    val isAutoBillPaymentSubscription: Boolean,
    val subscriptionNo: String?,
    val subscriptionNoAdditional: String?,
    private val walletTransactionId: Long
) : NavArgs {
    /** The screen reads the institution under this name; the argument key stays "instutionResponse". */
    val institutionResponse: InvoiceInstitutionResponse get() = instutionResponse

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BillPaymentSubscriptionControllerArgs) return false
        if (instutionResponse != other.instutionResponse) return false
        if (isAutoBillPaymentSubscription != other.isAutoBillPaymentSubscription) return false
        if (subscriptionNo != other.subscriptionNo) return false
        if (subscriptionNoAdditional != other.subscriptionNoAdditional) return false
        if (walletTransactionId != other.walletTransactionId) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash uses the same scheme as the subscription actions. A null string or a
        // walletTransactionId of 0 adds 0 at its step.
        var result = instutionResponse.hashCode()
        result = 31 * result + (if (isAutoBillPaymentSubscription) 1 else 0)
        result = 31 * result + (subscriptionNo?.hashCode() ?: 0)
        result = 31 * result + (subscriptionNoAdditional?.hashCode() ?: 0)
        result = 31 * result + walletTransactionId.hashCode()
        return result
    }

    override fun toString(): String {
        return "BillPaymentSubscriptionControllerArgs(instutionResponse=$instutionResponse, isAutoBillPaymentSubscription=$isAutoBillPaymentSubscription, subscriptionNo=$subscriptionNo, subscriptionNoAdditional=$subscriptionNoAdditional, walletTransactionId=$walletTransactionId)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BillPaymentSubscriptionControllerArgs {
            // The class loader is set before any read so that the institution object can be
            // unmarshalled from the Bundle.
            bundle.classLoader = BillPaymentSubscriptionControllerArgs::class.java.classLoader
            val isAutoBillPaymentSubscription : Boolean
            if(bundle.containsKey("isAutoBillPaymentSubscription")){
                isAutoBillPaymentSubscription = bundle.getBoolean("isAutoBillPaymentSubscription" )
            }else isAutoBillPaymentSubscription = false

            val instutionResponse : InvoiceInstitutionResponse
            // The institution has no default, so a Bundle without this key fails at once with
            // IllegalArgumentException instead of producing a screen with no institution.
            if (!bundle.containsKey("instutionResponse")) {
                throw IllegalArgumentException("Required argument \"instutionResponse\" is missing and does not have an android:defaultValue")
            }
            // Both checks look at the class, so one branch always wins. The untyped get covers
            // either way the value was stored, and a key that is present but holds null still
            // throws.
            if (Parcelable::class.java.isAssignableFrom(InvoiceInstitutionResponse::class.java)
                || Serializable::class.java.isAssignableFrom(InvoiceInstitutionResponse::class.java)) {
                instutionResponse = bundle.get("instutionResponse") as InvoiceInstitutionResponse?
                    ?: throw IllegalArgumentException("Argument \"instutionResponse\" is marked as non-null but was passed a null value.")    } else {
                throw UnsupportedOperationException(InvoiceInstitutionResponse::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }

            val subscriptionNo : String?
            if(bundle.containsKey("subscriptionNo")){
                // A key that is present but holds null, as the Directions write for a null number,
                // reads back as null, the same as a missing key.
                subscriptionNo = bundle.getString("subscriptionNo" )
            }else subscriptionNo = null

            val subscriptionNoAdditional : String?
            if(bundle.containsKey("subscriptionNoAdditional")){
                subscriptionNoAdditional = bundle.getString("subscriptionNoAdditional" )
            }else subscriptionNoAdditional = null

            val walletTransactionId : Long
            if(bundle.containsKey("walletTransactionId")){
                // A missing walletTransactionId becomes 0L, the same default the Directions
                // factories pass.
                walletTransactionId = bundle.getLong("walletTransactionId" )
            }else walletTransactionId = 0L

            // Values go in constructor order, with the flag second even though it was read first.
            return BillPaymentSubscriptionControllerArgs(instutionResponse,
                    isAutoBillPaymentSubscription,subscriptionNo,subscriptionNoAdditional,walletTransactionId)
        }
    }

}
