/*
 * Wraps one CustomChatMessage as a chatkit IMessage for the chat list and turns its raw fields
 * into display values: visibility flags, title keys, status icon text and colour, and Money
 * amounts for financial messages. Nearly every property is recomputed on each read from the
 * current message, so assigning a new message updates them all. Only the author is cached, in
 * getUser, and userName stays empty until getUser has run once. Selection state and
 * refreshCallback are set from outside by the view holders, and user actions go back through the
 * handler.
 */
package com.cyvorix.model.chat

import android.view.View
import app.chat.holders.ContactAuthor
import app.contacts.ResourceHelper
import app.dateutil.DateUtils
import app.dateutil.stripHashes
import com.cyvorix.fups.R
import com.cyvorix.fups.core.UserSession
import com.cyvorix.fups.core.enums.ChatFinancialType
import com.cyvorix.fups.core.enums.ChatMessageType
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.dto.chat.CustomChatMessage
import com.cyvorix.fups.core.model.simple.Money
import com.cyvorix.fups.core.model.simple.MoneyInterface
import com.cyvorix.fups.core.model.storage.DbManager
import com.cyvorix.handler.chat.ChatHandler
import com.stfalcon.chatkit.commons.models.IMessage
import com.stfalcon.chatkit.commons.models.IUser
import java.math.BigDecimal
import java.util.Date

class ChatMessageDto(chatMessage: CustomChatMessage, val handler: ChatHandler, isEditMode: Boolean = false) : DataTransferObject(), IMessage {
    /**
     * Set by the view holder on each bind so that code holding this item can make its row blink.
     */
    var refreshCallback: (() -> Unit)? = null
    private var user: ContactAuthor? = null
    var userName = ""
        private set
    var message: CustomChatMessage = chatMessage
    var isSelectionMode: Boolean = false
    /** The selection mode flag under the names the chat handler and the text holders use. */
    var isSelectionEnabled: Boolean by ::isSelectionMode


    val messageId: String get() = message.messageId
    val participantSize: Int get() = message?.financial?.participantPersons?.size ?: 0
    /**
     * Counts waiting persons, not participants; pendingCount subtracts this together with
     * recipientCount.
     */
    val participantCount: Int get() = message?.financial?.waitingPersons?.size ?: 0
    // Participants that are neither waiting nor rejected
    val pendingCount: Int get() = (message?.financial?.participantPersons?.size ?: 0) - (participantCount + recipientCount)
    val currency: String get() = message?.financial?.transactionCurrency ?: ""
    val financialNote: String get() = message?.financial?.merchantName ?: ""
    val titleVisibility: Int get() = if (financialTitle == "") View.GONE else View.VISIBLE
    val textVisibility: Int get() = if (getText() == "") View.GONE else View.VISIBLE

    /**
     * True when the current user's name is among rejectedPersons, the same list that
     * recipientCount counts.
     */
    val isCurrentUserInRecipients: Boolean get() = message.financial?.rejectedPersons?.firstOrNull { it == UserSession.getInstance().userName } != null

    val isCurrentUserParticipant: Boolean get() {
        val participantList = this.message.financial?.participantPersons ?: return false
        return participantList.any { p -> p.userName == UserSession.getInstance().userName }
    }

    val isInfoMessage: Boolean get() = this.message.messageType == ChatMessageType.INFO.value

    val recipientCount: Int get() = this.message.financial?.rejectedPersons?.size ?: 0

    val isEmptyMessage: Boolean get() = this.message.financial == null && financialTitle.isEmpty()
    val hasFinancial: Boolean get() = this.message.financial != null

    /**
     * Since pendingCount is participantSize minus waiting and rejected, this holds only when both
     * of those are zero: 5 participants, none waiting or rejected gives 5 <= 5, while one waiting
     * gives 5 <= 4, false.
     */
    val isSettled: Boolean get() = this.participantSize <= pendingCount

    val senderId: String get() = message.fromUser
    val isFromCurrentUser: Boolean get() = senderId == UserSession.getInstance().userName
    val isDeleted: Boolean get() = message.isGroupMessage

    val isEdited: Boolean get() = this.message.isDeleted

    val deletedText: String get() = when {
        senderId == UserSession.getInstance().userName -> "youDeletedThisMessage".stripHashes()
        else -> "messageIsDeleted".stripHashes()
    }

    override fun getId(): String = message.messageId
    override fun getCreatedAt(): Date = Date(message.adjustedCreateTime)
    /**
     * The first call looks up the contact and caches the author, and as a side effect fills
     * userName; later calls return the cached author even if message is replaced.
     */
    override fun getUser(): IUser = user ?: ContactAuthor(DbManager.getInstance().findContactByUsername(senderId)).also {
        user = it
        userName = it.displayName
    }

    override fun getText(): String = message.messageData
    /**
     * A reply to a financial message shows this message's stored financialTitle field, a plain
     * reply shows the parent's text, and a message that is not a reply gets an empty string.
     */
    val displayText: String get() = when {
        message.parentMessage != null && message.parentMessage?.financial != null -> parentText
        message.parentMessage != null -> message.parentMessage?.messageData ?: ""
        else -> ""
    }

    /**
     * For the current user this resolves the author from the stored contacts.
     * Other names go through the handler.
     */
    fun getDisplayName(userName: String): String = when (userName) {
        UserSession.getInstance().userName -> ContactAuthor(DbManager.getInstance().findContactByUsername(userName)).displayName
        else -> handler.findContactNameByUsername(userName)
    }

    /**
     * Reads the stored financialTitle field of the message, not the computed financialTitle
     * property below.
     */
    val parentText: String get() = message.financialTitle

    val timestamp: Long get() = message.adjustedCreateTime

    val money: MoneyInterface get() = Money(amount, currency)
    val zeroMoney: MoneyInterface get() = Money(BigDecimal.ZERO, currency)
    val currentUserMoney: MoneyInterface get() = Money(currentUserAmount, currency)
    val currentUserParticipantMoney: MoneyInterface get() = Money(currentUserParticipantAmount, currency)
    val totalMoney: MoneyInterface get() = Money(totalAmount, currency)

    /**
     * A missing financial block, a missing total or a total that does not parse as a number all
     * read as zero.
     */
    val amount: BigDecimal get() = this.message.financial?.totalPaidAmount?.toBigDecimalOrNull() ?: BigDecimal.ZERO
    val amountOrZero: BigDecimal get() = this.message.financial?.totalPaidAmount?.toBigDecimalOrNull() ?: BigDecimal.ZERO
    val formattedAmount: String get() = Money(amountOrZero, currency).formatDisplay()
    /**
     * Amount the current user has completed, taken from completedPersons;
     * currentUserParticipantAmount reads the same user's share from participantPersons instead.
     */
    val currentUserAmount: BigDecimal get() = this.message.financial?.completedPersons?.firstOrNull { it.userName ==  UserSession.getInstance().userName }?.amount?.toBigDecimalOrNull() ?: BigDecimal.ZERO
    val currentUserParticipantAmount: BigDecimal get() = this.message.financial?.participantPersons?.firstOrNull { it.userName ==  UserSession.getInstance().userName }?.amount?.toBigDecimalOrNull() ?: BigDecimal.ZERO
    /**
     * Sums every completed person's amount and counts an unparsable amount as zero, so "10", "abc"
     * and "5.5" add up to 15.5.
     */
    val totalAmount: BigDecimal get() = this.message.financial?.completedPersons?.fold(BigDecimal(0)) { acc, p -> acc.add(p.amount.toBigDecimalOrNull() ?: BigDecimal.ZERO) } ?: BigDecimal.ZERO
    /**
     * Completed total as a share of the paid total, truncated: 30 completed of 120 gives 25.
     */
    val progressPercent: Int get() = ((totalAmount.toFloat() / amountOrZero.toFloat()) * 100).toInt()

    val formattedTotal: String get() = Money(totalAmount, currency).formatDisplay()

    /**
     * Messages without a financial block pass 0 to fromValue.
     */
    val financialType: ChatFinancialType get() = ChatFinancialType.fromValue(message.financial?.chatFinancialType ?: 0)
    val financialReference: String? get() = message.financial?.remoteReferenceId

    /**
     * An empty result hides the title view through getTitleVisibility. The SEND_MONEY and
     * ASK_FOR_MONEY texts depend on who sent the message; they stay keys, as the holders fill the
     * name into their placeholder.
     */
    val financialTitle: String get() = when {
        message.financial?.chatFinancialType == ChatFinancialType.SPLIT_PAYMENT.getValue() -> "splitPaymentTitle".stripHashes()
        message.financial?.chatFinancialType == ChatFinancialType.SHARING.getValue() -> "shareAccountHeader".stripHashes()
        message.financial?.chatFinancialType == ChatFinancialType.SEND_MONEY.getValue() -> if (isFromCurrentUser)
            "youSendMoneyToXperson" else "XpersonSendMoneyToYou"
        message.financial?.chatFinancialType == ChatFinancialType.ASK_FOR_MONEY.getValue() -> if (isFromCurrentUser)
            "XXXPersonSendYouXXXDifferentAmountXXXYourDemandAmount" else  ""
        else -> ""
    }

    val statusIconText: String get() {
        // The single tick shows only while the message is neither read nor delivered to everyone;
        // either flag switches to the double tick.
        val fontIcon = if(!message.isReadByAll &&  !message.isDeliveredToAll) R.string.font_icon_chat_single else R.string.font_icon_chat_double
        return ResourceHelper.getString(fontIcon)
    }

    val statusIconColor: Int get() {
        // Blue only when read by everyone; in every other case the colour is gray.
        val color = if (message.isReadByAll) R.color.fupsBlue else if (message.isDeliveredToAll) R.color.fupsGray else R.color.fupsGray
        return ResourceHelper.getColor(color)
    }

    val formattedTime: String get() = DateUtils.formatTime(getCreatedAt())
}
