/*
 * Common contract for chat rows: the bound message and its selection lock.
 */
package app.chat.holders

import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface

interface ChatMessageItem {
    val message: DataTransferObjectInterface
    val isSelectionLocked: Boolean
}
