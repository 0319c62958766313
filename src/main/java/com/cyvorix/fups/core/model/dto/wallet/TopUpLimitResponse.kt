/*
 * Holds the monthly top-up limit sent by the server, adds Money values computed from it, and
 * writes itself to a Parcel by hand. The three transient Money values are computed once at
 * construction from the nullable amounts. A missing amount counts as zero, and all three use the
 * currency of the monthly limit. writeToParcel and createFromParcel must use the same order: limit
 * flag, the monthly amount with its presence flag, the remaining amount with its presence flag,
 * then the KYC flag.
 */
package com.cyvorix.fups.core.model.dto.wallet

import android.os.Parcel
import android.os.Parcelable
import com.cyvorix.fups.core.model.dto.base.ResponseBase
import com.cyvorix.fups.core.model.simple.Money
import com.cyvorix.fups.core.model.simple.MoneyInterface
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class TopUpLimitResponse(
    val hasMonthlyTopupLimit: Boolean,
    val monthlyTopupAmount: TopupLimitAmountResponse?,
    val remainingMonthlyTopupAmount: TopupLimitAmountResponse?,
    val kycUpgradable: Boolean
): ResponseBase(), Parcelable {
    /**
     * These values are rebuilt every time an object is built, including from a parcel, so
     * writeToParcel never writes them.
     */
    @Transient
    val monthlyTopupMoney: MoneyInterface = Money(
            monthlyTopupAmount?.amount?: BigDecimal.ZERO,
            monthlyTopupAmount?.currency
    )
    @Transient
    val remainingMonthlyTopupMoney: MoneyInterface = Money(
        remainingMonthlyTopupAmount?.amount?: BigDecimal.ZERO,
            monthlyTopupAmount?.currency
    )
    /**
     * Used is the limit minus the remaining amount. For example, a limit of 500 with 120 remaining
     * gives 380. A missing remaining amount counts as zero, so used is then the whole limit.
     */
    @Transient
    val usedMonthlyTopupMoney: MoneyInterface = Money(
        (monthlyTopupAmount?.amount?: BigDecimal.ZERO)
                .subtract(remainingMonthlyTopupAmount?.amount?: BigDecimal.ZERO),
            monthlyTopupAmount?.currency
    )


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (hasMonthlyTopupLimit) 1 else 0)
        // An int written before each nullable amount tells createFromParcel whether an amount
        // follows.
        if(monthlyTopupAmount!=null) {
            out.writeInt(1)
            monthlyTopupAmount.writeToParcel(out, flags)
        }else{
            out.writeInt(0)
        }
        if(remainingMonthlyTopupAmount!=null) {
            out.writeInt(1)
            remainingMonthlyTopupAmount!!.writeToParcel(out, flags)
        }else{
            out.writeInt(0)
        }
        out.writeInt(if (kycUpgradable) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<TopUpLimitResponse> {
        override fun createFromParcel(parcel: Parcel): TopUpLimitResponse {
            return TopUpLimitResponse(
                parcel.readInt() != 0,
                if(parcel.readInt() == 0) null else TopupLimitAmountResponse.CREATOR.createFromParcel(parcel),
                if(parcel.readInt() == 0) null else TopupLimitAmountResponse.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<TopUpLimitResponse?> {
            return arrayOfNulls(size)
        }
    }
}
