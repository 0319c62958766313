/*
 * Shows the user's tags from the session-wide UserSession.instance.pendingItems, fetching them
 * from the wallet service only when that list is empty. A successful fetch replaces the cached
 * list, and fillTags then turns it into a vertical list section with itemIndex 2. Tapping a tag or
 * the toolbar action opens CreateOrUpdateTagController with getTags as its change listener, so
 * each change refetches and rebuilds the list. When asked to dismiss, the screen stores tagChanged
 * under "IsTagChanged" as its navigation result.
 */
package com.cyvorix.controller.tag

import android.view.View
import androidx.databinding.ObservableArrayList
import app.contacts.ResourceHelper
import app.ui.Dismissible
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.controller.dialog.message.showGeneralErrorMessage
import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.UserSession
import com.cyvorix.fups.core.enums.TagInfoType
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.model.dto.wallet.TagResponse
import com.cyvorix.fups.core.viewmodel.button.ButtonSecondary
import com.cyvorix.fups.core.viewmodel.dynamic.VerticalDynamicItemSection
import com.cyvorix.fups.core.viewmodel.image.TagImageTextViewSection
import com.cyvorix.handler.base.onScreenClosed
import com.cyvorix.handler.base.storeNavigationResult
import com.cyvorix.model.service.CyvorixServiceDelegate

class TagController : BaseDynamicController(), Dismissible, CyvorixServiceDelegate {
    /**
     * Runs the delegate's default error handling first, then calls onScreenClosed and shows the
     * exception to the user.
     */
    override fun onRequestError(
        exceptionInfo: ExceptionInfoResponse,
        method: RequestSender,
        request: BaseRequest
    ) {
        super<CyvorixServiceDelegate>.onRequestError(
            exceptionInfo, method, request
        )
        onScreenClosed()
        showExceptionMessage(exceptionInfo)
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        // add toolbar
        addToolbarWithTitle(
            "tags",
            ToolbarType.TOOLBAR_BACK_WITH_RIGHT_ACTION
        )
        toolbarController.setSecondaryText(
            ResourceHelper.getString(R.string.font_icon_topUp)
        )
        toolbarController.setSecondaryClickListener(::createNewTagPressed)

        // add header
        addHeaderSection("shareWalletYourAccountDesc")


        // add footer
        val button = ButtonSecondary("Ok", onButtonClick = ::navigateBack)
        addFooterSection(button)

        // Tags already cached in the session are reused, so the service is called only when the
        // cache is null or empty.
        if (UserSession.instance.pendingItems.isNullOrEmpty()) {
            getTags()
        } else {
            fillTags()
        }
    }

    fun getTags() {
        showProgressDelayed()
        // Passing this as the delegate means the result comes back through handleSuccess or
        // onRequestError.
        ServiceFactory.Wallet.GET_TAGS.executeSilently(this).call()
    }

    override fun <T> handleSuccess(
        response: T,
        method: RequestSender,
        request: BaseRequest,
        headers: Map<String, Any>
    ) {
        when (method) {
            ServiceFactory.Wallet.GET_TAGS -> {
                // A null response is logged and reported as a general error, and nothing in the
                // list changes.
                if (response == null) {
                    logger4.error("get tags response is null")

                    onScreenClosed()
                    showGeneralErrorMessage()
                    return
                }
                // A response that is not a list is ignored. A list with no TagResponse items
                // returns before onScreenClosed is reached, so the cached tags stay as they were.
                if (response is List<*>) {
                    val tags = response.filterIsInstance<TagResponse>()
                    if (tags.isEmpty()) {
                        return
                    }
                    // The cache is cleared and refilled so that it holds only the fetched tags.
                    UserSession.instance.pendingItems.apply {
                        clear()
                        addAll(response.filterIsInstance<TagResponse>())
                    }
                    fillTags()
                    onScreenClosed()
                }
            }

        }
    }

    fun fillTags() {
        // getAdapterPosition(2) finds the tag list section if it is already shown. On the first
        // fill it returns a negative value, so the new section is appended at getItemCount(). On a
        // refetch the new section goes at the old one's position, that slot is refreshed, and
        // tagChanged becomes true.
        val loadingSectionIndex = getAdapterPosition(2)
        val index = if (loadingSectionIndex >= 0) loadingSectionIndex else getItemCount()
        if (loadingSectionIndex >= 0) {
            refreshItemAt(loadingSectionIndex)
            tagChanged = true
        }

        val tempList = ObservableArrayList<DataTransferObjectInterface>()
        tempList.clear()
        // The id comes from createdAt and a null note becomes an empty value. The edit icon is
        // hidden only when pinned (isEditable) is exactly false. With 3 tags, only i = 2 is
        // marked isLast.
        UserSession.instance.pendingItems.forEachIndexed { i, tag ->
            tempList.add(
                TagImageTextViewSection(
                    id = tag.createdAt,
                    tag = tag.note ?: "",
                    text = tag.title,
                    iconText = TagInfoType.fromValue(tag.note).getIcon(),
                    didSelect = ::didSelect,
                    hideActionIcon = tag.pinned == false,
                    hideLine = i == UserSession.instance.pendingItems.size - 1,
                    layoutId = R.layout.section_h_image_text_view

                )
            )
        }
        // The section is inserted quietly, and notifyDataChanged then updates the list in one
        // step.
        insertItemAtQuietly(
            index, VerticalDynamicItemSection(
                tempList,
                itemIndex = 2
            )
        )
        notifyDataChanged()
    }

    fun didSelect(view: View, modelView: DataTransferObject) {
        // Any modal still held gets dismiss() before it is replaced. After a change, the modal calls
        // getTags to refetch.
        swipeModalController?.dismiss()
        swipeModalController =
            CreateOrUpdateTagController(
                tagIcon = modelView as TagImageTextViewSection,
                onTagChangedListener = ::getTags
            )
        swipeModalController?.let {
            showFragment(it)
        }
    }

    fun createNewTagPressed(view: View) {
        // Passing no tagIcon opens the modal in create mode, with the save button only.
        swipeModalController?.dismiss()
        swipeModalController =
            CreateOrUpdateTagController(
                onTagChangedListener = ::getTags
            )
        swipeModalController?.let {
            showFragment(it)
        }

    }

    /**
     * Becomes true only when fillTags rebuilds an existing list, which happens after a refetch
     * triggered through the modal.
     */
    private var tagChanged = false
    /**
     * Stores whether the tags changed, then always answers false.
     */
    override fun canDismiss(): Boolean {
        storeNavigationResult(tagChanged, "IsTagChanged")
        return false
    }

}
