/*
 * Binds a ChatMessageDto to a card-style chat row and stores it as payload, so the message
 * property hands it back. Each bind resets every view from the item: the selection checkbox, the
 * user name's visibility and color, the time and the deleted text. It also rebinds the click and
 * long-press listeners to the new item.
 */
package app.chat.holders

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.view.View
import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.view.input.FupsCheckBox
import com.cyvorix.fups.core.view.view.FupsTextView
import com.cyvorix.model.chat.ChatMessageDto
import com.stfalcon.chatkit.messages.MessageHolders

class ChatCardViewHolder(itemView: View) : MessageHolders.BaseMessageViewHolder<ChatMessageDto>(itemView, null),
    ChatMessageItem {

    /**
     * Holds the name view's layout colors. They are captured on the first bind, before any contact
     * color is applied, so a recycled holder can restore them on later binds.
     */
    private var defaultUserNameColors: ColorStateList? = null

    override val isSelectionLocked: Boolean
        get() = false

    override val message: DataTransferObjectInterface
        get() = this.payload as DataTransferObjectInterface

    @SuppressLint("SetTextI18n")
    override fun onBind(item: ChatMessageDto) {
        // The payload is set first so that message reads this item from the start of the bind.
        payload = item
        val fcv = itemView.findViewById<FupsTextView>(R.id.fups_card_item_fcv)
        val time = itemView.findViewById<FupsTextView>(R.id.fups_card_item_time)

        val checkBox = itemView.findViewById<FupsCheckBox>(R.id.chatListRadioButton)

        // The checkbox is shown only while isSelectionMode is set. Otherwise it is removed from the
        // layout.
        checkBox.visibility = if (item.isSelectionMode) View.VISIBLE else View.GONE
        checkBox.isChecked = item.isSelected

        // Listeners are replaced on every bind, so a recycled row reports the item it now shows
        // rather than an earlier one.
        checkBox.setOnClickListener {
            item.handler.toggleMessageSelection(it, item)
        }

        val chatUserName = itemView.findViewById<FupsTextView>(R.id.chatUserName)
        if (item.isDeleted) {
            chatUserName.text = item.userName
            chatUserName.visibility = View.VISIBLE
        } else {
            chatUserName.visibility = View.GONE
        }
        // The name takes the contact's color when a contact is attached. Without one, the layout's
        // original text color is restored.
        val defaultColors = defaultUserNameColors ?: chatUserName.textColors.also { defaultUserNameColors = it }
        item.message.recipientContact?.let {
            chatUserName.setTextColor(it.color)
        } ?: chatUserName.setTextColor(defaultColors)

        itemView.setOnLongClickListener {
            // Open item menu
            item.handler.showMessageMenu(item, itemView)
            // Returning true consumes the long press.
            true
        }
        time.text = item.formattedTime
        fcv.text = item.deletedText
        itemView.requestLayout()
    }
}
