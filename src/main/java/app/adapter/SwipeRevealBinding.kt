/*
 * Binds the drag lock flag of a swipe reveal layout straight to the layout's setLockDrag.
 */
package app.adapter

import androidx.databinding.BindingAdapter
import com.cyvorix.fups.core.view.widget.SwipeRevealLayout

object SwipeRevealBinding {


    @JvmStatic
    @BindingAdapter("swipe_lockDrag")
    fun setLockDrag(swipeRevealLayout: SwipeRevealLayout, lockDrag: Boolean) {
        swipeRevealLayout.setLockDrag(lockDrag)
    }



}
