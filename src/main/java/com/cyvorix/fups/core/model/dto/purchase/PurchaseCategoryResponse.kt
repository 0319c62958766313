package com.cyvorix.fups.core.model.dto.purchase

import com.cyvorix.fups.core.model.dto.base.ResponseBase
import com.squareup.moshi.JsonClass
import app.model.callback.EntityRef

/**
 * Missing JSON keys fall back to 0 and "". id and name expose these values for EntityRef.
 */
@JsonClass(generateAdapter = true)
class PurchaseCategoryResponse(
    private val mccGroupId: Long = 0,
    private val mccGroupName: String = ""
) : ResponseBase(), EntityRef {

    override val id: Long
        get() = mccGroupId

    override val name: String
        get() = mccGroupName
}
