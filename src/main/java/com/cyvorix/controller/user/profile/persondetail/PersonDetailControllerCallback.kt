/*
 * Holds no state and can travel through a Parcel: writeToParcel writes a single int 1, and
 * ParcelCreator reads it back, discards it and returns a fresh instance. CREATOR exposes that
 * creator to Android's Parcel, and subclasses may override noOp.
 */
package com.cyvorix.controller.user.profile.persondetail

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

open class PersonDetailControllerCallback : Serializable, Parcelable {

    // region Implementations

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PersonDetailControllerCallback> =
            PersonDetailControllerCallback.ParcelCreator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(
        out: Parcel,
        flags: Int
    ) {
        out.writeInt(1)
    }

    class ParcelCreator :
        Parcelable.Creator<PersonDetailControllerCallback> {

        override fun createFromParcel(parcel: Parcel): PersonDetailControllerCallback {
            // Consumes the one int written by writeToParcel so the parcel position stays aligned.
            parcel.readInt()
            return PersonDetailControllerCallback()
        }

        override fun newArray(size: Int) = arrayOfNulls<PersonDetailControllerCallback>(
            size
        )
    }

    // endregion

    // region Defaults

    open fun noOp() {
        // Do nothing.
    }

    // endregion

}
