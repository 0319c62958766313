/*
 * Renders an outgoing split-payment message and stores the item as payload for isSelectionLocked
 * and message. Each bind fills three counters, a progress title, a collected-over-total value and
 * a progress bar from values the item has already computed. It also sets the amount, the
 * participant line, the status icon and the time. A long press opens the message menu, the detail
 * button asks the handler to fetch the share by the item's financial reference, and the checkbox
 * toggles selection.
 */
package app.chat.holders

import android.annotation.SuppressLint
import android.view.View
import android.widget.ProgressBar
import app.dateutil.fillPlaceholder1
import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.view.input.FupsCheckBox
import com.cyvorix.fups.core.view.view.FupsTextView
import com.cyvorix.fups.core.view.view.IconView
import com.cyvorix.model.chat.ChatMessageDto
import com.stfalcon.chatkit.messages.MessageHolders

class ChatSplitPaymentViewHolder(itemView: View) : MessageHolders.BaseOutcomingMessageViewHolder<ChatMessageDto>(itemView, null),
    ChatMessageItem {

    /**
     * Uses the same rule as the share-wallet row: locked whenever isSelectionMode is false on the
     * bound item.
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
        // The payload is stored before the views are filled, so the selection getter reads this
        // item.
        this.payload = item

        // Initialize all UI component references
        val splitPaymentListAmountValue =
            itemView.findViewById<FupsTextView>(R.id.chatSplitPaymentAmountValue)
        val splitPaymentListForMoneyType =
            itemView.findViewById<FupsTextView>(R.id.chatSplitPaymentForMoneyType)
        val chatMessageStatusIcon = itemView.findViewById<IconView>(R.id.chatMessageStatusIcon)
        val splitPaymentListMessageTime =
            itemView.findViewById<FupsTextView>(R.id.splitPaymentMessageTime)
        val splitPaymentProgressTitle =
            itemView.findViewById<FupsTextView>(R.id.chatSplitPaymentProgressTitle)
        val splitPaymentProgressBar =
            itemView.findViewById<ProgressBar>(R.id.chatShareWalletProgress)
        val splitPaymentProgressValue =
            itemView.findViewById<FupsTextView>(R.id.chatSplitPaymentProgressValueTitle)
        val splitPaymentAmountTitle =
            itemView.findViewById<FupsTextView>(R.id.chatSplitPaymentAmountTitle)
        val splitPaymentDetailButton =
            itemView.findViewById<FupsTextView>(R.id.splitPaymentDetailButton)
        val splitPaymentApprovedText =
            itemView.findViewById<FupsTextView>(R.id.splitPaymentApprovedText)
        val splitPaymentRejectText =
            itemView.findViewById<FupsTextView>(R.id.splitPaymentRejectText)
        val splitPaymentWaitingText =
            itemView.findViewById<FupsTextView>(R.id.splitPaymentWaitingText)


        // Set approved number
        splitPaymentApprovedText.text = item.pendingCount.toString()

        // Set reject number
        splitPaymentRejectText.text = item.recipientCount.toString()

        // Set waiting number
        splitPaymentWaitingText.text = item.participantCount.toString()


        // Set progress title
        splitPaymentProgressTitle.text =
            "splitPaymentSharePersonCountX".fillPlaceholder1("${item.participantSize}")
        // If money is null, the string template prints the word null after the slash. Otherwise
        // the value shows, for instance, the formatted total followed by a slash and the formatted
        // full amount.
        splitPaymentProgressValue.text = "${item.formattedTotal} / ${item.money?.formatDisplay()}"
        splitPaymentAmountTitle.text = item.text
        // Set progress bar
        splitPaymentProgressBar.progress = item.progressPercent
        // Set amount text
        splitPaymentListAmountValue?.text = item.formattedAmount
        // Same format as the share-wallet row. For example, parentText Trip with participantSize 3
        // gives "Trip (3)".
        splitPaymentListForMoneyType?.text = "${item.parentText} (${item.participantSize})"
        // Set status icon
        chatMessageStatusIcon.text = item.statusIconText
        // Both the glyph and its color come from the item, so the status icon needs no branching
        // here.
        chatMessageStatusIcon.setTextColor(item.statusIconColor)
        // Set formatted time
        splitPaymentListMessageTime?.text = item.formattedTime

        itemView.setOnLongClickListener {
            // Open item menu
            item.handler.showMessageMenu(item, itemView)
            true
        }
        // The listener is replaced on every bind, so a recycled row fetches the reference of the
        // item it now shows.
        splitPaymentDetailButton.setOnClickListener {
            // Detail button click
            onDetailClick(item, it)
        }


        val checkBox = itemView.findViewById<FupsCheckBox>(R.id.chatListRadioButton)
        // INVISIBLE rather than GONE keeps the checkbox's space reserved, so the bubble does not
        // shift when isSelectionMode changes.
        checkBox.visibility = if (item.isSelectionMode) View.VISIBLE else View.INVISIBLE
        // The checked state is applied even while the box is invisible, so it is already correct
        // when selection mode turns on.
        checkBox.isChecked = item.isSelected

        checkBox.setOnClickListener {
            item.handler.toggleMessageSelection(it, item)
        }

    }

    private fun onDetailClick(item: ChatMessageDto, view: View) {
        // The handler receives only the financial reference, not the item or the clicked view.
        item.handler.fetchShareOutgoing(item.financialReference)
    }
}
