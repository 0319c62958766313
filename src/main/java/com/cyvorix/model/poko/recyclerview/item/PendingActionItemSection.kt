/*
 * Carries one pending action and its row callbacks to a list adapter. response, copy and tag
 * re-expose constructor values under other names, while row and column supply the layout id and
 * index.
 */
package com.cyvorix.model.poko.recyclerview.item

import android.view.View
import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.dto.pendingActions.PendingActionResponse
import com.cyvorix.fups.core.viewmodel.image.CircleBadgeImageViewSection

/**
 * indexer takes the response's pendingActionType at construction, so reassigning
 * pendingActionResponse later changes response but not tag. Each item builds its own 52 by 52 dp
 * badge section unless one is passed in.
 */
class PendingActionItemSection(
        var pendingActionResponse: PendingActionResponse,
        var didSelectItem: ((View, DataTransferObject) -> Unit)? = null,
        var didDeleteItem: ((View, DataTransferObject) -> Unit)? = null,
        var onCopyLinkClicked: ((View, DataTransferObject) -> Unit)? = null,
        var circleBadgeImageViewSection: CircleBadgeImageViewSection = CircleBadgeImageViewSection(widthInDp = 52, heightInDp = 52),
        var hideLine: Boolean = false,
        var dragLock: Boolean = false,
        var indexer: Any = pendingActionResponse.pendingActionType,
        val itemIndex: Int = -1,
        var addPadding: Boolean = false,
) : DataTransferObject() {
    val layoutId: Int = R.layout.section_pending_action_item

    val response: PendingActionResponse get() = pendingActionResponse

    val copy: ((View, DataTransferObject) -> Unit)? get() = onCopyLinkClicked

    override var isHidden: Boolean
        get() = addPadding
        set(value) {
            addPadding = value
        }
    override val row: Int
        get() = layoutId

    override val column: Int
        get() = itemIndex

    override val tag: Any
        get() = indexer
}
