/*
 * Request body carrying a single usernameList string; Moshi generates its JSON adapter.
 */
package com.cyvorix.fups.core.model.dto.crm

import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FupsMemberUsernameRequest(
        val usernameList: String
): BaseRequest()
