/*
 * Binds a ChatMessageDto into a card-style chat row that shows the item's deletedText and
 * formatted time. onBind stores the item in payload first, and the message getter reads it back
 * from there. Checkbox taps and long presses go to the bound item's own handler.
 */
package app.chat.holders

import android.annotation.SuppressLint
import android.view.View
import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.view.input.FupsCheckBox
import com.cyvorix.fups.core.view.view.FupsTextView
import com.cyvorix.model.chat.ChatMessageDto
import com.stfalcon.chatkit.messages.MessageHolders

class FupsCardHolder(itemView: View) :
    MessageHolders.BaseMessageViewHolder<ChatMessageDto>(itemView, null),
    ChatMessageItem {

    /**
     * The lock is fixed at false and does not depend on the bound item.
     */
    override val isSelectionLocked: Boolean
        get() = false

    /**
     * Only valid after onBind, because payload starts as the null passed to the superclass and
     * casting that null fails.
     */
    override val message: DataTransferObjectInterface
        get() = payload as DataTransferObjectInterface

    @SuppressLint("SetTextI18n")
    override fun onBind(data: ChatMessageDto) {
        payload = data

        val title = itemView.findViewById<FupsTextView>(R.id.fups_card_item_fcv)
        val time = itemView.findViewById<FupsTextView>(R.id.fups_card_item_time)


        title.text = data.deletedText
        time.text = data.formattedTime

        val checkBox = itemView.findViewById<FupsCheckBox>(R.id.chatListRadioButton)
        // INVISIBLE keeps the checkbox's space, so the row layout does not shift when selection
        // mode toggles.
        checkBox.visibility = if (data.isSelectionMode) View.VISIBLE else View.INVISIBLE
        checkBox.isChecked = data.isSelected
        // Each bind replaces the listener, so a recycled row always acts on the item it currently
        // shows.
        checkBox.setOnClickListener { onCheckClick(it, data) }

        // Long press menu
        itemView.setOnLongClickListener { onLongClick(data) }

        itemView.requestLayout()
    }

    private fun onCheckClick(view: View, data: ChatMessageDto) {
        data.handler.toggleMessageSelection(view, data)
    }

    private fun onLongClick(data: ChatMessageDto): Boolean {
        data.handler.showMessageMenu(data, itemView)
        return true
    }
}
