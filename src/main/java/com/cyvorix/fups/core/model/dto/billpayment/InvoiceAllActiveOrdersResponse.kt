/*
 * Holds one active bill-payment order as the server returns it. Moshi parses it from JSON, and
 * Android components pass it to each other as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order. Both must also put a one-int
 * presence flag before each nullable number, or every later read lands on the wrong bytes. The
 * wallet and the icon label are looked up again on each access instead of being stored.
 */
package com.cyvorix.fups.core.model.dto.billpayment

import android.os.Parcel
import android.os.Parcelable
import com.cyvorix.fups.core.UserSession
import com.cyvorix.fups.core.enums.InvoiceCategoryIconType
import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface
import com.cyvorix.fups.core.model.dto.base.ResponseBase
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InvoiceAllActiveOrdersResponse(
    val alias: String,
    val invoiceCategoryId: Long,
    val invoiceCategoryName: String,
    val invoiceInstitutionId: Long,
    val invoiceInstitutionName: String,
    val institutionImageUrl: String?,
    val invoiceOrderId: Long,
    val orderExecutionCount: Int?,
    val orderLastExecutionDateTime: String?,
    val orderNextExecutionDate: String?,
    val orderStartDate: String,
    val subscriptionNo: String,
    val subscriptionNoAdditional: String?,
    val subscriptionNoAdditionalFieldName: String?,
    val subscriptionNoFieldName: String,
    val shareId: Long?,
    val walletId: Long?,
    val categoryIconName: String?
) : ResponseBase(), Parcelable {
    /**
     * Read again from the shared UserSession.instance on every access, so the result follows
     * whatever wallets the session holds at that moment. The result is typed nullable.
     */
    val dashboardWallet: DashboardWalletInterface? get() =
        UserSession.instance.findWallet(walletId, shareId)

    /**
     * Hands the possibly null categoryIconName to InvoiceCategoryIconType.fromValue and returns
     * the label of whatever entry that yields.
     */
    fun getCategoryIconTitle(): String =
        InvoiceCategoryIconType.fromValue(categoryIconName).label

    /**
     * Lets callers use the image URL without a null check: a null URL becomes an empty string.
     */
    val institutionImageUrlOrEmpty: String get() = institutionImageUrl.orEmpty()

    /**
     * Returns 0 because the parcel carries no file descriptors or other special objects.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(alias)
            writeLong(invoiceCategoryId)
            writeString(invoiceCategoryName)
            writeLong(invoiceInstitutionId)
            writeString(invoiceInstitutionName)
            writeString(institutionImageUrl)
            writeLong(invoiceOrderId)
            // Parcel has no writer for a nullable int, so a 1 or 0 flag goes first and
            // createFromParcel reads it to decide whether a value follows. For example, a count of
            // 3 writes 1 then 3, while null writes only 0.
            if (orderExecutionCount != null) {
                writeInt(1)
                writeInt(orderExecutionCount)
            } else {
                writeInt(0)
            }
            writeString(orderLastExecutionDateTime)
            writeString(orderNextExecutionDate)
            writeString(orderStartDate)
            writeString(subscriptionNo)
            writeString(subscriptionNoAdditional)
            writeString(subscriptionNoAdditionalFieldName)
            writeString(subscriptionNoFieldName)
            // Uses the same flag scheme for the two nullable ids. shareId must precede walletId
            // here because createFromParcel reads them in that order.
            if (shareId != null) {
                writeInt(1)
                writeLong(shareId)
            } else {
                writeInt(0)
            }
            if (walletId != null) {
                writeInt(1)
                writeLong(walletId)
            } else {
                writeInt(0)
            }
            writeString(categoryIconName)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<InvoiceAllActiveOrdersResponse> =
            object : Parcelable.Creator<InvoiceAllActiveOrdersResponse> {
                // Reads the values back in exactly writeToParcel's order. The !! on the non-null
                // strings throws if a parcel holds null in one of those slots.
                override fun createFromParcel(parcel: Parcel): InvoiceAllActiveOrdersResponse {
                    return parcel.run {
                        InvoiceAllActiveOrdersResponse(
                            alias = this.readString()!!,
                            invoiceCategoryId = this.readLong(),
                            invoiceCategoryName = this.readString()!!,
                            invoiceInstitutionId = this.readLong(),
                            invoiceInstitutionName = this.readString()!!,
                            institutionImageUrl = this.readString(),
                            invoiceOrderId = this.readLong(),
                            orderExecutionCount = if (readInt() != 0) readInt() else null,
                            orderLastExecutionDateTime = this.readString(),
                            orderNextExecutionDate = this.readString(),
                            orderStartDate = this.readString()!!,
                            subscriptionNo = this.readString()!!,
                            subscriptionNoAdditional = this.readString(),
                            subscriptionNoAdditionalFieldName = this.readString(),
                            subscriptionNoFieldName = this.readString()!!,
                            shareId = if (readInt() != 0) readLong() else null,
                            walletId = if (readInt() != 0) readLong() else null,
                            categoryIconName = this.readString()
                        )
                    }
                }

                // Lets the framework allocate a typed array when unparcelling lists; every slot
                // starts as null.
                override fun newArray(size: Int): Array<InvoiceAllActiveOrdersResponse?> {
                    return arrayOfNulls(size)
                }

            }
    }
}
