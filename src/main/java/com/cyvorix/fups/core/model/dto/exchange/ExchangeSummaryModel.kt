/*
 * Bundles an exchange buy/sell request with its operation type, a rate key and a remaining time,
 * and can be passed both as a Java Serializable and as an Android Parcelable. The wallet it
 * concerns is picked from the request by operation type and resolved against the current
 * AppSession on every access. writeToParcel and CREATOR must keep the same field order: the
 * request first, then the operation type name, the rate key and the time.
 */
package com.cyvorix.fups.core.model.dto.exchange

import android.os.Parcel
import android.os.Parcelable
import com.cyvorix.fups.core.AppSession
import com.cyvorix.fups.core.enums.ExchangeOperationType
import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface
import com.cyvorix.fups.core.model.dto.wallet.WalletId
import java.io.Serializable

data class ExchangeSummaryModel(
    val request: ExchangeBuySellRequest,
    val operationType: ExchangeOperationType,
    val buyOrSellRateKey: String,
    val remainingTime: Int
) : Serializable, Parcelable {
    /**
     * For Buy the request's sell-side wallet id is used; for any other operation type the buy-side
     * id is used.
     */
    val walletId: WalletId
        get() = if (operationType == ExchangeOperationType.Buy) request.sellWalletId else request.buyWalletId

    val dashboardWallet: DashboardWalletInterface
        get() {
            val wid = walletId
            // The wallet is looked up on every read and not cached; !! throws NullPointerException
            // when the session holds no wallet with this id.
            return AppSession.instance.findWalletById(wid)!!
        }
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        request.writeToParcel(dest, flags)
        dest.writeString(operationType.name)
        dest.writeString(buyOrSellRateKey)
        dest.writeInt(remainingTime)
    }
    companion object CREATOR : Parcelable.Creator<ExchangeSummaryModel> {
        override fun createFromParcel(parcel: Parcel): ExchangeSummaryModel {
            // valueOf throws IllegalArgumentException if the stored name matches no
            // ExchangeOperationType constant, and a null string fails on !!.
            return ExchangeSummaryModel(
                ExchangeBuySellRequest.CREATOR.createFromParcel(parcel),
                ExchangeOperationType.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<ExchangeSummaryModel?> {
           return arrayOfNulls(size)
        }
    }
}
