/*
 * Rebuilds the arguments of the institution screen from the Bundle it was opened with. fromBundle
 * requires the institutions array and copies it into a typed array. It reads the optional flag
 * with a default of false and wraps both in one value. The keys it reads are the ones
 * BillPaymentMenuControllerDirections writes, so renaming a key on only one side breaks the
 * screen.
 */
package app.billpayment.navigation

import android.os.Bundle
import androidx.navigation.NavArgs
import com.cyvorix.fups.core.model.dto.billpayment.InvoiceInstitutionResponse

class BillPaymentInstitutionControllerArgs(
    val institutions: Array<InvoiceInstitutionResponse>,
    val isAutoBillPaymentInstitution: Boolean
) : NavArgs {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BillPaymentInstitutionControllerArgs) return false

        // Arrays are compared by content, matching the hash
        if (!institutions.contentEquals(other.institutions)) return false
        if (isAutoBillPaymentInstitution != other.isAutoBillPaymentInstitution) return false

        return true
    }

    override fun hashCode(): Int {
        // The array's content hash is combined with the flag. An empty array hashes to 1, so with
        // the flag set the result is 31 * 1 + 1 = 32, and equal contents give equal hashes as
        // equals requires.
        var result = institutions.contentHashCode()
        result = 31 * result + (if (isAutoBillPaymentInstitution) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "BillPaymentInstitutionControllerArgs(institutions=${institutions.contentToString()}, isAutoBillPaymentInstitution=$isAutoBillPaymentInstitution)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BillPaymentInstitutionControllerArgs {
            // Setting the class loader first lets the Bundle unmarshal the app's own Parcelable
            // classes when they are read.
            bundle.classLoader = BillPaymentInstitutionControllerArgs::class.java.classLoader
            val institutions:Array<InvoiceInstitutionResponse>
            if (!bundle.containsKey("institutions")) {
                throw IllegalArgumentException("Required argument \"institutions\" is missing and does not have an android:defaultValue")
            }
            val __institutions = bundle.getParcelableArray("institutions")
            when {
                __institutions != null -> {
                    // getParcelableArray hands back an array typed as Parcelable, so each element
                    // is cast into a new InvoiceInstitutionResponse array. An element of any other
                    // type fails here with ClassCastException.
                    institutions = Array(__institutions.size) {
                        __institutions[it] as InvoiceInstitutionResponse
                    }
                }
                else -> throw IllegalArgumentException("Argument \"institutions\" is marked as non-null but was passed a null value.")
            }
            val isAutoBillPaymentInstitution : Boolean
            // A Bundle without this key yields false.
            if(bundle.containsKey("isAutoBillPaymentInstitution")){
                isAutoBillPaymentInstitution = bundle.getBoolean("isAutoBillPaymentInstitution" )
            }else isAutoBillPaymentInstitution = false
            return BillPaymentInstitutionControllerArgs(institutions, isAutoBillPaymentInstitution)
        }

    }



}
