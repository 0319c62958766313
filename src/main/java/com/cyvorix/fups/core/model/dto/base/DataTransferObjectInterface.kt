package com.cyvorix.fups.core.model.dto.base

import android.view.ViewGroup
import androidx.databinding.Observable
import com.cyvorix.fups.core.enums.CellType
import java.io.Serializable

/**
 * Combines Serializable with data-binding Observable, so implementers must supply callback
 * registration.
 */
interface DataTransferObjectInterface: Serializable, Observable {

    fun isVisible():Boolean

    fun isSelected():Boolean

    fun isEnabled():Boolean

    fun setParentView(parentView: ViewGroup?)

    fun setSelected(selected:Boolean)

    fun getColumnSpan():Int

    /**
     * Has a no-op default, so implementers need not handle focus.
     */
    fun setFocusable(focusable:Boolean) {}

    fun getRow():Int

    fun setExpanded(expanded:Boolean)

    fun setHidden(hidden:Boolean)

    fun getCellType(): CellType

    fun getRowSpan():Int

    fun getTag():Any

    fun getParentView(): ViewGroup?

    fun setVisible(visible:Boolean)

    fun getColumn():Int

}
