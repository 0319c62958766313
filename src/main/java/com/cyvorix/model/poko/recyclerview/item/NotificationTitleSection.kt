/*
 * Header row model for a notification list. It holds a title key, a mutable collapsed flag and an
 * optional click callback, and reports its own layout through row.
 */
package com.cyvorix.model.poko.recyclerview.item

import android.view.View
import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface

class NotificationTitleSection(
    val titleKey: String,
    var isCollapsed: Boolean,
    val actionOnClick: ((View, DataTransferObjectInterface) -> Unit)?,
) : DataTransferObject() {

    private val layoutResId = R.layout.section_notification_title
    override val row: Int
        get() = layoutResId
}
