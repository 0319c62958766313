/*
 * Holds the fields of a long OTP question linked to a purchase (merchant, masked card, amount,
 * currency, expiry) as received in JSON, and can travel by Java serialization or by Parcel. Three
 * transient values are derived from the raw fields whenever an instance is constructed: a parsed
 * expiry date, a verification type enum and a Money amount. Because they are recomputed rather
 * than stored, both transports carry only the nine constructor fields.
 */
package com.cyvorix.fups.core.model.dto.notification

import android.os.Parcel
import android.os.Parcelable

import com.cyvorix.fups.core.enums.LongOtpVerificationType
import com.cyvorix.fups.core.model.simple.Money

import com.squareup.moshi.JsonClass

import app.dateutil.fromIsoTurkey

import java.io.Serializable
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class LongOtpQuestionParams(
    val notificationGuid: String?,
    val verificationType: String,
    val longOtpQuestion: String,
    val expiryInSeconds: Int,
    val merchantName: String,
    val maskedCardNo: String,
    val purchaseAmount: BigDecimal,
    val purchaseCurrencyCode: Int,
    val expiryTime: String
) : Serializable, Parcelable {

    /**
     * Because this value is derived during construction, any change to how expiryTime is formatted
     * also changes what this parse receives.
     */
    @Transient
    val expiryDate = expiryTime.fromIsoTurkey()

    @Transient
    val verificationTypeEnum = LongOtpVerificationType.fromValue(verificationType)

    @Transient
    val money = Money(purchaseAmount, purchaseCurrencyCode)

    /** Java deserialization runs no constructor, so the copy rebuilds the transient values above. */
    private fun readResolve(): Any = copy()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // notificationGuid is the only field that can be null. writeString accepts null, and the
        // creator reads it back without !!.
        parcel.writeString(notificationGuid)
        parcel.writeString(verificationType)
        parcel.writeString(longOtpQuestion)
        parcel.writeInt(expiryInSeconds)
        parcel.writeString(merchantName)
        parcel.writeString(maskedCardNo)
        // BigDecimal is written as a Serializable, and the creator casts it back. Every write here
        // sets the exact order of the reads in createFromParcel.
        parcel.writeSerializable(purchaseAmount)
        parcel.writeInt(purchaseCurrencyCode)
        parcel.writeString(expiryTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LongOtpQuestionParams> {
        override fun createFromParcel(parcel: Parcel): LongOtpQuestionParams {
            // Calling the constructor again recomputes the transient date, enum and money from the
            // strings and numbers read here.
            return LongOtpQuestionParams(
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readSerializable() as BigDecimal,
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<LongOtpQuestionParams?> {
            return arrayOfNulls(size)
        }
    }
}
