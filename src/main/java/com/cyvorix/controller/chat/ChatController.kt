/*
 * Runs one chat screen, one-to-one or group, on top of a chatkit MessagesListAdapter. It loads
 * stored messages from DbManager and writes new text and financial messages there before sending
 * them through XMPPClient. As the client's chat listener it also takes in incoming messages,
 * status changes, typing states and presence. onLazyLoad must run before the rest, because it
 * assigns chatListItem, chatContact, messageOwner and messageAdapter, which most other methods
 * read. messageDtos and messageIds mirror what the adapter shows, with older entries toward the
 * front, and are used to drop duplicate ids and to find messages for scrolling. Listener callbacks
 * reach the views through postAction or View.post, and ChatHandler does analytics, member lookups,
 * seen receipts and navigation.
 */
package com.cyvorix.controller.chat

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.nav.ChatControllerArgs
import chatui.FrameData
import chatui.SwipeCallback
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseFragmentController
import com.cyvorix.core.toolbar.ChatToolbarController
import com.cyvorix.fups.core.AppSession
import com.cyvorix.fups.core.enums.AnalyticsEvent
import com.cyvorix.fups.core.enums.AnalyticsEventForAdjust
import com.cyvorix.fups.core.enums.ChatFinancialType
import com.cyvorix.fups.core.enums.ChatMessageStatus
import com.cyvorix.fups.core.enums.ChatMessageType
import com.cyvorix.fups.core.enums.ChatUserStatus
import com.cyvorix.fups.core.enums.SplitPaymentTransactionSourceType
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.model.dto.chat.CustomChatList
import com.cyvorix.fups.core.model.dto.chat.CustomChatMessage
import com.cyvorix.fups.core.model.dto.chat.CustomChatMesssageFinancial
import com.cyvorix.fups.core.model.dto.chat.CustomChatParticipantTransaction
import com.cyvorix.fups.core.model.dto.chat.CustomFupsContact
import com.cyvorix.fups.core.model.dto.crm.FupsMemberResponse
import com.cyvorix.fups.core.model.dto.share.CreateSharingRequest
import com.cyvorix.fups.core.model.dto.splitpayment.CreateSplitPaymentRequest
import com.cyvorix.fups.core.model.dto.wallet.AskForMoneyRequest
import com.cyvorix.fups.core.model.dto.wallet.MoneyTransferPersonRequest
import com.cyvorix.fups.core.model.storage.DbManager
import com.cyvorix.fups.core.model.storage.FupsContact
import com.cyvorix.fups.core.util.xmpp.XMPPClient
import com.cyvorix.fups.core.viewmodel.DynamicViewModel
import com.cyvorix.fups.core.viewmodel.text.IconAndTextViewSection
import com.cyvorix.handler.chat.ChatHandler
import com.cyvorix.model.chat.ChatIncomingTextMessageViewHolder
import com.cyvorix.model.chat.ChatMessageDto
import com.cyvorix.model.chat.ChatOutgoingTextMessageViewHolder
import com.stfalcon.chatkit.messages.MessageHolders
import com.stfalcon.chatkit.messages.MessagesListAdapter
import app.databinding.ChatLayoutBinding
import app.contacts.ShadowHelper as DisplayHelper
import app.contacts.ResourceHelper
import app.chat.holders.AskForMoneyViewHolder
import app.chat.holders.ChatCardViewHolder
import app.chat.holders.ChatInfoViewHolder
import app.chat.holders.ChatShareWalletViewHolder
import app.chat.holders.ChatSplitPaymentViewHolder
import app.chat.holders.FupsCardHolder
import app.chat.holders.InfoMessageHolder
import app.chat.holders.MoneyMessageViewHolder
import app.chat.holders.MoneyRequestViewHolder
import app.chat.holders.SendMoneyViewHolder
import app.chat.holders.SplitPaymentMessageHolder
import app.chat.holders.SplitPaymentProgressHolder
import app.masking.DebouncedTextWatcher
import app.push.NotificationHelper
import com.cyvorix.fups.core.viewmodel.text.TextHintSection
import app.ui.Dismissible
import app.dateutil.DateUtils
import app.dateutil.stripHashes as localized
import app.dateutil.popBackStackTo
import app.dateutil.requestFocusAndShowKeyboard
import app.dateutil.setupVerticalList
import java.util.UUID

class ChatController : BaseFragmentController<ChatLayoutBinding>(R.layout.fragment_chat), XMPPClient.ChatListener, DebouncedTextWatcher.DebounceListener, Dismissible {
    /**
     * Assigned in onLazyLoad once messageOwner is known, because its username is passed as the
     * adapter's sender id. Any method that touches it before then throws.
     */
    lateinit var messageAdapter: MessagesListAdapter<ChatMessageDto>
    /**
     * First visible adapter position recorded by the scroll listener on each scroll. The next
     * scroll compares against it to detect movement toward older items, and onResume shows the
     * scroll-down button when it is above 12.
     */
    var firstVisiblePosition: Int = 0
    /**
     * Counts messages for this chat received while the screen is open. onResume's observer sets it
     * to zero, and updateUnreadBadge renders it.
     */
    private var unreadCount: Int = 0
    /**
     * Copied from chatListItem in onLazyLoad and null for group chats. The one-to-one send, typing
     * and seen paths read its fupsUsername.
     */
    var chatContact: CustomFupsContact? = null
        private set
    /**
     * The signed-in user's stored contact, found or created in onLazyLoad. It is the sender of
     * every message this screen inserts and the adapter's sender id.
     */
    lateinit var messageOwner: FupsContact
    /**
     * Message being replied to. It is attached to the next text message and cleared in the insert
     * callback or when the reply bar is closed.
     */
    var replyToMessage: CustomChatMessage? = null
    /**
     * Current chat list row, reloaded from the database on chat list changes and info messages. It
     * falls back to the navigation argument when the database has no row.
     */
    lateinit var chatListItem: CustomChatList
    /**
     * Created on first use with this controller, so it can read fields such as chatContact and
     * messageAdapter later on.
     */
    override val mHandler: ChatHandler by lazy {
        ChatHandler(this)
    }
    /**
     * Set by the scroll listener from canScrollVertically and observed only between onResume and
     * onPause. It drives the scroll-down button, autoScrollEnabled and the unread reset.
     */
    val canScrollDown = MutableLiveData<Boolean>()
    /**
     * True while the list is at its bottom. New outgoing and online incoming messages are added
     * with scrolling only while it holds.
     */
    var autoScrollEnabled = true
        private set
    /**
     * DTOs in the order shown, with older entries toward the front: addMessages prepends batches
     * and addMessage appends single new messages.
     */
    val messageDtos = mutableListOf<ChatMessageDto>()
    /**
     * Ids of the entries in messageDtos, checked by addMessages to skip messages that are already
     * listed.
     */
    private val messageIds = mutableListOf<String>()
    val chatArgs by navArgs<ChatControllerArgs>()
    /**
     * Minimum number of loaded messages before scrolling can trigger loadOlderMessages.
     */
    val loadMoreThreshold: Long = 50
    /**
     * Page size passed by loadMessages. loadOlderMessages passes none and uses DbManager's
     * default.
     */
    private val messageLoadLimit: Int = 100
    /**
     * Cast on each read, so it assumes the base class built a ChatToolbarController, which
     * addChatToolbar in onLazyLoad sets up.
     */
    val toolbar: ChatToolbarController
        get() = mBaseToolbar as ChatToolbarController
    /**
     * Usernames that new messages are stored for. For a group these are the participants with a
     * non-empty username; for a direct chat, the contact's username alone.
     */
    var participantNames: List<String> = emptyList()
        private set
    /**
     * Watches the message field and calls back onFirstInput, onInput and onIdle, which drive
     * typing states and the send button.
     */
    private val messageInputHelper = DebouncedTextWatcher()
    /**
     * Users currently typing in this chat, each at most once, with the most recent writer last.
     */
    private val typingUserNames = ArrayList<String>()

    /**
     * Records a completed financial operation as a FINANCIAL chat message and then sends it like a
     * text message. The request type decides which participants end up in the completed,
     * participant and waiting lists.
     */
    fun insertFinancialChat(
        financialId: Any,
        financialRequest: BaseRequest,
        members: List<FupsMemberResponse>
    ) {
        // Username of the signed-in user, used to leave them out of the counterpart lists.
        val userName = AppSession.Instance.instance.userName
        var message = ""
        var financial: CustomChatMesssageFinancial? = null
        // All members except the signed-in user. Example: members a, b and the user themselves
        // give [a, b].
        val updatedMemberList =
            members.filterNot { it.username == userName }.map { it.username }
        val updatedMemberList2 = members.map { it.username }.toMutableList()
        if (updatedMemberList2.contains(userName).not()) {
            updatedMemberList2.add(userName)
        }

        // Money request: every other member is both a participant and waiting, each owing the full
        // askingAmount, and nobody has completed yet.
        if (financialRequest is AskForMoneyRequest){
            val dashboardWallet = AppSession.Instance.instance.findWallet(financialRequest.askingPersonWalletId)
            message = financialRequest.askingPersonMessage ?: ""
            financial = CustomChatMesssageFinancial(
                remoteReferenceId = financialId.toString(),
                chatFinancialType = ChatFinancialType.ASK_FOR_MONEY.getValue(),
                transactionCurrency = dashboardWallet?.currency?.code?:"",
                totalPaidAmount = financialRequest.askingAmount.toString(),
                completedPersons = emptyList(),
                participantPersons = updatedMemberList.map { CustomChatParticipantTransaction(userName = it, amount = financialRequest.askingAmount.toString())}.toMutableList(),
                waitingPersons = updatedMemberList.map {  CustomChatParticipantTransaction(userName = it, amount = financialRequest.askingAmount.toString()) }.toMutableList())
        } else if (financialRequest is MoneyTransferPersonRequest) {
            // Money transfer: the other members are recorded as completed and also as waiting,
            // each with the full transactionAmount, and the participant list is empty.
            val dashboardWallet =
                AppSession.Instance.instance.findWallet(financialRequest.fromWalletId)
            message = financialRequest.note
            financial = CustomChatMesssageFinancial(
                remoteReferenceId = financialId.toString(),
                chatFinancialType = ChatFinancialType.SEND_MONEY.getValue(),
                transactionCurrency = dashboardWallet?.currency?.code ?: "",
                totalPaidAmount = financialRequest.transactionAmount.toString(),
                merchantName = financialRequest.note,
                completedPersons = updatedMemberList.map {  CustomChatParticipantTransaction(userName = it, amount = financialRequest.transactionAmount.toString()) }.toMutableList(),
                participantPersons = emptyList(),
                waitingPersons = updatedMemberList.map {  CustomChatParticipantTransaction(userName = it, amount = financialRequest.transactionAmount.toString()) }.toMutableList())
        } else if (financialRequest is CreateSharingRequest) {
            // Sharing: receivers are matched to loaded members by person id, and receivers with no
            // loaded member are dropped. The same list serves as both participants and waiting
            // persons.
            val dashboardWallet =
                AppSession.Instance.instance.findWallet(financialRequest.walletId)
            val shareCreationList =
                financialRequest.sharePersonList.mapNotNull { sharePerson ->
                    val memberInfo =
                        mHandler.members.find { memberInfo -> memberInfo.personId.personId == sharePerson.receiverPersonId }
                    if (memberInfo != null) {
                        CustomChatParticipantTransaction(
                            userName = memberInfo.username,
                            amount = sharePerson.sharedAmount.toString())
                    } else {
                        null
                    }
                }.toMutableList()
            // A null share name becomes an empty message text.
            message = financialRequest.shareName ?: ""
            financial = CustomChatMesssageFinancial(
                remoteReferenceId = financialId.toString(),
                chatFinancialType = ChatFinancialType.SHARING.getValue(),
                merchantName = financialRequest.shareName ?: "",
                transactionCurrency = dashboardWallet?.currency?.code ?: "",
                totalPaidAmount = financialRequest.shareAmount.toString(),
                completedPersons = emptyList(),
                participantPersons = shareCreationList,
                waitingPersons = shareCreationList)
        } else if (financialRequest is CreateSplitPaymentRequest) {
            // Split payment: matched receivers become participants, and the waiting list holds
            // those receivers plus, when the owner is included, the owner with their own share.
            val dashboardWallet =
                AppSession.Instance.instance.findWallet(financialRequest.targetWalletId?.walletId)
            val shareCreationList = mutableListOf<CustomChatParticipantTransaction>()
            financialRequest.splitPaymentPersonCreationDTOList.forEach { sharePerson ->
                val matchingPerson =
                    mHandler.members.find { it.personId.personId == sharePerson.receiverPersonId }
                if (matchingPerson != null) {
                    shareCreationList.add(
                        CustomChatParticipantTransaction(
                            userName = matchingPerson.username,
                            amount = sharePerson.participantAmount.toString())
                    )
                }
            }
            // Only the owner counts as already accepted. Example: two matched receivers with the
            // owner included give 2 participants, 3 waiting and 1 completed.
            val acceptedParticipantList = mutableListOf<CustomChatParticipantTransaction>()
            val participantsPendingList = mutableListOf<CustomChatParticipantTransaction>()
            participantsPendingList.addAll(shareCreationList)
            if (financialRequest.isOwnerIncluded){
                participantsPendingList.add(CustomChatParticipantTransaction(userName = AppSession.Instance.instance.userName, amount = financialRequest.ownerAmount.toString()))
                acceptedParticipantList.add(CustomChatParticipantTransaction(userName = AppSession.Instance.instance.userName, amount = financialRequest.ownerAmount.toString()))
            }
            // Independent splits use a localized subtitle key as the title; otherwise the linked
            // wallet transaction's title is used, and null becomes an empty merchant name.
            val title = if(financialRequest.sourceType == SplitPaymentTransactionSourceType.INDEPENDENT) { "splitPaymentIndependentSubTitle".localized() } else { financialRequest.walletTransactionDTO?.title }
            message = financialRequest.splitPaymentDesc ?: ""
            financial = CustomChatMesssageFinancial(
                remoteReferenceId = financialId.toString(),
                chatFinancialType = ChatFinancialType.SPLIT_PAYMENT.getValue(),
                merchantName = title ?: "",
                transactionCurrency = dashboardWallet?.currency?.code ?: "",
                totalPaidAmount = financialRequest.transactionAmount.toString(),
                completedPersons = acceptedParticipantList,
                participantPersons = shareCreationList,
                waitingPersons = participantsPendingList)
        }
        // For a request type not matched above, financial stays null and the message text empty,
        // and the message is still inserted.
        try {
            // Generates a fresh UUID as the message id and sends nothing until the database
            // callback returns the stored message. A null result sends nothing.
            DbManager.instance.insertNewMessage(UUID.randomUUID().toString(), true, CustomFupsContact.fromFupsContact(messageOwner), chatContact, financial, chatListItem.chatGroup?.groupId, participantNames, message, content_type = ChatMessageType.FINANCIAL) { chatMessage ->
                if (chatMessage != null) {
                    // Added without a scroll argument, so the list always scrolls to a financial
                    // message regardless of autoScrollEnabled.
                    val messageDto = ChatMessageDto(chatMessage, mHandler)
                    addMessage(messageDto)
                    // Group messages go to the group participants' ids, and an empty list is used
                    // if the group or its participants are missing.
                    if (chatMessage.isGroupMessage){
                        XMPPClient.getInstance().sendGroupChatMessage(
                            chatMessage,
                            chatListItem.chatGroup?.participants?.map { it.groupParticipantId }?.toList() ?: emptyList(),
                            replyToMessage,
                        )
                    } else {
                        // Direct messages list both the owner and the contact. listOfNotNull drops
                        // whichever username is null.
                        val recipients =
                            listOfNotNull(
                                messageOwner.fupsUsername,
                                chatContact?.fupsUsername
                            )
                        XMPPClient.getInstance().sendChatMessage(chatMessage, replyToMessage,
                            recipients
                        )
                    }
                }
            }
        } catch (ex: Exception) {
            // Only the message is logged; nothing is shown to the user.
            logger2.error(ex.message)
        }
    }

    /**
     * Called once typing pauses, and sends a stopped-typing state to the group or to the contact.
     */
    override fun onIdle() {
        if (isGroupChat()) XMPPClient.getInstance()
            .sendGroupTypingState(false, chatListItem.chatGroup?.groupId)
        else
            XMPPClient.getInstance().sendChatTypingState(false, chatContact?.fupsUsername)
    }

    override fun onUserStatusChanged(
        userName: String,
        userChatId: String,
        chatState: ChatUserStatus
    ) {
        // Events for other chats are ignored. A direct chat matches on the contact's username and
        // a group on its group id.
        val isThisChat = chatListItem.chatContact?.fupsUsername == userChatId
                || chatListItem.chatGroup?.groupId == userChatId
        if (isThisChat.not()) return
        // Removing first and then re-adding on WRITING keeps each user once and moves the latest
        // writer to the end. Any other state only removes them.
        if (typingUserNames.contains(userName)) {
            typingUserNames.remove(userName)
        }
        if (chatState == ChatUserStatus.WRITING) {
            typingUserNames.add(userName)
        }
        // Posted because presence callbacks can arrive off the main thread.
        postAction {
            // With nobody typing, the toolbar goes back to its normal title.
            if (typingUserNames.isEmpty()) {
                refreshToolbar()
            } else {
                val writingText = ChatUserStatus.WRITING.toString().localized()
                // Shows the last writer's display name as found among the group participants. In a
                // direct chat there are no participants, so only the localized writing text
                // follows an empty name.
                toolbar.setTitle(
                    "${
                        chatListItem.chatGroup?.participants?.find {
                            it.contact?.fupsUsername == typingUserNames.last()
                        }?.getDisplayName() ?: ""
                    } $writingText"
                )
            }
        }
    }

    /**
     * Returns false when the trimmed input is empty, which sends nothing. Otherwise it returns
     * true, even if the insert or send later fails and is only logged.
     */
    fun onSubmit(messageInput: EditText?): Boolean {
        try {
            // Example: input "  hi \n" becomes "hi", while "   " becomes empty and stops here.
            val input = messageInput?.text.toString().trim()
            if (input.isEmpty()) return false
            // The field and reply bar are cleared before the asynchronous insert, so the user can
            // type again right away.
            messageInput?.setText("")
            mBinding.chatReplyLayout.visibility = View.GONE
            // replyToMessage is passed here so the stored message keeps the reply reference. It is
            // cleared only after a successful send, further down.
            DbManager.instance.insertNewMessage(
                UUID.randomUUID().toString(),
                true,
                CustomFupsContact.fromFupsContact(messageOwner),
                chatContact,
                null,
                chatListItem.chatGroup?.groupId,
                participantNames,
                input,
                replyToMessage,
                content_type = ChatMessageType.TEXT
            ) { chatMessage ->
                if (chatMessage != null) {
                    // An empty list at this point means this is the chat's first message, which
                    // triggers the two first-message analytics events.
                    if(messageDtos.isEmpty()){
                        mHandler.logEventToAnalytics(AnalyticsEvent.CreateNewChatFirstMessage)
                        mHandler.logEventToAdjustAnalytics(AnalyticsEventForAdjust.CreateNewChatFirstMessage)
                    }
                    val messageDto = ChatMessageDto(chatMessage, mHandler)
                    // Scrolls only while the user is at the bottom; otherwise the message is added
                    // without moving the view.
                    addMessage(messageDto, autoScrollEnabled)
                    if (chatMessage.isGroupMessage){
                        XMPPClient.getInstance().sendGroupChatMessage(
                            chatMessage,
                            chatListItem.chatGroup?.participants?.map { it.groupParticipantId }?.toList() ?: emptyList(),
                            replyToMessage,
                        )
                    } else {
                        // Unlike the financial path, the contact's username is required here and
                        // is not filtered out.
                        val contactUserName = chatContact?.fupsUsername
                        val recipients =
                            listOf(
                                messageOwner.fupsUsername,
                                contactUserName!!
                            )
                        XMPPClient.getInstance().sendChatMessage(chatMessage, replyToMessage, recipients)
                    }
                    // Cleared only after the message was stored and sent, so a failed insert
                    // leaves the reply target in place.
                    replyToMessage = null
                }
            }
            // Called after each submit, whether or not the insert has finished.
            messageInputHelper.restartTimer()
        } catch (ex: Exception) {
            logger2.error(ex.message)
        }
        return true
    }

    /**
     * Rereads the chat row, then refreshes the toolbar and the participant list so that new group
     * members are fetched.
     */
    override fun onChatListChanged() {
        chatListItem = DbManager.instance.getCustomChatList(chatArgs.chatList.chatListId) ?: chatArgs.chatList
        refreshToolbar()
        updateParticipants()
    }

    /**
     * Builds one row of the long-press message menu. Selecting it calls mHandler.onItemClick with
     * cellIndex, so these indexes are what the handler acts on.
     */
    private fun getMenuPopupItem(
        text: String,
        icon: String,
        cellIndex: Int,
        color: Int = R.color.colorPrimaryText
    ): IconAndTextViewSection {
        return IconAndTextViewSection(
            icon,
            text,
            iconColor = ResourceHelper.getColor(color),
            iconSize = ResourceHelper.getDimension(R.dimen.textSize16),
            textColor = ResourceHelper.getColor(color),
            textSize = ResourceHelper.getDimension(R.dimen.textSize16),
            iconMarginEnd = DisplayHelper.dpToPx(4),
            didSelect = mHandler::onItemClick,
            itemIndex = cellIndex
        )
    }

    /**
     * Fills the popup menu and returns how many rows it has: 5 for an incoming message (with info)
     * and 4 for an outgoing one. The index values are not in display order: info is 5 but shown
     * before Remove, which is 4.
     */
    fun createMessageMenuItems(isOutComingMessage: Boolean): Int {
        val listItem = mutableListOf<IconAndTextViewSection>()
        listItem.add(getMenuPopupItem("answerIt", getString(R.string.font_icon_answer), 1))
        listItem.add(getMenuPopupItem("fowardIt", getString(R.string.font_icon_forward), 2))
        listItem.add(getMenuPopupItem("copy", getString(R.string.font_icon_copy_2), 3))
        if (!isOutComingMessage){
            listItem.add(getMenuPopupItem("chatInfo", getString(R.string.font_icon_info), 5))
        }
        listItem.add(getMenuPopupItem("Remove", getString(R.string.font_icon_trash), 4, R.color.fupsRed))
        mBinding.chatPopupMenuRecylerView.setupVerticalList(DynamicViewModel(listItem, mHandler))

        return listItem.size
    }

    /**
     * Replaces the whole list with one freshly read page and then marks unseen incoming messages
     * as seen. The scroll-down button also calls it, so tapping that button resets the list to
     * this page.
     */
    fun loadMessages(isLoadMore: Boolean = true, lastMessageTime: Long = Long.MIN_VALUE) {
        var cachedMessages = listOf<CustomChatMessage>()
        // Group chats read by group id and direct chats by the contact's username. With neither,
        // the list just ends up empty.
        if (chatListItem.chatGroup != null) {
            cachedMessages = DbManager.instance.getGroupChatMessages(chatListItem.chatGroup!!.groupId, isLoadMore, messageLoadLimit, lastMessageTime)
        } else if (chatContact?.fupsUsername != null) {
            cachedMessages =
                DbManager.instance.getContactChatMessages(chatContact!!.fupsUsername!!, isLoadMore, messageLoadLimit, lastMessageTime)
        }

        // The adapter and both mirror lists are cleared together, so the duplicate checks in
        // addMessages and addMessage start fresh.
        messageAdapter.clear()
        messageDtos.clear()
        messageIds.clear()

        if (cachedMessages.isNotEmpty()) {
            val messageDtos = cachedMessages.map { ChatMessageDto(it, mHandler) }
            // The whole page passes through addMessages, which also fills messageIds and
            // messageDtos.
            addMessages(messageDtos, true)
        }
        // Reattaches the adapter after clearing it.
        mBinding.chatMessagesRecyclerView.adapter = messageAdapter

        // Seen receipts go out newest first, only for messages from others that are not info
        // messages and not yet marked received.
        cachedMessages.sortedByDescending { it.createTime }.forEach {
            if (!it.isFromMe && !it.isInfoMessage && !it.isReceivedByMe){
                mHandler.sendSeenMessage(it)
            }
        }
    }

    /**
     * Posted to the UI thread. It redraws the row and also swaps the message inside the stored
     * DTO, so later scans of messageDtos see the new status.
     */
    override fun onMessageUpdated(message: CustomChatMessage) {
        postAction {
            messageAdapter.update(ChatMessageDto(message, mHandler))
            val currentDto = messageDtos.firstOrNull { it.messageId == message.messageId }
            currentDto?.message = message
        }
    }

    /**
     * Appends the batch DbManager returns for the given time and reports whether it returned
     * anything. scrollToMessage uses that result to decide whether to search again.
     */
    fun loadOlderMessages(
        isLoadMore: Boolean,
        lastMessageTime: Long
    ): Boolean {
        var cachedMessages = listOf<CustomChatMessage>()
        if (chatListItem.chatGroup != null) {
            cachedMessages = DbManager.instance.getGroupChatMessages(
                chatListItem.chatGroup!!.groupId,
                isLoadMore,
                lastMessageTime = lastMessageTime
            )
        } else if (chatContact?.fupsUsername != null) {
            cachedMessages = DbManager.instance.getContactChatMessages(
                chatContact!!.fupsUsername!!,
                isLoadMore,
                lastMessageTime = lastMessageTime
            )
        }
        val addMessageBlock = cachedMessages.isNotEmpty()
        if (addMessageBlock) {
            val messageDtos = cachedMessages.map { ChatMessageDto(it, mHandler) }
            // Passes the batch through addMessages, which skips ids already shown and adds the
            // rest at the older end.
            addMessages(messageDtos, false)
        }
        return cachedMessages.isNotEmpty()
    }

    override fun onMessageReceived(
        chatMessage: CustomChatMessage,
        isOffline: Boolean?
    ) {
        // Only messages for this chat raise this screen's badge.
        if (belongsToChat(chatMessage)) {
            // Every message for this chat counts toward the badge, even while the list is at the
            // bottom; onResume's observer clears it.
            unreadCount++
            updateUnreadBadge()
            val messageDto = ChatMessageDto(chatMessage, mHandler)
            // Offline deliveries can arrive out of order, so the message is appended, the whole
            // list is sorted by timestamp and the adapter is refilled from it. Online messages go
            // through addMessage with its duplicate check.
            if (isOffline == true) {
                messageIds.add(messageDto.messageId)
                messageDtos.add(messageDto)
                messageDtos.sortBy { it.timestamp }
                messageAdapter.clear()
                messageAdapter.addToEnd(messageDtos,true)
            } else {
                addMessage(messageDto, autoScrollEnabled)
            }
            // A financial message can change which actions are available, so their status is
            // fetched again.
            if(messageDto.hasFinancial) {
                mHandler.fetchControlActionStatus()
            }
            // The chat is open, so its unread count is reset, and the new total of unseen chats is
            // published through AppSession's errorState.
            DbManager.instance.resetUnreadCount(chatListItem.chatListId)
            val unreadTotalCount = DbManager.instance.unseenChatListCount
            AppSession.Instance.instance.errorState.value = unreadTotalCount
            // Info messages can change the chat row, for example its participants or title, so the
            // row and toolbar are reloaded instead of sending a seen receipt.
            if (chatMessage.messageType == ChatMessageType.INFO.value) {
                val refreshChatListItem = DbManager.instance.getCustomChatList(chatListItem.chatListId)
                if (refreshChatListItem != null) {
                    chatListItem = refreshChatListItem
                    refreshToolbar()
                }
            } else {
                mHandler.sendSeenMessage(chatMessage)
            }
        }
    }

    /**
     * Scrolls to a message by id. When it is not loaded yet, older batches are loaded one at a
     * time until it appears or a batch comes back empty.
     */
    fun scrollToMessage(chatMessageId:String){
        val messageDtoIndex = messageDtos.indexOfFirst { it.messageId == chatMessageId }
        if (messageDtoIndex >= 0) {
            mBinding.chatMessagesRecyclerView.postDelayed({
                // The target position is size - index + 2. Example: 10 messages with the target at
                // index 3 scroll to position 9.
                mBinding.chatMessagesRecyclerView.smoothScrollToPosition(messageDtos.size - messageDtoIndex + 2)
            }, 100)
            // The row's refresh callback runs a second later, after the smooth scroll has had time
            // to bring the row into view.
            mBinding.chatMessagesRecyclerView.postDelayed({
                messageDtos[messageDtoIndex].refreshCallback?.invoke()
            }, 1000)
        } else {
            // Loads older messages before the oldest one shown, then retries the search.
            if (loadOlderMessages(false, messageDtos.firstOrNull()?.timestamp ?: Long.MIN_VALUE)){
                scrollToMessage(chatMessageId)
            }
        }
    }


    /**
     * Adds a batch of older messages and skips ids already present. Example: shown ids [c, d] and
     * a batch [a, b, c] add a and b, leaving messageDtos as [a, b, c, d].
     */
    fun addMessages(chatMessageDtoList: List<ChatMessageDto>, isRoad: Boolean) {
        val filteredMessagesToAdd = mutableListOf<ChatMessageDto>()
        for (message in chatMessageDtoList) {
            if (!messageIds.contains(message.messageId))
                filteredMessagesToAdd.add(message)
        }
        if (filteredMessagesToAdd.size > 0) {
            messageIds.addAll(filteredMessagesToAdd.map { it.messageId })
            // Inserted at the front as one block, so the batch keeps its own order ahead of what
            // is already shown.
            messageDtos.addAll(0, filteredMessagesToAdd)
            // Adds the batch at the adapter's end, the older side in chatkit, with its reverse
            // flag set.
            messageAdapter.addToEnd(filteredMessagesToAdd, true)
        }
    }

    /**
     * Adds one new message at the newest side. A message whose id is already in messageDtos is
     * ignored, so echoes of a message just sent are not shown twice.
     */
    fun addMessage(chatMessageDto: ChatMessageDto, shouldScroll: Boolean = true) {
        if (messageDtos.any { it.messageId == chatMessageDto.messageId }) return
        messageIds.add(chatMessageDto.messageId)
        messageDtos.add(chatMessageDto)
        // addToStart is chatkit's newest side. shouldScroll decides whether the list jumps to it.
        messageAdapter.addToStart(chatMessageDto, shouldScroll)
    }

    /**
     * Reloads the changed message from the database and redraws it. An empty id or a missing or
     * unconvertible message changes nothing.
     */
    override fun onMessageStatusChanged(chatId: String, status: ChatMessageStatus) {
        if (chatId.isNotEmpty()) {
            val message = DbManager.instance.findChatMessage(chatId)
            if (message != null) {
                val customChatMessage = message.toCustomChatMessage()
                if (customChatMessage != null)
                    // Goes through the view's queue first, and onMessageUpdated then posts once
                    // more through postAction.
                    mBinding.chatMessagesRecyclerView.post {
                        onMessageUpdated(
                            customChatMessage
                        )
                    }
            }
        }
    }

    /**
     * Group screens accept only group messages for the same group id. Direct screens accept
     * non-group messages sent by the contact or addressed to them, so the user's own messages to
     * that contact match too.
     */
    fun belongsToChat(chatMessage: CustomChatMessage): Boolean {
        if (chatListItem.isGroup) {
            if (chatMessage.isGroupMessage
                && chatMessage.recipientGroup?.groupId == chatListItem.chatGroup?.groupId
            ) {
                return true
            }
        } else {
            if (!chatMessage.isGroupMessage) {
                if (chatMessage.fromUser == chatListItem.chatContact?.fupsUsername) return true
                if (chatMessage.recipientContact?.fupsUsername == chatListItem.chatContact?.fupsUsername) return true
            }
        }

        return false
    }

    /**
     * Clears the client's listener only if it still points here, so a listener registered by
     * another chat screen is not removed.
     */
    override fun onDestroyView() {
        if (XMPPClient.getInstance().chatListener == this) {
            XMPPClient.getInstance().chatListener = null
        }
        super.onDestroyView()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Asks the handler for the current financial action status as soon as the view exists.
        mHandler.fetchControlActionStatus()
    }

    /**
     * Builds the screen in order: chat row and contact, participants, toolbar, message owner,
     * input handlers, adapter and first page, then listeners, the unread reset and presence
     * loading.
     */
    override fun onLazyLoad() {
        super.onLazyLoad()
        addChatToolbar(ToolbarType.TOOLBAR_BACK_WITH_TITLE)
        // The chat row must be set before chatContact, participantNames and the toolbar, which all
        // read from it.
        chatListItem = DbManager.instance.getCustomChatList(chatArgs.chatList.chatListId) ?: chatArgs.chatList
        chatContact = chatListItem.chatContact
        if (chatListItem.chatGroup != null) {
            participantNames = chatListItem.chatGroup?.participants?.map { it.contact?.fupsUsername ?: "" }
                ?.filter { it.isNotEmpty() } ?: emptyList()
        } else {
            participantNames = if (chatContact?.fupsUsername.isNullOrEmpty()) emptyList() else listOf(chatContact!!.fupsUsername!!)
            // Direct chats register the contact with the XMPP client under its display name.
            XMPPClient.getInstance().addContact(chatContact!!.fupsUsername, chatContact!!.getDisplayName())
        }
        // Tapping the avatar, title or subtitle opens group or person details.
        toolbar.getBinding().avatarImage.setOnClickListener { openChatInfo() }
        toolbar.getBinding().titleText.setOnClickListener { openChatInfo() }
        toolbar.getBinding().subtitleText.setOnClickListener { openChatInfo() }
        mHandler.bindChatAvatar(toolbar.getBinding().avatarImage, chatListItem)
        refreshToolbar()
        mHandler.fetchMembersByUsernames(participantNames)
        val userName = AppSession.Instance.instance.personInfo.username
        // Finds the signed-in user's stored contact and creates it from the session's person info
        // when none exists.
        var contact = DbManager.instance.findContactByUsername(userName)

        if (contact == null) {
            contact = DbManager.instance.createFupsContact(
                AppSession.Instance.instance.personInfo.username,
                AppSession.Instance.instance.personInfo.firstName,
                AppSession.Instance.instance.personInfo.lastName,
                AppSession.Instance.instance.personInfo.phoneNumber
            )
        }

        // messageOwner must be assigned before the adapter is built below, because its username
        // becomes the adapter's sender id.
        contact?.let {
            messageOwner = it
            mHandler.chatContact = messageOwner
        }
        mBinding.setViewModel(TextHintSection())
        mBinding.lifecycleOwner = this
        // A group the user has left hides the input right away. updateToolbar applies the same
        // rule again later.
        if (chatListItem.isGroup && chatListItem.youLeaveThisGroup) {
            mBinding.chatInputLayout.visibility = View.GONE
        }

        // Hooks the debounce watcher to the message field, so typing reaches onFirstInput, onInput
        // and onIdle.
        messageInputHelper.attach(mBinding.chatMessageEditText, this)
        mBinding.chatSendMessageButton.setOnClickListener { onSubmit(mBinding.chatMessageEditText) }
        mBinding.chatFinancialOperationsButton.setOnClickListener { mHandler.showFinancialOperationMenu() }
        // Closing the reply bar hides the keyboard, drops focus and forgets the reply target.
        mBinding.chatReplyCloseButton.setOnClickListener {
            mainActivity.hideKeyboard()
            mBinding.chatMessageEditText.clearFocus()
            mBinding.chatReplyLayout.visibility = View.GONE
            replyToMessage = null
        }
        mBinding.chatDeleteButton.setOnClickListener { view -> mHandler.deleteAllSelectedChatItems(view) }
        mBinding.chatForwardButton.setOnClickListener { mHandler.loadContactsForChat() }
        mBinding.chatCancelSelectionButton.setOnClickListener { mHandler.resetSelectionMode() }

        mBinding.chatScrollDownButton.setOnClickListener { loadMessages() }

        // Each content type id pairs two holder classes and layouts, and ChatMessageTypeChecker
        // decides which id a message gets. Date headers use their own layout.
        val holderBuilder = MessageHolders()
        val chatMessageTypeChecker = ChatMessageTypeChecker()
        holderBuilder
            .registerContentType(
                2.toByte(),
                ChatIncomingTextMessageViewHolder::class.java, R.layout.item_chat_outcoming_text_message,
                ChatOutgoingTextMessageViewHolder::class.java, R.layout.item_chat_incoming_text_message,
                chatMessageTypeChecker
            )
            .registerContentType(4.toByte(),
                AskForMoneyViewHolder::class.java, R.layout.item_chat_outcoming_send_money_message,
                SendMoneyViewHolder::class.java, R.layout.item_chat_incoming_send_money_message,
                chatMessageTypeChecker)
            .registerContentType(5.toByte(),
                MoneyRequestViewHolder::class.java, R.layout.item_chat_outcoming_ask_for_money_message,
                MoneyMessageViewHolder::class.java, R.layout.item_chat_incoming_ask_for_money_message,
                chatMessageTypeChecker)
            .registerContentType(6.toByte(),
                SplitPaymentMessageHolder::class.java, R.layout.item_chat_outcoming_split_payment_message,
                SplitPaymentProgressHolder::class.java, R.layout.item_chat_incoming_split_payment_message,
                chatMessageTypeChecker)
            .registerContentType(7.toByte(),
                ChatShareWalletViewHolder::class.java, R.layout.item_chat_outcoming_share_wallet_message,
                ChatSplitPaymentViewHolder::class.java, R.layout.item_chat_incoming_share_wallet_message,
                chatMessageTypeChecker)
            .registerContentType(100.toByte(),
                ChatCardViewHolder::class.java, R.layout.item_chat_outcoming_deleted_message,
                FupsCardHolder::class.java, R.layout.item_chat_incoming_deleted_message,
                chatMessageTypeChecker)
            .registerContentType(1.toByte(),
                ChatInfoViewHolder::class.java, R.layout.item_chat_info_message,
                InfoMessageHolder::class.java, R.layout.item_chat_info_message,
                chatMessageTypeChecker)
            .setDateHeaderLayout(R.layout.item_chat_date)
        // The sender id lets chatkit tell the user's own messages from others'. loadMessages must
        // come after this, because it clears and reattaches this adapter.
        messageAdapter = MessagesListAdapter(messageOwner.fupsUsername, holderBuilder, null)
        messageAdapter.setDateHeadersFormatter { date -> DateUtils.format(date) }
        loadMessages()

        logger2.debug("chat controller listener added")
        // Registered only after the first page is loaded, so incoming messages are never added to
        // an unbuilt adapter.
        XMPPClient.getInstance().chatListener = this

        // Swiping a message row shows the chat message header for that message; swipes on other
        // rows are ignored.
        val swipeCallback = SwipeCallback(requireContext(), object : FrameData {
            override fun onSwipe(message: DataTransferObjectInterface?) {
                if (message != null && message is ChatMessageDto) mHandler.showChatMessageHeader(message)
            }
        })
        val itemTouchHelper = ItemTouchHelper(swipeCallback)
        itemTouchHelper.attachToRecyclerView(mBinding.chatMessagesRecyclerView)

        mBinding.chatMessagesRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Reads the first visible position, or 0 when the layout manager is not a
                // LinearLayoutManager. Only the sign of the canScrollVertically argument matters,
                // so the 130 check is for downward scrolling.
                val firstVisiblePos = (mBinding.chatMessagesRecyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: 0
                val statusCanScrollDown = mBinding.chatMessagesRecyclerView.canScrollVertically(130)
                val statusCanScrollUp = mBinding.chatMessagesRecyclerView.canScrollVertically(33)
                canScrollDown.value = statusCanScrollDown
                logger2.debug("load more listener- $firstVisiblePos / ${messageDtos.size}")
                // Loads older messages only when at least loadMoreThreshold messages are loaded,
                // the first visible position grew since the last scroll, and it has reached the
                // last or next-to-last index. Example: with 100 messages, a move from position 97
                // to 99 loads more.
                if (messageDtos.size >= loadMoreThreshold && firstVisiblePos > firstVisiblePosition && (firstVisiblePos == messageDtos.size || firstVisiblePos == messageDtos.size - 1)) {
                    logger2.debug("load more listener- eskileri yükle")
                    loadOlderMessages(
                        false,
                        messageDtos.firstOrNull()?.timestamp ?: Long.MIN_VALUE
                    )
                }
                if (!statusCanScrollDown)
                    logger2.debug("load more listener- yenileri yükle")
                firstVisiblePosition = firstVisiblePos
            }
        })
        // Opening the chat resets its unread count and publishes the new total of unseen chats
        // through AppSession's errorState.
        DbManager.instance.resetUnreadCount(chatListItem.chatListId)
        val unreadTotalCount = DbManager.instance.unseenChatListCount
        AppSession.Instance.instance.errorState.value = unreadTotalCount
        // Posted so the field is laid out before it takes focus and the keyboard opens.
        if (chatArgs.shouldFocusInput) {
            postAction {
                mBinding.chatMessageEditText.requestFocusAndShowKeyboard()
            }
        }
        // Once online users are loaded, the toolbar can show whether the contact is online.
        XMPPClient.getInstance().loadOnlineUsers {
            refreshToolbar()
        }
        // Group chats also load group users and then refresh the row, toolbar and participants
        // through onChatListChanged.
        if(isGroupChat()) chatListItem.groupId?.let {
            XMPPClient.getInstance().loadGroupUsers(it) {
                onChatListChanged()
            }
        }
    }

    /**
     * 0 gives an empty badge, 1 to 999 the number itself, and anything larger "999+", so 1000
     * shows as "999+".
     */
    fun updateUnreadBadge() {
        mBinding.chatUnreadCountText.text = if (unreadCount == 0) "" else "${if (unreadCount in 1..999) unreadCount.toString() else "999+"}"
    }

    /**
     * Hides the send button when the text contains only whitespace. Example: " \n\t" hides it and
     * " a " shows it.
     */
    fun updateSendButtonVisibility() {
        val text = mBinding.chatMessageEditText.text.toString()
        if (text.replace("\\s".toRegex(), "").isEmpty()) {
            mBinding.chatSendMessageButton.visibility = View.GONE
        } else {
            mBinding.chatSendMessageButton.visibility = View.VISIBLE
        }
    }

    /**
     * Redraws rows after user details change: info messages are resolved again, and the other rows
     * whose userName equals the sender are reread from the database.
     */
    fun onUsersUpdated(updatedUserNames: List<String>) {
        messageDtos.forEach {
            if (it.message.infoMessageParameters.isNotEmpty()) {
                it.message.resolveInfoMessage()
                messageAdapter.update(it)
            } else if (it.userName == it.message.fromUser) {
                val entity = DbManager.instance.findChatMessage(it.messageId)
                if (entity != null) {
                    messageAdapter.update(ChatMessageDto(entity.toCustomChatMessage(), mHandler))
                }
            }
        }
        // Afterwards the chat row, toolbar and participants are refreshed too.
        onChatListChanged()
    }

    /**
     * After a connect or authentication, seen receipts are sent again for every loaded message
     * from others that is not yet marked received, since earlier ones may not have gone out.
     */
    override fun onConnectionStateChanged(state: XMPPClient.ConnectionState) {
        if (state == XMPPClient.ConnectionState.CONNECTED || state == XMPPClient.ConnectionState.AUTHENTICATED) {
            messageDtos.forEach { messageDto ->
                val message = messageDto.message
                if (!message.isFromMe && !message.isInfoMessage && !message.isReceivedByMe) {
                    mHandler.sendSeenMessage(message)
                }
            }
        }
    }

    /**
     * The secondary title is the chat name. The main title lists group participants, or shows the
     * localized online status when the contact is among the client's online users, or stays empty.
     */
    private fun updateToolbar() {
        toolbar.setSecondaryTitle(chatListItem.getTitle() ?: "")
        if (chatListItem.isGroup) {
            toolbar.setTitle(chatListItem.chatGroup?.joinParticipantNames() ?: "")
        } else {
            if (XMPPClient.getInstance().onlineUsers.contains(chatContact?.fupsUsername)) {
                toolbar.setTitle(ChatUserStatus.ONLINE.toString().localized())
            } else {
                toolbar.setTitle("")
            }
        }
        // A left group swaps the input bar for the left-group notice; any other chat shows the
        // input again.
        if (chatListItem.isGroup && chatListItem.youLeaveThisGroup) {
            mBinding.chatInputLayout.visibility = View.GONE
            mBinding.chatLeftGroupLayout.visibility = View.VISIBLE
        } else {
            mBinding.chatInputLayout.visibility = View.VISIBLE
            mBinding.chatLeftGroupLayout.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        // This observer is added on each resume and removed in onPause, so it never stacks. The
        // unread reset checks autoScrollEnabled before this pass updates it.
        canScrollDown.observe(this) { isScrollable ->
            if (isScrollable && autoScrollEnabled) {
                unreadCount = 0
            }
            if (isScrollable) {
                // Above position 12 the scroll-down button is shown and auto-scroll is turned off,
                // so new messages no longer pull the view down.
                if (firstVisiblePosition > 12) {
                    mBinding.chatScrollDownLayout.visibility = View.VISIBLE
                    autoScrollEnabled = false
                }
            } else {
                // At the bottom the button hides and auto-scroll comes back on.
                mBinding.chatScrollDownLayout.visibility = View.GONE
                autoScrollEnabled = true
            }
            updateUnreadBadge()
        }
        // Registered again on each resume, so this screen gets the callbacks back after another
        // screen took the listener.
        XMPPClient.getInstance().chatListener = this
        // Removes pending notifications for this chat while it is on screen, keyed by group id or
        // by the contact's username.
        chatListItem.groupId?.let {
            NotificationHelper.getInstance().cancelGroup(it)
        }
        chatListItem.chatContact?.fupsUsername?.let {
            NotificationHelper.getInstance().cancelGroup(it)
        }
    }

    override fun onPause() {
        super.onPause()
        // Paired with the observe in onResume, so a paused screen does not react to scroll state
        // changes.
        canScrollDown.removeObservers(this)
    }

    override fun onChatListRefreshed() {
    }

    override fun onInput() {
        updateSendButtonVisibility()
    }

    /**
     * Fetches member data for the usernames reported, and only when the list is not empty.
     */
    override fun onGroupsUpdated(userNames: List<String>) {
        if (userNames.isNotEmpty()) mHandler.fetchMembersByUsernames(userNames)
    }

    override fun onRoomsLoaded(chatListItem: CustomChatList) {

    }

    override fun onPresenceList(onlineUserList: List<String>) {
        refreshToolbar()
    }

    /**
     * Sends a typing state at the start of input, and only if the field holds more than
     * whitespace.
     */
    override fun onFirstInput() {
        val text = mBinding.chatMessageEditText.text.toString()
        if (text.replace("\\s".toRegex(), "").isEmpty()) return
        if (isGroupChat()) XMPPClient.getInstance()
            .sendGroupTypingState(true, chatListItem.chatGroup?.groupId)
        else
            XMPPClient.getInstance().sendChatTypingState(true, chatContact?.fupsUsername)
    }

    /**
     * Rebuilds participantNames the same way onLazyLoad does and fetches those members. Direct
     * chats also clear the contact's pending notifications.
     */
    fun updateParticipants() {
        if (chatListItem.chatGroup != null) {
            participantNames = chatListItem.chatGroup?.participants?.map { it.contact?.fupsUsername ?: "" }
                ?.filter { it.isNotEmpty() } ?: emptyList()
        } else {
            chatContact?.fupsUsername?.let {
                NotificationHelper.getInstance().cancelGroup(it)
            }
            participantNames = if (chatContact?.fupsUsername.isNullOrEmpty()) emptyList() else listOf(chatContact!!.fupsUsername!!)
        }
        mHandler.fetchMembersByUsernames(participantNames)
    }

    /**
     * Posted so it can be called safely from XMPP callbacks; updateToolbar touches views.
     */
    fun refreshToolbar() {
        postAction {
            updateToolbar()
        }
    }

    /**
     * Back handling: an active selection mode is cancelled first. Otherwise a chat opened from
     * history pops back to the history screen when it can, and anything else navigates up. It
     * returns true in every case.
     */
    override fun canDismiss(): Boolean {
        when {
            mHandler.isSelectionMode -> {
                mHandler.resetSelectionMode()
                return true
            }
            chatArgs.isFromHistory && navController.popBackStackTo(R.id.chatHistoryController) -> return true
            else -> navController.navigateUp()

        }
        return true
    }

    /**
     * Group details open only when the group has participants; a direct chat always opens the
     * person detail.
     */
    private fun openChatInfo() {
        if (isGroupChat()) {
            if (chatListItem.chatGroup?.participants?.isNotEmpty() == true)
                mHandler.openGroupDetail(chatListItem)
        } else {
            mHandler.openPersonDetail(chatListItem)
        }
    }

    /**
     * Example: a group gives {"groupId":"<id>"} and a direct chat gives {"userName":"<signed-in
     * user>"}. Note that the direct case uses the user's own name, not the contact's.
     */
    fun buildChatIdJson(): String = if(isGroupChat()) """{"groupId":"${chatListItem.groupId}"}""" else """{"userName":"${AppSession.Instance.instance.userName}"}"""

    /**
     * Reads the navigation argument rather than the reloaded chatListItem, so the result stays the
     * same for the screen's whole life.
     */
    fun isGroupChat() = chatArgs.chatList.chatGroup != null

    /**
     * Posts a redraw of one message row for callers that may be off the main thread.
     */
    fun postMessageDto(message: ChatMessageDto) {
        postAction {
            messageAdapter.update(message)
        }
    }

}
