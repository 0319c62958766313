/*
 * Receives the loaded contacts for a given list page type; it extends Serializable so implementers
 * can be serialized.
 */
package com.cyvorix.handler.contact

import com.cyvorix.fups.core.enums.ContactListPageType
import com.cyvorix.fups.core.model.dto.crm.FupsMemberResponse
import java.io.Serializable
import java.util.ArrayList

interface ContactResultInterface : Serializable {
    fun onContactsLoaded(pageType: ContactListPageType, contacts: ArrayList<FupsMemberResponse>)
}
