/*
 * Parameter group request whose four string fields all default to empty. It carries a group type
 * resolved from the group name.
 */
package com.cyvorix.fups.core.model.dto.parameter

import com.cyvorix.fups.core.enums.ParameterGroupType
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ParameterGroupRequest(
    var hash: String = "",
    var parameterGroup: String = "",
    var parameterSubGroup: String? = "",
    var parameter: String? = ""
) : BaseRequest() {
    /**
     * Resolved only once, during construction. Later assignments to parameterGroup do not update
     * it, and the JSON adapter never writes it.
     */
    val parameterGroupType = ParameterGroupType.fromName(parameterGroup)
}
