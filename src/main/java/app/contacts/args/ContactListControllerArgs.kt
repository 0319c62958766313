/*
 * Holds the arguments of a contact-list navigation destination and rebuilds them from a Bundle.
 * fromBundle reads each key in turn and falls back to the constructor's defaults when a key is
 * absent. It then calls the constructor once with all the values. equals and hashCode are written
 * by hand so that memberList, an array, is compared by its elements rather than by reference. Both
 * must cover the same fields, so that equal objects always hash alike.
 */
package app.contacts.args

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyvorix.fups.core.enums.ContactListPageType
import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface
import com.cyvorix.fups.core.model.dto.crm.FupsMemberResponse
import com.cyvorix.fups.core.model.dto.share.ShareOutgoingResponse
import com.cyvorix.fups.core.model.dto.wallet.WalletTransactionResponse
import com.cyvorix.fups.core.model.simple.FragmentResultDto
import com.cyvorix.handler.contact.ContactResultInterface
import java.io.Serializable

/**
 * Every parameter has a default, so a caller may supply only the fields a given page needs.
 * Nullable objects default to null, and the flags default to true except isHorizontal, which
 * defaults to false.
 */
data class ContactListControllerArgs(
    val walletTransactionResponse: WalletTransactionResponse? = null,
    val memberList: Array<FupsMemberResponse>? = null,
    val pageType: ContactListPageType = ContactListPageType.NONE,
    val controlIsMember: Boolean = true,
    val contactResult: ContactResultInterface? = null,
    val walletResponse: DashboardWalletInterface? = null,
    val isMultiSelect: Boolean = true,
    val fragmentResultDto: FragmentResultDto? = null,
    val shareOutgoingResponse: ShareOutgoingResponse? = null,
    val addInitialMembersToHeader: Boolean = true,
    val isHorizontal: Boolean = false
) : NavArgs {

    /**
     * Compares field by field and returns false at the first difference. memberList uses
     * contentEquals, so two instances holding different arrays with equal elements in the same
     * order are equal, and two null arrays are also equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContactListControllerArgs) return false

        if (walletTransactionResponse != other.walletTransactionResponse) return false
        if (!memberList.contentEquals(other.memberList)) return false
        if (pageType != other.pageType) return false
        if (controlIsMember != other.controlIsMember) return false
        if (contactResult != other.contactResult) return false
        if (walletResponse != other.walletResponse) return false
        if (isMultiSelect != other.isMultiSelect) return false
        if (fragmentResultDto != other.fragmentResultDto) return false
        if (shareOutgoingResponse != other.shareOutgoingResponse) return false
        if (isHorizontal != other.isHorizontal) return false

        // addInitialMembersToHeader is checked last as the return value; the order of the checks
        // only changes how early a mismatch exits, not the result.
        return addInitialMembersToHeader == other.addInitialMembersToHeader
    }

    /**
     * Folds every field into an Int with the multiply-by-31 scheme, using 0 for null and 1 or 0
     * for booleans. memberList contributes contentHashCode so the hash agrees with the
     * element-wise equals. With walletTransactionResponse and memberList both null, the first two
     * steps give 0 and then 31 * 0 + 0 = 0.
     */
    override fun hashCode(): Int {
        var result = walletTransactionResponse?.hashCode() ?: 0
        result = 31 * result + (memberList?.contentHashCode() ?: 0)
        result = 31 * result + pageType.hashCode()
        result = 31 * result + (if (controlIsMember) 1 else 0)
        result = 31 * result + (contactResult?.hashCode() ?: 0)
        result = 31 * result + (walletResponse?.hashCode() ?: 0)
        result = 31 * result + (if (isMultiSelect) 1 else 0)
        result = 31 * result + (fragmentResultDto?.hashCode() ?: 0)
        result = 31 * result + (shareOutgoingResponse?.hashCode() ?: 0)
        result = 31 * result + (if (addInitialMembersToHeader) 1 else 0)
        result = 31 * result + (if (isHorizontal) 1 else 0)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ContactListControllerArgs {
            // Setting the class loader lets the bundle unmarshal the app's own Parcelable or
            // Serializable classes when values are read below.
            bundle.classLoader = ContactListControllerArgs::class.java.classLoader
            val tmpWalletTransactionResponse : WalletTransactionResponse?
            if (bundle.containsKey("walletTransactionResponse")) {
                // The check is on the declared class, not on the stored value. If that class is
                // neither Parcelable nor Serializable, a present key throws. A stored null passes
                // through the nullable cast.
                if (Parcelable::class.java.isAssignableFrom(WalletTransactionResponse::class.java) ||
                    Serializable::class.java.isAssignableFrom(WalletTransactionResponse::class.java)) {
                    tmpWalletTransactionResponse = bundle.get("walletTransactionResponse") as
                            WalletTransactionResponse?
                } else {
                    throw UnsupportedOperationException(WalletTransactionResponse::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                tmpWalletTransactionResponse = null
            }
            val tmpMemberList : Array<FupsMemberResponse>?
            if (bundle.containsKey("memberList")) {
                // Each element of the parcelable array is cast to FupsMemberResponse, so an
                // element of another type throws ClassCastException; a null array stays null
                // through the safe calls.
                tmpMemberList = bundle.getParcelableArray("memberList")?.map { it as
                        FupsMemberResponse }?.toTypedArray()
            } else {
                tmpMemberList = null
            }
            val tmpPageType : ContactListPageType?
            if (bundle.containsKey("pageType")) {
                if (Parcelable::class.java.isAssignableFrom(ContactListPageType::class.java) ||
                    Serializable::class.java.isAssignableFrom(ContactListPageType::class.java)) {
                    // Unlike the other object arguments, pageType is non-null: a key present with
                    // a null value is rejected, while a missing key falls back to NONE.
                    tmpPageType = bundle.get("pageType") as ContactListPageType?
                    if (tmpPageType == null) {
                        throw IllegalArgumentException("Argument \"pageType\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(ContactListPageType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                tmpPageType = ContactListPageType.NONE
            }
            val tmpControlIsMember : Boolean
            // Booleans are read only when the key exists, because getBoolean alone would yield
            // false, which differs from this field's default of true.
            if (bundle.containsKey("controlIsMember")) {
                tmpControlIsMember = bundle.getBoolean("controlIsMember")
            } else {
                tmpControlIsMember = true
            }
            val tmpContactResult : ContactResultInterface?
            if (bundle.containsKey("contactResult")) {
                // The check runs against the interface type itself, so it passes only if
                // ContactResultInterface extends Parcelable or Serializable, not merely if the
                // passed implementation does.
                if (Parcelable::class.java.isAssignableFrom(ContactResultInterface::class.java) ||
                    Serializable::class.java.isAssignableFrom(ContactResultInterface::class.java)) {
                    tmpContactResult = bundle.get("contactResult") as ContactResultInterface?
                } else {
                    throw UnsupportedOperationException(ContactResultInterface::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                tmpContactResult = null
            }
            val tmpWalletResponse : DashboardWalletInterface?
            if (bundle.containsKey("walletResponse")) {
                if (Parcelable::class.java.isAssignableFrom(DashboardWalletInterface::class.java) ||
                    Serializable::class.java.isAssignableFrom(DashboardWalletInterface::class.java)) {
                    tmpWalletResponse = bundle.get("walletResponse") as DashboardWalletInterface?
                } else {
                    throw UnsupportedOperationException(DashboardWalletInterface::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                tmpWalletResponse = null
            }
            val tmpIsMultiSelect : Boolean
            if (bundle.containsKey("isMultiSelect")) {
                tmpIsMultiSelect = bundle.getBoolean("isMultiSelect")
            } else {
                tmpIsMultiSelect = true
            }
            val tmpFragmentResultDto : FragmentResultDto?
            if (bundle.containsKey("fragmentResultDto")) {
                if (Parcelable::class.java.isAssignableFrom(FragmentResultDto::class.java) ||
                    Serializable::class.java.isAssignableFrom(FragmentResultDto::class.java)) {
                    tmpFragmentResultDto = bundle.get("fragmentResultDto") as FragmentResultDto?
                } else {
                    throw UnsupportedOperationException(FragmentResultDto::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                tmpFragmentResultDto = null
            }
            val tmpShareOutgoingResponse : ShareOutgoingResponse?
            if (bundle.containsKey("shareOutgoingResponse")) {
                if (Parcelable::class.java.isAssignableFrom(ShareOutgoingResponse::class.java) ||
                    Serializable::class.java.isAssignableFrom(ShareOutgoingResponse::class.java)) {
                    tmpShareOutgoingResponse = bundle.get("shareOutgoingResponse") as
                            ShareOutgoingResponse?
                } else {
                    throw UnsupportedOperationException(ShareOutgoingResponse::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                tmpShareOutgoingResponse = null
            }
            val tmpAddInitialMembersToHeader : Boolean
            if (bundle.containsKey("addInitialMembersToHeader")) {
                tmpAddInitialMembersToHeader = bundle.getBoolean("addInitialMembersToHeader")
            } else {
                tmpAddInitialMembersToHeader = true
            }
            // isHorizontal skips the containsKey step: getBoolean with a false fallback gives the
            // same value as the constructor default when the key is absent. Arguments are passed
            // by position, so their order must match the constructor's parameter order.
            return ContactListControllerArgs(tmpWalletTransactionResponse, tmpMemberList,
                    tmpPageType, tmpControlIsMember, tmpContactResult, tmpWalletResponse,
                    tmpIsMultiSelect, tmpFragmentResultDto, tmpShareOutgoingResponse,
                    tmpAddInitialMembersToHeader, bundle.getBoolean("isHorizontal", false))
        }
    }
}
