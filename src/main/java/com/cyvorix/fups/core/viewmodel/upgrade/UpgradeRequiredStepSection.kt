/*
 * Describes one step in an upgrade checklist. The started and completed flags choose its glyph,
 * colors and active state, and started takes precedence when both are set. The trailing getters
 * pass fields on under layout binding names.
 */
package com.cyvorix.fups.core.viewmodel.upgrade

import app.contacts.ResourceHelper
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject

class UpgradeRequiredStepSection(
    val stepIndex: Int = 0,
    val titleKey: String,
    val subTitleKey: String = "",
    private val isStartedStep: Boolean = false,
    private val isCompletedStep: Boolean = false,
    val topDividerVisible: Boolean = false,
    val bottomDividerVisible: Boolean = false,
    override var isFilledBackground: Boolean = false
) : DataTransferObject() {

    override val row: Int = R.layout.section_upgrade_required_step
    /**
     * iconText is resolved once at construction, while iconColor and backgroundColor are resolved
     * on each read.
     */
    val isActive: Boolean = this.isStartedStep || this.isCompletedStep
    /**
     * Started is tested first, so with both flags set the step gets the warning glyph and orange,
     * and with neither it gets the empty string resource.
     */
    val iconText: String = ResourceHelper.getString(if (this.isStartedStep) R.string.font_icon_warning
    else if (this.isCompletedStep) R.string.font_icon_check
    else R.string.empty)
    val iconColor: Int
        get() {
            return ResourceHelper.getColor(if (this.isStartedStep) R.color.orange
            else if (this.isCompletedStep) R.color.green
            else R.color.colorPrimaryBackground)
        }
    val backgroundColor: Int
        get() {
            return ResourceHelper.getColor(if (this.isStartedStep) R.color.yellowLightest
            else R.color.colorPrimaryBackground)
        }



    val title: String get() = titleKey
    val avatarText: String get() = iconText
    val isBottomDivider: Boolean get() = bottomDividerVisible
    val isTopDivider: Boolean get() = topDividerVisible
    val index: Int get() = stepIndex
    /**
     * Mirrors the inherited isHidden flag.
     */
    val isGone: Boolean get() = isHidden
    val isDone: Boolean get() = isCompletedStep
    val isCheck: Boolean get() = isActive

    val stepText: String get() = subTitleKey
    val avatarBackgroundColor: Int get() = backgroundColor
}
