/*
 * Builds androidx Navigation NavDirections objects, each pairing a fixed action resource id with a
 * Bundle of arguments for a navigation controller to consume. Callers go through the companion's
 * factory functions, which fill in defaults and pass the values to one of four private action
 * classes. Each class holds its values unchanged and turns them into a Bundle only when
 * `arguments` is read. For each object-typed argument, the getter chooses putParcelable or
 * putSerializable by testing the declared class at runtime. equals, hashCode and toString are
 * written by hand so that array arguments count by their contents rather than by reference.
 */
package app.topup.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cyvorix.fups.R
import com.cyvorix.fups.core.CheckRequiredEventCallback
import com.cyvorix.fups.core.enums.ContactListPageType
import com.cyvorix.fups.core.enums.UpgradeOperationType
import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface
import com.cyvorix.fups.core.model.dto.card.SecureCardResponse
import com.cyvorix.fups.core.model.dto.crm.FupsMemberResponse
import com.cyvorix.fups.core.model.dto.share.ShareOutgoingResponse
import com.cyvorix.fups.core.model.dto.wallet.TopUpLimitResponse
import com.cyvorix.fups.core.model.dto.wallet.WalletTransactionResponse
import com.cyvorix.fups.core.model.simple.FragmentResultDto
import com.cyvorix.handler.contact.ContactResultInterface
import java.io.Serializable

/**
 * The private constructor means this class is never instantiated. The companion's factories are
 * the only way in, and because every action class is private, callers see each result only as a
 * NavDirections.
 */
class TopUpMenuDirections private constructor() {
    /**
     * Navigation action carrying a required, non-null card array plus optional top-up limits and
     * upgrade details. Unlike the other actions, it declares no constructor defaults;
     * createSecureCardTopUp supplies them instead.
     */
    private class ToTopUpWithCreditCardAction(
        private val cards: Array<SecureCardResponse>,
        private val topUpPrerequisite: TopUpLimitResponse?,
        private val upgradeOperationType: UpgradeOperationType,
        private val upgradeOperationTypeName: String?,
        private val upgradeOperationListener: CheckRequiredEventCallback?,
    ) : NavDirections {
        /**
         * The id is the same for every instance, whatever the arguments; only the Bundle varies.
         */
        override val actionId: Int =
            R.id.action_topupMenuController_to_topUpWithCreditCardController

        /**
         * A new Bundle is built on every read, so changing a Bundle taken earlier has no effect on
         * this action or on later reads.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Stored as a Parcelable array under the key "cards". The receiving side must read
                // back the same string keys used here.
                result.putParcelableArray("cards", this.cards)
                // This test runs on the declared class, not on the value held, so it picks the
                // same branch for every instance. Parcelable wins if a type is both Parcelable and
                // Serializable. If it is neither, no "topUpPrerequisite" key is written at all. A
                // null value of a matching type is still written, as a key mapped to null.
                if (Parcelable::class.java.isAssignableFrom(TopUpLimitResponse::class.java)) {
                    result.putParcelable("topUpPrerequisite", this.topUpPrerequisite as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(TopUpLimitResponse::class.java)) {
                    result.putSerializable("topUpPrerequisite", this.topUpPrerequisite as Serializable?)
                }
                // The field is non-null, so the cast has no `?` and the key is always written
                // whenever one of the two branches matches.
                if (Parcelable::class.java.isAssignableFrom(UpgradeOperationType::class.java)) {
                    result.putParcelable("upgradeOperationType",
                        this.upgradeOperationType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(UpgradeOperationType::class.java)) {
                    result.putSerializable("upgradeOperationType",
                        this.upgradeOperationType as Serializable)
                }
                // putString stores a null name as a present key with a null value, not as a
                // missing key.
                result.putString("upgradeOperationTypeName", this.upgradeOperationTypeName)
                // The same Parcelable-then-Serializable choice, here made on the declared callback
                // type. If that type extends neither interface, the listener does not travel in
                // the Bundle at all.
                if (Parcelable::class.java.isAssignableFrom(CheckRequiredEventCallback::class.java)) {
                    result.putParcelable("upgradeOperationListener",
                        this.upgradeOperationListener as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(CheckRequiredEventCallback::class.java)) {
                    result.putSerializable("upgradeOperationListener",
                        this.upgradeOperationListener as Serializable?)
                }
                return result
            }

        /**
         * Two actions are equal when all five fields match. The result is true immediately for the
         * same instance and false for any other class.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ToTopUpWithCreditCardAction) return false
            // the card array is compared by content
            if (!this.cards.contentEquals(other.cards)) return false
            // `!=` on nullable fields calls equals, so two nulls compare as equal and null never
            // equals a non-null value.
            if (this.topUpPrerequisite != other.topUpPrerequisite) return false
            if (this.upgradeOperationType != other.upgradeOperationType) return false
            if (this.upgradeOperationTypeName != other.upgradeOperationTypeName) return false
            if (this.upgradeOperationListener != other.upgradeOperationListener) return false
            return true
        }

        /**
         * Combines the fields in declaration order with the usual multiply-by-31 step. The array
         * uses contentHashCode so that actions equal by content under equals also hash alike.
         */
        override fun hashCode(): Int {
            var result = this.cards.contentHashCode()
            // Kotlin's hashCode on a null reference returns 0, so an absent prerequisite adds 0 at
            // this step.
            result = 31 * result + this.topUpPrerequisite.hashCode()
            result = 31 * result + this.upgradeOperationType.hashCode()
            result = 31 * result + this.upgradeOperationTypeName.hashCode()
            result = 31 * result + this.upgradeOperationListener.hashCode()
            return result
        }

        /**
         * contentToString prints the card elements, e.g. "[a, b]", instead of an array identity
         * string.
         */
        override fun toString(): String = "ActionTopupMenuControllerToTopUpWithCreditCardController(cards=${this.cards.contentToString()}, topUpPrerequisite=${this.topUpPrerequisite}, upgradeOperationType=${this.upgradeOperationType}, upgradeOperationTypeName=${this.upgradeOperationTypeName}, upgradeOperationListener=${this.upgradeOperationListener})"
    }

    /**
     * Navigation action with a single optional top-up limit argument that defaults to null.
     */
    private class ToInstitutionAccountsAction(
        private val topUpPrerequisite: TopUpLimitResponse? = null,
    ) : NavDirections {
        override val actionId: Int =
            R.id.action_topupMenuController_to_InstitutionAccountsController

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The same runtime type check as in the other actions. With neither Parcelable nor
                // Serializable, the returned Bundle is empty.
                if (Parcelable::class.java.isAssignableFrom(TopUpLimitResponse::class.java)) {
                    result.putParcelable("topUpPrerequisite", this.topUpPrerequisite as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(TopUpLimitResponse::class.java)) {
                    result.putSerializable("topUpPrerequisite", this.topUpPrerequisite as Serializable?)
                }
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ToInstitutionAccountsAction) return false
            if (this.topUpPrerequisite != other.topUpPrerequisite) return false
            return true
        }

        /**
         * The hash is simply the prerequisite's hash. Two actions without a prerequisite are
         * therefore equal and both hash to 0.
         */
        override fun hashCode(): Int {
            var result = this.topUpPrerequisite.hashCode()
            return result
        }

        override fun toString(): String =
            "ActionTopupMenuControllerToInstitutionAccountsController(topUpPrerequisite=${this.topUpPrerequisite})"
    }

    /**
     * Navigation action with ten arguments, every one of them defaulted. Nullable objects default
     * to null, pageType defaults to NONE, and all three booleans default to true.
     */
    private class ToContactListAction(
        private val walletTransactionResponse: WalletTransactionResponse? = null,
        private val memberList: Array<FupsMemberResponse>? = null,
        private val pageType: ContactListPageType = ContactListPageType.NONE,
        private val controlIsMember: Boolean = true,
        private val contactResult: ContactResultInterface? = null,
        private val walletResponse: DashboardWalletInterface? = null,
        private val isMultiSelect: Boolean = true,
        private val fragmentResultDto: FragmentResultDto? = null,
        private val shareOutgoingResponse: ShareOutgoingResponse? = null,
        private val addInitialMembersToHeader: Boolean = true,
    ) : NavDirections {
        /**
         * One fixed action id for every contact-list request made from this menu.
         */
        override val actionId: Int = R.id.action_topupMenuController_to_contactListController

        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(WalletTransactionResponse::class.java)) {
                    result.putParcelable("walletTransactionResponse",
                        this.walletTransactionResponse as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(WalletTransactionResponse::class.java)) {
                    result.putSerializable("walletTransactionResponse",
                        this.walletTransactionResponse as Serializable?)
                }
                // memberList may be null. The key is still written, with a null value, whereas the
                // object-typed keys below can be left out entirely.
                result.putParcelableArray("memberList", this.memberList)
                // pageType is non-null, so whichever branch matches always writes a real value.
                if (Parcelable::class.java.isAssignableFrom(ContactListPageType::class.java)) {
                    result.putParcelable("pageType", this.pageType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ContactListPageType::class.java)) {
                    result.putSerializable("pageType", this.pageType as Serializable)
                }
                // Booleans go in as primitives and are always present, whatever the other
                // arguments are.
                result.putBoolean("controlIsMember", this.controlIsMember)
                // Both interface types below go through the same declared-type test. Only an
                // interface that extends Parcelable or Serializable gets a key.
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
                    result.putParcelable("shareOutgoingResponse",
                        this.shareOutgoingResponse as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(ShareOutgoingResponse::class.java)) {
                    result.putSerializable("shareOutgoingResponse",
                        this.shareOutgoingResponse as Serializable?)
                }
                result.putBoolean("addInitialMembersToHeader", this.addInitialMembersToHeader)
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ToContactListAction) return false
            if (this.walletTransactionResponse != other.walletTransactionResponse) return false
            // The nullable-array contentEquals treats two nulls as equal. A null list and an empty
            // array count as different.
            if (!this.memberList.contentEquals(other.memberList)) return false
            if (this.pageType != other.pageType) return false
            if (this.controlIsMember != other.controlIsMember) return false
            if (this.contactResult != other.contactResult) return false
            if (this.walletResponse != other.walletResponse) return false
            if (this.isMultiSelect != other.isMultiSelect) return false
            if (this.fragmentResultDto != other.fragmentResultDto) return false
            if (this.shareOutgoingResponse != other.shareOutgoingResponse) return false
            if (this.addInitialMembersToHeader != other.addInitialMembersToHeader) return false
            return true
        }

        /**
         * Ten fields are folded together in declaration order. Reordering these steps changes hash
         * values but not equality.
         */
        override fun hashCode(): Int {
            var result = this.walletTransactionResponse.hashCode()
            // contentHashCode on a null array gives 0, and on an array it combines the element
            // hashes.
            result = 31 * result + this.memberList.contentHashCode()
            result = 31 * result + this.pageType.hashCode()
            // Each boolean adds 1 when true and 0 when false. For example, a starting value of 5
            // with controlIsMember true gives 31*5+1 = 156.
            result = 31 * result + (if (this.controlIsMember) 1 else 0)
            result = 31 * result + this.contactResult.hashCode()
            result = 31 * result + this.walletResponse.hashCode()
            result = 31 * result + (if (this.isMultiSelect) 1 else 0)
            result = 31 * result + this.fragmentResultDto.hashCode()
            result = 31 * result + this.shareOutgoingResponse.hashCode()
            result = 31 * result + (if (this.addInitialMembersToHeader) 1 else 0)
            return result
        }

        /**
         * memberList prints through contentToString, so a null list appears as "null" and a
         * non-null one appears as its elements.
         */
        override fun toString(): String = "ActionTopupMenuControllerToContactListController(walletTransactionResponse=${this.walletTransactionResponse}, memberList=${this.memberList.contentToString()}, pageType=${this.pageType}, controlIsMember=${this.controlIsMember}, contactResult=${this.contactResult}, walletResponse=${this.walletResponse}, isMultiSelect=${this.isMultiSelect}, fragmentResultDto=${this.fragmentResultDto}, shareOutgoingResponse=${this.shareOutgoingResponse}, addInitialMembersToHeader=${this.addInitialMembersToHeader})"
    }

    /**
     * The same top-up and upgrade arguments as the card action, but without a card array, and with
     * every argument defaulted.
     */
    private class ToTopUpWithCreditCardEntryAction(
        private val topUpPrerequisite: TopUpLimitResponse? = null,
        private val upgradeOperationType: UpgradeOperationType = UpgradeOperationType.NONE,
        private val upgradeOperationTypeName: String? = null,
        private val upgradeOperationListener: CheckRequiredEventCallback? = null,
    ) : NavDirections {
        override val actionId: Int =
            R.id.action_topupMenuController_to_topUpWithCreditCardEntryController

        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(TopUpLimitResponse::class.java)) {
                    result.putParcelable("topUpPrerequisite", this.topUpPrerequisite as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(TopUpLimitResponse::class.java)) {
                    result.putSerializable("topUpPrerequisite", this.topUpPrerequisite as Serializable?)
                }
                // UpgradeOperationType is non-null here and defaults to NONE, so a matching branch
                // always writes a value.
                if (Parcelable::class.java.isAssignableFrom(UpgradeOperationType::class.java)) {
                    result.putParcelable("upgradeOperationType",
                        this.upgradeOperationType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(UpgradeOperationType::class.java)) {
                    result.putSerializable("upgradeOperationType",
                        this.upgradeOperationType as Serializable)
                }
                result.putString("upgradeOperationTypeName", this.upgradeOperationTypeName)
                if (Parcelable::class.java.isAssignableFrom(CheckRequiredEventCallback::class.java)) {
                    result.putParcelable("upgradeOperationListener",
                        this.upgradeOperationListener as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(CheckRequiredEventCallback::class.java)) {
                    result.putSerializable("upgradeOperationListener",
                        this.upgradeOperationListener as Serializable?)
                }
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ToTopUpWithCreditCardEntryAction) return false
            if (this.topUpPrerequisite != other.topUpPrerequisite) return false
            if (this.upgradeOperationType != other.upgradeOperationType) return false
            if (this.upgradeOperationTypeName != other.upgradeOperationTypeName) return false
            if (this.upgradeOperationListener != other.upgradeOperationListener) return false
            return true
        }

        /**
         * Worked example: with a null prerequisite, a type whose hash is h, a null name and a null
         * listener, the result goes 0, then h, then 31h, then 961h.
         */
        override fun hashCode(): Int {
            var result = this.topUpPrerequisite.hashCode()
            result = 31 * result + this.upgradeOperationType.hashCode()
            result = 31 * result + this.upgradeOperationTypeName.hashCode()
            result = 31 * result + this.upgradeOperationListener.hashCode()
            return result
        }

        /**
         * Every field is printed with its plain toString, since this action holds no arrays.
         */
        override fun toString(): String = "ActionTopupMenuControllerToTopUpWithCreditCardEntryController(topUpPrerequisite=${this.topUpPrerequisite}, upgradeOperationType=${this.upgradeOperationType}, upgradeOperationTypeName=${this.upgradeOperationTypeName}, upgradeOperationListener=${this.upgradeOperationListener})"
    }

    /**
     * Because this is a named companion, its functions can be called either as
     * TopUpMenuDirections.createX or through TopUpActionFactory.
     */
    companion object TopUpActionFactory {
        /**
         * Arguments are passed by position, so they must stay in the same order as the
         * ToContactListAction constructor parameters. Swapping two of the three booleans here
         * would compile and still send the wrong values.
         */
        fun createContactList(
            walletTransactionResponse: WalletTransactionResponse? = null,
            memberList: Array<FupsMemberResponse>? = null,
            pageType: ContactListPageType = ContactListPageType.NONE,
            controlIsMember: Boolean = true,
            contactResult: ContactResultInterface? = null,
            walletResponse: DashboardWalletInterface? = null,
            isMultiSelect: Boolean = true,
            fragmentResultDto: FragmentResultDto? = null,
            shareOutgoingResponse: ShareOutgoingResponse? = null,
            addInitialMembersToHeader: Boolean = true,
        ): NavDirections = ToContactListAction(walletTransactionResponse, memberList, pageType,
                controlIsMember, contactResult, walletResponse, isMultiSelect, fragmentResultDto,
                shareOutgoingResponse, addInitialMembersToHeader)

        /**
         * Unlike the class, this factory has no default, so every caller must pass a prerequisite
         * explicitly, even if it is null.
         */
        fun createInstitutionAccounts(topUpPrerequisite: TopUpLimitResponse?): NavDirections =
            ToInstitutionAccountsAction(topUpPrerequisite)

        /**
         * cards is the only required argument. The defaults here (null, NONE, null, null) are what
         * the card action receives when the caller omits the others.
         */
        fun createSecureCardTopUp(
            cards: Array<SecureCardResponse>,
            topUpPrerequisite: TopUpLimitResponse? = null,
            upgradeOperationType: UpgradeOperationType = UpgradeOperationType.NONE,
            upgradeOperationTypeName: String? = null,
            upgradeOperationListener: CheckRequiredEventCallback? = null,
        ): NavDirections = ToTopUpWithCreditCardAction(cards, topUpPrerequisite, upgradeOperationType,
                upgradeOperationTypeName, upgradeOperationListener)

        /**
         * The defaults repeat the entry action's own constructor defaults, so calling this with no
         * arguments produces an action with a null prerequisite, NONE, a null name and a null
         * listener.
         */
        fun createTopUpWithCreditCardEntry(
            topUpPrerequisite: TopUpLimitResponse? = null,
            upgradeOperationType: UpgradeOperationType = UpgradeOperationType.NONE,
            upgradeOperationTypeName: String? = null,
            upgradeOperationListener: CheckRequiredEventCallback? = null,
        ): NavDirections = ToTopUpWithCreditCardEntryAction(topUpPrerequisite,
                upgradeOperationType, upgradeOperationTypeName, upgradeOperationListener)
    }
}
