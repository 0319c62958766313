package com.cyvorix.model.cardview

import android.view.View
import com.cyvorix.fups.core.model.dto.base.DataTransferObject

/**
 * The limits screen builds its level tabs in this form: a previous (full) level, the current
 * level, the click callback, whether the tab starts selected and the chip's button key. A tab is
 * always shown, so isVisible has no field on the section.
 */
@Suppress("UNUSED_PARAMETER")
fun LegalLimitTabItemSection(
    text: String = "",
    isFullLevel: Boolean = false,
    isCurrentLevel: Boolean = false,
    onSelectClickedListener: ((View, DataTransferObject) -> Unit)? = null,
    isSelected: Boolean = isCurrentLevel,
    buttonName: String = "",
    isVisible: Boolean = true
) = LegalLimitTabItemSection(text, isCurrentLevel, isFullLevel, onSelectClickedListener, newTitleKey = buttonName)
    .also { it.isSelected = isSelected }
