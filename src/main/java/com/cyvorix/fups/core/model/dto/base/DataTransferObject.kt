package com.cyvorix.fups.core.model.dto.base

import android.view.ViewGroup
import androidx.databinding.Observable
import androidx.databinding.PropertyChangeRegistry
import app.contacts.ShadowHelper
import com.cyvorix.fups.core.enums.CellType

abstract class DataTransferObject: DataTransferObjectInterface {

    @Transient override var parentView: ViewGroup? = null

    @Transient private val widthDp = 0

    @Transient private val heightDp = 0

    @Transient override val columnSpan: Int = 0

    @Transient override val rowSpan: Int = 0

    @Transient override var isSelected: Boolean = false

    /**
     * isEnabled starts false while isVisible starts true, so a new object is visible but not
     * enabled.
     */
    @Transient override val isEnabled: Boolean = false

    /**
     * The filled-background flag; isExpanded is the same flag under its other name.
     */
    @Transient open var isFilledBackground: Boolean = false

    override var isExpanded: Boolean
        get() = isFilledBackground
        set(value) {
            isFilledBackground = value
        }

    @Transient override var isHidden: Boolean = false

    /**
     * row, column and cellType have no setter here, so row and column are -1 and cellType NORMAL
     * unless a subclass overrides them.
     */
    @Transient override val row: Int = -1

    @Transient override val column: Int = -1

    /**
     * Registered callbacks fire only through notifyPropertyChanged. None of the setters here
     * notify them.
     */
    @Transient private var callbackRegistry: PropertyChangeRegistry? = null

    private val callbacks: PropertyChangeRegistry
        get() = callbackRegistry ?: PropertyChangeRegistry().also { callbackRegistry = it }

    @Transient override val cellType: CellType = CellType.NORMAL

    /**
     * Starts as a plain Any, so tag is never null.
     */
    @Transient private var tagValue: Any? = Any()

    override val tag: Any get() = tagValue ?: Any().also { tagValue = it }

    open fun setTag(tag: Any) {
        this.tagValue = tag
    }

    @Transient private val minCellWidthDp = 10

    @Transient private val minCellHeightDp = 10

    @Transient override var isVisible: Boolean = true

    override fun removeOnPropertyChangedCallback(onPropertyChangedCallback: Observable.OnPropertyChangedCallback) {
        callbacks.remove(onPropertyChangedCallback)
    }

    override fun addOnPropertyChangedCallback(onPropertyChangedCallback: Observable.OnPropertyChangedCallback) {
        callbacks.add(onPropertyChangedCallback)
    }

    open fun notifyPropertyChanged(propertyId: Int) {
        callbacks.notifyChange(this, propertyId)
    }

    /**
     * width, height and the minimum cell sizes are dp values returned in pixels
     * (dpToPxByDensity), not the raw numbers.
     */
    open val height: Int get() = ShadowHelper.dpToPxByDensity(heightDp)

    open val width: Int get() = ShadowHelper.dpToPxByDensity(widthDp)

    open val minCellHeight: Int get() = ShadowHelper.dpToPxByDensity(minCellHeightDp)

    open val minCellWidth: Int get() = ShadowHelper.dpToPxByDensity(minCellWidthDp)
}
