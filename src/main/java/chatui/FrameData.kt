package chatui

import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface

/**
 * Told which message a chat row held when it was swiped.
 */
interface FrameData {
    fun onSwipe(message: DataTransferObjectInterface?)
}
