/*
 * Shows one existing automatic bill-payment order, received through navigation arguments, and lets
 * the user change its paying account and alias, look up its waiting invoices, or cancel it.
 * onLazyLoad adds the sections in a fixed order and tags the account spinner and alias field with
 * item indices 1 and 2, which the update handler later uses to read them back. Each button handler
 * resets the view and starts a service call with this controller as delegate. handleSuccess then
 * branches on which call answered, while handleRequestError closes the screen and shows the
 * exception. After an edit or cancel succeeds, the result screen's button returns to the order
 * list and asks it to reload.
 */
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
import app.dateutil.fillPlaceholder1
import app.dateutil.popBackStackTo
import com.cyvorix.handler.base.onScreenClosed
import com.cyvorix.handler.base.resetView
import billpayment.nav.AutoBillPaymentInstitutionArgs
import billpayment.nav.AutoBillPaymentInstitutionNavigation
import app.contacts.ShadowHelper as DisplayUtils

class AutoBillPaymentInstitutionController : BaseDynamicController(), CyvorixServiceDelegate {

	/**
	 * Holds the active order; every section, request and the assembled institution read their
	 * values from invoiceAllActiveOrdersResponse.
	 */
	val args: AutoBillPaymentInstitutionArgs by navArgs()

	/**
	 * Serves failures from all three service calls: the base handling runs first, then
	 * onScreenClosed, then the exception dialog.
	 */
	override fun handleRequestError(exceptionInfo: ExceptionInfoResponse, method: RequestSender, request: BaseRequest) {
		super.handleRequestError(exceptionInfo, method, request)
		onScreenClosed()
		showExceptionMessage(
			exception = exceptionInfo
		)
	}

	/**
	 * Both result screens use this as their positive action; after popping back to
	 * autoBillPaymentController it stores true under "IsReloadRequired" as the navigation result
	 * for that destination.
	 */
	private fun navigateToAutoBillPaymentController(view: View) {
		navController.popBackStackTo(R.id.autoBillPaymentController)
		this@AutoBillPaymentInstitutionController.setCurrentNavigationResult(
			result = true,
			key = "IsReloadRequired"
		)
	}

	override fun onLazyLoad() {
		super.onLazyLoad()


		addToolbarWithTitle(
			titleKey = "invoiceOrderHeader",
			toolbarType = ToolbarType.TOOLBAR_BACK_WITH_TITLE
		)

		// Title Invoice
		appendElement(
			InputTitleSection(
				titleKey = "subscriptionInformationTitle",
				marginTop = 0
			)
		)

		// apply lets the order's fields (name, subscription number, image) be read unqualified
		// while building the card.
		args.invoiceAllActiveOrdersResponse.apply {
			appendElement(
				BillPaymentItemSection(
					title = invoiceInstitutionName,
					descLabel = subscriptionNoFieldName,
					descValue = subscriptionNo,
					isDescVisibility = true,
					imageSource = institutionImageUrlOrEmpty,
					iconSource = args.invoiceAllActiveOrdersResponse.getCategoryIconTitle()
				)

			)
		}

		// The 8 here goes through dpToPxByDensity, so it is converted from dp before use.
		appendItem(
			EmptySection(
				DisplayUtils.dpToPxByDensity(8)
			)
		)
		// Title Wallet Spinner
		appendItem(
			InputTitleSection(
				titleKey = "willUseAccountTitle",
				isLarge = false
			)
		)

		// Select Sender Account
		buildSenderAccountItems(args.invoiceAllActiveOrdersResponse.dashboardWallet).apply {
			// itemIndex 1 is the key invoiceOrderUpdateButtonPressed passes to findDtoAt, so the
			// two values must change together; the items come from buildSenderAccountItems with
			// the order's wallet preselected.
			appendItem(
				CylaRelSection(
					titleKey = "senderAccount",
					items = this,
					selectedValueChangeListener = this@AutoBillPaymentInstitutionController,
					itemIndex = 1
				)
			)
		}

		// Enter Alias
		appendItem(
			InputTitleSection(
				titleKey = "subscriptionInformationTitle",
				isLarge = false,
				marginBottom = 0
			)
		)
		args.invoiceAllActiveOrdersResponse.apply {
			// itemIndex 2 pairs with findDtoAt(2) in the update handler; the field starts with the
			// order's current alias and capitalises sentences.
			appendElement(

				EditTextSection(
					value = alias,
					titleKey = "invoiceOrderRecordNamePlaceHolder",
					marginEnd = DisplayUtils.dpToPxByDensity(16),
					marginStart = DisplayUtils.dpToPxByDensity(16),
					inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES,
					itemIndex = 2
				)

			)
		}


		// The buttons are gathered first and appended in one call, in the order update, spacer,
		// query, spacer, abort.
		val buttonItems = mutableListOf<DataTransferObjectInterface>()
		buttonItems += ButtonPositive(
			titleKey = "invoiceOrderUpdateButton",
			onButtonClick = ::invoiceOrderUpdateButtonPressed
		)

		buttonItems += EmptySection(
			8
		)

		buttonItems += ButtonNegative(
			titleKey = "billQueryButton",
			onButtonClick = ::billQueryButtonPressed
		)

		buttonItems += EmptySection(
			8
		)

		buttonItems += ButtonNegative(
			titleKey = "invoiceOrderAbortButton",
			onButtonClick = ::invoiceOrderAbortButtonPressed
		)

		appendItems(buttonItems)
	}

	/**
	 * Identifies the subscription by institution id, subscription number and additional number;
	 * the answer is handled in the GET_INVOICE_SUBSCRIPTION branch of handleSuccess.
	 */
	fun billQueryButtonPressed(view: View) {
		val invoiceAllWaitingRequest = InvoiceAllWaitingRequest(
			invoiceInstitutionId = args.invoiceAllActiveOrdersResponse.invoiceInstitutionId,
			subscriptionNo = args.invoiceAllActiveOrdersResponse.subscriptionNo,
			subscriptionNoAdditional = args.invoiceAllActiveOrdersResponse.subscriptionNoAdditional
		)

		resetView()
		ServiceFactory.Invoice.GET_INVOICE_SUBSCRIPTION.execute(this, invoiceAllWaitingRequest).call()
	}

	/**
	 * Cancels by the order's invoiceOrderId; on success the abort result screen is shown.
	 */
	fun invoiceOrderAbortButtonPressed(view: View) {
		resetView()
		val request = IdRequest(args.invoiceAllActiveOrdersResponse.invoiceOrderId)
		ServiceFactory.Invoice.POST_DELETE_ORDER.execute(this, request).call()
	}

	fun invoiceOrderUpdateButtonPressed(view: View) {
		// If either section is missing or of another type, or no wallet is selected, the method
		// returns silently: no view reset, no request and no message.
		val editTextSection = findDtoAt(2) as? EditTextSection ?: return
		val walletSpinnerSection = findDtoAt(1) as? CylaRelSection ?: return

		val selectedSenderWallet = walletSpinnerSection.walletSelection ?: return

		// The view is reset only after all three lookups succeed, so an early return leaves the
		// screen untouched.
		resetView()
		// The selected wallet's ownerId is sent as fromShareId and its accountId as fromWalletId,
		// alongside the edited alias text.
		ServiceFactory.Invoice.POST_EDIT_ORDER.execute(
			this, InvoiceEditOrderRequest(
				alias = editTextSection.text,
				fromShareId = selectedSenderWallet.ownerId,
				fromWalletId = selectedSenderWallet.accountId,
				invoiceOrderId = args.invoiceAllActiveOrdersResponse.invoiceOrderId
			)
		).call()
	}

	/**
	 * onScreenClosed runs for every success before dispatch; a method other than the three handled
	 * ones gets no further handling.
	 */
	override fun <T> handleSuccess(response: T, method: RequestSender, request: BaseRequest, headers: Map<String, Any>) {
		onScreenClosed()
		if (method == ServiceFactory.Invoice.GET_INVOICE_SUBSCRIPTION) {

			// A non-list response gives null, and filterIsInstance drops elements of other types;
			// for example, a list of three where one element is another type passes on two.
			val invoiceAllWaitingResponseList =
				(response as? List<*>)?.filterIsInstance<InvoiceAllWaitingResponse>()

			// A null list and an empty one are handled alike, as no invoices to pay.
			if (invoiceAllWaitingResponseList.isNullOrEmpty()) {
				// The order's subscription number is filled into the message's placeholder.
				showConfirmMessage(
					titleKey = "noResultForPayingInvoice",
					messageKey = "noResultForPayingInvoiceDesc".fillPlaceholder1(args.invoiceAllActiveOrdersResponse.subscriptionNo)
				)
			} else {
				// The next screen expects an institution, so one is assembled from the active
				// order's fields.
				val invoiceInstitutionResponse = InvoiceInstitutionResponse(
					invoiceCategoryId = args.invoiceAllActiveOrdersResponse.invoiceCategoryId,
					invoiceInstitutionName = args.invoiceAllActiveOrdersResponse.invoiceInstitutionName,
					invoiceInstitutionId = args.invoiceAllActiveOrdersResponse.invoiceInstitutionId,
					subscriptionNoFieldName = args.invoiceAllActiveOrdersResponse.subscriptionNoFieldName,
					invoiceCategoryName = args.invoiceAllActiveOrdersResponse.invoiceCategoryName,
					isOrderAvailable = false,
					subscriptionNoAdditionalFieldIsRequired = args.invoiceAllActiveOrdersResponse.subscriptionNoAdditional != null,
					subscriptionNoHelpText = null,
					institutionImageUrl = args.invoiceAllActiveOrdersResponse.institutionImageUrl,
					subscriptionNoAdditionalFieldName = args.invoiceAllActiveOrdersResponse.subscriptionNoAdditionalFieldName,
					subscriptionNoAdditionalFieldMaxLength = null,
					subscriptionNoIsNumeric = false,
					subscriptionNoMaxLength = 50,
					invoiceCategoryIcon = args.invoiceAllActiveOrdersResponse.categoryIconName
				)
				// The waiting invoices go on as an array together with the assembled institution;
				// the navigation action is built first and then navigated to.
				AutoBillPaymentInstitutionNavigation.toCustomerBillPay(
					invoiceAllWaitingResponseList.toTypedArray(),
					invoiceInstitutionResponse
				).also { navController.navigate(it) }
			}
		} else if (method == ServiceFactory.Invoice.POST_EDIT_ORDER) {
			// Both edit and cancel success share navigateToAutoBillPaymentController, so both
			// return to the order list with the reload flag set.
			showResultScreen(
				titleKey = "invoiceOrderEditSuccessTitle",
				messageKey = "invoiceOrderEditSuccessDesc",
				positiveButtonAction = ::navigateToAutoBillPaymentController
			)
		} else if (method == ServiceFactory.Invoice.POST_DELETE_ORDER) {
			showResultScreen(
				titleKey = "invoiceOrderAbortSuccessTitle",
				messageKey = "invoiceOrderAbortSuccessDesc",
				positiveButtonAction = ::navigateToAutoBillPaymentController
			)
		}
	}

	/**
	 * Delegates to WalletSpinnerItemSection.buildSessionSections, passing the order's wallet,
	 * which may be null, as the selection and "yourSenderAccount" as the title key; onLazyLoad
	 * uses the result as the spinner's items.
	 */
	private fun buildSenderAccountItems(selectedWallet: DashboardWalletInterface?) =
		WalletSpinnerItemSection.buildSessionSections(
		selectedWallet = selectedWallet,
		titleKey = "yourSenderAccount"
	)

}
