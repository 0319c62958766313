/*
 * Binds one split-payment participant as an editable row. The row is built from the participant's
 * response and currency. Contact values are passed to ConfigureContactItemSection, and money
 * starts at the participant amount. Status, removability and the note are read from the response
 * when asked. The error message is pushed both to the binding and to the amount input found in
 * parentView, so that setter needs the view to exist first.
 */
package com.cyvorix.fups.core.viewmodel.share

import android.graphics.Color
import android.view.View
import androidx.databinding.Bindable
import com.cyvorix.fups.core.BR
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.enums.SplitPaymentPersonAcceptAndPaymentStatus
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.dto.common.CurrencyResponse
import com.cyvorix.fups.core.model.dto.splitpayment.SplitPaymentPersonResponse
import com.cyvorix.fups.core.model.simple.Money
import com.cyvorix.fups.core.model.simple.MoneyInterface
import com.cyvorix.fups.core.util.ContactCache
import com.cyvorix.fups.core.view.input.MoneyAmountEditText
import app.contacts.ProfileImageProvider
import app.dateutil.stripHashes
import java.math.BigDecimal

/**
 * The id falls back to "0" when the receiver id is missing, so the toLong() in the image default
 * always gets digits. The full name falls back to the contact cache's name or formatted number for
 * the phone.
 */
class SplitPaymentPersonEditItemSection(
    // region parameters
    private val response: SplitPaymentPersonResponse,
    private val currencyResponse: CurrencyResponse?,
    private val id: String = (response.receiverPersonId ?: 0L).toString(),
    private val phoneNumber: String = response.receiverFullPhoneNumber ?: "",
    private val fullName: String = response.receiverPersonFullName ?: ContactCache.getInstance().getNameOrFormattedNumber(phoneNumber),
    private var imageSource: String = ProfileImageProvider.getSmallImageUriById(id.toLong()),
    override var iconText: String = fullName,
    override var isEdited: Boolean = false,
    private val errorLayoutOnly: Boolean = false,
    private val isOwner: Boolean = false,
    private val showOwnerStatus: Boolean = false,
    override var showMoney: Boolean = false,
    override var didSelect: ((View, DataTransferObject) -> Unit)?,
    override val onFocusChange: ((View, Boolean) -> Unit)? = null,
    override var hideLine: Boolean = false,
    override var isFilledBackground: Boolean = false,
    override val itemIndex : Int = -1,
    //endregion
) : ConfigureContactItemSection(
    id = id,
    phoneNumber = phoneNumber,
    imageSource = imageSource,
    fullName = fullName,
    iconText = iconText,
    didSelect = didSelect,
    hideLine = hideLine,
    showMoney = showMoney,
    isFilledBackground = isFilledBackground,
    onFocusChange = onFocusChange,
    isEdited = isEdited
){
    override val row : Int = R.layout.section_split_payment_person_edit_item


    /**
     * Mutable, so edits replace it; getAmountByStatus reads the current value.
     */
    override var money : MoneyInterface = Money(response.participantAmount, currencyResponse)
    private var inputFocusable : Boolean = response.isEditable
    /**
     * Reads response.isEditable on every call rather than a stored flag.
     */
    @Bindable
    fun getInputFocusable() = response.isEditable

    private var isRemovable : Boolean = !response.isDeletable
    /**
     * Fixed at construction: true exactly when the response was not deletable.
     */
    override fun isModified() : Boolean = isRemovable

    private var errorMessage: String = ""

    /**
     * Throws if parentView is still null, that is, before the section is attached to a view.
     */
    fun getAmountEditText() : MoneyAmountEditText = parentView!!.findViewById(R.id.sectionSplitPaymentPersonEditItemMoney)

    /**
     * Gives the amount counted for this person: zero for rejected or removed, the amount already
     * sent for a partial payment, and otherwise the current, possibly edited, money value.
     */
    fun getAmountByStatus() = when(response.acceptAndPaymentStatus)
    {
        SplitPaymentPersonAcceptAndPaymentStatus.REJECTED,
        SplitPaymentPersonAcceptAndPaymentStatus.REMOVED -> BigDecimal.ZERO
        SplitPaymentPersonAcceptAndPaymentStatus.ACCEPTED_AND_PAYMENT_IS_DONE_PARTIALLY -> response.participantAmountSent
        else -> money.value
    }
    /**
     * The expanded state is stored in the filled-background flag, so setting one changes the
     * other.
     */
    override var isExpanded: Boolean
        get() = isFilledBackground
        set(expanded) { isFilledBackground = expanded }
    override fun getId() : String = id


    /**
     * When owner status is shown for the owner, the row reads "You". Otherwise the response
     * status's localized text is used.
     */
    fun getStatusText() = if (showOwnerStatus && isOwner) "You".stripHashes() else response.acceptAndPaymentStatus.localizedStatus
    /**
     * Uses the same owner rule, with the owner coloured as fully paid.
     */
    fun getStatusCode() =
        if (showOwnerStatus && isOwner) SplitPaymentPersonAcceptAndPaymentStatus.ACCEPTED_AND_PAYMENT_IS_DONE_FULLY.color
    else response.acceptAndPaymentStatus.color

    @Bindable
    fun getErrorMessage() : String = errorMessage
    /**
     * Keeps the field, the amount input's own error and the binding in step.
     */
    fun setErrorMessage(value: String)
    {
        errorMessage = value
        getAmountEditText().errorMessage = value
        notifyPropertyChanged(BR.errorMessage)
    }

    /**
     * Reads the response each time; isModified returns the negation of the value captured at
     * construction.
     */
    fun getRemovable() : Boolean {
        return response.isDeletable
    }


    override val column: Int
        get() = itemIndex

    override fun getFullName(): String {
        return fullName
    }

    override fun getPhoneNumber(): String {
        return phoneNumber
    }

    override fun getImageSource(): String {
        return imageSource
    }

    /**
     * Only updates this section's own field and raises no change notification.
     */
    override fun setImageSource(value: String) {
        this.imageSource = value
    }

    /**
     * Returns iconText, which defaults to the full name.
     */
    override fun getIconFontText(): String {
        return iconText
    }

    // Initials colour of the avatar; the avatar view's own default.
    fun getAvatarColor() : Int = Color.WHITE

    fun getResponse() : SplitPaymentPersonResponse {
        return response
    }

    fun getNote() = response.parenthesizedFormattedDateTime

    fun getErrorLayoutOnly() : Boolean
    {
        return errorLayoutOnly
    }
}
