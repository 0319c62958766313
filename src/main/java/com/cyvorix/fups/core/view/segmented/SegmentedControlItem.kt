package com.cyvorix.fups.core.view.segmented

/**
 * One segment of a [SegmentedControlView]: the title it shows.
 */
data class SegmentedControlItem(val title: String)
