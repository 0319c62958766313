/*
 * Binds a ChatMessageDto into a plain info row that shows only the item's text, with no checkbox
 * and no click handling.
 */
package app.chat.holders

import android.annotation.SuppressLint
import android.view.View
import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.view.view.FupsTextView
import com.cyvorix.model.chat.ChatMessageDto
import com.stfalcon.chatkit.messages.MessageHolders

class InfoMessageHolder(itemView: View) :
    MessageHolders.BaseMessageViewHolder<ChatMessageDto>(itemView, null) ,
    ChatMessageItem{

    override val isSelectionLocked: Boolean
        get() = false

    /**
     * Reads the item stored by onBind; reading it before the first bind casts the initial null
     * payload and fails.
     */
    override val message: DataTransferObjectInterface
        get() = payload as DataTransferObjectInterface

    @SuppressLint("SetTextI18n")
    override fun onBind(data: ChatMessageDto) {
        payload = data

        itemView.findViewById<FupsTextView>(R.id.chatMessageInfoMessage).text = data.text
        itemView.requestLayout()
    }


}
