/*
 * Wraps a numeric person id as a Serializable value whose equality and hash depend only on that
 * number, so equal ids behave alike as map or set keys.
 */
package com.cyvorix.fups.core.model.dto

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
class PersonId(val personId: Long) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PersonId) return false

        return personId == other.personId
    }

    override fun hashCode(): Int {
        return personId.hashCode()
    }

    override fun toString(): String {
        return "PersonId(personId=$personId)"
    }
}
