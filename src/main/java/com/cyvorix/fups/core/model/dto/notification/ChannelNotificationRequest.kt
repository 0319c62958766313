/*
 * Holds three on/off switches for the email, SMS and mobile notification channels, sent as JSON
 * through Moshi and passed between Android components as a Parcelable. The parcel form writes the
 * flags as ints that createFromParcel reads back in the same order.
 */
package com.cyvorix.fups.core.model.dto.notification

import android.os.Parcel
import android.os.Parcelable

import com.cyvorix.fups.core.model.dto.base.BaseRequest

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChannelNotificationRequest(

    val isEmailNotificationEnabled: Boolean,

    val isSmsNotificationEnabled: Boolean,

    val isMobileNotificationEnabled: Boolean

) : BaseRequest(), Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Each flag is stored as an int, 1 for true and 0 for false, in the order email, SMS,
        // mobile. createFromParcel depends on exactly this order.
        out.writeInt(if (isEmailNotificationEnabled) 1 else 0)
        out.writeInt(if (isSmsNotificationEnabled) 1 else 0)
        out.writeInt(if (isMobileNotificationEnabled) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChannelNotificationRequest> {
        override fun createFromParcel(parcel: Parcel): ChannelNotificationRequest {
            // Any nonzero int reads back as true. The three reads map by position onto the email,
            // SMS and mobile parameters, so reordering the writes would silently swap the flags.
            return ChannelNotificationRequest(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ChannelNotificationRequest?> {
            return arrayOfNulls(size)
        }
    }
}
