/*
 * Renders a send-money chat row from a ChatMessageDto, with the same fixed status block,
 * long-click menu and selection checkbox as AskForMoneyViewHolder. It adds a message status icon
 * whose glyph and color come from the message, and it names the recipient instead of the sender.
 * onBind stores the message in payload, which isSelectionLocked and message read afterwards.
 */
package app.chat.holders

import android.annotation.SuppressLint
import android.view.View
import androidx.core.content.res.ResourcesCompat
import app.dateutil.fillPlaceholder1
import app.dateutil.stripHashes
import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.view.input.FupsCheckBox
import com.cyvorix.fups.core.view.input.MoneyAmountTextView
import com.cyvorix.fups.core.view.view.CircleImageView
import com.cyvorix.fups.core.view.view.FupsTextView
import com.cyvorix.fups.core.view.view.IconView
import com.cyvorix.model.chat.ChatMessageDto
import com.stfalcon.chatkit.messages.MessageHolders

class SendMoneyViewHolder(itemView: View) :
    MessageHolders.BaseOutcomingMessageViewHolder<ChatMessageDto>(itemView, null),
    ChatMessageItem {

    /**
     * Every view is looked up by id on each bind and used without safe calls, so the bound layout
     * must contain all of these ids.
     */
    @SuppressLint("SetTextI18n")
    override fun onBind(message: ChatMessageDto) {
        payload = message
        val sendMoneyUserInfoText = itemView.findViewById<FupsTextView>(R.id.sendMoneyUserInfoText)
        val sendMoneyDetailInfoText = itemView.findViewById<FupsTextView>(R.id.sendMoneyDetailInfoText)
        val chatAskForMoneyAmount = itemView.findViewById<MoneyAmountTextView>(R.id.chatAskForMoneyAmount)
        val chatAskForMoneyType = itemView.findViewById<FupsTextView>(R.id.chatAskForMoneyType)
        val chatMessageDate = itemView.findViewById<FupsTextView>(R.id.chatMessageSendMoneyDate)
        val chatMessageStatusIcon = itemView.findViewById<IconView>(R.id.chatMessageStatusIcon)

        // Unlike the fixed status block below, this icon shows the message's own status text and
        // color.
        chatMessageStatusIcon.text = message.statusIconText
        chatMessageStatusIcon.setTextColor(message.statusIconColor)
        chatMessageDate.text = message.formattedTime
        sendMoneyUserInfoText.text = message.text
        sendMoneyUserInfoText.visibility = message.textVisibility

        // Uses toUser here, so the detail line names the recipient.
        val currentUser = message.message.toUser

        sendMoneyDetailInfoText.text = message.financialTitle.fillPlaceholder1(message.getDisplayName(currentUser))
        chatAskForMoneyAmount.moneyInterface = message.money
        chatAskForMoneyType.text = message.parentText

        val chatSendMoneyStatusText = itemView.findViewById<FupsTextView>(R.id.chatSendMoneyStatusText)
        val chatSendMoneyStatusIcon = itemView.findViewById<CircleImageView>(R.id.chatSendMoneyStatusIcon)

        // The label, the green tint and the okay icon are the same for every message, whatever the
        // message's state.
        val statusText = "complated".stripHashes()
        chatSendMoneyStatusText.text = statusText
        chatSendMoneyStatusText.setTextColor(
            ResourcesCompat.getColor(
                itemView.context.resources,
                R.color.fupsGreen,
                null
            )
        )

        chatSendMoneyStatusIcon.avatarBackgroundColor = (
            ResourcesCompat.getColor(
                itemView.context.resources,
                R.color.fupsGreen,
                null
            )
        )

        val iconText = itemView.context.getString(R.string.font_icon_okay)
        chatSendMoneyStatusIcon.text = iconText

        // Reassigned on each bind so a recycled row targets its new message. Returning true marks
        // the long press as consumed.
        itemView.setOnLongClickListener { view ->
            message.handler.showMessageMenu(message, this@SendMoneyViewHolder.itemView)
            true
        }

        val chatListRadioButton = itemView.findViewById<FupsCheckBox>(R.id.chatListRadioButton).apply {
            // INVISIBLE keeps the checkbox's space outside selection mode, so the row does not
            // shift when selection mode changes. AskForMoneyViewHolder uses GONE instead.
            visibility = if (message.isSelectionMode) View.VISIBLE else View.INVISIBLE
            isChecked = message.isSelected
            setOnClickListener {
                message.handler.toggleMessageSelection(it, message)
            }
        }
    }

    /**
     * Meaningful only after onBind, because the cast throws if payload is not a ChatMessageDto.
     */
    override val isSelectionLocked: Boolean
        get() = !(payload as ChatMessageDto).isSelectionMode

    override val message: DataTransferObjectInterface
        get() = payload as DataTransferObjectInterface
}
