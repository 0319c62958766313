/*
 * Carries one saved IBAN receiver record from the CRM API as seven nullable fields. Moshi fills
 * these fields through the generated adapter, and Android passes the object between components as
 * a Parcelable. writeToParcel and Creator.createFromParcel must keep the same field order, and
 * each nullable number is preceded by a presence flag. The institution properties are not stored:
 * each read asks the DbManager singleton for a matching institution.
 */
package com.cyvorix.fups.core.model.dto.crm

import android.os.Parcel
import android.os.Parcelable

import com.cyvorix.fups.core.model.dto.base.ResponseBase
import com.cyvorix.fups.core.model.storage.DbManager

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CustomerIbanReceiverResponse(
    val customerReceiverId: Long?,
    val receiverAliasName: String?,
    val receiverCurrencyNumeric: Int?,
    val receiverName: String?,
    val receiverPersonIdIfQueryPerson: Long?,
    val receiverValue: String?,
    val bankEftCode: String?
) : ResponseBase(), Parcelable {

    /**
     * Resolved on every access, not cached: receiverValue is passed to findInstitutionByEftCode,
     * and an empty string comes back when the lookup finds nothing.
     */
    val institutionName: String
        get() {
            val db = DbManager.getInstance()
            return db.findInstitutionByEftCode(receiverValue)?.institutionName ?: ""
        }

    /**
     * Same lookup as institutionName, repeated per read, so reading both properties queries the
     * database twice.
     */
    val institutionLogo: String
        get() {
            val db = DbManager.getInstance()
            return db.findInstitutionByEftCode(receiverValue)?.institutionLogo ?: ""
        }

    override fun describeContents(): Int = 0 // hiç file descriptor yok

    /**
     * The write order is the parcel format, and Creator reads back in exactly this sequence, so
     * adding or reordering a field needs the same change in both places.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // Nullable numbers get a presence flag first. For customerReceiverId = 42 this writes
            // int 1 then long 42; for null it writes only int 0 and no long.
            if (customerReceiverId == null) writeInt(0) else writeInt(1); customerReceiverId?.let { writeLong(it) }
            // writeString records null itself, so the string fields need no separate flag.
            writeString(receiverAliasName)
            if (receiverCurrencyNumeric == null) writeInt(0) else writeInt(1); receiverCurrencyNumeric?.let { writeInt(it) }
            writeString(receiverName)
            if (receiverPersonIdIfQueryPerson == null) writeInt(0) else writeInt(1); receiverPersonIdIfQueryPerson?.let { writeLong(it) }
            writeString(receiverValue)
            writeString(bankEftCode)
        }
    }

    /**
     * Combines every constructor field with the multiply-by-31 scheme, null counting as 0, so it
     * agrees with equals below on the same seven fields.
     */
    override fun hashCode(): Int {
        var result = customerReceiverId?.hashCode() ?: 0
        result = 31 * result + (receiverAliasName?.hashCode() ?: 0)
        result = 31 * result + (receiverCurrencyNumeric?.hashCode() ?: 0)
        result = 31 * result + (receiverName?.hashCode() ?: 0)
        result = 31 * result + (receiverPersonIdIfQueryPerson?.hashCode() ?: 0)
        result = 31 * result + (receiverValue?.hashCode() ?: 0)
        result = 31 * result + (bankEftCode?.hashCode() ?: 0)
        return result
    }

    /**
     * Compares all seven values field by field; the institution properties take no part in
     * equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CustomerIbanReceiverResponse) return false
        if (customerReceiverId != other.customerReceiverId) return false
        if (receiverAliasName != other.receiverAliasName) return false
        if (receiverCurrencyNumeric != other.receiverCurrencyNumeric) return false
        if (receiverName != other.receiverName) return false
        if (receiverPersonIdIfQueryPerson != other.receiverPersonIdIfQueryPerson) return false
        if (receiverValue != other.receiverValue) return false
        if (bankEftCode != other.bankEftCode) return false
        return true
    }

    /**
     * Reads mirror writeToParcel: a zero flag yields null and skips the value read, otherwise the
     * following long or int is consumed.
     */
    class Creator : Parcelable.Creator<CustomerIbanReceiverResponse> {
        override fun createFromParcel(source: Parcel): CustomerIbanReceiverResponse =
            CustomerIbanReceiverResponse(
                customerReceiverId = source.readInt().takeIf { it != 0 }?.let { source.readLong() },
                receiverAliasName = source.readString(),
                receiverCurrencyNumeric = source.readInt().takeIf { it != 0 }?.let { source.readInt() },
                receiverName = source.readString(),
                receiverPersonIdIfQueryPerson = source.readInt().takeIf { it != 0 }?.let { source.readLong() },
                receiverValue = source.readString(),
                bankEftCode = source.readString()
            )
        override fun newArray(size: Int): Array<CustomerIbanReceiverResponse?> = arrayOfNulls(size = size)
    }

    /**
     * JvmField exposes CREATOR as a static field, which is where the Android Parcelable machinery
     * looks for it.
     */
    companion object { @kotlin.jvm.JvmField val CREATOR: Parcelable.Creator<CustomerIbanReceiverResponse> = Creator() }
}
