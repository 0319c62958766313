/*
 * Describes an invoice institution received from the server, parsed by a Moshi-generated adapter
 * and passable between Android components as a Parcelable. The parcel stores values without names,
 * so writeToParcel and InvoiceInstitutionResponseCreator.createFromParcel must keep the same field
 * order and encodings. Two derived getters turn nullable fields into display values.
 */
package com.cyvorix.fups.core.model.dto.billpayment

import android.os.Parcel
import android.os.Parcelable
import com.cyvorix.fups.core.enums.InvoiceCategoryIconType
import com.cyvorix.fups.core.model.dto.base.ResponseBase
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InvoiceInstitutionResponse(
    val invoiceCategoryId: Long,
    val invoiceCategoryName: String,
    val invoiceInstitutionId: Long,
    val invoiceInstitutionName: String,
    val institutionImageUrl: String?,
    val isOrderAvailable: Boolean,
    val subscriptionNoAdditionalFieldIsRequired: Boolean,
    val subscriptionNoAdditionalFieldMaxLength: Int?,
    val subscriptionNoAdditionalFieldName: String?,
    val subscriptionNoFieldName: String,
    val subscriptionNoHelpText: String?,
    val subscriptionNoIsNumeric: Boolean,
    val subscriptionNoMaxLength: Int,
    var invoiceCategoryIcon: String? = null
): ResponseBase(), Parcelable {

    /**
     * Passes the possibly null icon key to InvoiceCategoryIconType.fromValue and returns that
     * entry's label, recomputed on each read.
     */
    val invoiceCategoryIconName: String get() {
        return InvoiceCategoryIconType.fromValue(invoiceCategoryIcon).label
    }

    /**
     * Returns an empty string when no image URL was sent, giving callers a non-null value.
     */
    fun getInvoiceInstitutionImageUrl(): String {
        return institutionImageUrl ?: ""
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(invoiceCategoryId)
        dest.writeString(invoiceCategoryName)
        dest.writeLong(invoiceInstitutionId)
        dest.writeString(invoiceInstitutionName)
        dest.writeString(institutionImageUrl)
        // Booleans are written as 1 or 0; the reader treats any non-zero int as true.
        dest.writeInt(if (isOrderAvailable) 1 else 0)
        dest.writeInt(if (subscriptionNoAdditionalFieldIsRequired) 1 else 0)
        // The nullable Int uses a presence flag: null writes a single 0, while 42 writes 1 then
        // 42, and the reader reads the second int only when the flag is non-zero.
        if (subscriptionNoAdditionalFieldMaxLength == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(subscriptionNoAdditionalFieldMaxLength)
        }
        dest.writeString(subscriptionNoAdditionalFieldName)
        dest.writeString(subscriptionNoFieldName)
        dest.writeString(subscriptionNoHelpText)
        dest.writeInt(if (subscriptionNoIsNumeric) 1 else 0)
        dest.writeInt(subscriptionNoMaxLength)
        dest.writeString(invoiceCategoryIcon)
    }

    class InvoiceInstitutionResponseCreator : Parcelable.Creator<InvoiceInstitutionResponse> {
        /**
         * Reads fields in exactly the order writeToParcel wrote them; the !! on the three non-null
         * string fields throws if a null was written there.
         */
        override fun createFromParcel(parcel: Parcel): InvoiceInstitutionResponse {
            return InvoiceInstitutionResponse(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<InvoiceInstitutionResponse?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InvoiceInstitutionResponse> = InvoiceInstitutionResponseCreator()
    }
}
