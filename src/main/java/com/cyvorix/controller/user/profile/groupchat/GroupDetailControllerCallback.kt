/*
 * A Parcelable callback with three empty hooks and no state. It parcels as a single int, and
 * unparcelling always returns a new base instance, so any subclass's overrides are not carried
 * through a parcel.
 */
package com.cyvorix.controller.user.profile.groupchat

import android.os.Parcel
import android.os.Parcelable

open class GroupDetailControllerCallback : Parcelable {

    open fun onEnter() = Unit
    open fun onRefresh() = Unit
    open fun onExit() = Unit

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeInt(1)
	}

	class CallbackCreator : Parcelable.Creator<GroupDetailControllerCallback> {
		override fun createFromParcel(parcel: Parcel): GroupDetailControllerCallback
		{
			// The value is read only to consume the int written by writeToParcel.
			parcel.readInt()
			return GroupDetailControllerCallback()
		}

		override fun newArray(size: Int): Array<GroupDetailControllerCallback?>
		{
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<GroupDetailControllerCallback> = CallbackCreator()
	}
}
