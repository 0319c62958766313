/*
 * Holds a title key, an info key and the fonts, colors, sizes and alignments for a row drawn with
 * the section_title_and_info layout. Color and dimension defaults are looked up through
 * ResourceHelper. The base-class overrides are backed by constructor values: isHidden by
 * addPadding, width by marginStart and row by layoutId. The read-only getters at the end expose
 * the same styling values under title and info names.
 */
package com.cyvorix.fups.core.viewmodel.text

import android.view.View
import app.contacts.ResourceHelper
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject

/**
 * ResourceHelper defaults are evaluated on each construction that omits those arguments, so
 * ResourceHelper must be ready before any section is built.
 */
open class TitleAndInfoSection(
    val titleKey: String,
    val infoKey: String = "",
    val textFontFamily : Int = R.font.semibold,
    val subTitleFontFamily : Int = R.font.semibold,
    val textColor: Int = ResourceHelper.getColor(R.color.colorPrimaryText),
    val titleAlignment: Int = View.TEXT_ALIGNMENT_TEXT_START,
    val textSize: Float = ResourceHelper.getDimension(R.dimen.textSize16),
    val subTitleTextSize: Float = ResourceHelper.getDimension(R.dimen.textSize16),
    val subTitleColor: Int = ResourceHelper.getColor(R.color.colorInputTitleText),
    val subTitleAlignment: Int = View.TEXT_ALIGNMENT_TEXT_START,
    private val showDivider : Boolean = false,
    private var marginStart: Int = 0,
    private var addPadding: Boolean = false,
    override val column: Int= -1,
    private val layoutId: Int = R.layout.section_title_and_info
) :
    DataTransferObject() {

    /**
     * isHidden has no field of its own: reading or writing it goes straight to addPadding, which
     * starts as the constructor value (false by default).
     */
    override var isHidden: Boolean
        get() = addPadding
        set(value) {
            addPadding = value
        }


    /**
     * width returns marginStart, which is 0 unless the caller passes a value.
     */
    override val width: Int
        get() = marginStart

    /**
     * row returns layoutId, so a caller can pass another layout resource in place of
     * section_title_and_info.
     */
    override val row: Int
        get() = layoutId


    /**
     * These getters read the constructor values on each access. Because those values are vals,
     * they never change.
     */
    val infoColor: Int get() = subTitleColor
    val infoTextSize: Float get() = subTitleTextSize
    val titleColor: Int get() = textColor
    val titleTextSize: Float get() = textSize
    val infoAlignment: Int get() = subTitleAlignment
    val titleFontFamily: Int get() = textFontFamily
    val infoFontFamily: Int get() = subTitleFontFamily
}
