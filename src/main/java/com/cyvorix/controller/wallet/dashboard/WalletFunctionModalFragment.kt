/*
 * A bottom-sheet dialog shows up to four wallet function slots above a list of other available
 * functions, and lets the user pick a function or rearrange functions by dragging. setupDialog
 * inflates the motion layout and calls bindFunctions, which fills the slots and the list and wires
 * every listener. onStart installs a custom sheet behavior that passes raw touches to
 * onTouchEvent. A long press on a list row in the full state starts a hand-driven drag of a
 * floating item, run by onTouch, which on drop trades the row's function with a slot's. A long
 * press on a slot starts a platform drag that DragAndDropListener uses to swap two slot views
 * between containers.
 */
package com.cyvorix.controller.wallet.dashboard

import wallet.functions.WalletFunctionAdapter as FunctionRecyclerAdapter
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.ClipData
import android.content.ClipDescription
import android.graphics.Rect
import android.os.Build
import android.os.SystemClock
import android.view.DragEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewPropertyAnimator
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.view.children
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.cyvorix.controller.R
import com.cyvorix.fups.core.AppSession
import com.cyvorix.fups.core.WalletFunctionCallback as WalletFunctionSelectionListener
import com.cyvorix.fups.core.enums.WalletFunctionType
import com.cyvorix.fups.core.model.dto.crm.WalletFunctionResponse
import com.cyvorix.handler.abstraction.WalletFunctionManager
import com.cyvorix.widget.WalletFunctionViewLayout
import app.databinding.WalletFragmentBinding
import app.dateutil.getLogger
import app.dateutil.refresh
import app.dateutil.show
import kotlin.math.abs
import app.listeners.TouchListener
import app.listeners.WalletFunctionCallback
import app.contacts.ShadowHelper

class WalletFunctionModalFragment : BottomSheetDialogFragment(), View.OnTouchListener,
    TouchListener {
    /**
     * Assigned in onStart and null before it; once the full state is reached its touch handling is
     * turned off.
     */
    private var bottomSheetBehavior: WalletFunctionBottomSheetBehavior<*>? = null
    /**
     * Floating item that follows the finger during a list-row drag; its currentFunctionItem is the
     * function being dragged.
     */
    private lateinit var walletFunctionItemView: WalletFunctionViewLayout

    /**
     * Slot views, where slot i shows functions[i]; onTouch relies on that index match when it
     * swaps.
     */
    private lateinit var view1: WalletFunctionViewLayout
    private lateinit var view2: WalletFunctionViewLayout
    private lateinit var view3: WalletFunctionViewLayout
    private lateinit var view4: WalletFunctionViewLayout

    /**
     * Parents of the slot views and drop targets for DragAndDropListener; the third and fourth are
     * shown only when functions has those entries.
     */
    private lateinit var walletFunctionView1Container: LinearLayout
    private lateinit var walletFunctionView2Container: LinearLayout
    private lateinit var walletFunctionView3Container: LinearLayout
    private lateinit var walletFunctionView4Container: LinearLayout

    /**
     * Added to raw touch coordinates to place the floating item; set to fixed values on each drag
     * ACTION_DOWN.
     */
    private var dragOffsetY: Float = 0f
    private var dragOffsetX: Float = 0f
    /**
     * Last touch point seen outside a drag, recorded by onTouchEvent and used for the synthesized
     * ACTION_DOWN that starts a drag.
     */
    private var touchX = 0f
    private var touchY = 0f

    /**
     * True from a list long press until drag ACTION_UP or ACTION_CANCEL; it picks the branch in
     * onTouch and makes the list swallow moves.
     */
    private var dragging = false
    /**
     * True between onTransitionStarted and onTransitionCompleted; while set, a tap above the
     * guideline does not dismiss.
     */
    private var transitioning = false

    /**
     * Starting sizes only; each drag touch overwrites them with view1's current size.
     */
    private var layoutHeight = ShadowHelper.dpToPxByDensity(150)
    private var layoutWidth = ShadowHelper.dpToPxByDensity(110)

    /**
     * Largest vertical travel in px between down and up that still counts as a tap.
     */
    private val swipeThreshold = 50
    private var touchDownY: Int = 0
    private var touchLastY: Int = 0

    private lateinit var mBinding: WalletFragmentBinding
    var removeListener: WalletFunctionSelectionListener? = null

    var swapListener: WalletFunctionCallback? = null

    /**
     * Functions shown in the list; the adapter is built from this list.
     */
    private var rowItems: MutableList<WalletFunctionResponse> = ArrayList()

    /**
     * Slot functions with OTHER removed; readable from outside and updated in place after a
     * list-row drop.
     */
    var functions: MutableList<WalletFunctionResponse> = ArrayList()
        private set

    /**
     * Filled on the first drag move with view1 to view4 in that order, so an index in hitIndices
     * selects the matching slot.
     */
    private val itemViews = ArrayList<WalletFunctionViewLayout>()
    /**
     * Reused on every move so no Rect is allocated per event.
     */
    private val view1Bounds = Rect()
    private val view2Bounds = Rect()
    private val view3Bounds = Rect()
    private val view4Bounds = Rect()

    /**
     * Padding in px to reduce the drop detection area.
     */
    private val hoverSlop = 60

    /**
     * Slot indices whose bounds meet the hover rect on the latest move; anything other than
     * exactly one hit is cleared, so only a single slot can receive a drop.
     */
    val hitIndices: ArrayList<Int> = ArrayList()

    /**
     * List position of the row being dragged; -1 until the first long press.
     */
    var dragIndex: Int = -1
        private set

    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        val contentView = LayoutInflater.from(requireContext())
            .inflate(R.layout.wallet_function_motion_view, null)

        dialog.setContentView(contentView)
        // bind returns null for a layout without data binding, and the !! then throws.
        mBinding = DataBindingUtil.bind(contentView)!!
        bindFunctions()
        mBinding.walletFunctionMotionLayout.transitionToState(R.id.walletFunctionScreenHalfState)
    }

    @SuppressLint("ClickableViewAccessibility")
    fun bindFunctions() {
        val dashboardWallet = AppSession.getInstance().findSelectedWallet() ?: return
        functions = WalletFunctionManager.instance.getWalletFunctions(dashboardWallet)
            .filter {
                it.type != WalletFunctionType.OTHER
            }.toMutableList()

        // Computed from the slot list just built, so the slots must be loaded first.
        rowItems =
            WalletFunctionManager.instance
                .getAvailableFunctions(functions, dashboardWallet).toMutableList()

        mBinding.iconButton.setOnClickListener {
            dismiss()
        }
        mBinding.actionButton.setOnClickListener {
            // The full state is the only one in which list rows can be dragged.
            mBinding.walletFunctionMotionLayout.transitionToState(R.id.walletFunctionScreenFullState)
        }

        walletFunctionItemView = mBinding.walletFunctionFreeItem
        // ACTION_UP sets the delay to 200 after a miss and back to 0 after a successful drop.
        walletFunctionItemView.setDelay(0)

        walletFunctionView1Container = mBinding.walletFunctionView1Container
        view1 = mBinding.walletFunctionView1
        // The first two slots are filled with no bounds check; the last two are filled and shown
        // only when entries exist.
        view1.setFunction(functions[0])

        walletFunctionView2Container = mBinding.walletFunctionView2Container
        view2 = mBinding.walletFunctionView2
        view2.setFunction(functions[1])

        walletFunctionView3Container = mBinding.walletFunctionView3Container
        view3 = mBinding.walletFunctionView3
        functions.getOrNull(2)?.let {
            walletFunctionView3Container.show()
            view3.setFunction(it)
        }

        walletFunctionView4Container = mBinding.walletFunctionView4Container
        view4 = mBinding.walletFunctionView4
        functions.getOrNull(3)?.let {
            walletFunctionView4Container.show()
            view4.setFunction(it)
        }

        // Touches on the motion layout reach onTouch, whose non-drag branch handles
        // tap-to-dismiss.
        mBinding.walletFunctionMotionLayout.setOnTouchListener(this)
        mBinding.walletFunctionMotionLayout.setTransitionListener(object : MotionLayout.TransitionListener {
            override fun onTransitionChange(
                motionLayout: MotionLayout?,
                startId: Int,
                endId: Int,
                progress: Float
            ) {
            }

            // Reaching the invisible state dismisses the dialog; reaching the full state locks the
            // sheet, removes the dim and turns on dragging in the list adapter.
            override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
                transitioning = false
                if (motionLayout == null) return

                if (motionLayout.currentState == R.id.walletFunctionScreenInvisibleState) {
                    dismiss()
                }

                if (motionLayout.currentState == R.id.walletFunctionScreenFullState) {
                    bottomSheetBehavior?.setTouchEnabled(false)
                    dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                    (mBinding.walletFunctionsRecyclerView.adapter as FunctionRecyclerAdapter).setDragEnabled(
                        true
                    )
                    mBinding.walletFunctionsRecyclerView.refresh()
                }
            }

            override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {
                transitioning = true
                // The dim is added again at every transition start and cleared only when the full
                // state is reached.
                dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

                // motionLayout!! throws if the callback passes null.
                if (motionLayout!!.currentState == R.id.walletFunctionScreenHalfState) {
                    mBinding.walletFunctionMotionLayout.visibility = View.VISIBLE
                }

            }

            override fun onTransitionTrigger(
                motionLayout: MotionLayout?,
                triggerId: Int,
                positive: Boolean,
                progress: Float
            ) {
                this@WalletFunctionModalFragment.getLogger().info("onTransitionTrigger")

            }
        })

        // During a drag, returning true for ACTION_MOVE consumes the move so the list does not
        // scroll under the finger; other actions pass through.
        mBinding.walletFunctionsRecyclerView.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_MOVE) {
                dragging
            } else
                false
        }

        mBinding.walletFunctionsRecyclerView.apply {
            this.layoutManager = LinearLayoutManager(this@WalletFunctionModalFragment.requireContext())
            // The callback gets the row's function, its position and whether it was a long press,
            // and returns whether it handled the event.
            this.adapter = FunctionRecyclerAdapter(rowItems) { response, index, longPress ->
                val state = mBinding.walletFunctionMotionLayout.currentState == R.id.walletFunctionScreenFullState

                // dragging is set before the synthesized event is passed to onTouch, so onTouch
                // takes the drag branch and places the floating item at the last recorded touch
                // point.
                if (longPress && state) {
                    dragIndex = index
                    dragging = true
                    walletFunctionItemView.setFunction(response)

                    // Event time is 100 ms after down time, with meta state 0.
                    val downEvent = MotionEvent.obtain(
                        SystemClock.uptimeMillis(),
                        SystemClock.uptimeMillis() + 100,
                        MotionEvent.ACTION_DOWN,
                        touchX,
                        touchY,
                        0
                    )
                    onTouch(mBinding.walletFunctionMotionLayout, downEvent)
                    true
                } else {
                    // A plain tap outside the full state selects the function: the sheet is
                    // dismissed, then removeListener is told; with no removeListener nothing
                    // happens.
                    if (!longPress && !state) {
                        removeListener?.let {
                            dismissAllowingStateLoss()
                            it.onWalletFunctionSelected(response)
                        }
                    }
                    false
                }
            }
            this.setHasFixedSize(true)
        }

        // Each view gets its own listener that captures swapListener as it is now, so assigning
        // swapListener later does not reach these listeners.
        view1.setOnLongClickListener(DragAndDropListener(this.swapListener))
        view2.setOnLongClickListener(DragAndDropListener(this.swapListener))
        view3.setOnLongClickListener(DragAndDropListener(this.swapListener))
        view4.setOnLongClickListener(DragAndDropListener(this.swapListener))
        walletFunctionView1Container.setOnDragListener(DragAndDropListener(this.swapListener))
        walletFunctionView2Container.setOnDragListener(DragAndDropListener(this.swapListener))
        walletFunctionView3Container.setOnDragListener(DragAndDropListener(this.swapListener))
        walletFunctionView4Container.setOnDragListener(DragAndDropListener(this.swapListener))
    }

    /**
     * Schedules the auto-hide 25,000 ms (25 s) after pausing; onResume removes it, so the sheet
     * closes only after 25 s without a resume.
     */
    override fun onPause() {
        val view = windowDecorView
        view?.postDelayed(autoHideRunnable, hideDelayMs)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        val view = windowDecorView
        view?.removeCallbacks(autoHideRunnable)

    }

    /**
     * The custom behavior must be on the sheet's layout params before super.onStart shows the
     * dialog. The casts and !! throw if the dialog is not a BottomSheetDialog or has no
     * design_bottom_sheet view.
     */
    override fun onStart() {
        val dialog = this.dialog as BottomSheetDialog
        val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet)!!
        val layoutParams = bottomSheet.layoutParams as CoordinatorLayout.LayoutParams

        val behavior = WalletFunctionBottomSheetBehavior<View>().also {
            bottomSheetBehavior = it
        }

        // Gives the behavior this fragment as its TouchListener, which is how onTouchEvent
        // receives events.
        behavior.setTouchListener(this)
        layoutParams.behavior = behavior

        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.skipCollapsed = true
        super.onStart()
    }

    /**
     * While dragging, events go to the drag branch of onTouch, which ignores the view it is given;
     * otherwise the point is only stored.
     */
    override fun onTouchEvent(ev: MotionEvent) {
        if (dragging) {
            onTouch(mBinding.walletFunctionsRecyclerViewTopView, ev)
            return
        }
        touchX = ev.x
        touchY = ev.y
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (dragging) {

            layoutHeight = view1.height
            layoutWidth = view1.width

            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // These fixed offsets are added to the start point and to every later raw
                    // point, so the floating item keeps a constant displacement from the finger.
                    dragOffsetX = -130f
                    dragOffsetY = -375f

                    touchX += dragOffsetX
                    touchY += dragOffsetY
                    walletFunctionItemView.setPosition(touchX, touchY)
                    walletFunctionItemView.startDragging()

                    itemViews.forEach {
                        it.unhighlight()
                    }
                    return true
                }

                MotionEvent.ACTION_MOVE -> {
                    // Raw coordinates are screen based, matching getGlobalVisibleRect below.
                    val potentialX = (event.rawX + dragOffsetX).toInt()
                    val potentialY = (event.rawY + dragOffsetY).toInt()

                    // The hover rect is narrowed by hoverSlop on each side and by twice hoverSlop
                    // at the top. Example: potentialX 200, potentialY 400, width 300, height 400
                    // gives Rect(260, 520, 440, 800).
                    val potentialRect = Rect(
                        potentialX + hoverSlop,
                        potentialY + hoverSlop * 2,
                        potentialX + layoutWidth - hoverSlop,
                        potentialY + layoutHeight
                    )
                    hitIndices.clear()

                    // Rect.intersect shrinks view1Bounds to the overlap when it returns true; the
                    // bounds are fetched again on every move.
                    view1.getGlobalVisibleRect(view1Bounds)
                    if (view1Bounds.intersect(potentialRect)) {
                        hitIndices.add(0)
                    }

                    view2.getGlobalVisibleRect(view2Bounds)
                    if (view2Bounds.intersect(potentialRect)) {
                        hitIndices.add(1)
                    }

                    view3.getGlobalVisibleRect(view3Bounds)
                    if (view3Bounds.intersect(potentialRect)) {
                        hitIndices.add(2)
                    }

                    view4.getGlobalVisibleRect(view4Bounds)
                    if (view4Bounds.intersect(potentialRect)) {
                        hitIndices.add(3)
                    }

                    if (itemViews.size == 0) {
                        itemViews.add(view1)
                        itemViews.add(view2)
                        itemViews.add(view3)
                        itemViews.add(view4)
                    }

                    // A point over two slots clears the hits, so releasing there drops nothing.
                    if (hitIndices.size == 1) {
                        itemViews[hitIndices.first()].highlight()
                    } else {
                        itemViews.forEach {
                            it.unhighlight()
                        }
                        hitIndices.clear()
                    }

                    // A zero duration moves the item at once to follow the finger.
                    walletFunctionItemView.animate()
                        .x(potentialX.toFloat())
                        .y(potentialY.toFloat())
                        .setDuration(0)
                        .start()

                    return true
                }

                MotionEvent.ACTION_UP -> {
                    // The swap waits for the floating item's move to the slot to finish; if
                    // animateToPosition returns null, no swap happens.
                    if (hitIndices.size == 1) {
                        val view = itemViews[hitIndices.first()]
                        val position: ViewPropertyAnimator? = walletFunctionItemView.animateToPosition(view.left, view.top)
                        position?.withEndAction {
                            walletFunctionItemView.reset()
                            itemViews.forEach {
                                it.reset()
                            }

                            // The slot's old function goes into the dragged row and is reported
                            // before functions is overwritten, so the order matters. Example: row
                            // 5 holding B dropped on slot 1 holding A makes row 5 show A, slot 1
                            // show B and calls onResult(A, B).
                            if (dragIndex != -1) {
                                (mBinding.walletFunctionsRecyclerView.adapter as FunctionRecyclerAdapter).replaceItem(
                                    functions[hitIndices.first()],
                                    dragIndex
                                )
                                val currentFunctionItem = walletFunctionItemView.currentFunctionItem
                                currentFunctionItem?.let {
                                    swapListener?.onResult(
                                        functions[hitIndices.first()],
                                        currentFunctionItem
                                    )
                                    functions[hitIndices.first()] = it
                                    itemViews[hitIndices.first()].setFunction(it)

                                }
                                walletFunctionItemView.setDelay(0)
                                hitIndices.clear()
                            }
                        }
                    } else {
                        // Miss: slots reset and the list refreshes so the row shows again.
                        walletFunctionItemView.setDelay(200)
                        itemViews.forEach {
                            it.reset()
                        }
                        mBinding.walletFunctionsRecyclerView.refresh()
                    }
                    // Cleared at once on release, even though a successful swap finishes later in
                    // the end action.
                    dragging = false
                }

                // Cancel resets everything without any swap.
                MotionEvent.ACTION_CANCEL -> {
                    walletFunctionItemView.reset()
                    itemViews.forEach {
                        it.reset()
                    }
                    hitIndices.clear()
                    mBinding.walletFunctionsRecyclerView.refresh()
                    dragging = false
                }

                else -> {
                    // Other actions are not handled in drag mode.
                    return false
                }

            }
        } else {
            // A short vertical tap ending more than 100 px above the top guideline dismisses the
            // sheet. Example: down 300, up 320, guideline top 500: travel 20 < 50 and 500 > 420,
            // so it dismisses unless a transition is running.
            if (event.action == MotionEvent.ACTION_DOWN) {
                touchDownY = event.y.toInt()
            } else if (event.action == MotionEvent.ACTION_UP) {
                touchLastY = event.y.toInt()
                if (abs(touchLastY - touchDownY) < swipeThreshold) {
                    if (!transitioning && mBinding.topGuideline.top > event.y + 100) {
                        dismiss()
                    }
                }
            }
            // Returns false so the motion layout still gets the touch.
            return false
        }
        return true
    }

    /**
     * Null when there is no dialog or window, and the posting and removal are then skipped.
     */
    private val windowDecorView: View?
        get() = dialog?.window?.decorView

    /**
     * State-loss dismissal is needed because this runs after onPause, when fragment state may
     * already be saved.
     */
    private val autoHideRunnable = Runnable {
        if (dialog?.isShowing == true) {
            dismissAllowingStateLoss()
        }
    }

    private val hideDelayMs = 25000L

    /**
     * Starts a drag on long click and swaps the function views of two containers on drop.
     */

    private class DragAndDropListener(private val swapListener: WalletFunctionCallback?) :
        View.OnLongClickListener, View.OnDragListener {

        /**
         * Reassigned from the view passed in on every onDrag call, so they describe only the
         * current event.
         */
        private var hoveredView: WalletFunctionViewLayout? = null
        private var targetContainer: LinearLayout? = null

        /**
         * The view's id is both the clip label and its text; the dragged view itself is the local
         * state that onDrag reads back. The cast assumes the listener is set only on slot views.
         */
        override fun onLongClick(view: View): Boolean {
            // Creates a ClipData holding the view's id as plain text
            val view1 = view as WalletFunctionViewLayout
            val dragData = ClipData(
                view1.id.toString(),
                arrayOf(ClipDescription.MIMETYPE_TEXT_PLAIN),
                ClipData.Item(view1.id.toString())
            )
            // Instantiates the drag shadow builder.
            val myShadow = View.DragShadowBuilder(view1)

            // startDragAndDrop() replaces startDrag() from Android 7.0 on
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                view1.startDragAndDrop(
                    dragData,  // the ClipData to be moved
                    myShadow,  // The drag shadow builder
                    view1,  // The dragged view, passed as local state
                    0 // No flags
                )
            } else {
                @Suppress("DEPRECATION")
                view1.startDrag(
                    dragData,  // the ClipData to be moved
                    myShadow,  // The drag shadow builder
                    view1,  // The dragged view, passed as local state
                    0 // No flags
                )
            }

            return true
        }


        /**
         * The container's first child is taken as its slot; first() throws on an empty container.
         * dragContainer is the dragged view's parent when the event arrives.
         */
        override fun onDrag(view: View, event: DragEvent): Boolean {
            targetContainer = view as LinearLayout
            hoveredView = targetContainer?.children?.first() as? WalletFunctionViewLayout
            // The dragged view is passed as the drag's local state
            val dragState: WalletFunctionViewLayout? = event.localState as? WalletFunctionViewLayout
            val dragContainer: LinearLayout? = dragState?.parent as? LinearLayout

            var result = true

            when (event.action) {
                // Returning false for a non-plain-text drag means, by platform rule, this listener
                // gets no more events for that drag.
                DragEvent.ACTION_DRAG_STARTED -> {
                    // Do nothing if the data is not plain text
                    if (!event.clipDescription
                            .hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)
                    ) {
                        result = false
                    } else {
                        hoveredView?.unhighlight()
                        hoveredView?.invalidate()

                        dragState?.unhighlight()
                        dragState?.invalidate()
                    }
                }

                // Highlights the slot under the drag and keeps the dragged slot plain.
                DragEvent.ACTION_DRAG_ENTERED -> {
                    hoveredView?.highlight()
                    hoveredView?.invalidate()

                    dragState?.unhighlight()
                    dragState?.invalidate()
                }

                DragEvent.ACTION_DRAG_LOCATION -> {

                }

                DragEvent.ACTION_DRAG_EXITED -> {
                    hoveredView?.unhighlight()
                    hoveredView?.invalidate()
                }

                // Dropping on another container swaps the two slot views by removing and re-adding
                // them. onResult(dragged, hovered) is sent only when both slots hold a function;
                // dropping on the same container changes nothing.
                DragEvent.ACTION_DROP -> {
                    hoveredView?.reset()
                    hoveredView?.invalidate()

                    dragState?.reset()
                    dragState?.invalidate()

                    if (dragContainer != targetContainer) {
                        dragContainer?.removeView(dragState)
                        targetContainer?.removeView(hoveredView)

                        targetContainer?.addView(dragState)
                        dragContainer?.addView(hoveredView)

                        dragState?.currentFunctionItem?.let {
                            hoveredView?.currentFunctionItem?.let { it1 ->
                                swapListener?.onResult(
                                    it,
                                    it1
                                )
                            }
                        }
                    }
                }


                // Sent to every listener that accepted the drag, so every slot is reset whether or
                // not a drop happened.
                DragEvent.ACTION_DRAG_ENDED -> {
                    hoveredView?.reset()
                    hoveredView?.invalidate()

                    dragState?.reset()
                    dragState?.invalidate()
                    result = true

                }

                else -> {
                    // DRAG_LOCATION keeps the initial true; only unlisted actions return false.
                    result = false
                }
            }
            return result
        }
    }
}
