/*
 * Holds the settings for a tab-indicator row: the layout id, the per-tab drawable, the background
 * color, the gravity, and the width, height and indicator height. Width, height and indicator
 * height are kept in dp and passed through ShadowHelper.dpToPxByDensity each time they are read.
 * The read-only aliases at the end read the same fields, though some of them return the
 * unconverted values. At construction it also looks for the first TabLayout among the parent
 * view's children.
 */
package com.cyvorix.fups.core.viewmodel.dynamic

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.view.children
import app.contacts.ShadowHelper
import com.google.android.material.tabs.TabLayout
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject

class TabIndicatorSection (
    widthInDp: Int = 0,
    heightInDp: Int = 0,
    private val tabIndicatorHeight: Int = 0 ,
    override var isFilledBackground: Boolean = true,
    private var tabGravity: Int = 4,
    @DrawableRes private var tabBackground: Int = R.drawable.viewpager_tab_dot_selector,
    @ColorRes private val background: Int = R.color.transparent,
    private val itemIndex: Int = -1
) :
    DataTransferObject() {
    /**
     * The constructor width and height are copied here unchanged. columnSpan and rowSpan convert
     * them on every read, while tabWidth and tabHeight return them as stored, so widthInDp 10
     * gives dpToPxByDensity(10) from one and 10 from the other.
     */
    private var widthDp: Int = widthInDp;
    private var heightDp: Int = heightInDp;
    override val row: Int get() {
        return layoutId
    }

    private val layoutId = R.layout.section_tab_indicator;


    fun getBackground(): Int{
         return background
    }

    fun getTabBackground(): Int {
        return tabBackground
    }

    fun getTabGravity(): Int {
        return tabGravity
    }

    fun getTabIndicatorHeight(): Int {
        return ShadowHelper.dpToPxByDensity(tabIndicatorHeight)
    }

    private var tabLayout: TabLayout? = null
    init {
        // Runs after the null initializer above, so its result is what remains. It stays null when
        // parentView is null, has no children, or holds no TabLayout.
        tabLayout = parentView?.children?.filterIsInstance<TabLayout>()?.firstOrNull()
    }

    override var isExpanded: Boolean
        get() {
            return isFilledBackground;
        }
        set(expanded) {
            this.isFilledBackground = expanded
        }
    override val column: Int get() {
        return itemIndex
    }

    override val rowSpan: Int get() {
        return ShadowHelper.dpToPxByDensity(heightDp)
    }

    override val columnSpan: Int get() {
        return ShadowHelper.dpToPxByDensity(widthDp)
    }

    val isArabicResolvedEnd: Boolean get() = isHidden
    val tabBackgroundColor: Int get() = getBackground()
    val isPrimaryBackground: Boolean get() = isFilledBackground
    val tabWidth: Int get() = widthDp
    val tabHeight: Int get() = heightDp
    val indicatorHeight: Int get() = getTabIndicatorHeight()
}
