package com.cyvorix.fups.core.model.dto.base

import android.view.ViewGroup
import androidx.databinding.Observable
import androidx.databinding.PropertyChangeRegistry
import app.contacts.ShadowHelper
import com.cyvorix.fups.core.enums.CellType

abstract class DataTransferObject: DataTransferObjectInterface {

    @Transient private var parentView: ViewGroup? = null

    @Transient private var width = 0

    @Transient private var height = 0

    @Transient private var columnSpan = 0

    @Transient private var rowSpan = 0

    @Transient private var selected = false

    /**
     * enabled starts false while visible starts true, so a new object is visible but not enabled.
     */
    @Transient private var enabled = false

    @Transient private var expanded = false

    @Transient private var hidden:Boolean = false

    /**
     * row, column and cellType are private vals with no setter, so getRow() and getColumn() always
     * return -1 and getCellType() NORMAL.
     */
    @Transient private val row = -1

    @Transient private val column = -1

    /**
     * Registered callbacks fire only through notifyPropertyChanged. None of the setters here
     * notify them.
     */
    @Transient private val callbacks = PropertyChangeRegistry()

    @Transient private val cellType = CellType.NORMAL

    /**
     * Starts as a plain Any, so getTag() is never null.
     */
    @Transient private var tag: Any = Any()

    @Transient private var minCellWidth = 10

    @Transient private var minCellHeight = 10

    @Transient private var visible = true

    override fun isVisible():Boolean{
        return visible
    }

    open fun setTag(tag: Any) {

        this.tag = tag
    }



    override fun isSelected(): Boolean {
        return selected
    }

    override fun removeOnPropertyChangedCallback(onPropertyChangedCallback: Observable.OnPropertyChangedCallback) {
        callbacks.remove(onPropertyChangedCallback)
    }

    override fun isEnabled(): Boolean {
        return enabled
    }

    open fun setMinCellHeight(minCellHeight: Int) {
        this.minCellHeight = minCellHeight
    }

    override fun setParentView(parentView: ViewGroup?) {
        this.parentView = parentView
    }

    override fun setSelected(selected: Boolean) {
        this.selected = selected
    }

    open fun setMinCellWidth(minCellWidth: Int) {
        this.minCellWidth = minCellWidth
    }

    open fun isHidden(): Boolean {
        return hidden
    }



    /**
     * The getter returns dpToPxByDensity of the stored value, not the raw number passed in.
     */
    open fun getHeight(): Int {
        return ShadowHelper.dpToPxByDensity(height)
    }

    override fun getColumnSpan(): Int {
        return columnSpan
    }


    open fun getWidth(): Int {
        return ShadowHelper.dpToPxByDensity(width)
    }

    override fun getRow(): Int {
        return row
    }

    override fun setExpanded(expanded: Boolean) {
        this.expanded = expanded
    }

    override fun setHidden(hidden: Boolean) {
        this.hidden = hidden
    }

    override fun getCellType(): CellType {
        return cellType
    }

    open fun isExpanded(): Boolean {
        return expanded
    }

    override fun addOnPropertyChangedCallback(onPropertyChangedCallback: Observable.OnPropertyChangedCallback) {
        callbacks.add(onPropertyChangedCallback)
    }

    override fun getRowSpan(): Int {
        return rowSpan
    }

    override fun getTag(): Any {
        return tag
    }

    open fun getMinCellHeight(): Int {
        return ShadowHelper.dpToPxByDensity(minCellHeight)
    }

    open fun notifyPropertyChanged(propertyId: Int) {
        callbacks.notifyChange(this, propertyId)
    }

    override fun getParentView(): ViewGroup? {
        return parentView
    }

    override fun setVisible(visible: Boolean) {
        this.visible = visible
    }

    override fun getColumn(): Int {
        return column
    }

    open fun getMinCellWidth(): Int {
        return ShadowHelper.dpToPxByDensity(minCellWidth)
    }
}
