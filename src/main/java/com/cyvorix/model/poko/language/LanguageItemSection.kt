/*
 * Describes one selectable language row: a name and code, an optional didSelect callback, styling
 * values and four margins. Defaults for colour and text size are fetched from ResourceHelper each
 * time the constructor runs without them. The margins are held privately and surfaced through the
 * inherited width, height, minCellHeight and minCellWidth overrides instead of through margin
 * properties.
 */
package com.cyvorix.model.poko.language

import android.view.View
import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import app.contacts.ResourceHelper
import app.contacts.ShadowHelper

class LanguageItemSection constructor(val languageName: String,
                                      val languageCode: String,
                                      val didSelect: ((view: View, section: DataTransferObject) -> Unit)? = null,
                                      val titleAlignment: Int = View.TEXT_ALIGNMENT_TEXT_START,
                                      val textColor: Int = ResourceHelper.getColor(R.color.colorPrimaryText),
                                      val textSize: Float = ResourceHelper.getDimension(R.dimen.textSize16),
                                      val textFontFamily: Int = R.font.regular,
                                      var showDivider: Boolean = true,
                                      marginTop: Int = 0,
                                      marginBottom: Int = 0,
                                      marginStart: Int = 0,
                                      marginEnd: Int = 0,
                                      selected: Boolean = false,
                                      addPadding: Boolean = false,
                                      itemIndex: Int = -1) : DataTransferObject() {

    /**
     * Seeded from selected and declared var so selection can be toggled after construction.
     */
    override var isSelected: Boolean = selected

    override var isHidden: Boolean = addPadding

    override val column: Int = itemIndex

    override val row: Int = R.layout.item_language

    // Margins are kept in dp and converted to pixels when read.
    @Transient private val topMargin: Int = marginTop

    @Transient private val bottomMargin: Int = marginBottom

    @Transient private val startMargin: Int = marginStart

    @Transient private val endMargin: Int = marginEnd

    /**
     * Returns the start margin rather than a measured width: marginStart = 8 yields
     * dpToPxByDensity(8), recomputed on every read.
     */
    override val width: Int get() = ShadowHelper.dpToPxByDensity(this.startMargin)

    /**
     * The height slot carries the end margin.
     */
    override val height: Int get() = ShadowHelper.dpToPxByDensity(this.endMargin)

    /**
     * The minCellHeight slot carries the bottom margin.
     */
    override val minCellHeight: Int get() = ShadowHelper.dpToPxByDensity(this.bottomMargin)

    /**
     * The minCellWidth slot carries the top margin.
     */
    override val minCellWidth: Int get() = ShadowHelper.dpToPxByDensity(this.topMargin)

    /**
     * Alias of textFontFamily, a font resource id that defaults to R.font.regular.
     */
    val textFont: Int get() = textFontFamily
}
