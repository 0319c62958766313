/*
 * Gives the share info row a shadowed layout and uses the item index as its column. The three
 * constructor values go to ShareInfoItemSection and are also stored again here as overrides.
 */
package com.cyvorix.fups.core.viewmodel.share

import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.viewmodel.image.CircleBadgeImageViewSection

class ShadowedShareInfoItemSectionRow(
        imageViewSection: CircleBadgeImageViewSection = CircleBadgeImageViewSection(),
        firstLineTitleKey: String = "",
        secondLineTitleKey: String = "",

        val itemIndex: Int = -1

) : ShareInfoItemSection(imageViewSection, firstLineTitleKey, secondLineTitleKey, itemIndex) {

    override val row: Int
        get() = R.layout.section_shadowed_sharing_info_item_row
    override val column: Int
        get() = itemIndex



    /**
     * These overrides hold the constructor values, so reads from this class return them.
     */
    override val firstLineTitleKey: String = firstLineTitleKey
    override val imageViewSection: CircleBadgeImageViewSection = imageViewSection
    override val secondLineTitleKey: String = secondLineTitleKey
}
