/*
 * Bundles an exchange buy or sell order as a request for Moshi JSON that can also be passed
 * between Android components as a Parcelable. The order holds the amounts, currencies and wallets
 * for both sides, the tax and a rate request id. writeToParcel and ParcelCreator must handle the
 * nine properties in the same order, because a Parcel stores values without names.
 */
package com.cyvorix.fups.core.model.dto.exchange

import android.os.Parcel
import android.os.Parcelable
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.common.CurrencyResponse
import com.cyvorix.fups.core.model.dto.wallet.WalletId
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class ExchangeBuySellRequest(
        val buyAmount: BigDecimal,
        val buyCurrency: CurrencyResponse,
        val buyWalletId: WalletId,
        val rateRequestId: Long,
        val sellAmount: BigDecimal,
        val sellCurrency: CurrencyResponse,
        val sellWalletId: WalletId,
        val taxAmount: BigDecimal,
        val taxCurrency: CurrencyResponse
) : BaseRequest(), Parcelable {
    class ParcelCreator: Parcelable.Creator<ExchangeBuySellRequest> {
        override fun createFromParcel(parcel: Parcel): ExchangeBuySellRequest {
            // Reads the values back in the order writeToParcel wrote them; each cast throws if the
            // parcel holds a value of a different type or a null.
            return  ExchangeBuySellRequest(parcel.readSerializable() as BigDecimal, parcel.readSerializable()
                    as CurrencyResponse,
                    parcel.readSerializable() as WalletId, parcel.readLong(), parcel.readSerializable() as
                    BigDecimal, parcel.readSerializable() as CurrencyResponse, parcel.readSerializable() as WalletId,
                    parcel.readSerializable() as BigDecimal, parcel.readSerializable() as CurrencyResponse)
        }

        override fun newArray(size: Int): Array<ExchangeBuySellRequest?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(buyAmount)
        out.writeSerializable(buyCurrency)
        out.writeSerializable(buyWalletId)
        // rateRequestId is the only primitive here, written as a raw long in fourth place.
        out.writeLong(rateRequestId)
        out.writeSerializable(sellAmount)
        out.writeSerializable(sellCurrency)
        out.writeSerializable(sellWalletId)
        out.writeSerializable(taxAmount)
        out.writeSerializable(taxCurrency)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android looks up by that name when it
         * rebuilds the object.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ExchangeBuySellRequest> = ExchangeBuySellRequest.ParcelCreator()
    }
}
