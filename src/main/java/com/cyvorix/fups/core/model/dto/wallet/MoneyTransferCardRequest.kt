/*
 * Describes a transfer from a wallet to a card, sent as a Moshi-serialized request and also passed
 * between Android components as a Parcelable. The parcel is written and read positionally, so
 * writeToParcel and createFromParcel must list fields in the same order.
 */
package com.cyvorix.fups.core.model.dto.wallet

import android.os.Parcel
import android.os.Parcelable
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class MoneyTransferCardRequest(
    val fromWalletId : Long,
    val toCardId : Long,
    val note : String? =null,
    val saveReceiver : Boolean = false,
    val transactionAmount: BigDecimal
) : BaseRequest(),Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out){
            writeLong(fromWalletId)
            writeLong(toCardId)
            writeString(note)
            // The flag is stored as 1 or 0 and read back with nonzero meaning true.
            writeInt(if (saveReceiver)1 else 0 )
            // BigDecimal is Serializable, so it is written whole and cast back on read.
            writeSerializable(transactionAmount)
        }
    }

    override fun describeContents(): Int {
       return 0
    }

    companion object CREATOR : Parcelable.Creator<MoneyTransferCardRequest>{
        override fun createFromParcel(parcel: Parcel): MoneyTransferCardRequest {
             return with(parcel){
                 MoneyTransferCardRequest(
                     fromWalletId = readLong(),
                     toCardId = readLong(),
                     note = readString(),
                     saveReceiver = readInt()!= 0,
                     transactionAmount = readSerializable() as BigDecimal
                 )

             }
        }

        override fun newArray(size: Int): Array<MoneyTransferCardRequest?> {
            return arrayOfNulls(size)
        }

    }
}
