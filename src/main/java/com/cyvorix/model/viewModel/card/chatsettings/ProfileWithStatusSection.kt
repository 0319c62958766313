/*
 * A list section that shows a person's name and status message, with an optional click handler for
 * the view. The status message is private and changes only through setStatusMessageStatus, which
 * raises a change for BR.statusMessage so that data-bound views read getStatusMessage again.
 */
package com.cyvorix.model.viewModel.card.chatsettings

import android.view.View

import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.BR

class ProfileWithStatusSection (
  val name: String,
  val personId: Long?,
  private var statusMessage  : String?,
  val onViewClick: ((View) -> Unit)? = null,
  private var addPadding: Boolean = false,
  override var isFilledBackground: Boolean = false,
  private val itemIndex: Int = -1,
) : DataTransferObject() {

  /**
   * isHidden and isExpanded are aliases for addPadding and isFilledBackground. row gives the
   * section_profile_with_status layout, and column gives itemIndex.
   */
  override var isHidden: Boolean
      get() = addPadding
      set(hide) { addPadding = hide }

  override var isExpanded: Boolean
      get() = isFilledBackground
      set(expand) { isFilledBackground = expand }


  private val layoutId: Int = R.layout.section_profile_with_status
  override val row: Int get() = layoutId
  override val column: Int get() = itemIndex
  fun setStatusMessageStatus(newStatusMessage: String?) {
    this.statusMessage = newStatusMessage
    notifyPropertyChanged(BR.statusMessage)
  }

  fun getStatusMessage() = statusMessage




}
