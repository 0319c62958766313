/*
 * Exposes the chat screen's views to its controller and handler as read-only extension properties
 * on ChatLayoutBinding, so callers never touch the layout ids themselves. Every property is a
 * computed getter, so each read repeats its findViewById search from the root, or from the reply
 * bar, and nothing is cached. A caller that touches a view many times can hold it in a local.
 * Several names are pairs for one view, so both spellings used by callers resolve to the same
 * object.
 */
package com.cyvorix.controller.chat

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ChatLayoutBinding
import com.cyvorix.controller.R

/*
 * The chat screen's views (fragment_chat) under the names ChatController and ChatHandler use for
 * them, each found by its id in the layout; the message input has no id and is the binding's. The
 * reply bar's views are looked up inside the bar: the message rows above it use the same ids.
 */
val ChatLayoutBinding.chatMessageEditText: EditText get() = chatMessageInput
/**
 * The result is declared as RecyclerView, so if the view with this id is of another class, the
 * read fails with a cast error instead of returning it.
 */
val ChatLayoutBinding.chatMessagesRecyclerView: RecyclerView get() = root.findViewById(R.id.messagesList)
val ChatLayoutBinding.chatPopupMenuRecylerView: RecyclerView get() = root.findViewById(R.id.chatPopupMenuRecylerView)
val ChatLayoutBinding.chatSendMessageButton: View get() = root.findViewById(R.id.chatSendMessageButton)
val ChatLayoutBinding.chatFinancialOperationsButton: View get() = root.findViewById(R.id.chatFinancialOperationsButton)
val ChatLayoutBinding.chatInputLayout: View get() = root.findViewById(R.id.chatFooterLayout)
val ChatLayoutBinding.chatLeftGroupLayout: View get() = root.findViewById(R.id.yourAreNotAGroupMemberTextField)
val ChatLayoutBinding.chatReplyLayout: View get() = root.findViewById(R.id.parentMessageLayout)
/**
 * This is the same view as chatReplyLayout, not a second container. Showing or hiding it under
 * either name changes the one reply bar.
 */
val ChatLayoutBinding.replyContainerLayout: View get() = chatReplyLayout
val ChatLayoutBinding.chatReplyCloseButton: View get() = root.findViewById(R.id.parentMessageClose)
/**
 * Each read first runs chatReplyLayout's own lookup from the root and then searches inside that
 * bar. This is why two lookups happen per access.
 */
val ChatLayoutBinding.replyColorIndicator: View get() = chatReplyLayout.findViewById(R.id.parentMessageSplitView)
val ChatLayoutBinding.replyUserNameTextView: TextView get() = chatReplyLayout.findViewById(R.id.chatParentMessageUserName)
val ChatLayoutBinding.replyMessageTextView: TextView get() = chatReplyLayout.findViewById(R.id.chatParentMessageText)
val ChatLayoutBinding.selectionActionsLayout: View get() = root.findViewById(R.id.chatDeleteMenuLayout)
val ChatLayoutBinding.chatDeleteButton: TextView get() = root.findViewById(R.id.chatListDeleteAllButton)
/**
 * deleteButton is chatDeleteButton under another name. A click listener set through one replaces a
 * listener set through the other.
 */
val ChatLayoutBinding.deleteButton: TextView get() = chatDeleteButton
val ChatLayoutBinding.chatForwardButton: TextView get() = root.findViewById(R.id.chatListForwardAllButton)
/**
 * forwardButton is the same view as chatForwardButton, so a listener set through either name is
 * the only one that view holds.
 */
val ChatLayoutBinding.forwardButton: TextView get() = chatForwardButton
val ChatLayoutBinding.chatCancelSelectionButton: View get() = root.findViewById(R.id.chatListCancelEditButton)
val ChatLayoutBinding.selectedMessageCountTextView: TextView get() = root.findViewById(R.id.chatListDeleteMessageCountLabel)
val ChatLayoutBinding.chatUnreadCountText: TextView get() = root.findViewById(R.id.chatListCountOfNewMessages)
val ChatLayoutBinding.chatPopupContainerRootLayout: View get() = root.findViewById(R.id.chatPopupContainerRootLayout)
val ChatLayoutBinding.chatPopupContentLayout: View get() = root.findViewById(R.id.chatPopupLayout)
val ChatLayoutBinding.chatPopupMenuLayout: View get() = root.findViewById(R.id.chatMenuCardView)
val ChatLayoutBinding.chatPopupImageView: ImageView get() = root.findViewById(R.id.chatMessageSnapImageView)
