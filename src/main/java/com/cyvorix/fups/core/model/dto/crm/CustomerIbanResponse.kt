/*
 * Describes one customer IBAN returned by the CRM API, with the id, IBAN, EFT code and IBAN status
 * non-null. The status strings are mapped to IbanStatus and OtpStatus once, at construction, and
 * two OTP flags are derived from that mapping. The institution properties query the DbManager
 * singleton on each read. Parcel writes and Creator reads follow one fixed field order.
 */
package com.cyvorix.fups.core.model.dto.crm

import android.os.Parcel
import android.os.Parcelable

import com.cyvorix.fups.core.enums.IbanStatus
import com.cyvorix.fups.core.enums.OtpStatus
import com.cyvorix.fups.core.model.dto.base.ResponseBase
import com.cyvorix.fups.core.model.storage.DbManager

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CustomerIbanResponse(
    val bankEftCode: String,
    val customerIbanId: Long,
    val iban: String,
    val ibanName: String?,
    val ibanAliasName: String?,
    val ibanCurrencyNumeric: Int?,
    val ibanStatus: String,
    val otpStatus: String?
) : ResponseBase(), Parcelable {

    /**
     * Computed from ibanStatus when the object is built, so a copy with a new status gets a
     * freshly mapped value.
     */
    @Transient
    val ibanStatusEnum = IbanStatus.fromValue(ibanStatus)

    @Transient
    val otpStatusEnum = OtpStatus.fromValue(otpStatus)

    /**
     * True only when the mapped OTP status is PENDING. otpExpired below does the same for EXPIRED,
     * so both flags are false for any other status.
     */
    @Transient
    val otpPending = otpStatusEnum == OtpStatus.PENDING

    @Transient
    val otpExpired = otpStatusEnum == OtpStatus.EXPIRED

    /**
     * Passes iban to the lookup on every access, returning an empty string when no institution
     * matches.
     */
    val institutionName: String
        get() {
            val db = DbManager.getInstance()
            return db.findInstitutionByEftCode(iban)?.institutionName ?: ""
        }

    val institutionLogo: String
        get() {
            val db = DbManager.getInstance()
            return db.findInstitutionByEftCode(iban)?.institutionLogo ?: ""
        }

    override fun describeContents(): Int = 0 // hiç file descriptor yok

    /**
     * Only ibanCurrencyNumeric needs a presence flag: the Long is non-null and is written raw, and
     * the strings carry their own null marker.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(bankEftCode)
            writeLong(customerIbanId)
            writeString(iban)
            writeString(ibanName)
            writeString(ibanAliasName)
            if (ibanCurrencyNumeric == null) writeInt(0) else writeInt(1); ibanCurrencyNumeric?.let { writeInt(it) }
            writeString(ibanStatus)
            writeString(otpStatus)
        }
    }

    class Creator : Parcelable.Creator<CustomerIbanResponse> {
        /**
         * The !! reads throw if the parcel holds null where a non-null field expects a value. The
         * flag read for ibanCurrencyNumeric must stay at the same position as in writeToParcel.
         */
        override fun createFromParcel(source: Parcel): CustomerIbanResponse =
            CustomerIbanResponse(
                bankEftCode = source.readString()!!,
                customerIbanId = source.readLong(),
                iban = source.readString()!!,
                ibanName = source.readString(),
                ibanAliasName = source.readString(),
                ibanCurrencyNumeric = source.readInt().takeIf { it != 0 }?.let { source.readInt() },
                ibanStatus = source.readString()!!,
                otpStatus = source.readString()
            )
        override fun newArray(size: Int): Array<CustomerIbanResponse?> = arrayOfNulls(size = size)
    }

    companion object { @kotlin.jvm.JvmField val CREATOR: Parcelable.Creator<CustomerIbanResponse> = Creator() }
}
