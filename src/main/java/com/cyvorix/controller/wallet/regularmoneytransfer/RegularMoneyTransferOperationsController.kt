/*
 * Shows the transfer history of one regular order from navigation arguments alone, with no service
 * call. After the toolbar, a null or empty history list produces a single warning with a back
 * icon. Otherwise a title is followed by one history item section per entry, each also given the
 * active-order response from the same arguments and the flag true.
 */
package com.cyvorix.controller.wallet.regularmoneytransfer

import androidx.navigation.fragment.navArgs
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.viewmodel.header.InputTitleSection
import com.cyvorix.section.wallet.RegularMoneyTransferHistoryItemSection
import app.navigation.transfer.RegularMoneyTransferOperationsArgs

class RegularMoneyTransferOperationsController : BaseDynamicController() {

    /**
     * The navArgs delegate reads this from the fragment's arguments on first access, so it is
     * valid only once those arguments are set.
     */
    val args: RegularMoneyTransferOperationsArgs by navArgs()

    override fun onLazyLoad() {
        super.onLazyLoad()
        addToolbarWithTitle("walletTransferOrderTransactionsHeader", ToolbarType.TOOLBAR_BACK_WITH_TITLE)
        with(args.orderHistoryResponse) {
            if (isNullOrEmpty()) addHeaderSectionWithBackIcon("OrderNoTransferHistoryWarning")
            else {
                appendItem(InputTitleSection("walletTransferOrderTransactionsTitle", false, addPadding = true))
                forEach {
                    appendElement(
                        RegularMoneyTransferHistoryItemSection(
                            it,
                            args.activeOrdersResponse,
                            true
                        )
                    )
                }
            }
        }
    }

}
