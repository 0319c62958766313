/*
 * Lays out up to three square function cards in a row, each with a two-line caption below, and
 * turns taps on a card or caption into a CardMenuFunctionListener callback. All cards and captions
 * are built and constrained once during construction and start hidden. Callers then show and bind
 * them with setupFunctionButton1, 2 and 3 in that order, because the first clears the item list
 * and the others append to it. Binding writes each item's order into the card and caption tags,
 * and a tap reads that tag back as an index into the item list. A tap must pass ButtonSection's
 * gate and waits 50 ms before it reaches the listener.
 */
package com.cyvorix.fups.core.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.core.view.children
import app.contacts.ResourceHelper
import app.contacts.ShadowHelper
import app.dateutil.setDebouncedClickListener
import app.dateutil.setPaddingDp
import app.dateutil.show
import app.dateutil.stripHashes
import app.dateutil.uppercaseLocale
import app.dialog2.CardMenuFunctionListener
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.model.dto.CardMenuFunctionResponse
import com.cyvorix.fups.core.view.button.IconButton
import com.cyvorix.fups.core.view.view.CardViewWithShadow
import com.cyvorix.fups.core.viewmodel.button.ButtonSection

/**
 * Card Function Layout Card Function
 * Using ConstraintLayout to create a layout for 3 small card functions.
 * Initial function buttons are hidden and will appear depending on the function being set up.
 */
class CardFunctionLayout(
    context: Context?,
    attributeSet: AttributeSet?
) : ConstraintLayout(context!!, attributeSet), View.OnClickListener {

    /**
     * Fixed view ids 1 to 3. Each caption later takes its card's id times 100 (100, 200, 300), so
     * the two ranges never clash.
     */
    private val button1Id = 1
    private val button2Id = 2
    private val button3Id = 3

    /**
     * Property initializers and init run top to bottom, so the cards exist before layoutButtons
     * adds them. Anything declared below init, such as functionItems and functionClickListener, is
     * assigned afterwards, so layoutButtons must neither rely on it nor set it.
     */
    private val button1 = createButton(button1Id)
    private val button2 = createButton(button2Id)
    private val button3 = createButton(button3Id)

    init {
        layoutButtons()
    }

    /**
     * Items in setup-call order. A tag value of n picks entry n, so each item's order must equal
     * its position here, counting from 0 after setupFunctionButton1 clears the list.
     */
    private val functionItems = mutableListOf<CardMenuFunctionResponse>()

    /**
     * Note that since this is a custom view,
     * the tag used is the index into the function item list instead of the actual view ID.
     */
    private fun dispatchClick(view: View) {
        // A tag that is not an Int is ignored. The index must lie within functionItems, otherwise
        // the list lookup throws.
        val index = view.tag as? Int ?: return
        // With no listener set, the tap is dropped.
        functionClickListener?.onCardMenuFunctionSelected(functionItems[index])
    }

    private fun createButton(buttonId: Int): CardViewWithShadow {
        // The card starts GONE so only bound cards appear. Its corner radius and elevation come
        // from dimension resources.
        return CardViewWithShadow(context).apply {
            id = buttonId
            tag = buttonId
            visibility = View.GONE
            cardCornerRadius = ResourceHelper.getDimensionInt(R.dimen.normal_margin)
            cardElevation = ResourceHelper.getDimensionInt(R.dimen.xx_small_margin)

            // This is the card's single child, which bindButton later fetches as the first child.
            // Zero size with every side tied to 0 makes it stretch over the card.
            addView(IconButton(context).apply {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.5f)
                setPaddingDp(2, 2)
                layoutParams = LayoutParams(0, 0).apply {
                    topToTop = 0
                    bottomToBottom = 0
                    startToStart = 0
                    endToEnd = 0
                }
            })

            // Zero width and height mean match-constraint. The width becomes 18% of this layout's
            // width and the 1:1 ratio makes the height equal, so a 400px-wide layout gives 72px
            // square cards.
            layoutParams = LayoutParams(0, 0).apply {
                matchConstraintPercentWidth = 0.18f
                constrainedWidth = true
                dimensionRatio = "1:1"
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun createLabel(set: ConstraintSet, functionButton: View, addPadding: Boolean = false): TextView {
        val labelId = functionButton.id * 100
        val text = AppCompatTextView(context).apply {
            setId(labelId)
            // The caption starts with its card's id as tag, the same value the card carries, so
            // both route a tap alike until bindButton replaces the tags.
            setTag(functionButton.id)
            // createLabel is also where the card itself gets its click listener. Both go through
            // the debounced wrapper to onClick.
            this.setDebouncedClickListener(this@CardFunctionLayout)
            functionButton.setDebouncedClickListener(this@CardFunctionLayout)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.textSizeDpi12))
            typeface = ResourceHelper.getTypeface(R.font.semibold)
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(2, 0, 2, 0)
            // A 0.8 line-spacing multiplier packs the two allowed lines tighter.
            setLineSpacing(0f, 0.8f)
            setTextColor(ResourceHelper.getColor(R.color.colorSecondaryText))
            ellipsize = TextUtils.TruncateAt.END
            maxLines = 2
            visibility = View.GONE
        }
        addView(text)
        // Negative side margins let the label run px beyond the card on each side. The middle
        // label gets 28dp and the outer ones 24dp: together no more than the 52dp between two
        // cards, so neighbouring labels never overlap.
        val px = ShadowHelper.dpToPxByDensity(if (addPadding) 28 else 24)
        set.connect(text.id, START, functionButton.id, START, -px)
        set.connect(text.id, END, functionButton.id, END, -px)
        // Tying the caption's top to the card's bottom, and the card's bottom to the caption's top
        // below, links the pair both ways and stacks the caption directly under its card. The
        // caption's bottom rests on the parent's bottom.
        set.connect(text.id, TOP, functionButton.id, BOTTOM)
        set.connect(text.id, BOTTOM, PARENT_ID, BOTTOM)
        set.connect(functionButton.id, BOTTOM, text.id, TOP)
        return text
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun layoutButtons() {
        setBackgroundColor(Color.TRANSPARENT)
        // Turned off so children may draw outside their own bounds, such as the card shadows.
        clipChildren = false
        clipToPadding = false

        addView(button1)
        addView(button2)
        addView(button3)

        val set = ConstraintSet()
        // The set is cloned after the three addView calls so it copies the cards' 18% width and
        // 1:1 ratio. applyTo at the end writes everything back, captions included.
        set.clone(this)

        // Only button2 is anchored horizontally to the parent, which centres it. Button1 and
        // button3 hang off its sides with a 52dp gap, room for their labels.
        set.connect(button1.id, END, button2.id, START, ShadowHelper.dpToPxByDensity(52))
        // Button1 alone is pinned to the parent's top. Button2 and button3 copy its top edge,
        // keeping the row level.
        set.connect(button1.id, TOP, PARENT_ID, TOP)

        set.connect(button2.id, START, PARENT_ID, START)
        set.connect(button2.id, END, PARENT_ID, END)
        set.connect(button2.id, TOP, button1.id, TOP)
        set.connect(button3.id, START, button2.id, END, ShadowHelper.dpToPxByDensity(52))
        set.connect(button3.id, TOP, button1.id, TOP)

        label1 = createLabel(set, button1)
        label2 = createLabel(set, button2, true)
        label3 = createLabel(set, button3)
        set.applyTo(this)
    }

    override fun onClick(view: View) {
        // When ButtonSection refuses, the tap is dropped. Otherwise dispatch waits 50 ms on the
        // tapped view's message queue.
        if (!ButtonSection.isClickAllowed()) return
        view.postDelayed({ onDelayedClick(this, view) }, 50)
    }

    fun setupFunctionButton1(functionItem: CardMenuFunctionResponse) {
        // Clearing here makes this the required first call of a round. Button2 and button3 only
        // append, so calling them twice or out of order shifts or duplicates entries.
        functionItems.clear()
        button1.show()
        label1.show()
        bindButton(button1, label1, functionItem)
        functionItems.add(functionItem)
    }

    fun setupFunctionButton2(functionItem: CardMenuFunctionResponse) {
        button2.show()
        label2.show()
        bindButton(button2, label2, functionItem)
        functionItems.add(functionItem)
    }

    fun setupFunctionButton3(functionItem: CardMenuFunctionResponse) {
        button3.show()
        label3.show()
        bindButton(button3, label3, functionItem)
        functionItems.add(functionItem)
    }

    private fun bindButton(
        shadow: CardViewWithShadow, text: TextView,
        response: CardMenuFunctionResponse
    ) {
        // This relies on createButton having added exactly one child, the IconButton.
        val button = shadow.children.first() as IconButton
        button.text = response.icon
        // Both tags now hold the item's order, which dispatchClick uses as a list index. For
        // example, order 1 on the second item bound selects functionItems[1].
        shadow.tag = response.order.toInt()
        text.tag = response.order.toInt()
        text.text = response.actionResourceKey.stripHashes().uppercaseLocale()
    }

    var functionClickListener: CardMenuFunctionListener? = null
    private lateinit var label1: TextView
    private lateinit var label2: TextView
    private lateinit var label3: TextView

    companion object {
        /**
         * Static forwarder run by the delayed post. It only calls dispatchClick on the given
         * layout.
         */
        private fun onDelayedClick(layout: CardFunctionLayout, view: View) {
            layout.dispatchClick(view)
        }
    }
}
