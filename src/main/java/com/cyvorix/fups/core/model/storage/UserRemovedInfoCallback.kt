/*
 * Adapts a nullable message callback: a non-null custom chat message is posted to the main thread,
 * where the wrapped onComplete receives it.
 */
package com.cyvorix.fups.core.model.storage

import android.os.Handler
import android.os.Looper
import com.cyvorix.fups.core.model.dto.chat.CustomChatMessage

internal class UserRemovedInfoCallback(
    private val onComplete: (CustomChatMessage) -> Unit
) : (CustomChatMessage?) -> Unit {

    fun postToMainThread(message: CustomChatMessage?) {
        // A null message is dropped here, so onComplete never receives null.
        message?.let {
            Handler(Looper.getMainLooper()).post {
                callOnMainThread(onComplete, it)
            }
        }
    }

    private fun callOnMainThread(
        onComplete: (CustomChatMessage) -> Unit,
        message: CustomChatMessage
    ) {
        onComplete.invoke(message)
    }

    override fun invoke(message: CustomChatMessage?) {
        postToMainThread(message)
    }
}
