/*
 * Builds the navigation actions that leave the money-transfer function screen for the contact
 * list, regular transfer, QR scanner, IBAN menu and wallet transfer screens. Callers go through
 * the companion factory methods, which wrap their arguments in private NavDirections data classes.
 * Each class pairs a fixed action id from R.id with an arguments getter that packs its fields into
 * a Bundle under string keys. For each field the getter checks at runtime whether the declared
 * type is Parcelable or Serializable and picks the matching Bundle method.
 */
package app.moneytransfer

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.cyvorix.fups.R
import com.cyvorix.fups.core.enums.ContactListPageType
import com.cyvorix.fups.core.enums.ScanQrType
import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface
import com.cyvorix.fups.core.model.dto.card.CardResponse
import com.cyvorix.fups.core.model.dto.crm.FupsMemberResponse
import com.cyvorix.fups.core.model.dto.qr.AtmQrTransactionRequest
import com.cyvorix.fups.core.model.dto.share.ShareOutgoingResponse
import com.cyvorix.fups.core.model.dto.wallet.RepeatDtoForSendMoneyToOwnWallet
import com.cyvorix.fups.core.model.dto.wallet.WalletTransactionResponse
import com.cyvorix.fups.core.model.simple.FragmentResultDto
import com.cyvorix.handler.contact.ContactResultInterface
import java.io.Serializable

/**
 * The private constructor leaves the companion factories as the only entry point, and every
 * factory returns the NavDirections interface rather than the concrete class.
 */
class MoneyTransferFunctionDirections private constructor() {
    /**
     * Holds the ten contact-list arguments; being a data class, equals compares memberList by
     * array reference, not by its elements.
     */
    private data class ActionToContactList(
        val walletTransactionResponse: WalletTransactionResponse? = null,
        val memberList: Array<FupsMemberResponse>? = null,
        val pageType: ContactListPageType = ContactListPageType.NONE,
        val controlIsMember: Boolean = true,
        val contactResult: ContactResultInterface? = null,
        val walletResponse: DashboardWalletInterface? = null,
        val isMultiSelect: Boolean = true,
        val fragmentResultDto: FragmentResultDto? = null,
        val shareOutgoingResponse: ShareOutgoingResponse? = null,
        val addInitialMembersToHeader: Boolean = true
    ) : NavDirections {
        /**
         * The destination reads the Bundle below by these key strings, so renaming a key here
         * without changing the destination's argument name drops that value.
         */
        override val actionId: Int = R.id.action_moneyTransferFunctionController_to_contactListController

        /**
         * A new Bundle is built on every read, so changes to one returned Bundle do not carry into
         * the next.
         */
        override val arguments: Bundle
            get() {
                // A field whose type is neither Parcelable nor Serializable matches no branch and
                // gets no key at all, so the destination sees the key as missing rather than null.
                val result = Bundle()
                // The check runs on the declared class, not the runtime value, so a null
                // walletTransactionResponse still takes one branch and is stored as a null entry
                // under its key.
                if (Parcelable::class.java.isAssignableFrom(WalletTransactionResponse::class.java)) {
                    result.putParcelable("walletTransactionResponse", this.walletTransactionResponse as
                            Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(WalletTransactionResponse::class.java)) {
                    result.putSerializable("walletTransactionResponse", this.walletTransactionResponse as
                            Serializable?)
                }

                // Passing Array<FupsMemberResponse> to putParcelableArray compiles only if
                // FupsMemberResponse is a Parcelable subtype, and a null list is stored as a null
                // entry.
                result.putParcelableArray("memberList", this.memberList)
                // pageType is non-null with default NONE, so the cast here has no nullable form.
                if (Parcelable::class.java.isAssignableFrom(ContactListPageType::class.java)) {
                    result.putParcelable("pageType", this.pageType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ContactListPageType::class.java)) {
                    result.putSerializable("pageType", this.pageType as Serializable)
                }

                // Booleans are written unconditionally, so the destination always gets a value for
                // them, either the caller's or the default true.
                result.putBoolean("controlIsMember", this.controlIsMember)
                // contactResult and walletResponse are typed by interfaces, so which branch
                // applies depends on what those interfaces themselves extend, not on the object
                // passed in.
                if (Parcelable::class.java.isAssignableFrom(ContactResultInterface::class.java)) {
                    result.putParcelable("contactResult", this.contactResult as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(ContactResultInterface::class.java)) {
                    result.putSerializable("contactResult", this.contactResult as Serializable?)
                }

                // walletResponse reaches the destination under the key walletResponse, while the
                // scan and wallet actions use currentWallet for the same interface type.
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

                // Returning the Bundle completes the argument set read by the contact-list
                // destination.
                result.putBoolean("addInitialMembersToHeader", this.addInitialMembersToHeader)
                return result
            }

        /**
         * The text names the controller-to-controller action, and memberList is printed element by
         * element with contentToString, which yields "null" for a null array.
         */
        override fun toString(): String =
            "ActionMoneyTransferFunctionControllerToContactListController(walletTransactionResponse=" +
                    walletTransactionResponse + ", memberList=" + memberList.contentToString() +
                    ", pageType=" + pageType + ", controlIsMember=" + controlIsMember +
                    ", contactResult=" + contactResult + ", walletResponse=" + walletResponse +
                    ", isMultiSelect=" + isMultiSelect + ", fragmentResultDto=" + fragmentResultDto +
                    ", shareOutgoingResponse=" + shareOutgoingResponse +
                    ", addInitialMembersToHeader=" + addInitialMembersToHeader + ")"
    }

    /**
     * Holds the QR-scan arguments; scanQrType is the only required argument across all these
     * actions.
     */
    private data class ActionToScanQr(
        val scanQrType: ScanQrType,
        val currentCard: CardResponse? = null,
        val currentWallet: DashboardWalletInterface? = null,
        val atmQrTransactionRequest: AtmQrTransactionRequest? = null
    ) : NavDirections {
        /**
         * Id of the action from this screen to the QR scanner.
         */
        override val actionId: Int = R.id.action_moneyTransferFunctionController_to_scanQrController

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Unlike the optional fields, the required scanQrType fails fast instead of being
                // left out when its type cannot be stored.
                if (Parcelable::class.java.isAssignableFrom(ScanQrType::class.java)) {
                    result.putParcelable("scanQrType", this.scanQrType as Parcelable)
                } else {
                    // Reached only when ScanQrType is not Parcelable, and it throws when the type
                    // is not Serializable either, so the Bundle is never built without this key.
                    if (!Serializable::class.java.isAssignableFrom(ScanQrType::class.java)) {
                        throw UnsupportedOperationException(ScanQrType::class.java.getName() +
                                " must implement Parcelable or Serializable or must be an Enum.")
                    }

                    result.putSerializable("scanQrType", this.scanQrType as Serializable)
                }

                // currentCard, currentWallet and atmQrTransactionRequest are optional; a null
                // value is still written under its key when its type matches a branch.
                if (Parcelable::class.java.isAssignableFrom(CardResponse::class.java)) {
                    result.putParcelable("currentCard", this.currentCard as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(CardResponse::class.java)) {
                    result.putSerializable("currentCard", this.currentCard as Serializable?)
                }

                if (Parcelable::class.java.isAssignableFrom(DashboardWalletInterface::class.java)) {
                    result.putParcelable("currentWallet", this.currentWallet as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(DashboardWalletInterface::class.java)) {
                    result.putSerializable("currentWallet", this.currentWallet as Serializable?)
                }

                if (Parcelable::class.java.isAssignableFrom(AtmQrTransactionRequest::class.java)) {
                    result.putParcelable("atmQrTransactionRequest", this.atmQrTransactionRequest as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(AtmQrTransactionRequest::class.java)) {
                    result.putSerializable("atmQrTransactionRequest", this.atmQrTransactionRequest as Serializable?)
                }

                return result
            }

        override fun toString(): String =
            "ActionMoneyTransferFunctionControllerToScanQrController(scanQrType=" + scanQrType +
                    ", currentCard=" + currentCard + ", currentWallet=" + currentWallet +
                    ", atmQrTransactionRequest=" + atmQrTransactionRequest + ")"
    }

    /**
     * Carries only the isOrder flag to the IBAN transfer menu.
     */
    private data class ActionToTransferToIbanMenu(
        val isOrder: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.action_moneyTransferFunctionController_to_transferToIbanMenuController

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // false is written when the caller gives no value, so the key is present on every
                // navigation.
                result.putBoolean("isOrder", this.isOrder)
                return result
            }

        override fun toString(): String =
            "ActionMoneyTransferFunctionControllerToTransferToIbanMenuController(isOrder=" + isOrder + ")"
    }

    /**
     * Holds the own-wallet transfer arguments: the current wallet, the order flag and an optional
     * repeatDto.
     */
    private data class ActionToTransferToWallet(
        val currentWallet: DashboardWalletInterface? = null,
        val isOrder: Boolean = false,
        val repeatDto: RepeatDtoForSendMoneyToOwnWallet? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_moneyTransferFunctionController_to_transferToWalletController

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Same key, currentWallet, and same type check as the QR-scan action uses for its
                // wallet.
                if (Parcelable::class.java.isAssignableFrom(DashboardWalletInterface::class.java)) {
                    result.putParcelable("currentWallet", this.currentWallet as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(DashboardWalletInterface::class.java)) {
                    result.putSerializable("currentWallet", this.currentWallet as Serializable?)
                }

                // isOrder is written between the two optional objects; Bundle lookups go by key,
                // so this order does not matter to the reader.
                result.putBoolean("isOrder", this.isOrder)
                if (Parcelable::class.java.isAssignableFrom(RepeatDtoForSendMoneyToOwnWallet::class.java)) {
                    result.putParcelable("repeatDto", this.repeatDto as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(RepeatDtoForSendMoneyToOwnWallet::class.java)) {
                    result.putSerializable("repeatDto", this.repeatDto as Serializable?)
                }

                return result
            }

        override fun toString(): String =
            "ActionMoneyTransferFunctionControllerToTransferToWalletController(currentWallet=" + currentWallet +
                    ", isOrder=" + isOrder + ", repeatDto=" + repeatDto + ")"
    }

    /**
     * Factory methods whose default values are the ones callers get, since each passes every
     * parameter on to the data class explicitly.
     */
    companion object {
        /**
         * Example: actionToContactList(pageType = p) produces a Bundle with controlIsMember,
         * isMultiSelect and addInitialMembersToHeader set to true and the nullable objects stored
         * as nulls, provided their types pass the checks.
         */
        fun actionToContactList(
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
        ): NavDirections = ActionToContactList(
            walletTransactionResponse, memberList, pageType, controlIsMember,
            contactResult, walletResponse, isMultiSelect, fragmentResultDto, shareOutgoingResponse,
            addInitialMembersToHeader
        )

        /**
         * Needs no arguments, so ActionOnlyNavDirections supplies an empty Bundle with this action
         * id.
         */
        fun actionToRegularMoneyTransfer(): NavDirections =
            ActionOnlyNavDirections(R.id.action_moneyTransferFunctionController_to_regularMoneyTransferController)

        /**
         * The only factory without a default for its first parameter, matching the non-null
         * scanQrType field.
         */
        fun actionToScanQr(
            scanQrType: ScanQrType,
            currentCard: CardResponse? = null,
            currentWallet: DashboardWalletInterface? = null,
            atmQrTransactionRequest: AtmQrTransactionRequest? = null
        ): NavDirections = ActionToScanQr(scanQrType, currentCard, currentWallet, atmQrTransactionRequest)

        /**
         * Builds the IBAN menu action; actionToIbanMenu() is the same as passing isOrder = false.
         */
        fun actionToIbanMenu(isOrder: Boolean = false): NavDirections =
            ActionToTransferToIbanMenu(isOrder)

        /**
         * Passing no arguments gives a null wallet, isOrder false and a null repeatDto.
         */
        fun actionToWallet(
            currentWallet: DashboardWalletInterface? = null,
            isOrder: Boolean = false,
            repeatDto: RepeatDtoForSendMoneyToOwnWallet? = null
        ): NavDirections = ActionToTransferToWallet(currentWallet, isOrder, repeatDto)
    }
}
