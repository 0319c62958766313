package com.cyvorix.fups.core.viewmodel.button

import android.view.View
import androidx.core.view.children
import app.contacts.ResourceHelper
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.view.button.SwitchButton
import com.cyvorix.fups.core.view.view.FupsTextView
import com.cyvorix.fups.core.BR

/**
 * The titleColor and titleSize defaults are resolved through ResourceHelper once, when the section
 * is constructed.
 */
class SwitchButtonSection(

    private var titleKey: String = "", // Text resource key for the title
    private var subTitleKey: String = "", // Text resource key for the subtitle

    private var isChecked: Boolean = false, // Toggle state (on/off)
    private var enabled: Boolean = true, // Enable/disable button interaction

    private var isShowSwitch : Boolean = true, // Whether the switch is shown
    private var onViewClick: ((View) -> Unit)? =null, // Click action for the view
    private var onCheckedChanged: ((SwitchButton, Boolean) -> Unit)? =null, // Called when the switch changes
    private var hideLine : Boolean = false, // Whether the line is hidden

    private val titleColor: Int = ResourceHelper.getColor(R.color.colorSecondaryText),
    private val titleSize: Float = ResourceHelper.getDimension(R.dimen.textSize14),
    private val textFontFamily: Int = R.font.regular, // Font family for the text

    private var marginTop: Int = 10, // margin from top
    private var marginBottom: Int = 10, // margin from bottom

    private var addPadding : Boolean = false, // Whether padding is added
    private val itemIndex: Int=-1

    ) : DataTransferObject() {

    private val layoutRes: Int = R.layout.section_switch_button

    fun findTitleView(): FupsTextView? {
        // Looks only at direct children of the parent view and returns the first FupsTextView.
        // Returns null when there is no parent view or no such child.
        return this.parentView?.children?.filterIsInstance<FupsTextView>()?.firstOrNull()
    }

    fun setChecked(value:Boolean)
    {
        isChecked =value
        notifyPropertyChanged(BR.checked)
    }
    override val isEnabled: Boolean get() = enabled
    fun setEnabled(value: Boolean) {
        this.enabled =value
        notifyPropertyChanged(BR.enabled)
    }

    /**
     * true paints R.color.ferrari; false paints defaultColor, which is a color resource id, not a
     * color value. The view is changed directly, with no property notification.
     */
    fun updateTitleColor(value:Boolean,defaultColor:Int=R.color.colorSecondaryText)
    {
        findTitleView()?.setTextColor(
            if (value) ResourceHelper.getColor(R.color.ferrari)
            else ResourceHelper.getColor(defaultColor)
        )
    }
    /**
     * Returns the click action stored for this section; the section does not invoke it itself.
     */
    fun getOnViewClick(): ((View) -> Unit)? = onViewClick
    fun getSubTitleKey(): String = subTitleKey
    override val row: Int get() = layoutRes // Layout resource for this section
    override var isHidden: Boolean
        get() = addPadding
        set(value) {
        this.addPadding = value
    }

    fun getTextFontFamily(): Int = textFontFamily

  fun getTitleKey(): String = titleKey
    fun getTitleColor(): Int = titleColor
    fun getTitleSize(): Float = titleSize
    fun isChecked(): Boolean =isChecked
    fun isShowSwitch(): Boolean =isShowSwitch
    /**
     * Margins are reported through the min-cell slots in raw units, unlike ButtonSection, which
     * converts to px. Height carries bottom and width carries top.
     */
    override val minCellHeight: Int get() = marginBottom
    override val minCellWidth: Int get() = marginTop
    override val column: Int get() = itemIndex
     fun isHideLine(): Boolean = hideLine

    fun getOnCheckedChanged(): ((SwitchButton, Boolean) -> Unit)? = onCheckedChanged
}
