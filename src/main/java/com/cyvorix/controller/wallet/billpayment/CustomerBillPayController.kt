/*
 * Builds a bill-payment screen from navigation arguments: a card for the institution and the first
 * waiting invoice's subscription, a wallet spinner and one radio row per waiting invoice, then a
 * continue button. The spinner is added with itemIndex 1 and the invoice rows with itemIndex 2.
 * The tap handler filters on column 2 to keep a single invoice selected, and the submit handler
 * fetches the spinner with findDtoAt(1). On submit, the chosen wallet and invoice are validated in
 * turn; if the balance covers the amount, both go to the summary screen as an InvoiceSummary
 * together with the institution.
 */
package com.cyvorix.controller.wallet.billpayment

import android.view.View
import androidx.navigation.fragment.navArgs
import app.billpayment.navigation.CustomerBillPayControllerArgs
import app.billpayment.navigation.CustomerBillPayDirections
import app.dateutil.DateUtils
import app.dateutil.fillPlaceholder1
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.controller.dialog.message.showMessageDialog
import com.cyvorix.fups.core.AppSession
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.viewmodel.EmptySection
import com.cyvorix.fups.core.viewmodel.button.ContinueSecondaryButton
import com.cyvorix.fups.core.viewmodel.cardview.BillPaymentItemSection
import com.cyvorix.fups.core.viewmodel.header.InputTitleSection
import com.cyvorix.fups.core.viewmodel.line.LineSection
import com.cyvorix.fups.core.viewmodel.spinner.WalletSpinnerItemSection
import com.cyvorix.model.poko.recyclerview.spinner.CylaRelSection
import com.cyvorix.model.viewModel.billpayment.InvoiceSummary
import com.cyvorix.model.viewModel.radio.InvoiceRadioButtonItemSection

class CustomerBillPayController : BaseDynamicController() {
    val args: CustomerBillPayControllerArgs by navArgs()

    override fun initialize() {
        super.initialize()
        addToolbarWithTitle(
            "subscriptionInformationTitle",
            ToolbarType.TOOLBAR_BACK_WITH_TITLE
        )

        appendItemQuietly(InputTitleSection("subscriptionInformationTitle", false, marginBottom = 0))

        // Reads the first waiting invoice, so the list must hold at least one entry; an empty list
        // throws here. A null additional subscription number becomes an empty string.
        val customerTitle =
            if (args.invoiceAllWaitingResponseList[0].subscriptionNoAdditional == null) {
                ""
            } else {
                args.invoiceAllWaitingResponseList[0].subscriptionNoAdditional!!
            }
        // A null field name for the additional subscription number is likewise shown as an empty
        // string.
        val alias = if (args.institution.subscriptionNoAdditionalFieldName == null) {
            ""
        } else {
            args.institution.subscriptionNoAdditionalFieldName!!
        }
        appendElement(
            BillPaymentItemSection(args.institution.invoiceInstitutionName,
                args.institution.subscriptionNoFieldName,
                args.invoiceAllWaitingResponseList[0].subscriptionNo,
                alias,
                customerTitle,
                isDescVisibility = true,
                iconSource = args.institution.invoiceCategoryIconName,
                imageSource = args.institution.getInvoiceInstitutionImageUrl()))

        addEmptySection(2, true)

        appendItem(InputTitleSection("willUseAccountTitle", false))

        // Spinner entries come from the session wallets, with the currently selected wallet passed
        // in, which may be null.
        val walletList =
            createSenderAccountList(AppSession.instance.findSelectedWallet())
        appendItem(
            CylaRelSection(
                "senderAccount",
                walletList,
                selectedValueChangeListener = this,
                itemIndex = 1
            )
        )

        addEmptySection(10)

        appendElement(LineSection(addPadding = false))

        appendItem(InputTitleSection("choosenInvoiceTitle", false))

        args.invoiceAllWaitingResponseList.forEach {
            val invoiceNoText = "invoiceNoXX".fillPlaceholder1(it.invoiceNo)
            // If the last payment date cannot be parsed, the placeholder is filled with an empty
            // date rather than failing.
            val invoiceDate = DateUtils.parse(it.lastPaymentDate)?.let { DateUtils.format(it) } ?: ""
            val invoiceLastPaymentDatePlaceholder = "lastInvoicePaymentDateXX".fillPlaceholder1(invoiceDate)
            // Only the row equal to the last invoice starts selected; with three invoices, the
            // third row is preselected.
            val isSelected = args.invoiceAllWaitingResponseList.last() == it
            appendItem(
                InvoiceRadioButtonItemSection(
                    it,
                    invoiceNoText,
                    descKey = invoiceLastPaymentDatePlaceholder,
                    amountMoney = it.amount.amountText,
                    selected = isSelected,
                    didSelectEvent = ::onItemClick,
                    itemIndex = 2
                )
            )
        }

        appendElement(EmptySection(4))

        addFooterSection(ContinueSecondaryButton(::submitButtonPressed))
    }

    override fun onItemClick(view: View, modelView: DataTransferObject) {
        super.onItemClick(view, modelView)
        if (modelView is InvoiceRadioButtonItemSection) {
            // only the tapped invoice stays selected
            filterDtos { it.column == 2 }.forEach {
                it.isSelected = it == modelView
            }
        }
    }

    fun submitButtonPressed(view: View) {
        // Takes the response of the first selected invoice row, or null when none is selected.
        val invoiceSelected = fupsAdapter.items.filterIsInstance<InvoiceRadioButtonItemSection>().firstOrNull { it.isSelected }?.response
        // If position 1 does not hold a CylaRelSection, submit returns without any dialog.
        val walletSpinner = findDtoAt(1) as? CylaRelSection ?: return
        val walletSelection = walletSpinner.walletSelection
        // Checks run in order: wallet, then invoice, then balance, so only the first failing check
        // shows a message.
        when {
            walletSelection == null -> showMessageDialog(message = "chooseWalletEmptyErrorMessage")
            invoiceSelected == null -> showMessageDialog(message = "chooseInvoiceEmptyErrorMessage")
            // The comparison is strict, so a balance of 80 covers an amount of 80, but a balance
            // of 50 against 80 shows balanceNotAvailable. A null invoice amount throws at the !!.
            walletSelection.availableBalance.value < invoiceSelected.amount.amount!! -> showMessageDialog(
                message = "balanceNotAvailable")
            else -> {
                val invoiceSummary = InvoiceSummary(walletSelection, invoiceSelected)
                val direction = CustomerBillPayDirections.actionCustomerBillPayControllerToBillPaymentSummaryController(invoiceSummary, args.institution)
                navController.navigate(direction)
            }
        }
    }

    private fun createSenderAccountList(selectedWallet: DashboardWalletInterface?): ArrayList<DataTransferObjectInterface> =
        WalletSpinnerItemSection.buildSessionSections(
            selectedWallet = selectedWallet)

}
