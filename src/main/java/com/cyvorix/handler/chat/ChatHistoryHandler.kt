/*
 * Handles user actions on a chat history list and the service replies that belong to it. Row taps
 * either open a chat or toggle selection in edit mode. The swipe or long-press menu first stores
 * the tapped row in selectedSection, and the menu actions (clean, delete, leave group, group
 * detail) read that field later, so showItemMenu must run before them. Confirmed actions change
 * chat data through DbManager and then ask the controller to update edit-mode UI and reload the
 * list. Member-list replies fill ContactCache and start per-person small image requests; image
 * replies refresh the matching row.
 */
package com.cyvorix.handler.chat

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.cyvorix.controller.chat.ChatHistoryController
import com.cyvorix.controller.dialog.SwipeMenuController
import com.cyvorix.controller.dialog.message.showWarningMessage
import com.cyvorix.controller.user.profile.groupchat.GroupDetailControllerCallback
import com.cyvorix.fups.R
import com.cyvorix.fups.core.AppSession
import com.cyvorix.fups.core.FupsApplication
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.ServiceMethod
import com.cyvorix.fups.core.enums.ContactListPageType
import com.cyvorix.fups.core.enums.SwipeMenuType
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.dto.chat.CustomChatList
import com.cyvorix.fups.core.model.dto.crm.FupsMemberResponse
import com.cyvorix.fups.core.model.dto.crm.FupsMemberUsernameRequest
import com.cyvorix.fups.core.model.dto.crm.ImageRequest
import com.cyvorix.fups.core.model.dto.crm.ProfileImageResponse
import com.cyvorix.fups.core.model.dto.parameter.ServerTimeResponse
import com.cyvorix.fups.core.model.storage.DbManager
import com.cyvorix.fups.core.util.ContactCache
import com.cyvorix.fups.core.util.xmpp.OnGroupOperationsListener
import com.cyvorix.fups.core.util.xmpp.XMPPClient
import com.cyvorix.fups.core.view.widget.SwipeRevealLayout
import com.cyvorix.fups.core.viewmodel.contact.ContactItemSection
import com.cyvorix.handler.base.BaseHandler
import com.cyvorix.model.poko.recyclerview.item.ChatUserItemSection
import com.cyvorix.model.service.CyvorixServiceDelegate
import app.databinding.ChatUserBinding
import app.dateutil.fillPlaceholder1
import app.dateutil.loadImage
import app.dateutil.stripHashes
import app.contacts.ProfileImageProvider
import app.contacts.ResourceHelper
import java.io.IOException
import app.chat.nav.ChatHistoryControllerArgs
import app.chat.nav.ChatHistoryControllerDirections
import app.navigation2.NavigationActions
import app.ui.BindingListener

/**
 * The controller supplies list items, row swipe layouts, the binding and navigation arguments.
 * This handler is passed as the delegate for every service call it starts, so replies come back
 * through handleSuccess.
 */
class ChatHistoryHandler(private val controller: ChatHistoryController) : BaseHandler(),
    CyvorixServiceDelegate, BindingListener {

    /**
     * Only showItemMenu sets this. onDeleteChatClick dereferences it with !!, so it requires a
     * menu to have been opened first. The other menu actions simply do nothing when it is null.
     */
    var selectedSection: ChatUserItemSection? = null
        private set
    /**
     * Cleared by markSelectedAsRead, by a confirmed bulk delete and by showItemMenu. When
     * showItemMenu finds it true, it also calls updateEditModeUi.
     */
    var reloadPending = false

    // Track currently open swipe layout to close it when another opens
    var openLayout: SwipeRevealLayout? = null

    val chatLists = ArrayList<CustomChatList>()
    private val positionsById = HashMap<Long, Int>()
    private val circleColors: IntArray = FupsApplication.context.resources.getIntArray(R.array.circleColors)


    /**
     * Finds the row's adapter position with indexOf, which uses equality on the list items. The
     * controller may return no layout for that position, for example when the item is absent
     * (index -1), and the safe call then skips the close.
     */
    private fun closeSwipeLayoutFor(item: DataTransferObject) {
        val adapterPosition = controller.getListItems().indexOf(item)
        val layout = controller.getItemSwipeLayout(recyclerView, adapterPosition)
        layout?.close(true)
    }


    /**
     * Nothing happens when no contact matches the person id or when no chat list can be obtained.
     * Otherwise it navigates straight to that chat list.
     */
    private fun showChatForPerson(personId: Long?) {
        val contact = DbManager.getInstance().findContactByPersonId(personId)
        if (contact != null) {
            val chatList = DbManager.getInstance().getOrCreateChatList(contact)
            if (chatList != null) {
                navController.navigate(
                    ChatHistoryControllerDirections.toChatController(chatList)
                )
            }
        }
    }

    /**
     * The index counts every row, as the adapter does. -1 means no row shows this person and
     * nothing is notified.
     */
    private fun notifyPersonChanged(personId: Long) {
        // Only the first matching chat row is notified, so a person who appears in two rows gets
        // only the earlier row refreshed.
        val index = controller.getListItems().indexOfFirst { section ->
            section is ChatUserItemSection && section.chatListItem.chatContact?.personId == personId
        }
        if (index > -1) {
            recyclerView.adapter?.notifyItemChanged(index)
        }
    }


    /**
     * The message key is chosen by chat kind and filled with the chat title, using an empty string
     * when there is no title. The confirm action reads selectedSection again when it runs, not
     * when the dialog opens.
     */
    fun onCleanChatClick(view: View) {

        refreshUi()
        selectedSection?.let { section ->
            section.chatListItem.let { modelView ->
                val title = if (modelView.isGroup)
                    "cleanChatGroupXDialogMessage".fillPlaceholder1(modelView.getTitle() ?: "")
                else
                    "cleanChatXDialogMessage".fillPlaceholder1(modelView.getTitle() ?: "")

                showWarningMessage(
                    messageKey = title,
                    positiveButtonTitleKey = "approve",
                    positiveAction = {
                        selectedSection?.let { modelView ->
                            modelView.chatListItem.let {
                                // Group chats are cleared by group id and single chats by the
                                // contact's username. Only messages go; the chat list entry stays,
                                // and its unread count is reset right after.
                                if (it.isGroup) {
                                    DbManager.getInstance().deleteGroupMessages(it.chatGroup?.groupId)
                                } else {
                                    DbManager.getInstance().deleteChatMessages(it.chatContact?.fupsUsername)
                                }
                                DbManager.getInstance().resetUnreadCount(it.chatListId)
                                // The unseen chat-list count is recomputed after the reset, so the
                                // published value already counts this chat as read.
                                AppSession.getInstance().errorState.value = DbManager.getInstance().unseenChatListCount

                            }
                        }
                        controller.updateEditModeUi()
                        controller.reloadChatList()
                        dismissCurrentOverlay()
                    },
                    negativeButtonTitleKey = "Cancel",
                )
            }
        }
    }

    /**
     * Leaving needs both a selected row and a non-null groupName. If either is missing, no removal
     * is sent, but the overlay is still dismissed.
     */
    fun onLeaveGroupClick(view: View) {
        refreshUi()


        showWarningMessage(
            messageKey = "areYouSureLeaveGroup".stripHashes(),
            positiveButtonTitleKey = "approve",
            positiveAction = {
                selectedSection?.let { modelView ->
                    modelView.groupName?.let { groupName ->
                        XMPPClient.instance.removeGroupMember(
                            selectedSection!!.name,
                            groupName,
                            AppSession.getInstance().userName,
                            object : OnGroupOperationsListener() {
                                override fun onGroupUpdated(groupId: String?) {
                                    // The view is refreshed only when the update callback
                                    // carries a non-empty group id.
                                    if (!groupId.isNullOrEmpty()) {
                                        controller.refreshChatView()
                                    }
                                }
                            }
                        )
                    }
                }
                dismissCurrentOverlay()
            },
            negativeButtonTitleKey = "Cancel",
        )


    }

    /**
     * Collects every selected chat row across the list. An empty selection reaches
     * confirmDeleteSelected and returns there without a dialog.
     */
    fun onDeleteSelectedClick(view: View) {
        val selected = controller.getListItems().filterIsInstance<ChatUserItemSection>().filter { it.isSelected }
        confirmDeleteSelected(selected)
    }

    /**
     * The argument only gates on row type; both buttons are computed from all selected rows.
     * Example: one single chat with 2 unread and one group the user is still in gives anyUnread
     * true and anyLeaveGroup true, so subtitle is enabled as "allRead" and title is disabled.
     */
    fun updateSelectionButtons(modelView: DataTransferObject) {
        if (modelView is ChatUserItemSection) {
            val anySelected = controller.getListItems()
                .filterIsInstance<ChatUserItemSection>()
                .filter { it.isSelected }

            // True when the unread counts of the selected rows do not sum to zero; with nothing
            // selected the sum is 0.
            val anyUnread = anySelected.sumOf { it.unreadCount } != 0

            // Set by any selected group the user has not left.
            val anyLeaveGroup = anySelected.any { it.chatListItem.isGroup && !it.chatListItem.youLeaveThisGroup }
            controller.binding.let { binding ->
                if (anyUnread) {
                    binding.subtitleText.isEnabled = true
                    binding.subtitleText.alpha = 1.0f
                    binding.subtitleText.titleKey = "allRead"
                    binding.subtitleText.setTextColor(ResourceHelper.getColor(R.color.fupsBlue))
                } else {
                    binding.subtitleText.isEnabled = false
                    binding.subtitleText.alpha = 0.5f
                    binding.subtitleText.titleKey = "chatRead"
                    binding.subtitleText.setTextColor(ResourceHelper.getColor(R.color.fupsGray))
                }
                // Title is enabled only for a non-empty selection that contains no active group.
                if (!anyLeaveGroup && anySelected.isNotEmpty()) {
                    binding.titleText.isEnabled = true
                    binding.titleText.alpha = 1.0f
                } else {
                    binding.titleText.isEnabled = false
                    binding.titleText.alpha = 0.5f

                }
            }


        }


    }

    /**
     * Returns early when nothing is selected. Otherwise each selected chat's unread count is
     * reset, and the unseen count is republished after every reset, so the last value reflects all
     * of them.
     */
    fun markSelectedAsRead(view: View) {
        val selected = controller.getListItems().filterIsInstance<ChatUserItemSection>().filter { it.isSelected }
        if (selected.isEmpty()) return

        reloadPending = false
        selected.forEach { section ->
            DbManager.getInstance().resetUnreadCount(section.chatListItem.chatListId)
            AppSession.getInstance().errorState.value = DbManager.getInstance().unseenChatListCount
        }
        controller.updateEditModeUi()
        controller.reloadChatList()
        dismissCurrentOverlay()
    }

    /**
     * The dialog names only the first item's title. Example: three chats selected, and the message
     * shows the first chat's title alone. The list is captured when the dialog opens, so a
     * selection change afterwards does not alter what is deleted.
     */
    fun confirmDeleteSelected(selectedItems: List<ChatUserItemSection>) {
        if (selectedItems.isEmpty()) return

        val title = selectedItems.first().chatListItem.getTitle() ?: ""
        showWarningMessage(
            messageKey = "deleteChatXDialogMessage".fillPlaceholder1(title),
            positiveButtonTitleKey = "approve",
            positiveAction = {
                reloadPending = false
                selectedItems.forEach { section ->
                    if (section.chatListItem.isGroup) {
                        // Groups are removed through their group data by group id; single chats
                        // through the chat list by the contact's username.
                        DbManager.getInstance().deleteGroupData(section.chatListItem.chatGroup?.groupId)
                    } else
                        DbManager.getInstance().deleteChatList(section.chatListItem.chatContact?.fupsUsername)
                }
                controller.updateEditModeUi()
                controller.reloadChatList()
                dismissCurrentOverlay()
            },
            negativeButtonTitleKey = "Cancel",
        )
    }


    /**
     * Reads the title before the dialog, so selectedSection must be non-null here. After deleting,
     * it calls exitEditModeIfActive rather than updateEditModeUi.
     */
    fun onDeleteChatClick(view: View) {
        refreshUi()

        val title = selectedSection!!.chatListItem.getTitle() ?: ""
        showWarningMessage(
            messageKey = "deleteChatXDialogMessage".fillPlaceholder1(title),
            positiveButtonTitleKey = "approve",
            positiveAction = {
                selectedSection?.let {
                    it.chatListItem.let { chatList ->
                        if (chatList.isGroup) {
                            DbManager.getInstance().deleteGroupData(chatList.chatGroup?.groupId)
                        } else {
                            DbManager.getInstance().deleteChatList(chatList.chatContact?.fupsUsername)
                        }
                    }
                }
                controller.exitEditModeIfActive()
                controller.reloadChatList()
                dismissCurrentOverlay()
            },
            negativeButtonTitleKey = "Cancel"
        )

    }


    /**
     * The row's swipe layout is closed before the one-item confirmation opens, so the revealed
     * buttons do not stay open behind the dialog.
     */
    fun onDeleteItemClick(view: View, modelView: DataTransferObject) {
        if (modelView is ChatUserItemSection) {
            closeSwipeLayoutFor(modelView)
            confirmDeleteSelected(listOf(modelView))
        }
    }


    @Throws(IOException::class)
    override fun <T> handleSuccess(response: T, method: ServiceMethod, request: BaseRequest, headers: Map<String, Any>) {
        when {
            method === ServiceFactory.Security.CANCEL_SOFT_OTP_REGISTER -> {
                hideLoading()
            }
            method === ServiceFactory.Parameter.GET_SERVER_TIME -> {
                hideLoading()
                if (response is ServerTimeResponse) {
                    // The server time is not used on this screen
                }
            }
            // The list is reloaded and loading hidden even when the reply is empty or not a List.
            // Only FupsMemberResponse entries are cached, and one image request is sent per entry
            // with a person id.
            method === ServiceFactory.Crm.GET_MEMBER_LIST_BY_USERNAME_LIST -> {
                if (response is List<*>) {
                    if (response.isNotEmpty()) {
                        val profiles = response.filterIsInstance<FupsMemberResponse>()

                        ContactCache.getInstance().saveMembers(profiles)
                        profiles.forEach { profile ->
                            profile.personId.personId?.let { personId ->
                                loadSmallProfileImage(personId)
                            }
                        }
                    }
                }
                controller.reloadChatList()
                hideLoading()
            }
            method === ServiceFactory.Crm.GET_SMALL_PROFILE_IMAGE_BY_PERSON_ID -> {
                if (response is ProfileImageResponse) {
                    hideLoading()
                    // The cast holds for the requests this handler builds in
                    // loadSmallProfileImage. The row is notified only when saveProfileImage
                    // returns a non-empty value.
                    val personId = (request as ImageRequest).personId
                    if (saveProfileImage(personId, response = response).isNotEmpty()) {
                        notifyPersonChanged(personId)
                    }
                }
            }
        }
    }

    /**
     * Opens the contact list for a single chat with single selection. controlIsMember is passed as
     * true.
     */
    fun openNewChat() {
        navController.navigate(
            ChatHistoryControllerDirections.toContactListController(
                pageType = ContactListPageType.SINGLE_CHAT,
                controlIsMember = true,
                isMultiSelect = false
            )
        )
    }


    /**
     * All three callbacks from the group detail screen (exit, enter, refresh) lead to the same
     * refreshChatView call.
     */
    fun onGroupDetailClick(view: View) {

        refreshUi()


        selectedSection?.let {
            navController.navigate(
                ChatHistoryControllerDirections.toGroupDetailController(
                    it.chatListItem.chatListId,
                    object : GroupDetailControllerCallback() {
                        override fun onExit() {
                            controller.refreshChatView()
                        }

                        override fun onEnter() {
                            controller.refreshChatView()
                        }

                        override fun onRefresh() {
                            controller.refreshChatView()
                        }
                    }
                )
            )
        }


    }

    /**
     * A pending reload is cleared first. For chat rows, the row becomes selectedSection, its swipe
     * is closed, and the menu type follows the group flag. This handler is passed to the menu
     * controller.
     */
    fun showItemMenu(view: View, modelView: DataTransferObject) {
        if (reloadPending) {
            reloadPending = false
            controller.updateEditModeUi()
        }

        if (modelView is ChatUserItemSection) {
            selectedSection = modelView
            closeSwipeLayoutFor(modelView)
            if (modelView.chatListItem.isGroup) {
                swipeModalController = SwipeMenuController(SwipeMenuType.GROUP_CHAT_MESSAGE_OPERATION_ITEMS, this)
            } else {
                swipeModalController = SwipeMenuController(SwipeMenuType.SINGLE_CHAT_MESSAGE_OPERATION_ITEMS, this)
            }
            swipeModalController?.showFragment()
        }
    }


    /**
     * Selection is toggled and the buttons are recomputed whether or not edit mode is on.
     * Navigation to the chat happens only outside edit mode, passing fromLoginPage from the screen
     * arguments.
     */
    override fun onItemClick(view: View, modelView: DataTransferObject) {

        if (modelView is ChatUserItemSection) {
            val canSelect = if (modelView.isEditMode) modelView else null
            modelView.isSelected = !modelView.isSelected
            updateSelectionButtons(modelView)

            if (canSelect == null) {

                val materialSharedAxis = NavigationActions.chatAction(
                    modelView.chatListItem, viewState.fromLoginPage
                )

                navController.navigate(materialSharedAxis)


            }
        } else if (modelView is ContactItemSection) {
            // Contact rows open or create a chat with that person through showChatForPerson.
            showChatForPerson(modelView.getPersonId())
        }
    }

    override fun onBind(binding: ViewDataBinding) {
        if (binding is ChatUserBinding) {
            // Bound rows can be recycled views, so the swipe is reset closed before the new
            // listener is attached.
            binding.swipeLayout.close(false)
            binding.swipeLayout.setSwipeListener(object : SwipeRevealLayout.SwipeListener {
                override fun onSlide(view: SwipeRevealLayout?, slideOffset: Float) {}

                // Opening one row closes any other open row, so at most one row stays revealed
                // through openLayout.
                override fun onOpened(view: SwipeRevealLayout?) {
                    openLayout?.let {
                        if (it != view) it.close(true)
                    }
                    openLayout = view
                }

                override fun onClosed(view: SwipeRevealLayout?) {

                }
            })
            binding.userItem?.let { section ->
                section.chatListItem.let { chatList ->
                    val personId = (chatList.chatContact?.personId ?: 0L)

                    // Group rows get showState 3 and all other rows 1.
                    val showState: Int = if (chatList.isGroup) 3 else 1
                    binding.avatarImage.showState = showState
                    // A missing contact gives personId 0, which skips image loading. A cached
                    // image URI is shown first if present, and a fresh request follows.
                    if (!chatList.isGroup && personId > 0) {

                        val profile = ProfileImageProvider.getSmallImageUriById(personId)
                        if (profile.isNotEmpty()) {
                            binding.avatarImage.loadImage(profile)
                        }
                        loadSmallProfileImage(personId)
                    }
                }
            }
        }
    }


    /**
     * ContactCache returns false for a person id it already holds, so each person is requested at
     * most once while the cache keeps the id. The stored small image hash is sent, or null when
     * nothing is stored.
     */
    fun loadSmallProfileImage(personId: Long) {
        if (!ContactCache.getInstance().addPersonIdIfAbsent(personId)) {
            return
        }

        val imageMeta = DbManager.getInstance().getImageCache(personId)


        ServiceFactory.Crm.GET_SMALL_PROFILE_IMAGE_BY_PERSON_ID.execute(this, ImageRequest(hash = imageMeta?.smallImageHash, personId = personId)).call()
    }

    fun fetchMembersByUsername(userList: List<String>) {
        val missing = DbManager.getInstance().filterUnknownUsers(userList)

        // Only users unknown to DbManager are requested, capped at 500 names per call. Example:
        // 650 unknown usernames means only the first 500 are sent in this call.
        ServiceFactory.Crm.GET_MEMBER_LIST_BY_USERNAME_LIST.execute(this, FupsMemberUsernameRequest(missing.take(500).joinToString(","))).call()
    }

    /**
     * Read from the controller on every access. onItemClick uses its fromLoginPage flag.
     */
    private val viewState: ChatHistoryControllerArgs
        get() = controller.navArgs

    val recyclerView: RecyclerView
        get() = controller.binding.recyclerView

    /**
     * False when nothing is selected. True only when the selected row is a group the user has
     * left.
     */
    val isSelectedArchived: Boolean
        get() = selectedSection?.chatListItem?.youLeaveThisGroup == true

    /**
     * handleSuccess only hides loading for this reply; the server time itself is not used.
     */
    fun requestServerTime() {
        ServiceFactory.Parameter.GET_SERVER_TIME.executeSilently(this).call()
    }

}
