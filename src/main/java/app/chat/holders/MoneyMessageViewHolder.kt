package app.chat.holders

import android.annotation.SuppressLint
import android.view.View
import androidx.core.content.res.ResourcesCompat
import app.dateutil.equalsNumerically
import app.dateutil.fillPlaceholder1
import app.dateutil.fillPlaceholder2
import app.dateutil.fillPlaceholder3
import app.dateutil.fillPlaceholder4
import app.dateutil.getVal
import com.cyvorix.fups.R
import com.cyvorix.fups.core.AppSession
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.view.input.FupsCheckBox
import com.cyvorix.fups.core.view.input.MoneyAmountTextView
import com.cyvorix.fups.core.view.view.CircleImageView
import com.cyvorix.fups.core.view.view.FupsTextView
import com.cyvorix.fups.core.view.view.IconView
import com.cyvorix.model.chat.ChatMessageDto
import com.stfalcon.chatkit.messages.a_2

class MoneyMessageViewHolder(itemView: View) : a_2.d_2<ChatMessageDto>(itemView, null),
    ChatMessageItem {

    @SuppressLint("SetTextI18n")
    override fun P(item: ChatMessageDto) {
        u = item

        val userMessage =
            itemView.findViewById<FupsTextView>(R.id.chatmessageAskForMoneyUserMessage)
        val amount = itemView.findViewById<MoneyAmountTextView>(R.id.chatAskForMoneyAmount)
        val detailText = itemView.findViewById<FupsTextView>(R.id.askForMoneyDetailInfoText)
        val moneyCategory = itemView.findViewById<FupsTextView>(R.id.chatAskForMoneyType)
        val messageStatus = itemView.findViewById<IconView>(R.id.chatMessageStatusIcon)
        val time = itemView.findViewById<FupsTextView>(R.id.chatmessageAskForMoneyTime)
        val statusText = itemView.findViewById<FupsTextView>(R.id.chatAskForMoneyStatusText)
        val statusIcon = itemView.findViewById<CircleImageView>(R.id.chatAskForMoneyStatusIcon)

        // Completed once a participant other than the current user has a transaction
        val isApproved =
            item.message.financial?.completedPersons?.firstOrNull { it.userName != AppSession.instance.userName } != null
        // This counts a rejection by anyone, not only by the current user. A null financial block
        // or a null list gives false.
        val isRejected = item.message.financial?.rejectedPersons?.isNotEmpty() ?: false
        val isCancelledByMe = item.message.financial?.isCancelled == true

        // Cancellation is checked before rejection, so a cancelled request shows as cancelled even
        // if someone rejected it. Approval outranks both.
        when {
            isApproved -> {
                statusText.text = getVal("complated");
                statusText.setTextColor(ResourcesCompat.getColor(itemView.context.resources, R.color.fupsGreen, null))
                statusIcon.setAvatarBackgroundColor(ResourcesCompat.getColor(itemView.context.resources, R.color.fupsGreen, null))
                statusIcon.text = itemView.context.getString(R.string.font_icon_okay)
            }
            isCancelledByMe -> {
                statusText.text = getVal("chatFinancialCancelled");
                statusText.setTextColor(ResourcesCompat.getColor(itemView.context.resources, R.color.fupsRed, null))
                statusIcon.setAvatarBackgroundColor(ResourcesCompat.getColor(itemView.context.resources, R.color.fupsRed, null))
                statusIcon.text = itemView.context.getString(R.string.font_icon_error)
            }
            isRejected -> {
                statusText.text = getVal("rejectedStatus");
                statusText.setTextColor(ResourcesCompat.getColor(itemView.context.resources, R.color.fupsRed, null))
                statusIcon.setAvatarBackgroundColor(ResourcesCompat.getColor(itemView.context.resources, R.color.fupsRed, null))
                statusIcon.text = itemView.context.getString(R.string.font_icon_error)
            }
            else -> {
                statusText.text = getVal("waitingStatus")
                statusText.setTextColor(ResourcesCompat.getColor(itemView.context.resources, R.color.orange, null))
                statusIcon.setAvatarBackgroundColor(ResourcesCompat.getColor(itemView.context.resources, R.color.orange, null))
                statusIcon.text = itemView.context.getString(R.string.font_icon_waiting)
            }
        }

        userMessage.text = item.text
        userMessage.visibility = item.textVisibility
        // Detail texts here name the recipient, not the sender.
        val customer = item.message.recipient

        // Recipient status is checked before settlement, so the rejection text wins over any
        // settled text.
        if (item.isCurrentUserInRecipients) {
            detailText.text = fillPlaceholder1(
                "XpersonRejectYourRequest", item.getDisplayName(customer)
            )
        } else {
            if (item.isSettled) {
                if (!item.totalAmount.equalsNumerically(item.amountOrZero)) {
                    // A null note and an empty note both count as no note and select the plain
                    // template.
                    val note: String? = item.message.financial?.approvedMessage
                    if (note.isNullOrEmpty()) {
                        detailText.text = fillPlaceholder3(
                            "XXXPersonSendYouXXXDifferentAmountXXXYourDemandAmount",
                            item.getDisplayName(customer),
                            item.money.getFormattedAmount(),
                            item.totalMoney.getFormattedAmount()
                        )
                    } else {
                        // The four placeholders are filled in order with the display name,
                        // item.money, the note and item.totalMoney. The note slot comes before the
                        // demanded total.
                        detailText.text = fillPlaceholder4(
                            "XXXPersonWithXXXNoteSendYouXXXDifferentAmountXXXYourDemandAmount",
                            item.getDisplayName(customer),
                            item.money.getFormattedAmount(),
                            item.message.financial?.approvedMessage ?: "",
                            item.totalMoney.getFormattedAmount()
                        )
                    }
                } else {
                    val note: String? = item.message.financial?.approvedMessage
                    if (note.isNullOrEmpty()) {
                        detailText.text = fillPlaceholder2(
                            "XpersonSendMoneyToYouAccount",
                            item.getDisplayName(customer),
                            item.money.getFormattedAmount()
                        )
                    } else {
                        // The two placeholders are the display name and the note.
                        detailText.text = fillPlaceholder2(
                            "XpersonWithXXXNoteSendMoneyToYouAccount",
                            item.getDisplayName(customer),
                            item.message.financial?.approvedMessage ?: ""
                        )
                    }
                }
            } else {
                // Clearing the text lets the visibility check below hide the view on a recycled
                // holder.
                detailText.text = ""
            }
        }
        // Visibility is derived once after all branches, so any branch that leaves the text empty
        // also hides the view.
        detailText.visibility = if (detailText.text.isNullOrEmpty()) View.GONE else View.VISIBLE
        amount.setMoneyInterface(item.money)
        moneyCategory.text = item.parentText
        // The delivery status icon and its colour come from the item, separately from the
        // financial status above.
        messageStatus.text = item.statusIconText
        messageStatus.setTextColor(item.statusIconColor)
        time.text = item.getFormattedTime()

        itemView.setOnLongClickListener { onItemLongClick(item, this, it) }

        val selectionCheckbox = itemView.findViewById<FupsCheckBox>(R.id.chatListRadioButton)
        // INVISIBLE keeps the checkbox's space in the layout, so the row keeps its width when
        // selection mode toggles.
        selectionCheckbox.visibility = if (item.isSelectionMode) View.VISIBLE else View.INVISIBLE
        selectionCheckbox.isChecked = item.isSelected
        selectionCheckbox.setOnClickListener { onCheckBoxClick(item, it) }
    }

    private fun onItemLongClick(
        item: ChatMessageDto, holder: MoneyMessageViewHolder, currentView: View
    ): Boolean {
        // Returning true consumes the long press, and the handler receives the whole row view.
        item.handler.onMessageLongClick(item, holder.itemView)
        return true
    }

    private fun onCheckBoxClick(item: ChatMessageDto, currentView: View) {
        item.handler.onMessageCheckBoxClick(currentView, item)
    }

    override val isSelectionLocked: Boolean
        get() = !(u as ChatMessageDto).isSelectionMode

    override fun getMessage(): DataTransferObjectInterface? = super.u as DataTransferObjectInterface
}
