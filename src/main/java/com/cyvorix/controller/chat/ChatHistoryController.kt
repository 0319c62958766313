package com.cyvorix.controller.chat

import android.view.View
import androidx.navigation.fragment.navArgs
import app.chat.nav.ChatHistoryControllerArgs
import app.databinding.ChatUserTitleBinding
import app.dateutil.refresh
import app.dateutil.setupVerticalList
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseFragmentController
import com.cyvorix.fups.core.enums.ChatMessageStatus
import com.cyvorix.fups.core.enums.ChatUserStatus
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.model.dto.chat.CustomChatList
import com.cyvorix.fups.core.model.dto.chat.CustomChatMessage
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.model.storage.DbManager
import com.cyvorix.fups.core.util.xmpp.XMPPClient
import com.cyvorix.fups.core.viewmodel.DynamicViewModel
import com.cyvorix.handler.chat.ChatHistoryHandler
import com.cyvorix.model.poko.recyclerview.item.ChatUserItemSection

/**
 * The Chat tab: one row per active chat, newest first, with a button for a new chat. In edit mode
 * the rows can be selected and a bar offers mark-read and delete for the selection. While shown it
 * lists the stored chats and follows the chat's events (new messages, changed chats).
 */
class ChatHistoryController : BaseFragmentController<ChatUserTitleBinding>(R.layout.fragment_chat_history),
    XMPPClient.ChatListener {

    val navArgs: ChatHistoryControllerArgs by navArgs()

    override val mHandler: ChatHistoryHandler by lazy { ChatHistoryHandler(this) }

    private val listItems = ArrayList<DataTransferObjectInterface>()

    private var isEditMode = false

    fun getListItems(): List<DataTransferObject> = listItems.filterIsInstance<DataTransferObject>()

    override fun onLazyLoad() {
        super.onLazyLoad()
        addDefaultToolbar(ToolbarType.MAIN_TOOLBAR)
        binding.setHandler(mHandler)
        setupBottomNavigation(binding.bottomNavigation, 5)
        binding.actionButton.setOnClickListener { mHandler.openNewChat() }
        binding.recyclerView.setupVerticalList(DynamicViewModel(listItems, mHandler))
        reloadChatList()
        // Members the app has not met yet are looked up, so their names and avatars can be shown.
        mHandler.fetchMembersByUsername(
            DbManager.instance.getActiveChatLists().mapNotNull { it.chatContact?.fupsUsername }
        )
    }

    override fun onResume() {
        super.onResume()
        reloadChatList()
        XMPPClient.getInstance().chatListener = this
    }

    override fun onPause() {
        if (XMPPClient.getInstance().chatListener == this) XMPPClient.getInstance().chatListener = null
        super.onPause()
    }

    // The chat's events may come on the connection's threads: the rows are rebuilt on the main thread.
    private fun reloadLater() { rootView.post { reloadChatList() } }
    override fun onMessageReceived(chatMessage: CustomChatMessage, isOffline: Boolean?) = reloadLater()
    override fun onMessageUpdated(chatMessage: CustomChatMessage) = reloadLater()
    override fun onMessageStatusChanged(messageId: String, messageStatus: ChatMessageStatus) = reloadLater()
    override fun onChatListChanged() = reloadLater()
    override fun onChatListRefreshed() = reloadLater()
    override fun onRoomsLoaded(chatGroups: CustomChatList) = reloadLater()
    override fun onGroupsUpdated(userList: List<String>) { rootView.post { mHandler.fetchMembersByUsername(userList) } }
    override fun onConnectionStateChanged(state: XMPPClient.ConnectionState) {}
    override fun onUserStatusChanged(userName: String, fullUserName: String, userStatus: ChatUserStatus) {}
    override fun onPresenceList(userNames: List<String>) {}

    /**
     * Rebuilds the rows from the stored chats.
     */
    fun reloadChatList() {
        listItems.clear()
        DbManager.instance.getActiveChatLists().forEach {
            listItems.add(ChatUserItemSection(it, isEditMode))
        }
        binding.recyclerView.refresh()
    }

    fun refreshChatView() {
        reloadChatList()
    }

    /**
     * Ends edit mode after an action on the selection, and shows the rows and bars to match.
     */
    fun updateEditModeUi() {
        isEditMode = false
        listItems.filterIsInstance<ChatUserItemSection>().forEach {
            it.isEditMode = isEditMode
            it.isSelected = false
        }
        binding.container.visibility = if (isEditMode) View.VISIBLE else View.GONE
        binding.bottomNavigation.visibility = if (isEditMode) View.GONE else View.VISIBLE
    }

    fun exitEditModeIfActive() {
        if (isEditMode) updateEditModeUi()
    }
}
