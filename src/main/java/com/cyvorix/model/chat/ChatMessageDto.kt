package com.cyvorix.model.chat

import android.view.View
import app.chat.holders.ContactAuthor
import app.chat.models.MessageModel
import com.cyvorix.fups.core.ServiceMethod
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
import java.math.BigDecimal
import java.util.Date

class ChatMessageDto(chatMessage: CustomChatMessage, private val handler: ChatHandler, isEditMode: Boolean = false) : DataTransferObject(), MessageModel {
    private var refreshCallback: (() -> Unit)? = null
    private var user: ContactAuthor? = null
    private var userName = ""
    private var message: CustomChatMessage = chatMessage
    private var selectionMode: Boolean = false


    fun getHandler(): ChatHandler = handler
    fun getMessageId(): String = message.messageId
    fun getParticipantSize(): Int = message?.financial?.participantPersons?.size ?: 0
    /**
     * Counts waiting persons, which getPendingCount subtracts from the participant size.
     */
    fun getParticipantCount(): Int = message?.financial?.waitingPersons?.size ?: 0
    // Participants that are neither waiting nor rejected
    fun getPendingCount(): Int = (message?.financial?.participantPersons?.size ?: 0) - (getParticipantCount() + getRecipientCount())
    fun getCurrency():String  = message?.financial?.transactionCurrency ?: ""
    fun getFinancialNote():String  = message?.financial?.merchantName ?: ""
    fun getTitleVisibility(): Int = if (getFinancialTitle() == "") View.GONE else View.VISIBLE
    fun getTextVisibility(): Int = if (getText() == "") View.GONE else View.VISIBLE
    fun setMessage(message: CustomChatMessage) { this.message = message }
    fun getMessage() = this.message

    /**
     * Rejected persons are plain user names, so the session name is compared directly.
     */
    fun isCurrentUserInRecipients(): Boolean = message.financial?.rejectedPersons?.firstOrNull { it == UserSession.getInstance().userName } != null

    fun getRefreshCallback(): (() -> Unit)? = refreshCallback

    fun setRefreshCallback(callback: (() -> Unit)?) {
        this.refreshCallback = callback
    }

    fun isSelectionMode(): Boolean = this.selectionMode
    fun setSelectionMode(selected: Boolean) {
        this.selectionMode = selected
    }

    fun isCurrentUserParticipant(): Boolean {
        val participantList = this.message.financial?.participantPersons ?: return false
        return participantList.any { p -> p.userName == UserSession.getInstance().userName }
    }

    fun isInfoMessage(): Boolean = this.message.messageType == ChatMessageType.INFO.value

    fun getRecipientCount(): Int = this.message.financial?.rejectedPersons?.size ?: 0

    /**
     * Every title branch tests financial, so a null financial always gives an empty title and this
     * reduces to the null check.
     */
    fun isEmptyMessage(): Boolean  = this.message.financial == null && getFinancialTitle().isEmpty()
    fun hasFinancial(): Boolean  = this.message.financial != null

    /**
     * Pending is size minus waiting and rejected, so this holds only when nobody is waiting or
     * rejected. For example, 4 participants with 0 waiting and 0 rejected gives 4 <= 4.
     */
    fun isSettled(): Boolean = this.getParticipantSize() <= getPendingCount()

    fun getSenderId():String = message.fromUser
    fun isFromCurrentUser(): Boolean = getSenderId() == UserSession.getInstance().userName
    fun isDeleted(): Boolean = message.isGroupMessage

    fun isEdited(): Boolean  = this.message.isDeleted

    fun getDeletedText(): String = when {
        getSenderId() == UserSession.getInstance().userName -> "youDeletedThisMessage".stripHashes()
        else -> "messageIsDeleted".stripHashes()
    }

    override fun getId(): String = message.messageId
    /**
     * adjustedCreateTime is used as epoch milliseconds, which is what Date(Long) expects.
     */
    override fun getCreatedAt(): Date = Date(message.adjustedCreateTime)
    /**
     * The sender contact is resolved once and cached. userName is filled only here, so getUserName
     * returns empty until this has run.
     */
    override fun getUser(): ServiceMethod = user ?: ContactAuthor(DbManager.getInstance().findContactByUsername(getSenderId())).also {
        user = it
        userName = it.getDisplayName()
    }

    fun getUserName(): String = userName

    override fun getText(): String = message.messageData
    /**
     * A financial parent shows this message's financialTitle, not the parent's. A plain parent
     * shows its own data, and no parent gives empty.
     */
    fun getDisplayText(): String = when {
        message.parentMessage != null && message.parentMessage?.financial != null -> getParentText()
        message.parentMessage != null -> message.parentMessage?.messageData ?: ""
        else -> ""
    }

    /**
     * For the current user this reads the cached author, which stays empty until getUser has run.
     * Other names go through the handler.
     */
    fun getDisplayName(userName: String): String = when (userName) {
        UserSession.getInstance().userName -> this.user?.getDisplayName()?:""
        else -> handler.findContactNameByUsername(userName)
    }

    fun getParentText(): String =  message.financialTitle

    fun getTimestamp(): Long = message.adjustedCreateTime

    fun getMoney(): MoneyInterface? = Money(getAmount(), getCurrency())
    fun getZeroMoney(): MoneyInterface? = Money(BigDecimal.ZERO, getCurrency())
    fun getCurrentUserMoney(): MoneyInterface? = Money(getCurrentUserAmount(), getCurrency())
    fun getCurrentUserParticipantMoney(): MoneyInterface? = Money(getCurrentUserParticipantAmount(), getCurrency())
    fun getTotalMoney(): MoneyInterface? = Money(getTotalAmount(), getCurrency())

    fun getAmount(): BigDecimal = this.message.financial?.totalPaidAmount?.toBigDecimalOrNull() ?: BigDecimal.ZERO
    fun getAmountOrZero(): BigDecimal = this.message.financial?.totalPaidAmount?.toBigDecimalOrNull() ?: BigDecimal.ZERO
    fun getFormattedAmount(): String = Money(getAmountOrZero(), getCurrency()).formatDisplay()
    /**
     * Takes the first completed entry for the current user. No entry or an unparsable amount gives
     * zero.
     */
    fun getCurrentUserAmount( ): BigDecimal = this.message.financial?.completedPersons?.firstOrNull { it.userName ==  UserSession.getInstance().userName }?.amount?.toBigDecimalOrNull() ?: BigDecimal.ZERO
    fun getCurrentUserParticipantAmount( ): BigDecimal = this.message.financial?.participantPersons?.firstOrNull { it.userName ==  UserSession.getInstance().userName }?.amount?.toBigDecimalOrNull() ?: BigDecimal.ZERO
    /**
     * Sums only completed shares, and an unparsable amount counts as zero, so "10.50" and "abc"
     * give 10.50.
     */
    fun getTotalAmount(): BigDecimal = this.message.financial?.completedPersons?.fold(BigDecimal(0)) { acc, p -> acc.add(p.amount.toBigDecimalOrNull() ?: BigDecimal.ZERO) } ?: BigDecimal.ZERO
    /**
     * With 100 paid and completed shares summing to 25, this gives 25. With a zero amount the
     * float division yields NaN or Infinity, which toInt turns into 0 or Int.MAX_VALUE.
     */
    fun getProgressPercent(): Int = ((getTotalAmount().toFloat() / getAmountOrZero().toFloat()) * 100).toInt()

    fun getFormattedTotal(): String = Money(getTotalAmount(), getCurrency()).formatDisplay()

    /**
     * Without a financial part the type is looked up for value 0.
     */
    fun getFinancialType(): ChatFinancialType = ChatFinancialType.fromValue(message.financial?.chatFinancialType ?: 0)
    fun getFinancialReference(): String? = message.financial?.remoteReferenceId

    /**
     * An empty result hides the title view through getTitleVisibility. The SEND_MONEY and
     * ASK_FOR_MONEY texts depend on who sent the message.
     */
    fun getFinancialTitle(): String = when {
        message.financial?.chatFinancialType == ChatFinancialType.SPLIT_PAYMENT.value -> "splitPaymentTitle".stripHashes()
        message.financial?.chatFinancialType == ChatFinancialType.SHARING.value -> "shareAccountHeader".stripHashes()
        message.financial?.chatFinancialType == ChatFinancialType.SEND_MONEY.value -> if (isFromCurrentUser())
            "youSendMoneyToXperson".stripHashes()  else "XpersonSendMoneyToYou".stripHashes()
        message.financial?.chatFinancialType == ChatFinancialType.ASK_FOR_MONEY.value -> if (isFromCurrentUser())
            "XXXPersonSendYouXXXDifferentAmountXXXYourDemandAmount" else  ""
        else -> ""
    }

    fun getStatusIconText():String {
        // Shows a single tick only when the message is neither read by all nor delivered to all.
        // Read by all shows double even if not delivered to all.
        val fontIcon = if(!message.isReadByAll &&  !message.isDeliveredToAll) R.string.font_icon_chat_single else R.string.font_icon_chat_double
        return ResourceHelper.getString(fontIcon)
    }

    fun getStatusIconColor(): Int {
        // Blue only when read by all. Delivered and undelivered share gray.
        val color = if (message.isReadByAll) R.color.fupsBlue else if (message.isDeliveredToAll) R.color.fupsGray else R.color.fupsGray
        return ResourceHelper.getColor(color)
    }

    fun getFormattedTime(): String = DateUtils.formatTime(message.adjustedCreateTime)
}
