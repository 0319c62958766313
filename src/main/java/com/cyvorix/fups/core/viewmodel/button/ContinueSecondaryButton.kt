package com.cyvorix.fups.core.viewmodel.button

import android.view.View
import com.cyvorix.fups.core.CodeConstants

class ContinueSecondaryButton(
    private val onButtonClick: ((View) -> Unit)?,
    private var enabled: Boolean = true,
    private var addPadding: Boolean = false,
    private val itemIndex: Int = -1,
    widthInDp: Int = 112,
) : ButtonSecondary(
    titleKey = "Continue",
    onButtonClick = onButtonClick,
    widthInDp = widthInDp,
    isEnabled = enabled,
    isAlignParentEnd = true,
    isAddPadding = addPadding,
    itemIndex = itemIndex
) {

    /**
     * As in ContinueButton, these overrides use this class's own fields, so the base class's
     * enabled and padding flags keep their constructor values.
     */
    override fun setEnabled(value: Boolean) {
        enabled = value
        notifyPropertyChanged(CodeConstants.CODE_47)
    }

    override fun isEnabled5(): Boolean = enabled

    override var isHidden: Boolean
        get() = addPadding
        set(value) {
        addPadding = value
    }


    override fun getButtonClick(): ((View) -> Unit)? = onButtonClick

    /**
     * itemIndex defaults to -1.
     */
    override val column: Int get() = itemIndex
}
