/*
 * Describes one row in a blocked-contacts list, reusing ContactItemSection for names, search key
 * and avatar state, and adding a user name, its own circular image section of size 85, a selection
 * callback and a hideLine flag. The id also serves as personId when it parses as a Long; a
 * non-numeric id leaves personId null, so the parent looks up the image with 0.
 */
package com.cyvorix.fups.core.viewmodel.contact

import android.view.View
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.viewmodel.image.CircleImageViewSection

class BlockedContactItemSection(private val id: String = "",
                                var userName: String? = null,
                                private val phoneNumber: String = "",
                                var imageSection: CircleImageViewSection = CircleImageViewSection(size = 85f),
                                private val fullName: String = "",
                                private val memberFullName: String = "",
                                var didSelect: ((View?, DataTransferObject?) -> Unit)? = null,
                                var hideLine: Boolean = false,
                                private val itemIndex: Int = -1) : ContactItemSection(
    id = id,
    phoneNumber = phoneNumber,
    fullName = fullName,
    memberFullName = memberFullName,
    personId = id.toLongOrNull(),
    itemIndex = itemIndex){

    /**
     * Returns the value captured here, which is the same one handed to the parent, so this getter
     * and the parent's search key agree.
     */
    override fun getMemberFullName() = memberFullName
    private val layoutId = R.layout.section_blocked_contact_item
    /**
     * Replaces the parent's row with the blocked-item layout; column still yields the same
     * itemIndex.
     */
    override val row: Int get() {
        return layoutId
    }

    override val column: Int get() {
        return itemIndex
    }

    /**
     * These overrides return the values captured by this class, equal to those passed to the
     * parent constructor.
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
