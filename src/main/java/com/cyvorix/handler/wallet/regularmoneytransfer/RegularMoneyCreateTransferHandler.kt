/*
 * Turns the inputs of a screen for creating a regular money transfer order into a
 * WalletTransferCreateOrderRequest and navigates to the summary screen with it.
 * RegularMoneyCreateTransferHandler reads each input section from the controller by a fixed
 * position and takes recipient and order-type data from the controller's navArgs.
 * onCreateTransferClicked checks every field, marks each failing one with a warning key, and
 * builds the request only when all checks pass. setTryCountVisible changes the try-count section
 * that the click handler later reads from the same position.
 */
package com.cyvorix.handler.wallet.regularmoneytransfer

import android.view.View
import app.dateutil.DateUtils.formatDate
import app.dateutil.DateUtils.startOfDay
import app.navigation.transfer.RegularMoneyCreateTransferControllerArgs
import app.navigation.transfer.RegularMoneyCreateTransferControllerDirections
import com.cyvorix.controller.wallet.regularmoneytransfer.RegularMoneyCreateTransferController
import com.cyvorix.fups.core.enums.OrderInterval
import com.cyvorix.fups.core.enums.OrderType
import com.cyvorix.fups.core.model.dto.wallet.WalletId
import com.cyvorix.fups.core.model.dto.wallet.regularmoneytransfer.WalletTransferCreateOrderRequest
import com.cyvorix.fups.core.viewmodel.input.ClickableDateSection
import com.cyvorix.fups.core.viewmodel.input.MoneyAmountSection
import com.cyvorix.fups.core.viewmodel.input.MultilineTextSection
import com.cyvorix.handler.base.BaseHandler
import com.cyvorix.model.poko.recyclerview.spinner.CylaRelSection
import java.util.Date

/**
 * Holds no state of its own; all input comes from the controller's sections and navArgs, read
 * fresh on each call.
 */
class RegularMoneyCreateTransferHandler(
    private val controller: RegularMoneyCreateTransferController
) : BaseHandler() {

    private fun getTransferData(): RegularMoneyCreateTransferControllerArgs = controller.navArgs


    /**
     * Hides or shows the try-count section at position 12, clearing its selection both at item
     * level and through selectItem(null). Its items are refreshed only when the section becomes
     * visible, and the section is then passed to removeDto.
     */
    fun setTryCountVisible(view: View, isTryCountVisible: Boolean) {
        // Returns without any change if position 12 does not hold a CylaRelSection.
        val tryCountSection = controller.findDtoAt(12) as? CylaRelSection ?: return
        tryCountSection.isVisible = isTryCountVisible
        tryCountSection.items.forEach { it.isSelected = false }
        tryCountSection.selectItem(null)
        if (isTryCountVisible) {
            controller.refreshSpinnerItems(tryCountSection)
        }
        tryCountSection.setSelectedValue("")
        controller.removeDto(tryCountSection)
    }

    /**
     * Runs every check before returning, so every invalid field shows its warning in the same
     * pass, not only the first one.
     */
    fun onCreateTransferClicked(view: View) {
        // Dates are compared against the start of today, so any date at or before today's midnight
        // fails the "not today" checks.
        val today = startOfDay(Date())
        // These positions must match the order of sections in the controller's list; a shift makes
        // the safe casts fail and the click returns silently.
        val accountSectionIndex = 3
        val orderTypeSectionIndex = 5
        val tryCountSectionIndex = 12
        val descriptionSectionIndex = 10
        val moneyAmountSectionIndex = 9
        val fromDateSectionIndex = 7
        val toDateSectionIndex = 8
        val periodSectionIndex = 6
        val accountSpinnerSection =
            controller.findDtoAt(accountSectionIndex) as? CylaRelSection ?: return
        // A missing account is not an early return; it is flagged below together with the other
        // errors.
        val walletAccountId = accountSpinnerSection.walletSelection?.accountId
        val orderTypeSpinnerSection =
            controller.findDtoAt(orderTypeSectionIndex) as? CylaRelSection ?: return
        val orderType =
            OrderInterval.fromValue(orderTypeSpinnerSection.selectedItemValue ?: "")
        val tryCountSpinnerSection =
            controller.findDtoAt(tryCountSectionIndex) as? CylaRelSection ?: return
        val descriptionSection = controller.findDtoAt(descriptionSectionIndex) as? MultilineTextSection ?: return
        val moneyAmountSection = controller.findDtoAt(moneyAmountSectionIndex) as? MoneyAmountSection ?: return

        var fromDateSection: ClickableDateSection? = null
        var toDateSection: ClickableDateSection? = null
        var endDateSection: ClickableDateSection? = null
        var periodSpinnerSection: CylaRelSection? = null

        // The interval decides which date sections are read. ONE_TIME reads position 7 as the
        // start time. The three recurring intervals read position 7 as toDateSection and position
        // 8 as the end date, and weekly and monthly also read the period spinner at 6. Any section
        // left null skips its checks.
        when (orderType) {
            OrderInterval.ONE_TIME -> {
                fromDateSection =
                    controller.findDtoAt(fromDateSectionIndex) as? ClickableDateSection
            }
            OrderInterval.EVERY_DAY -> {
                toDateSection = controller.findDtoAt(fromDateSectionIndex) as? ClickableDateSection
                endDateSection = controller.findDtoAt(toDateSectionIndex) as? ClickableDateSection
            }
            OrderInterval.EVERY_WEEK -> {
                toDateSection = controller.findDtoAt(fromDateSectionIndex) as? ClickableDateSection
                endDateSection = controller.findDtoAt(toDateSectionIndex) as? ClickableDateSection
                periodSpinnerSection =
                    controller.findDtoAt(periodSectionIndex) as? CylaRelSection
            }
            OrderInterval.EVERY_MONTH -> {
                toDateSection = controller.findDtoAt(fromDateSectionIndex) as? ClickableDateSection
                endDateSection = controller.findDtoAt(toDateSectionIndex) as? ClickableDateSection
                periodSpinnerSection =
                    controller.findDtoAt(periodSectionIndex) as? CylaRelSection
            }
            // NONE stops without showing any warning, while unmatched values fall through with no
            // date or period sections set.
            OrderInterval.NONE -> return
            else -> {}
        }
        var isValid = true

        val isTryCountVisible = tryCountSpinnerSection.isVisible
        val tryCount = tryCountSpinnerSection.selectedItemIntValue
        // Stays null unless a period spinner was read, and so is null for ONE_TIME orders.
        val monthDay = periodSpinnerSection?.selectedItemIntValue

        // Only wallet-to-wallet transfers carry the current wallet, whose updatedAt later becomes
        // lastUpdatedAt; every other order type sends null.
        val currentWallet =
            if (getTransferData().orderType == OrderType.INTERNAL_TRANSFER_WALLETS) {
                getTransferData().currentWallet
            } else {
                null
            }
        if (walletAccountId == null) {
            accountSpinnerSection.setSelectedValue("SelectSenderAccount")
            isValid = false
        }
        if (periodSpinnerSection != null && monthDay == null) {
            periodSpinnerSection.setSelectedValue("walletTransferOrderPaymentTransferDayWarning")
            isValid = false
        }
        // ONE_TIME needs a date, and the check below also needs that date to be after today.
        if (fromDateSection?.valueAsDate == null && fromDateSection != null) {
            fromDateSection.setDisplayText("walletTransferOrderPaymentOneTimeDateWarning")
            isValid = false
        }
        if (fromDateSection?.valueAsDate != null) {
            if (fromDateSection.valueAsDate!! <= today) {
                fromDateSection.setDisplayText("transferDateNotToday")
                isValid = false
            }
        }
        if (toDateSection != null && toDateSection.valueAsDate == null) {
            toDateSection.setDisplayText("walletTransferOrderPaymentStartDateWarning")
            isValid = false
        }
        if (endDateSection != null && endDateSection.valueAsDate == null) {
            endDateSection.setDisplayText("walletTransferOrderPaymentEndDateWarning")
            isValid = false
        }
        if (toDateSection?.valueAsDate != null) {
            if (toDateSection.valueAsDate!! <= today) {
                toDateSection.setDisplayText("startDateNotToday")
                isValid = false
            }
        }
        // The end date must be strictly later than the date at position 7; equal dates fail with
        // endDateNotStartDate.
        if (endDateSection?.valueAsDate != null && toDateSection?.valueAsDate != null) {
            if (endDateSection.valueAsDate!! <= toDateSection.valueAsDate!!) {
                endDateSection.setDisplayText("endDateNotStartDate")
                isValid = false
            }
        }
        if (moneyAmountSection.money.isZero) {
            moneyAmountSection.setErrorMessage("TransferOrderAmountWarning")
            isValid = false
        }
        if (descriptionSection.text.isEmpty()) {
            descriptionSection.setHint("OrderDescriptionEmptyWarning")
            isValid = false
        }
        // A try count is required only while the section is visible, which setTryCountVisible
        // controls.
        if (isTryCountVisible && tryCount == null) {
            tryCountSpinnerSection.setSelectedValue("walletTransferOrderTryCountWarning")
            isValid = false
        }
        if (!isValid) return
        // Because of the interval branches, a ONE_TIME order fills only orderStartTime, while
        // recurring orders fill nextRunTime and orderEndDate.
        val orderStartTime = fromDateSection?.valueAsDate?.formatDate()
        val nextRunTime = toDateSection?.valueAsDate?.formatDate()
        val orderEndDate = endDateSection?.valueAsDate?.formatDate()
        val amount = moneyAmountSection.money.value
        val description = descriptionSection.text
        val orderPeriodType = orderType.value
        val orderWithdrawMethod = getTransferData().orderType.value
        val recipientIban = getTransferData().toIban
        val recipientName = getTransferData().toName
        val personId = getTransferData().person?.personId?.personId
        val recipientFullName = getTransferData().person?.fullName
        val lastUpdatedAt = currentWallet?.updatedAt
        // walletAccountId is non-null here, because a null value set isValid to false and returned
        // above.
        val senderWalletId = WalletId(walletAccountId)
        val transactionUniqueIdSource = getTransferData().transactionUniqueIdSource?.toLong()
        // The request is built from positional arguments, so their order must match the
        // constructor's parameter order exactly.
        val action =
            RegularMoneyCreateTransferControllerDirections.actionRegularMoneyCreateTransferControllerToRegularMoneySummaryTransferController(
                createOrderRequest = WalletTransferCreateOrderRequest(
                    orderEndDate,
                    orderStartTime,
                    amount,
                    description,
                    orderPeriodType,
                    monthDay,
                    orderWithdrawMethod,
                    recipientIban,
                    recipientName,
                    personId,
                    recipientFullName,
                    tryCount,
                    isTryCountVisible,
                    nextRunTime,
                    lastUpdatedAt,
                    transactionUniqueIdSource,
                    senderWalletId
                )
            )
        // Navigation happens only after every check has passed, and the request travels to the
        // summary controller as a navigation argument.
        getNavigator().navigate(action)
    }
}
