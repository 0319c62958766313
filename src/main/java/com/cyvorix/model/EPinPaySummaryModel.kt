/*
 * Carries an e-pin purchase summary between screens: the wallet, the game, the chosen item, the
 * quantity and an image URL. It computes the total price as item price times count. Parcelable is
 * implemented by hand, so writeToParcel and createFromParcel must handle the same fields in the
 * same order.
 */
package com.cyvorix.model

import android.os.Parcel
import android.os.Parcelable
import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface
import com.cyvorix.fups.core.model.dto.epin.GameItemResponse
import com.cyvorix.fups.core.model.simple.Money
import java.io.Serializable
import java.math.BigDecimal

data class EPinPaySummaryModel(
    val selectedWallet: DashboardWalletInterface,
    val gameName: String,
    val gameItem: GameItemResponse,
    val count: Int,
    val imageUrl: String
) : Serializable, Parcelable {

    /**
     * BigDecimal multiplication keeps exact decimals. For example, price 2.50 × count 3 gives
     * 7.50, and count 0 gives zero.
     */
    fun calculateTotalPrice(): BigDecimal {
        return gameItem.itemPrice.multiply(BigDecimal.valueOf(count.toLong()))
    }

    fun getTotalMoney(): Money {
        return Money(calculateTotalPrice(), gameItem.currency)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order here must match the constructor-argument read order in createFromParcel.
        parcel.writeParcelable(selectedWallet, flags)
        parcel.writeString(gameName)
        parcel.writeParcelable(gameItem, flags)
        parcel.writeInt(count)
        parcel.writeString(imageUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EPinPaySummaryModel> {
        override fun createFromParcel(parcel: Parcel): EPinPaySummaryModel {
            // Each `!!` throws if the parcel yields null for that field.
            return EPinPaySummaryModel(
                parcel.readParcelable<DashboardWalletInterface>(EPinPaySummaryModel::class.java.classLoader)!!,
                parcel.readString()!!,
                parcel.readParcelable<GameItemResponse>(EPinPaySummaryModel::class.java.classLoader)!!,
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<EPinPaySummaryModel?> {
            return arrayOfNulls(size)
        }
    }
}
