/*
 * Drives the group chat detail screen for its controller: it answers taps on participant rows and
 * action buttons, shows confirmation dialogs, and sends group changes through the XMPP client or
 * deletes local data through the database manager. Results of the XMPP operations come back
 * through one shared listener object, which refreshes, reloads or leaves the screen. Member data
 * fetched by username is cached, and then the group and chat list are reloaded from the database
 * before the form is prepared again. The participant picked by a row tap is kept in
 * userItemSection, and the assign-admin, kick, profile and chat actions all read that stored
 * choice, so a row tap must come before them.
 */
package com.cyvorix.handler.user.profile.groupchat

import android.view.View
import androidx.databinding.ViewDataBinding
import app.chat.ChatMessageInfo
import app.contacts.ProfileImageProvider
import app.contacts.ResourceHelper
import app.dateutil.fillPlaceholder1
import app.dateutil.isNotNullOrEmpty
import app.dateutil.loadImage
import app.databinding.GroupDetailUserItemBinding
import app.groupchat.nav.GroupDetailControllerArgs
import app.groupchat.nav.GroupDetailDirections
import app.navigation2.NavigationActions
import app.ui.BindingListener
import com.cyvorix.controller.dialog.SwipeMenuController
import com.cyvorix.controller.dialog.message.showConfirmMessage
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.controller.user.profile.UserDetailPageType
import com.cyvorix.controller.user.profile.groupchat.GroupDetailController
import com.cyvorix.controller.user.profile.persondetail.PersonDetailControllerCallback
import com.cyvorix.fups.R
import com.cyvorix.fups.core.AppSession
import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.enums.ContactListPageType
import com.cyvorix.fups.core.enums.SwipeMenuType
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.dto.chat.CustomChatGroup
import com.cyvorix.fups.core.model.dto.chat.CustomChatList
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.model.dto.crm.FupsMemberResponse
import com.cyvorix.fups.core.model.dto.crm.FupsMemberUsernameRequest
import com.cyvorix.fups.core.model.storage.DbManager
import com.cyvorix.fups.core.util.ContactCache
import com.cyvorix.fups.core.util.xmpp.OnGroupOperationsListener
import com.cyvorix.fups.core.util.xmpp.XMPPClient
import com.cyvorix.fups.core.view.view.CircleImageView
import com.cyvorix.fups.core.viewmodel.UserProfileSection
import com.cyvorix.handler.base.BaseHandler
import com.cyvorix.handler.contact.ContactResultInterface
import com.cyvorix.model.groupdetail.GroupDetailUserItemSection
import com.cyvorix.model.service.CyvorixServiceDelegate
import com.cyvorix.util.ChatNavigationManager
import java.util.Date

/**
 * Serves as the service delegate for the member request and as the binding listener for
 * participant rows, while the group and chat list it works on live on the controller.
 */
class GroupDetailHandler(val controller: GroupDetailController) : BaseHandler(), CyvorixServiceDelegate, BindingListener {

    /**
     * Read from the controller's navigation arguments on every access; its listener is how this
     * handler tells the hosting screen to refresh, enter or exit.
     */
    val presenter: GroupDetailControllerArgs
        get() = controller.navArgs

    /**
     * Set only by onItemClick when a participant row is tapped and null until then, which is why
     * the admin and kick confirmations return early without it.
     */
    var userItemSection: GroupDetailUserItemSection? = null
        private set

    /**
     * Passed to every XMPP group call made here and to the rename screen, so each group change
     * made from this screen reports back through these callbacks.
     */
    val groupOperationsListener = object : OnGroupOperationsListener() {

        override fun onGroupCreated(chatList: CustomChatList?) {
            presenter.listener.onRefresh()
        }

        // If the database holds contact usernames, the back stack is cleared and member details
        // are requested first, and handleSuccess then reloads the group; with no usernames the
        // group is reloaded straight from the database.
        override fun onGroupUpdated(groupId: String?) {
            val chatUserList = DbManager.getInstance().getContactUsernames()
            if (chatUserList.isNotEmpty()) {
                clearBackStack()
                requestMembersByUsername(chatUserList)
            } else {
                loadGroupDetails(groupId)
            }
        }

        override fun onGroupDeleted(groupId: String?) {
            navController.popBackStack()
            presenter.listener.onExit()
        }

        // Acts only when the controller's items contain a user profile section and a non-empty
        // username arrives; that value becomes both the group title and the section's full name
        // before the refresh.
        override fun onGroupMemberUpdated(groupId: String?, username: String?) {
            controller.getAllDtos().firstOrNull { dto -> dto is UserProfileSection }?.let { dto ->
                val section = dto as UserProfileSection
                if (!username.isNullOrEmpty()) {
                    controller.group?.title = username
                    section.fullName = username
                    presenter.listener.onRefresh()
                }
            }
        }
    }

    /**
     * On a failed request the loading indicator is hidden and the data reloaded before the error
     * is shown, so the form goes back to stored data after a failed call.
     */
    override fun handleRequestError(exceptionInfo: ExceptionInfoResponse, method: RequestSender, request: BaseRequest) {
        super.handleRequestError(exceptionInfo, method, request)
        hideLoading()
        reloadData()
        showExceptionMessage(exceptionInfo)
    }

    fun openAddParticipantPage(view: View) {
        // Current participants that have a contact are converted to member responses and passed in
        // as the already-chosen list; participants without a contact are dropped by filterNotNull.
        val fupsMemberList = controller.group?.participants?.map { it.contact?.toFupsMemberResponse() }?.filterNotNull()?.toTypedArray()
        NavigationActions.contactListAction(pageType = ContactListPageType.GROUP_CHAT_ADD_PARTICIPANT, contactResult = object : ContactResultInterface {
            override fun onContactsLoaded(pageType: ContactListPageType, memberList: ArrayList<FupsMemberResponse>) {
                if (controller.group?.groupId != null) {
                    val myGroup = DbManager.getInstance().findChatGroup(controller.group?.groupId!!)
                    // Each selected member keeps its admin flag if the stored group already lists
                    // that username as an admin, otherwise false, and gets the current time as its
                    // timestamp.
                    XMPPClient.getInstance().updateGroupParticipants(controller.group?.groupId!!, memberList.map { chatMember -> ChatMessageInfo(chatMember.username, myGroup?.participants?.firstOrNull { p -> p.contact?.fupsUsername == chatMember.username }?.isAdmin ?: false, Date().time) })
                    // The group read from the database above is mapped into the controller and its
                    // participants reloaded; if no stored group exists, nothing on screen changes.
                    myGroup?.let {
                        controller.group = CustomChatGroup.map(it)
                        controller.loadParticipants()
                        presenter.listener.onRefresh()
                    }
                }
            }
        }, memberList = fupsMemberList, isMultiSelect = true).let { navController.navigate(it) }
    }

    /**
     * Fallback avatar used by onBind when no cached image exists: the name shown as initials on a
     * gray background.
     */
    fun configureAvatar(userImageView: CircleImageView, personId: Long, name: String, contactPhoneNumber: String?) = userImageView.run {
        text = name
        showState = CircleImageView.SHOW_INITIAL
        avatarBackgroundColor = ResourceHelper.getColor(R.color.fupsGray)
    }

    /**
     * Needs a tapped participant. The promotion is sent only when the group id is non-empty, with
     * an empty username if the row has none, and the dialog closes whether or not the call was
     * made.
     */
    fun confirmAssignAdmin(view: View) {
        userItemSection ?: return
        refreshUi()

        showConfirmMessage("Warning", "areYouSureDoAdminXXXUser".fillPlaceholder1(userItemSection?.title ?: ""), "approve", {
            controller.group?.groupId?.takeIf { it.isNotNullOrEmpty() }?.let {
                XMPPClient.getInstance().promoteGroupOwner(it, userItemSection!!.userName ?: "", groupOperationsListener)
            }
            dismissCurrentOverlay()
        }, "Cancel")
    }

    fun openEditGroup(view: View) {
        controller.group?.let {
            GroupDetailDirections.factory.toChangeGroupName(it, groupOperationsListener).let { navController.navigate(it) }
        }
    }

    /**
     * Deletes only the locally stored messages of the group, then asks the host to re-enter so the
     * emptied chat is shown; nothing is sent over XMPP.
     */
    fun confirmClearChat(view: View) {
        refreshUi()
        showConfirmMessage("Warning", "cleanChatXDialogMessage".fillPlaceholder1(controller.group?.title ?: ""), "approve", {
            if (!controller.group?.groupId.isNullOrEmpty()) {
                DbManager.getInstance().deleteGroupMessages(controller.group?.groupId!!)
                presenter.listener.onEnter()
            }
            dismissCurrentOverlay()
        }, "Cancel")
    }

    /**
     * Removes the group's local data, pops this screen and tells the host to exit; with an empty
     * group id only the dialog closes.
     */
    fun confirmDeleteChat(view: View) {
        refreshUi()
        showConfirmMessage("Warning", "deleteChatXDialogMessage".fillPlaceholder1(controller.group?.title ?: ""), "approve", {
            if (!controller.group?.groupId.isNullOrEmpty()) {
                DbManager.getInstance().deleteGroupData(controller.group?.groupId!!)
                navController.popBackStack()
                presenter.listener.onExit()
            }
            dismissCurrentOverlay()
        }, "Cancel")
    }

    /**
     * Looks up by the controller's current group id. Both the chat list and the group must exist
     * in the database, otherwise the screen is left unchanged. prepareForm is posted to the root
     * view so it runs on a later pass of the UI thread, after the new group is set.
     */
    fun loadGroupDetails(id: String?) {
        controller.group?.groupId?.let {
            val chatList = DbManager.getInstance().findChatListByGroupId(it)
            val chatGroup = DbManager.getInstance().findChatGroup(it)?.toCustomChatGroup()
            if (chatList != null && chatGroup != null) {
                controller.run {
                    this.group = chatGroup
                    this.chatList = CustomChatList.toCustomChatList(chatList)
                }
                controller.rootView.post { controller.prepareForm() }
                presenter.listener.onRefresh()
            }
        }
    }

    /**
     * Only the member-list-by-username response is handled: a non-empty list is saved to the
     * contact cache, with items of other types dropped by filterIsInstance, and the group is
     * reloaded even when the list is empty or the response is not a list.
     */
    override fun <T> handleSuccess(response: T, method: RequestSender, request: BaseRequest, headers: Map<String, Any>) {
        hideLoading()
        if (method == ServiceFactory.Crm.GET_MEMBER_LIST_BY_USERNAME_LIST) {
            (response as? List<*>)?.let {
                if (it.isNotEmpty()) {
                    ContactCache.getInstance().saveMembers(it.filterIsInstance<FupsMemberResponse>())
                }
            }
            loadGroupDetails(controller.chatList?.chatGroup?.groupId)
        }
    }

    /**
     * Stores the tapped row first. The swipe menu of participant actions opens only for rows other
     * than the signed-in user, so tapping yourself only records the selection.
     */
    override fun onItemClick(view: View, modelView: DataTransferObject) {
        if (modelView is GroupDetailUserItemSection) {
            userItemSection = modelView
            canManageParticipant()
            if (userItemSection?.userName != AppSession.getInstance().userName) {
                swipeModalController = SwipeMenuController(SwipeMenuType.GROUP_CHAT_PARTICIPANTS_OPERATION_ITEMS, this)
                swipeModalController?.showFragment()
            }
        }
    }

    override fun onBind(binding: ViewDataBinding) {
        if (binding is GroupDetailUserItemBinding) {
            val participantTitle = binding.groupDetailUser?.title ?: ""
            val personId = binding.groupDetailUser?.personId
            // Requires a bound participant with a person id; without one this throws. A cached
            // image is shown with state 2, otherwise an initials avatar.
            DbManager.getInstance().getImageCache(binding.groupDetailUser?.personId!!)?.let { imageCache ->
                binding.avatarImage.showState = 2
                binding.avatarImage.loadImage(ProfileImageProvider.getSmallImageUri(imageCache))
            } ?: configureAvatar(binding.avatarImage, personId!!, participantTitle, binding.groupDetailUser?.groupParticipant?.contact?.phoneNumber)
        }
    }

    /**
     * Sends at most the first 500 usernames as one comma-joined string, e.g. a, b and c become
     * "a,b,c"; the response reaches handleSuccess because this handler is the delegate.
     */
    fun requestMembersByUsername(chatUserList: List<String>) {
        FupsMemberUsernameRequest(chatUserList.take(500).joinToString(",")).let { ServiceFactory.Crm.GET_MEMBER_LIST_BY_USERNAME_LIST.execute(this, it).call() }
    }

    /**
     * True only when the signed-in user is listed as an admin of the group and the tapped
     * participant is someone else; with no group, no matching participant or no admin flag, it is
     * false.
     */
    fun canManageParticipant(): Boolean {
        val isSelf = userItemSection?.userName == AppSession.getInstance().userName
        val isAdmin = controller.group?.participants?.firstOrNull { it.contact?.fupsUsername == AppSession.getInstance().userName }?.isAdmin ?: false
        return isAdmin && !isSelf
    }

    /**
     * Removes the signed-in user from the group over XMPP when the group id is non-empty; the
     * outcome arrives through groupOperationsListener, not here.
     */
    fun confirmLeaveGroup(view: View) {
        showConfirmMessage("Warning", "areYouSureLeaveXGroup".fillPlaceholder1(controller.group?.title ?: ""), "approve", {
            if (!controller.group?.groupId.isNullOrEmpty()) {
                XMPPClient.getInstance().removeGroupMember(controller.group?.title, controller.group?.groupId!!, AppSession.getInstance().userName, groupOperationsListener)
            }
            dismissCurrentOverlay()
        }, "Cancel")
    }

    /**
     * Kicks the tapped participant through the same XMPP removal call used for leaving, passing
     * the group title and id; returns at once if no row was tapped.
     */
    fun confirmKickUser(view: View) {
        userItemSection ?: return
        refreshUi()
        showConfirmMessage("Warning", "areYouSureKickXXXUser".fillPlaceholder1(userItemSection?.title
            ?: ""), "Approve", {
            controller.group?.groupId?.takeIf { it.isNotNullOrEmpty() }?.let {
                XMPPClient.getInstance().removeGroupMember(controller.group?.title, it, userItemSection?.userName
                    ?: "", groupOperationsListener)
            }
            dismissCurrentOverlay()
        }, "Cancel")
    }

    /**
     * Opens the tapped participant's person detail page in chat mode; when that page calls noOp,
     * the host is told to re-enter, which refreshes this chat view.
     */
    fun openUserProfile(view: View) {
        refreshUi()
        GroupDetailDirections.factory.toPersonDetail(pageType = UserDetailPageType.CHAT, fupsContact = userItemSection?.groupParticipant?.contact, listener = object : PersonDetailControllerCallback() {
            override fun noOp() {
                refreshChatView()
            }
        }).let { navController.navigate(it) }
    }

    fun refreshChatView() {
        presenter.listener.onEnter()
    }

    /**
     * Starts a chat with the tapped participant by username; nothing happens if no row was tapped
     * or the row has no username.
     */
    fun openChat(view: View) {
        refreshUi()
        userItemSection?.userName?.let { ChatNavigationManager().requestMemberByUsername(it) }
    }
}
