package com.cyvorix.fups.core.viewmodel.button

import android.view.View
import com.cyvorix.fups.core.CodeConstants

/**
 * ContinueButton is a ButtonPositive with the title key "Continue", aligned to the end
 * of its parent. It keeps its own click action, enabled state, padding flag and item index.
 *
 * @property onButtonClick Click handler for the button
 * @property enabled Whether the button is enabled
 * @property addPadding Whether padding is applied around the button
 * @property itemIndex Position/index of the button in the layout
 * @property widthInDp Width of the button in dp (default is 112)
 *
 * @see ButtonPositive Base positive button implementation
 */
class ContinueButton(
    private val onButtonClick: ((View) -> Unit)?,
    private var enabled: Boolean = true,
    private var addPadding: Boolean = false,
    private val itemIndex: Int = -1,
    widthInDp : Int = 112
) : ButtonPositive(
    titleKey = "Continue",
    onButtonClick = onButtonClick,
    widthInDp = widthInDp,
    isEnabled = enabled,
    isAlignParentEnd = true,
    isAddPadding = addPadding,
    itemIndex = itemIndex
) {


    /**
     * This class keeps its own enabled, addPadding, onButtonClick and itemIndex, and its overrides
     * read only those, so each setter here pairs with its getter override. ButtonSection's copies
     * keep their constructor values.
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
     * Defaults to -1 when no index is given.
     */
    override val column: Int get() = itemIndex
}
