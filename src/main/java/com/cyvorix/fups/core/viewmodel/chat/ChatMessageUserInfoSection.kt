/*
 * Holds the display data for one user header in a chat message: avatar image, optional icon with
 * its color, full name, date and time. The generic hidden, expanded, row and column properties are
 * routed to its own fields, and alias getters such as photo and title read those fields back.
 */
package com.cyvorix.fups.core.viewmodel.chat

import app.contacts.ResourceHelper
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject

class ChatMessageUserInfoSection(var icon: String? = null, var imageSource: String? = null, var userFullName: String = "", var date: String = "", var time: String = "", val iconColor: Int = ResourceHelper.getColor(R.color.colorPrimaryText), override var isFilledBackground: Boolean = false, var addPadding: Boolean = false, private val itemIndex: Int = -1) : DataTransferObject() {
    private val layoutId = R.layout.section_chat_message_user_info
    /**
     * Computed once at construction, so assigning icon later leaves hasIcon, iconEmpty and
     * isVerified at their first value.
     */
    val hasIcon = !icon.isNullOrEmpty()
    val iconEmpty = icon.isNullOrEmpty()

    /**
     * Hidden state lives in addPadding, so the two can never differ.
     */
    override var isHidden: Boolean
        get() {
        return addPadding
    }
        set(hidden) {
        addPadding = hidden
    }



    override var isExpanded: Boolean
        get() {
        return isFilledBackground
    }
        set(expand) {
        isFilledBackground = expand
    }



    /**
     * Row reports the layout resource id; column gives itemIndex, -1 when none was passed.
     */
    override val row: Int get() {
        return layoutId
    }

    override val column: Int get() {
        return itemIndex
    }

    val photo: String? get() = imageSource
    val title: String get() = date
    val name: String get() = userFullName
    val subtitle: String get() = time
    val isVerified: Boolean get() = hasIcon
    val verifiedColor: Int get() = iconColor
    /**
     * Unlike isVerified, this is re-evaluated on each read and follows later changes to
     * imageSource.
     */
    val isPhotoVisible: Boolean get() = !imageSource.isNullOrEmpty()
}
