package app.chat.holders

import android.annotation.SuppressLint
import android.view.View
import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.view.view.FupsTextView
import com.cyvorix.model.chat.ChatMessageDto
import com.stfalcon.chatkit.messages.a_2

/**
 * Plain info line showing text only. It has no checkbox, long press or click handlers, and
 * selection is never locked.
 */
class InfoMessageHolder(itemView: View) :
    a_2.b_2<ChatMessageDto>(itemView, null) ,
    ChatMessageItem{

    override val isSelectionLocked: Boolean
        get() = false

    override val message: DataTransferObjectInterface
        get() = u as DataTransferObjectInterface

    @SuppressLint("SetTextI18n")
    override fun P(data: ChatMessageDto) {

        itemView.findViewById<FupsTextView>(R.id.chatMessageInfoMessage).text = data.text
        itemView.requestLayout()
    }


}
