/*
 * Holds one participant's amounts, acceptance and payment status, and receiver details for a split
 * payment, and can be read from JSON or passed through a Parcel or Java serialization. Its derived
 * getters recompute display text from the raw date string and the status enum from the raw status
 * string on every access. writeToParcel and createFromParcel must keep the same field order and
 * the same null flag for receiverPersonId.
 */
package com.cyvorix.fups.core.model.dto.splitpayment

import android.os.Parcel
import android.os.Parcelable
import com.cyvorix.fups.core.enums.SplitPaymentPersonAcceptAndPaymentStatus
import com.squareup.moshi.JsonClass
import app.dateutil.DateUtils
import java.io.Serializable
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class SplitPaymentPersonResponse(
    var isEditable: Boolean = false,
    var isDeletable: Boolean = false,
    val participantAmount: BigDecimal = BigDecimal.ZERO,
    val transactionAmount: BigDecimal = BigDecimal.ZERO,
    val participantAmountSent: BigDecimal = BigDecimal.ZERO,
    val participantAmountWillBeSent: BigDecimal = BigDecimal.ZERO,
    var splitPaymentPersonAcceptAndPaymentStatus: String = "",
    val order: Long = 0L,
    var receiverAcceptStatusDateTime: String? = null,
    val receiverFullPhoneNumber: String?,
    val receiverPersonFullName: String?,
    val receiverPersonId: Long?,
    val recordId: Long = 0L,
    val receiverIsMember: Boolean = true
) : Serializable, Parcelable {

    /**
     * Gives an empty string when the raw value is null or DateUtils.toLocalDateTime yields null
     * for it; otherwise gives the rounded formatted date.
     */
    val formattedReceiverAcceptStatusDateTime: String
        get() = receiverAcceptStatusDateTime?.let {
            DateUtils.toLocalDateTime(it)?.let { date -> DateUtils.formatRoundedLocalDateTime(date) }
        }.orEmpty()

    /**
     * Returns an empty string rather than "()" when there is no date to show.
     */
    val parenthesizedFormattedDateTime: String
        get() = if (formattedReceiverAcceptStatusDateTime.isNotEmpty()) {
            "($formattedReceiverAcceptStatusDateTime)"
        } else ""

    /**
     * Parsed again on each read; how unknown strings map is decided by parseStatus.
     */
    val acceptAndPaymentStatus: SplitPaymentPersonAcceptAndPaymentStatus
        get() = SplitPaymentPersonAcceptAndPaymentStatus.parseStatus(
            splitPaymentPersonAcceptAndPaymentStatus
        )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(if (isEditable) 1 else 0)
            writeInt(if (isDeletable) 1 else 0)
            // The amounts go in as Serializable objects and come back by cast in createFromParcel.
            writeSerializable(participantAmount)
            writeSerializable(transactionAmount)
            writeSerializable(participantAmountSent)
            writeSerializable(participantAmountWillBeSent)
            writeString(splitPaymentPersonAcceptAndPaymentStatus)
            writeLong(order)
            // Parcel writes and reads null strings directly, so these three nullable fields
            // round-trip without a flag.
            writeString(receiverAcceptStatusDateTime)
            writeString(receiverFullPhoneNumber)
            writeString(receiverPersonFullName)
            // A leading 0 or 1 flag tells the reader whether a long follows, because writeLong
            // cannot carry null.
            if (receiverPersonId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(receiverPersonId)
            }
            writeLong(recordId)
            writeInt(if (receiverIsMember) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SplitPaymentPersonResponse> {
        override fun createFromParcel(parcel: Parcel): SplitPaymentPersonResponse {
            // Reads fields in exactly the order writeToParcel writes them. The status string uses
            // !! because its field is non-null, while the three nullable strings are read as they
            // are.
            return SplitPaymentPersonResponse(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as BigDecimal,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readLong(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<SplitPaymentPersonResponse?> {
            return arrayOfNulls(size)
        }
    }
}
