/*
 * Binds a split-payment chat message into a row whose content depends on the logged-in user's role
 * in the request. onBind stores the item in payload, then fills the amounts, the title and the
 * parent text. It then works out whether this user has completed or rejected the request, and from
 * that sets the approve and reject buttons, a colored status badge and a status sentence. Button,
 * long-press and checkbox events are forwarded to the bound item's handler, which carries out the
 * actual operation.
 */
package app.chat.holders

import android.annotation.SuppressLint
import android.view.View
import androidx.core.content.res.ResourcesCompat
import app.dateutil.equalsNumerically
import app.dateutil.fillPlaceholder1
import app.dateutil.fillPlaceholder2
import app.dateutil.stripHashes
import com.cyvorix.fups.R
import com.cyvorix.fups.core.AppSession
import com.cyvorix.fups.core.enums.ChatMessageFinancialOperationType
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.view.button.FupsButton
import com.cyvorix.fups.core.view.input.FupsCheckBox
import com.cyvorix.fups.core.view.input.MoneyAmountTextView
import com.cyvorix.fups.core.view.view.CircleImageView
import com.cyvorix.fups.core.view.view.FupsTextView
import com.cyvorix.model.chat.ChatMessageDto
import com.stfalcon.chatkit.messages.MessageHolders

class SplitPaymentMessageHolder(itemView: View) :
    MessageHolders.BaseMessageViewHolder<ChatMessageDto>(itemView, null), ChatMessageItem {

    /**
     * Locked whenever the item is not in selection mode. This reads the item stored in payload, so it
     * reflects the last P call.
     */
    override val isSelectionLocked: Boolean
        get() = !(payload as ChatMessageDto).isSelectionMode

    /**
     * Same precondition as isSelectionLocked: onBind must have stored an item, or the cast of the
     * null payload fails.
     */
    override val message: DataTransferObjectInterface
        get() = payload as DataTransferObjectInterface

    @SuppressLint("SetTextI18n")
    override fun onBind(data: ChatMessageDto) {

        // Must run first, because both overridden properties cast payload and would otherwise
        // still see the constructor's null.
        payload = data

        val chatSplitPaymentStatusText = itemView.findViewById<FupsTextView>(R.id.splitPaymentDetailInfoText)
        val participantName = itemView.findViewById<FupsTextView>(R.id.chatSplitPaymentGroupChatUserName)
        val parentName = itemView.findViewById<FupsTextView>(R.id.chatSplitPaymentForMoneyType)

        if (data.isDeleted) {
            participantName.visibility = View.VISIBLE
            participantName.text = data.userName
        } else {
            participantName.visibility = View.GONE
        }

        participantName?.text = data.userName

        val chatSplitPaymentAmount = itemView.findViewById<MoneyAmountTextView>(R.id.chatSplitPaymentAmount)

        // Only assigned when the item has participant money; otherwise the amount view is left
        // unchanged.
        data.currentUserParticipantMoney?.let {
            chatSplitPaymentAmount.moneyInterface = it
        }

        val chatSplitPayment_yourAmount = itemView.findViewById<FupsTextView>(R.id.chatSplitPaymentAmountValue)

        chatSplitPayment_yourAmount.text = data.money.formatDisplay()

        // Title
        val title = itemView.findViewById<FupsTextView>(R.id.chatSplitPaymentTitle)
        title?.text = data.financialNote
        // Buttons
        val approveButton = itemView.findViewById<FupsButton>(R.id.chatSplitPaymentApproveButton)
        val rejectButton = itemView.findViewById<FupsButton>(R.id.chatSplitPaymentRejectButton)
        // Listeners are attached on every bind, even when the visibility check below hides the
        // buttons.
        approveButton?.setOnClickListener { onApproveClick(data) }
        rejectButton?.setOnClickListener { onRejectClick(data) }

        parentName?.text = "${data.parentText} (${data.participantSize})"
        // completedPersons holds entries matched by their userName field, while rejectedPersons is
        // matched directly against the username string. Missing financial data or missing lists
        // count as false in both checks.
        val isCompleted = data.message.financial?.completedPersons?.any {
            it.userName == AppSession.instance.userName
        } ?: false

        val isRejected = data.message.financial?.rejectedPersons?.contains(AppSession.instance.userName) ?: false

        // Buttons appear only while the user is a participant who has neither completed nor
        // rejected. For example, a participant listed in completedPersons gets both buttons
        // hidden.
        if (data.isCurrentUserParticipant && !isRejected && !isCompleted) {
            approveButton?.visibility = View.VISIBLE
            rejectButton?.visibility = View.VISIBLE
        } else {
            approveButton?.visibility = View.GONE
            rejectButton?.visibility = View.GONE
        }

        val chatSplitPayment_status_text = itemView.findViewById<FupsTextView>(R.id.splitPaymentStatusText)
        val chatSplitPayment_waiting_status_icon = itemView.findViewById<CircleImageView>(R.id.splitPaymentWaitingIcon)

        // Reset to VISIBLE first, because a recycled row may still have them GONE from the
        // non-participant branch below.
        chatSplitPayment_status_text.visibility = View.VISIBLE
        chatSplitPayment_waiting_status_icon.visibility = View.VISIBLE

        // Branch order matters: non-participants get no badge, and completion wins over rejection
        // if the user appears in both lists. Any other participant gets the orange waiting badge.
        when {
            data.isCurrentUserParticipant == false -> {
                chatSplitPayment_status_text.visibility = View.GONE
                chatSplitPayment_waiting_status_icon.visibility = View.GONE
            }
            isCompleted -> {
                chatSplitPayment_status_text.text = "complated".stripHashes()
                chatSplitPayment_status_text.setTextColor(
                    ResourcesCompat.getColor(itemView.context.resources, R.color.fupsGreen, null)
                )
                chatSplitPayment_waiting_status_icon.avatarBackgroundColor = (
                    ResourcesCompat.getColor(itemView.context.resources, R.color.fupsGreen, null)
                )
                chatSplitPayment_waiting_status_icon.text = itemView.context.getString(R.string.font_icon_okay)
            }
            isRejected -> {
                chatSplitPayment_status_text.text = "rejectedStatus"
                    .stripHashes()
                chatSplitPayment_status_text.setTextColor(
                    ResourcesCompat.getColor(itemView.context.resources, R.color.fupsRed, null)
                )

                chatSplitPayment_waiting_status_icon.avatarBackgroundColor = (
                    ResourcesCompat.getColor(itemView.context.resources, R.color.fupsRed, null)
                )
                chatSplitPayment_waiting_status_icon.text = itemView.context.getString(R.string.font_icon_error)

            }
            else -> {
                chatSplitPayment_status_text.text =
                    "waitingStatus".stripHashes()
                chatSplitPayment_status_text.setTextColor(
                    ResourcesCompat.getColor(itemView.context.resources, R.color.orange, null)
                )
                chatSplitPayment_waiting_status_icon.avatarBackgroundColor = (
                    ResourcesCompat.getColor(itemView.context.resources, R.color.orange, null)
                )
                chatSplitPayment_waiting_status_icon.text = itemView.context.getString(R.string.font_icon_waiting)
            }
        }

        itemView.findViewById<FupsTextView>(R.id.chatSplitPaymentMessageTime)?.text = data.formattedTime

        // User message
        val userMsgTextView = itemView.findViewById<FupsTextView>(R.id.chatmessageSplitPaymentUserMessage)
        userMsgTextView?.text = data.text
        // The item decides whether the user's own message text is shown at all.
        userMsgTextView?.visibility = data.textVisibility
        // Long press
        itemView.setOnLongClickListener { onLongClick(data) }

        // Check box
        val checkBox = itemView.findViewById<FupsCheckBox>(R.id.chatListRadioButton)
        // Unlike the other holders, GONE is used here, so the row gives up the checkbox's space
        // outside selection mode.
        checkBox.visibility = if (data.isSelectionMode) View.VISIBLE else View.GONE
        checkBox.isChecked = data.isSelected
        checkBox.setOnClickListener { onCheckClick(it, data) }

        // The sender's display name fills the placeholders in the status sentences below.
        val senderId = data.message.fromUser


        // Decision order: non-participant, then recipient (decline sentence), then a settled
        // request (amount comparison), and finally empty text for an unsettled request.
        if (!data.isCurrentUserParticipant){
            chatSplitPaymentStatusText.text = "youAreNotAParticipantOfThisChatOperation".stripHashes()
        }else {
            if (data.isCurrentUserInRecipients) {
                chatSplitPaymentStatusText.text = "youDeclineToXPersonSplitPaymentRequest"
                    .fillPlaceholder1(data.getDisplayName(senderId))
            } else {
                if (data.isSettled) {

                    // If the amounts differ, the participant money is placed first and the user's
                    // money second. If they match, the accept sentence gets the sender's name and
                    // the full money instead.
                    if (!data.currentUserParticipantAmount.equalsNumerically(data.currentUserAmount)) {
                        chatSplitPaymentStatusText.text = "YouSentDifferentAmountForSplitPayment".fillPlaceholder2(
                            data.currentUserParticipantMoney?.formatDisplay() ?: "",
                            data.currentUserMoney.formatDisplay()

                        )
                    } else {
                        chatSplitPaymentStatusText.text = "youAcceptToXPersonSplitPaymentRequest".fillPlaceholder2(
                            data.getDisplayName(senderId),
                            data.money.formatDisplay()
                        )
                    }

                } else {
                    // Empty text is what makes the visibility check below hide this view.
                    chatSplitPaymentStatusText.text = ""
                }
            }
        }

        // Visibility follows the text, so any branch that leaves it empty hides the line.
        chatSplitPaymentStatusText.visibility =
            if (chatSplitPaymentStatusText.text.isNullOrEmpty()) View.GONE else View.VISIBLE

        // Asks for a fresh layout pass after the text and visibility changes made above.
        itemView.requestLayout()
    }

    /**
     * Approve and reject share one handler call and differ only in the operation type passed.
     */
    private fun onApproveClick(data: ChatMessageDto) {
        data.handler.checkFinancialActionStatus(data, ChatMessageFinancialOperationType.APPROVE)
    }

    private fun onRejectClick(data: ChatMessageDto) {
        data.handler.checkFinancialActionStatus(data, ChatMessageFinancialOperationType.REJECT)
    }

    /**
     * Returning true consumes the long press, so no ordinary click follows it.
     */
    private fun onLongClick(data: ChatMessageDto): Boolean {
        data.handler.showMessageMenu(data, itemView)
        return true
    }

    private fun onCheckClick(view: View, data: ChatMessageDto) {
        data.handler.toggleMessageSelection(view, data)
    }

}
