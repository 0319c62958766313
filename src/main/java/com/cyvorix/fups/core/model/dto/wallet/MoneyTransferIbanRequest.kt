/*
 * Describes an IBAN transfer request that is serialized to JSON by a generated Moshi adapter and
 * also passed between Android components as a Parcelable. writeToParcel and createFromParcel must
 * handle the same fields in the same order. Each nullable number or boolean is encoded as a
 * presence int followed by the value. Equality, hashing and toString cover all ten properties by
 * value.
 */
package com.cyvorix.fups.core.model.dto.wallet

import android.os.Parcel
import android.os.Parcelable

import com.cyvorix.fups.core.model.dto.base.BaseRequest

import com.squareup.moshi.JsonClass

import java.math.BigDecimal

/**
 * createAsOrder is the only var, so it can change after construction. Because it feeds equals and
 * hashCode, changing it while the object is held in a hash-based collection changes its hash.
 */
@JsonClass(generateAdapter = true)
class MoneyTransferIbanRequest(
    var createAsOrder: Boolean? = null,
    val customerOwnIbanId: Long? = null,
    val customerReceiverId: Long? = null,
    val fromWalletId: Long,
    val note: String? = null,
    val receiverAlias: String,
    val saveReceiver: Boolean,
    val toIban: String,
    val toName: String,
    val transactionAmount: BigDecimal,
) : BaseRequest(), Parcelable {

    /**
     * Zero declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A nullable value is written as a flag int followed by the value: true gives 1, 1; false
        // gives 1, 0; null gives only 0. createFromParcel reads these back with the same
        // branching.
        if (createAsOrder == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (createAsOrder == true) 1 else 0)
        }
        if (customerOwnIbanId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(customerOwnIbanId!!)
        }
        if (customerReceiverId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(customerReceiverId!!)
        }
        out.writeLong(fromWalletId)
        // writeString accepts null, so note needs no flag. The three strings that are not nullable
        // are read back later with !!.
        out.writeString(note)
        out.writeString(receiverAlias)
        out.writeInt(if (saveReceiver) 1 else 0)
        out.writeString(toIban)
        out.writeString(toName)
        // The BigDecimal goes through Java serialization, which keeps its scale as well as its
        // digits.
        out.writeSerializable(transactionAmount)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MoneyTransferIbanRequest) return false

        if (createAsOrder != other.createAsOrder) return false
        if (customerOwnIbanId != other.customerOwnIbanId) return false
        if (customerReceiverId != other.customerReceiverId) return false
        if (fromWalletId != other.fromWalletId) return false
        if (note != other.note) return false
        if (receiverAlias != other.receiverAlias) return false
        if (saveReceiver != other.saveReceiver) return false
        if (toIban != other.toIban) return false
        if (toName != other.toName) return false
        // BigDecimal.equals also compares scale, so requests with amounts of 1.0 and 1.00 are
        // unequal.
        if (transactionAmount != other.transactionAmount) return false

        return true
    }

    override fun hashCode(): Int {
        // Kotlin's hashCode on a null value gives 0, so the nullable fields take part without a
        // null check.
        var result = createAsOrder.hashCode()
        result = 31 * result + (customerOwnIbanId.hashCode())
        result = 31 * result + (customerReceiverId.hashCode())
        result = 31 * result + (fromWalletId.hashCode())
        result = 31 * result + (note.hashCode())
        result = 31 * result + receiverAlias.hashCode()
        // The boolean contributes 1 or 0
        result = 31 * result + (if (saveReceiver) 1 else 0)
        result = 31 * result + toIban.hashCode()
        result = 31 * result + toName.hashCode()
        result = 31 * result + transactionAmount.hashCode()
        return result
    }

    override fun toString(): String {
        return "MoneyTransferIbanRequest(createAsOrder=$createAsOrder, customerOwnIbanId=$customerOwnIbanId, customerReceiverId=$customerReceiverId, fromWalletId=$fromWalletId, note=$note, receiverAlias=$receiverAlias, saveReceiver=$saveReceiver, toIban=$toIban, toName=$toName, transactionAmount=$transactionAmount)"
    }

    companion object CREATOR : Parcelable.Creator<MoneyTransferIbanRequest> {
        override fun createFromParcel(parcel: Parcel): MoneyTransferIbanRequest {
            val createAsOrder: Boolean?
            if (parcel.readInt() == 0) {
                createAsOrder = null
            } else {
                createAsOrder = parcel.readInt() != 0
            }
            val customerOwnIbanId: Long?
            if (parcel.readInt() == 0) {
                customerOwnIbanId = null
            } else {
                customerOwnIbanId = parcel.readLong()
            }
            val customerReceiverId: Long?
            if (parcel.readInt() == 0) {
                customerReceiverId = null
            } else {
                customerReceiverId = parcel.readLong()
            }

            // Named arguments are evaluated in the order written, so these reads follow the parcel
            // layout. Reordering them would read fields from the wrong positions.
            return MoneyTransferIbanRequest(
                createAsOrder = createAsOrder,
                customerOwnIbanId = customerOwnIbanId,
                customerReceiverId = customerReceiverId,
                fromWalletId = parcel.readLong(),
                note = parcel.readString(),
                receiverAlias = parcel.readString()!!,
                saveReceiver = parcel.readInt() != 0,
                toIban = parcel.readString()!!,
                toName = parcel.readString()!!,
                transactionAmount = parcel.readSerializable() as BigDecimal,
            )
        }

        /**
         * Returns an array of the requested size with every slot null, for the caller to fill.
         */
        override fun newArray(size: Int): Array<MoneyTransferIbanRequest?> {
            return arrayOfNulls(size)
        }
    }
}
