/*
 * Models the current step of an upgrade flow as a progress item. A step that is not final shows an
 * "index/count" label and a proportional progress value. The final step shows a pending or done
 * glyph with full progress.
 */
package com.cyvorix.fups.core.viewmodel.upgrade

import app.contacts.ResourceHelper
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject

class UpgradeCurrentStepSection(
    private val stepIndex: Int = 0,
    private val stepCount: Int = 0,
    val titleKey: String,
    val subTitleKey: String,
    private val isFinalStep: Boolean = false,
    private val isFinalPending: Boolean = false,
    override var isFilledBackground: Boolean = false,
    override var isExpanded: Boolean = false,
) : DataTransferObject() {

    override val row: Int = R.layout.section_upgrade_current_step
    /**
     * The font must match iconText: the icon font renders the glyph on the final step, and
     * semibold renders the numeric label.
     */
    val iconFontId: Int = if (isFinalStep) R.font.icon else R.font.semibold

    val iconText: String
        get() {
            if (isFinalStep) {
                return if (isFinalPending) {
                    ResourceHelper.getString(R.string.font_icon_sand_watch)
                } else {
                    ResourceHelper.getString(R.string.font_icon_check)
                }
            }
            return "$stepIndex/$stepCount"
        }

    val iconColor: Int
        get() {
            val colorResId = if (this.isFinalStep) {
                if (isFinalPending) R.color.orange
                else R.color.fupsGreen
            } else {
                R.color.blue
            }
            return ResourceHelper.getColor(colorResId)
        }
    val textSize: Float
        get() = ResourceHelper.getDimension((if (this.isFinalStep) R.dimen.textSizeDpi18 else R.dimen.textSizeDpi14))
    val progressPercent: Float
        get() = if (!this.isFinalStep) 100f * (stepIndex.toFloat() / stepCount) else 100f

}
