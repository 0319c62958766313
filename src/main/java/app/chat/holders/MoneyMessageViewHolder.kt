/*
 * Binds a chat message that carries a money amount, shown as an outgoing message, into its row
 * views. It also wires the row's long-click and selection checkbox to the item's handler. onBind
 * stores the item in payload and derives one status from the message's financial data, which sets
 * the status text and icon colours. It then builds a detail line whose key and placeholders depend
 * on isCurrentUserInRecipients, isSettled and whether the two amounts match. isSelectionLocked and
 * message read the payload back, so they rely on onBind having run first.
 */
package app.chat.holders

import android.annotation.SuppressLint
import android.view.View
import androidx.core.content.res.ResourcesCompat
import app.dateutil.equalsNumerically
import app.dateutil.fillPlaceholder1
import app.dateutil.fillPlaceholder2
import app.dateutil.fillPlaceholder3
import app.dateutil.fillPlaceholder4
import app.dateutil.stripHashes
import com.cyvorix.fups.R
import com.cyvorix.fups.core.AppSession
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.view.input.FupsCheckBox
import com.cyvorix.fups.core.view.input.MoneyAmountTextView
import com.cyvorix.fups.core.view.view.CircleImageView
import com.cyvorix.fups.core.view.view.FupsTextView
import com.cyvorix.fups.core.view.view.IconView
import com.cyvorix.model.chat.ChatMessageDto
import com.stfalcon.chatkit.messages.MessageHolders

/**
 * Passes null as the initial payload to the chatkit base holder; onBind replaces it with the bound
 * item.
 */
class MoneyMessageViewHolder(itemView: View) : MessageHolders.BaseOutcomingMessageViewHolder<ChatMessageDto>(itemView, null),
    ChatMessageItem {

    @SuppressLint("SetTextI18n")
    override fun onBind(item: ChatMessageDto) {
        // Every view state below is set on each bind because the holder is reused across rows, and
        // the two overridden properties read the item stored here.
        payload = item

        // Views are looked up on every bind instead of being cached, and their results are used
        // without null checks, so each id must exist in the inflated layout.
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
        // A null financial block or a null rejectedPersons list counts as not rejected; any
        // non-empty list counts, no matter who rejected.
        val isRejected = item.message.financial?.rejectedPersons?.isNotEmpty() ?: false
        // Only an explicit true counts; a null financial block gives false.
        val isCancelledByMe = item.message.financial?.isCancelled == true

        // Branches are tested in order: approval wins over cancellation, and cancellation wins
        // over rejection. A message that is both cancelled and rejected therefore shows the
        // cancelled text with the red error icon. The orange waiting status is the fallback when
        // none of the three flags holds.
        when {
            isApproved -> {
                // Each branch sets the same four properties (text, text colour, icon background,
                // icon glyph), so a recycled row never keeps the previous message's status.
                statusText.text = "complated".stripHashes();
                statusText.setTextColor(ResourcesCompat.getColor(itemView.context.resources, R.color.fupsGreen, null))
                statusIcon.avatarBackgroundColor = (ResourcesCompat.getColor(itemView.context.resources, R.color.fupsGreen, null))
                statusIcon.text = itemView.context.getString(R.string.font_icon_okay)
            }
            isCancelledByMe -> {
                statusText.text = "chatFinancialCancelled".stripHashes();
                statusText.setTextColor(ResourcesCompat.getColor(itemView.context.resources, R.color.fupsRed, null))
                statusIcon.avatarBackgroundColor = (ResourcesCompat.getColor(itemView.context.resources, R.color.fupsRed, null))
                statusIcon.text = itemView.context.getString(R.string.font_icon_error)
            }
            isRejected -> {
                statusText.text = "rejectedStatus".stripHashes();
                statusText.setTextColor(ResourcesCompat.getColor(itemView.context.resources, R.color.fupsRed, null))
                statusIcon.avatarBackgroundColor = (ResourcesCompat.getColor(itemView.context.resources, R.color.fupsRed, null))
                statusIcon.text = itemView.context.getString(R.string.font_icon_error)
            }
            else -> {
                statusText.text = "waitingStatus".stripHashes()
                statusText.setTextColor(ResourcesCompat.getColor(itemView.context.resources, R.color.orange, null))
                statusIcon.avatarBackgroundColor = (ResourcesCompat.getColor(itemView.context.resources, R.color.orange, null))
                statusIcon.text = itemView.context.getString(R.string.font_icon_waiting)
            }
        }

        userMessage.text = item.text
        userMessage.visibility = item.textVisibility
        // The message's toUser supplies the name placed into every detail text below.
        val customer = item.message.toUser

        // When the current user is among the recipients, the single-name text is used and the
        // settlement and amount checks are skipped.
        if (item.isCurrentUserInRecipients) {
            detailText.text = "XpersonRejectYourRequest".fillPlaceholder1(item.getDisplayName(customer)
            )
        } else {
            if (item.isSettled) {
                // The different-amount texts are chosen when equalsNumerically finds totalAmount
                // and amountOrZero unequal. For example, a total of 100 against an amountOrZero of
                // 80 takes this branch, while 100 against 100 falls through to the plain
                // sent-money texts.
                if (!item.totalAmount.equalsNumerically(item.amountOrZero)) {
                    val note: String? = item.message.financial?.approvedMessage
                    // isNullOrEmpty treats both a null note and an empty note as no note, which
                    // selects the three-placeholder text.
                    if (note.isNullOrEmpty()) {
                        detailText.text = "XXXPersonSendYouXXXDifferentAmountXXXYourDemandAmount".fillPlaceholder3(item.getDisplayName(customer),
                            item.money.formatDisplay(),
                            item.totalMoney.formatDisplay()
                        )
                    } else {
                        // The four placeholders are filled in order with the display name, the
                        // note, item.money and item.totalMoney.
                        detailText.text = "XXXPersonWithXXXNoteSendYouXXXDifferentAmountXXXYourDemandAmount".fillPlaceholder4(item.getDisplayName(customer),
                            item.message.financial?.approvedMessage ?: "",
                            item.money.formatDisplay(),
                            item.totalMoney.formatDisplay()
                        )
                    }
                } else {
                    // Same note check as above; here the name is paired with either the formatted
                    // money or the note to fill a two-placeholder text.
                    val note: String? = item.message.financial?.approvedMessage
                    if (note.isNullOrEmpty()) {
                        detailText.text = "XpersonSendMoneyToYouAccount".fillPlaceholder2(item.getDisplayName(customer),
                            item.money.formatDisplay()
                        )
                    } else {
                        detailText.text = "XpersonWithXXXNoteSendMoneyToYouAccount".fillPlaceholder2(item.getDisplayName(customer),
                            item.message.financial?.approvedMessage ?: ""
                        )
                    }
                }
            } else {
                // An unsettled message gets no detail text, which hides the view below.
                detailText.text = ""
            }
        }
        // Visibility is derived from the text just set, so every branch that ends with an empty
        // string collapses the view instead of leaving a blank line.
        detailText.visibility = if (detailText.text.isNullOrEmpty()) View.GONE else View.VISIBLE
        amount.moneyInterface = item.money
        moneyCategory.text = item.parentText
        messageStatus.text = item.statusIconText
        messageStatus.setTextColor(item.statusIconColor)
        time.text = item.formattedTime

        // Inside the lambda, this is the holder, which is passed on so the menu can be anchored on
        // its itemView.
        itemView.setOnLongClickListener { onItemLongClick(item, this, it) }

        val selectionCheckbox = itemView.findViewById<FupsCheckBox>(R.id.chatListRadioButton)
        // INVISIBLE keeps the checkbox's space in the row when selection mode is off.
        selectionCheckbox.visibility = if (item.isSelectionMode) View.VISIBLE else View.INVISIBLE
        selectionCheckbox.isChecked = item.isSelected
        selectionCheckbox.setOnClickListener { onCheckBoxClick(item, it) }
    }

    private fun onItemLongClick(
        item: ChatMessageDto, holder: MoneyMessageViewHolder, currentView: View
    ): Boolean {
        item.handler.showMessageMenu(item, holder.itemView)
        // Returning true consumes the long press, so Android does not also deliver a click to the
        // row.
        return true
    }

    private fun onCheckBoxClick(item: ChatMessageDto, currentView: View) {
        // The handler owns the selection state; the checkbox's isChecked is refreshed from
        // item.isSelected on the next bind.
        item.handler.toggleMessageSelection(currentView, item)
    }

    /**
     * True whenever the bound item is not in selection mode; payload must already hold a
     * ChatMessageDto, or the cast throws.
     */
    override val isSelectionLocked: Boolean
        get() = !(payload as ChatMessageDto).isSelectionMode

    /**
     * Exposes the bound item through a cast, so reading it before onBind has stored an item
     * throws.
     */
    override val message: DataTransferObjectInterface get() = payload as DataTransferObjectInterface
}
