/*
 * Renders a shared-wallet request message and stores the item as payload. It fills the amount,
 * titles, user name, participant line and time from the item. It then works out the current
 * session user's standing from the item's financial data: cancelled, not a participant, already
 * approved, already rejected, or waiting. That standing decides whether the approve and reject
 * buttons show and which text, color and icon the status row takes. Approve and reject clicks go
 * to the item's handler with an operation type. A long press opens the message menu, and the
 * checkbox toggles selection.
 */
package app.chat.holders

import android.annotation.SuppressLint
import android.view.View
import androidx.core.content.res.ResourcesCompat
import app.dateutil.fillPlaceholder1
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

class ChatShareWalletViewHolder(itemView: View) : MessageHolders.BaseMessageViewHolder<ChatMessageDto>(itemView, null) ,
    ChatMessageItem {
    /**
     * Locked whenever isSelectionMode is false on the bound item. The value is only meaningful after P
     * has stored an item.
     */
    override val isSelectionLocked: Boolean
        get() {
            // The cast throws if payload does not hold a ChatMessageDto.
            val item = this.payload as ChatMessageDto
            return !item.isSelectionMode
        }

    override val message: DataTransferObjectInterface
        get() = this.payload as DataTransferObjectInterface

    @SuppressLint("SetTextI18n")
    override fun onBind(item: ChatMessageDto) {
        // The payload is stored before anything else, so isSelectionLocked and message reflect
        // this item while the views are filled.
        this.payload = item
        // Initialize all UI component references
        val userFcv = itemView.findViewById<FupsTextView>(R.id.chatShareWalletUserName)
        val userMessage = itemView.findViewById<FupsTextView>(R.id.chatmessageSplitPaymentUserMessage)
        val splitPaymentListAmount = itemView.findViewById<MoneyAmountTextView>(R.id.chatShareWalletAmount)
        val splitPaymentListForWho = itemView.findViewById<FupsTextView>(R.id.chatShareWalletType)
        val splitPaymentListMessageTime = itemView.findViewById<FupsTextView>(R.id.chatSplitPaymentMessageTime)
        val baloonTypeValue = itemView.findViewById<FupsTextView>(R.id.chatShareWalletAmountValue)
        val baloonTitle = itemView.findViewById<FupsTextView>(R.id.chatShareWalletAmountTitle)
        // Set amount text
        baloonTypeValue.text = item.money.formatDisplay()
        // The safe calls let a layout that lacks these views bind without failing. Both views take
        // the same item text.
        baloonTitle?.setText(item.text)

        // Set message title
        userMessage?.setText(item.text)

        // Show / hide user name
        if (item.isDeleted) {
            userFcv?.visibility = View.VISIBLE
            userFcv?.setText(item.userName)
        } else {
            userFcv?.visibility = View.GONE
        }
        // This amount is replaced with item.zeroMoney further down when the current user is not a
        // participant.
        splitPaymentListAmount?.moneyInterface = item.money

        val approveButton = itemView.findViewById<FupsButton>(R.id.chatShareWalletApproveButton)
        val rejectButton = itemView.findViewById<FupsButton>(R.id.chatShareWalletDiscardButton)
        // Approve button click
        approveButton?.setOnClickListener {
            onApproveClick(item, it)
        }
        rejectButton?.setOnClickListener {
            // Reject button click
            onRejectClick(item, it)
        }

        // Approvals are matched by each completed person's userName against the session user,
        // while rejectedPersons holds plain names and is matched with contains. A missing
        // financial block or a null list yields false through the == true comparison. For example,
        // if completedPersons lists users A and B and the session user is B, alreadyApproved is
        // true.
        val alreadyApproved =
            item.message.financial?.completedPersons?.any { it.userName == AppSession.instance.userName } == true
        val alreadyRejected = item.message.financial?.rejectedPersons
            ?.contains(AppSession.instance.userName) == true

        // A message with no financial data counts as not cancelled.
        val isCancelled = item.message.financial?.isCancelled ?: false

        // Hide buttons if:
        // - the current user is not a participant
        // - already approved/rejected by the current user
        // - the request is cancelled
        if (!item.isCurrentUserParticipant || alreadyRejected || alreadyApproved || isCancelled) {
            approveButton?.visibility = View.GONE
            rejectButton?.visibility = View.GONE
        } else {
            approveButton?.visibility = View.VISIBLE
            rejectButton?.visibility = View.VISIBLE
        }

        // ─── Status ───────────────────────────────────────────────────────────────
        val statusText = itemView.findViewById<FupsTextView>(R.id.splitPaymentStatusText)
        val waitingIcon = itemView.findViewById<CircleImageView>(R.id.splitPaymentWaitingIcon)

        // Show the status row by default
        statusText.visibility = View.VISIBLE
        // This reset matters for recycled rows. Only the non-participant branch hides these views,
        // so without it a row once bound for a non-participant would stay hidden for every later
        // item.
        waitingIcon.visibility = View.VISIBLE

        // Branch order sets precedence: cancelled first, then non-participant, approved, rejected,
        // and finally waiting. For example, a cancelled request that the user had already approved
        // shows the cancelled status. A non-participant row never reaches the approved check.
        when {
            isCancelled -> {
                statusText.text = "chatFinancialCancelled".stripHashes()
                statusText.setTextColor(
                    ResourcesCompat.getColor(
                        itemView.context.resources, R.color.fupsRed, null
                    )
                )
                waitingIcon.avatarBackgroundColor = (
                    ResourcesCompat.getColor(
                        itemView.context.resources, R.color.fupsRed, null
                    )
                )
                // The icon's glyph comes from a font-icon string resource, and its background uses
                // the same color as the status text.
                waitingIcon.text = itemView.context.getString(R.string.font_icon_error)
            }

            !item.isCurrentUserParticipant -> {
                // Current user is not a participant: hide the status row
                statusText.visibility = View.GONE
                waitingIcon.visibility = View.GONE
                // Overrides the amount set earlier, so non-participants see the zero amount
                // instead of item.money.
                splitPaymentListAmount?.moneyInterface = item.zeroMoney
            }

            alreadyApproved -> {
                statusText.text = "complated".stripHashes()
                statusText.setTextColor(
                    ResourcesCompat.getColor(
                        itemView.context.resources, R.color.fupsGreen, null
                    )
                )
                waitingIcon.avatarBackgroundColor = (
                    ResourcesCompat.getColor(
                        itemView.context.resources, R.color.fupsGreen, null
                    )
                )
                waitingIcon.text = itemView.context.getString(R.string.font_icon_okay)
            }

            alreadyRejected -> {
                statusText.text = "rejectedStatus".stripHashes()
                statusText.setTextColor(
                    ResourcesCompat.getColor(
                        itemView.context.resources, R.color.fupsRed, null
                    )
                )
                waitingIcon.avatarBackgroundColor = (
                    ResourcesCompat.getColor(
                        itemView.context.resources, R.color.fupsRed, null
                    )
                )
                waitingIcon.text = itemView.context.getString(R.string.font_icon_error)
            }

            else -> {
                statusText.text = "waitingStatus".stripHashes()
                statusText.setTextColor(
                    ResourcesCompat.getColor(
                        itemView.context.resources, R.color.orange, null
                    )
                )
                waitingIcon.avatarBackgroundColor = (
                    ResourcesCompat.getColor(
                        itemView.context.resources, R.color.orange, null
                    )
                )
                waitingIcon.text = itemView.context.getString(R.string.font_icon_waiting)
            }
        }

        // Hide the user message and set the info title
        val messageText = itemView.findViewById<FupsTextView>(R.id.chatmessageSplitPaymentUserMessage)
        val infoTitle = itemView.findViewById<FupsTextView>(R.id.chatMessageShareWalletInfoTitle)
        // This looks up the same view id as userMessage above, so the text set there stays hidden.
        messageText.visibility = View.GONE
        var currentUserName = item.message.fromUser
        // The checks run in order: the non-participant message wins, then recipients get the
        // decline text, and everyone else gets the accept text. Both of the latter fill the
        // placeholder with the display name of the message's fromUser.
        if (!item.isCurrentUserParticipant) {
            infoTitle.text = "youAreNotAParticipantOfThisChatOperation".stripHashes()
        } else if (item.isCurrentUserInRecipients) {
            infoTitle.text = "youDeclineToXPersonShareAccountRequest".fillPlaceholder1(item.getDisplayName(currentUserName))
        } else {
            infoTitle.text = "youAcceptToXPersonShareAccountRequest".fillPlaceholder1(item.getDisplayName(currentUserName))
        }

        // Set participant info text
        splitPaymentListForWho?.text =
            "${item.parentText} (${item.participantSize})"

        // Set formatted time
        splitPaymentListMessageTime?.text = item.formattedTime

        itemView.setOnLongClickListener {
            // Open item menu
            item.handler.showMessageMenu(item, itemView)
            true
        }

        val checkBox = itemView.findViewById<FupsCheckBox>(R.id.chatListRadioButton)
        // The checkbox is shown only while isSelectionMode is set. Its checked state follows
        // isSelected separately.
        checkBox.visibility = if (item.isSelectionMode) View.VISIBLE else View.GONE
        checkBox.isChecked = item.isSelected

        // Rebound on each bind, so the toggle reports the item currently shown.
        checkBox.setOnClickListener {
            item.handler.toggleMessageSelection(it, item)
        }
        itemView.requestLayout()
    }

    /**
     * Approve and reject differ only in the operation type passed to checkFinancialActionStatus.
     * The handler receives the item and decides what follows.
     */
    private fun onApproveClick(item: ChatMessageDto, view: View) {
        item.handler.checkFinancialActionStatus(item, ChatMessageFinancialOperationType.APPROVE)
    }

    private fun onRejectClick(item: ChatMessageDto, view: View) {
        item.handler.checkFinancialActionStatus(item, ChatMessageFinancialOperationType.REJECT)
    }

}
