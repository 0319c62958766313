/*
 * Base class for the two-line share info rows. It exposes a bindable image section and first- and
 * second-line title keys, always uses the section_share_info_item layout, and takes its column
 * from the item index.
 */
package com.cyvorix.fups.core.viewmodel.share

import androidx.databinding.Bindable
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.viewmodel.image.CircleBadgeImageViewSection

abstract class ShareInfoItemSection (
    @get:Bindable
    open val imageViewSection: CircleBadgeImageViewSection = CircleBadgeImageViewSection(),
    @get:Bindable
    open val firstLineTitleKey: String = "",
    @get:Bindable
    open val secondLineTitleKey: String = "",
    private val itemIndex: Int = -1,
) : DataTransferObject()
{
    override val row: Int = R.layout.section_share_info_item
    /**
     * When no index is given, the column is -1.
     */
    override val column: Int = itemIndex
}
