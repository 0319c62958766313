/*
 * Carries a virtual card limit validity row whose getter aliases map stored text and the enabled
 * flag onto the names its binding reads, such as buttonText from title and isValid from isEnabled.
 */
package com.cyvorix.fups.core.viewmodel

import android.view.View
import com.cyvorix.fups.core.model.dto.base.DataTransferObject

class VirtualCardLimitValiditySection: DataTransferObject() {

  var title: String? = null
    private set
  var subtitle: String? = null
    private set
  var description: String? = null
    private set
  var hint: String? = null
    private set
  private var layoutId: Int = 0
  override var isEnabled: Boolean = false

  var marginTop: Int = 0
    private set
  var onClickListener: ((View) -> Unit)? = null
    private set
  val itemIndex: Int = 0

  /**
   * Returns layoutId, which starts at 0 here.
   */
  override val row: Int
  get() = layoutId

    val actionIcon: String? get() = hint
    val buttonText: String? get() = title
    val buttonTypeface: Int get() = android.graphics.Typeface.NORMAL
    val isValid: Boolean get() = isEnabled
    val validityText: String? get() = subtitle
}
