package com.cyvorix.controller.wallet.billpayment.autobillpayment

import android.text.InputType
import android.view.View
import androidx.navigation.fragment.navArgs
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.controller.dialog.message.showConfirmMessage
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.controller.dialog.result.showResultScreen
import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.model.dto.billpayment.InvoiceAllWaitingRequest
import com.cyvorix.fups.core.model.dto.billpayment.InvoiceAllWaitingResponse
import com.cyvorix.fups.core.model.dto.billpayment.InvoiceEditOrderRequest
import com.cyvorix.fups.core.model.dto.billpayment.InvoiceInstitutionResponse
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.model.dto.common.IdRequest
import com.cyvorix.fups.core.viewmodel.EmptySection
import com.cyvorix.fups.core.viewmodel.button.ButtonNegative
import com.cyvorix.fups.core.viewmodel.button.ButtonPositive
import com.cyvorix.fups.core.viewmodel.cardview.BillPaymentItemSection
import com.cyvorix.fups.core.viewmodel.header.InputTitleSection
import com.cyvorix.fups.core.viewmodel.input.EditTextSection
import com.cyvorix.fups.core.viewmodel.spinner.WalletSpinnerItemSection
import com.cyvorix.model.poko.recyclerview.spinner.CylaRelSection
import com.cyvorix.model.service.CyvorixServiceDelegate
import extensions.fillPlaceholder1
import extensions.popBackStackTo
import billpayment.nav.AutoBillPaymentInstitutionArgs
import billpayment.nav.AutoBillPaymentInstitutionNavigation
import utils.DisplayUtils

/**
 * Screen for an existing automatic bill payment order: changes its sender account and alias,
 * queries its waiting invoices, or aborts it. All order data comes from the navigation args.
 */
class AutoBillPaymentInstitutionController : BaseDynamicController(), CyvorixServiceDelegate {

	val args: AutoBillPaymentInstitutionArgs by navArgs()

	/**
	 * Failures close the loading state the same way as responses, then show the server's exception
	 * info.
	 */
	override fun onRequestFailed(exceptionInfo: ExceptionInfoResponse, method: RequestSender, request: BaseRequest) {
		super.onRequestFailed(exceptionInfo, method, request)
		onScreenClosed()
		showExceptionMessage(
			exceptionInfo = exceptionInfo
		)
	}

	private fun navigateToAutoBillPaymentController(view: View) {
		// The flag is stored after the pop, so it lands on the auto bill payment entry, which then
		// knows to reload its list.
		popBackStackTo(navController, R.id.autoBillPaymentController)
		this@AutoBillPaymentInstitutionController.storeCurrentNavigationResult(
			result = true,
			key = "IsReloadRequired"
		)
	}

	override fun onLazyLoad() {
		super.onLazyLoad()


		addToolbarWithTitle(
			titleTagOrKey = "invoiceOrderHeader",
			toolbarType = ToolbarType.TOOLBAR_BACK_WITH_TITLE
		)

		// Title Invoice
		appendElement(
			InputTitleSection(
				tagOrKey = "subscriptionInformationTitle",
				topMargin = 0,
				isHeader = true
			)
		)

		// The order summary is read-only. Only the sender account and alias below are editable.
		args.invoiceAllActiveOrdersResponse.apply {
			appendElement(
				BillPaymentItemSection(
					title = desc2Label,
					descData = desc2Value,
					alias = subscriptionNo,
					showLogoImage = true,
					descriptionTagOrKey = descLabel,
					descriptionData = args.invoiceAllActiveOrdersResponse.descValue
				)

			)
		}

		appendItem(
			EmptySection(
				height = DisplayUtils.dpToPxByDensity(8)
			)
		)
		// Title Wallet Spinner
		appendItem(
			InputTitleSection(
				tagOrKey = "willUseAccountTitle",
				isRequired = false
			)
		)

		// Select Sender Account
		buildSenderAccountItems(args.invoiceAllActiveOrdersResponse.senderWallet).apply {
			appendItem(
				CylaRelSection(
					tagOrKey = "senderAccount",
					data = this,
					controller = this@AutoBillPaymentInstitutionController,
					showIcon = true,
					selectedPosition = 1
				)
			)
		}

		// Enter Alias
		appendItem(
			InputTitleSection(
				tagOrKey = "subscriptionInformationTitle",
				isRequired = false,
				bottomMargin = 0
			)
		)
		// The field is prefilled with the current alias, so sending it unchanged keeps the
		// existing name.
		args.invoiceAllActiveOrdersResponse.apply {
			appendElement(

				EditTextSection(
					text = alias,
					hintTextTagOrKey = "invoiceOrderRecordNamePlaceHolder",
					endMarginId = DisplayUtils.dpToPxByDensity(16),
					startMarginId = DisplayUtils.dpToPxByDensity(16),
					inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES,
					showClearButton = true,
					maxLines = 2
				)

			)
		}


		val buttonItems = mutableListOf<DataTransferObjectInterface>()
		buttonItems += ButtonPositive(
			tagOrKey = "invoiceOrderUpdateButton",
			onClickListener = ::invoiceOrderUpdateButtonPressed
		)

		buttonItems += EmptySection(
			height = 8
		)

		buttonItems += ButtonNegative(
			tagOrKey = "billQueryButton",
			onClickListener = ::billQueryButtonPressed
		)

		buttonItems += EmptySection(
			height = 8
		)

		buttonItems += ButtonNegative(
			tagOrKey = "invoiceOrderAbortButton",
			onClickListener = ::invoiceOrderAbortButtonPressed
		)

		// Buttons are appended in one batch, so they appear in list order: update, query, abort.
		appendItems(buttonItems)
	}

	fun billQueryButtonPressed(view: View) {
		val invoiceAllWaitingRequest = InvoiceAllWaitingRequest(
			invoiceInstitutionId = args.invoiceAllActiveOrdersResponse.invoiceInstitutionId,
			subscriptionNo = args.invoiceAllActiveOrdersResponse.subscriptionNo,
			subscriptionNoAdditional = args.invoiceAllActiveOrdersResponse.subscriptionNoAdditional
		)

		resetView()
		ServiceFactory.Invoice.GET_INVOICE_SUBSCRIPTION.execute(this, invoiceAllWaitingRequest).call()
	}

	fun invoiceOrderAbortButtonPressed(view: View) {
		resetView()
		val request = IdRequest(args.invoiceAllActiveOrdersResponse.invoiceOrderId)
		ServiceFactory.Invoice.POST_DELETE_ORDER.execute(this, request).call()
	}

	fun invoiceOrderUpdateButtonPressed(view: View) {
		// Both sections are fetched by fixed index. If the append order in onLazyLoad changes so
		// the types no longer match, the cast fails and the update silently sends nothing.
		val editTextSection = findDtoAt(2) as? EditTextSection ?: return
		val walletSpinnerSection = findDtoAt(1) as? CylaRelSection ?: return

		// With no wallet selected, the button does nothing and shows no message.
		val selectedSenderWallet = walletSpinnerSection.walletSelection ?: return

		resetView()
		ServiceFactory.Invoice.POST_EDIT_ORDER.execute(
			this, InvoiceEditOrderRequest(
				alias = editTextSection.text,
				senderWalletOwnerId = selectedSenderWallet.ownerId,
				senderWalletAccountId = selectedSenderWallet.accountId,
				invoiceOrderId = args.invoiceAllActiveOrdersResponse.invoiceOrderId
			)
		).call()
	}

	override fun <T> onResponse(response: T, method: RequestSender, request: BaseRequest, headers: Map<String, Any>) {
		// This runs for every response, including methods not matched below, before any result is
		// shown.
		onScreenClosed()
		if (method == ServiceFactory.Invoice.GET_INVOICE_SUBSCRIPTION) {

			// A non-list response and a list with no InvoiceAllWaitingResponse elements both end
			// up null or empty. Either way the no-result message is shown rather than navigating.
			val invoiceAllWaitingResponseList =
				(response as? List<*>)?.filterIsInstance<InvoiceAllWaitingResponse>()

			if (invoiceAllWaitingResponseList.isNullOrEmpty()) {
				showConfirmMessage(
					titleTagOrKey = "noResultForPayingInvoice",
					messageTagOrKey = "noResultForPayingInvoiceDesc".fillPlaceholder1(args.invoiceAllActiveOrdersResponse.subscriptionNo)
				)
			} else {
				// The next screen expects an institution, so one is assembled from the active
				// order's fields. The image flag is true only when the order carries an image URL.
				val invoiceInstitutionResponse = InvoiceInstitutionResponse(
					invoiceCategoryId = args.invoiceAllActiveOrdersResponse.invoiceCategoryId,
					invoiceInstitutionName = args.invoiceAllActiveOrdersResponse.invoiceInstitutionName,
					invoiceInstitutionId = args.invoiceAllActiveOrdersResponse.invoiceInstitutionId,
					subscriptionNoLabel = args.invoiceAllActiveOrdersResponse.desc2Label,
					invoiceCategoryName = args.invoiceAllActiveOrdersResponse.invoiceCategoryName,
					doesInstitutionApplyInvoiceNoRangeCheck = false,
					institutionImageUrl = args.invoiceAllActiveOrdersResponse.institutionImageUrl != null,
					institutionInvoiceSubscriptionNoValidator = null,
					institutionImagePath = args.invoiceAllActiveOrdersResponse.institutionImageUrl,
					subscriptionNoExample = args.invoiceAllActiveOrdersResponse.desc2Value,
					subscriptionNoAdditionalLength = null,
					subscriptionNoAdditionalApplyByDefault = false,
					invoiceImageIndex = 50,
					invoiceCategoryIconName = args.invoiceAllActiveOrdersResponse.invoiceCategoryIconName
				)
				AutoBillPaymentInstitutionNavigation.toCustomerBillPay(
					invoiceAllWaitingResponseList.toTypedArray(),
					invoiceInstitutionResponse
				).also { navController.navigate(it) }
			}
		} else if (method == ServiceFactory.Invoice.POST_EDIT_ORDER) {
			// Edit and abort both lead back to the order list with a reload, because the order
			// shown there has changed or is gone.
			showResultScreen(
				titleTagOrKey = "invoiceOrderEditSuccessTitle",
				descriptionTagOrKey = "invoiceOrderEditSuccessDesc",
				onPositiveClickListener = ::navigateToAutoBillPaymentController
			)
		} else if (method == ServiceFactory.Invoice.POST_DELETE_ORDER) {
			showResultScreen(
				titleTagOrKey = "invoiceOrderAbortSuccessTitle",
				descriptionTagOrKey = "invoiceOrderAbortSuccessDesc",
				onPositiveClickListener = ::navigateToAutoBillPaymentController
			)
		}
	}

	private fun buildSenderAccountItems(selectedWallet: DashboardWalletInterface?) =
		WalletSpinnerItemSection.walletsAsListItemsWithParent(
		selectedWallet = selectedWallet,
		title = "yourSenderAccount",
		hasQrAction = true,
		showBalance = false
	)

}
