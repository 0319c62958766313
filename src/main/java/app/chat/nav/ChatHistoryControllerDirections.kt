/*
 * Builds the navigation actions that leave the chat history screen, toward a chat, a contact list
 * or a group's details. Callers use the companion's factory functions, which wrap their arguments
 * in private action types. The navigation component then reads each action's actionId and
 * arguments. Each arguments getter packs the fields into a fresh Bundle under keys equal to the
 * field names, choosing putParcelable or putSerializable by checking the declared class at
 * runtime. The receiving screen must read those same keys.
 */
package app.chat.nav

import android.os.Bundle
import android.os.Parcelable
import com.cyvorix.controller.user.profile.groupchat.GroupDetailControllerCallback
import com.cyvorix.fups.R
import com.cyvorix.fups.core.enums.ContactListPageType
import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface
import com.cyvorix.fups.core.model.dto.chat.CustomChatList
import com.cyvorix.fups.core.model.dto.crm.FupsMemberResponse
import com.cyvorix.fups.core.model.dto.share.ShareOutgoingResponse
import com.cyvorix.fups.core.model.dto.wallet.WalletTransactionResponse
import com.cyvorix.fups.core.model.simple.FragmentResultDto
import com.cyvorix.handler.contact.ContactResultInterface
import androidx.navigation.NavDirections
import java.io.Serializable

/**
 * Holds no state, and the private constructor blocks instances, so callers go through the
 * companion's factory functions to get an action.
 */
class ChatHistoryControllerDirections private constructor() {
    companion object ChatHistoryControllerDirectionsFactory {
        /**
         * The chat item is required; the defaults mean a plain call opens the chat with the login,
         * notification and keyboard-focus flags all false.
         */
        fun toChatController(
            chatListItem: CustomChatList,
            fromLoginPage: Boolean = false,
            fromNotification: Boolean = false,
            focusToWriteMessage: Boolean = false
        ): NavDirections = ActionChatHistoryControllerToChatController(
            chatListItem,
            fromLoginPage,
            fromNotification,
            focusToWriteMessage
        )

        /**
         * Every parameter has a default, so a call with no arguments gives page type NONE, with
         * member checking, multi-select and initial header members on, and every object argument
         * null.
         */
        fun toContactListController(
            walletTransactionResponse: WalletTransactionResponse? = null,
            memberList: Array<out FupsMemberResponse>? = null,
            pageType: ContactListPageType = ContactListPageType.NONE,
            controlIsMember: Boolean = true,
            contactResult: ContactResultInterface? = null,
            walletResponse: DashboardWalletInterface? = null,
            isMultiSelect: Boolean = true,
            fragmentResultDto: FragmentResultDto? = null,
            shareOutgoingResponse: ShareOutgoingResponse? = null,
            addInitialMembersToHeader: Boolean = true
            ): NavDirections =
            ActionChatHistoryControllerToContactListController(walletTransactionResponse, memberList, pageType, controlIsMember, contactResult, walletResponse, isMultiSelect, fragmentResultDto, shareOutgoingResponse, addInitialMembersToHeader)

        /**
         * Both arguments are required. The listener travels inside the Bundle, so its type must be
         * Parcelable or Serializable, or reading the arguments throws.
         */
        fun toGroupDetailController(chatListId: String, listener: GroupDetailControllerCallback): NavDirections =
            ActionChatHistoryControllerToGroupDetailController(chatListId, listener)
    }

    /**
     * A data class, so two actions with equal fields compare equal.
     */
    private data class ActionChatHistoryControllerToChatController(
        val chatListItem: CustomChatList,
        val fromLoginPage: Boolean,
        val fromNotification: Boolean,
        val focusToWriteMessage: Boolean
    ) : NavDirections {
        /**
         * Resource id of the action in the navigation graph; the navigation component resolves the
         * target destination from it.
         */
        override val actionId = R.id.action_chatHistoryController_to_chatController

        /**
         * A getter without a backing field, so each access builds a new Bundle from the current
         * field values.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            // Parcelable is tried first, so a type implementing both is stored as Parcelable. A
            // type implementing neither makes this getter throw, and navigation fails when the
            // arguments are read.
            if (Parcelable::class.java.isAssignableFrom(CustomChatList::class.java)) {
                result.putParcelable("chatListItem", this.chatListItem as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(CustomChatList::class.java)) {
                result.putSerializable("chatListItem", this.chatListItem as Serializable)
            } else {
                throw UnsupportedOperationException(CustomChatList::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // The flags are written on every call, so the receiver finds each key present even
            // when the caller kept the default false.
            result.putBoolean("fromLoginPage", this.fromLoginPage)
            result.putBoolean("fromNotification", this.fromNotification)
            result.putBoolean("focusToWriteMessage", this.focusToWriteMessage)
            return result
        }
    }

    /**
     * Every field has a default that matches the factory function's default.
     */
    private data class ActionChatHistoryControllerToContactListController(
        val walletTransactionResponse: WalletTransactionResponse? = null,
        val memberList: Array<out FupsMemberResponse>? = null,
        val pageType: ContactListPageType = ContactListPageType.NONE,
        val controlIsMember: Boolean = true,
        val contactResult: ContactResultInterface? = null,
        val walletResponse: DashboardWalletInterface? = null,
        val isMultiSelect: Boolean = true,
        val fragmentResultDto: FragmentResultDto? = null,
        val shareOutgoingResponse: ShareOutgoingResponse? = null,
        val addInitialMembersToHeader: Boolean = true
    ) : NavDirections {
        override val actionId = R.id.action_chatHistoryController_to_contactListController

        /**
         * Silences unchecked-cast warnings for the casts in this getter.
         */
        @Suppress("UNCHECKED_CAST")
        override val arguments: Bundle get() {
            val result = Bundle()
            // Unlike the other two actions, a type that is neither Parcelable nor Serializable is
            // skipped here without error, and its key is left out of the Bundle. A null field is
            // still written, as a null value under its key.
            if (Parcelable::class.java.isAssignableFrom(WalletTransactionResponse::class.java)) {
                result.putParcelable("walletTransactionResponse", this.walletTransactionResponse as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(WalletTransactionResponse::class.java)) {
                result.putSerializable("walletTransactionResponse", this.walletTransactionResponse as Serializable?)
            }
            // The array is stored as-is, null included. This call compiles only because
            // FupsMemberResponse is usable as a Parcelable array element.
            result.putParcelableArray("memberList", this.memberList)
            // pageType is non-null and defaults to NONE. Java enums are Serializable, so the
            // Serializable branch applies unless ContactListPageType also implements Parcelable.
            if (Parcelable::class.java.isAssignableFrom(ContactListPageType::class.java)) {
                result.putParcelable("pageType", this.pageType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ContactListPageType::class.java)) {
                result.putSerializable("pageType", this.pageType as Serializable)
            }
            result.putBoolean("controlIsMember", this.controlIsMember)
            // Interface-typed fields are checked against the declared interface, not the runtime
            // object. A Parcelable implementation is therefore still skipped unless the interface
            // itself extends Parcelable or Serializable.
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
            // Like the other flags, this is written even when it holds its default of true.
            result.putBoolean("addInitialMembersToHeader", this.addInitialMembersToHeader)
            return result
        }
    }

    /**
     * Opens group details for one chat list id and passes the callback through the Bundle.
     */
    private data class ActionChatHistoryControllerToGroupDetailController(
        val chatListId: String,
        val listener: GroupDetailControllerCallback
    ) : NavDirections {
        override val actionId = R.id.action_chatHistoryController_to_groupDetailController

        /**
         * The id is stored directly. The listener follows the same Parcelable-then-Serializable
         * rule and throws when neither applies.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("chatListId", this.chatListId)
            if (Parcelable::class.java.isAssignableFrom(GroupDetailControllerCallback::class.java)) {
                result.putParcelable("listener", this.listener as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(GroupDetailControllerCallback::class.java)) {
                result.putSerializable("listener", this.listener as Serializable)
            } else {
                throw UnsupportedOperationException(GroupDetailControllerCallback::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }
}
