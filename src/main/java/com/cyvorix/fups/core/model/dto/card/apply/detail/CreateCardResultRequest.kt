/*
 * Carries the fields for a card-creation request, with a Moshi adapter generated from the
 * annotation and an Android Parcel form. The Parcel fields go in this order: share id, wallet id,
 * the flagged address id, emboss name, product code and the optional source card id. writeToParcel
 * and createFromParcel must keep that order in step, or every later read is misaligned.
 */
package com.cyvorix.fups.core.model.dto.card.apply.detail

import android.os.Parcel
import android.os.Parcelable
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.card.CardId
import com.cyvorix.fups.core.model.dto.share.ShareId
import com.cyvorix.fups.core.model.dto.wallet.WalletId
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateCardResultRequest(
    val cardFeePaymentShareId: ShareId,
    val cardFeePaymentWalletId: WalletId,
    val deliveryAddressId: Long?,
    val embossName: String,
    val productCode: String,
    val fromCardId: CardId?=null,
) : BaseRequest(), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(cardFeePaymentShareId)
        parcel.writeSerializable(cardFeePaymentWalletId)
        // A leading flag marks whether the optional address id follows
        deliveryAddressId?.run {
            parcel.writeInt(1)
            parcel.writeLong(this)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeString(embossName)
        parcel.writeString(productCode)
        // A null fromCardId is written as null and read back as null, which matches the nullable
        // cast in createFromParcel.
        parcel.writeSerializable(fromCardId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CreateCardResultRequest> {

        override fun createFromParcel(parcel: Parcel): CreateCardResultRequest {
            return CreateCardResultRequest(
                cardFeePaymentShareId = parcel.readSerializable() as ShareId,
                cardFeePaymentWalletId = parcel.readSerializable() as WalletId,
                deliveryAddressId = if(parcel.readInt() == 0) null else parcel.readLong(),
                embossName = parcel.readString()!!,
                productCode= parcel.readString()!!,
                fromCardId=parcel.readSerializable() as CardId?,
            )
        }

        override fun newArray(size: Int): Array<CreateCardResultRequest?> {
            return arrayOfNulls(size)
        }
    }
}
