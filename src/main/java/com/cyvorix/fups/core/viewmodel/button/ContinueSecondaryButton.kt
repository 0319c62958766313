/*
 * Passes a fixed "Continue" title key and end-of-parent alignment to ButtonSecondary, and forwards
 * the caller's click action, enabled flag, padding flag, item index and width.
 */
package com.cyvorix.fups.core.viewmodel.button

import android.view.View

class ContinueSecondaryButton(
    onButtonClick: ((View) -> Unit)?,
    enabled: Boolean = true,
    addPadding: Boolean = false,
    itemIndex: Int = -1,
    widthInDp: Int = 112,
) : ButtonSecondary(
    titleKey = "Continue",
    onButtonClick = onButtonClick,
    widthInDp = widthInDp,
    enabled = enabled,
    isAlignParentEnd = true,
    addPadding = addPadding,
    itemIndex = itemIndex
) {
}
