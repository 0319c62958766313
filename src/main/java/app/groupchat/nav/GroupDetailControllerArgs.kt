/*
 * Carries the chat list id and a detail callback as the required arguments of the group detail
 * destination, rebuilt from a Bundle by the shared Factory. create reads "chatListId" first, then
 * "listener", and throws IllegalArgumentException if either is missing or null. Equality and the
 * hash combine both fields, with the id taking the higher weight in the hash.
 */
package app.groupchat.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyvorix.controller.user.profile.groupchat.GroupDetailControllerCallback
import java.io.Serializable

class GroupDetailControllerArgs : NavArgs {
    val chatListId: String
    val listener: GroupDetailControllerCallback


    constructor(
            chatListId:String,
            listener:GroupDetailControllerCallback
    ) {
        this.chatListId=chatListId
        this.listener=listener
    }

    companion object {
        @JvmStatic
        val factory: Factory = Factory()

        @JvmStatic
        fun fromBundle(bundle: Bundle): GroupDetailControllerArgs =
                factory.create(bundle)
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GroupDetailControllerArgs) return false

        if (chatListId != other.chatListId) return false
        if (listener != other.listener) return false
        return true
    }

    override fun hashCode(): Int {
        var result = chatListId.hashCode()
        // For example, an id hash of 3 and a listener hash of 4 give 31 * 3 + 4 = 97.
        result = 31 * result + listener.hashCode()
        return result
    }

    override fun toString(): String {
        return "GroupDetailControllerArgs(chatListId=$chatListId, listener=$listener)"
    }

    class Factory {
        fun create(bundle: Bundle): GroupDetailControllerArgs {
            bundle.classLoader = GroupDetailControllerArgs::class.java.classLoader
            val chatListId: String
            val listener : GroupDetailControllerCallback
            if (bundle.containsKey("chatListId")) {
                // getString returns null both for a null entry and for a non-String value under
                // the key, so either case ends in the null-value error.
                chatListId = bundle.getString("chatListId") ?: throw IllegalArgumentException("Argument \"chatListId\" is marked as non-null but was passed a null value.")
            } else throw IllegalArgumentException("Required argument \"chatListId\" is missing and does not have an android:defaultValue")
            // The callback, unlike the id, must be Parcelable or Serializable to be read from a
            // Bundle. Otherwise UnsupportedOperationException is thrown before reading.
            if (bundle.containsKey("listener")) { if (!Parcelable::class.java.isAssignableFrom(GroupDetailControllerCallback::class.java) && !Serializable::class.java.isAssignableFrom(GroupDetailControllerCallback::class.java))throw UnsupportedOperationException("${GroupDetailControllerCallback::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                listener = bundle.get("listener") as GroupDetailControllerCallback? ?: throw IllegalArgumentException("Argument \"listener\" is marked as non-null but was passed a null value.") } else throw IllegalArgumentException("Required argument \"listener\" is missing and does not have an android:defaultValue")
            return GroupDetailControllerArgs(
                chatListId = chatListId,listener = listener)


        }
    }
}
