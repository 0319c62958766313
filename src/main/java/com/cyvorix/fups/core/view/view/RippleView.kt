package com.cyvorix.fups.core.view.view

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

/**
 * Container the transfer result and item rows wrap their content in; a touch shows the theme's
 * ripple drawn by its foreground, the children are laid out as in a RelativeLayout.
 */
class RippleView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {
    init {
        val outValue = android.util.TypedValue()
        if (context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)) {
            foreground = context.getDrawable(outValue.resourceId)
        }
    }
}
