/*
 * Builds a read-only summary of a transfer order from the navigation arguments, then sends it as a
 * create or edit request when the button is pressed. The arguments hold a create request or an
 * edit request, and optionally an active-order response. The screen fills in, top to bottom, the
 * receiver section chosen by order type, the source wallet with its note, and the payment period,
 * dates and amount. The controller is its own service delegate, so replies to the button's calls
 * come back to handleRequestError or onRequestSuccess. Both handlers close the screen state before
 * showing a message or a result page.
 */
package com.cyvorix.controller.wallet.regularmoneytransfer

import android.view.View
import androidx.databinding.ObservableArrayList
import androidx.navigation.fragment.navArgs
import app.contacts.ResourceHelper
import app.dateutil.DateUtils
import app.dateutil.fillPlaceholder1
import app.dateutil.fillPlaceholder2
import app.dateutil.formatIbanWithSpaces
import app.dateutil.uppercaseLocale
import app.navigation.transfer.RegularMoneySummaryTransferControllerArgs
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.enums.AnalyticsEvent
import com.cyvorix.fups.core.enums.OrderInterval
import com.cyvorix.fups.core.enums.OrderType
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.model.dto.wallet.regularmoneytransfer.WalletTransferCreateOrderRequest
import com.cyvorix.fups.core.model.dto.wallet.regularmoneytransfer.WalletTransferEditOrderRequest
import com.cyvorix.fups.core.model.dto.wallet.regularmoneytransfer.WalletTransferFindAllActiveOrdersResponse
import com.cyvorix.fups.core.model.simple.MoneyInterface
import com.cyvorix.fups.core.model.storage.DbManager
import com.cyvorix.fups.core.viewmodel.button.ButtonPositive
import com.cyvorix.fups.core.viewmodel.contact.SelectedContactSection
import com.cyvorix.fups.core.viewmodel.dynamic.ShadowedDynamicItemSection
import com.cyvorix.fups.core.viewmodel.header.InputTitleSection
import com.cyvorix.fups.core.viewmodel.line.LineSection
import com.cyvorix.fups.core.viewmodel.text.AccountAndBalanceSection
import com.cyvorix.fups.core.viewmodel.text.TitleInfoIconSection
import com.cyvorix.fups.core.viewmodel.text.TitleValueAndInfoSection
import com.cyvorix.model.service.CyvorixServiceDelegate
import com.cyvorix.section.cardview.SelectedWalletSection
import com.cyvorix.handler.base.logEventToAnalyticsWithDefaults
import com.cyvorix.handler.base.onScreenClosed
import com.cyvorix.handler.base.resetView

class RegularMoneySummaryTransferController : BaseDynamicController(), CyvorixServiceDelegate {

    /**
     * Read lazily from the fragment's arguments. A non-null createOrderRequest marks a new order;
     * otherwise editOrderRequest is sent, and activeOrdersResponse supplies the existing order's
     * receiver, type and start date.
     */
    val orderArgs: RegularMoneySummaryTransferControllerArgs by navArgs()

    override fun onLazyLoad() {
        super.onLazyLoad()

        applyBackgroundColors()
        // Toolbar
        addToolbarWithTitle("walletTransferCancelOrderHeader", ToolbarType.TOOLBAR_BACK_WITH_TITLE)


        // The type comes from the active order first, then from the create request; the edit
        // request is never consulted. With neither present the type is null and the warning branch
        // runs.
        val orderType = orderArgs.activeOrdersResponse?.orderTypeEnum
            ?: orderArgs.createOrderRequest?.orderTypeValue

        // The receiver block is appended before anything else, so it sits directly under the
        // toolbar. An unknown type shows only a warning, and the rest of the screen is still
        // built.
        when (orderType) {
            OrderType.INTERNAL_TRANSFER_MEMBERS -> this.showContactDetails()
            OrderType.EXTERNAL_TRANSFER -> this.showIbanDetails()
            OrderType.INTERNAL_TRANSFER_WALLETS -> this.showWalletDetails()
            else -> appendWarningText("walletTransferOrderNoDataWarning")
        }

        // general request attributes
        val sourceWallet = orderArgs.createOrderRequest?.wallet
            ?: orderArgs.editOrderRequest?.wallet
            ?: return
        // If neither request carries a wallet, the return above has already ended the build,
        // leaving only the toolbar and receiver block. A missing description becomes an empty note
        // below.
        val orderDesc = orderArgs.createOrderRequest?.orderDesc
            ?: orderArgs.editOrderRequest?.orderDesc
        val orderInterval = orderArgs.createOrderRequest?.orderIntervalValue
            ?: orderArgs.editOrderRequest?.orderIntervalValue

        // balances
        val sourceWalletBalance: MoneyInterface =
            if (orderType == OrderType.EXTERNAL_TRANSFER)
                // External transfers show the wallet's maxBalance, while transfers to members or
                // wallets show availableBalance.
                sourceWallet.maxBalance
            else
                sourceWallet.availableBalance


        // Source Account & Balance
        appendTitleHeading(
            InputTitleSection("walletTransferOrderSourceAccountAndNote", showDivider = false)
        )
        // Groups the source account row, a divider and the note row inside one shadowed card, in
        // that order.
        val sourceAccountSection = ShadowedDynamicItemSection(
            dataArrayList = ObservableArrayList<DataTransferObjectInterface>()
                .apply {
                    // account and balance info
                    add(
                        AccountAndBalanceSection(
                            accountTitle = sourceWallet.name,
                            accountBalance = fillPlaceholder1(
                                "walletBalanceTitle", sourceWalletBalance.formatDisplay()
                            )
                        )
                    )
                    // line
                    add(
                        LineSection(
                            linePaddingVertical = true
                        )
                    )
                    // Note
                    add(
                        TitleValueAndInfoSection(
                            title = "NoteTitle",
                            info = orderDesc ?: "",
                            titleColor = ResourceHelper.color(R.color.colorSubText),
                            infoColor = ResourceHelper.color(R.color.colorPrimaryText),
                            infoTextSizePx = ResourceHelper.dimension(R.dimen.textSize14)
                        )
                    )
                }
        )
        // The card is appended after its heading, so it renders beneath it, followed by the
        // spacer.
        appendElement(sourceAccountSection)
        appendSpacer(4, true)


        // Payment and Dates
        val paymentType = orderInterval
        // Only ONE_TIME switches to the single execution-date title. Any other interval, including
        // null, uses the start and end titles.
        val firstPaymentDateTitle =
            if (paymentType == OrderInterval.ONE_TIME) "walletTransferOrderPaymentOneTimeDatePlaceholder"
            else "walletTransferOrderPaymentStartDatePlaceholder"
        // A one-time order has an empty title here, so if an end date is still sent, that row
        // shows a date with no label.
        val secondPaymentDateTitle =
            if (paymentType == OrderInterval.ONE_TIME) ""
            else "walletTransferOrderPaymentEndDatePlaceholder"
        // dates
        val paymentFirstDate =
            if (paymentType == OrderInterval.ONE_TIME)
                // For a one-time order, the first date is the execution date the create or edit
                // request sends, not the start date. An edit of a repeating order sends no start
                // date, so the existing order's start date stays and is shown.
                orderArgs.createOrderRequest?.oneTimeExecutionDate
                    ?: orderArgs.editOrderRequest?.oneTimeExecutionDate
                    ?: orderArgs.activeOrdersResponse?.startDate
            else
                orderArgs.createOrderRequest?.startDate
                    ?: orderArgs.activeOrdersResponse?.startDate
        // The end date is taken only from the requests, never from the active order. When it is
        // null, the end-date row and its divider are left out.
        val paymentSecondDate =
            orderArgs.createOrderRequest?.endDate
                ?: orderArgs.editOrderRequest?.endDate


        // amount
        val paymentAmount = orderArgs.createOrderRequest?.toMoney()
            ?: orderArgs.editOrderRequest?.toMoney()
            ?: return


        // Reaching here requires an amount from one of the requests; without one, the return above
        // leaves the source card but no payment card or button.
        appendTitleHeading(
            InputTitleSection("walletTransferOrderPaymentTitle", showDivider = false)
        )

        // Card order: period, divider, first date, then an optional divider and end date, then a
        // divider and the amount.
        val paymentAndDatesSection = ShadowedDynamicItemSection(
            dataArrayList = ObservableArrayList<DataTransferObjectInterface>()
                .apply {

                    // A null interval shows an empty period value.
                    add(
                        TitleValueAndInfoSection(
                            title = "walletTransferOrderPaymentPeriodPlaceholder",
                            info = paymentType?.title ?: "",
                            titleColor = ResourceHelper.color(R.color.colorSubText),
                            titleTextSizePx = ResourceHelper.dimension(R.dimen.textSize12),
                            infoColor = ResourceHelper.color(R.color.colorPrimaryText),
                            infoTextSizePx = ResourceHelper.dimension(R.dimen.textSize14),
                            infoFontType = R.font.semibold
                        )
                    )

                    add(
                        LineSection(
                            linePaddingVertical = true
                        )
                    )

                    // A null first date skips parsing. A date that parseDate cannot turn into a
                    // value also ends as an empty string through the safe call below.
                    val firstDate = if (paymentFirstDate != null) {
                        DateUtils.parseDate(paymentFirstDate)
                    } else null
                    // The date is parsed and then reformatted, so the shown text follows
                    // DateUtils.formatDate rather than the raw string the request carries.
                    val firstDateValue = firstDate?.let { DateUtils.formatDate(it) } ?: ""

                    add(
                        TitleValueAndInfoSection(
                            title = firstPaymentDateTitle,
                            info = firstDateValue,
                            titleColor = ResourceHelper.color(R.color.colorSubText),
                            titleTextSizePx = ResourceHelper.dimension(R.dimen.textSize12),
                            infoColor = ResourceHelper.color(R.color.colorPrimaryText),
                            infoTextSizePx = ResourceHelper.dimension(R.dimen.textSize14)
                        )
                    )

                    // The divider is added inside this branch, so no empty row or double line
                    // appears when there is no end date.
                    if (paymentSecondDate != null) {
                        // line if present
                        add(
                            LineSection(
                                linePaddingVertical = true
                            )
                        )

                        // A string that parses to null leaves the row with its title and an empty
                        // value.
                        val secondDate = DateUtils.parseDate(paymentSecondDate)
                        val secondDateValue = secondDate?.let { DateUtils.formatDate(it) } ?: ""

                        add(
                            TitleValueAndInfoSection(
                                title = secondPaymentDateTitle,
                                info = secondDateValue,
                                titleColor = ResourceHelper.color(R.color.colorSubText),
                                titleTextSizePx = ResourceHelper.dimension(R.dimen.textSize12),
                                infoColor = ResourceHelper.color(R.color.colorPrimaryText),
                                infoTextSizePx = ResourceHelper.dimension(R.dimen.textSize14)
                            )
                        )
                    }

                    // line
                    add(
                        LineSection(
                            linePaddingVertical = true
                        )
                    )
                    // payment amount
                    add(
                        TitleValueAndInfoSection(
                            title = "Amount",
                            info = paymentAmount.formatDisplay(),
                            titleColor = ResourceHelper.color(R.color.colorSubText),
                            titleTextSizePx = ResourceHelper.dimension(R.dimen.textSize12),
                            infoColor = ResourceHelper.color(R.color.colorPrimaryText),
                            infoTextSizePx = ResourceHelper.dimension(R.dimen.textSize16)
                        )
                    )

                }
        )
        // The payment card goes under its heading, and the spacer separates it from the button.
        appendElement(paymentAndDatesSection)
        appendSpacer(8, true)


        // button
        val transferOrderButtonTitle =
            if (orderArgs.createOrderRequest != null)
                "walletTransferOrderSaveButton"
            else
                "walletTransferOrderUpdateButton"
        // The label follows the same test as the calls in the handler: the save label when a
        // create request exists, the update label otherwise. Both labels use the same click
        // handler.
        appendButton(
            ButtonPositive(
                titleId = transferOrderButtonTitle,
                onClick = ::walletTransferOrderUpdateButtonPressed
            )
        )
    }


    /**
     * The create request gives a plain receiverPersonId, while the active order nests it under
     * personId; the first non-null one wins.
     */
    private fun showContactDetails() {
        val contactId =
            orderArgs.createOrderRequest?.receiverPersonId
                ?: orderArgs.activeOrdersResponse?.receiverPersonId?.personId
        val contactName =
            orderArgs.createOrderRequest?.receiverPersonName
                ?: orderArgs.activeOrdersResponse?.receiverPersonName

        // Passing marginTop 0 keeps this first heading flush under the toolbar, since this block
        // is appended before any other section.
        appendTitleHeading(InputTitleSection("walletTransferOrderToContactTitle", marginTop = 0))
        // Null id or name values become empty strings, so the contact section is always built.
        appendElement(
            SelectedContactSection(
            contactId = contactId?.toString() ?: "",
            fullName = contactName?.toString() ?: ""
        ))
    }

    /**
     * Shows the receiving IBAN, an optional bank row and the receiver name inside one card.
     */
    private fun showIbanDetails() {
        appendTitleHeading(InputTitleSection("walletTransferOrderIBANAccountTitle", marginTop = 0))

        // IBAN Account
        val ibanAccountSection = ShadowedDynamicItemSection(
            dataArrayList = ObservableArrayList<DataTransferObjectInterface>()
            .apply {

                // Iban
                val receiverIbanChosen =
                    orderArgs.createOrderRequest?.receiverIban
                        ?: orderArgs.activeOrdersResponse?.receiverIban
                        ?: ""

                // Only the active order can supply the name here; it is used when the create
                // request has none.
                val receiverIbanNameInfo =
                    orderArgs.activeOrdersResponse?.receiverIbanName

                // Falls back to an empty string, so uppercaseLocale below always gets a non-null
                // value.
                val receiverIbanNameChosen =
                    orderArgs.createOrderRequest?.receiverIbanName
                        ?: receiverIbanNameInfo
                        ?: ""


                // An empty IBAN, left when neither source has one, is still passed to the
                // formatter and shows as the IBAN value.
                add(
                    TitleValueAndInfoSection(
                        title = "IBAN",
                        info = formatIbanWithSpaces(receiverIbanChosen),
                        titleColor = ResourceHelper.color(R.color.colorSubText),
                        infoColor = ResourceHelper.color(R.color.colorPrimaryText),
                        infoFontType = R.font.semibold,
                        hasInfoIcon = false
                    )
                )

                // Bank info
                val bank = DbManager.getInstance()
                    .findInstitutionByEftCode(receiverIbanChosen)
                // The bank is looked up with the full IBAN string. When no institution matches,
                // both the bank row and the divider before it are skipped. The divider after this
                // block is always added, so the name row stays separated.
                if (bank != null) {
                    // line
                    add(LineSection())
                    // The bank's name and logo come from the local DbManager record, not from the
                    // order data.
                    add(
                        TitleInfoIconSection(
                            tag = "bankInfoTitle",
                            infoTitle = bank.institutionName,
                            iconPath = bank.institutionLogo,
                            infoTitleSizePx = ResourceHelper.dimension(R.dimen.textSize12),
                            titleSizePx = ResourceHelper.dimension(R.dimen.textSize14),
                            fontType = R.font.semibold,
                            isIconVisible = true
                        )
                    )
                }

                // line
                add(LineSection())


                // name & surname
                add(
                    TitleValueAndInfoSection(
                        title = "NameSurnameInformationTitle",
                        info = receiverIbanNameChosen.uppercaseLocale(),
                        titleColor = ResourceHelper.color(R.color.colorSubText),
                        infoColor = ResourceHelper.color(R.color.colorPrimaryText),
                        infoFontType = R.font.semibold,
                        hasInfoIcon = false
                    )
                )

            }
        )
        appendElement(ibanAccountSection)
    }

    /**
     * The destination comes from the create request's receiverWallet or the active order's
     * receiverDashboard. Its pendingBalance is shown, unlike the source card, which uses available
     * or max balance.
     */
    private fun showWalletDetails() {
        val distinationWallet =
            orderArgs.createOrderRequest?.receiverWallet
                ?: orderArgs.activeOrdersResponse?.receiverDashboard

        appendTitleHeading(InputTitleSection("moneySendChoosenPerson", marginTop = 0))
        // A missing destination wallet shows an empty name and the balance placeholder filled with
        // an empty string.
        appendElement(SelectedWalletSection(
            walletName = distinationWallet?.name ?: "",
            balance = fillPlaceholder1(
                "walletBalanceTitle",
                distinationWallet?.pendingBalance?.formatDisplay() ?: ""
            ),
        ))

        // Spacer after the wallet card. The contact and IBAN blocks add none of their own.
        appendSpacer(10, true)
    }


    /**
     * Runs resetView and then sends a request; the result arrives asynchronously at the callbacks
     * below. The two checks are independent, so if both requests were present in the arguments,
     * both calls would be sent.
     */
    fun walletTransferOrderUpdateButtonPressed(view: View) {
        resetView()

        // create wallet transfer
        val createOrderRequest = orderArgs.createOrderRequest
        if (createOrderRequest != null) {
            // This controller is passed as the delegate, which is why replies land in
            // onRequestSuccess or handleRequestError here.
            ServiceFactory.Wallet.POST_WALLET_TRANSFER_CREATE_ORDER
                .createCall<WalletTransferCreateOrderRequest, WalletTransferFindAllActiveOrdersResponse>(this, createOrderRequest)
                .call()
        }

        // edit wallet transfer
        val editOrderRequest = orderArgs.editOrderRequest
        if (editOrderRequest != null) {
            ServiceFactory.Wallet.POST_WALLET_TRANSFER_EDIT_ORDER
                .createCall<WalletTransferEditOrderRequest, WalletTransferFindAllActiveOrdersResponse>(this, editOrderRequest)
                .call()
        }
    }

    /**
     * Both supertypes provide this method, so Kotlin requires the qualified super call to name
     * which one runs; the delegate's default handling runs first.
     */
    override fun handleRequestError(
        exceptionInfo: ExceptionInfoResponse,
        method: RequestSender,
        request: BaseRequest
    ) {
        super<CyvorixServiceDelegate>.handleRequestError(exceptionInfo, method, request)
        // Closes the screen state before the error dialog, in the same order as the success path.
        onScreenClosed()

        // notify with error
        showExceptionMessage(exceptionInfo)
    }


    /**
     * The method argument identifies which call finished; any method other than the two order
     * calls is ignored after onScreenClosed.
     */
    override fun <T> onRequestSuccess(
        response: T,
        method: RequestSender,
        request: BaseRequest,
        headers: Map<String, Any>
    ) {
        // Runs for every successful reply, before the branch on the method.
        onScreenClosed()

        // create order
        if (method == ServiceFactory.Wallet.POST_WALLET_TRANSFER_CREATE_ORDER) {
            // An analytics event is logged only for a new order; the edit branch logs none.
            logEventToAnalyticsWithDefaults(AnalyticsEvent.CreateRegularMoneyTransferSuccess)

            // The person name wins over the IBAN name. A wallet-to-wallet order may have neither,
            // which gives an empty receiver.
            val receiver = orderArgs.createOrderRequest?.receiverPersonName
                ?: orderArgs.createOrderRequest?.receiverIbanName
                ?: ""

            // The elvis to null changes nothing: a null type simply compares unequal to
            // INTERNAL_TRANSFER_WALLETS.
            val isInternalWalletTransfer = (orderArgs.createOrderRequest
                ?.orderTypeValue
                ?: null) == OrderType.INTERNAL_TRANSFER_WALLETS
            // The amount is only formatted when it goes into the message; transfers between one's
            // own wallets get a fixed text with no amount.
            val amount = if (isInternalWalletTransfer) ""
                else orderArgs.createOrderRequest?.toMoney()?.formatDisplay() ?: ""

            // For example, receiver "A" and a formatted amount X fill the two placeholders of the
            // IBAN message in that order. The same template is used for member transfers as well.
            val successText = when {
                isInternalWalletTransfer -> "CreateTransferOrderSuccessMessage"
                else -> fillPlaceholder2(
                    "MoneyTransferOrderToIbanMessage", receiver, amount
                )
            }

            // The result page's button goes through navigateToMoneyTransfers.
            showResult(
                "transferOrderSuccessfullyHeader",
                successText,
                onButtonClick = ::navigateToMoneyTransfers
            )
        }
        // edit order
        else if (method == ServiceFactory.Wallet.POST_WALLET_TRANSFER_EDIT_ORDER) {

            // Edits take the receiver and type from the existing order, but the amount from the
            // edit request, so the message shows the new amount.
            val receiver = orderArgs.activeOrdersResponse?.receiverPersonName
                ?: orderArgs.activeOrdersResponse?.receiverIbanName
                ?: ""

            // If there is no active order, the type is null here, and the templated message is
            // used even for wallet transfers.
            val isInternalWalletTransfer = (orderArgs.activeOrdersResponse
                ?.orderTypeEnum
                ?: null) == OrderType.INTERNAL_TRANSFER_WALLETS
            val amount = if (isInternalWalletTransfer) ""
                else orderArgs.editOrderRequest?.toMoney()?.formatDisplay() ?: ""

            val successText = when {
                isInternalWalletTransfer -> "CreateTransferOrderSuccessMessage"
                else -> fillPlaceholder2(
                    "MoneyTransferOrderToIbanMessage", receiver, amount
                )
            }
            // Same result page and navigation as a new order; only the text inputs differ.
            showResult(
                "transferOrderSuccessfullyHeader",
                successText,
                onButtonClick = ::navigateToMoneyTransfers
            )
        }
    }


    /**
     * Tries to return to the regularMoneyTransferController destination through popThenNavigate
     * with true as its flag. If that call reports false, the user is sent to the home screen
     * instead.
     */
    private fun navigateToMoneyTransfers(view: View) {
        val canNavigateBackToMoneyTransfers =
            navController.popThenNavigate(R.id.regularMoneyTransferController, true)
        if (!canNavigateBackToMoneyTransfers)
            navigateToHome()
    }
}
