/*
 * A ConstraintLayout that draws its own card background through ShadowHelper from three values: a
 * pixel elevation, a corner radius and a fill color. Each constructor seeds these values from app
 * resources and then lets XML attributes override them. The background itself is built on attach,
 * or whenever a public card property is set.
 */
package com.cyvorix.fups.core.view.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.constraintlayout.widget.ConstraintLayout
import com.cyvorix.fups.core.FupsApplication
import com.cyvorix.fups.core.R
import app.contacts.ResourceHelper
import app.contacts.ShadowHelper

class CardViewWithShadow : ConstraintLayout {
    constructor(context: Context) : super(context) {
        // The private fields below are initialized before this body runs, so these assignments are
        // not reset to 0.
        elevation = FupsApplication.resources.getDimensionPixelSize(R.dimen.cardview_default_elevation)
        cornerRadius = FupsApplication.resources.getDimensionPixelSize(R.dimen.cardview_default_radius)
        backgroundColor = ResourceHelper.getColor(R.color.cardview_light_background)
        readAttributes(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        elevation = FupsApplication.resources.getDimensionPixelSize(R.dimen.cardview_default_elevation)
        cornerRadius = FupsApplication.resources.getDimensionPixelSize(R.dimen.cardview_default_radius)
        backgroundColor = ResourceHelper.getColor(R.color.cardview_light_background)
        readAttributes(attrs)
    }

    private var backgroundColor = 0

    var cardBackgroundColor: Int
        get() = backgroundColor
        set(value) {
            backgroundColor = value
            updateBackground()
            invalidate()
            requestLayout()
        }

    private var cornerRadius = 0

    var cardCornerRadius: Int
        get() = cornerRadius
        set(value) {
            cornerRadius = value
            updateBackground()
            invalidate()
            requestLayout()
        }

    /**
     * This Int member shadows the view's own float elevation inside this class, and it is the
     * pixel value passed to the shadow helper.
     */
    private var elevation = 0

    var cardElevation: Int
        get() = elevation
        set(value) {
            elevation = value
            updateBackground()
            invalidate()
            requestLayout()
        }

    private fun updateBackground() {
        val shadowColor = ResourceHelper.getColor(R.color.grayDarkest)
        // With zero elevation the existing background is left in place rather than cleared.
        if (elevation != 0) {
            this.background = ShadowHelper.createShadowDrawable(this, backgroundColor, cornerRadius, shadowColor, elevation, Gravity.FILL)
        }
    }

    private fun readAttributes(attrs: AttributeSet?) {
        if (attrs != null) {
            val typedArray = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.CardView, 0, 0
            )

            try {
                // Fields are written directly rather than through the public setters, so no
                // background is built until attach; a missing color attribute falls back to the
                // resource color.
                elevation = typedArray.getDimensionPixelSize(R.styleable.CardView_cardElevation, elevation)
                cornerRadius = typedArray.getDimensionPixelSize(R.styleable.CardView_cardCornerRadius, cornerRadius)
                backgroundColor = typedArray.getColor(R.styleable.CardView_cardBackgroundColor, ResourceHelper.getColor(R.color.cardview_light_background))

            } finally {
                typedArray.recycle()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Rebuilding here applies the values read in the constructor once the view is attached.
        updateBackground()
    }
}
