/*
 * Drives the chat screen for its ChatController: the long-press message popup, multi-select
 * forwarding and deleting, navigation to profile and wallet screens, and the chat's money flows
 * (ask for money, transfer, account sharing and split payment). Network calls go through
 * ServiceFactory with this handler as the delegate, and handleSuccess and handleRequestError pick
 * a branch by request method, so most flows are split between a starting method and a response
 * branch. Mutable fields join those halves: pendingId and pendingRequest carry a new financial
 * operation into the phone-number member lookup, financialMessage and operationType carry an
 * approve or reject choice into the control-status check, and the reference lists carry a deletion
 * into the cancel-outgoing call. Financial outcomes are sent to the other side over XMPPClient and
 * written to DbManager before the controller redraws the message.
 */
package com.cyvorix.handler.chat

import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.Base64
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import transfer.navigation.WalletActionCallback
import com.cyvorix.MainActivity
import com.cyvorix.controller.chat.*
import com.cyvorix.controller.dialog.SwipeMenuController
import com.cyvorix.controller.dialog.message.showGeneralErrorMessage
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.controller.dialog.message.showMessageDialog
import com.cyvorix.controller.dialog.message.showWarningMessage
import com.cyvorix.controller.user.profile.UserDetailPageType
import com.cyvorix.controller.user.profile.groupchat.GroupDetailControllerCallback
import com.cyvorix.controller.user.profile.persondetail.PersonDetailControllerCallback
import com.cyvorix.controller.wallet.FinancialOperationCallback
import com.cyvorix.controller.wallet.WalletSelectModalController
import com.cyvorix.controller.wallet.askformoney.AskForMoneyPageType
import com.cyvorix.controller.wallet.moneytransfer.WalletActionApprovalSwipeController
import com.cyvorix.fups.R
import com.cyvorix.fups.core.AppSession
import com.cyvorix.fups.core.FupsApplication
import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.enums.AnalyticsEvent
import com.cyvorix.fups.core.enums.AnalyticsEventForAdjust
import com.cyvorix.fups.core.enums.ApprovalPageType
import com.cyvorix.fups.core.enums.ChatFinancialType
import com.cyvorix.fups.core.enums.ChatMessageFinancialOperationType
import com.cyvorix.fups.core.enums.ChatMessageStatus
import com.cyvorix.fups.core.enums.ChatMessageType
import com.cyvorix.fups.core.enums.ContactListPageType
import com.cyvorix.fups.core.enums.DeepLinkType
import com.cyvorix.fups.core.enums.ShareRejectType
import com.cyvorix.fups.core.enums.SwipeMenuType
import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.dto.chat.ChatDeletedMessagesInfo
import com.cyvorix.fups.core.model.dto.chat.ChatFinancialResponse
import com.cyvorix.fups.core.model.dto.chat.CustomChatList
import com.cyvorix.fups.core.model.dto.chat.CustomChatMessage
import com.cyvorix.fups.core.model.dto.chat.CustomFupsContact
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.model.dto.crm.FupsMemberRequest
import com.cyvorix.fups.core.model.dto.crm.FupsMemberResponse
import com.cyvorix.fups.core.model.dto.crm.FupsMemberUsernameRequest
import com.cyvorix.fups.core.model.dto.crm.ImageRequest
import com.cyvorix.fups.core.model.dto.pendingActions.CancelOutgoingByReferenceRequest
import com.cyvorix.fups.core.model.dto.share.AcceptShareRequest
import com.cyvorix.fups.core.model.dto.share.CreateSharingRequest
import com.cyvorix.fups.core.model.dto.share.RejectShareRequest
import com.cyvorix.fups.core.model.dto.share.ShareOutgoingResponse
import com.cyvorix.fups.core.model.dto.splitpayment.CreateSplitPaymentRequest
import com.cyvorix.fups.core.model.dto.splitpayment.SplitPaymentIdRequest
import com.cyvorix.fups.core.model.dto.wallet.AskForMoneyIncomingApprovalResponse
import com.cyvorix.fups.core.model.dto.wallet.AskForMoneyRequest
import com.cyvorix.fups.core.model.dto.wallet.ControlActionStatusRequest
import com.cyvorix.fups.core.model.dto.wallet.FinancialStatusControlResponse
import com.cyvorix.fups.core.model.dto.wallet.HandleAcceptanceOfSplitPaymentRequest
import com.cyvorix.fups.core.model.dto.wallet.MoneyTransferPersonRequest
import com.cyvorix.fups.core.model.dto.wallet.RejectIncomingRequest
import com.cyvorix.fups.core.model.dto.wallet.ShareApprovalResponse
import com.cyvorix.fups.core.model.dto.wallet.SplitPaymentIncomingApprovalResponse
import com.cyvorix.fups.core.model.dto.wallet.WalletRequest
import com.cyvorix.fups.core.model.dto.wallet.WalletTransactionResponse
import com.cyvorix.fups.core.model.simple.MessageDialogResponse
import com.cyvorix.fups.core.model.storage.DbManager
import com.cyvorix.fups.core.model.storage.FupsContact
import com.cyvorix.fups.core.util.CommonUtils
import com.cyvorix.fups.core.util.ContactCache
import com.cyvorix.fups.core.util.xmpp.XMPPClient
import com.cyvorix.fups.core.view.input.FupsCheckBox
import com.cyvorix.fups.core.view.view.CircleImageView
import com.cyvorix.fups.core.viewmodel.spinner.WalletSpinnerItemSection
import com.cyvorix.handler.base.BaseHandler
import com.cyvorix.handler.contact.ContactResultInterface
import com.cyvorix.model.chat.ChatMessageDto
import com.cyvorix.model.poko.recyclerview.item.NotificationAskForMoneySection
import com.cyvorix.model.poko.recyclerview.item.NotificationIncomingSplitSection
import com.cyvorix.model.service.CyvorixServiceDelegate
import com.cyvorix.util.SilentNotificationManager
import app.databinding.ChatLayoutBinding
import app.chat.nav.ChatControllerDirections
import app.dateutil.fadeIn
import app.dateutil.hideWithFadeOut as fadeOut
import app.dateutil.fillPlaceholder1
import app.dateutil.loadImage
import app.dateutil.refresh
import app.dateutil.requestFocusAndShowKeyboard
import app.dateutil.stripHashes
import app.contacts.ProfileImageProvider
import app.contacts.ResourceHelper
import app.contacts.ScreenMetrics
import app.contacts.ShadowHelper
import app.navigation2.NavigationActions
import java.io.ByteArrayOutputStream
import java.math.BigDecimal
import java.util.UUID

/**
 * Created with the ChatController it serves, and works directly on that controller's binding,
 * message list and chat list item. As a CyvorixServiceDelegate it receives every response of the
 * requests it sends. As a WalletActionCallback it hears back from the approval swipe screens it
 * opens.
 */
class ChatHandler(val controller: ChatController) : BaseHandler(),
    CyvorixServiceDelegate, WalletActionCallback {

    /**
     * Members of this chat list as read from DbManager. Each time fetchMembersByUsernames finds no
     * unknown user, or its lookup response arrives, the whole list is replaced rather than merged.
     * Financial flows take the first entry as the counterpart and build phone-number lists from
     * every entry.
     */
    var members: MutableList<FupsMemberResponse> = mutableListOf()
        private set
    /**
     * Id and request of a financial operation just created on another screen. They are held until
     * the phone-number member lookup returns, and then handleSuccess passes them to
     * insertFinancialChat. Each start method overwrites both, so only the latest operation is
     * kept.
     */
    private var pendingId: Any? = null
    private var pendingRequest: BaseRequest? = null
    /**
     * Column of the popup menu action last chosen in onItemClick.
     */
    private var lastActionType: Int? = null
    /**
     * Message the popup menu or reply header was last opened for. Every menu action in onItemClick
     * acts on it.
     */
    private var selectedMessage: ChatMessageDto? = null
    /**
     * allDeletable, hasAskForMoneyItem and hasFinancialItem are recomputed from scratch at the
     * start of each deleteAllSelectedChatItems pass.
     */
    private var allDeletable = true
    private var hasAskForMoneyItem = true
    /**
     * Snapshot of the long-pressed message row. It is drawn in the popup and also encoded for the
     * message info screen. The previous snapshot is recycled before a new capture replaces it.
     */
    private var popupBitmap: Bitmap? = null
    /**
     * Approve or reject choice waiting for a control-status response. While it is NONE, status
     * responses only refresh stored message data and open no dialog.
     */
    private var operationType = ChatMessageFinancialOperationType.NONE
    /**
     * Financial message targeted by the pending approve or reject. Its message id is the one
     * written by sendFinancialMessage.
     */
    private var financialMessage: ChatMessageDto? = null
    private var hasFinancialItem = false
    /**
     * True from the moment onItemClick enters forward or delete selection until resetSelectionMode
     * runs.
     */
    var isSelectionMode = false
        private set
    /**
     * Used as the sender and as the confirming or rejecting user in sendFinancialMessage, and
     * filtered out of the account-sharing member list. It is a separate field from
     * controller.chatContact.
     */
    var chatContact: FupsContact? = null
    /**
     * The current user's own ask-for-money messages picked for deletion. They are deleted for
     * everyone when the cancel-outgoing response reaches handleSuccess.
     */
    private val askForMoneyMessages = mutableListOf<ChatMessageDto>()
    /**
     * Filled by deleteAllSelectedChatItems: ask-for-money requests sent by the current user go
     * into askForMoneyReferences, and every other financial message's remote reference goes into
     * financialReferences. Both lists are cleared at the start of each pass.
     */
    val askForMoneyReferences = mutableListOf<String>()
    val financialReferences = mutableListOf<String>()

    /**
     * Assumes the controller's binding is a ChatLayoutBinding. The cast is repeated on every
     * access.
     */
    private val chatBinding get() = controller.mBinding as ChatLayoutBinding
    val customContact: CustomFupsContact? get() = controller.chatContact

    // region Message Menu Actions

    fun toggleMessageSelection(view: View, modelView: DataTransferObject) {
        // The checkbox state is copied onto the model. Then the counter text and the button states
        // are recomputed from all messages.
        modelView.isSelected = (view as FupsCheckBox).isChecked
        updateSelectionButtons()
    }

    /**
     * Turns off the checkboxes on every message, swaps the selection action bar back for the input
     * field and redraws the list.
     */
    fun resetSelectionMode() {
        isSelectionMode = false
        controller.messageDtos.forEach { it.isSelectionEnabled = false }
        chatBinding.selectionActionsLayout.visibility = View.GONE
        chatBinding.chatInputLayout.visibility = View.VISIBLE
        chatBinding.messagesList.refresh()
    }

    /**
     * Menu items are built first so that their count is known for positioning. fromOther is true
     * whenever the message's sender differs from the session user. Capture and placement run 100
     * ms later on the controller, not inside this call.
     */
    fun showMessageMenu(item: ChatMessageDto?, itemView: View) {
        reloadData()
        val fromOther = item?.message?.fromUser != AppSession.instance.userName
        val menuItemCount = controller.createMessageMenuItems(fromOther)
        // Stored so that onItemClick knows which message the chosen action applies to.
        selectedMessage = item

        controller.postDelayedAction({
            val location = IntArray(2)
            itemView.getLocationInWindow(location)
            // Only one snapshot is kept at a time, so the old bitmap's memory is released before
            // the new one is created.
            popupBitmap?.recycle()
            popupBitmap = captureViewBitmap(itemView)
            chatBinding.chatPopupImageView.setImageBitmap(popupBitmap)
            // Moves the popup up when it would reach past the bottom of the screen
            var popupY = location[1].toFloat()
            // Each item counts as 45 dp. For example, 3 items at density 3 give 405 px. With a 200
            // px row the popup is 605 px. If the row's top is at 1500 on a 2000 px screen, then
            // 1500 + 605 + 50 exceeds 2000, so popupY becomes 2000 - 605 - 50 = 1345.
            val menuHeight = menuItemCount * ShadowHelper.dpToPx(45)
            // When the menu has no items, a fixed 300 dp stands in for the menu height, so the row
            // still stays clear of the bottom edge.
            val popupHeight = (if (menuHeight == 0) ShadowHelper.dpToPx(300) else menuHeight) + itemView.height
            val bottomMargin = 50f
            if (ScreenMetrics.heightPixels < location[1].toFloat() + popupHeight + bottomMargin) {
                popupY = ScreenMetrics.heightPixels - popupHeight - bottomMargin
            }
            // getLocationInWindow gives a y that includes the status bar, so the status bar height
            // is subtracted before the value is set on the content layout.
            chatBinding.chatPopupContentLayout.y =
                popupY - ScreenMetrics.getStatusBarHeight(FupsApplication.instance)
            chatBinding.chatPopupContainerRootLayout.fadeIn()
            // Bias 0.9 pushes the menu toward the end side for the user's own messages. Bias 0.1
            // keeps it at the start side for everyone else's. The layout params are set back so
            // that the new bias takes effect.
            val horizontalBias = if (item?.message?.fromUser == AppSession.instance.userName) 0.9f else 0.1f
            val layoutParams = chatBinding.chatPopupMenuLayout.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.horizontalBias = horizontalBias
            chatBinding.chatPopupMenuLayout.layoutParams = layoutParams
            // Tapping the backdrop around the menu hides the popup.
            chatBinding.chatPopupContainerRootLayout.setOnClickListener {
                chatBinding.chatPopupContainerRootLayout.fadeOut(0L, 0L)
            }
        }, 100L)
    }

    /**
     * Opens the reply bar for a message; a null item does nothing. It also stores the message as
     * selectedMessage, so menu actions that follow still refer to it.
     */
    fun showChatMessageHeader(item: ChatMessageDto?) {
        item ?: return
        selectedMessage = item
        // Colors come from the cached contact of the sender. If the sender isn't cached, the
        // indicator and name keep the colors they already had.
        val contact = ContactCache.getInstance().findFupsContactByUserName(item.senderId)
        if (contact != null) {
            chatBinding.replyColorIndicator.setBackgroundColor(contact.color)
            chatBinding.replyUserNameTextView.setTextColor(contact.color)
        }
        chatBinding.replyContainerLayout.visibility = View.VISIBLE
        chatBinding.chatPopupContainerRootLayout.visibility = View.GONE
        chatBinding.replyMessageTextView.text = item.text
        chatBinding.replyUserNameTextView.text = item.userName
        // The replied message is stored on the controller as replyToMessage. Focus then moves to
        // the input field and the keyboard opens, so the user can type straight away.
        controller.replyToMessage = item.message
        chatBinding.chatMessageEditText.requestFocusAndShowKeyboard()
    }

    /**
     * Columns map to popup actions: 0 closes the popup, 1 replies, 2 enters forward selection, 3
     * copies the text, 4 enters delete selection and 5 opens message info. Any other value only
     * records lastActionType.
     */
    override fun onItemClick(view: View, modelView: DataTransferObject) {
        lastActionType = modelView.column
        when (modelView.column) {
            0 -> chatBinding.chatPopupContainerRootLayout.visibility = View.GONE
            1 -> showChatMessageHeader(selectedMessage)
            2 -> {
                // Forward selection: only messages with isEmptyMessage set get a checkbox, and
                // among those only the long-pressed message starts selected. The forward button is
                // shown and the delete button hidden.
                controller.messageDtos.forEach {
                    if (it.isEmptyMessage) {
                        it.isSelectionEnabled = true
                        it.isSelected = (it.messageId == selectedMessage?.messageId)
                        controller.messageAdapter.update(it)
                    }
                }
                isSelectionMode = true
                updateSelectionButtons()
                chatBinding.chatPopupContainerRootLayout.visibility = View.GONE
                chatBinding.selectionActionsLayout.visibility = View.VISIBLE
                chatBinding.chatInputLayout.visibility = View.GONE
                chatBinding.replyContainerLayout.visibility = View.GONE
                chatBinding.forwardButton.visibility = View.VISIBLE
                chatBinding.deleteButton.visibility = View.GONE
            }
            3 -> {
                // Copies the selected message's text, then closes the popup whether or not a
                // message was set.
                selectedMessage?.let { copyToClipboard(view, it.text) }
                chatBinding.chatPopupContainerRootLayout.visibility = View.GONE
            }
            4 -> {
                // Delete selection: every message gets a checkbox and only the long-pressed one
                // starts selected. The delete button is shown and the forward button hidden, the
                // reverse of column 2.
                controller.messageDtos.forEach {
                    it.isSelectionEnabled = true
                    it.isSelected = (it.messageId == selectedMessage?.messageId)
                    controller.messageAdapter.update(it)
                }
                isSelectionMode = true
                updateSelectionButtons()
                chatBinding.chatPopupContainerRootLayout.visibility = View.GONE
                chatBinding.selectionActionsLayout.visibility = View.VISIBLE
                chatBinding.chatInputLayout.visibility = View.GONE
                chatBinding.replyContainerLayout.visibility = View.GONE
                chatBinding.deleteButton.visibility = View.VISIBLE
                chatBinding.forwardButton.visibility = View.GONE
            }
            5 -> {
                chatBinding.chatPopupContainerRootLayout.visibility = View.GONE
                // Needs both a message id and a captured popup bitmap. If either is missing, the
                // popup closes and nothing opens.
                selectedMessage?.let { message ->
                    message.messageId?.let { messageId ->
                        popupBitmap?.let { bitmap ->
                            val stream = ByteArrayOutputStream()
                            // PNG is lossless, so the quality argument of 100 has no effect. The
                            // bytes are Base64 encoded so that the image can travel as a string
                            // navigation argument.
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                            val byteArray = stream.toByteArray()
                            val encoded = Base64.encodeToString(byteArray, Base64.DEFAULT)
                            val navAction = ChatControllerDirections.actionToChatMessageInfoController(
                                messageId,
                                encoded
                            )
                            navController.navigate(navAction)
                        }
                    }
                }
            }
        }
    }

    /**
     * Counts the selected messages across the whole list. For example, 3 selected fill the
     * placeholder with "3" and enable forward (dark gray) and delete (red). With 0 selected, both
     * buttons are disabled in light gray and the counter is cleared.
     */
    fun updateSelectionButtons() {
        val selectedMessageDtos =
            controller.messageDtos.filter { it.isSelected }
        val text = if (selectedMessageDtos.isNotEmpty()) {
            "chatSelectedMessagCount".fillPlaceholder1(
                selectedMessageDtos.size.toString()
            ).also {
                chatBinding.forwardButton.setTextColor(ResourceHelper.getColor(R.color.fupsDarkGray))
                chatBinding.forwardButton.isEnabled = true
                chatBinding.deleteButton.setTextColor(ResourceHelper.getColor(R.color.fupsRed))
                chatBinding.deleteButton.isEnabled = true
            }
        } else {
            chatBinding.forwardButton.setTextColor(ResourceHelper.getColor(R.color.fupsLightGray))
            chatBinding.forwardButton.isEnabled = false
            chatBinding.deleteButton.setTextColor(ResourceHelper.getColor(R.color.fupsLightGray))
            chatBinding.deleteButton.isEnabled = false
            ""
        }
        chatBinding.selectedMessageCountTextView.text = text
    }

    /**
     * Collects the selected messages, sorts their financial references, then shows a dialog whose
     * options depend on what was selected. Nothing happens when no message is selected.
     */
    fun deleteAllSelectedChatItems(view: View) {
        val selectedMessages =
            controller.messageDtos.filter { it.isSelected }.toMutableList()
        if (selectedMessages.isEmpty()) return

        updateSelectionButtons()

        // All flags and lists are reset here, so no earlier pass affects this dialog or the
        // responses it triggers.
        allDeletable = true
        hasAskForMoneyItem = false
        hasFinancialItem = false
        askForMoneyReferences.clear()
        financialReferences.clear()
        askForMoneyMessages.clear()

        // allDeletable turns false as soon as one selected message is not from the current user.
        // hasAskForMoneyItem follows isReadByAll and hasFinancialItem follows isDeleted, each
        // becoming true if any selected message has the property set.
        for (dto in selectedMessages) {
            if (dto.isSelected && !dto.isFromCurrentUser) allDeletable = false
            if (dto.message.isReadByAll) hasAskForMoneyItem = true
            if (dto.message.isDeleted) hasFinancialItem = true
            if (dto.hasFinancial) {
                // The current user's own ask-for-money messages are held back for cancellation.
                // continue keeps their references out of financialReferences.
                if (dto.financialType == ChatFinancialType.ASK_FOR_MONEY && dto.isFromCurrentUser) {
                    dto.message.financial?.remoteReferenceId?.let { askForMoneyReferences.add(it) }
                    askForMoneyMessages.add(dto)
                    continue
                }
                dto.message.financial?.remoteReferenceId?.let { financialReferences.add(it) }
            }
        }

        // Title and message are left empty, so the dialog shows only its buttons.
        val dialogBuilder = MessageDialogResponse.Builder()
            .setTitle("")
            .setMessage("")

        // "Delete from everyone" is offered only when every selected message is the user's own and
        // none has isDeleted set.
        if (allDeletable && !hasFinancialItem) {
            dialogBuilder
                .setPositiveButton("DeleteFromEveryone".stripHashes())
                .setPositiveButtonAction {
                    dismissCurrentOverlay()
                    // No financial references: delete at once. Only ask-for-money references:
                    // cancel them, and the CANCEL_OUTGOING_BY_REFERENCE branch of handleSuccess
                    // then deletes askForMoneyMessages for everyone. Any other financial
                    // reference: show the financial warning first.
                    if (financialReferences.isEmpty() && askForMoneyReferences.isEmpty()) {
                        deleteMessages(selectedMessages, true)
                    } else if (financialReferences.isEmpty()) {
                        cancelOutgoingRequests()
                    } else {
                        // The warning is posted 100 ms later, after dismissCurrentOverlay has
                        // already run for this dialog.
                        view.postDelayed({
                            showDeleteMessagesForFinancialItems(selectedMessages, true)
                        }, 100L)
                    }
                }
                .setAdditionalButton("DeleteFromMe".stripHashes())
                .setAdditionalButtonAction {
                    dismissCurrentOverlay()
                    if (financialReferences.isEmpty() && askForMoneyReferences.isEmpty()) {
                        deleteMessages(selectedMessages, false)
                    } else {
                        view.postDelayed({
                            showDeleteMessagesForFinancialItems(selectedMessages, false)
                        }, 100L)
                    }
                }
        } else {
            // Only "delete from me" is offered here. In this branch the overlay is dismissed after
            // the deletion or the posted warning has been started.
            dialogBuilder
                .setPositiveButton("DeleteFromMe".stripHashes())
                .setPositiveButtonAction {
                    if (financialReferences.isEmpty() && askForMoneyReferences.isEmpty()) {
                        deleteMessages(selectedMessages, false)
                    } else {
                        view.postDelayed({
                            showDeleteMessagesForFinancialItems(selectedMessages, false)
                        }, 100L)
                    }
                    dismissCurrentOverlay()
                }
        }

        // Every variant gets a Cancel button that only closes the dialog.
        dialogBuilder
            .setNegativeButton("Cancel".stripHashes())
            .setNegativeButtonAction { dismissCurrentOverlay() }
        showMessageDialog(dialogBuilder.build())
    }

    /**
     * Sends a copy of the message's data to the person as a new text message. Nothing happens if
     * no stored contact has that person id. openChat then decides whether the app moves to that
     * person's chat.
     */
    fun forwardMessage(chatMessageDto: ChatMessageDto, personId: Long, openChat: Boolean) {
        val contact = DbManager.instance.findContactByPersonId(personId)
        if (contact != null) {
            // Each forward gets a fresh random id, so one message can be forwarded to many people
            // without the ids colliding.
            val messageId = UUID.randomUUID().toString()
            // The chat owner is stored as the sender. isForwarded is set only when the original
            // message came from someone else, so forwarding one's own message doesn't mark it as
            // forwarded.
            DbManager.instance.insertNewMessage(
                messageId,
                true,
                CustomFupsContact.fromFupsContact(controller.messageOwner),
                CustomFupsContact.fromFupsContact(contact),
                null,
                null,
                controller.participantNames,
                chatMessageDto.message.messageData,
                null,
                ChatMessageType.TEXT,
                isForwarded = !chatMessageDto.isFromCurrentUser
            ) { message: CustomChatMessage? ->
                message?.let {
                    val usernames = listOf(
                        controller.messageOwner.fupsUsername,
                        contact.fupsUsername
                    )
                    // Runs in the insert callback, so only a message that was stored is shown and
                    // sent over XMPP, addressed with both usernames.
                    controller.addMessage(ChatMessageDto(it, this), true)
                    XMPPClient.instance.sendChatMessage(it, null, usernames)

                    // When the target chat list isn't found, the message is still sent but the app
                    // stays on the current chat.
                    if (openChat) {
                        val chatList =
                            DbManager.instance.findChatListByFupsUsername(contact.fupsUsername)
                        if (chatList != null) {
                            val navAction = NavigationActions.chatAction(
                                chatListItem = CustomChatList.toCustomChatList(chatList),
                                fromLoginPage = !AppSession.instance.isEnabled
                            )
                            // popUpTo the chat controller, inclusive, replaces the current chat
                            // with the target chat instead of stacking one on top of the other.
                            val navOptions = createNavOptions()
                                .setPopUpTo(R.id.chatController, true)
                                .build()
                            navController.navigate(navAction, navOptions)
                        }
                    }
                }
            }
        }
    }

    /**
     * forEveryone marks the messages deleted both locally and for the other side. Otherwise each
     * message is only removed from the local DB and the adapter. Both paths end by leaving
     * selection mode.
     */
    fun deleteMessages(messages: List<ChatMessageDto>, forEveryone: Boolean) {
        if (forEveryone) {
            messages.forEach {
                // For each message: the status is set to DELETED in the DB for the session user,
                // the dto is flagged isDeleted, and the dto is reposted so that its row is redrawn
                // as deleted.
                DbManager.instance.updateMessageStatus(
                    messageId = it.message.messageId,
                    targetUser = AppSession.instance.userName,
                    messageStatus = ChatMessageStatus.DELETED,
                    callback = null
                )

                it.message.isDeleted = true
                controller.postMessageDto(it)
            }
            // One delete stanza carries every id. It goes to the group id in a group chat and to
            // the contact's username otherwise.
            val messageIds = ArrayList<String>(messages.size)
            for (item in messages) {
                messageIds.add(item.messageId)
            }
            val deletedMessages = ChatDeletedMessagesInfo(messageIds)
            if (controller.isGroupChat()) {
                XMPPClient.instance.sendDeleteMessage(deletedMessages, true, controller.chatListItem.groupId)
            } else {
                XMPPClient.instance.sendDeleteMessage(deletedMessages, false, controller.chatContact?.fupsUsername)
            }
        } else {
            messages.forEach {
                DbManager.instance.deleteChatMessage(it.messageId)
                controller.messageAdapter.delete(it)
            }
        }
        resetSelectionMode()
    }

    /**
     * Draws the view's current appearance into a new ARGB bitmap that the caller owns. The view
     * must already be laid out, because Bitmap.createBitmap throws for a zero width or height.
     */
    fun captureViewBitmap(view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        return bitmap
    }

    // region Chat Navigation

    fun openGroupDetail(chatListItem: CustomChatList) {
        // Opens group details with a callback. onEnter refreshes the chat list. onRefresh reloads
        // this chat's list item only while the group still exists in the DB. onExit redraws the
        // toolbar.
        val navAction =
            ChatControllerDirections.actionToGroupDetailController(
                chatListId = chatListItem.chatListId,
                listener = object : GroupDetailControllerCallback() {
                    override fun onEnter() {
                        controller.onChatListChanged()
                    }

                    override fun onRefresh() {
                        // Returns without change when there is no group id, when the group was
                        // removed locally, or when its chat list is gone.
                        val groupId = controller.chatListItem.chatGroup?.groupId ?: return
                        if (DbManager.instance.findChatGroup(groupId) == null) return
                        val chatList = DbManager.instance.findChatListByGroupId(groupId) ?: return
                        controller.chatListItem =
                            CustomChatList.toCustomChatList(chatList)
                        controller.refreshToolbar()
                    }

                    override fun onExit() {
                        controller.refreshToolbar()
                    }
                }
            )
        navController.navigate(navAction)
    }

    /**
     * Opens person details in CHAT mode. Nothing happens when the chat has no contact. The
     * callback's noOp override refreshes the chat list.
     */
    fun openPersonDetail(chatListItem: CustomChatList) {
        val chatContact = chatListItem.chatContact
        if (chatContact != null) {
            val navAction =
                ChatControllerDirections.actionToPersonDetailController(
                    pageType = UserDetailPageType.CHAT,
                    listener = object : PersonDetailControllerCallback() {
                        override fun noOp() {
                            controller.onChatListChanged()
                        }
                    },
                    fupsContact = chatContact
                )
            navController.navigate(navAction)
        }
    }

    fun openRepliedMessage(message: CustomChatMessage?) {
        // Scrolls to the parent message of a reply. Nothing happens when there is no parent, when
        // the parent isn't stored locally, or when it is deleted or completely deleted.
        val serverId = message?.parentMessage?.messageId ?: return
        val messageDb = DbManager.instance.findChatMessage(serverId) ?: return

        if (messageDb.isDeleted || messageDb.isDeletedCompletely) return
        controller.scrollToMessage(serverId)
    }

    // endregion

    // region Responses

    override fun <T> handleSuccess(
        response: T,
        method: RequestSender,
        request: BaseRequest,
        headers: Map<String, Any>
    ) {
        // The loading indicator is hidden before dispatch. Request methods without a branch here
        // produce no further effect.
        hideLoading()
        when (method) {
            // An empty or non-list response leaves members unchanged.
            ServiceFactory.Crm.GET_MEMBER_LIST_BY_USERNAME_LIST -> {
                if (response is List<*> && response.isNotEmpty()) {
                    ContactCache.getInstance().saveMembers(response.filterIsInstance<FupsMemberResponse>())
                    // Members are reread from the DB for this chat list rather than taken from the
                    // response, so users who were already known stay in the list. The controller
                    // gets the full username list, and a profile image is requested for every
                    // member that has a person id.
                    members = DbManager.instance.getChatListMembers(controller.chatListItem.chatListId).toMutableList()
                    controller.onUsersUpdated(members.map { it.username })
                    for (person in members) {
                        val personId = person.personId.personId ?: continue
                        loadProfileImage(personId)
                    }
                }
            }

            // This lookup is reached only through the start methods, which set pendingId and
            // pendingRequest first. The matched members are cached, then the financial chat
            // message is inserted for them.
            ServiceFactory.Crm.GET_MEMBER_LIST_BY_PHONE_NUMBER_LIST -> {
                if (response is List<*> && response.isNotEmpty()) {
                    val memberList = response.filterIsInstance<FupsMemberResponse>()
                    ContactCache.getInstance().saveMembers(memberList)
                    controller.insertFinancialChat(pendingId!!, pendingRequest!!, memberList)
                }
            }

            // Any response that isn't a WalletTransactionResponse, null included, is logged and
            // shown as a general error. A valid response opens the transaction detail screen.
            ServiceFactory.Dashboard.GET_WALLET_TRANSACTION_FOR_SPLIT_PAYMENT -> {
                if (response == null || response !is WalletTransactionResponse) {
                    logger4.error("get split payment response is null")
                    hideLoading()
                    showGeneralErrorMessage()
                    return
                }
                val navAction =
                    NavigationActions.transactionDetailViewAction(
                        response as WalletTransactionResponse
                    )
                navController.navigate(navAction)
            }

            // askForMoneyMessages are the ones gathered by the last deleteAllSelectedChatItems
            // pass.
            ServiceFactory.Wallet.CANCEL_OUTGOING_BY_REFERENCE -> {
                if (response == null || response !is WalletTransactionResponse) {
                    deleteMessages(askForMoneyMessages, true)
                }
            }

            // In this class HANDLE_ACCEPTANCE_OF_SPLIT_PAYMENT is sent only by
            // rejectSplitPaymentIncomingApproval, so success is reported as a rejection with a
            // zero amount.
            ServiceFactory.Wallet.HANDLE_ACCEPTANCE_OF_SPLIT_PAYMENT -> sendFinancialMessage(
                false,
                BigDecimal.ZERO,
                null
            )

            // Sent only after the user confirms rejecting an ask-for-money request, so success is
            // reported as a rejection.
            ServiceFactory.Wallet.REJECT_INCOMING -> sendFinancialMessage(
                false,
                BigDecimal.ZERO,
                null
            )

            // Both the plain reject and the reject-and-block choice end here as a rejection
            // message.
            ServiceFactory.Wallet.REJECT_SHARE -> sendFinancialMessage(false, BigDecimal.ZERO, null)

            // Accepting a share sends a confirmation with a zero amount.
            ServiceFactory.Wallet.ACCEPT_SHARE -> sendFinancialMessage(true, BigDecimal.ZERO, null)

            // Opens the share detail screen only when the response type matches. Any other
            // response is ignored.
            ServiceFactory.Dashboard.GET_SHARE_OUTGOING -> {
                if (response is ShareOutgoingResponse) {
                    val navAction =
                        ChatControllerDirections.actionToWalletShareDetailController(response)
                    navController.navigate(navAction)
                }
            }

            ServiceFactory.Wallet.GET_CONTROL_ACTION_STATUS -> {
                if (response is FinancialStatusControlResponse) {
                    // The stored financial state of the affected messages is updated first, and
                    // each updated message is redrawn.
                    DbManager.instance.updateMessageFinancial(controller.chatListItem.chatGroup?.groupId, response) {
                        if (it != null)
                            controller.onMessageUpdated(it)
                    }
                    // A pending approve or reject chosen through checkFinancialActionStatus
                    // continues here. A plain refresh from fetchControlActionStatus stops after
                    // the DB update.
                    if (operationType != ChatMessageFinancialOperationType.NONE) {
                        handleFinancialStatusResponse(response)
                    }
                }
            }
        }
    }

    override fun handleRequestError(
        exceptionInfo: ExceptionInfoResponse,
        method: RequestSender,
        request: BaseRequest,
    ) {
        // The base delegate handling runs first. Then loading is hidden and the data reloaded
        // before the decision about whether to show the error.
        super<CyvorixServiceDelegate>.handleRequestError(exceptionInfo, method, request)
        hideLoading()
        reloadData()
        // Failures of the member lookups and the profile image fetch are not shown to the user.
        // Every other failure shows the exception message.
        if (method == ServiceFactory.Crm.GET_MEMBER_LIST_BY_USERNAME_LIST
            || method == ServiceFactory.Crm.GET_MEMBER_LIST_BY_PHONE_NUMBER_LIST
            || method == ServiceFactory.Crm.GET_SMALL_PROFILE_IMAGE_BY_PERSON_ID) {
            return
        }
        showExceptionMessage(exceptionInfo)
    }

    // endregion

    // region Request Methods

    fun loadProfileImage(personId: Long) {
        // The cache records person ids that already have a request. A second call for the same id
        // returns here, so each image is requested once.
        if (!ContactCache.getInstance().addPersonIdIfAbsent(personId)) {
            return
        }
        // The cached small-image hash is sent along with the person id. When there is no cache
        // entry, the hash is null.
        val imageCache = DbManager.instance.getImageCache(personId)
        val imageRequest = ImageRequest(
            hash = imageCache?.smallImageHash,
            personId = personId
        )
        ServiceFactory.Crm.GET_SMALL_PROFILE_IMAGE_BY_PERSON_ID
            .execute(this, imageRequest).call()
    }

    // endregion

    // region Wallet Selection

    fun checkWalletBeforeFinancialOperation(onWalletSelected: (DashboardWalletInterface) -> Unit) {
        // The keyboard is hidden first, so it doesn't cover the wallet selector or the next
        // screen.
        mainActivity.hideKeyboard()
        val selectedWallet = AppSession.instance.selectedWallet
        // A selected wallet that is not passive is used directly. Otherwise the user picks one,
        // and the selector's index argument is dropped.
        if (selectedWallet != null && !selectedWallet.isPassive) {
            onWalletSelected(selectedWallet)
            return
        }
        showWalletSelector { _, wallet -> onWalletSelected(wallet) }
    }

    fun showWalletSelector(onWalletSelected: (Int, DashboardWalletInterface) -> Unit) {
        // Uses the selected wallet, or the default wallet when none is selected, to decide which
        // section starts selected.
        val wallet = AppSession.instance.selectedWallet ?: AppSession.instance.findDefaultWallet()
        val items = WalletSpinnerItemSection.buildSessionSections(wallet)
        val sections = items.filterIsInstance<WalletSpinnerItemSection>()
        val selectionItems = sections.map { it.response }.toMutableList()
        // The preselected wallet is the response of the section flagged isSelected. It is null
        // when no section carries the flag.
        val selectedItem = sections.find { it.isSelected }?.response

        // Kept in swipeModalController, so it replaces any modal already shown there.
        swipeModalController = WalletSelectModalController(
            headerTitleKey = "WalletSelectForSplitPaymentTitle",
            wallets = selectionItems,
            selectedWallet = selectedItem,
            onWalletSelected = onWalletSelected
        )
        swipeModalController?.showFragment()
    }

    // endregion

    // region Financial Operations

    fun requestMoneyButtonPressed(view: View) {
        // The first member is the person asked for money. With no members, the request is only
        // logged and no screen opens.
        checkWalletBeforeFinancialOperation { wallet ->
            if (members.firstOrNull() != null) {
                val navAction = ChatControllerDirections.actionToAskForMoneyController(
                    askForMoneyPageType = AskForMoneyPageType.AskForMoneyWithPerson,
                    currentWallet = wallet,
                    person = members.firstOrNull(),
                    completionListener = financialCallback,
                    chatMessageId = controller.buildChatIdJson()
                )
                navController.navigate(navAction)
            } else {
                logger4.debug("requestMoneyButtonPressed null person")
            }
        }
    }

    fun shareYourAccountButtonPressed(view: View) {
        checkWalletBeforeFinancialOperation { wallet ->
            val selectedPersons = members.filter { it.username != chatContact?.fupsUsername }.toTypedArray()
            val navAction = ChatControllerDirections.actionToWalletShareCreationController(
                selectedWallet = wallet,
                memberList = selectedPersons,
                completionListener = financialCallback,
                chatMessageId = controller.buildChatIdJson()
            )
            navController.navigate(navAction)
        }
    }

    fun splitPaymentButtonPressed(view: View) {
        checkWalletBeforeFinancialOperation { wallet ->
            val selectedPersons = members.filter { it.username != AppSession.instance.userName }.toTypedArray()
            val navAction = NavigationActions.splitPaymentAction(
                selectedWallet = wallet,
                memberList = selectedPersons,
                completionListener = financialCallback,
                chatMessageId = controller.buildChatIdJson()
            )
            navController.navigate(navAction)
        }
    }

    /**
     * The cancel request goes out only when there are ask-for-money references. Its response then
     * deletes the matching messages.
     */
    fun cancelOutgoingRequests() {
        dismissCurrentOverlay()
        if (askForMoneyReferences.isNotEmpty()) {
            val cancelRequest = CancelOutgoingByReferenceRequest(referenceList = askForMoneyReferences)
            ServiceFactory.Wallet.CANCEL_OUTGOING_BY_REFERENCE.execute(this, cancelRequest).call()
        }
    }

    /**
     * Warns before deleting messages that are tied to financial operations. Nothing happens when
     * no reference was collected.
     */
    fun showDeleteMessagesForFinancialItems(deletedItems: List<ChatMessageDto>, forEveryone: Boolean) {
        // For example, 1 financial reference and 1 ask-for-money reference make 2, which selects
        // the "multiple" warning text. Exactly 1 selects the "single" text.
        val numberOfReferencedMessages = financialReferences.size + askForMoneyReferences.size
        if (numberOfReferencedMessages == 0) return

        // On OK, only the messages without financial data are deleted directly. The own
        // ask-for-money messages follow through cancelOutgoingRequests and its response.
        val itemsToDelete = deletedItems.filterNot { it.hasFinancial }
        showWarningMessage(
            titleKey = "",
            messageKey = if (numberOfReferencedMessages == 1)
                "deleteFinancialChatMesssageWarningSingle"
            else
                "deleteFinancialChatMesssageWarningMultiple",
            positiveButtonTitleKey = "Ok",
            positiveAction = {
                deleteMessages(itemsToDelete, forEveryone)
                cancelOutgoingRequests()
                dismissCurrentOverlay()
            },
            negativeButtonTitleKey = "Cancel"
        )
    }

    /**
     * Asks for confirmation before rejecting an incoming ask-for-money request. A null or empty
     * reference does nothing. On confirm, the back stack is cleared and the rejection is sent with
     * type IRRELEVANT.
     */
    fun rejectAskForMoneyApproval(referenceId: String?) {
        if (referenceId.isNullOrEmpty()) return

        showWarningMessage(
            titleKey = "areYouSureNotAcceptAskForMoneyHeader",
            messageKey = "areYouSureNotAcceptAskForMoneyMessage",
            positiveButtonTitleKey = "rejectAskForMoneyButton",
            positiveAction = {
                dismissCurrentOverlay()
                val rejectRequest = RejectIncomingRequest(
                    reference = referenceId,
                    rejectType = ShareRejectType.IRRELEVANT.value
                )
                clearBackStack()
                ServiceFactory.Wallet.REJECT_INCOMING.execute(this, rejectRequest).call()
            },
            negativeButtonTitleKey = "cancelAskForMoneyButton"
        )
    }

    /**
     * An approval id of 0 is ignored. On confirm, the split payment approval is answered with type
     * IRRELEVANT through HANDLE_ACCEPTANCE_OF_SPLIT_PAYMENT.
     */
    private fun rejectSplitPaymentIncomingApproval(splitPaymentId: Long) {
        if (splitPaymentId == 0L) return

        showWarningMessage(
            titleKey = "areYouSureNotAcceptSplitPaymentHeader",
            messageKey = "areYouSureNotAcceptSplitPaymentMessage",
            positiveButtonTitleKey = "rejectSplitPaymentButton",
            positiveAction = {
                dismissCurrentOverlay()
                clearBackStack()
                val acceptRequest = HandleAcceptanceOfSplitPaymentRequest(
                    approvalId = splitPaymentId,
                    shareRejectType = ShareRejectType.IRRELEVANT.value
                )
                ServiceFactory.Wallet.HANDLE_ACCEPTANCE_OF_SPLIT_PAYMENT.execute(this, acceptRequest).call()
            },
            negativeButtonTitleKey = "cancelSplitPaymentButton"
        )
    }

    /**
     * A share approval without an approvalId does nothing. The positive button rejects the share.
     * The negative button rejects it too, but with addToBlockedList set. Both send REJECT_SHARE
     * with type IRRELEVANT.
     */
    private fun rejectShareApproval(shareApproval: ShareApprovalResponse) {
        val sharingApprovalId = shareApproval.approvalId ?: return

        showWarningMessage(
            titleKey = "areYouSureNotAcceptVirtualWalletHeader",
            messageKey = "areYouSureNotAcceptVirtualWalletMessage",
            positiveButtonTitleKey = "rejectVirtualWalletButton",
            positiveAction = {
                dismissCurrentOverlay()
                clearBackStack()
                val rejectRequest = RejectShareRequest(
                    approvalId = sharingApprovalId,
                    shareRejectType = ShareRejectType.IRRELEVANT.value
                )
                ServiceFactory.Wallet.REJECT_SHARE.execute(this, rejectRequest).call()
            },
            negativeButtonTitleKey = "rejectVirtualWalletAndBlockedButton",
            negativeAction = {
                dismissCurrentOverlay()
                clearBackStack()
                val rejectRequest = RejectShareRequest(
                    addToBlockedList = true,
                    approvalId = sharingApprovalId,
                    shareRejectType = ShareRejectType.IRRELEVANT.value
                )
                ServiceFactory.Wallet.REJECT_SHARE.execute(this, rejectRequest).call()
            }
        )
    }

    /**
     * Requires login, then shows the group or the single-chat set of financial actions. This
     * handler is passed to the menu as its listener.
     */
    fun showFinancialOperationMenu() {
        if (!AppSession.instance.isEnabled) {
            showNeedLoginDialog()
            return
        }

        if (controller.isGroupChat()) {
            swipeModalController = SwipeMenuController(
                SwipeMenuType.GROUP_CHAT_FINANCIAL_OPERATION_ITEMS,
                this
            )
            swipeModalController?.showFragment()
        } else {
            swipeModalController = SwipeMenuController(
                SwipeMenuType.SINGLE_CHAT_FINANCIAL_OPERATION_ITEMS,
                this
            )
            swipeModalController?.showFragment()
        }
    }

    // endregion

    // region Messages

    fun fetchMembersByUsernames(chatUserList: List<String>) {
        // Only usernames that are unknown to the DB are fetched. When there are none, members is
        // read straight from the DB.
        val dbManager = DbManager.instance
        val missingUsers = dbManager.filterUnknownUsers(chatUserList)

        if (missingUsers.isNotEmpty()) {
            // At most the first 500 unknown usernames are sent in a single request, joined with
            // commas.
            val limited = missingUsers.take(500).joinToString(",")
            val request = FupsMemberUsernameRequest(usernameList = limited)
            ServiceFactory.Crm.GET_MEMBER_LIST_BY_USERNAME_LIST
                .execute(this, request).call()
        } else {
            members = dbManager.getChatListMembers(controller.chatListItem.chatListId)
                .toMutableList()
        }
    }

    /**
     * Its response is handled in the GET_MEMBER_LIST_BY_PHONE_NUMBER_LIST branch, which needs
     * pendingId and pendingRequest to be set.
     */
    private fun fetchMembersByPhoneNumbers(body: List<String>) {
        val request = FupsMemberRequest(
            fullPhoneNumberList = body
        )
        ServiceFactory.Crm.GET_MEMBER_LIST_BY_PHONE_NUMBER_LIST
            .execute(this, request).call()
    }

    /**
     * Opens the contact picker to choose forward targets. When contacts come back, every selected
     * message is forwarded to every chosen person with a positive person id, and then selection
     * mode ends.
     */
    fun loadContactsForChat() {
        val navAction = NavigationActions.contactListAction(
            pageType = ContactListPageType.NONE,
            contactResult = object : ContactResultInterface {
                override fun onContactsLoaded(
                    pageType: ContactListPageType,
                    memberList: ArrayList<FupsMemberResponse>,
                ) {
                    // Read when the contacts come back, so the selection at that moment is used.
                    val selectedMessages =
                        controller.messageDtos.filter { it.isSelected }
                    // Contacts with a missing or non-positive person id are skipped.
                    val filteredSelection = memberList.filter { (it.personId.personId ?: 0L) > 0L }

                    for (person in filteredSelection) {
                        val personId = person.personId.personId ?: continue
                        for (item in selectedMessages) {
                            // Only one forward opens a chat: the first picked contact combined
                            // with the first selected message, and only when that contact isn't
                            // the current chat partner. For example, 2 contacts and 3 messages
                            // give 6 forwards, and at most one of them navigates.
                            val shouldOpenChat = memberList.first().personId.personId == personId
                                    && item.messageId == selectedMessages.first().messageId
                                    && personId != controller.chatContact?.personId

                            forwardMessage(item, personId, shouldOpenChat)
                        }
                    }
                    resetSelectionMode()
                }
            },
            addInitialMembersToHeader = false
        )
        navController.navigate(navAction)
    }

    fun sendSeenMessage(chatMessage: CustomChatMessage) {
        // Always sent as a displayed marker. The message row is updated only after the response
        // callback fires.
        XMPPClient.instance.sendSeenMessage(
            isDisplayed = true,
            to = chatMessage.fromUser,
            stanzaId = chatMessage.messageId,
            onSuccess = { controller.onMessageUpdated(chatMessage) }
        )
    }

    // endregion

    // region UI Helpers

    fun bindChatAvatar(circleImageView: CircleImageView, chatListItem: CustomChatList) {
        // Groups always show the group icon glyph (show state 3). Persons show their small image
        // when a URI exists, otherwise the initials of their shown name (show state 1).
        if (chatListItem.isGroup) {
            circleImageView.showState = 3
            circleImageView.text = ResourceHelper.getString(R.string.font_icon_group_chat)
            circleImageView.textSize = ResourceHelper.getDimension(R.dimen.textSize24)
            circleImageView.iconFontPath = R.font.icon
            circleImageView.textColor = ResourceHelper.getColor(R.color.colorPrimaryText)
            circleImageView.avatarBackgroundColor = ResourceHelper.getColor(R.color.grayLighter)
        } else {
            val personId = chatListItem.chatContact?.personId ?: 0L
            val imageUrl = ProfileImageProvider.getSmallImageUriById(personId)
            if (!imageUrl.isNullOrEmpty()) {
                circleImageView.loadImage(imageUrl)
            }

            if (imageUrl.isNullOrEmpty()) {
                circleImageView.text = chatListItem.chatContact?.getDisplayName() ?: ""
                circleImageView.showState = 1
                circleImageView.textSize = ResourceHelper.getDimension(R.dimen.textSize16)
                circleImageView.iconFontPath = R.font.semibold
                circleImageView.avatarBackgroundColor = ResourceHelper.getColor(R.color.fupsGray)
            }
        }
    }

    /**
     * Looks the username up among the chat list's participants. When no participant matches, the
     * result is an empty string.
     */
    fun findContactNameByUsername(userName: String): String {
        return controller.chatListItem.getParticipants().find { it.fupsUsername == userName }?.getDisplayName()
            ?: ""
    }

    // endregion

    // region Dialogs

    fun showNeedLoginDialog() {
        // On confirm, a CHAT_DETAIL_LOGIN_REQUIRE deep link carrying this chat list's id is set on
        // the activity. Then the overlay closes and the app goes to the PIN controller.
        showWarningMessage(
            titleKey = "needLoginDialogHeader",
            messageKey = "needLoginDialogDesc",
            positiveButtonTitleKey = "needLoginDialogSubmitButton",
            positiveAction = {
                val activity = baseActivity as MainActivity
                val chatListId = controller.chatListItem.chatListId
                activity.setDeepLink(
                    CommonUtils.buildDeepLink(
                        DeepLinkType.CHAT_DETAIL_LOGIN_REQUIRE.value,
                        mapOf("chatListId" to chatListId)
                    )
                )
                dismissCurrentOverlay()
                navigateToPinController()
            },
            negativeButtonTitleKey = "needLoginDialogCancelButton"
        )
    }

    // endregion

    // region Financial Status

    fun fetchControlActionStatus() {
        // Sent only while the session is enabled and the DB can build a request for this chat
        // list. The response refreshes the stored financial states of the messages.
        val request = if (AppSession.instance.isEnabled) {
            DbManager.instance.buildControlActionStatusRequest(controller.chatListItem.chatListId)
        } else {
            null
        }
        request?.let {
            ServiceFactory.Wallet.GET_CONTROL_ACTION_STATUS.execute(this, it).call()
        }
    }

    /**
     * Requires login. The reference must parse as a Long; otherwise nothing is sent. The response
     * opens the transaction detail screen.
     */
    fun fetchSplitPaymentTransaction(referenceId: String?) {
        if (!AppSession.instance.isEnabled) {
            showNeedLoginDialog()
            return
        }
        referenceId?.toLongOrNull()?.let { splitPaymentId ->
            clearBackStack()
            val request = SplitPaymentIdRequest(splitPaymentId = splitPaymentId)
            ServiceFactory.Dashboard.GET_WALLET_TRANSACTION_FOR_SPLIT_PAYMENT
                .execute(this, request).call()
        }
    }

    /**
     * Requires login. The reference must parse as a Long, and it is sent as the shareId. The
     * response opens the share detail screen.
     */
    fun fetchShareOutgoing(referenceId: String?) {
        if (!AppSession.instance.isEnabled) {
            showNeedLoginDialog()
            return
        }
        referenceId?.toLongOrNull()?.let { sharingReferenceId ->
            clearBackStack()
            val request = WalletRequest(
                shareId = sharingReferenceId
            )
            ServiceFactory.Dashboard.GET_SHARE_OUTGOING.execute(this, request).call()
        }
    }

    /**
     * Records the message and the approve or reject choice, then asks the server for the message's
     * current status. The choice is carried out in handleFinancialStatusResponse.
     */
    fun checkFinancialActionStatus(
        financialMessage: ChatMessageDto?,
        operationType: ChatMessageFinancialOperationType
    ) {
        val appSession = AppSession.instance
        if (!appSession.isEnabled) {
            showNeedLoginDialog()
            return
        }
        // The state is stored before the request is built, so it is kept even when no request can
        // be sent.
        this.financialMessage = financialMessage
        this.operationType = operationType

        val referenceId = this.financialMessage?.message?.financial?.remoteReferenceId
        // Split payment and sharing references must be numeric. For example, "12345" for a split
        // payment becomes splitPaymentIdList [12345], while "abc" gives no request. Ask-for-money
        // references are sent as strings. Other types send nothing.
        val request: ControlActionStatusRequest? = when (financialMessage?.financialType) {
            ChatFinancialType.SPLIT_PAYMENT -> referenceId?.toLongOrNull()?.let { splitPaymentId ->
                ControlActionStatusRequest().also { it.splitPaymentIdList.add(splitPaymentId) }
            }

            ChatFinancialType.ASK_FOR_MONEY -> referenceId?.let { reference ->
                ControlActionStatusRequest().also { it.askForMoneyIdList.add(reference) }
            }

            ChatFinancialType.SHARING -> referenceId?.toLongOrNull()?.let { sharingId ->
                ControlActionStatusRequest().also { it.shareIdList.add(sharingId) }
            }

            else -> null
        }

        if (request != null && appSession.isEnabled) {
            clearBackStack()
            ServiceFactory.Wallet.GET_CONTROL_ACTION_STATUS.execute(this, request).call()
        }
    }

    /**
     * Acts on the choice stored by checkFinancialActionStatus. Nothing happens without a stored
     * message. When the session is no longer enabled, the controller's canDismiss is called
     * instead.
     */
    fun handleFinancialStatusResponse(response: FinancialStatusControlResponse) {
        if (financialMessage == null) return

        if (!AppSession.instance.isEnabled) {
            controller.canDismiss()
            return
        }

        when (financialMessage?.financialType) {
            ChatFinancialType.SPLIT_PAYMENT -> {
                // Only the first status entry and its first pending incoming approval are used. If
                // there is none, the operation is no longer pending and nothing is shown.
                val statusList = response.splitPaymentStatusList.firstOrNull()
                val pendingApproval = statusList?.pendingStatusPersonIdListIncoming?.firstOrNull()
                if (pendingApproval != null) {
                    if (operationType == ChatMessageFinancialOperationType.APPROVE) {
                        handleSplitPaymentApproval(incomingApproval = pendingApproval)
                    } else {
                        pendingApproval.approvalId?.let { rejectSplitPaymentIncomingApproval(it) }
                    }
                }
            }

            ChatFinancialType.ASK_FOR_MONEY -> {
                // Approving opens the swipe approval screen. Rejecting uses the message's own
                // financialReference, not the value taken from the status entry.
                val incomingApproval = response.askForMoneyStatus?.pendingAskForMoneyIdListIncoming
                    ?.firstOrNull()
                if (incomingApproval != null) {
                    if (operationType == ChatMessageFinancialOperationType.APPROVE) {
                        handleAskForMoneyApproval(incomingApproval = incomingApproval)
                    } else {
                        rejectAskForMoneyApproval(referenceId = financialMessage?.financialReference)
                    }
                }
            }

            ChatFinancialType.SHARING -> {
                // Approving a share needs no extra screen: the accept request is sent at once.
                val statusList = response.shareStatusList.firstOrNull()
                val sharingApproval = statusList?.pendingStatusPersonIdListIncoming?.firstOrNull()
                if (sharingApproval != null) {
                    if (operationType == ChatMessageFinancialOperationType.APPROVE) {
                        acceptShareApproval(shareApproval = sharingApproval)
                    } else {
                        rejectShareApproval(shareApproval = sharingApproval)
                    }
                }
            }

            else -> {}
        }

        // Reset so that later status refreshes don't reopen approval or reject dialogs.
        operationType = ChatMessageFinancialOperationType.NONE
    }

    /**
     * Called by the approval swipe screens. An approved split payment sends a confirmation with
     * the amount. An approved ask-for-money request also sends the response text. Other page types
     * are ignored.
     */
    override fun onWalletActionCompleted(
        approvalPageType: ApprovalPageType,
        amount: BigDecimal,
        responseText: String?,
    ) {
        if (approvalPageType == ApprovalPageType.SPLIT_PAYMENT_APPROVE)
            sendFinancialMessage(true, amount, null)
        else if (approvalPageType == ApprovalPageType.ASK_FOR_MONEY_APPROVE)
            sendFinancialMessage(true, amount, responseText)
    }

    // region Financial Callbacks

    fun startMoneyTransfer(dataId: Long, financialRequest: MoneyTransferPersonRequest) {
        // The new operation is stored first, then the payee is looked up by phone number. The back
        // stack returns to the chat, and the chat itself stays.
        pendingId = dataId
        pendingRequest = financialRequest
        fetchMembersByPhoneNumbers(listOf(financialRequest.toPhone))
        navController.popBackStack(R.id.chatController, false)
    }

    /**
     * Same pattern as startMoneyTransfer, keyed by the string reference id and the phone number of
     * the person asked.
     */
    fun startAskForMoney(referenceId: String, request: AskForMoneyRequest) {
        pendingId = referenceId
        pendingRequest = request
        fetchMembersByPhoneNumbers(listOf(request.askedPersonFullPhoneNumber))
        navController.popBackStack(R.id.chatController, false)
    }

    /**
     * Looks up every current member by phone number. For example, 3 members give a request with 3
     * numbers.
     */
    fun startSharingAccount(dataId: Long, request: CreateSharingRequest) {
        pendingId = dataId
        pendingRequest = request
        val phoneNumbers = ArrayList<String>()
        for (item in members.toList()) {
            phoneNumbers.add(item.fullPhoneNumber)
        }
        fetchMembersByPhoneNumbers(phoneNumbers)
    }

    /**
     * Looks up every member by phone number and returns the back stack to the chat, keeping the
     * chat itself.
     */
    fun startSplitPayment(dataId: Long, request: CreateSplitPaymentRequest) {
        pendingId = dataId
        pendingRequest = request
        val phoneNumbers = ArrayList<String>()
        for (item in members.toList()) {
            phoneNumbers.add(item.fullPhoneNumber)
        }
        fetchMembersByPhoneNumbers(phoneNumbers)
        navController.popBackStack(R.id.chatController, false)
    }

    // endregion

    // region Financial Handlers

    private fun handleAskForMoneyApproval(incomingApproval: AskForMoneyIncomingApprovalResponse?) {
        // Opens the approval swipe screen with this handler as listener, so the result arrives in
        // onWalletActionCompleted.
        if (incomingApproval == null) return
        swipeModalController =
            WalletActionApprovalSwipeController(
                approvalItem = NotificationAskForMoneySection(response = incomingApproval),
                approvalListener = this
            )
        swipeModalController?.showFragment()
    }

    /**
     * Same as handleAskForMoneyApproval, with the split payment approval item.
     */
    private fun handleSplitPaymentApproval(incomingApproval: SplitPaymentIncomingApprovalResponse?) {
        if (incomingApproval == null) return
        swipeModalController =
            WalletActionApprovalSwipeController(
                approvalItem = NotificationIncomingSplitSection(response = incomingApproval),
                approvalListener = this
            )
        swipeModalController?.showFragment()
    }

    /**
     * Without an approvalId nothing is sent. A successful ACCEPT_SHARE response sends the
     * confirmation message.
     */
    private fun acceptShareApproval(shareApproval: ShareApprovalResponse) {
        val sharingApprovalId = shareApproval.approvalId ?: return
        val request = AcceptShareRequest(id = sharingApprovalId)
        clearBackStack()
        ServiceFactory.Wallet.ACCEPT_SHARE.execute(this, request).call()
    }

    // endregion

    // region Financial Callback Interface

    val financialCallback = object : FinancialOperationCallback() {
        // Passed as completionListener to the financial screens. Each callback logs
        // ChatFinancialStarted to both analytics targets, then starts the matching flow with the
        // pending id and request.
        override fun askForMoney(pendingId: String, pendingRequest: AskForMoneyRequest) {
            logEventToAnalytics(AnalyticsEvent.ChatFinancialStarted)
            logEventToAdjustAnalytics(AnalyticsEventForAdjust.ChatFinancialStarted)
            startAskForMoney(pendingId, pendingRequest)
        }

        override fun transferToPerson(pendingId: Long, pendingRequest: MoneyTransferPersonRequest) {
            logEventToAnalytics(AnalyticsEvent.ChatFinancialStarted)
            logEventToAdjustAnalytics(AnalyticsEventForAdjust.ChatFinancialStarted)
            startMoneyTransfer(pendingId, pendingRequest)
        }

        override fun createSharing(pendingId: Long, pendingRequest: CreateSharingRequest) {
            logEventToAnalytics(AnalyticsEvent.ChatFinancialStarted)
            logEventToAdjustAnalytics(AnalyticsEventForAdjust.ChatFinancialStarted)
            startSharingAccount(pendingId, pendingRequest)
        }

        override fun createSplitPayment(pendingId: Long, pendingRequest: CreateSplitPaymentRequest) {
            logEventToAnalytics(AnalyticsEvent.ChatFinancialStarted)
            logEventToAdjustAnalytics(AnalyticsEventForAdjust.ChatFinancialStarted)
            startSplitPayment(pendingId, pendingRequest)
        }
    }

    // endregion

    // region Private Helpers

    fun openWalletForMemberTransfer(view: View) {
        val appSession = AppSession.instance
        val currentWallet = appSession.findDefaultWallet()
        // First active wallet in the same currency as the default wallet
        val defaultWallet =
            appSession.wallets.firstOrNull { wallet ->
                val currentCurrency = currentWallet?.currency
                // For example, with a default wallet in currency A and wallets [passive A, active
                // B, active A], the third wallet is chosen. With no default wallet, or no match,
                // null is passed to the transfer screen.
                !wallet.isPassive && currentCurrency != null && wallet.currency.numeric == currentCurrency.numeric
            }
        // The first member is the transfer target, and the callback routes completion to
        // startMoneyTransfer.
        val navAction = ChatControllerDirections.actionToTransferToPersonController(
            currentWallet = defaultWallet,
            person = members.firstOrNull(),
            completionListener = financialCallback,
            chatMessageId = controller.buildChatIdJson()
        )
        navController.navigate(navAction)
        mainActivity.hideKeyboard()
    }

    /**
     * Announces an approval or rejection of financialMessage to the other side, then records it
     * locally. chatContact must be set. The message id falls back to empty when no financial
     * message is stored.
     */
    private fun sendFinancialMessage(
        isConfirm: Boolean,
        amount: BigDecimal,
        responseText: String? = null,
    ) {
        val response = ChatFinancialResponse(
            isApproved = isConfirm,
            messageId = financialMessage?.messageId,
            from = chatContact!!.fupsUsername,
            transactionAmount = amount,
            approvedMessage = responseText
        )
        // A non-empty group id sends a group financial message; otherwise the message goes
        // directly to the controller's contact. Both set dontSendNotification.
        if (!controller.chatListItem.chatGroup?.groupId.isNullOrEmpty()) {
            XMPPClient.instance.sendFinancialGroupMessage(
                response = response,
                subject = "financialTransaction".stripHashes(),
                groupId = controller.chatListItem.chatGroup!!.groupId,
                dontSendNotification = true
            )
        } else {
            XMPPClient.instance.sendFinancialMessage(
                chatFinancialResponse = response,
                messageTitle = "financialTransaction".stripHashes(),
                to = controller.chatContact?.fupsUsername ?: "",
                dontSendNotification = true
            )
        }
        // chatContact's username is stored as confirmedBy when confirming and as rejectedBy when
        // rejecting; the other field stays null.
        val message = DbManager.instance.createFinancialMessage(
            messageId = financialMessage?.messageId ?: "",
            rejectedBy = if (isConfirm) null else chatContact!!.fupsUsername,
            confirmedBy = if (isConfirm) chatContact!!.fupsUsername else null,
            amount = amount
        )
        // The message is redrawn only when the DB returned one, and then an unread-count refresh
        // is scheduled.
        message?.let { controller.onMessageUpdated(it) }
        SilentNotificationManager.instance.scheduleUnreadCountRefresh()
    }

    // endregion
}
