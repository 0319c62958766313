/*
 * Holds the icon, three label and value pairs, and the description for the chat back-up row. row
 * returns the section_chat_back_up layout id, and column returns itemIndex, which is -1 unless it
 * is passed in.
 */
package com.cyvorix.model.viewModel.card.chatsettings

import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject

class ChatBackUpSection (
  val iconSource: String = "",
  val label1: String="",
  val label2: String="",
  val label3: String="",
  val value1: String="",
  val value2: String="",
  val value3: String="",
  val description: String = "",
  private val itemIndex: Int = -1,
  private var addPadding: Boolean = false,
  override var isFilledBackground: Boolean = false
) : DataTransferObject() {

  /**
   * isHidden has no field of its own and reads and writes addPadding. isExpanded likewise mirrors
   * isFilledBackground.
   */
  override var isHidden: Boolean
      get() = addPadding
      set(hide) { addPadding = hide }

  override var isExpanded: Boolean
      get() = isFilledBackground
      set(expand) { isFilledBackground = expand }


  private val layoutId: Int = R.layout.section_chat_back_up
  override val row: Int get() = layoutId
  override val column: Int get() = itemIndex
}
