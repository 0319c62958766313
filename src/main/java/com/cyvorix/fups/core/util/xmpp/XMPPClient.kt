package com.cyvorix.fups.core.util.xmpp

import android.os.Looper

import app.ui.BaseBindingActivity

import com.cyvorix.fups.core.AppSession
import com.cyvorix.fups.core.FupsApplication
import com.cyvorix.fups.core.FupsHost
import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.chat.CustomChatList
import com.cyvorix.fups.core.model.dto.chat.CustomChatMessage
import com.cyvorix.fups.core.model.dto.crm.FupsMemberResponse
import com.cyvorix.fups.core.model.dto.crm.FupsMemberUsernameRequest
import com.cyvorix.fups.core.model.storage.DbManager
import com.cyvorix.fups.core.util.ContactCache

import concurrent.MainThreadExecutor

import request.RequestListener

import response.ResponseListener

import org.jivesoftware.smack.roster.Roster
import org.jivesoftware.smack.roster.RosterLoadedListener

/**
 * #XMPPClient class to manage chat operations.
 */
class XMPPClient {

    class RoomCreatedHandler(
        private val listener: OnGroupOperationsListener?,
        private val client: XMPPClient
    ) : (CustomChatList) -> Unit {
        /**
         * A set listener takes precedence; the chat list is refreshed only when no listener is
         * registered.
         */
        override operator fun invoke(list: CustomChatList) {
            val createGroupListener = listener
            if (createGroupListener != null) {
                createGroupListener.onGroupCreated(list)
                client.logger.debug("xmpp_group_create_step2 onGroupCreated")
            } else {
                client.onChatListener?.onChatListRefreshed()
                client.logger.debug("xmpp_group_create_step2 needUpdateChatList")
            }
        }
    }

    internal class BaseActivityProvider : () -> BaseBindingActivity<*> {
        override fun invoke(): BaseBindingActivity<*> {
            // Throws NullPointerException if no activity is current when invoked.
            return FupsApplication.getInstance().currentActivity!!
        }
    }

    internal class MainActivityProvider : () -> FupsHost {
        override fun invoke(): FupsHost {
            // Throws NullPointerException if no host is set when invoked.
            return FupsApplication.getInstance().fupsHost!!
        }
    }

    internal class RosterLoadListener : RosterLoadedListener {
        override fun onRosterLoaded(roster: Roster) {

        }

        override fun onRosterLoadingFailed(exception: Exception) {

        }
    }

    private class ChatMessageCallback(
        private val client: XMPPClient
    ) : Function1<CustomChatMessage?, Unit> {
        override operator fun invoke(message: CustomChatMessage?) {
            // Null messages are dropped without notifying anyone.
            message ?: return
            client.onChatListener?.onMessageReceived(message, false)
        }
    }

    private class GroupUpdateFallbackAction(
        private val client: XMPPClient,
        private val groupId: String
    ) : () -> Unit {
        override operator fun invoke() {
            client.createGroupListener?.onGroupUpdated(groupId)
        }
    }

    private class GroupUpdateAndRefreshAction(
        private val client: XMPPClient,
        private val groupId: String
    ) : () -> Unit {
        override operator fun invoke() {
            client.createGroupListener?.onGroupUpdated(groupId)
            // Without a chat listener, the contact usernames go to the handler instead, so the
            // change is still announced.
            val listener = client.onChatListener
            if (listener != null) {
                listener.onChatListChanged()
                listener.onGroupsUpdated(DbManager.getInstance().getContactUsernames())
            } else {
                client.handler.notifyContacts(DbManager.getInstance().getContactUsernames())
            }
        }
    }

    private class ChatListFetchAction(
        private val client: XMPPClient,
        private val userName: String,
        private val groupId: String
    ) : () -> Unit {
        override operator fun invoke() {
            val listener = client.onChatListener
            if (listener != null) {
                listener.onChatListChanged()
                listener.onGroupsUpdated(DbManager.getInstance().getContactUsernames())
            } else {
                client.handler.notifyContacts(DbManager.getInstance().getContactUsernames())
            }

            // Only a change to the current session user's own membership triggers a chat list
            // lookup, posted to the main looper.
            if (userName == AppSession.getInstance().userName) {
                MainThreadExecutor(Looper.getMainLooper()).execute { fetchChatListAndNotify(groupId, client) }
            }
        }

        companion object {
            private fun fetchChatListAndNotify(groupId: String, client: XMPPClient) {
                val element = DbManager.getInstance().findChatListByGroupId(groupId)
                // No callback fires when the group has no stored chat list.
                if (element != null) {
                    client.createGroupListener?.onGroupCreated(CustomChatList.fromChatList(element))
                }
            }
        }
    }

    private class GroupUpdateAction(
        private val client: XMPPClient,
        private val groupId: String
    ) : () -> Unit {
        override operator fun invoke() {
            client.createGroupListener?.onGroupUpdated(groupId)
        }
    }

    private object IncomingMessageNoOp : () -> Unit {
        override operator fun invoke() {}
    }

    private class MessageReceivedCallback(
        private val client: XMPPClient,
        private val groupId: String
    ) : (CustomChatMessage?) -> Unit {
        override operator fun invoke(message: CustomChatMessage?) {
            // The group update fires even for a null message.
            message?.let { client.onChatListener?.onMessageReceived(it, false) }
            client.createGroupListener?.onGroupUpdated(groupId)
        }
    }

    internal class MemberLookupCallback : ResponseListener, RequestListener {
        override fun <T> onSuccess(
            response: T,
            method: RequestSender,
            request: BaseRequest,
            headers: Map<String, Any>
        ) {
            // Responses from any other request are ignored.
            if (method != ServiceFactory.Crm.GET_MEMBER_LIST_BY_USERNAME_LIST) return
            // A non-list or empty response leaves the cache untouched; items that are not
            // FupsMemberResponse are filtered out.
            if (response is List<*> && response.isNotEmpty()) {
                val members = response.filterIsInstance<FupsMemberResponse>()
                ContactCache.getInstance().saveMembers(members)
            }
        }

        override fun fetchMembersByUsernames(userNames: List<String>) {
            // An empty list sends no request.
            if (userNames.isEmpty()) return
            // The lookup request carries at most 500 usernames
            val usernamesString = userNames.take(500).joinToString(",")
            val req = FupsMemberUsernameRequest(usernamesString)
            ServiceFactory.Crm.GET_MEMBER_LIST_BY_USERNAME_LIST
                .execute(this, req)
                .call()
        }
    }
}
