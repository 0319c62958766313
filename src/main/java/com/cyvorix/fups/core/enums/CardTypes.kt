package com.cyvorix.fups.core.enums

import app.contacts.ResourceHelper
import com.cyvorix.fups.core.R

/** represents a card type */
enum class CardTypes (private val value: String) {
    NONE("None"),
    VIRTUAL("Virtual"),
    EMV("Emv"),
    MAGNETIC("Magnetic"),
    MOBILE("Mobile"),
    QR("Qr");

    fun getValue() = value

    companion object {
        /** find [CardTypes] by value
         * @return corresponding [CardTypes] else [CardTypes.NONE]
         */
        fun fromValue(name: String) = values().find { it.getValue() == name } ?: NONE
    }

    /** Return the corresponding [R.drawable] resource id of card types.
     *  @return An [Int] that is the resource id of corresponding [R.drawable]
     */
    fun getPictureResId () = when(this) {
        // EMV, MAGNETIC and MOBILE share one picture. NONE uses the custom card icon here and as
        // its background.
        VIRTUAL -> R.drawable.card_virtual_picture
        QR -> R.drawable.ic_qr_small_image
        NONE -> R.drawable.ic_icon_card_custom
        else -> R.drawable.card_picture
    }
    /**
     * Looks up the drawable through ResourceHelper on every call. The id itself comes from
     * getPictureResId.
     */
    fun getPicture () = ResourceHelper.getDrawable(getPictureResId())

    /**
     * Same grouping as the picture: VIRTUAL and QR have their own backgrounds, and all physical
     * types share one.
     */
    fun getBackgroundResId () = when (this) {
        VIRTUAL -> R.drawable.ic_virtual_card_background
        QR -> R.drawable.ic_qr_card_background
        NONE -> R.drawable.ic_icon_card_custom
        else -> R.drawable.ic_card_background
    }
}
