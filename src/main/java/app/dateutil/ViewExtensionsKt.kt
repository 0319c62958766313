/*
 * Extension helpers for Android views that fade views in and out, set a height in dp,
 * smooth-scroll a RecyclerView or ViewPager2 with a chosen snap preference, and set up grid,
 * horizontal and vertical lists in one call. Each list setup applies the shared cache settings,
 * installs a layout manager with prefetch off and no item animator, then sets a SimpleListAdapter
 * built from the view model, a fresh recycled view pool and a scroll to position 0. Other helpers
 * refresh adapters, attach a pager snap helper and add or remove sticky header decorations;
 * addStickyHeader needs a BaseListAdapter already set.
 */
package app.dateutil

import android.annotation.SuppressLint
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.viewpager2.widget.ViewPager2

import com.cyvorix.fups.core.FupsApplication
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.base.BaseFragment
import com.cyvorix.fups.core.base.BaseViewModelInterface

import app.ui.BaseListAdapter
import app.ui.BindingListener
import app.ui.SimpleListAdapter

import app.decoration.GridSpacingDecoration
import app.decoration.LinearSpacingDecoration

import app.decoration.StickyHeaderItemDecoration

import app.contacts.ShadowHelper

import java.util.concurrent.atomic.AtomicInteger

private val idCounter = AtomicInteger(0)

/**
 * Only the existing params object is changed, so the new height shows when the view is next laid
 * out.
 */
fun View.setHeightDp(heightInDp: Int) {
    val layoutParams = layoutParams
    layoutParams.height = ShadowHelper.dpToPxByDensity(heightInDp)
}

/**
 * Visibility and alpha are set before animating so the fade always starts from fully transparent;
 * the defaults give a 100 ms wait, then a 200 ms fade.
 */
fun View.fadeIn(startDelay: Long = 100, duration: Long = 200) {
    visibility = View.VISIBLE
    alpha = 0f
    animate().alpha(1f).setStartDelay(startDelay).setDuration(duration)
}

fun View.hideWithFadeOut(startDelay: Long, duration: Long) {
    // Visibility becomes GONE only in the end action, so the view keeps its space until the fade
    // finishes.
    animate().alpha(0f).withEndAction { visibility = View.GONE }.setStartDelay(startDelay).setDuration(duration)
}

/**
 * A snap of -1 is LinearSmoothScroller.SNAP_TO_START, which lines the target item's start edge up
 * with the list's start. Both axes use it, so this works for either orientation. With no layout
 * manager, nothing happens.
 */
fun RecyclerView.smoothScrollToPosition(position: Int, snap: Int = -1) {
    layoutManager?.startSmoothScroll(
        object : LinearSmoothScroller(context) {
            override fun getVerticalSnapPreference() = snap

            override fun getHorizontalSnapPreference() = snap
        }.apply {
            targetPosition = position
        }
    )
}

/**
 * Snap works as in the RecyclerView version; the cast throws if child 0 is not a RecyclerView.
 */
fun ViewPager2.smoothScrollPager(position: Int, snap: Int = -1) {
    // Child 0 of a ViewPager2 is its inner RecyclerView, whose layout manager runs the scroll.
    (getChildAt(0) as RecyclerView).layoutManager?.startSmoothScroll(
        object : LinearSmoothScroller(this.context) {
            override fun getVerticalSnapPreference() = snap

            override fun getHorizontalSnapPreference() = snap
        }.apply {
            targetPosition = position
        }
    )
}

/**
 * Shared by every setup: 20 off-screen item views are kept for reuse, and fixed size tells
 * RecyclerView that adapter changes won't resize it.
 */
private fun RecyclerView.applyPerformanceSettings(hasFixedSize: Boolean = true) {
    setHasFixedSize(hasFixedSize)
    setItemViewCacheSize(20)
    isDrawingCacheEnabled = true
    drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH
}

private fun RecyclerView.applyGridSettings(
    spanCount: Int
) {
    applyPerformanceSettings()
    // Set GridLayoutManager with the given spanCount
    val gridLayoutManager = GridLayoutManager(FupsApplication.instance.applicationContext, spanCount).apply {
        isItemPrefetchEnabled = false
    }
    layoutManager = gridLayoutManager
    itemAnimator = null
}

private fun RecyclerView.applyHorizontalListSettings() {
    applyPerformanceSettings()
    val horizontalLayoutManager = LinearLayoutManager(
        FupsApplication.instance.applicationContext,
        LinearLayoutManager.HORIZONTAL,
        false
    ).apply {
        isItemPrefetchEnabled = false
    }
    layoutManager = horizontalLayoutManager
    itemAnimator = null
}

private fun RecyclerView.applyVerticalListSettings() {
    applyPerformanceSettings()
    val verticalLayoutManager = LinearLayoutManager(
        FupsApplication.instance.applicationContext,
        LinearLayoutManager.VERTICAL,
        false
    ).apply {
        isItemPrefetchEnabled = false
    }
    layoutManager = verticalLayoutManager
    itemAnimator = null
}

private fun createBaseListAdapter(
    vm: BaseViewModelInterface,
): BaseListAdapter<BaseViewModelInterface> = SimpleListAdapter(vm, vm.handler as? BindingListener)

fun RecyclerView.setupGrid(
    vm: BaseViewModelInterface,
    paddingInPx: Int,
    spanCount: Int
) {
    applyGridSettings(spanCount)
    adapter = createBaseListAdapter(vm)
    // Uses the same spanCount as the layout manager, so the spacing matches the columns; each call
    // adds one more decoration.
    addItemDecoration(GridSpacingDecoration(spanCount, paddingInPx)) // Apply grid spacing decoration
    setRecycledViewPool(RecyclerView.RecycledViewPool())
    smoothScrollToPosition(0, -1)
}

/**
 * Returns the same RecyclerView so calls can be chained.
 */
fun RecyclerView.setupHorizontalList(
    vm: BaseViewModelInterface, spaceWidth: Int = 12,
    addPadding: Boolean = false
): RecyclerView {
    applyHorizontalListSettings()
    adapter = createBaseListAdapter(vm)
    addItemDecoration(LinearSpacingDecoration(spaceWidth, addPadding))
    setRecycledViewPool(RecyclerView.RecycledViewPool())
    smoothScrollToPosition(0, -1)
    return this
}

fun RecyclerView.setupVerticalList(vm: BaseViewModelInterface) {
    applyVerticalListSettings()
    adapter = createBaseListAdapter(vm)
    setRecycledViewPool(RecyclerView.RecycledViewPool())
    smoothScrollToPosition(0, -1)
}

private fun applyPageTransition(pageWidth: Int, page: View, position: Float) {
    // Example: a width of 300 at position 0.5 gives -150; setupPager passes 0, so every page gets
    // a zero offset.
    val translationFactor = -pageWidth * position
    page.setTranslationX(translationFactor)
}

fun ViewPager2.setupPager(
    vm: BaseViewModelInterface
) {
    adapter = SimpleListAdapter(vm)
    // Keeps one page built on each side of the current one.
    offscreenPageLimit = 1
    setPageTransformer { page, position ->
        applyPageTransition(0, page, position)
    }
    addItemDecoration(
        BaseFragment.HorizontalMarginDecoration(
            context = FupsApplication.instance.applicationContext,
            horizontalMarginInDp = R.dimen.one_dp
        )
    )
    // Starts on the first page, as the list setups above start at position 0.
    smoothScrollPager(0)
}

@SuppressLint("NotifyDataSetChanged")
fun ViewPager2.refreshPager() {
    // Rebinds every item; does nothing if no adapter is set.
    adapter?.notifyDataSetChanged()
}
@SuppressLint("NotifyDataSetChanged")
fun RecyclerView.refresh() {
    adapter?.notifyDataSetChanged()
}

fun RecyclerView.attachPagerSnapHelper(): SnapHelper {
    // The helper is returned so the caller can detach it later.
    return PagerSnapHelper().apply {
        attachToRecyclerView(this@attachPagerSnapHelper)
    }
}
// Extension to remove StickyHeader item decorations
fun RecyclerView.removeStickyHeaders() {
    // itemDecorations is a snapshot list, so removing while iterating does not shift the indices
    // being read.
    this.itemDecorations.filterIsInstance<StickyHeaderItemDecoration>().forEach {
        this.removeItemDecoration(it)
    }
}

fun RecyclerView.addStickyHeader() {
    // Throws if the adapter is null or of another type, so set a BaseListAdapter before
    // calling this.
    val adapter = adapter as BaseListAdapter<*>
    // Each call adds another decoration; removeStickyHeaders clears them all.
    addItemDecoration(StickyHeaderItemDecoration(this, adapter))
}

/**
 * The cast throws unless the adapter implements StickyHeaderInterface.
 */
val RecyclerView.stickyHeaderAdapter get() = adapter as StickyHeaderItemDecoration.StickyHeaderInterface

/**
 * A list copied at call time, which later additions or removals do not change.
 */
val RecyclerView.itemDecorations get() = (0 until itemDecorationCount).map { getItemDecorationAt(it) }

@SuppressLint("NotifyDataSetChanged")
fun RecyclerView.postNotifyDataSetChanged() {
    // post queues the refresh on the view's message queue, so it runs after the current call
    // returns.
    post { refresh() }
}
