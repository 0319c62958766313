/*
 * Base fragment that inflates a data-binding layout once and reuses its root view when the view is
 * created again. It runs onLazyLoad on the first view creation, or on refresh while the view is
 * alive. Lifecycle flags track the paused and view-destroyed states. Callbacks queued in
 * waitingMethods run once on the next onResume. Each time the view is created, the fragment
 * registers itself with the hosting FupsHost, and it unregisters in onDestroy. Helpers find swipe
 * layouts in RecyclerView rows and post runnables to the activity's decor view.
 */
package com.cyvorix.fups.core.base

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.view.ViewCompat
import androidx.core.view.allViews
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import com.cyvorix.fups.core.FupsApplication
import com.cyvorix.fups.core.FupsHost
import com.cyvorix.fups.core.Refreshable
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.util.CommonUtils
import com.cyvorix.fups.core.view.widget.SwipeRevealLayout
import app.contacts.applyLocaleLayoutDirection
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import app.ui.BaseBindingActivity
import app.ui.BindingViewHolder
import app.dateutil.clearFragmentFocus
import app.dateutil.inflateViewBinding
import java.text.Collator

/**
 * Base class for fragments backed by a data binding layout.
 */
abstract class BaseFragment<TType : ViewDataBinding>(open val contentLayoutId: Int) :
    Fragment(), View.OnTouchListener,
    Refreshable {
    /**
     * Set by inflateView, so reading either before the first onCreateView throws because it is
     * lateinit.
     */
    lateinit var binding: TType
    lateinit var rootView: View

    /**
     * While true, onCreateView returns the existing rootView instead of inflating again. onDestroy
     * clears it, and so does refresh while the view is destroyed.
     */
    private var viewCreated = false

    /**
     * Looked up on first access and kept after that. The !! throws if the application has no
     * current activity at that moment.
     */
    val baseActivity: BaseBindingActivity<*> by lazy { FupsApplication.instance.getCurrentActivity()!! }
    val mainActivity: FupsHost by lazy { FupsApplication.instance.getFupsHost()!! }
    /**
     * onResume drains this list while holding its monitor.
     */
    val waitingMethods: ArrayList<() -> Unit> = arrayListOf()
    /**
     * Starts true, so isPausedState reads true until the first onResume.
     */
    private var paused = true

    val isPausedState get() = paused

    /**
     * False only between onViewCreated and onDestroyView.
     */
    private var viewDestroyed = true

    val isViewDestroyed get() = viewDestroyed

    private var moved = false

    private val logger: Logger = LoggerFactory.getLogger(javaClass)

    val logger2: Logger
        get() = logger

    private var popupWindow: PopupWindow? = null

    val collator: Collator get() = CommonUtils.collator
    fun getSwipeLayoutForModel(recyclerView: RecyclerView, modelView: DataTransferObjectInterface): SwipeRevealLayout? {
        // The cast throws ClassCastException when the adapter is not a FupsRecyclerViewAdapter.
        return getItemSwipeLayout(recyclerView, (recyclerView.adapter as FupsRecyclerViewAdapter).indexOf(modelView))
    }

    /**
     * Inflates the binding of [contentLayoutId] with [container] and applies the locale
     * layout direction to its root view.
     *
     * @see inflateViewBinding
     * @see applyLocaleLayoutDirection
     */
    private fun inflateView(container: ViewGroup?) {
        // Throws NullPointerException when no container is supplied.
        binding = container!!.inflateViewBinding(contentLayoutId)
        rootView = binding.root
        rootView.applyLocaleLayoutDirection()
    }

    /**
     * A live view reloads at once. Otherwise clearing viewCreated makes the next onCreateView
     * inflate afresh and the next onViewCreated run onLazyLoad.
     */
    override fun refresh() {
        if (!viewDestroyed) {
            onLazyLoad()
        } else {
            viewCreated = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading baseActivity here triggers its lazy lookup.
        popupWindow = PopupWindow(baseActivity.baseContext)
        setHasOptionsMenu(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        if (!viewCreated) {
            inflateView(container)
        }
        return rootView
    }


    override fun onDestroy() {
        viewCreated = false
        unregisterEventTarget(this)
        unregisterListener(this)
        super.onDestroy()
    }

    override fun onDestroyView() {
        viewDestroyed = true
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        paused = true
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        onPermissionResult(requestCode)
    }

    override fun onResume() {
        super.onResume()
        paused = false
        // Callbacks run in insertion order. An exception is logged and the remaining callbacks
        // still run. Clearing afterwards means each callback runs only once.
        synchronized(waitingMethods) {
            waitingMethods.forEach {
                try {
                    it()
                } catch (e: Exception) {
                    logger.error("triggerWaitingMethod failed!", e)
                }
            }
            waitingMethods.clear()
        }
    }

    // A tap that was not part of a drag clears the focus.
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // For the sequence DOWN, MOVE, UP: DOWN resets moved, MOVE sets it, and UP keeps focus. A
        // DOWN followed by UP clears focus. Returning false leaves the event unconsumed.
        if (event?.action == MotionEvent.ACTION_MOVE) {
            moved = true
        }
        if (event?.action == MotionEvent.ACTION_UP && !moved) {
            clearFragmentFocus()
        }
        if (event?.action == MotionEvent.ACTION_DOWN) {
            moved = false
        }
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewDestroyed = false

        // Lazy loading happens once per inflation, not on every view re-creation.
        if (!viewCreated) {
            viewCreated = true

            rootView.setOnTouchListener(this)
            onLazyLoad()
        }

        ViewCompat.setElevation(view, 100f)
        // Runs on every view creation, while unregistering happens only in onDestroy.
        registerEventTarget(this@BaseFragment)
        registerListener(this@BaseFragment)
    }

    protected open fun onLazyLoad() {
    }

    open fun onVisibilityChanged(visible: Boolean) {
    }

    open fun onPermissionResult(requestCode: Int) {
    }

    fun getItemSwipeLayout(rv: RecyclerView, i: Int): SwipeRevealLayout? {
        // Returns null if the position has no bound BindingViewHolder or its root is not a
        // ViewGroup. allViews includes the root itself, so a root SwipeRevealLayout is returned
        // directly.
        return (rv.findViewHolderForAdapterPosition(i) as? BindingViewHolder<*>)?.binding?.root?.let { view ->
            when (view) {
                is ViewGroup -> {
                    view.allViews.filterIsInstance<SwipeRevealLayout>().firstOrNull()
                }

                else -> null
            }
        }
    }

    private fun registerEventTarget(target: Any) {
        (activity as? FupsHost)?.registerObserver(target)
    }

    private fun unregisterEventTarget(target: Any) {
        (activity as? FupsHost)?.unregisterObserver(target)
    }

    private fun registerListener(target: Refreshable) {
        (activity as? FupsHost)?.addListener(target)
    }

    private fun unregisterListener(target: Refreshable) {
        (activity as? FupsHost)?.removeListener(target)
    }

    class HorizontalMarginDecoration(context: Context, horizontalMarginInDp: Int) : RecyclerView.ItemDecoration() {
        /**
         * The argument is resolved as a dimension resource id and truncated to whole pixels. That
         * value is then applied to both sides of every item.
         */
        private val horizontalMarginPx =
            context.resources.getDimension(horizontalMarginInDp).toInt()

        override fun getItemOffsets(
            outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
        ) {
            outRect.right = horizontalMarginPx
            outRect.left = horizontalMarginPx
        }
    }

    private fun getDecorView(): View? {
        // Null when the fragment is not attached to an activity, so the post and remove helpers
        // then do nothing.
        return this.activity?.window?.decorView
    }

    fun postAction(runnable: Runnable) {
        getDecorView()?.post(runnable)
    }

    fun postDelayedAction(runnable: Runnable, millis: Long) {
        getDecorView()?.postDelayed(runnable, millis)
    }

    fun removeAction(runnable: Runnable) {
        getDecorView()?.removeCallbacks(runnable)
    }

    val navController: NavController
        get() = mainActivity.navController
}
