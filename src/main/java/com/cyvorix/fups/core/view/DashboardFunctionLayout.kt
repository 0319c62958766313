/*
 * Lays out a row of five square wallet-function cards spread across the full width, each with a
 * caption beneath, and reports taps on a card or caption to a WalletFunctionCallback. All cards
 * and captions are created and constrained during construction and stay hidden until bound.
 * setupFunctionButtons clears the response map and binds list entries to cards by position.
 * Binding shows the card and caption and stores the response under the card's fixed id. A tap
 * passes ButtonSection's gate, waits 50 ms, then looks up that id in the map and hands the
 * response to the listener.
 */
package com.cyvorix.fups.core.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.Button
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
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.WalletFunctionCallback
import com.cyvorix.fups.core.model.dto.crm.WalletFunctionResponse
import com.cyvorix.fups.core.view.button.IconButton
import com.cyvorix.fups.core.view.view.CardViewWithShadow
import com.cyvorix.fups.core.viewmodel.button.ButtonSection
import org.slf4j.LoggerFactory

/**
 * Card Function Layout Card Function
 * Using ConstraintLayout to create a layout for 5 small card functions.
 * Initial function buttons are hidden and will appear depending on the function being set up.
 */
class DashboardFunctionLayout @JvmOverloads constructor(
    context: Context?,
    attributeSet: AttributeSet?,
    defStyleAttr: Int = 0
) : ConstraintLayout(context!!, attributeSet, defStyleAttr), View.OnClickListener {

    /**
     * Ids 1 to 5 double as the card tags and the responseMap keys. Captions use id times 100,
     * giving 100 to 500.
     */
    private val button1Id = 1
    private val button2Id = 2
    private val button3Id = 3
    private val button4Id = 4
    private val button5Id = 5

    // buttons are square, at most 72dp wide
    private val button1 = createButton(button1Id)
    private val button2 = createButton(button2Id)
    private val button3 = createButton(button3Id)
    private val button4 = createButton(button4Id)
    private val button5 = createButton(button5Id)

    private val logger = LoggerFactory.getLogger(DashboardFunctionLayout::class.java)

    init {
        // This runs after the cards are built but before responseMap, functionClickListener and
        // the caption fields below are initialized. layoutButtons must therefore touch only the
        // cards and the lateinit captions.
        layoutButtons()
    }

    /**
     * Keyed by card id (1 to 5), never by list position. A key is overwritten each time its card
     * is rebound.
     */
    private val responseMap = hashMapOf<Int, WalletFunctionResponse>()


    /**
     * Note that since this is a custom view,
     * the tag used is the button id, which keys the response map.
     */
    private fun dispatchClick(view: View) {
        // Non-Int tags are ignored. An id with no stored response ends the tap without a callback,
        // as does a null listener.
        val index = view.tag as? Int ?: return
        functionClickListener?.onWalletFunctionSelected(responseMap[index] ?: return)
    }

    private fun createButton(buttonId: Int): CardViewWithShadow {
        val px72 = ShadowHelper.dpToPxByDensity(72)
        return CardViewWithShadow(context).apply {
            id = buttonId
            tag = buttonId
            visibility = View.GONE
            cardCornerRadius = ResourceHelper.getDimensionInt(R.dimen.normal_margin)
            cardElevation = ResourceHelper.getDimensionInt(R.dimen.xx_small_margin)

            // This is the card's only child, fetched as the first child in bindButton. Zero size
            // with all sides tied to 0 makes it fill the card.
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

            // Match-constraint width takes 18% of the parent, capped at px72, and the 1:1 ratio
            // makes the height equal. A 300dp-wide layout gives 54dp cards, while a 500dp one
            // would give 90dp and hits the 72dp cap.
            layoutParams = LayoutParams(0, 0).apply {
                matchConstraintMaxWidth = px72
                matchConstraintPercentWidth = 0.18f
                constrainedWidth = true
                dimensionRatio = "1:1"
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun createLabel(set: ConstraintSet, functionButton: CardViewWithShadow): TextView {
        val labelId = functionButton.id * 100
        val text = AppCompatTextView(context).apply {
            setId(labelId)
            // The caption's tag equals its card's id, which is also the map key, so tapping either
            // one dispatches the same response.
            setTag(functionButton.id)
            this.setDebouncedClickListener(this@DashboardFunctionLayout)
            // The card receives its click listener here too, so createLabel must run for every
            // card.
            functionButton.setDebouncedClickListener(this@DashboardFunctionLayout)
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                ResourceHelper.getDimension(R.dimen.textSizeDpi12)
            )
            typeface = ResourceHelper.getTypeface(R.font.semibold)
            gravity = Gravity.CENTER_HORIZONTAL
            setLineSpacing(0f, 0.8f)
            setTextColor(ResourceHelper.getColor(R.color.colorSecondaryText))
            ellipsize = TextUtils.TruncateAt.END
            maxLines = 2
            visibility = View.GONE
        }
        addView(text)
        // With this negative margin the caption's top is asked to sit 4dp above the card's bottom
        // edge. Start and end centre it under the card, and its bottom rests on the parent's
        // bottom.
        val px = ShadowHelper.dpToPxByDensity(4)
        set.connect(text.id, START, functionButton.id, START)
        set.connect(text.id, END, functionButton.id, END)
        set.connect(text.id, BOTTOM, PARENT_ID, BOTTOM)
        set.connect(text.id, TOP, functionButton.id, BOTTOM, -px)
        return text
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun layoutButtons() {
        // Turned off so children may draw past their own bounds, such as the card shadows.
        clipChildren = false
        clipToPadding = false

        addView(button1)
        addView(button2)
        addView(button3)
        addView(button4)
        addView(button5)

        val set = ConstraintSet()
        // The set is cloned after all five addView calls so the cards' percent width, 72dp cap and
        // ratio carry over.
        set.clone(this)

        // Each card links to both neighbours and the two ends link to the parent, forming one
        // horizontal chain that spreads the five cards over the width. For example, at 400dp wide,
        // five 72dp cards leave 40dp to share among the gaps.
        set.connect(button1.id, START, PARENT_ID, START)
        set.connect(button1.id, END, button2.id, START)
        set.connect(button1.id, TOP, PARENT_ID, TOP)
        // Width 0 is match-constraint, the same as in createButton, so the percent and the cap
        // still decide the size.
        set.constrainWidth(button1.id, 0)

        set.connect(button2.id, START, button1.id, END)
        set.connect(button2.id, END, button3.id, START)
        // Cards 2 to 5 copy card 1's top and bottom, keeping the row level. Only card 1 is pinned
        // to the parent's top.
        set.connect(button2.id, BOTTOM, button1.id, BOTTOM)
        set.connect(button2.id, TOP, button1.id, TOP)
        set.constrainWidth(button2.id, 0)

        set.connect(button3.id, START, button2.id, END)
        set.connect(button3.id, END, button4.id, START)
        set.connect(button3.id, BOTTOM, button1.id, BOTTOM)
        set.connect(button3.id, TOP, button1.id, TOP)
        set.constrainWidth(button3.id, 0)

        set.connect(button4.id, START, button3.id, END)
        set.connect(button4.id, END, button5.id, START)
        set.connect(button4.id, BOTTOM, button1.id, BOTTOM)
        set.connect(button4.id, TOP, button1.id, TOP)
        set.constrainWidth(button4.id, 0)

        set.connect(button5.id, START, button4.id, END)
        set.connect(button5.id, END, PARENT_ID, END)
        set.connect(button5.id, BOTTOM, button1.id, BOTTOM)
        set.connect(button5.id, TOP, button1.id, TOP)
        set.constrainWidth(button5.id, 0)

        label1 = createLabel(set, button1)
        label2 = createLabel(set, button2)
        label3 = createLabel(set, button3)
        label4 = createLabel(set, button4)
        label5 = createLabel(set, button5)
        set.applyTo(this)
    }

    override fun onClick(view: View) {
        // A refused tap is dropped. An allowed one reaches dispatchClick after 50 ms.
        if (!ButtonSection.isClickAllowed()) return
        view.postDelayed({ onDelayedClick(this, view) }, 50)
    }

    /**
     * Each single setup call shows and binds one fixed card without clearing responseMap, so it
     * can rebind one card on its own.
     */
    fun setupFunctionButton1(functionItem: WalletFunctionResponse) {
        button1.show()
        label1.show()
        bindButton(button1, label1, functionItem)
    }

    fun setupFunctionButton2(functionItem: WalletFunctionResponse) {
        button2.show()
        label2.show()
        bindButton(button2, label2, functionItem)
    }

    fun setupFunctionButton3(functionItem: WalletFunctionResponse) {
        button3.show()
        label3.show()
        bindButton(button3, label3, functionItem)
    }

    fun setupFunctionButton4(functionItem: WalletFunctionResponse) {
        button4.show()
        label4.show()
        bindButton(button4, label4, functionItem)

    }
    fun setupFunctionButton5(functionItem: WalletFunctionResponse) {
        button5.show()
        label5.show()
        bindButton(button5, label5, functionItem)
    }

    fun setupFunctionButtons(functionButtons: List<WalletFunctionResponse>) {
        // Entries beyond the fifth are skipped. A shorter list, even an empty one, leaves earlier
        // shown cards visible, but their ids are no longer in the map, so tapping them does
        // nothing.
        responseMap.clear()
        functionButtons.forEachIndexed { index, walletFunctionResponse ->
            when (index) {
                0 -> setupFunctionButton1(walletFunctionResponse)
                1 -> setupFunctionButton2(walletFunctionResponse)
                2 -> setupFunctionButton3(walletFunctionResponse)
                3 -> setupFunctionButton4(walletFunctionResponse)
                4 -> setupFunctionButton5(walletFunctionResponse)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindButton(
        shadow: CardViewWithShadow, text: TextView,
        response: WalletFunctionResponse
    ) {
        // The first child is the IconButton added in createButton. The cast throws if that child
        // ever changes.
        val buttonView = shadow.children.first()
        val button: Button = buttonView as IconButton
        // The icon text and its colour resource both come from the response's type.
        button.text = response.type.icon
        button.setTextColor(
            ResourceHelper.getColor(response.type.textColor)
        )
        // The caption keeps the key's case after stripHashes.
        text.text = response.actionResourceKey.stripHashes()
        // Keyed by the card's tag, which stays the fixed id set in createButton, so the map and
        // dispatchClick agree.
        responseMap[shadow.tag as Int] = response
    }

    var functionClickListener: WalletFunctionCallback? = null

    private lateinit var label1: TextView
    private lateinit var label2: TextView
    private lateinit var label3: TextView
    private lateinit var label4: TextView
    private lateinit var label5: TextView

    companion object {
        /**
         * Static forwarder for the delayed post. It only calls dispatchClick on the given layout.
         */
        private fun onDelayedClick(layout: DashboardFunctionLayout, view: View) {
            layout.dispatchClick(view)
        }
    }
}
