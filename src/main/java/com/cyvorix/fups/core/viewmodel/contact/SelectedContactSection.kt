/*
 * Describes a contact shown among the chosen ones, built on ContactItemSection with its own
 * layout. The full name is passed as iconText, so the parent keeps the name as icon text, or uses
 * the person font icon and viewState 3 when the name starts with a digit and no image is found. No
 * itemIndex is passed, so column stays at the parent's -1.
 */
package com.cyvorix.fups.core.viewmodel.contact

import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.util.ContactCache

class SelectedContactSection(private val id: String = "", private val phoneNumber:String = "",
                                  private val fullName:String = ContactCache.getInstance().getContactName(phoneNumber),
                                  private val memberFullName:String = ContactCache.getInstance().getDisplayName(phoneNumber),
                                  override var isFilledBackground:Boolean = false, private var addPadding: Boolean = false) : ContactItemSection(
    id = id,
    iconText = fullName,
    phoneNumber = phoneNumber,
    fullName = fullName,
    memberFullName = memberFullName,
    personId = id.toLongOrNull(),
    isFilledBackground = isFilledBackground){
    override fun getMemberFullName() = memberFullName
    private val layoutId = R.layout.section_selected_contact

    /**
     * Hiding sets both the base isHidden and addPadding so they match; reading asks the base only.
     */
    override var isHidden: Boolean
        get() = super.isHidden
        set(hidden) {
        super.isHidden = hidden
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
     * Returns the selected-contact layout in place of the parent's row.
     */
    override val row: Int get() {
        return layoutId
    }

    /**
     * These return the values captured here, the same ones given to the parent, so getTitle and
     * getText see them too.
     */
    override fun getId(): String {
        return id
    }

    override fun getPhoneNumber(): String {
        return phoneNumber
    }

    override fun getFullName(): String {
        return fullName
    }
}
