package com.cyvorix.fups.core

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * Callback for required events; serializable and parcelable, without any state.
 */
open class CheckRequiredEventCallback: Serializable, Parcelable {

    open fun onEvent() { }

    companion object {
        @JvmField
        val CREATOR = ParcelCreator()
    }

    class ParcelCreator: Parcelable.Creator<CheckRequiredEventCallback> {
        override fun createFromParcel(parcel: Parcel): CheckRequiredEventCallback {
            // Consumes the marker int so the parcel position matches writeToParcel.
            parcel.readInt()
            // Always returns the base class, so subclass onEvent overrides do not survive a parcel
            // round trip.
            return CheckRequiredEventCallback()
        }

        override fun newArray(size: Int): Array<CheckRequiredEventCallback?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    // The class has no state, so only a marker value is written
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }
}
