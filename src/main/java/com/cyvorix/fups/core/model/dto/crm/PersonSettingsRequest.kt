/*
 * Builds a settings request body by copying every settingsMap entry into the map that
 * BaseRequest.toJson returns. Equality, hash code and string form use only settingsMap, so any
 * state held by BaseRequest is ignored when two requests are compared.
 */
package com.cyvorix.fups.core.model.dto.crm

import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.squareup.moshi.JsonClass
import java.util.WeakHashMap

@JsonClass(generateAdapter = true)
class PersonSettingsRequest(
    // Not serialized as a field; its entries are merged into the map built by toJson()
    @Transient
    val settingsMap: Map<String, String> = mapOf()
) : BaseRequest() {

    override fun toJson(): WeakHashMap<String, Any> {
        val parentJsonMap = super.toJson()

        // Entries are added after the parent's entries, so a settings key equal to a key the
        // parent already set overwrites that value.
        for ((objectKey, preferenceValue) in settingsMap) {
            parentJsonMap[objectKey] = preferenceValue
        }

        return parentJsonMap
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is PersonSettingsRequest) {
            return false
        }

        // Two requests with equal maps are equal, whatever their base state.
        if (settingsMap != other.settingsMap) return false

        return true
    }

    override fun hashCode(): Int {
        return settingsMap.hashCode()
    }

    override fun toString(): String {
        return "PersonSettingsRequest(settingsMap=$settingsMap)"
    }
}
