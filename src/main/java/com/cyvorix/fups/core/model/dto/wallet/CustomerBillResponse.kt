/*
 * A customer bill read from JSON, where the JSON key "id" maps to billId, that can also travel
 * through an Android Parcel. writeToParcel writes the fields in a fixed order. CREATOR reads them
 * back in exactly that order, so adding, removing or reordering a field means changing both in
 * step. Nullable Long, Int and LocalTime values are each preceded by an int flag, 0 for null and 1
 * for present. amount defaults to zero only when the constructor call leaves it out.
 */
package com.cyvorix.fups.core.model.dto.wallet

import android.os.Parcel
import android.os.Parcelable
import com.cyvorix.fups.core.enums.PaymentStatus
import com.cyvorix.fups.core.model.dto.base.ResponseBase
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class CustomerBillResponse(
    @Json(name = "id") val billId: Long?,
    var fullPhoneNumber: String?,
    var invoiceTerm: Int?,
    var invoiceDate: String?,
    var invoiceNumber: String?,
    var paymentState: String?,
    var isSettled: Boolean,
    var settleUser: String?,
    var settleDate: String?,
    var paymentDate: String?,
    var paymentTime: LocalTime?,
    var settleTime: LocalTime?,
    var paymentUser: String?,
    var amount: BigDecimal? = BigDecimal.ZERO,
) : ResponseBase(),
    Parcelable {
    /**
     * Computed once at construction from paymentState, using "None" when it is null. Because
     * paymentState is a var, later changes to it do not update this value. The field is marked
     * transient.
     */
    @Transient
    private val paymentStatus =
        PaymentStatus.fromName(paymentState ?: "None")

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) {
        // Writes a presence flag before the value so the reader knows whether a long follows.
        if (billId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(billId)
        }
        out.writeString(fullPhoneNumber)
        if (invoiceTerm == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The !! is needed because invoiceTerm is a mutable property, so Kotlin cannot
            // smart-cast it after the null check.
            out.writeInt(invoiceTerm!!)
        }
        out.writeString(invoiceDate)
        out.writeString(invoiceNumber)
        out.writeString(paymentState)
        // Stored as 1 or 0 and read back with != 0.
        out.writeInt(if (isSettled) 1 else 0)
        out.writeString(settleUser)
        out.writeString(settleDate)
        out.writeString(paymentDate)

        if (paymentTime == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // LocalTime writes its own fields; createFromParcel reads them back through
            // LocalTime.CREATOR after the same flag check.
            paymentTime!!.writeToParcel(out, flags)
        }

        if (settleTime == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            settleTime!!.writeToParcel(out, flags)
        }

        out.writeString(paymentUser)
        // Written as a Serializable so that null works too; the reader casts it back to
        // BigDecimal?.
        out.writeSerializable(amount)
    }

    /**
     * Android looks for a static field named CREATOR on Parcelable classes, which a companion
     * object with this name provides.
     */
    companion object CREATOR : Parcelable.Creator<CustomerBillResponse> {
        override fun createFromParcel(parcel: Parcel): CustomerBillResponse = CustomerBillResponse(
            if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readLong()
            },
            parcel.readString(),
            if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            },
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) {
                null
            } else {
                LocalTime.CREATOR.createFromParcel(parcel)
            },
            if (parcel.readInt() == 0) {
                null
            } else {
                LocalTime.CREATOR.createFromParcel(parcel)
            },
            parcel.readString(),
            parcel.readSerializable() as BigDecimal?,
        )

        /**
         * Returns an array of nulls of the requested size, as Parcelable.Creator requires.
         */
        override fun newArray(size: Int): Array<CustomerBillResponse?> = arrayOfNulls(size)
    }
}
