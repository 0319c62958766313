/*
 * Shows the user's notifications as a grouped, collapsible list split into two segments: index 0
 * for local notifications and index 1 for approval requests. NotificationHandler owns the
 * notification items and works with this fragment. reloadNotificationList rebuilds viewModelList
 * from those items and then posts a refresh to the recycler adapter. On the first build it can
 * jump to a notification passed in the navigation args: it picks that notification's segment,
 * expands its group, scrolls to it and may replay an approval action. onLazyLoad sets up the
 * toolbar, list and segments and stores the target guid before settings are fetched.
 */
package com.cyvorix.controller.notification

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseFragmentController
import com.cyvorix.core.toolbar.ToolbarMainController
import com.cyvorix.fups.core.AppSession
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.model.abstraction.NotificationItemApprovalInterface
import com.cyvorix.fups.core.model.abstraction.NotificationItemInterface
import com.cyvorix.fups.core.model.abstraction.NotificationItemLocalInterface
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.viewmodel.DynamicViewModel
import com.cyvorix.fups.core.viewmodel.EmptySection
import com.cyvorix.fups.core.viewmodel.NoDataSection
import com.cyvorix.handler.notification.NotificationHandler
import com.cyvorix.model.poko.recyclerview.item.NotificationLocalSection
import com.cyvorix.model.poko.recyclerview.item.NotificationTitleSection
import app.databinding.FragmentNotificationBinding
import app.dateutil.fillPlaceholder1
import app.dateutil.postNotifyDataSetChanged as postRefresh
import app.dateutil.setupVerticalList
import app.contacts.ResourceHelper
import app.contacts.ScreenMetrics
import notifications.NotificationControllerArgs
import com.cyvorix.fups.core.view.segmented.SegmentedControlItem

class NotificationController : BaseFragmentController<FragmentNotificationBinding>(R.layout.fragment_notification) {

    /**
     * Created on first access and bound to this fragment; both accessors below return this single
     * instance.
     */
    private val handler by lazy {
        NotificationHandler(this)
    }

    val args: NotificationControllerArgs by navArgs()

    val notificationHandler get() = handler

    override val mHandler: NotificationHandler get() = handler

    /**
     * The cast assumes the base toolbar is a ToolbarMainController; it is only used in the enabled
     * branch of onLazyLoad.
     */
    val toolBarController: ToolbarMainController get() = mBaseToolbar as ToolbarMainController

    /**
     * Backing list handed to DynamicViewModel; it is changed in place and never replaced, so the
     * adapter sees every rebuild once a refresh is posted.
     */
    val viewModelList = arrayListOf<DataTransferObjectInterface>()

    /**
     * Reads and writes the segmented view directly; in this code 1 means the approval segment and
     * any other value means local notifications.
     */
    var selectedSegment: Int
        get() = mBinding.segmentedControlView.selectedItem
        set(value) {
            mBinding.segmentedControlView.selectedItem = value
        }

    /**
     * Guid of the notification to reveal, taken from the args; it is used only by the first
     * rebuild and is then cleared.
     */
    private var targetId: String? = null

    override fun onLazyLoad() {
        super.onLazyLoad()

        // Without an enabled session only a back button and title are shown; otherwise a settings
        // action is added, starting disabled.
        if (AppSession.getInstance().isEnabled.not()) {
            addToolbarWithTitle("notificationTitle", ToolbarType.TOOLBAR_BACK_WITH_TITLE)
        } else {
            addToolbarWithTitle("notificationTitle", ToolbarType.TOOLBAR_BACK_WITH_RIGHT_ACTION)

            toolBarController.apply {
                setSecondaryEnabled(false)
                setSecondaryText(ResourceHelper.getString(R.string.font_icon_settings))
                setSecondaryClickListener(notificationHandler::openNotificationSettings)
            }
        }

        // Built on the same list instance that reloadNotificationList mutates.
        val model = DynamicViewModel(viewModelList, notificationHandler)
        mBinding.notificationRecyclerView.setupVerticalList(model)

        // setup segment control
        val segmentedControlItems = arrayListOf(
            SegmentedControlItem("notificationInfoTitle".fillPlaceholder1("")),
            SegmentedControlItem("waitingApproveTitle".fillPlaceholder1(""))
        )

        mBinding.segmentedControlView.run {
            setItems(segmentedControlItems)
            setOnSegItemClickListener { _, position ->
                onSegmentClick(position)
            }
        }

        // Preselects the approval segment before any list is built; a rebuild may still override
        // this choice.
        if (args.locateToApprovalTab) {
            selectedSegment = 1
        }

        // Must be set before the first rebuild, which is the only one that reads it.
        targetId = args.notificationGuid

        notificationHandler.fetchPersonNotificationSettings()
    }

    /**
     * Changes the segment first, so the rebuild filters items for the newly chosen segment.
     */
    private fun onSegmentClick(position: Int) {
        selectedSegment = position
        reloadNotificationList()
    }

    fun onCollapseClick(
        view: View,
        modelView: DataTransferObjectInterface
    ) {
        // Only group headers toggle; other rows passed here are ignored.
        if (modelView !is NotificationTitleSection) {
            return
        }

        val collapsed = modelView.isCollapsed
        val modelIndex = viewModelList.indexOf(modelView)
        // The group's representative item is the row directly after its header.
        val item = viewModelList[modelIndex + 1] as NotificationItemInterface
        val notificationSource = notificationHandler.items

        // filter base on target row
        val targetFilteredItems =
            notificationSource.filter { it.row == item.row }

        // filter base on target date
        val finalItemList = targetFilteredItems.filter { it.detailText == item.detailText }

        // update model view
        finalItemList.forEach {
            // Each item in the group flips visibility. Collapsed with 3 items (first visible, 2
            // hidden): the first becomes hidden and the others visible, and the next line forces
            // the first back on, so all 3 show. From expanded, only the first stays visible.
            it.isVisible = !it.isVisible
        }
        item.isVisible = true
        modelView.isCollapsed = !collapsed
        // isExpandable ends up true exactly when the group is now collapsed, and the count shows
        // the group size.
        item.setExpandable(!collapsed)
        item.setCount(finalItemList.size)

        // A collapsed group is focusable if any member is unread; otherwise a local section is
        // focusable when read and any other item when unread.
        if (item.isExpandable) {
            val anyUnread = finalItemList.any { !it.isRead }
            item.setFocusable(anyUnread)
        } else if (item is NotificationLocalSection) {
            item.setFocusable(item.isRead)
        } else {
            if (!item.isRead) {
                item.setFocusable(true)
            } else {
                item.setFocusable(false)
            }
        }
        reloadNotificationList()
    }

    fun reloadNotificationList() {
        // True only on the first build, because every later build leaves at least the spacer rows
        // in the list.
        val reloadKeepOnTop = viewModelList.isEmpty()

        viewModelList.clear()
        // Shows the badge on segment 1 with the unread approval count, or null when there are
        // none.
        mBinding.segmentedControlView.setBadge(
            1,
            pendingApprovalCount?.toString()
        )

        if (reloadKeepOnTop) {
            if (targetId == null) {
                // On first load with no target, any unread approval switches the view to the
                // approval segment.
                pendingApprovalCount?.let {
                    selectedSegment = 1
                }
            } else {
                val targetVisibleItemList = mutableListOf<NotificationItemInterface>()
                val targetItem = notificationHandler.items.find { it.guid == targetId }

                if (targetItem is NotificationItemApprovalInterface) {
                    selectedSegment = 1
                }

                if (targetItem != null) {
                    // Collects every item sharing the target's row and detailText, i.e. its whole
                    // group, and shows the group fully expanded.
                    targetItem.row.let { row ->
                        targetItem.detailText.let { date ->
                            notificationHandler.items.forEach { item ->
                                if (item.row == row && item.detailText == date) {
                                    targetVisibleItemList.add(item)
                                }
                            }
                        }
                    }

                    targetVisibleItemList.forEach { item ->
                        item.setExpandable(false)
                        item.isVisible = true
                        // set focusable
                        if (item is NotificationLocalSection) {
                            item.setFocusable(item.isRead)
                        } else {
                            item.setFocusable(item.isRead.not())
                        }
                    }
                }
            }
        }

        if (selectedSegment == 1) {
            // approval notifications
            val approvalList = notificationHandler.items
                .filterIsInstance<NotificationItemApprovalInterface>()
            // groupBy keeps first-seen order, so groups appear in the handler's order; each header
            // takes its text from the first item's body.
            val finalState = approvalList.groupBy { it.detailText }

            finalState.forEach {
                // A header starts collapsed when its group has one item or its first item is
                // marked expandable.
                viewModelList.add(
                    NotificationTitleSection(
                        it.value.first().body,
                        isCollapsed = it.value.size == 1 || it.value.first().isExpandable,
                        actionOnClick = ::onCollapseClick
                    )
                )
                viewModelList.addAll(
                    it.value.filter { item -> item.isVisible }
                )
            }
        } else {
            val notificationList: List<NotificationItemLocalInterface> =
                notificationHandler.items.filterIsInstance<NotificationItemLocalInterface>()

            val listState = notificationList.groupBy { it.detailText }

            listState.forEach {
                viewModelList.add(
                    NotificationTitleSection(
                        it.value.first().body,
                        isCollapsed = it.value.size == 1 || it.value.first().isExpandable,
                        actionOnClick = ::onCollapseClick
                    )
                )
                viewModelList.addAll(
                    it.value.filter { item -> item.isVisible }
                )
            }

            // Opening the local segment marks all its unread items as read, even if the list is
            // empty.
            notificationList.filter { !it.isRead }.let { notificationHandler.markItemsAsRead(it) }
        }

        // When no group was added, a spacer of 6.5% of screen height is added (2000 px gives 130),
        // followed by a message for the current segment.
        if (viewModelList.isEmpty()) {
            viewModelList.add(
                EmptySection((ScreenMetrics.heightPixels * 0.065f).toInt(), true)
            )

            if (selectedSegment == 1) {
                viewModelList.add(NoDataSection("EmptyActionNotificationMessage"))
            } else {
                viewModelList.add(NoDataSection("EmptyNotificationMessage"))
            }
        }

        // The top spacer shifts every index by one, so a found target is always at index 1 or
        // later.
        viewModelList.add(0, EmptySection(8, true))

        val keepOnTopPosition: Int
        // indexOfFirst returns -1 when the target is hidden or belongs to the other segment, and
        // then nothing is scrolled.
        if (reloadKeepOnTop && targetId != null) {
            keepOnTopPosition =
                viewModelList.indexOfFirst { it is NotificationItemInterface && it.guid == targetId }
        } else {
            keepOnTopPosition = -1
        }

        if (keepOnTopPosition > 0) {
            val targetItem = viewModelList[keepOnTopPosition]

            val titleIndex = keepOnTopPosition - 1

            // With a header at 3 and the target at 4, the view scrolls to 3 so the header stays
            // visible; otherwise it scrolls to the target itself.
            val moveToPosition =
                if (viewModelList[titleIndex] is NotificationTitleSection) titleIndex
                else keepOnTopPosition
            mBinding.notificationRecyclerView.scrollToPosition(moveToPosition)

            // Replays the action chosen before navigation: a negative action opens the approval
            // view, otherwise the swipe handler runs.
            if (targetItem is NotificationItemApprovalInterface && args.notificationActionTaken) {
                if (args.notificationActionNegative) {
                    notificationHandler.onApprovalViewClick(rootView, targetItem)
                } else {
                    notificationHandler.onApprovalSwipe(rootView, targetItem)
                }
            }
        }

        viewModelList.add(EmptySection(8, true))

        // reset
        targetId = null

        // Adapter notification is posted rather than run directly.
        mBinding.notificationRecyclerView.postRefresh()
    }

    /**
     * Returns null instead of 0, so callers treat no unread approvals as absent, both for the
     * badge and for the first-load segment switch.
     */
    val pendingApprovalCount: Int?
        get() = notificationHandler.items
            .filterIsInstance<NotificationItemApprovalInterface>()
            .count { !it.isRead }
            .let { if (it > 0) it else null }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Wallet actions are refreshed when the view is created and again on every refresh call.
        notificationHandler.refreshWalletActions()
    }

    override fun refresh() {
        notificationHandler.refreshWalletActions()
    }

}
