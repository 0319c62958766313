/*
 * Describes a share the user has set up, read from JSON, with getters that derive a receiver type,
 * the owning wallet, money values and a usage ratio. The wallet is looked up in the session on
 * each access. Each money getter returns null when no wallet is found and uses that wallet's
 * currency. The class implements Parcelable by hand: writeToParcel and
 * ParcelCreator.createFromParcel must handle the fields in the same order and with the same
 * encoding. Lists are written as a count followed by serialised elements. The nullable id is
 * written as a presence flag followed by its value.
 */
package com.cyvorix.fups.core.model.dto.share

import android.os.Parcel
import android.os.Parcelable
import com.cyvorix.fups.core.UserSession
import com.cyvorix.fups.core.enums.ReceiverAmountType
import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface
import com.cyvorix.fups.core.model.dto.base.ResponseBase
import com.cyvorix.fups.core.model.dto.common.CurrencyResponse
import com.cyvorix.fups.core.model.simple.Money
import com.squareup.moshi.JsonClass
import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode

@JsonClass(generateAdapter = true)
data class ShareOutgoingResponse(
        var order: Int = 0,
        val shareId: Long = 0,
        val shareName: String = "",
        val sharePersonList: List<SharePersonResponse> = listOf(),
        val shareRestrictionList: List<ShareRestrictionResponse> = listOf(),
        val iconName: String? = null,
        val isBlocked: Boolean = false,
        val isRepeatEveryMonth: Boolean = false,
        val receiverAmountType: String? = null,
        val currency: CurrencyResponse? = null,
        val sharedAmount: BigDecimal = BigDecimal.ZERO,
        val sharedAmountUsed: BigDecimal = BigDecimal.ZERO,
        val singleReceiverPersonId: Long? = null,
        val startDate: String = "",
        val endDate: String? = null,
        val walletId: Long = 0L
) : ResponseBase(), Parcelable {

    val parsedReceiverAmountType: ReceiverAmountType
        get() = ReceiverAmountType.fromValue(receiverAmountType)

    val wallet: DashboardWalletInterface?
        get() = UserSession.getInstance().findWallet(walletId)

    val canUseAllSharedAmount: Boolean
        get() = parsedReceiverAmountType === ReceiverAmountType.CAN_USE_ALL_SHARED_AMOUNT

    val sharedAmountMoney: Money?
        get() = wallet?.let { Money(sharedAmount, it.currency) }

    val remainingAmountMoney: Money?
        get() = wallet?.let { Money(sharedAmount.subtract(sharedAmountUsed) ?: BigDecimal.ZERO, it.currency) }

    val sharedAmountUsedMoney: Money?
        get() = wallet?.let { Money(sharedAmountUsed, it.currency) }

    val usagePercentage: Float
        get() = if (sharedAmount > BigDecimal.ZERO && sharedAmountUsed > BigDecimal.ZERO) {
            // The quotient is computed to DECIMAL64 precision, whatever scale the amounts carry.
            sharedAmountUsed.divide(sharedAmount, MathContext.DECIMAL64).toFloat()
        } else {
            0f
        }

    /**
     * Any change to the order or encoding here must be mirrored in createFromParcel, or every
     * later field will be read misaligned.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(order)
        out.writeLong(shareId)
        out.writeString(shareName)

        // The count comes first so the reader knows how many serialised elements follow.
        out.writeInt(sharePersonList.size)
        sharePersonList.forEach { out.writeSerializable(it) }

        out.writeInt(shareRestrictionList.size)
        shareRestrictionList.forEach { out.writeSerializable(it) }

        out.writeString(iconName)
        // Booleans are stored as 1 or 0, and the reader treats any non-zero value as true.
        out.writeInt(if (isBlocked) 1 else 0)
        out.writeInt(if (isRepeatEveryMonth) 1 else 0)
        out.writeString(receiverAmountType)
        // The currency may be null; writeSerializable accepts null, and the reader casts to a
        // nullable type.
        out.writeSerializable(currency)
        out.writeSerializable(sharedAmount)
        out.writeSerializable(sharedAmountUsed)

        // A 0 flag means no value follows; a 1 flag is followed by the long.
        singleReceiverPersonId.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeLong(it)
            }
        }


        out.writeString(startDate)
        out.writeString(endDate)
        out.writeLong(walletId)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int = 0

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Android Parcelable
         * machinery looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ShareOutgoingResponse> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<ShareOutgoingResponse> {
        override fun createFromParcel(parcel: Parcel): ShareOutgoingResponse {
            val order = parcel.readInt()
            val shareId = parcel.readLong()
            // This throws if the parcel holds null here; writeToParcel always writes a non-null
            // name.
            val shareName = parcel.readString()!!

            val sharePersonSize = parcel.readInt()
            // The list is pre-sized to the count that was read, and then exactly that many
            // elements are consumed.
            val sharePersonList = ArrayList<SharePersonResponse>(sharePersonSize)
            for (i in 0 until sharePersonSize) {
                sharePersonList.add(parcel.readSerializable() as SharePersonResponse)
            }

            val shareRestrictionSize = parcel.readInt()
            val shareRestrictionList = ArrayList<ShareRestrictionResponse>(shareRestrictionSize)
            for (i in 0 until shareRestrictionSize) {
                shareRestrictionList.add(parcel.readSerializable() as ShareRestrictionResponse)
            }

            val iconName = parcel.readString()
            val isBlocked = parcel.readInt() != 0
            val isRepeatEveryMonth = parcel.readInt() != 0
            val receiverAmountTypeName = parcel.readString()
            val currency = parcel.readSerializable() as CurrencyResponse?

            val sharedAmount = parcel.readSerializable() as BigDecimal
            val sharedAmountUsed = parcel.readSerializable() as BigDecimal

            // The long is read only when the flag is non-zero, matching the write side.
            val singleReceiverPersonId = if (parcel.readInt() == 0) null else parcel.readLong()

            val startDate = parcel.readString()!!
            val endDate = parcel.readString()
            val walletId = parcel.readLong()

            // The arguments are positional and must follow the constructor's parameter order.
            return ShareOutgoingResponse(
                    order,
                    shareId,
                    shareName,
                    sharePersonList,
                    shareRestrictionList,
                    iconName,
                    isBlocked,
                    isRepeatEveryMonth,
                    receiverAmountTypeName,
                    currency,
                    sharedAmount,
                    sharedAmountUsed,
                    singleReceiverPersonId,
                    startDate,
                    endDate,
                    walletId
            )
        }

        override fun newArray(size: Int): Array<ShareOutgoingResponse?> = arrayOfNulls(size)
    }
}
