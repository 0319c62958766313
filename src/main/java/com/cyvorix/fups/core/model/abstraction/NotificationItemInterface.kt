/*
 * Defines the common shape of a notification list item and the rules its bindings use for margins,
 * fonts, count labels and visible sections. NotificationItemDefaults computes each of these values
 * from the item's flags and count, and the approval and local item kinds forward to it. Click and
 * long-click actions are held as nullable lambdas set through their setters. isRead, count and
 * isExpandable can change after creation, so every derived value is read fresh.
 */
package com.cyvorix.fups.core.model.abstraction

import android.view.View
import app.contacts.ResourceHelper
import app.dateutil.fillPlaceholder1
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.enums.NotificationGroup
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface

interface NotificationItemInterface: DataTransferObjectInterface {

    val guid: String

    val notificationId: Long?

    val count: Int

    val group: NotificationGroup

    val subtitle: String

    val message: String

    val icon: String

    var isRead: Boolean

    val isFirstInPage: Boolean
        get() = false

    val isExpandable: Boolean

    val collapsedText: String

    val expandedText: String

    val body: String

    val detailText: String

    val clickAction: ((View, DataTransferObjectInterface) -> Unit)?

    val longClickAction: ((View, DataTransferObjectInterface) -> Unit)?

    fun setClickAction(onViewClick: ((View, DataTransferObjectInterface) -> Unit)?)

    fun setLongClickAction(onSwipeActionClick: ((View, DataTransferObjectInterface) -> Unit)?)

    fun setCount(count: Int)

    fun setExpandable(expandable: Boolean)

    val isSecondary: Boolean
        get() = false

    // Read by the item bindings: the sender's picture, swiping while enabled, the swipe action's title
    val imageId: Long?
        get() = notificationId

    /**
     * Swiping follows the inherited isEnabled flag.
     */
    val isSwipeEnabled: Boolean
        get() = isEnabled

    val actionTitleKey: String
        get() = NotificationItemDefaults.getDisplayText(this)

    object NotificationItemDefaults {

        // isFirstInPage takes priority over isSecondary, so a first item that is also secondary
        // still gets the page margin. Only an item with neither flag gets the zero dimension.
        fun getStartMargin(nii: NotificationItemInterface): Int {
            return when {
                nii.isFirstInPage -> {
                    ResourceHelper.getDimension(R.dimen.page_margin_dp).toInt()
                }
                nii.isSecondary -> {
                    ResourceHelper.getDimension(R.dimen.normal_margin_10dp).toInt()
                }
                else -> {
                    ResourceHelper.getDimension(R.dimen.zero_dp).toInt()
                }
            }
        }

        fun getInnerMargin(nii: NotificationItemInterface): Int {
            return if(nii.isFirstInPage)
                ResourceHelper.getDimension(R.dimen.normal_margin_10dp).toInt()
            else
                ResourceHelper.getDimension(R.dimen.zero_dp).toInt()
        }

        // Counts the other notifications in the group: a count of 5 fills the placeholder with
        // "4".
        fun getNotificationsCountText(nii: NotificationItemInterface): String {
            return "NotificationsCountInfo".fillPlaceholder1((nii.count - 1).toString())
        }

        fun getFontResId(nii: NotificationItemInterface): Int {
            return if(nii.isRead)
                R.font.regular
            else
                R.font.semibold
        }

        // Both checks require isExpandable. A collapsed item with count 10 shows neither section.
        fun hasMultipleCount(nii: NotificationItemInterface): Boolean {
            return nii.isExpandable && nii.count >= 2
        }

        fun hasManyItems(nii: NotificationItemInterface): Boolean {
            return nii.isExpandable && nii.count >= 3
        }

        fun getDisplayText(nii: NotificationItemInterface): String {
            return if(nii.isExpandable) nii.expandedText else nii.collapsedText
        }

    }

}
