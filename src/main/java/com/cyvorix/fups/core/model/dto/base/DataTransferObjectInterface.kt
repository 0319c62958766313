/*
 * Declares the view state that DTOs carry for cell layout and data binding: visibility, selection,
 * grid position, span, expansion and tag, plus a setFocusable that does nothing by default.
 */
package com.cyvorix.fups.core.model.dto.base

import android.view.ViewGroup
import androidx.databinding.Observable
import com.cyvorix.fups.core.enums.CellType
import java.io.Serializable

interface DataTransferObjectInterface: Serializable, Observable {

    var isVisible: Boolean

    var isSelected: Boolean

    val isEnabled: Boolean

    var parentView: ViewGroup?

    val columnSpan: Int

    fun setFocusable(focusable:Boolean) {}

    val row: Int

    var isExpanded: Boolean

    var isHidden: Boolean

    val cellType: CellType

    val rowSpan: Int

    val tag: Any

    val column: Int

}
