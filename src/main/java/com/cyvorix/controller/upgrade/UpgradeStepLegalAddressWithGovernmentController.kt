/*
 * Shows one upgrade step in which the customer enters an address number so their legal address can
 * be verified, then sends it and refreshes the step. onLazyLoad builds the header or step
 * indicator, the number field, an info row and the submit button, then requests instructions.
 * onRequestSuccess branches on the request method. Instructions are stored and appended as bullet
 * rows. A verify success triggers a silent reload of missing information, which replaces the
 * session list and re-runs this step with the same navigation arguments.
 */
package com.cyvorix.controller.upgrade

import android.view.View
import androidx.core.text.HtmlCompat
import androidx.navigation.fragment.navArgs
import app.contacts.ResourceHelper
import app.dateutil.validateEditTextNotEmpty
import app.upgrade.navigation.LegalAddressWithGovernmentControllerToExtraInfoActionHolder
import app.upgrade.navigation.UpgradeStepLegalAddressWithGovernmentControllerArgs
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.UserSession
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.enums.UpgradeOperationStepType
import com.cyvorix.fups.core.model.dto.address.InstructionOfVerifyAddressByNviAddressNoResponse
import com.cyvorix.fups.core.model.dto.address.VerifyCustomerLegalAddressRequest
import com.cyvorix.fups.core.model.dto.address.VerifyCustomerLegalAddressResponse
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.model.dto.crm.MissingInformationResponse
import com.cyvorix.fups.core.viewmodel.EmptySection
import com.cyvorix.fups.core.viewmodel.button.ButtonPositive
import com.cyvorix.fups.core.viewmodel.header.InputTitleSection
import com.cyvorix.fups.core.viewmodel.input.NumberTextSection
import com.cyvorix.fups.core.viewmodel.line.LineSection
import com.cyvorix.fups.core.viewmodel.text.IconAndTextViewSection
import com.cyvorix.fups.core.viewmodel.upgrade.UpgradeCurrentStepSection
import com.cyvorix.model.service.CyvorixServiceDelegate
import com.cyvorix.controller.webView.onScreenPaused
import com.cyvorix.handler.base.onScreenClosed
import com.cyvorix.handler.base.resetView

class UpgradeStepLegalAddressWithGovernmentController : BaseDynamicController(),
	CyvorixServiceDelegate {

	private val navArgs by navArgs<UpgradeStepLegalAddressWithGovernmentControllerArgs>()
	val args get() = navArgs

	val operationStepType get() = UpgradeOperationStepType.LEGAL_ADDRESS
	/**
	 * Uses operationTypeName when it is non-null, otherwise falls back to operationType.value.
	 */
	val stepKey get() = args.operationTypeName ?: args.operationType.value

	/**
	 * Recomputed from the session on every access; first throws NoSuchElementException when no
	 * entry's uiOperationType equals stepKey.
	 */
	val stepsForCurrentSection
		get() =
			UserSession.instance.missingInformation.first {
				it.uiOperationType == stepKey
			}.uiStepList

	/**
	 * Throws when the list has no LEGAL_ADDRESS step; onLazyLoad calls it three times, re-reading
	 * the session each time.
	 */
	fun findCurrentStep() =
		stepsForCurrentSection.first { it.stepType == operationStepType }

	/**
	 * Only steps with isNotInternalAssessment count, so three steps with one internal assessment
	 * give a stepCount of 2.
	 */
	fun countActiveSteps() = stepsForCurrentSection.count { it.isNotInternalAssessment }
	/**
	 * Compares the full list size, not the active count, so one active step plus an internal one
	 * is still multi-step.
	 */
	val isSingleStep: Boolean get() = stepsForCurrentSection.size == 1

	/**
	 * Stays null until the instruction request succeeds; the end icon reads it.
	 */
	private var instructionResponse: InstructionOfVerifyAddressByNviAddressNoResponse? = null

	override fun onLazyLoad() {
		super.onLazyLoad()
		// A single step uses a fixed header key; otherwise the key comes from the operation type.
		val toolbar = if (isSingleStep) "LegalAddressFormPageHeader" else args.operationType.headerKey
		addToolbarWithTitle(toolbar, ToolbarType.TOOLBAR_BACK_WITH_TITLE)
		if (isSingleStep) {
			addDescription("LegalAddressFormPageTitleDesc")
		} else {
			addVisibleItems(listOf(EmptySection(8), UpgradeCurrentStepSection(stepIndex = findCurrentStep().stepIndex,
				stepCount = countActiveSteps(),
				titleKey = findCurrentStep().stepType.titleKey,
				subTitleKey = findCurrentStep().stepType.stepTitleKey,
				isFinalPending = true), EmptySection(8), LineSection()))
		}

		// ADDRESS VERIFICATION
		appendElement(EmptySection(10))

		// itemIndex 1 must match the findDtoAt(1) lookup in continuePressed. The 18-digit limit
		// keeps any all-digit entry, at most 999999999999999999, below Long.MAX_VALUE for toLong.
		appendItem(NumberTextSection(
			titleKey = "NVIAddressNumberPlaceholder",
			maxLength = 18,
			infoEndIconVisible = true,
			onEndIconClick = ::onNviAddressNumberEndIconClick,
			itemIndex = 1
		))
		appendElement(EmptySection(10))
		appendItem(
			IconAndTextViewSection(
				icon = ResourceHelper.getString(R.string.font_icon_info),
				text = "NVIAddressNumberInfo",
				iconColor = ResourceHelper.getColor(R.color.fupsYellow),
				textColor = ResourceHelper.getColor(R.color.coolGrey)
			)
		)

		addFooterSection(
			ButtonPositive(
				titleKey = "NVIVerificationSubmitButton",
				onButtonClick = ::continuePressed
			)
		)
		// Issued after all fixed sections, so instruction rows appended on success land below the
		// info row.
		loadNviInstruction()
	}

	override fun <T> onRequestSuccess(
		response: T,
		method: RequestSender,
		request: BaseRequest,
		headers: Map<String, Any>
	) {
		when (method) {
			ServiceFactory.Crm.GET_INSTRUCTION_OF_VERIFY_ADDRESS_BY_NVI_ADDRESS_NO -> {
				// An unchecked cast: a different response type throws ClassCastException here.
				val instruction = response as InstructionOfVerifyAddressByNviAddressNoResponse
				instructionResponse = instruction
				appendElement(EmptySection(10))
				appendItem(InputTitleSection(titleKey = "NVIAddressNumberHelpTitle"))
				appendElement(EmptySection(10))
				// Each response appends a new title and rows, so a second successful load
				// duplicates them. An empty list adds only the title and spacing.
				instruction.customerInstructionList.forEach {
					appendItem(
						IconAndTextViewSection(
							icon = ResourceHelper.getString(R.string.font_icon_point),
							textSpanned = HtmlCompat.fromHtml(it.instructionBody, HtmlCompat.FROM_HTML_MODE_LEGACY),
							textColor = ResourceHelper.getColor(R.color.colorPrimaryText),
							iconColor = ResourceHelper.getColor(R.color.colorSecondary),
							iconSize = ResourceHelper.getDimen(R.dimen.list_item_dot_text_size),
							textSize = ResourceHelper.getDimen(R.dimen.textSize14)
						)
					)
					addSpacer(10)
				}
			}
			ServiceFactory.Crm.VERIFY_CUSTOMER_LEGAL_ADDRESS -> {
				// Any other response type ends handling without reloading missing information.
				if (response !is VerifyCustomerLegalAddressResponse) return
				// Reloads every missing-information entry so the session reflects the verified
				// address before the step is rebuilt.
				ServiceFactory.Crm.GET_MISSING_INFORMATION_ALL.executeSilently(this).call()
			}

			ServiceFactory.Crm.GET_MISSING_INFORMATION_ALL ->{
				// Clear-then-addAll replaces the session list that stepsForCurrentSection reads;
				// non-MissingInformationResponse elements are dropped.
				UserSession.instance.missingInformation.clear()
				UserSession.instance.missingInformation.addAll(
					(response as List<*>).filterIsInstance<MissingInformationResponse>()
				)
				onScreenPaused()
				// Re-runs the step with the same operation type, name and listener, now against
				// the refreshed session data.
				refreshStep()
			}
			else -> Unit
		}
	}

	private fun refreshStep() {
		runUpgradeStep(operationStepType, args.operationType, args.operationTypeName, args.listener)
	}

	private fun loadNviInstruction() {
		ServiceFactory.Crm.GET_INSTRUCTION_OF_VERIFY_ADDRESS_BY_NVI_ADDRESS_NO.executeSilently(this).call()
	}

	private fun continuePressed(view: View) {
		// The field is looked up by its itemIndex (1, set in onLazyLoad); if the cast fails the
		// press silently does nothing.
		val nviAddressNumberField = findDtoAt(1) as? NumberTextSection ?: return
		// Stops here when the field is empty; the error key is passed for the field's message.
		if (!nviAddressNumberField.validateEditTextNotEmpty("NVIAddressNumberFieldError")) return

		resetView()
		// Validation checks only emptiness, so any non-digit text makes toLong throw
		// NumberFormatException.
		val request = VerifyCustomerLegalAddressRequest(nviAddressNumberField.text.toLong())
		ServiceFactory.Crm.VERIFY_CUSTOMER_LEGAL_ADDRESS.execute(this, request).call()
	}

	private fun onNviAddressNumberEndIconClick(view: View) {
		// Passes the stored how-to image URL, which is null if instructions have not loaded yet.
		navController.navigate(
			LegalAddressWithGovernmentControllerToExtraInfoActionHolder.create(
				UpgradeStepExtraInfoType.NVI_ADDRESS_NO,
				instructionResponse?.howToImageUrl
			)
		)
	}

	override fun onRequestError(
		exceptionInfo: ExceptionInfoResponse,
		method: RequestSender,
		request: BaseRequest,
	) {
		// For any failing method, base handling runs first; then the screen is closed and the
		// server's exception message shown.
		super.onRequestError(exceptionInfo, method, request)
		onScreenClosed()
		showExceptionMessage(exceptionInfo)
	}
}
