/*
 * Binding adapters that set a TabLayout's background by passing the bound Int to
 * ResourceHelper.getDrawable and that set its selected-tab indicator height.
 */
package app.adapter

import androidx.databinding.BindingAdapter
import app.contacts.ResourceHelper
import com.google.android.material.tabs.TabLayout

/**
 * [TabLayout]'s binding adapter are here.
 */
object TabLayoutBindingAdapters {



    @JvmStatic
    @BindingAdapter("background_fromColor")
    fun setBackgroundFromColor(tabLayout: TabLayout, color: Int) {
        tabLayout.background = ResourceHelper.getDrawable(color)
    }

    @JvmStatic
    @BindingAdapter("tabIndicatorHeight")
    fun setIndicatorHeight(tabLayout: TabLayout, height: Int) {
        // A value of -1 means the height is not set, so the indicator keeps its current height.
        // Any other value, including 0, is applied.
        if (height != -1) {
            tabLayout.setSelectedTabIndicatorHeight(height)
        }
    }
}
