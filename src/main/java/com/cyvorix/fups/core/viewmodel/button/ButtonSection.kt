package com.cyvorix.fups.core.viewmodel.button

import android.view.View
import app.contacts.ShadowHelper
import app.dateutil.clearFragmentFocus
import app.dateutil.findActivity
import app.masking.NumberCallback
import com.cyvorix.fups.core.CodeConstants
import com.cyvorix.fups.core.Defaults
import com.cyvorix.fups.core.FupsApplication
import com.cyvorix.fups.core.FupsHost
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject

/**
 * Button model bound to R.layout.section_button. Inherited layout slots carry button data: the
 * min-cell and width/height getters return margins in px, the spans return size in dp, isExpanded
 * is the filled style and isHidden is the padding flag.
 */
abstract class ButtonSection (
    open val titleKey: String,
    open val onButtonClick: ((View) -> Unit)?, // Click listener
    open val widthInDp: Int, // Button width in dp
    open val heightInDp: Int, // Button height in dp
    private val background: Int, // Button background
    marginTop: Int, // margin from top, in dp
    marginBottom: Int, // margin from bottom, in dp
    marginStart: Int, // margin from start, in dp
    marginEnd: Int, // margin from end, in dp
    enabled: Boolean, // Enable/disable button interaction
    open val isAlignParentTop: Boolean, // Align the button to the top of its parent
    open var isAlignParentBottom: Boolean, // Align the button to the bottom of its parent
    open val isAlignParentStart: Boolean, // Align the button to the start (left) of its parent
    open val isAlignParentEnd: Boolean, // Align the button to the end (right) of its parent
    open val finishTimerAction: ((View) -> Unit)?, // Action executed when timer finishes
    open val startTimer: Boolean, // Flag to start countdown timer
    open val durationSecond: Int, // Timer duration in seconds
    open val leftIcon: Int?, // Icon to display on the left side of the button
    override var isFilledBackground: Boolean, // Flag for filled background style
    open var addPadding: Boolean, // Whether padding is added
    open val itemIndex: Int, // Position/index in UI list
) : DataTransferObject(), NumberCallback {

    private val layoutRes: Int = R.layout.section_button

    private val rippleDisabledRes: Int = R.drawable.ripple_disabled_button

    /**
     * Updates the enabled state of the button and notifies observers.
     */
    open var enabled: Boolean = enabled
        set(value) {
            field = value
            // Subclasses that override this send their own id as well.
            notifyPropertyChanged(CodeConstants.CODE_47)
        }

    // ---------------------------------------------------------
    // Section Configuration Properties
    // ---------------------------------------------------------

    override val row: Int get() = layoutRes

    override val column: Int get() = itemIndex

    override fun onPositionChanged(index: Int) {}

    // Converted from dp to px; these four getters map top, bottom, start and end in that order.
    @Transient private val marginTopInDp: Int = marginTop
    @Transient private val marginBottomInDp: Int = marginBottom
    @Transient private val marginStartInDp: Int = marginStart
    @Transient private val marginEndInDp: Int = marginEnd

    open val marginTop: Int get() = ShadowHelper.dpToPxByDensity(marginTopInDp)
    open val marginBottom: Int get() = ShadowHelper.dpToPxByDensity(marginBottomInDp)
    open val marginStart: Int get() = ShadowHelper.dpToPxByDensity(marginStartInDp)
    open val marginEnd: Int get() = ShadowHelper.dpToPxByDensity(marginEndInDp)

    override val minCellWidth: Int get() = marginTop

    override val minCellHeight: Int get() = marginBottom

    override val width: Int get() = marginStart

    override val height: Int get() = marginEnd

    // Spans are dp, unconverted. getWidthPx and getHeightPx convert them, so overriding these also
    // changes the px values.
    override val columnSpan: Int get() = widthInDp

    override val rowSpan: Int get() = heightInDp

    // ---------------------------------------------------------
    // Layout / Position Helpers
    // ---------------------------------------------------------

    /** Returns button height in px. */
    open val heightInPx: Int get() = ShadowHelper.dpToPxByDensity(rowSpan)

    open fun getHeightPx(): Int = heightInPx

    /** Returns button width in px. */
    open val widthInPx: Int get() = ShadowHelper.dpToPxByDensity(columnSpan)

    open fun getWidthPx(): Int = widthInPx





    // ---------------------------------------------------------
    // Text / Icon Getters
    // ---------------------------------------------------------



    // ---------------------------------------------------------
    // Visual Configuration
    // ---------------------------------------------------------

    /** Returns the background resource. */
    fun getBackground(): Int = background

    /** Returns background resource used for ripple/disabled state. */
    fun getRippleDisabledRes(): Int = rippleDisabledRes

    /** Whether to show filled background style. */
    override var isExpanded: Boolean
        get() = isFilledBackground
        set(value) {
        this.isFilledBackground = value
    }

    // Like setHidden, this changes the field without notifyPropertyChanged, unlike setEnabled.



    // ---------------------------------------------------------
    // Visibility / Enable Flags
    // ---------------------------------------------------------

    /** Returns whether padding is added to the button. */
    override var isHidden: Boolean
        get() = addPadding
        set(value) {
        this.addPadding = value
    }



    /** Returns whether button is enabled for interaction. */
    override val isEnabled: Boolean get() = enabled

    /** Controls whether a timer (countdown) should start. */
    open fun isStartTimer(): Boolean = startTimer

    // ---------------------------------------------------------
    // Actions / Callbacks
    // ---------------------------------------------------------

    /**
     * Returns the action executed when the button is clicked.
     */
    open fun getButtonClick(): ((View) -> Unit)? = onButtonClick


    /**
     * Returns the action executed when a timer completes.
     */

    /**
     * Invokes the finish-timer action, if set, with a new view built from the application context.
     */
    override fun onReset() {
        // Does nothing without a finish action. The View passed is new on every call and is
        // attached to no window or parent, so it gives no access to the real button.
        val timerAction = finishTimerAction
        timerAction?.invoke(View(FupsApplication.context))
    }
    // ---------------------------------------------------------
    // Click Throttle (prevents double-click)
    // ---------------------------------------------------------
    companion object ClickThrottle {
        /**
         * Shared by all ButtonSection instances, so an accepted click on any button blocks every
         * button for the delay. Starting at 0 lets the first click through.
         */
        private var lastClickTime = 0L
        private val clickDelay = Defaults.timeoutMillis
        private val halfClickDelay = clickDelay / 2

        /**
         * Accepts a click at least clickDelay ms after the last accepted one and records its time.
         * The lock keeps the check and the update atomic across threads.
         */
        fun isClickAllowed(): Boolean {
            synchronized(ClickThrottle::class.java) {
                val currentTime = System.currentTimeMillis()

                return if (currentTime - lastClickTime >= clickDelay) {
                    lastClickTime = currentTime
                    true
                } else false
            }
        }

        /** Same as [isClickAllowed], with half the delay. */
        fun isHalfDelayAllowed(): Boolean {
            // Shares lastClickTime with isClickAllowed, so a click accepted here also restarts the
            // full delay. With a 1000 ms delay, a click 600 ms after the last one passes here but
            // not there.
            synchronized(ClickThrottle::class.java) {
                val currentTime = System.currentTimeMillis()
                return if (currentTime - lastClickTime >= halfClickDelay) {
                    lastClickTime = currentTime
                    true
                } else false
            }
        }
    }


    /**
     * Applies clearFragmentFocus to every fragment of the hosting [FupsHost]
     * and to its current fragment.
     *
     * @param view The view from which to extract the parent Activity
     */
    private fun dispatchToFragments(view: View) {
        // Extract the hosting Activity from the view's context
        val context = view.context
        // A missing context, or an activity that is not a FupsHost, clears nothing. The current
        // fragment is cleared after the list, so if it is also listed it is cleared twice.
        val activity = context.findActivity()

        if (activity is FupsHost) {
            activity.hostFragmentManager.fragments.forEach { fragment ->
                fragment.clearFragmentFocus()
            }

            // Apply clearFragmentFocus to the current fragment as well
            activity.currentFragment?.let { currentFragment ->
                currentFragment.clearFragmentFocus()
            }
        }
    }

    /**
     * Performs a click action on the button with dispatch to fragments.
     *
     * This method:
     * 1. Checks if the click is allowed based on throttle
     * 2. Dispatches to all fragments of the host
     * 3. Posts the click action to the view
     *
     * @param view The view that was clicked
     */
    fun performClick(view: View) {
        // With no click handler the throttle is never consulted, so the shared click window is not
        // used up.
        getButtonClick()?.let { clickHandler ->
            if (isClickAllowed()) {
                // Focus is cleared first and synchronously. The handler is posted to the view, so
                // it runs later, not inside this call.
                dispatchToFragments(view)
                view.post { runClick(clickHandler, view) }
            }
        }
    }

    /**
     * Executes the provided click handler.
     *
     * @param clickHandler The action to execute
     * @param view The view being clicked
     */
    private fun runClick(clickHandler: (View) -> Unit, view: View) {
        clickHandler(view)
    }


    val topMargin: Int get() = marginTop
    val bottomMargin: Int get() = marginBottom
    val leftMargin: Int get() = marginStart
    val rightMargin: Int get() = marginEnd
    val marginLeft: Int get() = marginStart
    val marginRight: Int get() = marginEnd
    val minHeight: Int get() = heightInPx
    val minWidth: Int get() = widthInPx
    val paddingLeft: Int get() = 0
    val paddingRight: Int get() = 0
    val rippleColor: Int get() = getBackground()
    val rippleDisableColor: Int get() = getRippleDisabledRes()
    val enabledBackground: Int get() = getBackground()
    val disabledBackground: Int get() = getRippleDisabledRes()
    val startIcon: Int? get() = leftIcon
    val isAlignTop: Boolean get() = isAlignParentTop
    val isAlignBottom: Boolean get() = isAlignParentBottom
    val isAlignStart: Boolean get() = isAlignParentStart
    val isAlignEnd: Boolean get() = isAlignParentEnd
    val isAlignParentLeft: Boolean get() = isAlignParentStart
    val isAlignParentRight: Boolean get() = isAlignParentEnd
    val isSecondaryBackground: Boolean get() = !isFilledBackground
}
