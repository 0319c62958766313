/*
 * Presents one split-payment participant. Name, phone and e-mail can be read from outside but only
 * assigned inside the class, and the getters below turn them into the title, subtitle, amount and
 * avatar values the row binds.
 */
package com.cyvorix.model.poko.recyclerview.item

import app.contacts.ResourceHelper
import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.view.view.CircleImageView

class SplitPaymentPersonSection() : DataTransferObject() {


    private val layoutResId = 0

    override val row: Int get() {
        return layoutResId
    }

    var email: String? = null
        private set

    var phone: String? = null
        private set

    var firstName: String? = null
        private set

    var lastName: String? = null
        private set
    val shareCount: Int = 0
    @Transient
    val sentText: String? = null
    @Transient
    val sentCount: Int = 0

    @Transient
    val sentLabel:String?=null

    /**
     * Joins only the non-null parts: first "Ana" with last null gives "Ana", and both null give an
     * empty string.
     */
    val primaryTitle: String get() = listOfNotNull(firstName, lastName).joinToString(" ")
    /**
     * The phone number wins; the e-mail shows only when phone is null.
     */
    val secondaryTitle: String? get() = phone ?: email
    val subtitle: String? get() = sentLabel
    val subtitleColor: Int get() = ResourceHelper.getColor(R.color.colorSubText)
    val amountText: String? get() = sentText
    // No image is held here: the avatar shows the initials of the name.
    val imageText: String get() = primaryTitle
    val imageUrl: String? get() = null
    val showState: Int get() = CircleImageView.SHOW_INITIAL
}
