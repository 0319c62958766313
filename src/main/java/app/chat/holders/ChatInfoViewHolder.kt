/*
 * Binds an informational chat message: the item's text goes into a single text view, and the item
 * is stored as payload, which message casts back.
 */
package app.chat.holders

import android.annotation.SuppressLint
import android.view.View
import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.view.view.FupsTextView
import com.cyvorix.model.chat.ChatMessageDto
import com.stfalcon.chatkit.messages.MessageHolders

class ChatInfoViewHolder(itemView: View) : MessageHolders.BaseMessageViewHolder<ChatMessageDto>(itemView, null),
    ChatMessageItem {
    /**
     * Selection is never locked for this row, whatever item is bound.
     */
    override val isSelectionLocked: Boolean
        get() = false

    override val message: DataTransferObjectInterface
        get() = this.payload as DataTransferObjectInterface

    @SuppressLint("SetTextI18n")
    override fun onBind(item: ChatMessageDto) {
        val message = itemView.findViewById<FupsTextView>(R.id.chatMessageInfoMessage)
        message.text = item.text
        this.payload = item

        itemView.requestLayout()
    }

}
