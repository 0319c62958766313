/*
 * A prompt row offering to resume the last operation, bound to section_continue_to_last_operation,
 * with default text keys for its description and button.
 */
package com.cyvorix.fups.core.viewmodel

import android.view.View
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject

class ContinueToLastOperationSection(
    val descriptionKey: String = "DoYouWantToContinueOperation",
    val buttonTitleKey: String = "ContinueLastOperationButton",
    val onButtonClick: ((View) -> Unit)?,
    private val itemIndex: Int = -1
) : DataTransferObject() {

    override val column: Int get() = itemIndex
    override val row: Int get() = R.layout.section_continue_to_last_operation

    val isPrimaryBackground: Boolean get() = isFilledBackground
    val title: String get() = descriptionKey
}
