/*
 * Describes one accordion header row bound to section_accordion, with title styling, an icon
 * string and an optional click handler. Inherited list properties are mapped onto constructor
 * state: isHidden is backed by addPadding and isExpanded by isFilledBackground, so a write through
 * either name changes the same flag. iconSource and isVisible notify their binding ids on every
 * write, and the constructor values only seed them.
 */
package com.cyvorix.fups.core.viewmodel

import android.view.View
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.viewmodel.button.ButtonSection
import app.contacts.ResourceHelper
import com.cyvorix.fups.core.BR as PropertyIds

class AccordionSection(
    val titleKey: String = "",
    val titleAlignment: Int = View.TEXT_ALIGNMENT_TEXT_START,
    val titleSize: Float = ResourceHelper.getDimension(R.dimen.textSize16),
    val titleFontFamily: Int = R.font.regular,
    val titleColor: Int = ResourceHelper.getColor(R.color.colorPrimaryText),
    iconSource: String = ResourceHelper.getString(R.string.font_icon_down),
    val buttonClickEvent: ((View) -> Unit)? = null,
    private var addPadding: Boolean = false,
    override var isFilledBackground: Boolean = false,
    isVisible: Boolean = true,
    private val itemIndex: Int = -1
) : DataTransferObject() {

    override val column: Int get() = itemIndex
    override val row: Int get() = R.layout.section_accordion
    override var isHidden: Boolean
        get() = addPadding
        set(value) {
        addPadding = value
    }



    override var isExpanded: Boolean
        get() = isFilledBackground
        set(value) {
        isFilledBackground = value
    }



    /**
     * Later icon changes should go through this setter, so that the binding hears
     * PropertyIds.iconSource; the constructor argument alone never notifies.
     */
    var iconSource: String = iconSource
        set(value) {
            field = value
            notifyPropertyChanged(PropertyIds.iconSource)
        }

    override var isVisible: Boolean = isVisible
        set(value) {
        field = value
        notifyPropertyChanged(PropertyIds.visible)
    }



    // The click handler only runs when the shared button throttle lets the click through.
    @SuppressWarnings("unused")
    fun onClick(view: View) {
        // With no handler set, the click is dropped before ButtonSection.isClickAllowed is
        // consulted, so the throttle only sees clicks that have a handler.
        buttonClickEvent?.let {
            if (ButtonSection.isClickAllowed()) {
                it(view)
            }
        }
    }
}
