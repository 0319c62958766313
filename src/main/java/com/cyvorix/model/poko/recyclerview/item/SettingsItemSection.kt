/*
 * Describes one settings row with a title, an optional description, a switch state and optional
 * callbacks for clicks and switch changes. Everything is fixed at construction, and the row
 * binding reads it through the alias getters near the end. row gives the layout resource and
 * column the item index, which is -1 when none is passed.
 */
package com.cyvorix.model.poko.recyclerview.item

import android.view.View
import app.contacts.ResourceHelper
import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.view.button.SwitchButton

class SettingsItemSection(
  val title: String = "",
  val description: String = "",
  val isChecked: Boolean = false,
  val onViewClick: ((View) -> Unit)? = null,
  val onCheckedChanged: ((SwitchButton, Boolean) -> Unit)? = null,
  private var hideLine: Boolean = false,
  val titleColor:kotlin.Int=ResourceHelper.getColor(R.color.fupsDarkGray),
  private val itemIndex: Int = -1,

) : DataTransferObject() {

    private val layoutResId = R.layout.section_settings_item
    /**
     * An empty description, the default, hides the description; any non-empty text, even a single
     * space, shows it.
     */
    val hasDescription: Boolean get() = description.isNotEmpty()
    val isHideLine: Boolean
        get() = hideLine
    override val row: Int get() {
        return layoutResId
    }

    override val column: Int get() {
        return itemIndex
    }

  var extraText: String = ""
    private set

    // The names the row binding reads; isHidden is the page padding flag, as in the other rows
    val onClick: ((View) -> Unit)? get() = onViewClick
    val onSwitchChange: ((SwitchButton, Boolean) -> Unit)? get() = onCheckedChanged
    val isSwitchChecked: Boolean get() = isChecked
    val isDividerHidden: Boolean get() = hideLine
    val isDescriptionVisible: Boolean get() = hasDescription
    val isPagePadding: Boolean get() = isHidden
    val titleTextColor: Int get() = titleColor
    val value: String get() = extraText

}
