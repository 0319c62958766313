/*
 * Carries a wallet, an amount and an optional note between components, as Parcelable or
 * Serializable. equals and hashCode use all three fields, so two instances with equal parts match.
 * writeToParcel and CREATOR must handle the fields in the same order: wallet, money, then note.
 */
package com.cyvorix.model.cardview

import android.os.Parcel
import android.os.Parcelable
import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface
import com.cyvorix.fups.core.model.simple.MoneyInterface
import java.io.Serializable

class TalmeVoSummaryModel (val wallet: DashboardWalletInterface?, val money: MoneyInterface?, val note:String?) : Serializable, Parcelable {
    override fun describeContents(): Int {
        // Returning 0 declares that the parcel holds no file descriptors.
        return 0
    }

    /**
     * After the identity and type checks, the fields are compared with !=, which calls equals. Two
     * null fields count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TalmeVoSummaryModel) return false

        if (wallet != other.wallet) return false
        if (money != other.money) return false
        if (note != other.note) return false

        return true
    }

    override fun hashCode(): Int {
        // Kotlin's hashCode on a nullable value gives 0 for null, the same as the note line. With
        // all three fields null the result is (31*0+0)*31+0 = 0.
        var result = wallet.hashCode()
        result = 31 * result + money.hashCode()
        result = 31 * result + (note?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TalmeVoSummaryModel(wallet=$wallet, money=$money, note=$note)"
    }

    /**
     * The order of these writes must match the reads in createFromParcel, or the fields are read
     * into the wrong places.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(this.wallet, flags)
        out.writeParcelable(this.money, flags)
        out.writeString(this.note)
    }

    companion object  {
        @JvmField
        val CREATOR: Parcelable.Creator<TalmeVoSummaryModel> = object : Parcelable.Creator<TalmeVoSummaryModel> {
            override fun createFromParcel(parcel: Parcel): TalmeVoSummaryModel {
                // This class loader lets readParcelable find the concrete classes of wallet and
                // money.
                val classLoader = TalmeVoSummaryModel::class.java.classLoader
                return TalmeVoSummaryModel(parcel.readParcelable(classLoader),parcel.readParcelable(classLoader),parcel.readString())
            }

            override fun newArray(size: Int): Array<TalmeVoSummaryModel?> {
                // Returns an array of the requested size with every slot null.
                return arrayOfNulls<TalmeVoSummaryModel?>(size)
            }
        }
    }

}
