/*
 * Describes one card menu entry from a response and maps its action text to a CardMenuFunction,
 * then to a font icon string read from Android resources. function is fixed when the object is
 * built, while icon reads the resource again on each access.
 */
package com.cyvorix.fups.core.model.dto

import app.contacts.ResourceHelper
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.enums.CardMenuFunction
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CardMenuFunctionResponse(
    val action: String = "",
    val actionResourceKey: String = "",
    val order: Long = 0,
) {
    /**
     * Computed once from the constructor's action and not updated afterwards.
     */
    val function = CardMenuFunction.fromValue(action)

    val icon: String
        get() = getFontIcon()

    private fun getFontIcon(): String {
        // RECEIVE and SEND share the same icon; any function without its own branch gets 0.
        val resId = when (function) {
            CardMenuFunction.CONTACTLESS_ON -> R.string.font_icon_contactless_off
            CardMenuFunction.CONTACTLESS_OFF -> R.string.font_icon_contactless_on
            CardMenuFunction.FREEZE -> R.string.font_icon_unlock
            CardMenuFunction.UNFREEZE -> R.string.font_icon_lock
            CardMenuFunction.SETTINGS -> R.string.font_icon_settings
            CardMenuFunction.LIMIT -> R.string.font_icon_digital_card
            CardMenuFunction.RECEIVE -> R.string.font_icon_send_money
            CardMenuFunction.SEND -> R.string.font_icon_send_money
            CardMenuFunction.MESSAGE -> R.string.font_icon_message
            CardMenuFunction.SUBSCRIPTIONS -> R.string.font_icon_subscription
            CardMenuFunction.QR_PAY -> R.string.font_icon_pos_device
            CardMenuFunction.QR_WITHDRAW -> R.string.font_icon_qr_atm
            else -> 0
        }
        // A resId of 0 means no icon, so "?" is returned without calling ResourceHelper.
        return if (resId == 0) "?" else ResourceHelper.getString(resId)
    }
}
