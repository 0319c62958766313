package com.cyvorix.fups.core.viewmodel.button

import android.view.View
import com.cyvorix.fups.core.model.dto.base.DataTransferObject

/**
 * Holds a toggle button's title key, click action and item index. Equality, hashing and the string
 * form are all built from these same three fields.
 */
class ToggleButtonSection : DataTransferObject() {

  private var titleKey: String = ""
  private var onButtonClick: ((View) -> Unit)?=null
  private  var itemIndex: Int = 0
  private var layoutRes: Int =0

  fun getButtonClick(): ((View) -> Unit)? = onButtonClick
  override val row: Int get() {
    return layoutRes
  }

  override val column: Int get() {
    return itemIndex
  }

  /** Returns resource key for button title. */
  fun getTitleKey(): String = titleKey
  /**
   * Two sections are equal when their title keys, click actions and indices all match; column
   * returns itemIndex, so the last check compares the two indices.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ToggleButtonSection) return false
    if (titleKey != other.titleKey) return false
    if (onButtonClick != other.onButtonClick) return false
    if (itemIndex != other.column) return false
    return true
  }

  /**
   * Uses the same three fields as equals, so equal sections hash alike; for example, an empty
   * title key, a null click action and column 2 give 31 * (31 * 0 + 0) + 2 = 2.
   */
  override fun hashCode(): Int {
    var result = titleKey.hashCode()
    result = 31 * result + (onButtonClick?.hashCode() ?: 0)
    result = 31 * result + column
    return result
  }

  override fun toString(): String {
    return "ToggleButtonSection(titleKey=$titleKey, onButtonClick=$onButtonClick, itemIndex=$itemIndex)"
  }
}
