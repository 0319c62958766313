/*
 * Binds a split-payment request as an outgoing chat row that shows progress: approve, reject and
 * waiting counters, a progress bar, the collected total against the full amount, and a status
 * icon. onBind stores the item in payload, which the two overridden properties cast back. Long
 * presses, checkbox taps and the detail button are all forwarded to the item's handler. The detail
 * button asks the handler for the transaction behind this request, using the item's
 * financialReference.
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

class SplitPaymentProgressHolder(itemView: View) : MessageHolders.BaseOutcomingMessageViewHolder<ChatMessageDto>(itemView, null), ChatMessageItem {

    /**
     * Locked whenever the bound item is not in selection mode; this needs onBind to have stored an
     * item first.
     */
    override val isSelectionLocked: Boolean
        get() = !(payload as ChatMessageDto).isSelectionMode

    override val message: DataTransferObjectInterface
        get() = payload as DataTransferObjectInterface

    @SuppressLint("SetTextI18n")
    override fun onBind(data: ChatMessageDto) {

        // Must precede any use of isSelectionLocked or message, since both cast payload.
        payload = data

        val amount = itemView.findViewById<FupsTextView>(R.id.chatSplitPaymentAmountValue)
        val forWhat = itemView.findViewById<FupsTextView>(R.id.chatSplitPaymentForMoneyType)
        val pending_icon = itemView.findViewById<IconView>(R.id.chatMessageStatusIcon)
        val time = itemView.findViewById<FupsTextView>(R.id.splitPaymentMessageTime)

        val progressTitle = itemView.findViewById<FupsTextView>(R.id.chatSplitPaymentProgressTitle)
        val progressBar = itemView.findViewById<ProgressBar>(R.id.chatSplitPaymentProgress)
        val progressValueTitle = itemView.findViewById<FupsTextView>(R.id.chatSplitPaymentProgressValueTitle)
        val title = itemView.findViewById<FupsTextView>(R.id.chatSplitPaymentTitle)

        val detailBtn = itemView.findViewById<FupsTextView>(R.id.splitPaymentDetailButton)

        val approveCountText = itemView.findViewById<FupsTextView>(R.id.splitPaymentApprovedText)
        val rejectCountText = itemView.findViewById<FupsTextView>(R.id.splitPaymentRejectText)
        val pendingCountText = itemView.findViewById<FupsTextView>(R.id.splitPaymentWaitingText)

        approveCountText.text = data.pendingCount.toString()
        rejectCountText.text = data.recipientCount.toString()
        pendingCountText.text = data.participantCount.toString()

        // The participant count fills the single placeholder of the share-count title.
        progressTitle.text = "splitPaymentSharePersonCountX".fillPlaceholder1(data.participantSize.toString())
        // For example, a formatted total A and money text B display as "A / B".
        progressValueTitle.text = "${data.formattedTotal} / ${data.money?.formatDisplay()}"

        title.text = data.financialNote
        progressBar.progress = data.progressPercent

        amount?.text = data.currentUserParticipantMoney?.formatDisplay()

        forWhat?.text = "${data.parentText} (${data.participantSize})"

        // The item supplies both the icon glyph and its color, so this row applies no status logic
        // of its own.
        pending_icon.text = data.statusIconText
        pending_icon.setTextColor(data.statusIconColor)

        time?.text = data.formattedTime

        itemView.setOnLongClickListener { onLongClick(data) }

        detailBtn.setOnClickListener { onDetailClick(data) }

        val checkBox = itemView.findViewById<FupsCheckBox>(R.id.chatListRadioButton)
        // INVISIBLE keeps the checkbox's space, so the row does not shift when selection mode
        // toggles.
        checkBox.visibility = if (data.isSelectionMode) View.VISIBLE else View.INVISIBLE
        checkBox.isChecked = data.isSelected
        checkBox.setOnClickListener { onCheckClick(it, data) }

    }

    /**
     * Returning true consumes the long press, so it does not also trigger a click.
     */
    private fun onLongClick(data: ChatMessageDto): Boolean {
        data.handler.showMessageMenu(data, itemView)
        return true
    }

    private fun onDetailClick(data: ChatMessageDto) {
        data.handler.fetchSplitPaymentTransaction(data.financialReference)
    }

    private fun onCheckClick(view: View, data: ChatMessageDto) {
        data.handler.toggleMessageSelection(view, data)
    }
}
