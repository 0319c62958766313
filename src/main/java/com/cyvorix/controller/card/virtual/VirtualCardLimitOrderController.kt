/*
 * Builds the list screen for creating or editing the automatic spending limit order of a virtual
 * card: an amount field, a period spinner and, for weekly or monthly periods, day selectors plus a
 * reset switch. Each item carries a column number (1 amount, 2 period spinner, 3 period title, 4
 * day rows, 5 reset switch, 6 last-day warning), and items are found, inserted and removed by that
 * number. onLazyLoad appends the fixed items and the section for the saved period, and
 * onValueSelected rebuilds that section when the period changes. Each edit re-runs
 * updateFooterButtonState, and saving or deleting goes to the handler.
 */
package com.cyvorix.controller.card.virtual

import android.view.View
import androidx.navigation.fragment.navArgs
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.fups.core.UserSession
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.enums.VirtualCardLimitOrderInterval
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.model.dto.card.CardResponse
import com.cyvorix.fups.core.model.dto.card.virtual.VirtualCardLimitOrderResponse
import com.cyvorix.fups.core.model.dto.wallet.regularmoneytransfer.MoneyTransferOrderSettingsType
import com.cyvorix.fups.core.model.simple.Money
import com.cyvorix.fups.core.model.storage.DbManager
import com.cyvorix.fups.core.viewmodel.BottomSheetHeaderSection
import com.cyvorix.fups.core.viewmodel.EmptySection
import com.cyvorix.fups.core.viewmodel.button.ButtonSecondary
import com.cyvorix.fups.core.viewmodel.button.SevenDaysSection
import com.cyvorix.fups.core.viewmodel.button.SwitchButtonSection
import com.cyvorix.fups.core.viewmodel.header.InputTitleSection
import com.cyvorix.fups.core.viewmodel.input.MoneyAmountSection
import com.cyvorix.fups.core.viewmodel.spinner.CylaRelItemSection
import com.cyvorix.fups.core.viewmodel.spinner.CheckboxSpinnerItemSection
import com.cyvorix.fups.core.viewmodel.text.IconAndTextViewSection
import com.cyvorix.handler.card.virtual.VirtualCardLimitOrderHandler
import com.cyvorix.model.poko.recyclerview.item.OperationMenuItemSection
import com.cyvorix.model.poko.recyclerview.spinner.CylaRelSection
import com.cyvorix.widget.CylaRel
import app.contacts.ResourceHelper
import app.contacts.ShadowHelper
import app.virtualcard.VirtualCardLimitOrderControllerArgs
import com.cyvorix.controller.wallet.regularmoneytransfer.stripHashes
import com.cyvorix.controller.wallet.regularmoneytransfer.value
import java.math.BigDecimal

class VirtualCardLimitOrderController : BaseDynamicController() {

    val navArgs: VirtualCardLimitOrderControllerArgs by navArgs()

    /**
     * Lazy, so it is resolved once. It takes the session card whose id matches navArgs.cardId,
     * else the selected card; the !! throws if neither exists.
     */
    val currentCard: CardResponse by lazy {
        UserSession.instance.cards.firstOrNull { it.id == navArgs.cardId }
            ?: UserSession.instance.findSelectedCard()!!
    }

    /**
     * Null when the card has no virtual limit or no order yet. The screen then starts with a zero
     * amount, no period selected and no delete item.
     */
    val limitOrder: VirtualCardLimitOrderResponse? by lazy {
        currentCard.virtualCardLimit?.virtualCardLimitOrder
    }

    /**
     * The JVM name is set because the property's default getter would clash with the getHandler()
     * override below.
     */
    @get:JvmName("getOrderHandler")
    val handler: VirtualCardLimitOrderHandler by lazy {
        VirtualCardLimitOrderHandler(this)
    }

    override fun getHandler() = handler

    /**
     * Starts with a header, then adds one item per interval except NONE. Only the interval equal
     * to the saved order's interval is marked selected, so a new order starts with none selected.
     */
    private fun buildIntervalItems(): ArrayList<DataTransferObjectInterface> {
        val items = arrayListOf<DataTransferObjectInterface>()
        items.add(BottomSheetHeaderSection("AutomaticCardLimitPeriodGroupTitle"))
        VirtualCardLimitOrderInterval.values()
            .filter { it != VirtualCardLimitOrderInterval.NONE }
            .forEach { interval ->
                items.add(CylaRelItemSection(
                    interval.displayName,
                    interval.value,
                    isSelected = interval.value == limitOrder?.cardLimitOrderInterval
                ))
            }
        return items
    }

    /**
     * Clears any previous period section (title, switch, warning and all day rows) before
     * inserting, so switching between weekly and monthly never stacks two sections.
     */
    private fun showMonthlyPeriodSection() {
        removeDtoAt(3) // period title
        removeDtoAt(5) // reset switch
        removeDtoAt(6) // last day warning
        removeDtosWhere { it.column == 4 }

        val currentMonthlyPeriodIndex = limitOrder?.cardLimitOrderInterval == VirtualCardLimitOrderInterval.MONTHLY.value
        val endOfEachDateInSelected: Boolean = limitOrder?.resetLimitEndOfEachCertainDay ?: false
        val certainDates = limitOrder?.certainDayList ?: emptyList()

        // Position of the period spinner. The new items go right after it, and pos advances with
        // each insert so they stay in order.
        var pos = getAdapterPosition(2)

        // Monthly period title
        insertItemAt(pos + 1, InputTitleSection("AutomaticCardLimitPeriodMonthlyTitle", column = 3))
        pos++

        // Five rows of up to seven days (days 1 to 31), restoring the saved selection
        for (countTimes in 0 until 5) {
            pos++
            insertItemAt(pos, SevenDaysSection(
                IntArray(minOf(7, 31 - countTimes * 7)) { index -> countTimes * 7 + index + 1 }.toTypedArray(),
                BooleanArray(minOf(7, 31 - countTimes * 7)) { index -> (currentMonthlyPeriodIndex && certainDates
                        .contains(countTimes * 7 + index + 1)) },
                { view: View, modelView: DataTransferObject ->
                    val selectedDate = view.tag as Int
                    val section = modelView as SevenDaysSection
                    section.toggleSelection(section.dayNumbers.indexOf(selectedDate))
                    removeAdapterItem(indexOfDto(modelView))
                    // Toggling can add or remove day 31, so the warning is re-checked before the
                    // button state.
                    refreshLastDayWarning()
                    updateFooterButtonState()
                },
                column = 4
            ))
        }

        // Reset limits at end of selected dates switch
        insertItemAt(adapter.findLastPositionByItemIndex(4) + 1, SwitchButtonSection("resetLimitsAtTheEndOfSelectedDates", enableSwitch = true, isSelected = endOfEachDateInSelected, column = 5))

        // This runs after the rows are built, so a saved order that includes day 31 shows the
        // warning on first display.
        refreshLastDayWarning()
    }

    private fun showWeeklyPeriodSection() {
        removeDtoAt(3) // period title
        removeDtoAt(5) // reset switch
        removeDtoAt(6) // last day warning
        removeDtosWhere { it.column == 4 }

        // Checkboxes are pre-ticked only when the saved interval is weekly and the day's value is
        // in certainDayList.
        val isCurrent = limitOrder?.cardLimitOrderInterval == VirtualCardLimitOrderInterval.WEEKLY.value
        val endOfEachDayInSelected = limitOrder?.resetLimitEndOfEachCertainDay ?: false
        val certainDays = limitOrder?.certainDayList ?: emptyList()

        var pos = getAdapterPosition(2)

        insertItemAt(pos + 1, InputTitleSection("AutomaticCardLimitPeriodWeeklyTitle", column = 3))
        pos++
        val days = DbManager.getInstance().getOrderPeriodItems(MoneyTransferOrderSettingsType.INTERNAL_WEEKLY_ITEMS.value)
        days.forEachIndexed { _, day ->
            pos++
            insertItemAt(pos, CheckboxSpinnerItemSection(
                    key = stripHashes(day.resourceKey),
                    isSelected = isCurrent && certainDays.indexOf(day.value) >= 0,
                    value = day.value,
                    showCheckbox = true,
                    showDivider = false,
                    onCheckedChangedCallback = { _, modelView ->
                        modelView.isSelected = !modelView.isSelected
                        updateFooterButtonState()
                    },
                    column = 4
                ))
        }

        insertItemAt(adapter.findLastPositionByItemIndex(4) + 1, SwitchButtonSection("resetLimitsAtTheEndOfSelectedDates", enableSwitch = true, isSelected = endOfEachDayInSelected, column = 5))
    }

    /**
     * Reads the amount from column 1 and the selected period key from the column 2 spinner. Saving
     * is disabled when the amount is zero, when no period is chosen, when a weekly period has no
     * ticked day, or when a monthly period has no selected date. Other periods need only the
     * amount and the period.
     */
    private fun updateFooterButtonState() {
        val amount = (findDtoAt(1) as MoneyAmountSection).money
        val selectedPeriod = ((findDtoAt(2) as CylaRelSection)
            .items.firstOrNull { it.isSelected } as? CylaRelItemSection)?.key?.toString()
        var canSave = !amount.isZero && !selectedPeriod.isNullOrEmpty()

        if (!selectedPeriod.isNullOrEmpty()) {
            if (selectedPeriod == VirtualCardLimitOrderInterval.WEEKLY.value) {
                if (!filterDtos { it.column == 4 && it.isSelected }.any()) canSave = false
            } else if (selectedPeriod == VirtualCardLimitOrderInterval.MONTHLY.value) {
                if (fupsAdapter.dataList
                    .filterIsInstance<SevenDaysSection>()
                    .map { modelView -> modelView.selections.filter { it } }
                    .none { it.any() }) canSave = false
            }
        } else {
            canSave = false
        }

        // Safe call because no button section may exist. onLazyLoad shows the button before
        // posting the first check.
        getButtonSection()?.enabled = canSave
    }

    /**
     * If day 31 is selected in any row, the column 6 warning is placed right after the reset
     * switch; otherwise it is removed.
     */
    private fun refreshLastDayWarning() {
        val temp = fupsAdapter.dataList
            .filterIsInstance<SevenDaysSection>()
            .map { modelView ->
                modelView.selections.filterIndexed { innerIndex, selected ->
                    modelView.dayNumbers[innerIndex] == 31 && selected
                }
            }
        val hasMonthEndDateSelected = temp.any { it.any() }

        val checkBoxSwitchPosition = toAdapterPosition(5)
        // A negative position means the warning is absent. Inserting only then keeps repeated taps
        // on day 31 from adding duplicates.
        val warningAlreadyShown = getAdapterPosition(6) >= 0

        if (!hasMonthEndDateSelected) {
            removeDtoAt(6)
        } else if (!warningAlreadyShown) {
            insertItemAt(checkBoxSwitchPosition + 1, IconAndTextViewSection(
                    fontIcon = ResourceHelper.getString(R.string.font_icon_info),
                    resourceKey = "AutomaticCardLimitLastDayWarning",
                    iconColor = ResourceHelper.getColor(R.color.fupsYellow),
                    textColor = ResourceHelper.getColor(R.color.coolGrey),
                    marginLeftDp = ShadowHelper.dpToPxByDensity(8),
                    column = 6
                ))
        }
    }

    override fun onLazyLoad() {
        super.onLazyLoad()

        addToolbarWithTitle("AutomaticCardLimitHeader", ToolbarType.TOOLBAR_BACK_WITH_TITLE)

        // Group 1 — Amount
        appendItem(InputTitleSection("AutomaticCardLimitGroupTitle"))
        // Uses the saved limit, or zero for a new order. The currency comes from the card's
        // virtual limit and may be null.
        val money = Money(limitOrder?.limit ?: BigDecimal.ZERO, currentCard.virtualCardLimit?.currency)
        appendItem(MoneyAmountSection("Amount", money,
            onValueChangedCallback = { _, _ -> updateFooterButtonState() }, column = 1))

        // Group 2 — Period interval spinner
        appendItem(InputTitleSection("AutomaticCardLimitPeriodGroupTitle"))
        val intervalItems = buildIntervalItems()
        // The saved interval key, or "" when none is selected. "" matches neither weekly nor
        // monthly, so no period section is built.
        val currentValue = (intervalItems.firstOrNull { it.isSelected } as? CylaRelItemSection)
            ?.key?.toString() ?: ""
        appendItem(CylaRelSection("AutomaticCardLimitPeriodPlaceholder", intervalItems, listener = this, column = 2))

        // Period-specific section
        if (currentValue == VirtualCardLimitOrderInterval.WEEKLY.value) {
            showWeeklyPeriodSection()
        } else if (currentValue == VirtualCardLimitOrderInterval.MONTHLY.value) {
            showMonthlyPeriodSection()
        }

        // Delete item (only if an order already exists)
        if (limitOrder != null) {
            appendSpace(EmptySection(8))
            appendItem(OperationMenuItemSection(
                resourceKey = "AutomaticCardLimitDeleteMenuItem",
                forceItemColor = ResourceHelper.getColor(R.color.fupsRed),
                onClickCallback = handler::deleteVirtualCardLimitOrderPressed
            ))
        }
        appendSpace(EmptySection(16))
        showSecondaryButton(ButtonSecondary("Ok", onClickCallback = handler::saveVirtualCardLimitOrderPressed))

        // Posted after all items and the Ok button are added, so a complete saved order starts
        // enabled and a new one disabled.
        postAction { updateFooterButtonState() }
    }

    override fun onValueSelected(spinner: CylaRel, value: DataTransferObjectInterface) {
        // Tag 2 is the period spinner. Intervals other than weekly or monthly leave the current
        // period section unchanged.
        if (spinner.tag == 2 && value is CylaRelItemSection) {
            when (VirtualCardLimitOrderInterval.fromValue(value.key.toString())) {
                VirtualCardLimitOrderInterval.WEEKLY -> {
                    showWeeklyPeriodSection()
                    updateFooterButtonState()
                }
                VirtualCardLimitOrderInterval.MONTHLY -> {
                    showMonthlyPeriodSection()
                    updateFooterButtonState()
                }
                else -> {}
            }
        }
    }
}
