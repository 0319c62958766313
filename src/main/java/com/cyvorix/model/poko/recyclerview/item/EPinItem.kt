/*
 * Minimal e-pin row. Its layout id and index are private and never reassigned inside the class, so
 * both stay 0. Only text is open to callers.
 */
package com.cyvorix.model.poko.recyclerview.item

import com.cyvorix.fups.core.model.dto.base.DataTransferObject

class EPinItem: DataTransferObject() {

    private var layoutId: Int = 0
    private var itemIndex: Int = 0

    override val row: Int
        get() = layoutId

    override val column: Int
        get() = itemIndex

    var text: String? = null

}
