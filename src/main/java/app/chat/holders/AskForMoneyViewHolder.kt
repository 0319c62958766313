/*
 * Renders a money-request chat row. onBind copies a ChatMessageDto into the row's views, sets a
 * fixed status block and wires the long-click menu and the selection checkbox to the message's
 * handler. onBind stores the message in payload, and isSelectionLocked and message read it from
 * there, so onBind must run before either property is used.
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
import com.cyvorix.model.chat.ChatMessageDto
import com.stfalcon.chatkit.messages.MessageHolders

class AskForMoneyViewHolder(itemView: View) :
    MessageHolders.BaseMessageViewHolder<ChatMessageDto>(itemView, null),
    ChatMessageItem {

    /**
     * Looks up each child view by id on every bind instead of caching them, so a recycled holder
     * always writes into its own layout.
     */
    @SuppressLint("SetTextI18n")
    override fun onBind(message: ChatMessageDto) {
        // Stored first so that both properties below describe the row that is currently bound.
        payload = message
        val chatAskForMoneyGroupChatUserName = itemView.findViewById<FupsTextView>(R.id.chatAskForMoneyGroupChatUserName)
        val sendMoneyUserInfoText = itemView.findViewById<FupsTextView>(R.id.sendMoneyUserInfoText)
        val sendMoneyDetailInfoText = itemView.findViewById<FupsTextView>(R.id.sendMoneyDetailInfoText)
        val chatAskForMoneyAmount = itemView.findViewById<MoneyAmountTextView>(R.id.chatAskForMoneyAmount)
        val chatAskForMoneyType = itemView.findViewById<FupsTextView>(R.id.chatAskForMoneyType)
        val chatMessageTextTime = itemView.findViewById<FupsTextView>(R.id.askForMoneyChatTime)

        if (message.isDeleted) {
            chatAskForMoneyGroupChatUserName.text = message.userName
            chatAskForMoneyGroupChatUserName.visibility = View.VISIBLE
        } else {
            chatAskForMoneyGroupChatUserName.visibility = View.GONE
        }

        // The detail line names the sender here, where SendMoneyViewHolder names the recipient.
        val currentUser = message.message.fromUser

        sendMoneyUserInfoText.text = message.text
        sendMoneyUserInfoText.visibility = message.textVisibility

        sendMoneyDetailInfoText.text = message.financialTitle.fillPlaceholder1(message.getDisplayName(currentUser))
        sendMoneyDetailInfoText.visibility = message.titleVisibility

        // These three lines use safe calls, so a layout without one of these ids is skipped. The
        // other views are dereferenced directly and would throw if their id were missing.
        chatAskForMoneyAmount?.moneyInterface = message.money
        chatAskForMoneyType?.text = message.parentText
        chatMessageTextTime?.text = message.formattedTime

        // The label, its green color and the okay icon are the same on every bind, because no
        // field of the message is read for them.
        val chatSendMoneyStatusText = itemView.findViewById<FupsTextView>(R.id.chatSendMoneyStatusText)
        val chatSendMoneyStatusIcon = itemView.findViewById<CircleImageView>(R.id.chatSendMoneyStatusIcon)

        val statusText = "complated".stripHashes()
        chatSendMoneyStatusText.text = statusText
        chatSendMoneyStatusText.setTextColor(ResourcesCompat.getColor(
            itemView.context.resources,
            R.color.fupsGreen,
            null
        ))

        chatSendMoneyStatusIcon.avatarBackgroundColor = (ResourcesCompat.getColor(
            itemView.context.resources,
            R.color.fupsGreen,
            null
        ))

        val iconText = itemView.context.getString(R.string.font_icon_okay)
        chatSendMoneyStatusIcon.text = iconText

        // Replaced on each bind so a recycled row opens the menu for its new message. Returning
        // true consumes the long press.
        itemView.setOnLongClickListener { view ->
            message.handler.showMessageMenu(message, this@AskForMoneyViewHolder.itemView)
            true
        }

        // The checkbox is GONE outside selection mode. The handler is a click listener, so setting
        // isChecked here does not call toggleMessageSelection.
        val chatListRadioButton = itemView.findViewById<FupsCheckBox>(R.id.chatListRadioButton).apply {
            visibility = if (message.isSelectionMode) View.VISIBLE else View.GONE
            isChecked = message.isSelected
            setOnClickListener {
                message.handler.toggleMessageSelection(it, message)
            }
        }
    }

    /**
     * True outside selection mode. The cast throws if payload holds no ChatMessageDto.
     */
    override val isSelectionLocked: Boolean
        get() = !(payload as ChatMessageDto).isSelectionMode

    override val message: DataTransferObjectInterface
        get() = payload as DataTransferObjectInterface
}
