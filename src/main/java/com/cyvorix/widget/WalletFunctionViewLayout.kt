package com.cyvorix.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewPropertyAnimator
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import app.contacts.ResourceHelper
import app.dateutil.stripHashes
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.model.dto.crm.WalletFunctionResponse

/**
 * One wallet function shown as its icon over its title. The same view is a slot on the wallet
 * function screen (highlighted while a dragged function hovers over it) and the floating item the
 * user drags between slots.
 */
class WalletFunctionViewLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    var currentFunctionItem: WalletFunctionResponse? = null
        private set

    private var delay = 0L

    /** True from [startDragging] to [reset]: this is the floating item. */
    private var dragged = false

    private val iconView = AppCompatTextView(context).apply {
        gravity = Gravity.CENTER
        typeface = ResourceHelper.getTypeface(R.font.icon)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f)
    }

    private val titleView = AppCompatTextView(context).apply {
        gravity = Gravity.CENTER
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        setTextColor(ResourceHelper.getColor(R.color.colorPrimaryText))
    }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        addView(iconView)
        addView(titleView)
    }

    fun setFunction(function: WalletFunctionResponse?) {
        currentFunctionItem = function
        iconView.text = function?.type?.icon.orEmpty()
        function?.type?.textColor?.let { iconView.setTextColor(ResourceHelper.getColor(it)) }
        titleView.text = function?.actionResourceKey?.stripHashes().orEmpty()
    }

    /** The start delay, in milliseconds, of the animation [reset] runs. */
    fun setDelay(delay: Long) {
        this.delay = delay
    }

    fun setPosition(x: Float, y: Float) {
        this.x = x
        this.y = y
    }

    fun startDragging() {
        animate().cancel()
        dragged = true
        alpha = 1f
        scaleX = DRAG_SCALE
        scaleY = DRAG_SCALE
        visibility = VISIBLE
    }

    fun animateToPosition(left: Int, top: Int): ViewPropertyAnimator? =
        animate().x(left.toFloat()).y(top.toFloat()).scaleX(1f).scaleY(1f).setStartDelay(0)

    fun highlight() {
        setBackgroundColor(ResourceHelper.getColor(R.color.blueLight))
    }

    fun unhighlight() {
        background = null
    }

    /** Back to the resting state: no highlight, normal size; a floating item fades out. */
    fun reset() {
        unhighlight()
        animate().scaleX(1f).scaleY(1f).alpha(if (dragged) 0f else alpha).setStartDelay(delay).start()
        dragged = false
    }

    private companion object {
        const val DRAG_SCALE = 1.1f
    }
}
