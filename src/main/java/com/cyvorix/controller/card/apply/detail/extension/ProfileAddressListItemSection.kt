package com.cyvorix.controller.card.apply.detail.extension

import com.cyvorix.controller.R
import com.cyvorix.fups.core.model.dto.address.CustomerAddressResponse
import com.cyvorix.fups.core.model.dto.base.DataTransferObject

/**
 * One saved address in the address list: the alias as title, the address text below it. The
 * address itself is handed back on click through the handler.
 */
class ProfileAddressListItemSection(
    val address: CustomerAddressResponse,
    val isLastItem: Boolean = false
) : DataTransferObject() {

    val title: String get() = address.alias ?: ""

    val subtitle: String get() = address.addressText

    override val row: Int get() = R.layout.section_profile_address_list_item
}
