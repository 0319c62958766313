/*
 * Holds one person record taken from a JSON response and lets it pass between Android components
 * as a Parcelable. writeToParcel and ParcelCreator.createFromParcel must use the same field order:
 * the id as a long, seven strings, the int, then five nullable booleans. Each nullable boolean is
 * stored as a presence int followed by a 0 or 1 value int. Android rebuilds instances through the
 * static CREATOR field, which hands back a ParcelCreator.
 */
package com.cyvorix.fups.core.model.dto.crm

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter set, Moshi looks up PersonResponseJsonAdapter in the same package for this
 * class.
 */
@JsonClass(generateAdapter = true)
data class PersonResponse(

    @Json(name = "id")
    val idValue: Long,
    val name: String,
    val surname: String,
    val callName: String,
    val birthDate: String?,
    val nationality: String?,
    val nationalId: String?,
    val obnoriaStatus: String?,
    val oratoryId: Int,

    var isAdvertisementNotificationGroupEnabled: Boolean?,

    var isEmailNotificationEnabled: Boolean?,

    var isFinancialTransactionNotificationGroupEnabled: Boolean?,

    var isMobileNotificationEnabled: Boolean?,

    var isSmsNotificationEnabled: Boolean?
) : Parcelable {
    /**
     * Returns 0 because the parcel holds no file descriptors, only plain values.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Any change to the order here must be matched in createFromParcel, or every later field is
     * read from the wrong position.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(idValue)
        out.writeString(name)
        out.writeString(surname)
        out.writeString(callName)
        out.writeString(birthDate)
        out.writeString(nationality)
        out.writeString(nationalId)
        out.writeString(obnoriaStatus)
        out.writeInt(oratoryId)
        // Nullable booleans are written as a presence flag followed by the value
        val advertisementEnabled = isAdvertisementNotificationGroupEnabled
        // Traced values: null writes the single int 0, true writes 1 then 1, and false writes 1
        // then 0.
        if (advertisementEnabled == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (advertisementEnabled) 1 else 0)
        }
        val emailEnabled = isEmailNotificationEnabled
        if (emailEnabled == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (emailEnabled) 1 else 0)
        }
        val financialTransactionEnabled = isFinancialTransactionNotificationGroupEnabled
        if (financialTransactionEnabled == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (financialTransactionEnabled) 1 else 0)
        }
        val mobileEnabled = isMobileNotificationEnabled
        if (mobileEnabled == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (mobileEnabled) 1 else 0)
        }
        val smsEnabled = isSmsNotificationEnabled
        if (smsEnabled == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (smsEnabled) 1 else 0)
        }
    }

    class ParcelCreator : Parcelable.Creator<PersonResponse> {
        override fun createFromParcel(parcel: Parcel) : PersonResponse {
            // The !! on name, surname and callName throw if the parcel held null there;
            // writeToParcel never writes null for them because they are non-null properties.
            return PersonResponse(parcel.readLong(), parcel.readString()!!, parcel.readString()!!,
                parcel.readString()!!, parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        /**
         * Fills the array with nulls; the caller fills the slots.
         */
        override fun newArray(size: Int): Array<PersonResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<PersonResponse> = ParcelCreator()
    }
}
