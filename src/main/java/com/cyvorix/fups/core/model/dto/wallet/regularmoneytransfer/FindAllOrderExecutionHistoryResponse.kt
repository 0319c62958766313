/*
 * Holds one execution-history entry of a money transfer order, built from JSON and passed between
 * Android components as a Parcelable. A parcel carries no field names. So writeToParcel and
 * ResponseCreator.createFromParcel must handle the fields in the same order and with the same
 * layout.
 */
package com.cyvorix.fups.core.model.dto.wallet.regularmoneytransfer

import android.os.Parcel
import android.os.Parcelable

import com.cyvorix.fups.core.model.dto.base.ResponseBase

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FindAllOrderExecutionHistoryResponse(
    val eventDate: String?,
    val eventTime: String?,
    val isFailureBalance: Boolean?,
    val isFailureUnauthorized: Boolean?,
    val isSuccess: Boolean?,
    val moneyTransferOrderId: Long?,
) : ResponseBase(), Parcelable
{
    override fun describeContents() = 0

    // Each nullable Boolean or Long is written as a presence int (0 for null, 1 otherwise)
    // followed by its value. For example, isSuccess = true gives 1, 1 and null gives just 0.
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(eventDate)
        writeString(eventTime)
        if (isFailureBalance == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (isFailureBalance) 1 else 0)
        }
        if (isFailureUnauthorized == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (isFailureUnauthorized) 1 else 0)
        }
        if (isSuccess == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (isSuccess) 1 else 0)
        }
        if (moneyTransferOrderId == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(moneyTransferOrderId)
        }
    }

    @Suppress("PLUGIN_WARNING")
    class ResponseCreator : Parcelable.Creator<FindAllOrderExecutionHistoryResponse>
    {
        /**
         * Named arguments are evaluated in the order they are written, which here matches the
         * write order. Reordering them would misread the parcel.
         */
        override fun createFromParcel(parcel: Parcel) =
            FindAllOrderExecutionHistoryResponse(
                eventDate = parcel.readString(),
                eventTime = parcel.readString(),
                isFailureBalance = if (parcel.readInt() == 0) null else
                    parcel.readInt() != 0,
                isFailureUnauthorized = if (parcel.readInt() == 0) null else
                    parcel.readInt() != 0,
                isSuccess = if (parcel.readInt() == 0) null else
                    parcel.readInt() != 0,
                moneyTransferOrderId = if (parcel.readInt() == 0) null else
                    parcel.readLong()
            )

        override fun newArray(size: Int):Array<FindAllOrderExecutionHistoryResponse?>
        {
            return arrayOfNulls(size)
        }
    }

    companion object
    {
        // Android looks up this static CREATOR field by name to rebuild the object, so it must
        // stay a @JvmField.
        @JvmField
        val CREATOR: Parcelable.Creator<FindAllOrderExecutionHistoryResponse> = ResponseCreator()
    }
}
