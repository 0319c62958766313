/*
 * Request body wrapping one PersonId, whose equality, hash and text form all delegate to that
 * PersonId, so requests naming the same person id compare equal and hash alike.
 */
package com.cyvorix.fups.core.model.dto

import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class NotifyPersonToKycUpgradeRequest(val personId: PersonId) : BaseRequest() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NotifyPersonToKycUpgradeRequest) return false

        if (personId != other.personId) return false

        return true
    }

    override fun hashCode(): Int {
        return personId.hashCode()
    }

    override fun toString(): String {
        return "NotifyPersonToKycUpgradeRequest(personId=$personId)"
    }
}
