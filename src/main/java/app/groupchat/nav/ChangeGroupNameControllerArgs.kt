/*
 * Packs a chat group and a group-operations listener as the two required arguments of the
 * change-group-name destination. fromBundle goes through the shared Factory, whose create reads
 * "group" before "listener" and throws IllegalArgumentException if either key is missing or null,
 * so when both are absent the error names group. Each type must be Parcelable or Serializable, or
 * create throws UnsupportedOperationException before reading it.
 */
package app.groupchat.nav

import android.os.Bundle
import android.os.Parcelable
import com.cyvorix.fups.core.model.dto.chat.CustomChatGroup
import com.cyvorix.fups.core.util.xmpp.OnGroupOperationsListener
import java.io.Serializable

class ChangeGroupNameControllerArgs : androidx.navigation.NavArgs {

val group : CustomChatGroup

val listener : OnGroupOperationsListener

constructor(
        group : CustomChatGroup,
        listener : OnGroupOperationsListener) {
            this.group=group


    this.listener=listener
}

    companion object
{
    @JvmStatic
    val factory: ChangeGroupNameControllerArgs.Factory = ChangeGroupNameControllerArgs.Factory()

    @JvmStatic
    fun fromBundle(bundle: Bundle): ChangeGroupNameControllerArgs =
            ChangeGroupNameControllerArgs.factory.create(bundle)}

override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChangeGroupNameControllerArgs)return false

        // Equality needs both fields to match. The listener is only as equal as its own equals
        // allows, and without an override that is identity.
        if (group != other.group)return false

	if (listener != other.listener)return false

return true
                    }

override fun hashCode(): Int {
                    var result = group.hashCode()
	// Standard 31-based combination: a group hash of 2 and a listener hash of 5 give 31 * 2 + 5 =
	// 67, while swapping them gives 157.
	result= 31 * result + listener.hashCode()
	return result
                            }
override fun toString(): String {
                            return "ChangeGroupNameControllerArgs(group=$group, listener=$listener)"
                                    }
                                    class Factory {
                                        fun create(bundle: Bundle): ChangeGroupNameControllerArgs {
                                            // Set before any get so the Bundle can resolve
                                            // CustomChatGroup and the listener class when it is
                                            // unpacked.
                                            bundle.classLoader = ChangeGroupNameControllerArgs::class.java.classLoader
                                            val group : CustomChatGroup
                                            val listener : OnGroupOperationsListener
                                            if (bundle.containsKey("group")) { if (!Parcelable::class.java.isAssignableFrom(CustomChatGroup::class.java) && !Serializable::class.java.isAssignableFrom(CustomChatGroup::class.java))throw UnsupportedOperationException("${CustomChatGroup::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                                                group = bundle.get("group") as CustomChatGroup? ?: throw IllegalArgumentException("Argument \"group\" is marked as non-null but was passed a null value.") } else throw IllegalArgumentException("Required argument \"group\" is missing and does not have an android:defaultValue")
                                            // The listener goes through the same type check and
                                            // null check as the group, and only after the group
                                            // has been read successfully.
                                            if (bundle.containsKey("listener")) { if (!Parcelable::class.java.isAssignableFrom(OnGroupOperationsListener::class.java) && !Serializable::class.java.isAssignableFrom(OnGroupOperationsListener::class.java))throw UnsupportedOperationException("${OnGroupOperationsListener::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                                                listener = bundle.get("listener") as OnGroupOperationsListener? ?: throw IllegalArgumentException("Argument \"listener\" is marked as non-null but was passed a null value.") } else throw IllegalArgumentException("Required argument \"listener\" is missing and does not have an android:defaultValue")

                                            // Reached only when both values were read.
                                            return ChangeGroupNameControllerArgs(
                            group = group,listener = listener)

        }
    }
}
