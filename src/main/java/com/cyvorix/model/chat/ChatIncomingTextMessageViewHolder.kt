/*
 * Binds an incoming chat text message into a ChatKit message row. onBind stores the message as
 * payload, and isSelectionLocked and message later read it back by casting. The message's
 * isSelectionMode decides whether the checkbox shows, what a tap does and whether a long press
 * opens the menu. Selection, menus, replies and reloads go through data.handler. onBind also sets
 * refreshCallback so a later call can blink this row.
 */
package com.cyvorix.model.chat

import android.annotation.SuppressLint
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.view.input.FupsCheckBox
import com.cyvorix.fups.core.view.view.FupsTextView
import com.stfalcon.chatkit.messages.MessageHolders
import app.dateutil.startAlphaBlink
import app.chat.holders.ChatMessageItem

class ChatIncomingTextMessageViewHolder(itemView: View) : MessageHolders.BaseMessageViewHolder<ChatMessageDto>(itemView, null), ChatMessageItem {

    /**
     * Read once when the holder is built. Rows are reused, so this keeps the layout's colours for
     * resetting the name colour after an earlier bind changed it.
     */
    private val defaultUserNameColors = itemView.findViewById<FupsTextView>(R.id.chatUserName).textColors

    /**
     * Selection is locked whenever isSelectionMode is false.
     */
    override val isSelectionLocked: Boolean
        get() = !(payload as ChatMessageDto).isSelectionMode

    /**
     * Returns the payload stored by onBind, cast to DataTransferObjectInterface.
     */
    override val message: DataTransferObjectInterface
        get() = payload as DataTransferObjectInterface

    @SuppressLint("SetTextI18n")
    override fun onBind(data: ChatMessageDto) {
        // Stored first so isSelectionLocked and message reflect the message being bound now.
        payload = data
        val messageTxt = itemView.findViewById<FupsTextView>(R.id.fups_card_item_fcv)
        val dataTxt = itemView.findViewById<FupsTextView>(R.id.fups_card_item_time)
        val parentTextLy = itemView.findViewById<ConstraintLayout>(R.id.chatParentMessageLayout)
        val forwardMessageTitle = itemView.findViewById<FupsTextView>(R.id.forwardMessageTitle)
        val userName = itemView.findViewById<FupsTextView>(R.id.chatParentMessageUserName)
        val parentText = itemView.findViewById<FupsTextView>(R.id.chatParentMessageText)
        val incomingChatRoomUserName = itemView.findViewById<FupsTextView>(R.id.chatUserName)
        val checkbox = itemView.findViewById<FupsCheckBox>(R.id.chatListRadioButton)
        forwardMessageTitle.visibility = if (data.message.isForward) View.VISIBLE else View.GONE
        // The checkbox appears only while isSelectionMode is set, and its checked state mirrors
        // isSelected.
        checkbox.visibility = if (data.isSelectionMode) View.VISIBLE else View.GONE
        checkbox.isChecked = data.isSelected
        // Delegates to the handler. Unlike a tap on the row, this does not call reloadData here.
        checkbox.setOnClickListener {
            data.handler.toggleMessageSelection(it, data)
        }
        // Returning true consumes the long press so it does not also fire the click. The menu
        // opens only when isSelectionMode is false.
        itemView.setOnLongClickListener {
            if (data.isSelectionMode.not()) {
                data.handler.showMessageMenu(data, itemView)
            }
            true
        }
        // With isSelectionMode set, a tap toggles isSelected. Otherwise it opens the replied message,
        // and only when one exists. reloadData runs in both cases.
        itemView.setOnClickListener {
            if (data.isSelectionMode) {
                // Flips the flag, for example from false to true, then checks the box to match it.
                data.isSelected = data.isSelected.not()
                checkbox.isChecked = data.isSelected

            }
            else{
                if (data.message.parentMessage!= null) {
                    data.handler.openRepliedMessage(
                        data.message
                    )
                }
            }

            data.handler.reloadData()
        }


        // The reply preview shows the parent's text and parentSenderName. It is hidden otherwise
        // so a reused row does not keep an earlier reply.
        if (data.message.parentMessage != null) {
            parentTextLy.visibility = View.VISIBLE
            val parentMessage  = data.message.parentMessage
            parentText.text=parentMessage?.messageData
            userName.text = data.message.parentSenderName

        } else {
            parentTextLy.visibility = View.GONE
        }
        // The name shows only when isDeleted is true, and then shows userName.
        if (data.isDeleted) {
            incomingChatRoomUserName.text = data.userName
            incomingChatRoomUserName.visibility = View.VISIBLE
        } else {
            incomingChatRoomUserName.visibility = View.GONE
        }
        // Without a recipient contact the name takes the layout's colour again.
        data.message.recipientContact?.let {
            incomingChatRoomUserName.setTextColor(it.color)
        } ?: incomingChatRoomUserName.setTextColor(defaultUserNameColors)
        dataTxt.text = data.formattedTime
        messageTxt.text = data.text
        // Asks for a new measure after the text and visibility changes above.
        itemView.requestLayout()
        // Replaced on every bind. Calling it runs startAlphaBlink on this itemView.
        data.refreshCallback = {
            itemView.startAlphaBlink()
        }
    }

}
