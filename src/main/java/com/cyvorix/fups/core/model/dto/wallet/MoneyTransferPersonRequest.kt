/*
 * Holds a request to send money from a wallet to a recipient identified by phone number, and makes
 * it Parcelable by writing and reading its five fields in the same fixed order.
 */
package com.cyvorix.fups.core.model.dto.wallet

import android.os.Parcel
import android.os.Parcelable
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class MoneyTransferPersonRequest(

        /**
         * Identifier of source wallet.
         */
        val fromWalletId: Long,


        /**
         * Phone number of recipient user
         */
        val toPhone: String,

        /**
         * amount of transaction
         */
        val transactionAmount: BigDecimal,

        /**
         * Short description from sender
         */
        val note: String = "",

        val chatMessageId: String? = null

        ) : BaseRequest(),Parcelable{
        /**
         * Returns 0, so no special contents such as file descriptors are declared.
         */
        override fun describeContents(): Int {
                return 0
        }

        /**
         * Field order here must match the read order in createFromParcel exactly; the BigDecimal
         * goes through Java serialization.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeLong(fromWalletId)
                out.writeString(toPhone)
                out.writeSerializable(transactionAmount)
                out.writeString(note)
                out.writeString(chatMessageId)
        }
        /**
         * Naming the companion CREATOR gives the class the static CREATOR field that Android looks
         * up when it recreates the object from a Parcel.
         */
        companion object CREATOR : Parcelable.Creator<MoneyTransferPersonRequest> {
                override fun createFromParcel(parcel: Parcel): MoneyTransferPersonRequest {
                        // toPhone and note are asserted non-null because writeToParcel writes them
                        // from non-null properties; chatMessageId may come back null.
                        return MoneyTransferPersonRequest(parcel.readLong(),parcel.readString()!!,
                                parcel.readSerializable() as BigDecimal
                                ,parcel.readString()!!,parcel.readString()
                        )
                }

                override fun newArray(size: Int): Array<MoneyTransferPersonRequest?> {
                        return arrayOfNulls(size)
                }
        }


}
