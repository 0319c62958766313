/*
 * Binds a chat message carrying a money request into its row views and lets the current user
 * answer it through approve and reject buttons. onBind stores the item in payload and checks the
 * financial data to see whether the current user has already approved or rejected, or whether the
 * request was cancelled. In those cases it hides the buttons and paints a matching status. It then
 * fills the amount, time and selection checkbox, plus a detail line keyed on recipient and
 * settlement state. The long-click, checkbox and button listeners all pass the bound item to
 * item.handler, and isSelectionLocked and message read it back from payload.
 */
package app.chat.holders

import android.annotation.SuppressLint
import android.view.View
import androidx.core.content.res.ResourcesCompat
import app.dateutil.equalsNumerically
import app.dateutil.fillPlaceholder1
import app.dateutil.fillPlaceholder2
import app.dateutil.fillPlaceholder3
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

/**
 * Extends the plain chatkit base holder rather than the outgoing one, with null as the initial
 * payload.
 */
class MoneyRequestViewHolder(itemView: View) : MessageHolders.BaseMessageViewHolder<ChatMessageDto>(itemView, null), ChatMessageItem {

    @SuppressLint("SetTextI18n")
    override fun onBind(item: ChatMessageDto) {
        // payload is set before anything else because isSelectionLocked and getMessage read the bound
        // item from it. Holders are recycled, so every view state below is set on every bind.
        payload = item

        val userName = itemView.findViewById<FupsTextView>(R.id.chatAskForMoneyGroupChatUserName)
        val userMessage = itemView.findViewById<FupsTextView>(R.id.askForMoneyUserMessage)
        val amount = itemView.findViewById<MoneyAmountTextView>(R.id.chatAskForMoneyAmount)
        val moneyCategory = itemView.findViewById<FupsTextView>(R.id.chatAskForMoneyType)
        val time = itemView.findViewById<FupsTextView>(R.id.askForMoneyChatTime)
        val detailText = itemView.findViewById<FupsTextView>(R.id.askForMoneyDetailInfoText)

        // The userName view is shown only for items flagged isDeleted; otherwise it is hidden, so
        // a recycled row never shows a stale name.
        if (item.isDeleted) {
            userName.text = item.userName
            userName.visibility = View.VISIBLE
        } else {
            userName.visibility = View.GONE
        }

        val approveButton = itemView.findViewById<FupsButton>(R.id.chatSendMoneyRequestApproveButton)
        val rejectButton = itemView.findViewById<FupsButton>(R.id.chatSendMoneyRequestDiscardButton)

        // Safe calls let the same binding work with a layout that has no approve or reject
        // buttons. The listeners are reassigned on each bind so they capture the current item.
        approveButton?.setOnClickListener { approveMoneyRequest(item, it) }
        rejectButton?.setOnClickListener { rejectMoneyRequest(item, it) }

        val statusText = itemView.findViewById<FupsTextView>(R.id.chatAskForMoneyStatusText)
        val statusIcon = itemView.findViewById<CircleImageView>(R.id.chatAskForMoneyStatusIcon)

        // Approval here means the current user's own name is among completedPersons; a null
        // financial block or null list yields false.
        val isApproved = item.message.financial?.completedPersons?.any { it.userName == AppSession.instance.userName } == true
        // Uses contains on rejectedPersons with the session's user name, so only the current
        // user's own rejection counts.
        val isRejectedByMe = item.message.financial?.rejectedPersons?.contains(AppSession.instance.userName) == true
        val isCancelledByMe = item.message.financial?.isCancelled == true

        // Once the current user has answered, or the request is cancelled, both buttons are hidden
        // together. In every other case both are shown again, which undoes a hide left over from a
        // previous bind.
        if (isRejectedByMe || isApproved || isCancelledByMe) {
            approveButton?.visibility = View.GONE
            rejectButton?.visibility = View.GONE
        } else {
            approveButton?.visibility = View.VISIBLE
            rejectButton?.visibility = View.VISIBLE
        }

        when {
            // Checked in order: approval beats the user's rejection, which beats cancellation. A
            // request that the user rejected and that is also cancelled therefore shows the
            // rejected text. The orange waiting status appears only when no flag holds.
            isApproved -> {
                statusText.text = "complated".stripHashes();
                statusText.setTextColor(ResourcesCompat.getColor(itemView.context.resources, R.color.fupsGreen, null))
                statusIcon.avatarBackgroundColor = (ResourcesCompat.getColor(itemView.context.resources, R.color.fupsGreen, null))
                statusIcon.text = itemView.context.getString(R.string.font_icon_okay)
            }
            isRejectedByMe -> {
                statusText.text = "rejectedStatus".stripHashes();
                statusText.setTextColor(ResourcesCompat.getColor(itemView.context.resources, R.color.fupsRed, null))
                statusIcon.avatarBackgroundColor = (ResourcesCompat.getColor(itemView.context.resources, R.color.fupsRed, null))
                statusIcon.text = itemView.context.getString(R.string.font_icon_error)
            }
            isCancelledByMe -> {
                statusText.text = "chatFinancialCancelled".stripHashes();
                statusText.setTextColor(ResourcesCompat.getColor(itemView.context.resources, R.color.fupsRed, null))
                statusIcon.avatarBackgroundColor = (ResourcesCompat.getColor(itemView.context.resources, R.color.fupsRed, null))
                statusIcon.text = itemView.context.getString(R.string.font_icon_error)
            }
            else -> {
                statusText.text = "waitingStatus".stripHashes();
                statusText.setTextColor(ResourcesCompat.getColor(itemView.context.resources, R.color.orange, null))
                statusIcon.avatarBackgroundColor = (ResourcesCompat.getColor(itemView.context.resources, R.color.orange, null))
                statusIcon.text = itemView.context.getString(R.string.font_icon_waiting)
            }
        }

        userMessage.text = item.text
        userMessage.visibility = item.textVisibility
        amount.moneyInterface = item.money
        moneyCategory.text = item.parentText
        time.text = item.formattedTime

        itemView.setOnLongClickListener { onItemLongClick(item, this, it) }

        val selectionCheckbox = itemView.findViewById<FupsCheckBox>(R.id.chatListRadioButton)
        // GONE removes the checkbox from the layout when selection mode is off, so it takes no
        // space.
        selectionCheckbox.visibility = if (item.isSelectionMode) View.VISIBLE else View.GONE
        selectionCheckbox.isChecked = item.isSelected
        selectionCheckbox.setOnClickListener { onCheckBoxClick(item, it) }
        // The message's fromUser supplies the name placed into every detail text below.
        val customer = item.message.fromUser
        // Being among the recipients takes priority over settlement and gives the single-name
        // text.
        if (item.isCurrentUserInRecipients) {
            detailText.text = "rejectToXpersonRequest".fillPlaceholder1(item.getDisplayName(customer)
            )
        } else if (item.isSettled) {
            // When equalsNumerically finds totalAmount and amountOrZero unequal (say 100 against
            // 80), the text is filled with the name, money and totalMoney. Equal values give the
            // two-placeholder text with the name and money.
            if (!item.totalAmount.equalsNumerically(item.amountOrZero)) {
                detailText.text = "XXXPersonAskYouXXXDifferentAmountXXXYourDemandAmount".fillPlaceholder3(item.getDisplayName(customer),
                    item.money.formatDisplay(),
                    item.totalMoney.formatDisplay()
                )
            } else {
                detailText.text = "youSendMoneyToXperson".fillPlaceholder2(item.getDisplayName(customer), item.money.formatDisplay()
                )
            }
        } else {
            detailText.text = ""
        }
        // Computed after every branch, so the unsettled case's empty string collapses the view.
        detailText.visibility = if (detailText.text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }


    private fun approveMoneyRequest(item: ChatMessageDto, currentView: View) {
        // Approve and reject both go through checkFinancialActionStatus and differ only in the
        // operation type; the clicked view is not used.
        item.handler.checkFinancialActionStatus(
            item, ChatMessageFinancialOperationType.APPROVE
        )
    }

    private fun rejectMoneyRequest(item: ChatMessageDto, currentView: View) {
        item.handler.checkFinancialActionStatus(
            item, ChatMessageFinancialOperationType.REJECT
        )
    }

    private fun onItemLongClick(
        item: ChatMessageDto, holder: MoneyRequestViewHolder, currentView: View
    ): Boolean {
        // Anchors the menu on the holder's itemView; returning true consumes the long press so no
        // click follows it.
        item.handler.showMessageMenu(item, holder.itemView)
        return true
    }

    private fun onCheckBoxClick(item: ChatMessageDto, currentView: View) {
        // The handler owns the selection state; the checkbox is refreshed from item.isSelected on
        // the next bind.
        item.handler.toggleMessageSelection(currentView, item)
    }


    /**
     * True when selection mode is off; reading it before onBind has stored a ChatMessageDto makes
     * the cast throw.
     */
    override val isSelectionLocked: Boolean
        get() = !(payload as ChatMessageDto).isSelectionMode

    /**
     * Returns the bound item through a cast, so it must only be read after onBind has set payload.
     */
    override val message: DataTransferObjectInterface get() = payload as DataTransferObjectInterface
}
