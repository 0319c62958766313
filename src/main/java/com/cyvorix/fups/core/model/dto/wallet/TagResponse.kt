/*
 * A tag returned by the server that can also be shown as a TransactionSummary, with each summary
 * property taken from one tag field.
 */
package com.cyvorix.fups.core.model.dto.wallet

import app.model.callback.TransactionSummary
import com.cyvorix.fups.core.model.dto.base.ResponseBase
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TagResponse (
    val tagId: Long = 0,
    val tagName: String = "",
    val tagIconName: String? = "",
    val isEditable: Boolean?= false,
): ResponseBase(), TransactionSummary {
    /**
     * The summary's pinned state comes from isEditable, so it is null only when the response sends
     * isEditable as null.
     */
    override val pinned: Boolean?
        get() = isEditable
    /**
     * createdAt returns the tag id, not a timestamp.
     */
    override val createdAt: Long
        get() = tagId
    override val title: String
        get() = tagName
    override val note: String
        get() = tagIconName.orEmpty()
}
