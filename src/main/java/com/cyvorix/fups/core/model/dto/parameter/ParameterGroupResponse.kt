/*
 * Holds a Moshi-mapped parameter group reply with an untyped payload. Derived fields expose the
 * group as an enum and the payload as either a map or a list of maps.
 */
package com.cyvorix.fups.core.model.dto.parameter

import com.cyvorix.fups.core.enums.ParameterGroupType
import com.cyvorix.fups.core.model.dto.base.ResponseBase
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ParameterGroupResponse(
    val hash: String? = "",
    val parameterGroup: String = "",
    val parameterSubGroup: String? = null,
    val parameter: String? = null,
    val payload: Any? = null
) : ResponseBase() {

    val parameterGroupType: ParameterGroupType = ParameterGroupType.fromName(parameterGroup)

    /**
     * Null when the payload is not a JSON object, for example when it arrived as an array.
     */
    val payloadMap: Map<String, Any?>? = payload as? Map<String, Any?>

    // Only the map entries of a list payload are kept
    val payloadList: List<Map<String, Any?>>? = (payload as? List<*>)?.mapNotNull {
        it as? Map<String, Any?>
    }

}
