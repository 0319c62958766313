/*
 * Base listener for chat group events whose callbacks all do nothing until a subclass overrides
 * them; XMPPClient calls them on its groupListener and on listeners passed to its group methods.
 */
package com.cyvorix.fups.core.util.xmpp

import android.os.Parcel
import android.os.Parcelable

import com.cyvorix.fups.core.model.dto.chat.CustomChatList

import java.io.Serializable

/**
 * Listener which is called on chat group operations.
 */
open class OnGroupOperationsListener : Serializable, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes only one int, so no subclass type, state or override is carried through a Parcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OnGroupOperationsListener> = object : Parcelable.Creator<OnGroupOperationsListener> {
            // Reads that int back and always returns a plain base instance whose callbacks do
            // nothing.
            override fun createFromParcel(parcel: Parcel): OnGroupOperationsListener {
                parcel.readInt()
                return OnGroupOperationsListener()
            }

            override fun newArray(size: Int): Array<OnGroupOperationsListener?> {
                return arrayOfNulls(size)
            }
        }
    }

    open fun onGroupCreated(chatList: CustomChatList?) {}

    open fun onGroupDeleted(groupId: String?) {}

    open fun onGroupMemberUpdated(groupId: String?, username: String?) {}

    open fun onGroupUpdated(groupId: String?) {}

}
