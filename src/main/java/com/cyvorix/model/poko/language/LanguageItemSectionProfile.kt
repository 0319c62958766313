package com.cyvorix.model.poko.language

import android.view.View
import com.cyvorix.fups.core.model.dto.base.DataTransferObject

/**
 * The language pickers build their rows in this form: the name shown, the code, the click
 * callback and whether the row starts selected. selectable and itemType have no field on the
 * section: every language row is selectable and of the one row type.
 */
@Suppress("UNUSED_PARAMETER")
fun LanguageItemSection(
    primaryText: String,
    secondaryText: String,
    onClickListener: ((view: View, section: DataTransferObject) -> Unit)?,
    showDivider: Boolean,
    isSelected: Boolean,
    selectable: Boolean,
    itemType: Int
) = LanguageItemSection(primaryText, secondaryText, onClickListener, showDivider = showDivider, selected = isSelected)
