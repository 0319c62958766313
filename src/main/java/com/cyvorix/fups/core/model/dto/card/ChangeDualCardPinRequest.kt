/*
 * Carries a card PIN change, with optional wallet and share ids, both as a JSON request body and
 * as a Parcelable. writeToParcel and createFromParcel must handle the same fields in the same
 * order: cardId, the wallet flag and value, the share flag and value, then pin. dashboardWallet is
 * looked up from the session on every access and is neither stored nor parceled.
 */
package com.cyvorix.fups.core.model.dto.card

import android.os.Parcel
import android.os.Parcelable
import com.cyvorix.fups.core.AppSession
import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChangeDualCardPinRequest(
    val cardId: Long,
    // a wallet related to card
    var walletId: Long? = null,
    // a share related to card
    var shareId: Long? = null,
    var pin: String? = null
) : BaseRequest(), Parcelable {

    val dashboardWallet: DashboardWalletInterface?
        get() = AppSession.getInstance().findWallet(walletId, shareId)


    companion object {
        // Android finds the Creator through this static field, and @JvmField exposes it as a plain
        // field rather than a getter.
        @JvmField
        val CREATOR: Parcelable.Creator<ChangeDualCardPinRequest> = ChangeDualCardPinRequestCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeLong(cardId)
            // Nullable ids are written as a presence flag followed by the value.
            val wallet = walletId
            if (wallet == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(wallet)
            }
            val share = shareId
            if (share == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(share)
            }
            // pin may be null; writeString and readString carry the null through the parcel.
            writeString(pin)
        }
    }

    class ChangeDualCardPinRequestCreator : Parcelable.Creator<ChangeDualCardPinRequest> {

        override fun createFromParcel(parcel: Parcel): ChangeDualCardPinRequest {
            with(parcel) {
                return ChangeDualCardPinRequest(
                    cardId = readLong(),
                    walletId = if (readInt() == 0) null else readLong(),
                    shareId = if (readInt() == 0) null else readLong(),
                    pin = readString()
                )
            }
        }

        override fun newArray(size: Int): Array<ChangeDualCardPinRequest?> {
            return arrayOfNulls(size)
        }
    }
}
