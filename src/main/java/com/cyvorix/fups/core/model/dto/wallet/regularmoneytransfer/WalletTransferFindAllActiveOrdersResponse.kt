/*
 * Represents one active recurring money-transfer order as received from JSON through a
 * Moshi-generated adapter, and carries it between Android components as a hand-written Parcelable.
 * The constructor parameters are the JSON fields, and the raw orderType and orderInterval strings
 * are turned into enums once, at construction. The dashboard and currency properties are not
 * stored: each access looks the wallet up again through the UserSession singleton. writeToParcel
 * and createFromParcel must visit the fields in the same order, and nullable numbers and flags
 * carry a presence int before their value.
 */
package com.cyvorix.fups.core.model.dto.wallet.regularmoneytransfer

import android.os.Parcel
import android.os.Parcelable

import com.cyvorix.fups.core.UserSession
import com.cyvorix.fups.core.enums.OrderInterval
import com.cyvorix.fups.core.enums.OrderType
import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface
import com.cyvorix.fups.core.model.dto.base.ResponseBase
import com.cyvorix.fups.core.model.dto.common.CurrencyResponse
import com.cyvorix.fups.core.model.dto.crm.PersonIdResponse
import com.cyvorix.fups.core.model.dto.wallet.WalletId

import com.squareup.moshi.JsonClass

import java.math.BigDecimal

/**
 * Only orderInterval, orderType, moneyTransferOrderId, orderAmount and walletId are non-null, so
 * JSON lacking any of these cannot build an instance.
 */
@JsonClass(generateAdapter = true)
data class WalletTransferFindAllActiveOrdersResponse(
    // ------------------------------------------------------------------------------------------------------------------------
    val endDate: String?,
    val executionCount: Int?,
    val executionTryCount: Int?,
    val lastExecutionDate: String?,
    val lastExecutionTime: String?,
    val moneyTransferOrderId: Long,
    val nextExecutionDate: String?,
    val nextExecutionSkippable: Boolean?,
    val orderAmount: BigDecimal,
    val orderDesc: String?,
    // ------------------------------------------------------------------------------------------------------------------------
    val orderInterval: String,
    val orderIntervalDayIndex: Int?,
    val orderType: String,
    // ------------------------------------------------------------------------------------------------------------------------
    val receiverIban: String?,
    val receiverIbanBankEftCode: String?,
    val receiverIbanName: String?,
    val receiverPersonId: PersonIdResponse?,
    val receiverPersonName: String?,
    val receiverWalletId: WalletId?,
    // ------------------------------------------------------------------------------------------------------------------------
    val repeatDayCountInCaseOfFailure: Int?,
    val repeatInCaseOfFailure: Boolean?,
    val startDate: String?,
    // ------------------------------------------------------------------------------------------------------------------------
    val subtitle: String?,
    val title: String?,
    val walletId: WalletId
) : ResponseBase(), Parcelable
{
    // ================================================================================================================================
    @Transient
    val orderTypeEnum: OrderType = OrderType.fromValue(orderType)
    // This initializer runs inside the constructor, so both the Moshi path and createFromParcel
    // produce the enum. What happens for an unrecognised string is decided by
    // OrderInterval.fromValue.
    @Transient
    val orderIntervalEnum: OrderInterval = OrderInterval.fromValue(orderInterval)
    // ================================================================================================================================
    val receiverDashboard: DashboardWalletInterface?
        get() = UserSession.getInstance().findWallet(receiverWalletId?.walletId)
    // ================================================================================================================================
    val walletDashboard: DashboardWalletInterface?
        get() = UserSession.getInstance().findWallet(walletId.walletId)
    // ================================================================================================================================
    val walletCurrency: CurrencyResponse?
        get() = walletDashboard?.currency


    // Android's unmarshalling looks up a static field named CREATOR on the class to rebuild
    // instances.
    companion object
    {
        // @JvmField exposes CREATOR as a real static field instead of a getter on the companion,
        // which that reflective lookup needs.
        @JvmField
        val CREATOR: Parcelable.Creator<WalletTransferFindAllActiveOrdersResponse> = ResponseParcelCreator()
    }

    // ================================================================================================================================
    class ResponseParcelCreator : Parcelable.Creator<WalletTransferFindAllActiveOrdersResponse>
    {
        // ================================================================================================================================
        override fun createFromParcel(`in`: Parcel): WalletTransferFindAllActiveOrdersResponse
        {
            // Arguments are positional and must read the parcel in exactly the order writeToParcel
            // writes. A nullable Int reads its flag first, for example 0 gives null with no second
            // read, and 1 then 7 gives 7. A nullable Boolean reads its flag, then treats any
            // nonzero value as true. The !! on orderInterval and orderType holds because the
            // writer always writes those non-null strings.
            return WalletTransferFindAllActiveOrdersResponse(
                `in`.readString(),
                `in`.readInt().let { if (it != 0) { `in`.readInt() } else null },
                `in`.readInt().let { if (it != 0) { `in`.readInt() } else null },
                `in`.readString(),
                `in`.readString(),
                `in`.readLong(),
                `in`.readString(),
                `in`.readInt().let { if (it != 0) { `in`.readInt() != 0 } else null },
                `in`.readSerializable() as BigDecimal,
                `in`.readString(),
                `in`.readString()!!,
                `in`.readInt().let { if (it != 0) { `in`.readInt() } else null },
                `in`.readString()!!,
                `in`.readString(),
                `in`.readString(),
                `in`.readString(),
                `in`.readInt().let { if (it != 0) { PersonIdResponse.CREATOR.createFromParcel(`in`) } else null },
                `in`.readString(),
                `in`.readSerializable() as WalletId?,
                `in`.readInt().let { if (it != 0) { `in`.readInt() } else null },
                `in`.readInt().let { if (it != 0) { `in`.readInt() != 0 } else null },
                `in`.readString(),
                `in`.readString(),
                `in`.readString(),
                `in`.readSerializable() as WalletId
            )
        }
        // ================================================================================================================================
        override fun newArray(size: Int): Array<WalletTransferFindAllActiveOrdersResponse?>
        {
            // The array is created empty of elements, with every slot null, as Parcelable.Creator
            // expects.
            return arrayOfNulls(size)
        }

    }
    // ================================================================================================================================
    override fun describeContents() = 0

    // ================================================================================================================================
    override fun writeToParcel(parcel: Parcel, flags: Int)
    {
        // Nullable values are written as a presence flag (0/1) followed by the value
        parcel.writeString(endDate)
        // run maps any non-null value to 1, and the elvis turns null into 0, giving the presence
        // flag.
        parcel.writeInt(executionCount?.run { 1 } ?: 0)
        // The value follows only when the flag is 1, so the reader must not read a second int
        // after a 0.
        if (executionCount != null){ parcel.writeInt(executionCount) }
        parcel.writeInt(executionTryCount?.run { 1 } ?: 0)
        if (executionTryCount != null){ parcel.writeInt(executionTryCount) }
        parcel.writeString(lastExecutionDate)
        parcel.writeString(lastExecutionTime)
        parcel.writeLong(moneyTransferOrderId)
        parcel.writeString(nextExecutionDate)
        // A Boolean takes two ints, for example false writes 1 then 0, and null writes only 0.
        parcel.writeInt(nextExecutionSkippable?.run { 1 } ?: 0)
        if (nextExecutionSkippable != null){ parcel.writeInt(if (nextExecutionSkippable) 1 else 0) }
        // Writing BigDecimal as Serializable keeps both its unscaled value and its scale, so 10.50
        // is read back as 10.50.
        parcel.writeSerializable(orderAmount)
        parcel.writeString(orderDesc)
        // The raw string is parcelled, not the enum, and the enum is rebuilt by the constructor on
        // read.
        parcel.writeString(orderInterval)
        parcel.writeInt(orderIntervalDayIndex?.run { 1 } ?: 0)
        if (orderIntervalDayIndex != null){ parcel.writeInt(orderIntervalDayIndex) }
        parcel.writeString(orderType)
        parcel.writeString(receiverIban)
        parcel.writeString(receiverIbanBankEftCode)
        parcel.writeString(receiverIbanName)
        parcel.writeInt(receiverPersonId?.run { 1 } ?: 0)
        // The nested object writes its own fields inline after the flag. The reader hands off to
        // PersonIdResponse.CREATOR, so that class's write and read order must stay in step with
        // each other.
        if (receiverPersonId != null){ receiverPersonId.writeToParcel(parcel, flags) }
        parcel.writeString(receiverPersonName)
        // writeSerializable encodes null itself, so this nullable field needs no presence flag.
        // The reader's nullable cast matches this.
        parcel.writeSerializable(receiverWalletId)
        // The same flag-then-value layout as executionCount, read back by the matching let block.
        parcel.writeInt(repeatDayCountInCaseOfFailure?.run { 1 } ?: 0)
        if (repeatDayCountInCaseOfFailure != null){ parcel.writeInt(repeatDayCountInCaseOfFailure) }
        // The same two-int Boolean layout as nextExecutionSkippable.
        parcel.writeInt(repeatInCaseOfFailure?.run { 1 } ?: 0)
        if (repeatInCaseOfFailure != null){ parcel.writeInt(if (repeatInCaseOfFailure) 1 else 0) }
        parcel.writeString(startDate)
        parcel.writeString(subtitle)
        parcel.writeString(title)
        // walletId is the last field written and maps to the final constructor argument. The
        // reader casts it as non-null, which holds because the property is non-null.
        parcel.writeSerializable(walletId)
    }
    // ================================================================================================================================
}
