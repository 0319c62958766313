/*
 * Data-binding adapters that change a View's layout params, background, alpha, ConstraintLayout
 * constraints and GridLayout span. The size and margin setters read layoutParams, cast it where a
 * margin field is needed, change one field and assign it back. They return quietly when the cast
 * fails. The constraint setters clone the parent ConstraintLayout into a ConstraintSet, change one
 * constraint and apply the set back. The margin setters differ in units: left and right go through
 * toPx, while top and bottom are truncated pixel values.
 */
package app.adapter

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.children
import androidx.databinding.BindingAdapter
import app.contacts.ResourceHelper
import kotlin.math.roundToInt
import com.google.android.material.progressindicator.LinearProgressIndicator

@Keep
object ViewLayoutBindings {

    @Keep
    @JvmStatic
    @BindingAdapter("app:setAlpha")
    fun setAlpha(view: View, value: Float?) {
        // A null value leaves the current alpha in place; the same holds for the two background
        // setters below.
        value?.let { view.alpha = value }
    }

    @Keep
    @JvmStatic
    @BindingAdapter("setBackgroundResource")
    fun setBackgroundResource(view: View, background: Int?) {
        background?.let { view.setBackgroundResource(background) }
    }

    @Keep
    @JvmStatic
    @BindingAdapter("setBackGroundColor")
    fun setBackgroundColor(view: View, backgroundColor: Int?) {
        backgroundColor?.let { view.setBackgroundColor(backgroundColor) }
    }

    @Keep
    @JvmStatic
    @BindingAdapter("setBottomMargin")
    fun setBottomMargin(view: View, value: Float) {
        // No dp conversion happens here: 12.9f becomes a bottom margin of 12 pixels.
        val layout = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        layout.bottomMargin = value.toInt()
        // Assigning layoutParams back is what makes the view request a new layout with the changed
        // margin.
        view.layoutParams = layout
    }


    @Keep
    @JvmStatic
    @BindingAdapter("setHeightPx")
    fun setHeightPx(view: View, value: Float) {
        // Values of 0 or less are ignored, so this setter cannot set 0, MATCH_PARENT or
        // WRAP_CONTENT.
        if (value > 0) {
            val layoutParams = view.layoutParams
            layoutParams?.let {
                it.height = value.toInt()
            }
            view.layoutParams = layoutParams
        }
    }

    @Keep
    @JvmStatic
    @BindingAdapter("setHeightDp")
    fun setHeightDp(view: View, value: Int) {
        if (value > 0) {
            val layoutParams = view.layoutParams
            layoutParams?.let {
                // applyDimension with COMPLEX_UNIT_PX returns the value unchanged, so 24 becomes a
                // height of 24 pixels.
                it.height = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_PX, value.toFloat(),
                    view.context.resources.displayMetrics
                ).toInt()
            }
            view.layoutParams = layoutParams
        }
    }

    @Keep
    @JvmStatic
    @BindingAdapter("setWidthPx")
    fun setWidthPx(view: View, value: Float) {
        if (value > 0) {
            val layoutParams = view.layoutParams
            layoutParams?.let {
                it.width = value.toInt()
            }
            view.layoutParams = layoutParams
        }
    }

    @Keep
    @JvmStatic
    @BindingAdapter("setWidthDp")
    fun setWidthDp(view: View, value: Int) {
        if (value > 0) {
            val layoutParams = view.layoutParams
            layoutParams?.let {
                // As in setHeightDp, COMPLEX_UNIT_PX leaves the number as given, in pixels.
                it.width = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_PX, value.toFloat(),
                    view.context.resources.displayMetrics
                ).toInt()
            }
            view.layoutParams = layoutParams
        }
    }

    @Keep
    @JvmStatic
    @BindingAdapter("setRightMarginDp")
    fun setRightMarginDp(view: View, value: Float) {
        // Only the right margin changes, and the other three keep their values. The value goes
        // through toPx instead of being truncated as in setBottomMargin.
        val layout = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        layout.setMargins(
            layout.leftMargin,
            layout.topMargin,
            toPx(view, value),
            layout.bottomMargin
        )
        view.layoutParams = layout
    }

    @Keep
    @JvmStatic
    @BindingAdapter("setTypefaceStyle")
    fun setTypefaceStyle(view: TextView, style: Int) {
        view.typeface = ResourceHelper.getTypeface(style)
    }

    @Keep
    @JvmStatic
    @BindingAdapter(value = ["indicatorColor"])
    fun setIndicatorColor(view: LinearProgressIndicator, color: Int) {
        view.setIndicatorColor(color)
    }

    // Clears one side constraint of the first child of the view's parent layout
    @Keep
    @JvmStatic
    @BindingAdapter(value = ["alignTop"])
    fun alignTop(view: View, enabled: Boolean) {
        val parent = view.parent as? ConstraintLayout ?: return
        // The parent holds at least this view, so first() does not throw. The child changed is the
        // parent's first child, which is this view only when it comes first.
        val child = parent.children.first()
        // A child's parent is the same ConstraintLayout, so source here is the parent found above.
        val source = child.parent as? ConstraintLayout ?: return
        val constraintSet = ConstraintSet()
        constraintSet.clone(source)
        // When disabled, the cloned set is still applied, which writes back the current
        // constraints without change.
        if (enabled) {
            constraintSet.clear(child.id, ConstraintSet.TOP)
        }
        constraintSet.applyTo(source)
        view.requestLayout()
    }

    /**
     * Same steps as alignTop, but clears the START constraint of the parent's first child.
     */
    @Keep
    @JvmStatic
    @BindingAdapter(value = ["alignStart"])
    fun alignStart(view: View, enabled: Boolean) {
        val parent = view.parent as? ConstraintLayout ?: return
        val child = parent.children.first()
        val source = child.parent as? ConstraintLayout ?: return
        val constraintSet = ConstraintSet()
        constraintSet.clone(source)
        if (enabled) {
            constraintSet.clear(child.id, ConstraintSet.START)
        }
        constraintSet.applyTo(source)
        view.requestLayout()
    }

    /**
     * Same steps as alignTop, but clears the END constraint.
     */
    @Keep
    @JvmStatic
    @BindingAdapter(value = ["alignEnd"])
    fun alignEnd(view: View, enabled: Boolean) {
        val parent = view.parent as? ConstraintLayout ?: return
        val child = parent.children.first()
        val source = child.parent as? ConstraintLayout ?: return
        val constraintSet = ConstraintSet()
        constraintSet.clone(source)
        if (enabled) {
            constraintSet.clear(child.id, ConstraintSet.END)
        }
        constraintSet.applyTo(source)
        view.requestLayout()
    }

    /**
     * Same steps as alignTop, but clears the BOTTOM constraint.
     */
    @Keep
    @JvmStatic
    @BindingAdapter(value = ["alignBottom"])
    fun alignBottom(view: View, enabled: Boolean) {
        val parent = view.parent as? ConstraintLayout ?: return
        val child = parent.children.first()
        val source = child.parent as? ConstraintLayout ?: return
        val constraintSet = ConstraintSet()
        constraintSet.clone(source)
        if (enabled) {
            constraintSet.clear(child.id, ConstraintSet.BOTTOM)
        }
        constraintSet.applyTo(source)
        view.requestLayout()
    }

    @Keep
    @JvmStatic
    @BindingAdapter(value = ["setVerticalBias"])
    fun setVerticalBias(view: View, value: Float) {
        val parent = view.parent as? ConstraintLayout ?: return
        val constraintSet = ConstraintSet()
        constraintSet.clone(parent)
        // Constraints are keyed by view id, so the view needs an id. The bias only matters when
        // the view is constrained on both top and bottom.
        constraintSet.setVerticalBias(view.id, value)
        constraintSet.applyTo(parent)
        view.requestLayout()
    }

    @Keep
    @JvmStatic
    @BindingAdapter(value = ["android:layout_height"])
    fun setHeight(view: View, height: Int) {
        // Height is taken as a raw int, so MATCH_PARENT and WRAP_CONTENT pass through here, unlike
        // setHeightPx. Params that are not margin params, and a section's unset 0, are left as inflated.
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        if (height == 0) return
        params.height = height
        view.layoutParams = params
    }

    @Keep
    @JvmStatic
    @BindingAdapter(value = ["setMarginParamsHeight"])
    fun setMarginParamsHeight(view: View, height: Int) {
        // Unlike setHeight, there is no 0 check: 0 and the negative size constants are written as
        // given.
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.height = height
        view.layoutParams = params
    }

    @Keep
    @JvmStatic
    @BindingAdapter(value = ["android:layout_width"])
    fun setWidth(view: View, width: Int) {
        // A section's unset 0 leaves the width as inflated.
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        if (width == 0) return
        params.width = width
        view.layoutParams = params
    }

    @Keep
    @JvmStatic
    @BindingAdapter(value = ["setRightMargin"])
    fun setRightMargin(view: View, value: Float) {
        // The value goes through toPx, and only the right margin changes.
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.setMargins(
            params.leftMargin,
            params.topMargin,
            toPx(view, value),
            params.bottomMargin
        )
        view.layoutParams = params
    }

    @Keep
    @JvmStatic
    @BindingAdapter(value = ["setLeftMargin"])
    fun setLeftMargin(view: View, value: Float) {
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        // toPx scales by density and rounds: 8dp at density 2.0 gives 16 px, and 8.3dp at 1.5
        // gives 12.45, which rounds to 12.
        params.setMargins(
            toPx(view, value), params.topMargin,
            params.rightMargin, params.bottomMargin
        )
        view.layoutParams = params
    }

    @Keep
    @JvmStatic
    @BindingAdapter(value = ["setTopMargin"])
    fun setTopMargin(view: View, value: Float) {
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        // Truncated to whole pixels as in setBottomMargin, not passed through toPx
        // as the left and right margins are.
        params.topMargin = value.toInt()
        view.layoutParams = params
    }


    /** A dp value in pixels, rounded rather than truncated. */
    private fun toPx(view: View, dp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, view.resources.displayMetrics).roundToInt()

    @JvmStatic
    @BindingAdapter("minCellWidth")
    fun setMinCellWidth(view: View, width: Int) {
        // The value is taken as pixels with no conversion; minCellHeight below works the same way.
        view.minimumWidth = width
    }

    @JvmStatic
    @BindingAdapter("minCellHeight")
    fun setMinCellHeight(view: View, height: Int) {
        view.minimumHeight = height
    }

    @JvmStatic
    @BindingAdapter("rippleColor")
    fun setRippleColor(view: View, @DrawableRes background: Int) {
        // 0 is skipped because it names no resource. Despite the attribute name, this sets the
        // whole background resource.
        if (background != 0) view.setBackgroundResource(background)
    }

    @JvmStatic
    @BindingAdapter("columnSpan")
    fun setColumnSpan(view: View, span: Int) {
        // Only android.widget.GridLayout params are handled; any other params type leaves the view
        // unchanged.
        val params = view.layoutParams as? android.widget.GridLayout.LayoutParams ?: return
        // UNDEFINED lets GridLayout choose the start column, and the view covers span columns;
        // span 2 takes two adjacent columns.
        params.columnSpec = android.widget.GridLayout.spec(android.widget.GridLayout.UNDEFINED, span)
        view.layoutParams = params
    }

    /**
     * columnSpan is a plain static alias with no BindingAdapter; it delegates to setColumnSpan.
     */
    @JvmStatic
    fun columnSpan(view: View, span: Int) = setColumnSpan(view, span)
}
