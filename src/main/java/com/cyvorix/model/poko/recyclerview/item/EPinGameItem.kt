/*
 * Builds a row for one e-pin game from a GameListItemResponse. The layout defaults to item_epin
 * but can be replaced per item. The values are copied into fields at construction, so later
 * changes to the response don't show.
 */
package com.cyvorix.model.poko.recyclerview.item

import android.view.View
import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.dto.epin.GameListItemResponse

class EPinGameItem(

    val response: GameListItemResponse,

    val onClickEvent: ((View, DataTransferObject) -> Unit)? = null,

    addPadding: Boolean = false,

    private val itemIndex: Int = -1,

    private val layoutId: Int = R.layout.item_epin

) : DataTransferObject() {

    override val row: Int
        get() = layoutId

    /**
     * Defaults to -1 when no position is given.
     */
    override val column: Int
        get() = itemIndex

    override var isHidden = addPadding

    private val description = response.description

    val title = response.name

    val detail = response.imageUrl
}
