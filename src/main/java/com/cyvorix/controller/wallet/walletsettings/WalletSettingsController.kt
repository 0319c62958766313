/*
 * Builds the swipeable wallet settings modal, whose content depends on whether the selected wallet
 * counts as shared. initViews sets the width and background, then appends sections in a fixed
 * order: header, wallet header sections, content, a spacer and the menu rows. For a shared wallet
 * the content is a placeholder holding a loading cell, and initViews asks the handler to request
 * incoming share data. showShareInformation swaps that placeholder for the share details. Menu
 * taps are bound to methods of mHandler.
 */
package com.cyvorix.controller.wallet.walletsettings

import androidx.databinding.ObservableArrayList
import app.contacts.ResourceHelper
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseDynamicSwipeModalController
import com.cyvorix.fups.core.UserSession
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.handler.base.HandlerInterface
import com.cyvorix.fups.core.model.dto.share.ShareIncomingResponse
import com.cyvorix.fups.core.viewmodel.LoadingCellItemSection
import com.cyvorix.fups.core.viewmodel.ShareInformationSection
import com.cyvorix.fups.core.viewmodel.contact.SelectedContactSection
import com.cyvorix.fups.core.viewmodel.dynamic.ShadowedDynamicItemSection
import com.cyvorix.fups.core.viewmodel.header.InputTitleSection
import com.cyvorix.handler.wallet.walletsettings.WalletSettingsHandler
import com.cyvorix.model.poko.recyclerview.item.OperationMenuItemSection
import com.cyvorix.section.wallet.WalletInformationSection

class WalletSettingsController : BaseDynamicSwipeModalController() {
    /**
     * Created on first use with this controller, and getHandler returns this same instance.
     */
    val mHandler: WalletSettingsHandler by lazy { WalletSettingsHandler(this) }

    override fun getHandler(): HandlerInterface = mHandler
    /**
     * Read once, when the controller is constructed, from the selected wallet's isEnabled2, and
     * false when no wallet is selected. Every branch below uses this value, so a later change of
     * wallet does not alter this instance's layout.
     */
    private val isSharedWallet = UserSession.instance.findSelectedWallet()?.isEnabled2 ?: false

    override fun initViews() {
        super.initViews()
        setWidthPercent(.85f)
        setSwipeBackground()
        addHeaderSection(title = if (!isSharedWallet) "walletSettingsHeader" else "sharedWalletSettingsHeader")
        insertWalletHeaderSections()
        insertContentSections()
        addEmptySection(16)
        insertMenuItemSections()
        // Only shared wallets fetch share data, and only they get the placeholder that
        // showShareInformation replaces.
        if (isSharedWallet)
            mHandler.requestShareIncoming()
    }

    private fun insertWalletHeaderSections() {
        if (isSharedWallet) {
            appendElement(
                InputTitleSection(
                    titleKey = "SharingWalletOwnerTitle",
                    isLarge = false,
                    itemIndex = 2
                )
            )
            // walletId falls back to 0 and iban to an empty String when no wallet is selected. The
            // contact is shown already selected.
            addPlainElement(
                SelectedContactSection(
                    id = (UserSession.instance.findSelectedWallet()?.walletId ?: 0L).toString(),
                    fullName = UserSession.instance.findSelectedWallet()?.iban ?: String()
                ).apply { isSelected = true }
            )
        }
        val titleKey = if (!isSharedWallet) "walletSettingsTitle" else "sharedWalletSettingsTitle"
        appendElement(
            InputTitleSection(
                titleKey = titleKey,
                isLarge = false,
                itemIndex = 1
            )
        )
    }

    private fun insertMenuItemSections() {
        // The rename row is only for wallets that are not shared, so a shared wallet gets three
        // rows instead of four.
        if (!isSharedWallet) {
            appendElement(
                OperationMenuItemSection(
                    titleKey = "changeWalletName",
                    onViewClick = mHandler::openSelectWalletScreen,
                    iconSource = ResourceHelper.getString(R.string.font_icon_edit)
                )
            )
        }
        appendElement(
            OperationMenuItemSection(
                titleKey = "walletSettingsChangeOrderMenu",
                onViewClick = mHandler::openHomeScreen,
                iconSource = ResourceHelper.getString(R.string.font_icon_drag)
            )
        )
        appendElement(
            OperationMenuItemSection(
                titleKey = "Support",
                onViewClick = mHandler::navigateToCurrentPage,
                iconSource = ResourceHelper.getString(R.string.font_icon_support)
            )
        )
        // The last row is red with no action icon. It either closes the wallet or leaves the
        // share, and its title and handler are chosen by the same flag.
        val messageKey = if (!isSharedWallet) "CloseWallet" else "leaveFromShare"
        val clickListener =
            if (!isSharedWallet) mHandler::showCloseAccountQuestionModal else mHandler::showLeaveShareQuestionModal
        appendElement(
            OperationMenuItemSection(
                titleKey = messageKey,
                onViewClick = clickListener,
                titleColor = ResourceHelper.getColor(R.color.red),
                hideActionIcon = true
            )
        )
    }

    private fun insertContentSections() {
        // Without a selected wallet no content section is added, so the list goes straight from
        // the header sections to the spacer.
        val wallet = UserSession.instance.findSelectedWallet() ?: return
        // For a shared wallet, itemIndex 5 is the key that showShareInformation later uses to find
        // this placeholder.
        addPlainElement(
            if (!isSharedWallet) WalletInformationSection(wallet, 3) else
                ShadowedDynamicItemSection(
                    ObservableArrayList<DataTransferObjectInterface>().apply {
                        add(
                            LoadingCellItemSection()
                        )
                    },
                    itemIndex = 5
                )
        )
    }

    fun showShareInformation(shareIncomingResponse: ShareIncomingResponse) {
        // Finds the adapter position of itemIndex 5, removes the loading placeholder there and
        // inserts the share details at the same position. This keeps them between the header
        // sections and the spacer.
        val index = getAdapterPosition(5)
        removeElementAtPosition(index)
        insertElement(
            index = index,
            dtoi = ShareInformationSection(shareIncomingResponse)
        )
    }

}
