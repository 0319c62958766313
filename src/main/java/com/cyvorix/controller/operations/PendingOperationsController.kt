/*
 * Shows the pending actions of one type. The toolbar title follows the pendingActionType
 * navigation argument, and a title section and an empty section are added on lazy load. Loading is
 * started through PendingOperationsHandler once the view is created. updatePendingOperations works
 * on the rows after the empty section and adds either one no-data section or one
 * PendingActionItemSection per response. Row callbacks send deletion to the handler and copy a
 * payment link to the clipboard.
 */
package com.cyvorix.controller.operations

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.fups.core.enums.PendingActionType
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.model.dto.pendingActions.PendingActionResponse
import com.cyvorix.handler.operations.PendingOperationsHandler
import com.cyvorix.model.poko.recyclerview.item.PendingActionItemSection
import app.navigation.PendingOperationsArgs

class PendingOperationsController : BaseDynamicController() {

    /**
     * Created with this controller on first access; mHandler returns this same instance, so the
     * base class and this class share one handler.
     */
    val handler: PendingOperationsHandler by lazy { PendingOperationsHandler(this) }

    override val mHandler: PendingOperationsHandler get() = handler

    val args: PendingOperationsArgs by navArgs()

    override fun onLazyLoad() {
        super.onLazyLoad()
        addToolbarWithTitle(
            when (args.pendingActionType) {
                PendingActionType.ASK_FOR_MONEY -> "AskForMoneyPendingPageTitle"
                // Any other type gets an empty title string.
                PendingActionType.ASK_FOR_LIMIT -> "TalmeVoPendingPageTitle"
                else -> ""
            }, ToolbarType.TOOLBAR_BACK_WITH_TITLE
        )
        addTitleSection("myPendingActionsTitle")
        // itemIndex 1 marks this empty section as the anchor that updatePendingOperations reads
        // back through getAdapterPosition(1).
        addEmptySection(8, itemIndex = 1)
    }

    fun updatePendingOperations(pendingActionList: List<PendingActionResponse>) {
        // The pending rows start just after the anchor. For example, with the anchor at adapter
        // position 1 and 5 items in total, the range passed to moveItem is 2 to 5.
        val indexStartOfInsert = getAdapterPosition(1) + 1
        val indexEndOfInsert = getItemCount()

        moveItem(indexStartOfInsert, indexEndOfInsert)

        // takeIf yields the controller only when the list is empty, so the no-data section is
        // added and the method returns before any row is built.
        takeIf { pendingActionList.isEmpty() }?.let {
            it.addNoDataSection("myPendingActionNoDataMessage")
            return
        }
        pendingActionList.forEachIndexed { index, pendingAction ->
            appendItemQuietly(
                PendingActionItemSection(
                    pendingActionResponse = pendingAction,
                    didSelectItem = { _, _ -> },
                    didDeleteItem = handler::onPendingItemClick,
                    onCopyLinkClicked = { view, item ->
                        if (item is PendingActionItemSection) {
                            // A null payment link is copied as an empty string.
                            copyToClipboard(view, item.response.paymentLink ?: "")
                        }
                    }
                ).apply {
                    // Only the last row hides its line; with three actions, only index 2 gets
                    // hideLine true.
                    hideLine = index == pendingActionList.size - 1
                })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading starts only after the base onViewCreated has run.
        handler.loadPendingActions()
    }

    /** Rebinds the row of this section. */
    fun refreshItem(dto: DataTransferObjectInterface) {
        adapter.notifyItemChanged(indexOfDto(dto))
    }

}
