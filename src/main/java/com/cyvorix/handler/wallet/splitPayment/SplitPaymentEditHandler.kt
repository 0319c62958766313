/*
 * Lets the user divide a transaction amount among participants. Depending on the controller's
 * isExistingPayment flag, it either returns a filled create request to the previous screen, or
 * edits and removes participants of an existing split payment through wallet service calls. All
 * amount state lives in the controller's sectionItems. Focus loss, the owner switch and row
 * selection change that list and then call recalculateAmounts to redistribute the total. Service
 * results arrive in onRequestSuccess, which chains an edit into a re-fetch; a removal relies on
 * didSelect having set selectedItem before confirmPressed runs.
 */
package com.cyvorix.handler.wallet.splitPayment

import android.view.View
import app.dateutil.clearFragmentFocus
import app.dateutil.equalsNumerically
import app.dateutil.fillPlaceholder1 as fillPlaceholder
import app.dateutil.DateUtils.format as formatDateTime
import com.cyvorix.controller.wallet.splitPayment.createRequest
import com.cyvorix.controller.wallet.splitPayment.isExistingPayment
import com.cyvorix.controller.wallet.splitPayment.isOwnerIncluded
import com.cyvorix.controller.wallet.splitPayment.splitPaymentResponse
import com.cyvorix.controller.wallet.splitPayment.splitPaymentPersons
import com.cyvorix.controller.wallet.splitPayment.sectionItems
import app.dateutil.isZeroAmount
import app.navigation2.NavigationActions
import com.cyvorix.controller.dialog.message.showConfirmMessage
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.controller.dialog.message.showSuccessMessage
import com.cyvorix.controller.wallet.splitPayment.SplitPaymentEditController
import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.enums.SplitPaymentPersonAcceptAndPaymentStatus
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.model.dto.common.IdRequest
import com.cyvorix.fups.core.model.dto.crm.FupsMemberResponse
import com.cyvorix.fups.core.model.dto.crm.PersonIdResponse
import com.cyvorix.fups.core.model.dto.splitpayment.EditSplitPaymentPersonRequest
import com.cyvorix.fups.core.model.dto.splitpayment.EditSplitPaymentRequest
import com.cyvorix.fups.core.model.dto.splitpayment.SplitPaymentIdRequest
import com.cyvorix.fups.core.model.dto.splitpayment.SplitPaymentPersonRequest
import com.cyvorix.fups.core.model.dto.splitpayment.SplitPaymentResponse
import com.cyvorix.fups.core.model.simple.FragmentResultDto
import com.cyvorix.fups.core.model.simple.Money
import com.cyvorix.fups.core.view.button.SwitchButton
import com.cyvorix.fups.core.view.input.MoneyAmountEditText
import com.cyvorix.fups.core.viewmodel.dynamic.DynamicItemSection
import com.cyvorix.fups.core.viewmodel.header.TitleAndTextLinkSection
import com.cyvorix.fups.core.viewmodel.share.SplitPaymentPersonEditItemSection
import com.cyvorix.handler.base.BaseHandler
import com.cyvorix.model.service.CyvorixServiceDelegate
import java.math.BigDecimal
import java.util.Date
import kotlin.math.roundToLong

/**
 * Only the owner-switch callback checks for duplicates before adding a row; the other callbacks
 * change the list directly and redistribute afterwards.
 */
class SplitPaymentEditHandler(private val controller: SplitPaymentEditController) : BaseHandler(), CyvorixServiceDelegate {

    /**
     * Row chosen for deletion in didSelect. confirmPressed reads its record id, and the
     * REMOVE_SPLIT_PAYMENT_PERSON success branch updates its response, so it must be set before
     * the request goes out. It is not cleared afterwards.
     */
    private var selectedItem: SplitPaymentPersonEditItemSection? = null

    override fun handleRequestError(
        exceptionInfo: ExceptionInfoResponse,
        method: RequestSender,
        request: BaseRequest
    ) {
        // The qualified super runs the CyvorixServiceDelegate handling first; any open overlay and
        // the loading indicator are then removed before the error message is shown.
        super<CyvorixServiceDelegate>.handleRequestError(exceptionInfo, method, request)
        dismissCurrentOverlay()
        hideLoading()
        showExceptionMessage(exceptionInfo)
    }

    /**
     * For a new payment, passes the current participants as preselected members to the contact
     * list, leaving out rows whose column is 3. For an existing payment the list stays empty.
     */
    fun navigateToContactList(view: View) {
        val persons = mutableListOf<FupsMemberResponse>()
        if (!controller.isExistingPayment) {
            controller.sectionItems.forEach {
                if (it.column != 3) {
                    val id = PersonIdResponse(it.getId().toLong())
                    // The name is the first space-separated word and the surname is the rest: "Ada
                    // Mary King" gives "Ada" and "Mary King". A one-word name gives an empty
                    // surname.
                    val name = it.getFullName().split(" ").first()
                    val surname = it.getFullName().split(" ").drop(1).joinToString(" ")
                    val phoneNumber = it.getPhoneNumber()
                    persons.add(FupsMemberResponse(name, surname, fullPhoneNumber = phoneNumber, personId = id))
                }
            }
        }
        navController.navigate(
            NavigationActions.contactListAction(addInitialMembersToHeader = false, memberList = persons.toTypedArray())
        )
    }

    /**
     * Positive action of the delete dialog opened in didSelect. If no row has been selected, the
     * request carries a null id.
     */
    fun confirmPressed(view: View) {
        dismissCurrentOverlay()
        val recordId = selectedItem?.getResponse()?.recordId
        showProgressDelayed()
        // The result is handled in the REMOVE_SPLIT_PAYMENT_PERSON branch of onRequestSuccess.
        ServiceFactory.Wallet.REMOVE_SPLIT_PAYMENT_PERSON.execute(
            this, IdRequest(id = recordId)
        ).call()
    }

    /**
     * Used for new payments. It validates the split and, if the split fits, writes it into
     * controller.createRequest and returns that request to the previous screen as a navigation
     * result; no service is called.
     */
    fun saveSplitPayment(view: View) {
        val transactionAmount = if (controller.isExistingPayment) {
            controller.splitPaymentResponse.transactionAmount
        } else {
            controller.createRequest.transactionAmount
        }
        val currencyResponse = if (controller.isExistingPayment) {
            controller.splitPaymentResponse.transactionCurrency
        } else {
            controller.createRequest.currencyType?.toResponse()
        }
        // Sums every row, including the owner row and rows with column 3, although column-3 rows
        // are left out of the person list below.
        val participantAmount = controller.sectionItems.sumOf { it.getAmountByStatus() }
        // Example: a transaction of 100.00 with rows totalling 105.00 shows the warning with the
        // 5.00 difference, and nothing is saved.
        if (participantAmount > transactionAmount) {
            val amountDiffAsMoney = Money(participantAmount.subtract(transactionAmount), currencyResponse)
            showConfirmMessage(
                messageKey = "SplitPaymentInconsistencyAmountWarning".fillPlaceholder(
                    amountDiffAsMoney.formatDisplay()
                )
            )
        } else {
            val personsContainer = controller.findDtoAt(4) as? DynamicItemSection
            // If the section at index 4 is not a DynamicItemSection or has no recycler view, the
            // method does nothing.
            personsContainer?.findRecyclerView()?.let { recyclerView ->
                val persons: List<SplitPaymentPersonRequest> = controller.sectionItems.filter { it.column != 3 }.map { item ->
                    if (item.getAmountByStatus().isZeroAmount()) {
                        // Zero-amount rows get their swipe layout opened. The map still runs to
                        // the end, so every such row is revealed before the check below aborts.
                        controller.getSwipeLayoutForModel(recyclerView, item)?.open(true)
                    }
                    SplitPaymentPersonRequest(
                        item.getPhoneNumber(),
                        item.getAmountByStatus(),
                        item.getId().toLong(),
                        item.getFullName(),
                        item.isEdited
                    )
                }
                // Any zero amount stops the save, after all offending rows have been revealed.
                if (persons.any { it.participantAmount.isZeroAmount() }) {
                    return
                }
                controller.createRequest.apply {
                    isOwnerIncluded = controller.isOwnerIncluded
                    // Falls back to zero when no owner row exists.
                    ownerAmount = controller.findOwnerItemSection()?.getAmountByStatus() ?: BigDecimal.ZERO
                    splitPaymentPersons = persons
                }
                controller.setNavigationResult(FragmentResultDto(controller.createRequest))
                navController.popBackStack()
            }
        }
    }

    override fun <T> onRequestSuccess(
        response: T,
        method: RequestSender,
        request: BaseRequest,
        headers: Map<String, Any>
    ) {
        when (method) {
            // This request is only issued after an edit succeeds, so the loading started in
            // editSplitPayment stays visible until here. A response of another type only hides the
            // loading.
            ServiceFactory.Wallet.GET_SPLIT_PAYMENT -> {
                hideLoading()
                when (response) {
                    is SplitPaymentResponse -> {
                        // The refreshed payment is set as the navigation result before the dialog,
                        // so the previous screen receives it once the dialog's action pops back.
                        controller.setNavigationResult(FragmentResultDto(response))
                        showSuccessMessage(
                            titleKey = "splitPaymentPersonEditDialogHeader",
                            messageKey = "splitPaymentPersonEditDialogText",
                            positiveButtonTitleKey = "splitPaymentPersonEditDialogButton",
                            positiveAction = {
                                dismissCurrentOverlay()
                                navController.popBackStack()
                            }
                        )
                    }
                }
            }
            // A successful edit is followed by re-fetching the whole payment, so the result passed
            // back reflects the server's state rather than the local values.
            ServiceFactory.Wallet.EDIT_SPLIT_PAYMENT -> {
                ServiceFactory.Wallet.GET_SPLIT_PAYMENT.execute(
                    this, SplitPaymentIdRequest(splitPaymentId = controller.splitPaymentResponse.splitPaymentId)
                ).call()
            }
            ServiceFactory.Wallet.REMOVE_SPLIT_PAYMENT_PERSON -> {
                hideLoading()
                // The removed row is updated locally instead of being re-fetched. It becomes
                // neither editable nor deletable, is marked REMOVED and is stamped with the
                // current time. If selectedItem is null, nothing changes.
                selectedItem?.getResponse()?.apply {
                    isEditable = false
                    isDeletable = false
                    splitPaymentPersonAcceptAndPaymentStatus = SplitPaymentPersonAcceptAndPaymentStatus.REMOVED.toString()
                    receiverAcceptStatusDateTime = formatDateTime(Date())
                }
                controller.setNavigationResult(
                    FragmentResultDto(controller.splitPaymentResponse)
                )
                controller.postAction {
                    recalculateAmounts()
                }
            }
        }
    }

    /**
     * Keeps the owner row at index 0 and never duplicates it. The row is added only when the
     * switch is checked and the row is absent, and removed only when the switch is unchecked and
     * the row is present. Amounts are redistributed only when the list actually changes.
     */
    fun onOwnerIncludedChanged(view: SwitchButton, checked: Boolean) {
        if (checked) {
            val ownerItem = controller.findOwnerItemSection()
            if (ownerItem == null) {
                controller.sectionItems.add(
                    0, controller.generateOwnerItemSection()
                )
                recalculateAmounts()
            }
        } else {
            val item = controller.findOwnerItemSection()
            if (item != null) {
                controller.sectionItems.remove(item)
                recalculateAmounts()
            }
        }
    }

    /**
     * Used for existing payments; focus is cleared before any amount is read.
     */
    fun editSplitPayment(view: View) {
        controller.clearFragmentFocus()
        val itemsToEdit = controller.sectionItems.filter { it.getResponse().isEditable }
        val allAreEqual = itemsToEdit.all {
            it.money.value.equalsNumerically(it.getResponse().participantAmount)
        }
        // If every editable row still matches its server participantAmount, the screen closes
        // without a request. This also happens when there are no editable rows, because all is
        // true on an empty list.
        if (allAreEqual) {
            navController.popBackStack()
            return
        }

        val transactionAmount = controller.splitPaymentResponse.transactionAmount
        val transactionCurrency = controller.splitPaymentResponse.transactionCurrency
        val totalEditableAmount = controller.splitPaymentResponse.totalEditableAmount
        val personsContainer = controller.findDtoAt(4) as? DynamicItemSection
        personsContainer?.findRecyclerView()?.let { recyclerView ->
            var success = true
            // Every editable row is validated. success is only a flag, so all invalid rows get
            // their message before the method returns. Each row's error is cleared first, and the
            // first failing check wins. With totalEditableAmount 80 and participantAmountSent 20,
            // a value of 90 shows the 80 limit and a value of 10 shows the 20 minimum.
            controller.sectionItems.filter { it.getResponse().isEditable }.forEach {
                it.setErrorMessage("")

                val requestAmount = it.getResponse().participantAmountSent
                val remainingAmount = it.getResponse().participantAmountWillBeSent
                if (it.money.value > totalEditableAmount) {
                    success = false
                    it.setErrorMessage("SplitPaymentRemainingAmountWarning".fillPlaceholder(
                        Money(totalEditableAmount, transactionCurrency).formatDisplay()
                    ))
                } else if (it.money.value < requestAmount) {
                    success = false
                    it.setErrorMessage("SplitPaymentMinAmountWarning".fillPlaceholder(
                        Money(requestAmount, transactionCurrency).formatDisplay()
                    ))
                } else if (it.money.value < remainingAmount) {
                    success = false
                    it.setErrorMessage("SplitPaymentMinAmountWarning".fillPlaceholder(
                        Money(remainingAmount, transactionCurrency).formatDisplay()
                    ))
                } else if (it.money.value.isZeroAmount()) {
                    // A zero amount gets no message; its swipe layout is opened instead.
                    success = false
                    controller.getSwipeLayoutForModel(recyclerView, it)?.open(true)
                }
            }
            if (!success) {
                return
            }

            // Same over-total check as in saveSplitPayment, summed over all rows, not just the
            // editable ones.
            val participantAmount = controller.sectionItems.sumOf { it.getAmountByStatus() }
            if (participantAmount > transactionAmount) {
                val amountDiffAsMoney = Money(
                    participantAmount.subtract(
                        transactionAmount
                    ),
                    transactionCurrency
                )
                showConfirmMessage(
                    messageKey = "SplitPaymentInconsistencyAmountWarning".fillPlaceholder(
                        amountDiffAsMoney.formatDisplay()
                    )
                )
            } else {
                showProgressDelayed()
                // Only editable rows are sent, each with its record id and new amount. Success
                // continues in onRequestSuccess with a re-fetch.
                val request = EditSplitPaymentRequest(
                    splitPaymentPersonEditDTOList = controller.sectionItems.filter { it.getResponse().isEditable }.map {
                        EditSplitPaymentPersonRequest(
                            participantAmountNew = it.getAmountByStatus(),
                            recordId = it.getResponse().recordId
                        )
                    }
                )
                ServiceFactory.Wallet.EDIT_SPLIT_PAYMENT.execute(
                    this, request
                ).call()
            }
        }
    }

    /**
     * Acts only when a money field loses focus with a value different from the one it had on
     * gaining focus. The row equal to the view's tag is marked edited, so recalculateAmounts keeps
     * its amount and spreads the rest over unedited rows. If no row matches, amounts are still
     * recalculated.
     */
    fun onMoneyFocusChanged(view: View, hasFocus: Boolean) {
        if (view !is MoneyAmountEditText) {
            return
        }
        if (!hasFocus) {
            if (view.money.value == view.hasFocusValue) {
                return
            }

            val item = controller.sectionItems.firstOrNull {
                it == view.tag
            }
            item?.isEdited = true

            recalculateAmounts()
        }
    }

    /**
     * For an existing payment, tapping a row asks for confirmation and stores the row for
     * confirmPressed. For a new payment, the row is removed at once and the amounts are
     * redistributed.
     */
    fun didSelect(view: View, modelView: DataTransferObject) {
        when (modelView) {
            is SplitPaymentPersonEditItemSection -> {
                if (controller.isExistingPayment) {
                    selectedItem = modelView
                    showConfirmMessage(
                        messageKey = "DeleteSplitPaymentPersonMessage",
                        titleKey = "DeleteSplitPaymentPersonAlertHeader",
                        positiveAction = ::confirmPressed,
                        positiveButtonTitleKey = "IConfirm",
                        negativeButtonTitleKey = "IGiveUp"
                    )
                } else {
                    controller.sectionItems.remove(modelView)
                    recalculateAmounts()
                }
            }
        }
    }

    /**
     * Edited rows keep their amounts, and the transaction amount minus their total is divided
     * among the unedited rows. Afterwards the row display flags, the owner amount of an existing
     * payment and the title count are refreshed.
     */
    fun recalculateAmounts() {
        val transactionAmount = if (controller.isExistingPayment) {
            controller.splitPaymentResponse.transactionAmount
        } else {
            controller.createRequest.transactionAmount
        }
        val transactionCurrency = if (controller.isExistingPayment) {
            controller.splitPaymentResponse.transactionCurrency
        } else {
            controller.createRequest.currencyType?.toResponse()
        }

        val editedItems = controller.sectionItems.filter { it.isEdited }
        var totalForEdited = BigDecimal.ZERO
        editedItems.forEach {
            totalForEdited = totalForEdited.add(it.getAmountByStatus())
        }

        val unEditedItems = controller.sectionItems.filter { !it.isEdited }

        // Split the remainder evenly; the last item absorbs the rounding difference
        if (unEditedItems.isNotEmpty()) {
            // Can be negative when the edited rows exceed the transaction amount; the unedited
            // rows then receive negative shares.
            val remainingMustBeDividedAmount = transactionAmount.subtract(totalForEdited)
            // Rounds to two decimals through Double. Splitting 100.00 over 3 rows gives 3333.33,
            // which rounds to 3333, so each share is 33.33. The string keeps Double formatting, so
            // 50 over one row becomes "50.0".
            val partialAmount =
                ((remainingMustBeDividedAmount.toDouble() / unEditedItems.size.toDouble() * 100).roundToLong() / 100.0).toString()
            val partialAmountAsBigDecimal = partialAmount.toBigDecimal()
            unEditedItems.forEach {
                it.money = Money(partialAmountAsBigDecimal, transactionCurrency)
            }

            // Sums getAmountByStatus rather than reading the money just assigned.
            var unEditedTotal = BigDecimal.ZERO
            unEditedItems.forEach {
                unEditedTotal = unEditedTotal.add(it.getAmountByStatus())
            }

            // Continuing the example: three rows of 33.33 total 99.99, so the last row gets 33.33
            // + 0.01 = 33.34, provided getAmountByStatus returns the assigned amount.
            unEditedItems.lastOrNull()?.apply {
                this.money = Money(partialAmountAsBigDecimal.add(remainingMustBeDividedAmount.subtract(unEditedTotal)), transactionCurrency)
            }
        }

        // Every row shows its amount, and only the final row hides its line.
        val lastRowIndex = controller.sectionItems.size - 1
        controller.sectionItems.forEachIndexed { index, editItem ->
            editItem.apply {
                showMoney = true
                hideLine = index == lastRowIndex
            }
        }
        // Only an existing payment's response is updated here; for a new payment, ownerAmount is
        // set in saveSplitPayment.
        if (controller.isExistingPayment) {
            controller.splitPaymentResponse.apply {
                ownerAmount = controller.findOwnerItemSection()?.getAmountByStatus() ?: BigDecimal.ZERO
            }
        }
        controller.postAction {
            controller.removeItemAt(4)
        }
        (controller.findDtoAt(1) as TitleAndTextLinkSection).title =
            "splitPaymentPersonTitleWithCount".fillPlaceholder(
                "(${controller.sectionItems.size})"
            )
        
    }
}
