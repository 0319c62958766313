/*
 * Builds the screen for choosing a target IBAN: a back toolbar, an info message, a fixed entry for
 * a new IBAN and then the saved IBANs that the handler loads. The handler is created with this
 * controller, and both the new-IBAN click and the reload reach it through getHandler().
 */
package com.cyvorix.controller.wallet.moneytransfer

import androidx.navigation.fragment.navArgs
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.viewmodel.NoDataSection
import com.cyvorix.fups.core.viewmodel.header.InputTitleSection
import com.cyvorix.handler.wallet.moneytransfer.TransferToIbanMenuHandler
import com.cyvorix.model.poko.recyclerview.item.OperationMenuItemSection
import com.cyvorix.section.wallet.CustomerIbanItemSection
import com.cyvorix.section.wallet.CustomerReceiverIbanItemSection
import transfer.navigation.TransferToIbanMenuArgs

class TransferToIbanMenuController : BaseDynamicController() {

    val args: TransferToIbanMenuArgs by navArgs()
    /**
     * Built on first access, so the handler only exists once something asks for it.
     */
    override val mHandler: TransferToIbanMenuHandler by lazy {
        TransferToIbanMenuHandler(this)
    }

    override fun onLazyLoad() {
        super.onLazyLoad()

        addToolbarWithTitle("SelectIBANForMoneyTransferHeader", ToolbarType.TOOLBAR_BACK_WITH_TITLE)
        // args.isOrder only chooses which info text key is shown, and the rest of the screen is
        // the same.
        addInfoMessage(if (args.isOrder) "SelectIBANForMoneyTransferOrderPageInfo" else "SelectIBANForMoneyTransferPageInfo")

        appendItem(
            OperationMenuItemSection(
                titleKey = "NewIbanNumberForTransfer",
                onViewClick = getHandler()::openNewIbanTransfer
            )
        )

        // Runs after the new-IBAN entry is appended, so that entry is already in the list when
        // saved IBANs are requested.
        getHandler().reloadSavedIbans()
    }

    fun clearItems() {
        anyDtoMatches {
            it is NoDataSection
        }
        anyDtoMatches {
            it is InputTitleSection
        }

        anyDtoMatches {
            it is CustomerIbanItemSection
        }
        anyDtoMatches {
            it is CustomerReceiverIbanItemSection
        }
    }

    override fun getHandler(): TransferToIbanMenuHandler {
        return mHandler
    }

}
