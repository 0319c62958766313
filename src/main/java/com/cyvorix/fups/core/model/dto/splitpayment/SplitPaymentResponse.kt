/*
 * Holds one split payment as a data class, with its JSON adapter supplied by Moshi and a
 * hand-written Parcelable implementation. writeToParcel and CREATOR.createFromParcel must handle
 * the same fields in the same order; nullable numbers travel as a 0 or 1 flag, and the value
 * follows only when the flag is 1. The helper methods derive enums and Money values from the
 * stored strings and amounts, and look up the linked wallet or card through AppSession.
 */
package com.cyvorix.fups.core.model.dto.splitpayment

import android.os.Parcel
import android.os.Parcelable
import com.cyvorix.fups.core.AppSession
import com.cyvorix.fups.core.enums.SplitPaymentStatus
import com.cyvorix.fups.core.enums.SplitPaymentTransactionSourceType
import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface
import com.cyvorix.fups.core.model.dto.base.ResponseBase
import com.cyvorix.fups.core.model.dto.card.CardResponse
import com.cyvorix.fups.core.model.dto.common.CurrencyResponse
import com.cyvorix.fups.core.model.dto.wallet.WalletTransactionResponse
import com.cyvorix.fups.core.model.simple.Money
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

/**
 * The four var properties sit in the primary constructor, so reassigning them changes equals and
 * hashCode.
 */
@JsonClass(generateAdapter = true)
data class SplitPaymentResponse(

    val splitPaymentDate: String,
    val splitPaymentDateTime: String,
    val splitPaymentId: Long,
    var splitPaymentStatus: String,

    val splitPaymentSummaryText: String?,
    val splitPaymentDesc: String?,
    var order: Int?,

    var ownerAmount: BigDecimal,
    val totalEditableAmount: BigDecimal,
    val transactionAmount: BigDecimal,
    val transactionAmountSent: BigDecimal,
    val transactionAmountWillBeSent: BigDecimal,

    val transactionCurrency: CurrencyResponse,
    val splitPaymentPersonList: List<SplitPaymentPersonResponse>,
    val walletTransactionDTO: WalletTransactionResponse?,

    val targetWalletId: Long?,
    val transactionSource: String,
    val isOwnerIncluded: Boolean,

    var cardId: Long?

) : ResponseBase(), Parcelable {

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Android looks up
     * when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<SplitPaymentResponse> {

        /**
         * Each readString()!! throws if a null was written at that position; writeToParcel writes
         * these from non-null properties.
         */
        override fun createFromParcel(parcel: Parcel): SplitPaymentResponse = SplitPaymentResponse(
            splitPaymentDate = parcel.readString()!!,
            splitPaymentDateTime = parcel.readString()!!,
            splitPaymentId = parcel.readLong(),
            splitPaymentStatus = parcel.readString()!!,

            splitPaymentSummaryText = parcel.readString(),
            splitPaymentDesc = parcel.readString(),
            order = if (parcel.readInt() == 0) null else parcel.readInt(),

            ownerAmount = parcel.readSerializable() as BigDecimal,
            totalEditableAmount = parcel.readSerializable() as BigDecimal,
            transactionAmount = parcel.readSerializable() as BigDecimal,
            transactionAmountSent = parcel.readSerializable() as BigDecimal,
            transactionAmountWillBeSent = parcel.readSerializable() as BigDecimal,
            transactionCurrency = parcel.readSerializable() as CurrencyResponse,

            splitPaymentPersonList = parcel.readInt().let { count ->
                ArrayList<SplitPaymentPersonResponse>(count).apply {
                    // A count of 0 yields an empty list; each person's CREATOR must consume
                    // exactly what person.writeToParcel wrote, or every later field is read from
                    // the wrong position.
                    repeat(count) { add(SplitPaymentPersonResponse.CREATOR.createFromParcel(parcel)) }
                }
            },
            walletTransactionDTO = parcel.readSerializable() as WalletTransactionResponse?,

            targetWalletId = if (parcel.readInt() == 0) null else parcel.readLong(),
            transactionSource = parcel.readString()!!,
            isOwnerIncluded = parcel.readInt() != 0,
            cardId = if (parcel.readInt() == 0) null else parcel.readLong()
        )

        override fun newArray(size: Int): Array<SplitPaymentResponse?> = arrayOfNulls(size)
    }


    // The session card whose id matches cardId, if any.
    fun findCard(): CardResponse? {
        return AppSession.instance.cards.find { it.id == cardId }
    }

    /**
     * Parsed on each call rather than stored, so it reflects later assignments to the mutable
     * splitPaymentStatus.
     */
    fun getSplitPaymentStatusType(): SplitPaymentStatus = SplitPaymentStatus.parseStatus(splitPaymentStatus)

    val transactionSourceType: SplitPaymentTransactionSourceType get() =
        SplitPaymentTransactionSourceType.parseSourceType(transactionSource)

    val transactionMoney: Money get() = Money(transactionAmount, transactionCurrency)

    /**
     * transactionAmount minus transactionAmountWillBeSent, in the transaction currency; for
     * example, 100.00 minus 30.5 gives 69.50, because the result takes the larger scale.
     */
    fun getRemainingMoney(): Money = Money(transactionAmount.subtract(transactionAmountWillBeSent), transactionCurrency)

    fun getTargetWallet(): DashboardWalletInterface? = AppSession.instance.findWallet(targetWalletId)

    fun isActive(): Boolean = getSplitPaymentStatusType() == SplitPaymentStatus.ACTIVE

    fun isIndependent(): Boolean = transactionSourceType == SplitPaymentTransactionSourceType.INDEPENDENT

    /**
     * 0 reports that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0


    /**
     * Writes the current values of the constructor properties, including the vars, in the order
     * that createFromParcel reads them.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(splitPaymentDate)
        out.writeString(splitPaymentDateTime)
        out.writeLong(splitPaymentId)
        out.writeString(splitPaymentStatus)

        out.writeString(splitPaymentSummaryText)
        out.writeString(splitPaymentDesc)
        if(order == null) out.writeInt(0) else {out.writeInt(1);out.writeInt(order!!) }

        // These values go through Java serialization, and the casts in createFromParcel depend on
        // the same types coming back.
        out.writeSerializable(ownerAmount)
        out.writeSerializable(totalEditableAmount)
        out.writeSerializable(transactionAmount)
        out.writeSerializable(transactionAmountSent)
        out.writeSerializable(transactionAmountWillBeSent)
        out.writeSerializable(transactionCurrency)

        // The count comes first so that createFromParcel knows how many person records follow.
        out.writeInt(splitPaymentPersonList.size)

        for (person in splitPaymentPersonList) {
            person.writeToParcel(out, flags)
        }

        out.writeSerializable(walletTransactionDTO)

        if (targetWalletId == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeLong(targetWalletId!!)
        }

        out.writeString(transactionSource)
        // Written as 1 or 0, and read back as true for any nonzero value.
        out.writeInt(if (isOwnerIncluded) 1 else 0)

        if (cardId == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeLong(cardId!!)
        }
    }
}
