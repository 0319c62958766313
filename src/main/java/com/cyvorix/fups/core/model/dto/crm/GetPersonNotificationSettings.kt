/*
 * Carries five optional notification flags and can be passed both as a Java Serializable and as an
 * Android Parcelable. writeToParcel and SettingsCreator.createFromParcel must agree on one layout.
 * The flags go in constructor order, each as a presence int, with a value int only when the flag
 * is present. CREATOR exposes the creator as the static field that Android looks up when it
 * unparcels the object.
 */
package com.cyvorix.fups.core.model.dto.crm

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class GetPersonNotificationSettings(
    val isAdvertisementNotificationGroupEnabled: Boolean?,
    val isEmailNotificationEnabled: Boolean?,
    val isFinancialTransactionNotificationGroupEnabled: Boolean?,
    val isMobileNotificationEnabled: Boolean?,
    val isSmsNotificationEnabled: Boolean?,
) : Serializable, Parcelable {
    override fun describeContents() = 0

    // Each nullable flag is written as a presence int followed by its value
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        // A null flag writes only the 0, so a parcel holds between 5 and 10 ints. For example,
        // null, true, false, null, true gives 0, 1,1, 1,0, 0, 1,1, which is 8 ints.
        if (isAdvertisementNotificationGroupEnabled == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (isAdvertisementNotificationGroupEnabled) 1 else 0)
        }
        if (isEmailNotificationEnabled == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (isEmailNotificationEnabled) 1 else 0)
        }
        if (isFinancialTransactionNotificationGroupEnabled == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (isFinancialTransactionNotificationGroupEnabled) 1 else 0)
        }
        if (isMobileNotificationEnabled == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (isMobileNotificationEnabled) 1 else 0)
        }
        if (isSmsNotificationEnabled == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (isSmsNotificationEnabled) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GetPersonNotificationSettings> = SettingsCreator()
    }

    class SettingsCreator : Parcelable.Creator<GetPersonNotificationSettings> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            // Arguments are evaluated left to right, so the reads follow the write order. A
            // presence of 0 skips the second readInt, and any nonzero value int reads as true.
            GetPersonNotificationSettings(
                if (readInt() == 0) null else readInt() != 0,
                if (readInt() == 0) null else readInt() != 0,
                if (readInt() == 0) null else readInt() != 0,
                if (readInt() == 0) null else readInt() != 0,
                if (readInt() == 0) null else readInt() != 0,
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<GetPersonNotificationSettings>(size)
    }
}
