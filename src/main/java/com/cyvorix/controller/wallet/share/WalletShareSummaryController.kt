/*
 * Shows the summary page for a wallet share and picks a creation or edit view model from the page
 * type in the navigation arguments. Both view models receive this controller and the sharing
 * request, and configureView fills the screen. A refresh reruns the whole initialization from the
 * same arguments.
 */
package com.cyvorix.controller.wallet.share

import androidx.navigation.fragment.navArgs
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.enums.WalletShareSummaryPageType
import com.cyvorix.handler.wallet.share.WalletShareSummaryHandler
import com.cyvorix.model.viewModel.walletShare.WalletShareCreationSummaryViewModel
import com.cyvorix.model.viewModel.walletShare.WalletShareEditSummaryViewModel
import app.viewconfig.ViewConfigurable as ViewConfigurer
import app.navigation6.WalletShareSummaryArgs
import com.cyvorix.fups.core.Refreshable

class WalletShareSummaryController : BaseDynamicController(), Refreshable {

    val navArgs by navArgs<WalletShareSummaryArgs>()

    /**
     * Typed as ViewConfigurer so it can hold either variant, and it stays null until initialize
     * runs.
     */
    private var summaryViewModel: ViewConfigurer? = null

    override val mHandler: WalletShareSummaryHandler by lazy { WalletShareSummaryHandler(this) }


    override fun initialize() {
        super.initialize()
        applyBackgroundColors()
        addToolbarWithTitle(
            titleKey = "sharedWalletUpdateHeader",
            toolbarType = ToolbarType.TOOLBAR_BACK_WITH_TITLE
        )
        // Each page type maps to exactly one view model, which is built from the same
        // createSharingRequest.
        summaryViewModel = when (navArgs.walletShareSummaryPageType) {
            WalletShareSummaryPageType.WALLET_SHARE_CREATE_SUMMARY ->
                WalletShareCreationSummaryViewModel(this, navArgs.createSharingRequest)

            WalletShareSummaryPageType.WALLET_SHARE_EDIT_SUMMARY ->
                WalletShareEditSummaryViewModel(this, navArgs.createSharingRequest)
        }
        summaryViewModel?.configureView()
    }

    override fun refresh() {
        // Refreshing repeats the base setup, colors and toolbar, and builds a fresh view model
        // that replaces the previous one.
        initialize()
    }

}
