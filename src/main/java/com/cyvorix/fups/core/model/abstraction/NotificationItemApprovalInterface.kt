/*
 * Extends a notification item with approval fields and maps them onto the properties the approval
 * item binding reads. Most getters forward to NotificationItemApprovalDefaults, which passes each
 * call straight on to NotificationItemDefaults, so layout and text rules are shared with the other
 * item kinds. The getters hold no state of their own and are recomputed on every read.
 */
package com.cyvorix.fups.core.model.abstraction

interface NotificationItemApprovalInterface: NotificationItemInterface {

    val approvalId: String

    val approverName: String

    val approvalStatus: String

    val approvalNote: String

    // Read by the approval item binding
    val title: String
        get() = approvalId

    /**
     * status shows approverName, and isStatusVisible hides it whenever that name is empty.
     */
    val status: String
        get() = approverName

    val isStatusVisible: Boolean
        get() = approverName.isNotEmpty()

    val time: String
        get() = body

    val timeTypefaceStyle: Int
        get() = NotificationItemApprovalDefaults.getFontResId(this)

    // The swiped-in button marks the item read; the action button pays or approves
    val approveTitleKey: String
        get() = NotificationItemApprovalDefaults.getDisplayText(this)

    /**
     * Replaces the parent's default, which picks expanded or collapsed text, with approvalNote.
     * approveTitleKey still uses that expanded-or-collapsed default.
     */
    override val actionTitleKey: String
        get() = approvalNote

    val discardTitleKey: String
        get() = approvalStatus

    /**
     * Both sections need an expandable item. The top section appears from count 2 and the middle
     * section from count 3, so an expandable item with count 2 shows only the top section.
     */
    val isTopSectionVisible: Boolean
        get() = NotificationItemApprovalDefaults.hasMultipleCount(this)

    val isMiddleSectionVisible: Boolean
        get() = NotificationItemApprovalDefaults.hasManyItems(this)

    /**
     * An expandable item hides its divider.
     */
    val isDividerHidden: Boolean
        get() = isExpandable

    /**
     * topPadding takes the inner margin, which depends only on isFirstInPage. bottomPadding takes
     * the start margin, which also depends on isSecondary.
     */
    val topPadding: Int
        get() = NotificationItemApprovalDefaults.getInnerMargin(this)

    val bottomPadding: Int
        get() = NotificationItemApprovalDefaults.getStartMargin(this)

    object NotificationItemApprovalDefaults {

        fun getStartMargin(niai: NotificationItemApprovalInterface): Int {
            return NotificationItemInterface.NotificationItemDefaults.getStartMargin(niai)
        }

        fun getNotificationsCountText(niai: NotificationItemApprovalInterface): String {
            return NotificationItemInterface.NotificationItemDefaults.getNotificationsCountText(niai)
        }

        fun getFontResId(niai: NotificationItemApprovalInterface): Int {
            return NotificationItemInterface.NotificationItemDefaults.getFontResId(niai)
        }

        fun getInnerMargin(niai: NotificationItemApprovalInterface): Int {
            return NotificationItemInterface.NotificationItemDefaults.getInnerMargin(niai)
        }

        fun hasMultipleCount(niai: NotificationItemApprovalInterface): Boolean {
            return NotificationItemInterface.NotificationItemDefaults.hasMultipleCount(niai)
        }

        fun hasManyItems(niai: NotificationItemApprovalInterface): Boolean {
            return NotificationItemInterface.NotificationItemDefaults.hasManyItems(niai)
        }

        fun getDisplayText(niai: NotificationItemApprovalInterface): String {
            return NotificationItemInterface.NotificationItemDefaults.getDisplayText(niai)
        }

    }

}
