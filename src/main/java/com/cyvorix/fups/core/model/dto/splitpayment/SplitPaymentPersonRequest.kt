/*
 * Describes one split payment participant: a phone number, an amount and a person id sent as JSON,
 * plus fullName and isEdited, which are marked @Transient for local use only. It can also travel
 * through a Parcel, where writeToParcel and createFromParcel must keep the same field order.
 */
package com.cyvorix.fups.core.model.dto.splitpayment

import android.os.Parcel
import android.os.Parcelable
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
class SplitPaymentPersonRequest(
    val fullPhoneNumber: String = "",
    val participantAmount: BigDecimal = BigDecimal.ZERO,
    val receiverPersonId: Long = 0L,

    @Transient
    val fullName: String = "",
    @Transient
    val isEdited: Boolean = false
) : BaseRequest(), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(fullPhoneNumber)
            // BigDecimal is stored as a Serializable object and read back with a cast.
            writeSerializable(participantAmount)
            writeLong(receiverPersonId)
            writeString(fullName)
            // The boolean is stored as 1 or 0, and createFromParcel treats any nonzero int as
            // true.
            writeInt(if (isEdited) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SplitPaymentPersonRequest> {
        override fun createFromParcel(parcel: Parcel): SplitPaymentPersonRequest {
            // Reads fields in write order. The !! calls rely on writeToParcel having written these
            // non-null strings.
            return SplitPaymentPersonRequest(
                parcel.readString()!!,
                parcel.readSerializable() as BigDecimal,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<SplitPaymentPersonRequest?> {
            return arrayOfNulls(size)
        }
    }
}
