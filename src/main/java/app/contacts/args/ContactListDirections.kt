/*
 * Builds the navigation requests that leave the contact list screen for its money request,
 * transfer, split payment, wallet share and contact list destinations. Each companion function
 * takes the destination's inputs, mostly with null or false defaults, and wraps them in a private
 * NavDirections class that holds a fixed action ID. The last function instead forwards its
 * arguments to a shared builder in NavigationActions. When a navigator reads a direction's
 * arguments, the getter packs every field into a new Bundle under its own key. It picks Parcelable
 * or Serializable storage by checking the declared field type at runtime. Each class also defines
 * value equality, a matching hash and a readable string over the same fields.
 */
package app.contacts.args

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import app.navigation2.NavigationActions
import com.cyvorix.controller.wallet.FinancialOperationCallback
import com.cyvorix.controller.wallet.askformoney.AskForMoneyPageType
import com.cyvorix.fups.R
import com.cyvorix.fups.core.enums.ContactListPageType
import com.cyvorix.fups.core.enums.OrderType
import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface
import com.cyvorix.fups.core.model.dto.crm.FupsMemberResponse
import com.cyvorix.fups.core.model.dto.share.ShareOutgoingResponse
import com.cyvorix.fups.core.model.dto.wallet.RepeatDtoForSendMoneyToFupsMember
import com.cyvorix.fups.core.model.dto.wallet.RepeatDtoForSendMoneyToOwnWallet
import com.cyvorix.fups.core.model.dto.wallet.WalletTransactionResponse
import com.cyvorix.fups.core.model.simple.FragmentResultDto
import com.cyvorix.fups.core.model.simple.MoneyInterface
import com.cyvorix.handler.contact.ContactResultInterface
import java.io.Serializable

/**
 * Holds no state of its own. Callers use only the companion functions, since every direction class
 * is private and is handed back just as NavDirections.
 */
class ContactListDirections {
    companion object {
        /**
         * Only the page type is required. The wallet, person, listener and chat message ID default
         * to null; where their declared types pass the Parcelable or Serializable check, a null is
         * stored as a null entry rather than dropped.
         */
        fun askForMoneyAction(
            askForMoneyPageType: AskForMoneyPageType,
            currentWallet: DashboardWalletInterface? = null,
            person: FupsMemberResponse? = null,
            completionListener: FinancialOperationCallback? = null,
            chatMessageId: String? = null
        ): NavDirections = AskForMoneyAction(
            askForMoneyPageType, currentWallet, person, completionListener, chatMessageId
        )

        /**
         * The order type defaults to OrderType.NONE, so callers that omit it still send a non-null
         * order type. The four string arguments are stored as they are, null included.
         */
        fun regularMoneyCreateTransferAction(
            orderType: OrderType = OrderType.NONE,
            currentWallet: DashboardWalletInterface? = null,
            person: FupsMemberResponse? = null,
            toIban: String? = null,
            toName: String? = null,
            transactionUniqueIdSource: String? = null,
            orderName: String? = null
        ): NavDirections = RegularMoneyCreateTransferAction(
            orderType,
            currentWallet,
            person,
            toIban,
            toName,
            transactionUniqueIdSource,
            orderName
        )

        /**
         * Wallet and member list have no defaults because the bundle getter of the created action
         * needs both: the wallet through its required-type branch and the list as a parcelable
         * array.
         */
        fun splitPaymentCreationAction(
            selectedWallet: DashboardWalletInterface,
            memberList: Array<FupsMemberResponse>,
            walletTransaction: WalletTransactionResponse? = null,
            completionListener: FinancialOperationCallback? = null,
            chatMessageId: String? = null
        ): NavDirections = SplitPaymentCreationAction(
            selectedWallet, memberList, walletTransaction, completionListener, chatMessageId
        )

        /**
         * Unlike the other functions, isOrder has no default here, so every caller must state it,
         * even though the action class itself would default it to false.
         */
        fun transferToIbanMenuAction(isOrder: Boolean): NavDirections =
            TransferToIbanMenuAction(isOrder)

        /**
         * Every parameter is optional: isComingFromQrCode defaults to false and the other six
         * default to null. All are passed on in the same order as the constructor expects.
         */
        fun transferToPersonAction(
            currentWallet: DashboardWalletInterface? = null,
            person: FupsMemberResponse? = null,
            repeatDto: RepeatDtoForSendMoneyToFupsMember? = null,
            isComingFromQrCode: Boolean = false,
            transactionAmountMoney: MoneyInterface? = null,
            completionListener: FinancialOperationCallback? = null,
            chatMessageId: String? = null
        ): NavDirections = TransferToPersonAction(
            currentWallet,
            person,
            repeatDto,
            isComingFromQrCode,
            transactionAmountMoney,
            completionListener,
            chatMessageId
        )

        /**
         * Optional wallet and repeat data, with isOrder false by default. The arguments are passed
         * positionally, so their order must match the TransferToWalletAction constructor.
         */
        fun transferToWalletAction(
            currentWallet: DashboardWalletInterface? = null,
            isOrder: Boolean = false,
            repeatDto: RepeatDtoForSendMoneyToOwnWallet? = null
        ): NavDirections = TransferToWalletAction(
            currentWallet,
            isOrder,
            repeatDto
        )

        /**
         * Takes the same required wallet and member array as the split payment function, but no
         * transaction. The member array is typed non-null because the action stores it as a
         * parcelable array.
         */
        fun walletShareCreationAction(
            selectedWallet: DashboardWalletInterface,
            memberList: Array<FupsMemberResponse>,
            completionListener: FinancialOperationCallback? = null,
            chatMessageId: String? = null
        ): NavDirections = WalletShareCreationAction(
            selectedWallet, memberList, completionListener, chatMessageId
        )

        /**
         * Builds no class from this file. The ten arguments go in the same order to
         * NavigationActions.contactListAction, and its result is returned unchanged. When callers
         * omit them, that builder receives page type NONE, and controlIsMember, isMultiSelect and
         * addInitialMembersToHeader all true.
         */
        fun contactListPage(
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
        ): NavDirections = NavigationActions.contactListAction(
            walletTransactionResponse,
            memberList,
            pageType,
            controlIsMember,
            contactResult,
            walletResponse,
            isMultiSelect,
            fragmentResultDto,
            shareOutgoingResponse,
            addInitialMembersToHeader
        )

    }

    /**
     * Direction to the ask-for-money screen. The constructor values are only read by the bundle
     * getter, equals, hashCode and toString, and are never changed.
     */
    private class AskForMoneyAction(
        private val askForMoneyPageType: AskForMoneyPageType,
        private val currentWallet: DashboardWalletInterface?,
        private val person: FupsMemberResponse?,
        private val completionListener: FinancialOperationCallback?,
        private val chatMessageId: String?
    ) : NavDirections {
        /**
         * Fixed per class: the navigator looks this action ID up in the navigation graph, and the
         * arguments below travel with it.
         */
        override val actionId: Int = R.id.action_contactListController_to_askForMoneyController

        /**
         * A getter rather than a stored value, so every read builds a new Bundle from the current
         * fields and nothing is cached.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The check runs on the declared interface type, not on the runtime wallet object.
                // If DashboardWalletInterface itself extends neither Parcelable nor Serializable,
                // both branches are skipped and the bundle gets no currentWallet key at all, even
                // for a non-null wallet.
                if (Parcelable::class.java.isAssignableFrom(DashboardWalletInterface::class.java)) {
                    result.putParcelable("currentWallet", this.currentWallet as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(DashboardWalletInterface::class.java)) {
                    result.putSerializable("currentWallet", this.currentWallet as Serializable?)
                }
                if (Parcelable::class.java.isAssignableFrom(FupsMemberResponse::class.java)) {
                    // No cast is needed here, so FupsMemberResponse is a Parcelable subtype. This
                    // first branch is the one taken, and a null person is stored as a null entry.
                    result.putParcelable("person", this.person)
                } else if (Serializable::class.java.isAssignableFrom(FupsMemberResponse::class.java)) {
                    result.putSerializable("person", this.person as Serializable?)
                }
                // If the listener type is neither Parcelable nor Serializable, the key is quietly
                // left out and a reader of the bundle finds no completionListener entry.
                if (Parcelable::class.java.isAssignableFrom(FinancialOperationCallback::class.java)) {
                    result.putParcelable("completionListener", this.completionListener as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(FinancialOperationCallback::class.java)) {
                    result.putSerializable(
                        "completionListener",
                        this.completionListener as Serializable?
                    )
                }
                // The page type is the one required value here. Unlike the optional fields, it has
                // a final else that throws instead of leaving the key out. The uncasted
                // Serializable put shows the type is Serializable, as every Java enum is.
                if (Parcelable::class.java.isAssignableFrom(AskForMoneyPageType::class.java)) {
                    result.putParcelable("askForMoneyPageType", this.askForMoneyPageType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(AskForMoneyPageType::class.java)) {
                    result.putSerializable("askForMoneyPageType", this.askForMoneyPageType)
                } else {
                    throw UnsupportedOperationException(AskForMoneyPageType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // putString keeps a null ID as a null entry under its key.
                result.putString("chatMessageId", this.chatMessageId)
                return result
            }

        /**
         * Checks identity first as a fast path, then the type, then every constructor field in
         * order. Two actions are equal only when all five fields are equal by their own equals.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AskForMoneyAction) return false

            if (askForMoneyPageType != other.askForMoneyPageType) return false
            if (currentWallet != other.currentWallet) return false
            if (person != other.person) return false
            if (completionListener != other.completionListener) return false
            if (chatMessageId != other.chatMessageId) return false

            return true
        }

        /**
         * Folds the same five fields that equals compares, multiplying the running value by 31 at
         * each step, so equal actions always hash alike. Nulls count as 0. Example with every
         * optional field null and page type hash h: h, 31*h, 961*h, 29791*h, then 923521*h, with
         * Int overflow wrapping around.
         */
        override fun hashCode(): Int {
            var result = askForMoneyPageType.hashCode()
            result = 31 * result + (currentWallet?.hashCode() ?: 0)
            result = 31 * result + (person?.hashCode() ?: 0)
            result = 31 * result + (completionListener?.hashCode() ?: 0)
            result = 31 * result + (chatMessageId?.hashCode() ?: 0)
            return result
        }

        /**
         * Lists every field by name for logs and debugging, calling toString on each value, the
         * wallet and listener included.
         */
        override fun toString(): String {
            return "ActionContactListControllerToAskForMoneyController(askForMoneyPageType=$askForMoneyPageType, currentWallet=$currentWallet, person=$person, completionListener=$completionListener, chatMessageId=$chatMessageId)"
        }

    }

    /**
     * Direction to the regular money transfer creation screen. Every parameter has a default,
     * matching the companion function.
     */
    private class RegularMoneyCreateTransferAction(
        private val orderType: OrderType = OrderType.NONE,
        private val currentWallet: DashboardWalletInterface? = null,
        private val person: FupsMemberResponse? = null,
        private val toIban: String? = null,
        private val toName: String? = null,
        private val transactionUniqueIdSource: String? = null,
        private val orderName: String? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_contactListController_to_regularMoneyCreateTransferController

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Both branches are guarded but there is no else. If OrderType were neither
                // Parcelable nor Serializable, the orderType key would be missing even though the
                // field is non-null. The uncasted Serializable put shows OrderType is
                // Serializable.
                if (Parcelable::class.java.isAssignableFrom(OrderType::class.java)) {
                    result.putParcelable("orderType", this.orderType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(OrderType::class.java)) {
                    result.putSerializable("orderType", this.orderType)
                }
                if (Parcelable::class.java.isAssignableFrom(DashboardWalletInterface::class.java)) {
                    result.putParcelable("currentWallet", this.currentWallet as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(DashboardWalletInterface::class.java)) {
                    result.putSerializable("currentWallet", this.currentWallet as Serializable?)
                }
                if (Parcelable::class.java.isAssignableFrom(FupsMemberResponse::class.java)) {
                    result.putParcelable("person", this.person)
                } else if (Serializable::class.java.isAssignableFrom(FupsMemberResponse::class.java)) {
                    result.putSerializable("person", this.person as Serializable?)
                }
                // The four strings are stored directly, so a missing IBAN or name is kept as a
                // null entry rather than omitted.
                result.putString("toIban", this.toIban)
                result.putString("toName", this.toName)
                result.putString("transactionUniqueIdSource", this.transactionUniqueIdSource)
                result.putString("orderName", this.orderName)
                return result
            }

        /**
         * Compares all seven fields. The string fields use String equality, so two actions holding
         * equal IBAN text in different String instances are equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RegularMoneyCreateTransferAction) return false

            if (orderType != other.orderType) return false
            if (currentWallet != other.currentWallet) return false
            if (person != other.person) return false
            if (toIban != other.toIban) return false
            if (toName != other.toName) return false
            if (transactionUniqueIdSource != other.transactionUniqueIdSource) return false
            if (orderName != other.orderName) return false

            return true
        }

        /**
         * orderType is non-null, so its hash starts the fold directly. Each of the other six
         * values then adds its hash to 31 times the running result, with null counting as 0.
         */
        override fun hashCode(): Int {
            var result = orderType.hashCode()
            result = 31 * result + (currentWallet?.hashCode() ?: 0)
            result = 31 * result + (person?.hashCode() ?: 0)
            result = 31 * result + (toIban?.hashCode() ?: 0)
            result = 31 * result + (toName?.hashCode() ?: 0)
            result = 31 * result + (transactionUniqueIdSource?.hashCode() ?: 0)
            result = 31 * result + (orderName?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "ActionContactListControllerToRegularMoneyCreateTransferController(orderType=$orderType, currentWallet=$currentWallet, person=$person, toIban=$toIban, toName=$toName, transactionUniqueIdSource=$transactionUniqueIdSource, orderName=$orderName)"
        }

    }

    /**
     * Direction to the split payment creation screen. The wallet and member array are required;
     * the transaction, listener and chat ID are optional.
     */
    private class SplitPaymentCreationAction(
        private val selectedWallet: DashboardWalletInterface,
        private val memberList: Array<FupsMemberResponse>,
        private val walletTransaction: WalletTransactionResponse?,
        private val completionListener: FinancialOperationCallback?,
        private val chatMessageId: String?
    ) : NavDirections {
        override val actionId: Int = R.id.action_contactListController_to_splitPaymentCreationController

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The selected wallet is required, so a wallet type that is neither Parcelable nor
                // Serializable ends in UnsupportedOperationException. That happens when the
                // arguments are read, not when the action is created.
                if (Parcelable::class.java.isAssignableFrom(DashboardWalletInterface::class.java)) {
                    result.putParcelable("selectedWallet", this.selectedWallet as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(DashboardWalletInterface::class.java)) {
                    result.putSerializable("selectedWallet", this.selectedWallet as Serializable)
                } else {
                    throw UnsupportedOperationException(DashboardWalletInterface::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The uncasted Serializable put shows WalletTransactionResponse is Serializable.
                // If it is also Parcelable, the first branch wins, and that decides which Bundle
                // accessor holds the value.
                if (Parcelable::class.java.isAssignableFrom(WalletTransactionResponse::class.java)) {
                    result.putParcelable("walletTransaction", this.walletTransaction as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(WalletTransactionResponse::class.java)) {
                    result.putSerializable("walletTransaction", this.walletTransaction)
                }
                // JVM arrays are covariant, so this cast succeeds at runtime because
                // FupsMemberResponse is a Parcelable, which the uncasted putParcelable for person
                // requires. An empty member array is stored as an empty array.
                result.putParcelableArray("memberList", this.memberList as Array<Parcelable>)
                if (Parcelable::class.java.isAssignableFrom(FinancialOperationCallback::class.java)) {
                    result.putParcelable("completionListener", this.completionListener as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(FinancialOperationCallback::class.java)) {
                    result.putSerializable(
                        "completionListener",
                        this.completionListener as Serializable?
                    )
                }
                result.putString("chatMessageId", this.chatMessageId)
                return result
            }

        /**
         * Identity shortcut, type check, then every field. The wallet, transaction, listener and
         * chat ID use their own equals.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SplitPaymentCreationAction) return false

            if (selectedWallet != other.selectedWallet) return false
            // The array is compared by content, as hashCode uses it
            if (!memberList.contentEquals(other.memberList)) return false
            if (walletTransaction != other.walletTransaction) return false
            if (completionListener != other.completionListener) return false
            if (chatMessageId != other.chatMessageId) return false

            return true
        }

        override fun hashCode(): Int {
            // selectedWallet is non-null, so its hash seeds the fold without a null check.
            var result = selectedWallet.hashCode()
            // The content hash matches the content check in equals, so two actions holding
            // distinct arrays with equal members are equal and hash alike.
            result = 31 * result + memberList.contentHashCode()
            result = 31 * result + (walletTransaction?.hashCode() ?: 0)
            result = 31 * result + (completionListener?.hashCode() ?: 0)
            result = 31 * result + (chatMessageId?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            // contentToString prints the members, since an array's own toString would show only
            // its type and identity hash.
            return "ActionContactListControllerToSplitPaymentCreationController(selectedWallet=$selectedWallet, memberList=${memberList.contentToString()}, walletTransaction=$walletTransaction, completionListener=$completionListener, chatMessageId=$chatMessageId)"
        }

    }

    /**
     * Direction to the IBAN transfer menu, carrying only the isOrder flag.
     */
    private class TransferToIbanMenuAction(
        private val isOrder: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.action_contactListController_to_transferToIbanMenuController

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Stored as a primitive boolean, so the key is always present. Bundle.getBoolean
                // would also give false for a missing key, so a stored false looks the same to a
                // reader.
                result.putBoolean("isOrder", this.isOrder)
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TransferToIbanMenuAction) return false

            return isOrder == other.isOrder
        }

        /**
         * With one boolean field, the hash is 1 for true and 0 for false, matching the
         * single-field equals.
         */
        override fun hashCode(): Int {
            return if (isOrder) 1 else 0
        }

        override fun toString(): String {
            return "ActionContactListControllerToTransferToIbanMenuController(isOrder=$isOrder)"
        }

    }

    /**
     * Direction to the person transfer screen. All seven parameters have defaults, so callers may
     * pass any subset by name.
     */
    private class TransferToPersonAction(
        private val currentWallet: DashboardWalletInterface? = null,
        private val person: FupsMemberResponse? = null,
        private val repeatDto: RepeatDtoForSendMoneyToFupsMember? = null,
        private val isComingFromQrCode: Boolean = false,
        private val transactionAmountMoney: MoneyInterface? = null,
        private val completionListener: FinancialOperationCallback? = null,
        private val chatMessageId: String? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_contactListController_to_transferToPersonController

        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(DashboardWalletInterface::class.java)) {
                    result.putParcelable("currentWallet", this.currentWallet as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(DashboardWalletInterface::class.java)) {
                    result.putSerializable("currentWallet", this.currentWallet as Serializable?)
                }
                if (Parcelable::class.java.isAssignableFrom(FupsMemberResponse::class.java)) {
                    result.putParcelable("person", this.person)
                } else if (Serializable::class.java.isAssignableFrom(FupsMemberResponse::class.java)) {
                    result.putSerializable("person", this.person as Serializable?)
                }
                // The uncasted Serializable put shows the repeat data type is Serializable, so one
                // of these two branches always stores repeatDto, null included.
                if (Parcelable::class.java.isAssignableFrom(RepeatDtoForSendMoneyToFupsMember::class.java)) {
                    result.putParcelable("repeatDto", this.repeatDto as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(RepeatDtoForSendMoneyToFupsMember::class.java)) {
                    result.putSerializable("repeatDto", this.repeatDto)
                }
                // A primitive flag, always written, false included.
                result.putBoolean("isComingFromQrCode", this.isComingFromQrCode)
                // The uncasted putParcelable requires MoneyInterface to be a Parcelable subtype,
                // so this first branch is taken and the Serializable branch below is not reached.
                if (Parcelable::class.java.isAssignableFrom(MoneyInterface::class.java)) {
                    result.putParcelable("transactionAmountMoney", this.transactionAmountMoney)
                } else if (Serializable::class.java.isAssignableFrom(MoneyInterface::class.java)) {
                    result.putSerializable(
                        "transactionAmountMoney",
                        this.transactionAmountMoney as Serializable?
                    )
                }
                if (Parcelable::class.java.isAssignableFrom(FinancialOperationCallback::class.java)) {
                    result.putParcelable("completionListener", this.completionListener as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(FinancialOperationCallback::class.java)) {
                    result.putSerializable(
                        "completionListener",
                        this.completionListener as Serializable?
                    )
                }
                result.putString("chatMessageId", this.chatMessageId)
                return result
            }

        /**
         * Compares field by field in constructor order. The QR flag is compared as a plain
         * boolean.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TransferToPersonAction) return false

            if (currentWallet != other.currentWallet) return false
            if (person != other.person) return false
            if (repeatDto != other.repeatDto) return false
            if (isComingFromQrCode != other.isComingFromQrCode) return false
            if (transactionAmountMoney != other.transactionAmountMoney) return false
            if (completionListener != other.completionListener) return false
            if (chatMessageId != other.chatMessageId) return false

            return true
        }

        override fun hashCode(): Int {
            // currentWallet and person are nullable, yet hashCode is called without a safe call.
            // Kotlin's hashCode on a nullable receiver returns 0 for null, the same value the
            // other fields get through the elvis operator.
            var result = currentWallet.hashCode()
            result = 31 * result + person.hashCode()
            result = 31 * result + (repeatDto?.hashCode() ?: 0)
            // Adds 1 or 0 for the flag. Example with every object null and the flag true: 0, 0, 0,
            // then 31*0+1 = 1, then 31, 961 and 29791.
            result = 31 * result + (if (isComingFromQrCode) 1 else 0)
            result = 31 * result + (transactionAmountMoney?.hashCode() ?: 0)
            result = 31 * result + (completionListener?.hashCode() ?: 0)
            result = 31 * result + (chatMessageId?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "ActionContactListControllerToTransferToPersonController(currentWallet=$currentWallet, person=$person, repeatDto=$repeatDto, isComingFromQrCode=$isComingFromQrCode, transactionAmountMoney=$transactionAmountMoney, completionListener=$completionListener, chatMessageId=$chatMessageId)"
        }

    }

    /**
     * Direction to the own-wallet transfer screen. The wallet, order flag and repeat data are all
     * optional.
     */
    private class TransferToWalletAction(
        private val currentWallet: DashboardWalletInterface? = null,
        private val isOrder: Boolean = false,
        private val repeatDto: RepeatDtoForSendMoneyToOwnWallet? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_contactListController_to_transferToWalletController

        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(DashboardWalletInterface::class.java)) {
                    result.putParcelable("currentWallet", this.currentWallet as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(DashboardWalletInterface::class.java)) {
                    result.putSerializable("currentWallet", this.currentWallet as Serializable?)
                }
                // Written between the wallet and the repeat data. A Bundle is keyed by name, so
                // the order of puts does not matter to readers; only the key names do.
                result.putBoolean("isOrder", this.isOrder)
                if (Parcelable::class.java.isAssignableFrom(RepeatDtoForSendMoneyToOwnWallet::class.java)) {
                    result.putParcelable("repeatDto", this.repeatDto as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(RepeatDtoForSendMoneyToOwnWallet::class.java)) {
                    result.putSerializable("repeatDto", this.repeatDto)
                }
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TransferToWalletAction) return false

            if (currentWallet != other.currentWallet) return false
            if (isOrder != other.isOrder) return false
            if (repeatDto != other.repeatDto) return false

            return true
        }

        override fun hashCode(): Int {
            // Uses the same null-receiver hashCode as the person action. Example with wallet null,
            // isOrder true and repeatDto null: 0, then 31*0+1 = 1, then 31*1+0 = 31.
            var result = currentWallet.hashCode()
            result = 31 * result + (if (isOrder) 1 else 0)
            result = 31 * result + (repeatDto?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "ActionContactListControllerToTransferToWalletController(currentWallet=$currentWallet, isOrder=$isOrder, repeatDto=$repeatDto)"
        }

    }

    /**
     * Direction to the wallet share creation screen. It has the same shape as the split payment
     * action, minus the transaction.
     */
    private class WalletShareCreationAction(
        private val selectedWallet: DashboardWalletInterface,
        private val memberList: Array<FupsMemberResponse>,
        private val completionListener: FinancialOperationCallback?,
        private val chatMessageId: String?
    ) : NavDirections {
        override val actionId: Int = R.id.action_contactListController_to_walletShareCreationController

        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(DashboardWalletInterface::class.java)) {
                    result.putParcelable("selectedWallet", this.selectedWallet as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(DashboardWalletInterface::class.java)) {
                    result.putSerializable("selectedWallet", this.selectedWallet as Serializable)
                } else {
                    // Thrown from the arguments getter, so an unsupported wallet type fails at
                    // navigation time rather than when the action is built.
                    throw UnsupportedOperationException(DashboardWalletInterface::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // Uses the same covariant array cast as the split payment action, which relies on
                // FupsMemberResponse being Parcelable.
                result.putParcelableArray("memberList", this.memberList as Array<Parcelable>)
                if (Parcelable::class.java.isAssignableFrom(FinancialOperationCallback::class.java)) {
                    result.putParcelable("completionListener", this.completionListener as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(FinancialOperationCallback::class.java)) {
                    result.putSerializable(
                        "completionListener",
                        this.completionListener as Serializable?
                    )
                }
                result.putString("chatMessageId", this.chatMessageId)
                return result
            }

        /**
         * Identity shortcut, type check, then the four fields in constructor order.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is WalletShareCreationAction) return false

            if (selectedWallet != other.selectedWallet) return false
            // The array is compared by content, as hashCode uses it
            if (!memberList.contentEquals(other.memberList)) return false
            if (completionListener != other.completionListener) return false
            if (chatMessageId != other.chatMessageId) return false

            return true
        }

        override fun hashCode(): Int {
            var result = selectedWallet.hashCode()
            // Same rule as in the split payment action: equal-content arrays are equal and
            // share the content hash.
            result = 31 * result + memberList.contentHashCode()
            result = 31 * result + (completionListener?.hashCode() ?: 0)
            result = 31 * result + (chatMessageId?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            // Prints the members by content, like the split payment action's string.
            return "ActionContactListControllerToWalletShareCreationController(selectedWallet=$selectedWallet, memberList=${memberList.contentToString()}, completionListener=$completionListener, chatMessageId=$chatMessageId)"
        }

    }
}
