/*
 * Holds two on/off switches, one for the financial-transaction notification group and one for the
 * advertisement group, sent as JSON through Moshi and passed as a Parcelable. The parcel carries
 * both as ints in a fixed order.
 */
package com.cyvorix.fups.core.model.dto.notification

import android.os.Parcel
import android.os.Parcelable

import com.cyvorix.fups.core.model.dto.base.BaseRequest

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GroupNotificationRequest(
    val isFinancialTransactionNotificationGroupEnabled: Boolean,
    val isAdvertisementNotificationGroupEnabled: Boolean
) : BaseRequest(), Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The financial flag is written first and the advertisement flag second, each as 1 or 0.
        // createFromParcel must read them in this order.
        out.writeInt(if (isFinancialTransactionNotificationGroupEnabled) 1 else 0)
        out.writeInt(if (isAdvertisementNotificationGroupEnabled) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GroupNotificationRequest> {
        override fun createFromParcel(parcel: Parcel): GroupNotificationRequest {
            // Any nonzero int reads as true, and the two reads fill the constructor parameters by
            // position.
            return GroupNotificationRequest(
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<GroupNotificationRequest?> {
            return arrayOfNulls(size)
        }
    }
}
