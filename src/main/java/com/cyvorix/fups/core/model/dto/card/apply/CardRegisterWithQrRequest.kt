/*
 * Holds the inputs of a QR-based card registration: the QR data in encrypted and plain form, the
 * current and new PIN, and CVV2, plus three request flags. The flags are @Transient, so the
 * generated Moshi adapter leaves them out of the JSON, while the Parcelable form carries all eight
 * values. equals, hashCode and toString cover all eight. Properties are mutable, so the hash
 * changes if a field is set after the object goes into a hashed collection.
 */
package com.cyvorix.fups.core.model.dto.card.apply

import android.os.Parcel
import android.os.Parcelable

import com.cyvorix.fups.core.model.dto.base.BaseRequest

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CardRegisterWithQrRequest(

    var qrCodeEncrypted: String? = null,

    var qrCode: String? = null,

    var pinCurrent: String? = null,

    var pinNew: String? = null,

    var cvv2: String? = null,

    @Transient
    var requestPinCurrent: Boolean = false,
    @Transient
    var requestNewPin: Boolean = false,
    @Transient
    var requestCvv2: Boolean = false
) : BaseRequest(), Parcelable {

    override fun describeContents() = 0

    /**
     * A Parcel has no field names, so this write order (five strings, then three flags) must match
     * the read order in createFromParcel exactly.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(qrCodeEncrypted)
        writeString(qrCode)
        writeString(pinCurrent)
        writeString(pinNew)
        writeString(cvv2)
        // Each flag is stored as an int, 1 for true and 0 for false.
        writeInt((if (requestPinCurrent) 1 else 0))
        writeInt((if (requestNewPin) 1 else 0))
        writeInt((if (requestCvv2) 1 else 0))
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CardRegisterWithQrRequest) return false

        if (qrCodeEncrypted != other.qrCodeEncrypted) return false
        if (qrCode != other.qrCode) return false
        if (pinCurrent != other.pinCurrent) return false
        if (pinNew != other.pinNew) return false
        if (cvv2 != other.cvv2) return false
        if (requestPinCurrent != other.requestPinCurrent) return false
        if (requestNewPin != other.requestNewPin) return false
        if (requestCvv2 != other.requestCvv2) return false

        return true
    }

    override fun hashCode(): Int {
        // Standard 31-multiplier hash with null as 0 and flags as 1 or 0. For example, if all
        // fields are null and only requestCvv2 is true, the hash stays 0 until the last step,
        // which gives 31*0+1 = 1.
        var result = qrCodeEncrypted?.hashCode() ?: 0
        result = 31 * result + (qrCode?.hashCode() ?: 0)
        result = 31 * result + (pinCurrent?.hashCode() ?: 0)
        result = 31 * result + (pinNew?.hashCode() ?: 0)
        result = 31 * result + (cvv2?.hashCode() ?: 0)
        result = 31 * result + (if (requestPinCurrent) 1 else 0)
        result = 31 * result + (if (requestNewPin) 1 else 0)
        result = 31 * result + (if (requestCvv2) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "CardRegisterWithQrRequest(qrCodeEncrypted=$qrCodeEncrypted, qrCode=$qrCode, pinCurrent=$pinCurrent, pinNew=$pinNew, cvv2=$cvv2, requestPinCurrent=$requestPinCurrent, requestNewPin=$requestNewPin, requestCvv2=$requestCvv2)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CardRegisterWithQrRequest> = object : Parcelable.Creator<CardRegisterWithQrRequest> {
            // Reads values in the order writeToParcel wrote them, and any nonzero int becomes
            // true.
            override fun createFromParcel(source: Parcel): CardRegisterWithQrRequest = CardRegisterWithQrRequest(
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readInt() != 0,
                source.readInt() != 0,
                source.readInt() != 0
            )
            // Returns an array of the requested size filled with nulls, for the framework to
            // populate.
            override fun newArray(size: Int): Array<CardRegisterWithQrRequest?> = arrayOfNulls(size)
        }
    }


}
