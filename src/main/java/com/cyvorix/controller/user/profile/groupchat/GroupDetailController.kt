/*
 * Shows a group chat's details: a header with the group title and participant count, action rows,
 * and the participant list with owner and creation-time rows. prepareForm rebuilds the whole list
 * from DbManager, filling the shared group and chatList fields that loadParticipants then reads.
 * Which action rows appear depends on two flags: whether the current user is the group's first
 * admin and whether they have left. onResume hands the handler's listener to the shared XMPPClient
 * and reloads details, and onStop removes that listener again.
 */
package com.cyvorix.controller.user.profile.groupchat

import android.view.View
import androidx.navigation.fragment.navArgs
import app.contacts.ResourceHelper
import app.dateutil.DateUtils.formatDate
import app.dateutil.fillPlaceholder1
import app.dateutil.stripHashes
import app.dialog2.CardMenuFunctionListener
import app.groupchat.nav.GroupDetailControllerArgs
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.fups.core.AppSession
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.model.dto.CardMenuFunctionResponse
import com.cyvorix.fups.core.model.dto.chat.CustomChatGroup
import com.cyvorix.fups.core.model.dto.chat.CustomChatList
import com.cyvorix.fups.core.model.storage.DbManager
import com.cyvorix.fups.core.util.xmpp.XMPPClient
import com.cyvorix.fups.core.viewmodel.EmptySection
import com.cyvorix.fups.core.viewmodel.UserProfileSection
import com.cyvorix.fups.core.viewmodel.header.InputTitleSection
import com.cyvorix.fups.core.viewmodel.image.CircleBadgeImageViewSection
import com.cyvorix.handler.user.profile.groupchat.GroupDetailHandler
import com.cyvorix.model.groupdetail.GroupDetailUserItemSection
import com.cyvorix.model.poko.recyclerview.item.OperationMenuItemSection
import java.util.Date

class GroupDetailController : BaseDynamicController(), CardMenuFunctionListener {

    val navArgs: GroupDetailControllerArgs by navArgs()

    /**
     * Lazy so the handler is built only once, on first access, with this controller.
     */
    private val _handler: GroupDetailHandler by lazy { GroupDetailHandler(controller = this) }
    override val mHandler: GroupDetailHandler get() = _handler

    /**
     * Filled by prepareForm; group keeps its previous value when the chat list has no group id.
     */
    var group: CustomChatGroup? = null
    var chatList: CustomChatList? = null

    override fun onLazyLoad() {
        super.onLazyLoad()
        applyBackgroundColors()
        addToolbarWithTitle("groupInformation", ToolbarType.TOOLBAR_BACK_WITH_TITLE)
        prepareForm()
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////

    override fun onResume() {
        super.onResume()
        // Group events reach the handler only between onResume and onStop, since the listener is
        // set here and cleared in onStop.
        XMPPClient.getInstance().groupListener = mHandler.groupOperationsListener
        // A change the group service told while the page was away (behind "Add people") is read now.
        mHandler.loadGroupDetails(null)
    }

    /**
     * Clearing the listener stops the shared client from calling into this page's handler after it
     * is no longer shown.
     */
    override fun onStop() {
        super.onStop()
        XMPPClient.getInstance().groupListener = null
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////

    private val participantLimit: Int = 100
    /**
     * Appends one row per participant only when chatList says the user has not left (a null chat
     * list shows none). Owner and creation rows follow only when the group has an owner username.
     */
    fun loadParticipants() {
        //  remove existing ones
        anyDtoMatches { dtoSection -> dtoSection is GroupDetailUserItemSection }
        removeDtoAt(participantLimit)
        //  start adding
        if (chatList?.youLeaveThisGroup == false) {
            group?.participants?.forEach { participant ->
                val fullName =
                    if (participant.contact?.fupsUsername == AppSession.getInstance().userName) "You".stripHashes()
                    else participant.contact?.getDisplayName()
                // Only admins get an authority label; everyone else gets an empty string.
                val manage = if (participant.isAdmin) "manager".stripHashes() else ""
                val status = participant.contact?.profileStatusInfo ?: ""
                // A participant without a contact gets person id 0.
                val id = participant.contact?.personId ?: 0.toLong()
                val username = participant.contact?.fupsUsername
                val isAdmin = participant.isAdmin

                val participantServModel = GroupDetailUserItemSection(
                    title = fullName, description = status, authority = manage, iconSource = "", personId = id,
                    userName = username, isAdmin = isAdmin, groupParticipant = participant)
                appendItem(participantServModel)
            }
        }
        /**
         *  Group owner row
         */
        group?.ownerUserName?.let { username ->
            DbManager.getInstance().findContactByUsername(username)?.let { theOwner ->
                appendItemQuietly(InputTitleSection("SomeBodyCreateThisGroup".fillPlaceholder1(
                    theOwner.fupsUserFullName
                ), false, itemIndex = participantLimit))
            }
            group?.createTime?.let { creationDate ->
                val date_ = formatDate(Date(creationDate))
                // createTime is read as milliseconds since the epoch, because that is what
                // Date(Long) expects.
                val fill_ = "CreatedTimeDesc".fillPlaceholder1(date_)
                appendItemQuietly(InputTitleSection(fill_, false, marginBottom = 0, itemIndex = participantLimit))
            }
        }
    }

    fun prepareForm() {
        clearAdapter()
        // The chat list is looked up by the id passed in the navigation arguments.
        chatList = DbManager.getInstance().getCustomChatList(navArgs.chatListId)
        // the group is only replaced when the chat list points to a group id
        chatList?.chatGroup?.groupId?.let {
            // The stored group is converted to the view model used by the rest of the page.
            group = DbManager.getInstance().findChatGroup(it)?.toCustomChatGroup()
        }
        //  construct the headerView
        appendItem( EmptySection(16) )
        val itemTitle: String = group?.title?:""
        // The count is the size of the participant list, so a group with 3 participants fills the
        // placeholder with "3".
        val itemDescription = "XparticipantCount".fillPlaceholder1(group?.participants?.size.toString())
        val iconColor = ResourceHelper.getColor(R.color.colorSecondaryBackground)
        val iconTextSize = ResourceHelper.getDimension(R.dimen.textSizeDpi40)
        val radius = 3
        val iconTextValue = ResourceHelper.getString(R.string.font_icon_group_chat)
        val iconModel = CircleBadgeImageViewSection(iconText = iconTextValue, viewState = radius,
            backgroundColor = iconColor, iconTextSize = iconTextSize)
        val headerRowModel = UserProfileSection(itemTitle, itemDescription, iconModel)
        appendItem(headerRowModel)
        appendItem(EmptySection(20))
        /**
         * OperationMenuItemSection
         */
        val admin = if (group?.participants?.firstOrNull { item -> item.isAdmin }?.contact?.fupsUsername == AppSession.getInstance().userName) true else false
        // True when the flag is true or when chatList is null, so a missing chat list is treated
        // as having left the group.
        val youLeaveThisGroup = if (chatList?.youLeaveThisGroup != false) true else false

        // The add-participant and rename rows appear only for that admin while they are still a
        // member.
        if (admin && !youLeaveThisGroup) {
            var title: String
            lateinit var assetTypeFace: String
            var action: (View) -> Unit
            var K = R.layout.item_chat_group_menu
            
            title = "addParticipant"
            assetTypeFace = ResourceHelper.getString(R.string.font_icon_new_person)
            action = mHandler::openAddParticipantPage
            appendItemQuietly(OperationMenuItemSection(title, iconSource = assetTypeFace, onViewClick = action, layoutId = K))

            title = "groupNameEdit"
            action = mHandler::openEditGroup
            appendItemQuietly(OperationMenuItemSection(title, onViewClick = action, showDivider = false, layoutId = K))

            appendItem(EmptySection(4))
        }

        var title: String
        var action: (View) -> Unit
        var K = R.layout.item_chat_group_menu

        title = "cleanChatHistory"
        action = mHandler::confirmClearChat
        appendItemQuietly(OperationMenuItemSection(title, onViewClick = action, layoutId = K))

        // A user who has left is offered removal of the chat page, and a member is offered leaving
        // the group. Both rows use the same warning color.
        if (youLeaveThisGroup) {
            title = "removeChatPage"
            action = mHandler::confirmDeleteChat
            val colorTag: Int = ResourceHelper.getColor(R.color.ferrari)
            appendItemQuietly(OperationMenuItemSection(title, onViewClick = action, titleColor = colorTag, showDivider = false, layoutId = K))
        } else {
            title = "leaveTheGroup"
            action = mHandler::confirmLeaveGroup
            val colorTag: Int = ResourceHelper.getColor(R.color.ferrari)
            appendItemQuietly(OperationMenuItemSection(title, onViewClick = action, titleColor = colorTag, showDivider = false, layoutId = K))
        }

        //  show title and load any participants
        if (youLeaveThisGroup.not()) {
            // The participants header is added only for members, matching loadParticipants, which
            // lists participants only in that case.
            appendItem(EmptySection(8))
            title = "participantsTitle"
            appendItem(InputTitleSection(title, false))
        }

        /**
         *  Load participants
         */
        loadParticipants()
    }

    /////////////////////////////////////////////////////////////////////////////////

    override fun onCardMenuFunctionSelected(function: CardMenuFunctionResponse) {
        //  not used
    }
}
