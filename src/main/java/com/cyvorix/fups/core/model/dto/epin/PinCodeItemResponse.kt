/*
 * Represents one pin code with a localized status, readable from JSON by the Moshi generated
 * adapter and parcelable for Android. The enum status is derived from the status key when the
 * object is built, and pinCodeResponse is a mutable slot filled after construction. Neither takes
 * part in equals, hashCode, toString or the parcel, so a parcel round trip recomputes status and
 * leaves pinCodeResponse null.
 */
package com.cyvorix.fups.core.model.dto.epin

import android.os.Parcel
import android.os.Parcelable
import com.cyvorix.fups.core.enums.PinCodeStatus
import com.cyvorix.fups.core.model.dto.common.LocalizedResource
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PinCodeItemResponse(
    val pinCodeId: Long,
    val pinCode: String?,
    val pinCodeStatus: LocalizedResource,
): Parcelable {

    @Transient
    val status = PinCodeStatus.fromValue(pinCodeStatus.key)
    @Transient
    var pinCodeResponse: GetPinCodeResponse? = null

    /**
     * True only for the PURCHASED and REFUND_DECLINED statuses; every other status gives false.
     */
    fun isPurchasedOrRefundDeclined() = status == PinCodeStatus.PURCHASED || status == PinCodeStatus.REFUND_DECLINED

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PinCodeItemResponse) return false

        if (pinCodeId != other.pinCodeId) return false
        if (pinCode != other.pinCode) return false
        if (pinCodeStatus != other.pinCodeStatus) return false

        return true
    }

    override fun hashCode(): Int {
        var result = pinCodeId.hashCode()
        result = 31 * result + (pinCode?.hashCode() ?: 0)
        result = 31 * result + pinCodeStatus.hashCode()
        return result
    }

    override fun toString(): String {
        return "PinCodeItemResponse(pinCodeId=$pinCodeId, pinCode=$pinCode, pinCodeStatus=$pinCodeStatus)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(pinCodeId)
        out.writeString(pinCode)
        // LocalizedResource writes its own fields, and createFromParcel reads them back with
        // LocalizedResource.CREATOR after the id and code, in this same order.
        pinCodeStatus.writeToParcel(out, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PinCodeItemResponse> {
        override fun createFromParcel(parcel: Parcel): PinCodeItemResponse {
            return PinCodeItemResponse(
                parcel.readLong(),
                parcel.readString(),
                LocalizedResource.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<PinCodeItemResponse?> {
            return arrayOfNulls(size)
        }
    }
}
