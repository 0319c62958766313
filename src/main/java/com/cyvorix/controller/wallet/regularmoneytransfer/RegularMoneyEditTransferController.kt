/*
 * Builds the edit screen for an existing recurring money-transfer order, prefilled from the order
 * passed in the navigation arguments. onLazyLoad first adds a recipient block chosen by order
 * type. When a source wallet exists, it then appends the source-wallet, period, amount, note and
 * retry inputs, the order action menus and the bottom button. The schedule fields that sit after
 * the period spinner are rebuilt by updateScheduleFields, once during the first build and again
 * whenever onValueSelected sees a new period. The firstRun flag is shared by the builders: it lets
 * selections and the end date come from the stored order only during that first build. Button and
 * menu clicks are passed to RegularMoneyEditTransferHandler.
 */
package com.cyvorix.controller.wallet.regularmoneytransfer

import android.text.InputType
import androidx.databinding.ObservableArrayList
import androidx.navigation.fragment.navArgs
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.fups.core.enums.OrderInterval
import com.cyvorix.fups.core.enums.OrderType
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.model.dto.wallet.regularmoneytransfer.MoneyTransferOrderSettingsType
import com.cyvorix.fups.core.model.simple.Money
import com.cyvorix.fups.core.model.storage.DbManager
import com.cyvorix.fups.core.viewmodel.BottomSheetHeaderSection
import com.cyvorix.fups.core.viewmodel.EmptySection
import com.cyvorix.fups.core.viewmodel.button.ButtonSecondary
import com.cyvorix.fups.core.viewmodel.button.SwitchButtonSection
import com.cyvorix.fups.core.viewmodel.contact.SelectedContactSection
import com.cyvorix.fups.core.viewmodel.dynamic.ShadowedDynamicItemSection
import com.cyvorix.fups.core.viewmodel.header.InputTitleSection
import com.cyvorix.fups.core.viewmodel.input.ClickableDateSection
import com.cyvorix.fups.core.viewmodel.input.MoneyAmountSection
import com.cyvorix.fups.core.viewmodel.input.MultilineTextSection
import com.cyvorix.fups.core.viewmodel.line.LineSection
import com.cyvorix.fups.core.viewmodel.spinner.CheckboxSpinnerItemSection
import com.cyvorix.fups.core.viewmodel.spinner.WalletSpinnerItemSection
import com.cyvorix.fups.core.viewmodel.text.TitleInfoIconSection
import com.cyvorix.fups.core.viewmodel.text.TitleInfoSection
import com.cyvorix.handler.wallet.regularmoneytransfer.RegularMoneyEditTransferHandler
import com.cyvorix.model.poko.recyclerview.item.OperationMenuItemSection
import com.cyvorix.model.poko.recyclerview.spinner.CylaRelSection
import com.cyvorix.section.cardview.SelectedWalletSection
import com.cyvorix.widget.CylaRel
import app.navigation.transfer.RegularMoneyEditTransferControllerArgs
import app.contacts.ResourceHelper
import app.dateutil.DateUtils
import app.dateutil.formatIbanWithSpaces
import app.dateutil.stripHashes
import java.util.ArrayList
import java.util.Date

class RegularMoneyEditTransferController : BaseDynamicController() {
    override fun getHandler() = mHandler
    /**
     * Its activeOrdersResponse is the only source of prefill data on this screen: recipient,
     * wallets, amount, note, schedule and retry settings.
     */
    val navArgs by navArgs<RegularMoneyEditTransferControllerArgs>()
    /**
     * Built lazily with this controller, so it exists before getHandler() is used for the click
     * listeners in onLazyLoad.
     */
    override val mHandler by lazy {
        RegularMoneyEditTransferHandler(this)
    }

    /**
     * Is true only until the end of the first onLazyLoad pass. Later rebuilds of the day spinner
     * and end date start empty and do not restore the stored choice.
     */
    private var firstRun = true

    /**
     * Builds the sender-account spinner list around the given wallet, using the order's target
     * wallet as sourceWallet and taking the currency from it. The plus icon is shown only for
     * external transfers.
     */
    private fun buildWalletItems(dashboardWalletInterface: DashboardWalletInterface): ArrayList<DataTransferObjectInterface> {
        val order = navArgs.activeOrdersResponse.orderTypeEnum
        return WalletSpinnerItemSection.walletSpinnerItemSection(selectedWallet = dashboardWalletInterface,
            sourceWallet = navArgs.activeOrdersResponse.targetWallet,
            currency = navArgs.activeOrdersResponse.targetWallet?.currency,
            helperType = "yourSenderAccount",
            showValue = true,
            showPlusIcon = order == OrderType.EXTERNAL_TRANSFER
        )
    }

    /**
     * Returns a header entry followed by one checkbox item per period setting stored for
     * orderType. For example, if the stored transferDay equals an item's value, that item starts
     * checked, but only on the first run.
     */
    private fun buildTransferDayItems(orderType: MoneyTransferOrderSettingsType): ArrayList<DataTransferObjectInterface> {
        val transferDays = arrayListOf<DataTransferObjectInterface>()
        transferDays.add(BottomSheetHeaderSection("walletTransferOrderPaymentTransferDayPlaceHolder"))
        // The rows come from the local database keyed by the settings type's value, so weekly and
        // monthly lists, and internal and external lists, can differ.
        DbManager.instance.getOrderPeriodItems(orderType.value).forEach {
            transferDays.add(CheckboxSpinnerItemSection(title = stripHashes(it.resourceKey),
                isSelected = if (firstRun) {
                    navArgs.activeOrdersResponse.transferDay == it.value
                } else false,
                objectValue = it.value))
        }
        return transferDays
    }

    /**
     * Lists every OrderInterval except NONE after a header, so the user cannot pick "no interval".
     * The order's stored interval is preselected on the first run only.
     */
    private fun buildPeriodItems(): ArrayList<DataTransferObjectInterface> {
        val orderIntervals = arrayListOf<DataTransferObjectInterface>()
        orderIntervals.add(BottomSheetHeaderSection("walletTransferOrderPaymentPeriodPlaceholder"))
        OrderInterval.values()
            .filter { it != OrderInterval.NONE }.forEach {
                orderIntervals.add(CheckboxSpinnerItemSection(title = it.title,
                    isSelected = if (firstRun) {
                        (navArgs.activeOrdersResponse.periodInterval == it)
                    } else false,
                    objectValue = it.value))
            }
        return orderIntervals
    }

    /**
     * Shows the IBAN, the bank and the recipient name in one shadowed card. A missing IBAN becomes
     * an empty string, so the formatting and the lookup always receive a non-null value.
     */
    private fun addExternalTransferSection() {
        val targetIban = navArgs.activeOrdersResponse.iban ?: ""
        appendItemQuietly(InputTitleSection("walletTransferOrderIBANAccountTitle", topMargin = 0))
        val listIbanAndBank = ObservableArrayList<DataTransferObjectInterface>()
        listIbanAndBank.add(TitleInfoSection(title = "IBAN",
            titleInfo = targetIban.formatIbanWithSpaces()))
        listIbanAndBank.add(LineSection())
        // The institution is looked up from the IBAN itself. If nothing matches, the result is
        // null, and the bank name and logo are passed on as null.
        val institution = DbManager.instance.findInstitutionByEftCode(targetIban)
        listIbanAndBank.add(TitleInfoIconSection(title = "bankInfoTitle",
            titleInfo = institution?.institutionName,
            resId = institution?.institutionLogo,
            iconSize = ResourceHelper.getDimension(R.dimen.textSize14),
            typfaceId = R.font.semibold,
            showIcon = true))
        listIbanAndBank.add(LineSection())
        // A missing recipient name gives an empty line instead of a null value.
        listIbanAndBank.add(TitleInfoSection(title = "recipientNameInformationTitle",
            titleInfo = navArgs.activeOrdersResponse.recipientName?.toUpperLocale() ?: ""))
        appendElement(ShadowedDynamicItemSection(listIbanAndBank, showShadow = true))
    }

    /**
     * Identifies the member recipient by the person id and the profile uuid of the stored order,
     * both converted to strings.
     */
    private fun addInternalContactSection() {
        appendItemQuietly(InputTitleSection("walletTransferOrderToContactTitle", topMargin = 0))
        val selectedContactSection =
            SelectedContactSection(personId = navArgs.activeOrdersResponse.recipientPerson?.personId.toString(),
                profileUuid = navArgs.activeOrdersResponse.recipientId.toString())
        appendElement(selectedContactSection)
    }

    /**
     * Shows the user's own target wallet by name and pending balance. Each missing value falls
     * back to an empty string.
     */
    private fun addInternalWalletSection() {
        val dw = navArgs.activeOrdersResponse.targetWallet
        appendItemQuietly(InputTitleSection("walletTransferOrderToOwnAccountTitle", topMargin = 0))
        appendElement(SelectedWalletSection(title = dw?.name
                                                    ?: "",
            subTitle = fillPlaceholder1("walletBalanceTitle",
                dw?.pendingBalance?.formatDisplay() ?: "")))
        addPaddingItem(paddingBottom = 10, includeLine = true)
    }

    /**
     * Rebuilds the date and transfer-day fields that follow the period spinner. It returns at
     * once, without removing anything, when the lookup under 5 (the period spinner's tag) does not
     * give a CylaRelSection.
     */
    private fun updateScheduleFields() {
        val selectedPeriod = findDtoAt(5) as? CylaRelSection ?: return
        // With no selection the empty string is passed, so the result depends on how fromValue
        // treats an unknown value.
        val interval = OrderInterval.fromValue(selectedPeriod.selectedItemValue ?: "")

        // Every date field on the screen is cleared and removed first. Without this, changing the
        // period twice would stack duplicate start and end dates.
        allDtos.filterIsInstance<ClickableDateSection>().forEach {
            it.value = null
            deleteDtoFromAdapter(it)
        }

        // Transfer-day spinners are picked out by column 6 and emptied before removal, so a stale
        // weekly list cannot remain when the user switches to monthly.
        allDtos.filterIsInstance<CylaRelSection>().filter { it.column == 6 }
            .forEach {
                it.items = listOf()
                deleteDtoFromAdapter(it)
            }

        // The position is read after the removals, so the inserts below land directly after the
        // period spinner.
        val periodPos = getAdapterPosition(5)

        // The stored start date is parsed and formatted again into the API format. It stays null
        // when the date is missing or cannot be parsed. Unlike the end date, it is restored on
        // every rebuild.
        val editedStartDate =
            navArgs.activeOrdersResponse.startDate?.let { DateUtils.parseApiDate(it) }
                ?.let { DateUtils.formatApiDate(it) }
        // The end date is restored only on the first run. Later it is always empty, which makes
        // the user pick it again after changing the period.
        val editedEndDate =
            if (firstRun) navArgs.activeOrdersResponse.endDate?.let { DateUtils.parseApiDate(it) }
                ?.let { DateUtils.formatApiDate(it) } ?: "" else ""

        // Each interval inserts its fields at consecutive positions after the spinner. For
        // example, EVERY_WEEK puts the day spinner at periodPos+1, the start date at +2 and the
        // end date at +3. Any other interval inserts nothing, so the removed fields stay gone.
        when (interval) {
            // A one-time order only needs its execution date, tagged 7 like the start date of the
            // other intervals. Each date picker starts from tomorrow at the start of the day.
            OrderInterval.ONE_TIME -> {
                insertItemAtQuietly(periodPos + 1,
                    ClickableDateSection(text = editedStartDate,
                        placeHolder = "walletTransferOrderPaymentOneTimeDatePlaceholder",
                        isStartDate = true,
                        selectedDate = DateUtils.addDays(DateUtils.startOfDay(Date()), 1),
                        tag = 7))
            }
            // Daily orders have no transfer-day choice, only a start date (tag 7) and an end date
            // (tag 8).
            OrderInterval.EVERY_DAY -> {
                insertItemAtQuietly(periodPos + 1,
                    ClickableDateSection(text = editedStartDate,
                        placeHolder = "walletTransferOrderPaymentStartDatePlaceholder",
                        isStartDate = true,
                        selectedDate = DateUtils.addDays(DateUtils.startOfDay(Date()), 1),
                        tag = 7))
                insertItemAtQuietly(periodPos + 2,
                    ClickableDateSection(text = editedEndDate,
                        placeHolder = "walletTransferOrderPaymentEndDatePlaceholder",
                        selectedDate = DateUtils.addDays(DateUtils.startOfDay(Date()), 1),
                        tag = 8))
            }
            OrderInterval.EVERY_WEEK -> {
                // Here the spinner is added with insertItemAt, while the date fields use the
                // Quietly variant. The day list depends on the order type: external or internal
                // weekly settings.
                insertItemAt(periodPos + 1,
                    CylaRelSection(header = "walletTransferOrderPaymentTransferDayPlaceHolder",
                        spinnerItems = if (navArgs.activeOrdersResponse.orderTypeEnum == OrderType.EXTERNAL_TRANSFER) {
                            buildTransferDayItems(MoneyTransferOrderSettingsType.EXTERNAL_WEEKLY_ITEMS)
                        } else {
                            buildTransferDayItems(MoneyTransferOrderSettingsType.INTERNAL_WEEKLY_ITEMS)
                        },
                        tag = 6))
                insertItemAtQuietly(periodPos + 2,
                    ClickableDateSection(text = editedStartDate,
                        placeHolder = "walletTransferOrderPaymentStartDatePlaceholder",
                        isStartDate = true,
                        selectedDate = DateUtils.addDays(DateUtils.startOfDay(Date()), 1),
                        tag = 7))
                insertItemAtQuietly(periodPos + 3,
                    ClickableDateSection(text = editedEndDate,
                        placeHolder = "walletTransferOrderPaymentEndDatePlaceholder",
                        selectedDate = DateUtils.addDays(DateUtils.startOfDay(Date()), 1),
                        tag = 8))
            }
            OrderInterval.EVERY_MONTH -> {
                // The same layout as weekly, but filled from the monthly day settings of the
                // matching order type.
                insertItemAt(periodPos + 1,
                    CylaRelSection(header = "walletTransferOrderPaymentTransferDayPlaceHolder",
                        spinnerItems = if (navArgs.activeOrdersResponse.orderTypeEnum == OrderType.EXTERNAL_TRANSFER) {
                            buildTransferDayItems(MoneyTransferOrderSettingsType.EXTERNAL_MONTHLY_ITEMS)
                        } else {
                            buildTransferDayItems(MoneyTransferOrderSettingsType.INTERNAL_MONTHLY_ITEMS)
                        },
                        tag = 6))
                insertItemAtQuietly(periodPos + 2,
                    ClickableDateSection(text = editedStartDate,
                        placeHolder = "walletTransferOrderPaymentStartDatePlaceholder",
                        isStartDate = true,
                        selectedDate = DateUtils.addDays(DateUtils.startOfDay(Date()), 1),
                        tag = 7))
                insertItemAtQuietly(periodPos + 3,
                    ClickableDateSection(text = editedEndDate,
                        placeHolder = "walletTransferOrderPaymentEndDatePlaceholder",
                        selectedDate = DateUtils.addDays(DateUtils.startOfDay(Date()), 1),
                        tag = 8))
            }
            else -> {
            }
        }
    }

    /**
     * The order of the appends below sets the screen layout. updateScheduleFields later relies on
     * the period spinner's position to place the schedule fields.
     */
    override fun onLazyLoad() {
        super.onLazyLoad()
        addToolbarWithTitle("walletTransferOrderDetailHeader",
            toolbarType = ToolbarType.TOOLBAR_BACK_WITH_TITLE)
        val order = navArgs.activeOrdersResponse.orderTypeEnum
        // Exactly one recipient block is added for the three known order types. Any other type
        // shows no recipient block.
        when (order) {
            OrderType.INTERNAL_TRANSFER_MEMBERS -> {
                addInternalContactSection()
            }
            OrderType.EXTERNAL_TRANSFER -> {
                addExternalTransferSection()
            }
            OrderType.INTERNAL_TRANSFER_WALLETS -> {
                addInternalWalletSection()
            }
            else -> {

            }
        }
        // Source wallet
        navArgs.activeOrdersResponse.sourceWallet?.let { sw ->
            val accountList = buildWalletItems(sw)
            // Everything from here on is built only when the order has a source wallet. Without
            // one, the screen shows just the toolbar and the recipient block.
            appendItem(InputTitleSection("walletTransferOrderSourceAccountTitle", isCentered = false, isMandatory = true))
            // Tag 3 is what onValueSelected checks to react to a change of sender wallet.
            appendItem(CylaRelSection(header = "sharedAccountAndAmount",
                spinnerItems = accountList,
                isMandatory = true,
                tag = 3))
            appendItem(InputTitleSection("walletTransferOrderPaymentTitle", isCentered = false, isMandatory = true))
            val periodList = buildPeriodItems()
            // Registering this controller as listener sends period changes to onValueSelected,
            // which rebuilds the schedule fields.
            appendItem(CylaRelSection(header = "walletTransferOrderPaymentPeriodPlaceholder",
                spinnerItems = periodList,
                listener = this,
                tag = 5))
            // Tag 9 lets onValueSelected find this section and swap its currency. The amount
            // starts in the source wallet's currency.
            appendItem(MoneyAmountSection(title = "Amount",
                money = Money(navArgs.activeOrdersResponse.amount, sw.currency),
                tag = 9))
            appendItem(InputTitleSection("NoteTitle", isCentered = false, isMandatory = true))
            // External-transfer notes are limited to Latin characters and all caps. Internal ones
            // are not.
            appendItem(MultilineTextSection(title = "writeNote",
                editTextValue = navArgs.activeOrdersResponse.note ?: "",
                maxWords = 250,
                maxLines = 10,
                isLatinOnly = navArgs.activeOrdersResponse.orderTypeEnum == OrderType.EXTERNAL_TRANSFER,
                isAllCaps = navArgs.activeOrdersResponse.orderTypeEnum == OrderType.EXTERNAL_TRANSFER,
                keyboardType = InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or InputType.TYPE_CLASS_TEXT, tag = 10))
            // The switch starts on only when retryEnabled is exactly true, so a null value counts
            // as off. The handler's setTryCountVisible receives its clicks.
            appendItem(SwitchButtonSection(title = "walletTransferOrderTryCountSwitch",
                checked = navArgs.activeOrdersResponse.retryEnabled == true,
                clickListener = getHandler()::setTryCountVisible,
                isEnabled = true,
                tag = 11))
            val tryCountList = buildTryCountItems()
            // The retry-count spinner starts hidden unless retry is enabled. It has the same
            // visibility rule as the switch above.
            appendItem(CylaRelSection(header = "walletTransferOrderTryCountPlaceholder",
                spinnerItems = tryCountList,
                visibility = navArgs.activeOrdersResponse.retryEnabled == true,
                listener = this,
                tag = 12))
            appendElement(EmptySection(20))
            appendItem(OperationMenuItemSection(title = "walletTransferOrderTransactionsMenu",
                clickListener = getHandler()::loadExecutionHistory))
            // The skip-next-execution menu is offered only when canCancelNext is true. Its
            // subtitle shows the next execution date, or is empty when that date is missing or
            // cannot be parsed.
            if (navArgs.activeOrdersResponse.canCancelNext == true) {
                val cancelTitle = navArgs.activeOrdersResponse.nextExecutionDate
                    ?.let { DateUtils.parseApiDate(it) }
                    ?.let { DateUtils.formatDisplayDate(it) } ?: ""
                appendItem(OperationMenuItemSection(title = "CancelNextOrder",
                    subTitle = fillPlaceholder1("nextExecutionSkippableMenu",
                        cancelTitle),
                    clickListener = getHandler()::confirmCancelNextOrder,
                    menuTextColor = ResourceHelper.getColor(R.color.fupsRed)))
            }
            appendItem(OperationMenuItemSection(title = "walletTransferCancelOrderMenu",
                menuTextColor = ResourceHelper.getColor(R.color.fupsRed),
                clickListener = getHandler()::confirmStopOrder,
                showArrow = false))
            addPaddingItem(paddingBottom = 8)
            setBottomButton(ButtonSecondary(text = "Continue",
                clickListener = getHandler()::submitTransferEdit))
            // This must run after the period spinner has been appended and before firstRun is
            // cleared, so that the stored day, start date and end date are restored once.
            updateScheduleFields()
            firstRun = false
        }
    }

    /**
     * Reacts only to the sender-wallet spinner (tag 3) and the period spinner (tag 5). Selections
     * from other spinners, such as the retry count, are ignored here.
     */
    override fun onValueSelected(spinner: CylaRel, value: DataTransferObjectInterface) {
        // The typed amount is kept and only its currency is switched to that of the newly chosen
        // wallet.
        if (spinner.tag == 3 && value is WalletSpinnerItemSection) {
            (findDtoAt(9) as? MoneyAmountSection)?.let { amountSection ->
                amountSection.money = Money(value = amountSection.money.value,
                    currency = value.wallet.currency)
            }
        } else if (spinner.tag == 5 && value is CheckboxSpinnerItemSection) {
            // A new period selection rebuilds the schedule fields. Because firstRun is false by
            // now, the day spinner and end date come back empty.
            updateScheduleFields()
        }
    }

    /**
     * Offers retry counts from 1 up to the stored maximum, each with objectValue i. For example, a
     * maximum of 3 gives the header plus items for 1, 2 and 3. A maximum below 1 leaves only the
     * header. The stored retryCount is preselected on the first run.
     */
    fun buildTryCountItems(): ArrayList<DataTransferObjectInterface> {
        val tryCountItems = arrayListOf<DataTransferObjectInterface>()
        tryCountItems.add(BottomSheetHeaderSection("walletTransferOrderTryCountPlaceholder"))
        val maxTryCount = DbManager.instance.maxRepeatDayCount
        for (i in 1..maxTryCount) {
            tryCountItems.add(CheckboxSpinnerItemSection(title = "$i ${stripHashes("Day")}",
                objectValue = i,
                isSelected = if (firstRun) {
                    (navArgs.activeOrdersResponse.retryCount == i)
                } else false))
        }
        return tryCountItems
    }
}
