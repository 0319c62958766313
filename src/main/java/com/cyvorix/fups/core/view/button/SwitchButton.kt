package com.cyvorix.fups.core.view.button

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable
import androidx.core.content.ContextCompat
import androidx.databinding.InverseBindingListener
import com.cyvorix.fups.core.R

/**
 * An on/off switch: a rounded track with a round thumb, toggled by a click. A change of state is
 * reported to the two-way binding's [inverseBindingListener] at once and to the [CheckedChangeListener]
 * once the switch has moved (after the current frame), so a list that binds the switch is not changed
 * while it lays out.
 */
class SwitchButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), Checkable {

    fun interface CheckedChangeListener {
        fun onCheckedChanged(button: SwitchButton?, status: Boolean)
    }

    var inverseBindingListener: InverseBindingListener? = null

    private var checkedChangeListener: CheckedChangeListener? = null

    private var checked = false

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val track = RectF()
    private val onColor = ContextCompat.getColor(context, R.color.fupsGreen)
    private val offColor = ContextCompat.getColor(context, R.color.grayLighter)

    init {
        isClickable = true
        setOnClickListener { toggle() }
    }

    fun setOnCheckedChangeListener(listener: CheckedChangeListener?) {
        checkedChangeListener = listener
    }

    override fun isChecked(): Boolean = checked

    override fun setChecked(value: Boolean) {
        if (checked == value) return
        checked = value
        invalidate()
        checkedChangeListener?.let { post { it.onCheckedChanged(this, value) } }
        inverseBindingListener?.onChange()
    }

    override fun toggle() {
        isChecked = !checked
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val density = resources.displayMetrics.density
        setMeasuredDimension(
            resolveSize((48 * density).toInt(), widthMeasureSpec),
            resolveSize((28 * density).toInt(), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        val h = height.toFloat()
        track.set(0f, 0f, width.toFloat(), h)
        paint.color = if (checked) onColor else offColor
        canvas.drawRoundRect(track, h / 2, h / 2, paint)
        val radius = h / 2 - h / 10
        val cx = if (checked) width - h / 2 else h / 2
        paint.color = Color.WHITE
        canvas.drawCircle(cx, h / 2, radius, paint)
    }
}
