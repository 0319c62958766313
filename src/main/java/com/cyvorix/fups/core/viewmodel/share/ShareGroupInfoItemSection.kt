/*
 * A share-info row for a group entry that keeps the inherited share-info layout and takes its
 * column from the item index passed here.
 */
package com.cyvorix.fups.core.viewmodel.share

import com.cyvorix.fups.core.viewmodel.image.CircleBadgeImageViewSection

class ShareGroupInfoItemSection (
    override val imageViewSection: CircleBadgeImageViewSection = CircleBadgeImageViewSection(),
    override val firstLineTitleKey: String = "",
    override val secondLineTitleKey: String = "",
    private val itemIndex : Int = -1,
) : ShareInfoItemSection()
{
    override val column: Int = itemIndex
}
