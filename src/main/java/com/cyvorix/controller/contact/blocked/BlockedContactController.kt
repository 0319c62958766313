/*
 * Shows the blocked-contacts screen. On lazy load it builds a back toolbar whose right action
 * opens the handler's openBlockedContacts, then asks the handler to load contacts.
 * updateBlockedContactList rebuilds every item from a given list: either an empty-state spacer and
 * message, or a count title and one row per contact. Each row reports selection to the handler's
 * didSelect.
 */
package com.cyvorix.controller.contact.blocked

import app.contacts.ProfileImageProvider
import app.contacts.ResourceHelper
import app.contacts.ScreenMetrics
import app.dateutil.fillPlaceholder1
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.model.dto.crm.BlockedContactResponse
import com.cyvorix.fups.core.viewmodel.EmptySection
import com.cyvorix.fups.core.viewmodel.contact.BlockedContactItemSection
import com.cyvorix.fups.core.viewmodel.header.InputTitleSection
import com.cyvorix.fups.core.viewmodel.image.CircleImageViewSection
import com.cyvorix.handler.contact.blocked.BlockedContactHandler

class BlockedContactController : BaseDynamicController() {
    /**
     * Built on first access, so the toolbar listener and getHandler share one instance.
     */
    override val mHandler: BlockedContactHandler by lazy {
        BlockedContactHandler(this)
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        addToolbarWithTitle("blockingPersonTitle", ToolbarType.TOOLBAR_BACK_WITH_RIGHT_ACTION)
        toolbarController.setSecondaryText(ResourceHelper.getString(R.string.font_icon_topUp))
        toolbarController.setSecondaryClickListener(getHandler()::openBlockedContacts)
        getHandler().loadBlockedContacts()
    }

    fun updateBlockedContactList(blockedContactList: List<BlockedContactResponse>) {
        // Clearing first makes each call replace the list rather than append to it.
        clearAllItems()
        if (blockedContactList.isEmpty()) {
            appendElement(EmptySection(
                heightInDp = (ScreenMetrics.getHeightDp() * 0.125f).toInt()
            ))
            addHeaderSection("emptyBlockedPersonMessage")
        } else {
            addHeaderSection("blockingPersonInfoTitle")
            // The count is the full list size, including entries skipped below.
            appendItem(InputTitleSection(
                "blockedPersonCount".fillPlaceholder1(
                    blockedContactList.size.toString()
                ),
                false
            ))
            for (blockedContact in blockedContactList) {
                // Entries with a null blockedPerson get no row, since the image and full name come
                // from it.
                val blockedPersonInfo = blockedContact.blockedPerson ?: continue
                appendItemQuietly(
                    BlockedContactItemSection(
                        id = blockedContact.blockedPersonId.toString(),
                        userName = blockedContact.blockedPersonUserName,
                        imageSection = CircleImageViewSection(
                            iconText = blockedPersonInfo.personFullName,
                            imageSource = ProfileImageProvider.getSmallImageUriById(
                                blockedPersonInfo.personId
                            )
                        ),
                        fullName = blockedPersonInfo.personFullName,
                        didSelect = getHandler()::didSelect
                    )
                )
            }
        }
    }

    override fun getHandler(): BlockedContactHandler {
        return mHandler
    }
}
