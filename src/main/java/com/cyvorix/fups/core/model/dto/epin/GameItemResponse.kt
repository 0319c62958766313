/*
 * Game item data with price, stock and currency, read from JSON with Moshi and passed between
 * Android components as a Parcelable. writeToParcel and createFromParcel must keep the same field
 * order, because a Parcel is read back strictly in the order it was written.
 */
package com.cyvorix.fups.core.model.dto.epin

import android.os.Parcel
import android.os.Parcelable
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.dto.common.CurrencyResponse
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class GameItemResponse(
        val id: Long,
        val itemPrice: BigDecimal,
        val name: String,
        val stockCode: String?,
        val stock: Int?,
        val currency: CurrencyResponse
) : DataTransferObject(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeSerializable(itemPrice)
        parcel.writeString(name)
        parcel.writeString(stockCode)
        // Presence flag, followed by the value when present.
        if (stock == null) {
            parcel.writeInt(0)
        } else {
            // For stock 5 this writes 1 and then 5; a null stock writes only 0, and the reader
            // reads a second int only when the flag is nonzero.
            parcel.writeInt(1)
            parcel.writeInt(stock)
        }
        parcel.writeSerializable(currency)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GameItemResponse> {

            // Named arguments are evaluated in the order written, which here is also the write
            // order; moving one would shift every later read.
            override fun createFromParcel(parcel: Parcel)
                    = GameItemResponse(
                    id = parcel.readLong(),
                    itemPrice = parcel.readSerializable() as BigDecimal,
                    name = parcel.readString()!!,
                    stockCode = parcel.readString(),
                    stock = if (parcel.readInt() == 0) null else parcel.readInt(),
                    currency = parcel.readSerializable() as CurrencyResponse
            )

            override fun newArray(size: Int) = arrayOfNulls<GameItemResponse>(size)
        }
    }

}
