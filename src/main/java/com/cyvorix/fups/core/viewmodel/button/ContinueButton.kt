package com.cyvorix.fups.core.viewmodel.button

import android.view.View

/**
 * ContinueButton is a ButtonPositive with the title key "Continue", aligned to the end
 * of its parent; its click action, enabled state, padding flag and item index go to it.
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
    onButtonClick: ((View) -> Unit)?,
    enabled: Boolean = true,
    addPadding: Boolean = false,
    itemIndex: Int = -1,
    widthInDp : Int = 112
) : ButtonPositive(
    titleKey = "Continue",
    onButtonClick = onButtonClick,
    widthInDp = widthInDp,
    enabled = enabled,
    isAlignParentEnd = true,
    addPadding = addPadding,
    itemIndex = itemIndex
) {
}
