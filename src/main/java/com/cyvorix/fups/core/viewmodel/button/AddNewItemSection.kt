/*
 * Backs an add-new-item row whose aliases expose text as title, isVisible as isDividerVisible,
 * secondaryText as imageUrl and the click handler as onClick.
 */
package com.cyvorix.fups.core.viewmodel.button

import android.view.View
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.BR

class AddNewItemSection : DataTransferObject() {

  override var isVisible: Boolean = false


  var text: String = ""
    set(value) {
      field = value
      notifyPropertyChanged(BR.text)
    }

  var hint: String? = null
    private set
  var secondaryText: String? = null
    private set
  val itemIndex: Int = 0
  var onClickListener: ((View) -> Unit)? = null
    private set
  private val layoutId: Int = 0


  override val row: Int
  get() = layoutId

    val title: String get() = text
    val isDividerVisible: Boolean get() = isVisible
    val imageUrl: String? get() = secondaryText
    val onClick: ((View) -> Unit)? get() = onClickListener
}
