/*
 * Describes one participant entry of a group-detail list as a DataTransferObject. Text, icon and
 * identity fields are stored exactly as passed. The last three constructor arguments are not kept
 * as properties and only seed the inherited overrides below.
 */
package com.cyvorix.model.groupdetail

import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.dto.chat.CustomChatGroupParticipant

class GroupDetailUserItemSection(val title: String? = "",
                                 val description: String? = "",
                                 val authority: String? = "",
                                 val iconSource: String? = "",
                                 val iconText: String? = "",
                                 val personId: Long,
                                 val userName: String?,
                                 private val isAdmin: Boolean,
                                 val groupParticipant: CustomChatGroupParticipant,
                                 itemIndex: Int = -1,
                                 addPadding: Boolean = false,
                                 isFilledBackground: Boolean = false) : DataTransferObject() {

    /**
     * Defaults to -1 when no itemIndex is passed, and is fixed once constructed.
     */
    override val column: Int = itemIndex

    /**
     * Seeded from addPadding, but declared var so it can be changed after construction.
     */
    override var isHidden: Boolean = addPadding

    override var isFilledBackground: Boolean = isFilledBackground

    /**
     * Holds the layout resource id section_group_detail_user_item, not a row number.
     */
    override val row: Int = R.layout.section_group_detail_user_item
}
