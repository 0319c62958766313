/*
 * Adapts one CustomChatList entry into a data-bound chat row. The display values are getters that
 * read the wrapped chat on every access, so nothing is cached and nothing is notified when the
 * chat itself changes. Only the setters of isEditMode, detailText, isChecked and isSelected call
 * notifyPropertyChanged. The aliases at the end expose the same values under the names the row
 * layout reads.
 */
package com.cyvorix.model.poko.recyclerview.item

import com.cyvorix.fups.R
import com.cyvorix.fups.core.enums.ChatFinancialType
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.dto.chat.CustomChatList
import app.dateutil.formatTimestamp
import app.dateutil.isNotNullOrEmpty
import app.dateutil.stripHashes
import app.contacts.ResourceHelper
import com.cyvorix.fups.core.BR

class ChatUserItemSection(

        chatListItem: CustomChatList,
        isEditMode:Boolean = false,
        chatStateText:String? = null,
        private val itemIndex: Int = -1,
        private val layoutId: Int = R.layout.item_chat_user
): DataTransferObject(){

    /**
     * Kept private; callers that need the raw chat go through the chatListItem getter.
     */
    private val chatList = chatListItem

    /**
     * A plain var with no notification, so a new value only shows once the binding reads
     * lastMessageText again.
     */
    var chatStateText = chatStateText
    /**
     * The initializer writes the backing field directly, so the isRadioButtonVisible notification
     * fires only on later assignments, not at construction.
     */
    var isEditMode = isEditMode

        set(value) {

            field = value

            // data-binding property id
            notifyPropertyChanged(BR.isRadioButtonVisible)

        }

    var detailText = ""
    set(value) {
        field = value
        notifyPropertyChanged(BR.latestMessage)

    }

    var isChecked = false

        set(value) {

            field = value

            notifyPropertyChanged(BR.dragLock)

        }


    override var isSelected = false
    set(value) {

        field = value

        notifyPropertyChanged(BR.selected)
    }

    override val row: Int

        get() = layoutId

    override val column: Int

        get() = itemIndex

    fun canEdit(): Boolean{

        // Single chats are always editable; a group only once the user has left it. For example,
        // isGroup true with youLeaveThisGroup false gives false.
        return !chatList.isGroup || chatList.youLeaveThisGroup

    }

    fun hasUnreadMessages(): Boolean {

        return chatList.unseenMessageCount > 0

    }

    val name: String
        get() {

            return chatList.getTitle() ?: ""

        }


    val badgeText: String
        get () {

            // Caps the badge text: 150 unseen gives "99+", 7 gives "7", and 0 or a negative count
            // gives an empty string.
            return if (chatList.unseenMessageCount > 99){
                "99+"
            }else if (chatList.unseenMessageCount > 0){
                chatList.unseenMessageCount.toString()
            }else{
                ""
            }


        }

    val groupName: String?
        get() {

            return chatList.chatGroup?.groupId

        }

    val unreadCount: Int
    get() {


            return chatList.unseenMessageCount

        }

    val timeText: String?
        get () {

            // A null last-message time yields an empty string rather than null, even though the
            // declared type allows null.
            return chatList.chatLastMessageTime.let {
                it?.formatTimestamp()
            } ?: ""

        }

    val lastMessageText: String?
        get() {

            var text = chatStateText

            // A blank or empty state text is turned into null, so it falls through to the last
            // message instead of showing an empty line.
            if(text.isNotNullOrEmpty().not()){
                text = null
            }

            if(text != null){
                return text
            }

            // A missing last message or missing message data gives an empty string as the starting
            // text.
            text = chatList.lastMessage?.messageData ?: ""



            // For financial messages, the raw type value is matched against each ChatFinancialType
            // value and replaced with the matching key passed through stripHashes. An unrecognised
            // value keeps the message text.
            chatList.lastMessage?.financial?.chatFinancialType?.let {

                val financialType = it

                text = when(financialType){

                    ChatFinancialType.ASK_FOR_MONEY.getValue() -> {

                        "ZenveNexTitle".stripHashes()

                    }

                    ChatFinancialType.SPLIT_PAYMENT.getValue() -> {

                        "splitPaymentTitle".stripHashes()

                    }

                    ChatFinancialType.SHARING.getValue() -> {

                        "shareAccountHeader".stripHashes()

                    }

                    ChatFinancialType.SEND_MONEY.getValue() -> {
                        "sendMoneyTitle".stripHashes()
                    }

                    else -> text
                }

            }

            return text

        }

    val backgroundColor: Int
        get() {

            // Group and single chats differ in every avatar value below; this one picks the
            // background color.
            val color = chatList.isGroup.let {

                if (it){

                    R.color.grayLighter

                }else{

                    R.color.fupsAvatarBackgroundColor
                }

            }

            // Resolves the resource id to a color int through ResourceHelper on each read.
            return ResourceHelper.getColor(color)

        }

    val textSize: Float
        get() {

            // Group avatars use the 24 size because they show a font glyph, while single chats use
            // the 16 size for name text.
            return chatList.isGroup.let {

                if (it){

                    ResourceHelper.getDimension(R.dimen.textSize24)

                }else{

                    ResourceHelper.getDimension(R.dimen.textSize16)

                }

            }

        }

    val textColor: Int
        get() {

            val color = chatList.isGroup.let {

                if (it){

                    R.color.colorPrimaryText

                }else{

                    R.color.colorPrimaryInverseText

                }

            }

            return ResourceHelper.getColor(color)

        }

    val fontResId: Int
        get() {

            // The icon font renders the group glyph from avatarText; semibold is used for a
            // contact's name.
            val id = chatList.isGroup.let {

                if (it){

                    R.font.icon

                }else{

                    R.font.semibold
                }

            }

            return id

        }

    val avatarText: String

        get() {

            // Group chats show the group-chat glyph string, and single chats show the contact's
            // display name.
            return chatList.isGroup.let {

                if (it){

                    ResourceHelper.getString(R.string.font_icon_group_chat)

                }else {

                    // A missing contact or a null display name leaves the avatar text empty.
                    chatList
                            .chatContact
                            ?.getDisplayName() ?: ""

                }

            }


        }

 val chatListItem: CustomChatList
    get() {


            return chatList

        }

    // Names the item_chat_user binding reads.
    val title: String? get() = lastMessageText
    val subtitle: String get() = badgeText
    val timestamp: String? get() = timeText
    val avatarTextSize: Float get() = textSize
    val avatarTextColor: Int get() = textColor
    val avatarBackgroundColor: Int get() = backgroundColor
    val iconFontPath: Int get() = fontResId
    val isEditable: Boolean get() = isEditMode
    /**
     * Mirrors hasUnreadMessages, so the unread marker shows for any count above zero.
     */
    val isUnreadVisible: Boolean get() = hasUnreadMessages()
    val isDeleteVisible: Boolean get() = canEdit()
    // Rows do not swipe open while the list is in edit mode.
    val isSwipeLocked: Boolean get() = isEditMode
}
