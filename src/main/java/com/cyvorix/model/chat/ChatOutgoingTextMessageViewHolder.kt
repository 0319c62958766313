/*
 * Binds a ChatMessageDto into the outgoing text bubble: message text, time, read-status icon, an
 * optional reply preview and a forward label. Each bind stores the item as payload, which the
 * ChatMessageItem members read back, and wires click, long-click and checkbox listeners that pass
 * selection and menu actions to the item's handler. It also gives the item a refreshCallback so
 * the row can be made to blink later.
 */
package com.cyvorix.model.chat

import android.annotation.SuppressLint
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.chat.holders.ChatMessageItem
import app.dateutil.startAlphaBlink
import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.view.input.FupsCheckBox
import com.cyvorix.fups.core.view.view.FupsTextView
import com.cyvorix.fups.core.view.view.IconView
import com.stfalcon.chatkit.messages.MessageHolders

@SuppressLint("SetTextI18n")
class ChatOutgoingTextMessageViewHolder(itemView: View) : MessageHolders.BaseOutcomingMessageViewHolder<ChatMessageDto>(itemView, null), ChatMessageItem {
    override fun onBind(message: ChatMessageDto) {
        // Stored first because isSelectionLocked and message cast payload back to the bound item.
        this.payload = message
        val messageText = itemView.findViewById<FupsTextView>(R.id.fups_card_item_fcv)
        val messageStatusIcon = itemView.findViewById<IconView>(R.id.chatMessageStatusIcon)
        val messageTime = itemView.findViewById<FupsTextView>(R.id.fups_card_item_time)
        val replyParentMessage = itemView.findViewById<ConstraintLayout>(R.id.chatParentMessageLayout)
        val parentMessageUserName = itemView.findViewById<FupsTextView>(R.id.chatParentMessageUserName)

        val parentMessageText = itemView.findViewById<FupsTextView>(R.id.chatParentMessageText)
        val forwardMessage = itemView.findViewById<FupsTextView>(R.id.forwardMessageTitle)

        // The reply preview appears only when a parent message exists; its text comes from
        // displayText, which uses the title for financial parents.
        message.message?.parentMessage?.let { parentMessage ->
            replyParentMessage.visibility = View.VISIBLE
            parentMessageText.text = message.displayText
            parentMessageUserName.text = message.message.parentSenderName
        } ?: run {
            replyParentMessage.visibility = View.GONE
        }

        forwardMessage.visibility = if (message.message?.isForward == true) View.VISIBLE else View.GONE

        val checkbox =   itemView.findViewById<FupsCheckBox>(R.id.chatListRadioButton)
        // The checkbox appears only in selection mode and mirrors the item's isSelected flag.
        checkbox.visibility = if (!message.isSelectionMode) View.GONE else View.VISIBLE
        checkbox.isChecked = message.isSelected

        // A checkbox tap only notifies the handler; unlike a row click it does not flip isSelected
        // here.
        checkbox.setOnClickListener {
            handleCheckClick(message, it)
        }

        // Listeners are assigned on every bind, so a recycled holder always acts on the item it
        // currently shows.
        itemView.setOnLongClickListener { handleLongClick(message, this, it) }
        itemView.setOnClickListener { handleClick(message,  checkbox, it) }

        messageTime.text = message.formattedTime
        messageText.text = message.getText()
        messageStatusIcon.text = message.statusIconText
        messageStatusIcon.setTextColor(message.statusIconColor)
        itemView.requestLayout()

        // The callback captures this holder's itemView, so it blinks whatever row that view
        // displays when it is called.
        message.refreshCallback = { itemView.startAlphaBlink() }
    }

    /**
     * Selection counts as locked whenever the bound item is not in selection mode.
     */
    override val isSelectionLocked: Boolean get() = !(payload as ChatMessageDto).isSelectionMode

    override val message: DataTransferObjectInterface get() = payload as DataTransferObjectInterface

    private fun handleCheckClick(message: ChatMessageDto, view: View) {
        val handler =  message.handler
        handler.toggleMessageSelection(view, message)

    }

    // In selection mode a click toggles the message, otherwise a reply opens its message
    private fun  handleClick(message: ChatMessageDto, radioButton: FupsCheckBox, v: View?): Unit {
        if(!message.isSelectionMode) {
            (message.message.parentMessage)?.let {
                val handler =  message.handler
                handler.openRepliedMessage(message.message)
            }
        }else {
            // The flag is flipped and shown on the checkbox before the handler is told, so the
            // handler sees the new state.
            message.isSelected = !message.isSelected
            radioButton.isChecked = message.isSelected
            val handler =  message.handler
            handler.toggleMessageSelection(radioButton, message)
        }

        // Runs after both branches, including a plain click on a message that is not a reply.
        message.handler.reloadData()
    }

    private fun  handleLongClick(message: ChatMessageDto, view: ChatOutgoingTextMessageViewHolder, v: View?): Boolean {
        if(!message.isSelectionMode)
            message.handler.showMessageMenu(message, view.itemView)

        // Returning true consumes the long press, so the row's click listener does not also fire;
        // the menu opens only outside selection mode.
        return true
    }

}
