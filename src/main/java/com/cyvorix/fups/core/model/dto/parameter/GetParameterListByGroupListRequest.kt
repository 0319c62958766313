/*
 * Moshi-serializable request that wraps a list of ParameterGroupRequest entries, which are
 * serialized in list order.
 */
package com.cyvorix.fups.core.model.dto.parameter

import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GetParameterListByGroupListRequest (val parameterGroupList:List<ParameterGroupRequest>): BaseRequest()
