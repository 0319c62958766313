/*
 * Builds the navigation actions that leave the regular money transfer screen, one towards the
 * contact list and one towards editing an active order. Callers use the two companion functions,
 * which wrap their inputs in private NavDirections classes. Each class holds the values unchanged
 * until the navigation component reads `actionId` and `arguments`. Only then are they packed into
 * a new Bundle, under string keys that the receiving destination must read with the same names.
 * The equality, hash and text methods compare and print array fields by content rather than by
 * reference.
 */
package app.navigation.transfer

import android.os.Bundle
import android.os.Parcelable
import com.cyvorix.fups.R
import com.cyvorix.fups.core.enums.ContactListPageType
import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface
import com.cyvorix.fups.core.model.dto.crm.FupsMemberResponse
import com.cyvorix.fups.core.model.dto.share.ShareOutgoingResponse
import com.cyvorix.fups.core.model.dto.wallet.WalletTransactionResponse
import com.cyvorix.fups.core.model.dto.wallet.regularmoneytransfer.WalletTransferFindAllActiveOrdersResponse
import com.cyvorix.fups.core.model.simple.FragmentResultDto
import com.cyvorix.handler.contact.ContactResultInterface
import androidx.navigation.NavDirections
import java.io.Serializable

/**
 * The private constructor means the class is never instantiated, so the companion functions are
 * the only entry points. Both return the bare NavDirections interface because the action classes
 * behind them are private.
 */
class RegularMoneyTransferDirections private constructor() {
  companion object {
    /**
     * Every parameter has a default that matches the action class. A bare call therefore gives
     * pageType NONE, the three flags true and every other field null.
     */
    fun contactListAction(
      walletTransactionResponse: WalletTransactionResponse? = null,
      memberList: Array<FupsMemberResponse>? = null,
      pageType: ContactListPageType = ContactListPageType.NONE,
      controlIsMember: Boolean = true,
      contactResult: ContactResultInterface? = null,
      walletResponse: DashboardWalletInterface? = null,
      isMultiSelect: Boolean = true,
      fragmentResultDto: FragmentResultDto? = null,
      shareOutgoingResponse: ShareOutgoingResponse? = null,
      addInitialMembersToHeader: Boolean = true
  ): NavDirections = ActionRegularMoneyTransferControllerToContactListController(walletTransactionResponse,
        memberList, pageType, controlIsMember, contactResult, walletResponse, isMultiSelect, fragmentResultDto, shareOutgoingResponse,
        addInitialMembersToHeader)

    /**
     * The order response is required and non-null here. Its type is checked only when the
     * arguments are read, not when this function is called.
     */
    fun regularMoneyEditAction(activeOrdersResponse: WalletTransferFindAllActiveOrdersResponse): NavDirections =
        ActionRegularMoneyTransferControllerToRegularMoneyEditTransferController(activeOrdersResponse)
  }

  /**
   * The Bundle is not cached. Each read of `arguments` builds a new one from these fields.
   */
  private class ActionRegularMoneyTransferControllerToContactListController(
    private val walletTransactionResponse: WalletTransactionResponse? = null,
    private val memberList: Array<FupsMemberResponse>? = null,
    private val pageType: ContactListPageType = ContactListPageType.NONE,
    private val controlIsMember: Boolean = true,
    private val contactResult: ContactResultInterface? = null,
    private val walletResponse: DashboardWalletInterface? = null,
    private val isMultiSelect: Boolean = true,
    private val fragmentResultDto: FragmentResultDto? = null,
    private val shareOutgoingResponse: ShareOutgoingResponse? = null,
    private val addInitialMembersToHeader: Boolean = true
  ) : NavDirections {
    /**
     * Resolved from the app's R resources; NavController uses this id to find the action and its
     * destination in the graph.
     */
    override val actionId: Int =
        R.id.action_regularMoneyTransferController_to_contactListController

    override val arguments: Bundle
      @Suppress("UNCHECKED_CAST")
      get() {
      val result = Bundle()
      // The checks look at the declared class, not at the runtime object, so each field always
      // takes the same branch. The nullable cast lets a null value be stored under its key.
      if (Parcelable::class.java.isAssignableFrom(WalletTransactionResponse::class.java)) {
        result.putParcelable("walletTransactionResponse", this.walletTransactionResponse as
            Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(WalletTransactionResponse::class.java)) {
        result.putSerializable("walletTransactionResponse", this.walletTransactionResponse as
            Serializable?)
      }
      // The array is handed straight to putParcelableArray, which only compiles because
      // FupsMemberResponse is a Parcelable type. A null array is stored as null.
      result.putParcelableArray("memberList", this.memberList)
      if (Parcelable::class.java.isAssignableFrom(ContactListPageType::class.java)) {
        // pageType is non-null, so it is cast without `?`, unlike the optional fields around it.
        result.putParcelable("pageType", this.pageType as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(ContactListPageType::class.java)) {
        result.putSerializable("pageType", this.pageType as Serializable)
      }
      // Booleans go in as primitives. With the defaults, controlIsMember, isMultiSelect and
      // addInitialMembersToHeader are all stored as true.
      result.putBoolean("controlIsMember", this.controlIsMember)
      if (Parcelable::class.java.isAssignableFrom(ContactResultInterface::class.java)) {
        result.putParcelable("contactResult", this.contactResult as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(ContactResultInterface::class.java)) {
        result.putSerializable("contactResult", this.contactResult as Serializable?)
      }
      if (Parcelable::class.java.isAssignableFrom(DashboardWalletInterface::class.java)) {
        result.putParcelable("walletResponse", this.walletResponse as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(DashboardWalletInterface::class.java)) {
        result.putSerializable("walletResponse", this.walletResponse as Serializable?)
      }
      result.putBoolean("isMultiSelect", this.isMultiSelect)
      if (Parcelable::class.java.isAssignableFrom(FragmentResultDto::class.java)) {
        result.putParcelable("fragmentResultDto", this.fragmentResultDto as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(FragmentResultDto::class.java)) {
        result.putSerializable("fragmentResultDto", this.fragmentResultDto as Serializable?)
      }
      if (Parcelable::class.java.isAssignableFrom(ShareOutgoingResponse::class.java)) {
        result.putParcelable("shareOutgoingResponse", this.shareOutgoingResponse as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(ShareOutgoingResponse::class.java)) {
        result.putSerializable("shareOutgoingResponse", this.shareOutgoingResponse as Serializable?)
      }
      result.putBoolean("addInitialMembersToHeader", this.addInitialMembersToHeader)
      return result
    }

    /**
     * Fields are compared in declaration order and the first difference returns false. memberList
     * uses contentEquals because `!=` on arrays only tests identity, so two copies of the same
     * members would otherwise differ.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionRegularMoneyTransferControllerToContactListController) return false
      if (walletTransactionResponse != other.walletTransactionResponse) return false
      if (!(memberList contentEquals other.memberList)) return false
      if (pageType != other.pageType) return false
      if (controlIsMember != other.controlIsMember) return false
      if (contactResult != other.contactResult) return false
      if (walletResponse != other.walletResponse) return false
      if (isMultiSelect != other.isMultiSelect) return false
      if (fragmentResultDto != other.fragmentResultDto) return false
      if (shareOutgoingResponse != other.shareOutgoingResponse) return false
      if (addInitialMembersToHeader != other.addInitialMembersToHeader) return false
      return true
    }

    /**
     * Hashes are combined with multiplier 31 to match equals. Null fields add 0, booleans add 1
     * for true and 0 for false, and the array uses contentHashCode so that equal contents give
     * equal hashes.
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
      return result
    }

    /**
     * memberList is printed with contentToString, which shows each member rather than the array's
     * identity.
     */
    override fun toString(): String =
        "ActionRegularMoneyTransferControllerToContactListController(walletTransactionResponse=${walletTransactionResponse}, memberList=${memberList?.contentToString()}, pageType=${pageType}, controlIsMember=${controlIsMember}, contactResult=${contactResult}, walletResponse=${walletResponse}, isMultiSelect=${isMultiSelect}, fragmentResultDto=${fragmentResultDto}, shareOutgoingResponse=${shareOutgoingResponse}, addInitialMembersToHeader=${addInitialMembersToHeader})"
  }

  /**
   * Carries the single active order chosen for editing.
   */
  private class ActionRegularMoneyTransferControllerToRegularMoneyEditTransferController(
    private val activeOrdersResponse: WalletTransferFindAllActiveOrdersResponse
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_regularMoneyTransferController_to_regularMoneyEditTransferController

    override val arguments: Bundle
      @Suppress("UNCHECKED_CAST")
      get() {
      val result = Bundle()
      // Unlike the contact list action, this getter throws when the type is neither Parcelable nor
      // Serializable, so the required value is never silently left out of the Bundle.
      if (Parcelable::class.java.isAssignableFrom(WalletTransferFindAllActiveOrdersResponse::class.java)) {
        result.putParcelable("activeOrdersResponse", this.activeOrdersResponse as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(WalletTransferFindAllActiveOrdersResponse::class.java)) {
        result.putSerializable("activeOrdersResponse", this.activeOrdersResponse as
            Serializable)
      } else {
        throw UnsupportedOperationException(WalletTransferFindAllActiveOrdersResponse::class.java.name
            + " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

    /**
     * Equality depends only on the order response. That fits hashCode, which returns that
     * response's hash unchanged.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionRegularMoneyTransferControllerToRegularMoneyEditTransferController) return false
      if (activeOrdersResponse != other.activeOrdersResponse) return false
      return true
    }

    override fun hashCode(): Int {
      var result = activeOrdersResponse.hashCode()
      return result
    }

    override fun toString(): String =
        "ActionRegularMoneyTransferControllerToRegularMoneyEditTransferController(activeOrdersResponse=${activeOrdersResponse})"
  }
}
