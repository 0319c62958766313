/*
 * Represents one contact in a share configuration list, with money, accept status, focus and
 * active state that bound views observe. Most values pass on to WalletSharingInfoItemSection and
 * are declared again here, so this class's own fields are the ones read and written. The setters
 * for money, status, active and input focus notify bindings, while isEdited and showMoney change
 * silently. isModified tells whether the contact's status counts as a change.
 */
package com.cyvorix.fups.core.viewmodel.share

import android.view.View
import app.contacts.ProfileImageProvider
import com.cyvorix.fups.core.BR
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.enums.ShareAcceptStatus
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.simple.Money
import com.cyvorix.fups.core.model.simple.MoneyInterface

open class ConfigureContactItemSection(
        id: String = "",
        phoneNumber: String = "",
        imageSource: String = ProfileImageProvider.getSmallImageUriById(id.toLongOrNull() ?: 0L),
        fullName: String = "",
        iconText: String = fullName,
        iconFontPath: Int = R.font.icon,
        money: MoneyInterface = Money.zero(),
        didSelect: ((View, DataTransferObject) -> Unit)? = null,
        hideLine: Boolean = false,
        isActive: Boolean = money.isZero.not(),
        showMoney: Boolean = false,
        isFilledBackground: Boolean = false,
        onFocusChange: ((View, Boolean) -> Unit)? = null,
        inputFocusable: Boolean = true,
        isEdited: Boolean = false,
        shareAcceptStatus: ShareAcceptStatus? = null,
        override val itemIndex: Int = -1

        ) : WalletSharingInfoItemSection(
        id = id,
        phoneNumber = phoneNumber,
        imageSource = imageSource,
        fullName = fullName,
        iconText = iconText,
        iconFontPath = iconFontPath,
        money = money,
        shareAcceptStatus = shareAcceptStatus,
        hideLine = hideLine,
        isEdited = isEdited,
        itemIndex = itemIndex
) {

    /**
     * Changing this value sends no notification, unlike the properties below that have setters, so
     * bound views only see it on their next rebind.
     */
    override var isEdited = isEdited

    val isHideLine get() = hideLine

    override var showMoney = showMoney

    var isInputFocusable = inputFocusable

        set(value) {
            field = value

            notifyPropertyChanged(BR.inputFocusable)
        }

    override var shareAcceptStatus = shareAcceptStatus

        set(value) {
            field = value

            notifyPropertyChanged(BR.shareAcceptStatus)
        }

    /**
     * Each assignment notifies money observers; isActive is left as it is and needs its own
     * assignment to follow a new amount.
     */
    override var money: MoneyInterface = money

        set(value) {
            field = value

            notifyPropertyChanged(BR.money)
        }

    var isActive = isActive

        set(newValue) {
            field = newValue

            notifyPropertyChanged(BR.active)
        }

    override fun getIconFontText() = iconText

    override val didSelect = didSelect

    open val onFocusChange = onFocusChange


    /**
     * Four statuses count as modified: REMOVED, LEFT, REJECTED and WILL_REMOVED; any other status,
     * and null, gives false.
     */
    override fun isModified() = when (shareAcceptStatus) {
            ShareAcceptStatus.REMOVED -> true
            ShareAcceptStatus.LEFT -> true
            ShareAcceptStatus.REJECTED -> true
            ShareAcceptStatus.WILL_REMOVED -> true
            else -> false
        }


    /**
     * Set once from isFilledBackground, so later changes to the fill flag do not affect it.
     */
    override var isExpanded: Boolean = isFilledBackground

    override val row: Int
        get() = R.layout.section_configure_contact_item

    override val column: Int
        get() = itemIndex

}
