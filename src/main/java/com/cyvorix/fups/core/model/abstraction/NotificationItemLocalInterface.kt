/*
 * Adapts a local notification item to the property names its binding reads, adding only a title of
 * its own. Each derived getter forwards through NotificationItemLocalDefaults to
 * NotificationItemDefaults, so a local item gets the same count label, fonts, margins and sections
 * as any other item kind.
 */
package com.cyvorix.fups.core.model.abstraction

interface NotificationItemLocalInterface: NotificationItemInterface {

    val title: String

    // Read by the local item binding
    val description: String
        get() = subtitle

    /**
     * For count 1 the label would read "0", but isLabelVisible hides it in that case.
     */
    val label: String
        get() = NotificationItemLocalDefaults.getNotificationsCountText(this)

    /**
     * The label and the contact both appear for expandable items with count 2 or more, and the
     * frame appears from count 3. For example, an expandable item with count 3 shows all three.
     */
    val isLabelVisible: Boolean
        get() = NotificationItemLocalDefaults.hasMultipleCount(this)

    val messageStyle: Int
        get() = NotificationItemLocalDefaults.getFontResId(this)

    val isContactVisible: Boolean
        get() = NotificationItemLocalDefaults.hasMultipleCount(this)

    val isFrameVisible: Boolean
        get() = NotificationItemLocalDefaults.hasManyItems(this)

    val isSecondaryAvatarVisible: Boolean
        get() = isSecondary

    /**
     * framePadding is the inner margin and contentInset is the start margin. Of the two, only
     * contentInset changes for secondary items.
     */
    val framePadding: Int
        get() = NotificationItemLocalDefaults.getInnerMargin(this)

    val contentInset: Int
        get() = NotificationItemLocalDefaults.getStartMargin(this)

    object NotificationItemLocalDefaults {

        fun getStartMargin(nili: NotificationItemLocalInterface): Int {
            return NotificationItemInterface.NotificationItemDefaults.getStartMargin(nili)
        }

        fun getNotificationsCountText(nili: NotificationItemLocalInterface): String {
            return NotificationItemInterface.NotificationItemDefaults.getNotificationsCountText(nili)
        }

        fun getFontResId(nili: NotificationItemLocalInterface): Int {
            return NotificationItemInterface.NotificationItemDefaults.getFontResId(nili)
        }

        fun getInnerMargin(nili: NotificationItemLocalInterface): Int {
            return NotificationItemInterface.NotificationItemDefaults.getInnerMargin(nili)
        }

        fun hasMultipleCount(nili: NotificationItemLocalInterface): Boolean {
            return NotificationItemInterface.NotificationItemDefaults.hasMultipleCount(nili)
        }

        fun hasManyItems(nili: NotificationItemLocalInterface): Boolean {
            return NotificationItemInterface.NotificationItemDefaults.hasManyItems(nili)
        }

        fun getDisplayText(nili: NotificationItemLocalInterface): String {
            return NotificationItemInterface.NotificationItemDefaults.getDisplayText(nili)
        }

    }

}
