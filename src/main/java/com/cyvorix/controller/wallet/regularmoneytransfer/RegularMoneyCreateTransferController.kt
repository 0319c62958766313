/*
 * Builds the form for creating a one-time or recurring money transfer order as a list of dynamic
 * sections, then keeps parts of it in step with the user's choices. onLazyLoad appends, in order:
 * a recipient block chosen by the navigation order type, the source-wallet and period spinners,
 * the amount and note fields, a try-count switch with its spinner, and a save button whose click
 * goes to the handler. Spinner choices come back through onValueSelected. A wallet choice changes
 * the amount's currency, and a period choice makes updateScheduleFields remove the date and
 * transfer-day rows and insert new ones just after the period spinner. findDtoAt,
 * getAdapterPosition and the tag checks in the callback use the same numbers (3, 5, 9) that are
 * passed as itemIndex when the sections are built, so those numbers must stay in step.
 */
package com.cyvorix.controller.wallet.regularmoneytransfer

import android.text.InputType
import androidx.databinding.ObservableArrayList
import androidx.navigation.fragment.navArgs
import app.contacts.ResourceHelper
import app.dateutil.DateUtils
import app.dateutil.fillPlaceholder1
import app.dateutil.formatIbanWithSpaces
import app.dateutil.stripHashes
import app.dateutil.uppercaseLocale
import app.navigation.transfer.RegularMoneyCreateTransferControllerArgs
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
import com.cyvorix.handler.wallet.regularmoneytransfer.RegularMoneyCreateTransferHandler
import com.cyvorix.model.poko.recyclerview.spinner.CylaRelSection
import com.cyvorix.section.cardview.SelectedWalletSection
import com.cyvorix.widget.CylaRel
import java.math.BigDecimal
import java.util.Date

class RegularMoneyCreateTransferController : BaseDynamicController() {

    // _________________________________________________________________________________________________________________________
    // region Properties
    private var selectedSourceWallet: DashboardWalletInterface? = null

    // endregion

    // _________________________________________________________________________________________________________________________
    // region Handler
    override val mHandler: RegularMoneyCreateTransferHandler by lazy {
        // Created on first access with this controller as its owner. getHandler returns this same
        // instance, so every callback wired in onLazyLoad reaches one handler.
        RegularMoneyCreateTransferHandler(this)
    }

    override fun getHandler(): RegularMoneyCreateTransferHandler {
        return mHandler
    }

    // endregion

    // _________________________________________________________________________________________________________________________
    // region Functions

    private fun buildSourceWalletItems(selectedWallet: DashboardWalletInterface?): ArrayList<DataTransferObjectInterface> {
        // Only an internal wallet-to-wallet transfer passes the current wallet as except and its
        // currency as currency. For every other order type, both arguments are null.
        val internalTransfer = navArgs.orderType == OrderType.INTERNAL_TRANSFER_WALLETS
        val currentWallet = if (internalTransfer) navArgs.currentWallet else null

        return WalletSpinnerItemSection.buildSessionSections(
                // Selected item
                selectedWallet,

                // Internal transfer current item
                except = currentWallet,
                currency = currentWallet?.currency,

                // Labels
                titleKey = "yourSenderAccount",

                // Visibility
        )
    }

    // endregion

    private fun buildTransferDayItems(orderInterval: MoneyTransferOrderSettingsType): ArrayList<DataTransferObjectInterface> {
        // Builds the list for the transfer-day spinner: a header, then one checkbox item for each
        // period item the database returns for the given settings value, keyed by that item's key
        // as an Int. If no items are stored, the list holds only the header.
        val list = ArrayList<DataTransferObjectInterface>()

        // Header
        list.add(BottomSheetHeaderSection("walletTransferOrderPaymentTransferDayPlaceHolder"))

        DbManager.getInstance().getOrderPeriodItems(orderInterval.value).forEach { response ->
            list.add(CheckboxSpinnerItemSection(
                    text = response.resourceKey.stripHashes(),
                    key = response.key.toInt()
            ))
        }

        return list
    }

    // _________________________________________________________________________________________________________________________
    // region Screen un-changing section generators
    private fun buildPeriodItems(): ArrayList<DataTransferObjectInterface> {
        // Puts the header first, then one checkbox item for each OrderInterval except NONE, in
        // enum declaration order, keyed by the interval's value.
        val items = ArrayList<DataTransferObjectInterface>()

        // Header
        items.add(BottomSheetHeaderSection("walletTransferOrderPaymentPeriodPlaceholder"))

        // Data
        OrderInterval.values().filter { it != OrderInterval.NONE }.forEach { moneyTransferOrderPaymentType ->
            items.add(CheckboxSpinnerItemSection(text = moneyTransferOrderPaymentType.title, key = moneyTransferOrderPaymentType.value))
        }
        // Skips the header and marks the first interval as preselected, so the period spinner
        // starts with a choice. first() throws if NONE is the only interval.
        items.filterIsInstance<CheckboxSpinnerItemSection>().also { it.first().isSelected = true }
        return items
    }

    private fun addOwnAccountSection() {
        // Builds the recipient block for a transfer between the user's own wallets. It shows the
        // current wallet from the navigation arguments, with its name (empty if absent) and its
        // pending balance filled into the balance title.
        appendItemQuietly(InputTitleSection(titleKey = "walletTransferOrderToOwnAccountTitle", marginBottom = 0))

        // Own account
        appendElement(SelectedWalletSection(
                accountName = navArgs.currentWallet?.name ?: "",
                titleKey = "walletBalanceTitle".fillPlaceholder1(navArgs.currentWallet?.pendingBalance?.formatDisplay().toString()),
        ))

        addSpacer(10, true)
    }
    private fun addContactSection() {
        // Builds the recipient block for a transfer to another member, using the id and full name
        // of the person passed in the navigation arguments.
        appendItemQuietly(InputTitleSection(titleKey = "walletTransferOrderToContactTitle", marginBottom = 0))

        appendElement(element = SelectedContactSection(
                id = "${navArgs.person?.personId?.personId}",
                fullName = "${navArgs.person?.fullName}"
        ))

    }
    private fun addIbanSection() {
        // Builds the recipient block for an external transfer: one shadowed card holding the IBAN,
        // the bank and the recipient name, separated by lines.
        appendItemQuietly(InputTitleSection(titleKey = "walletTransferOrderIBANAccountTitle", marginBottom = 0))

        appendElement(element = ShadowedDynamicItemSection(
                dynamicViews = ObservableArrayList<DataTransferObjectInterface>().apply {
                    // toIban goes through a string template before formatting, so the formatter
                    // always receives a String.
                    val ibanNumber = "${navArgs.toIban}".formatIbanWithSpaces()

                    // IBAN
                    add(TitleInfoSection(
                            titleKey = "IBAN",
                            info = ibanNumber
                    ))

                    // Line
                    add(LineSection())

                    // Institution
                    val institution = DbManager.getInstance().findInstitutionByEftCode(navArgs.toIban)
                    // The institution is looked up from the raw toIban value, not the spaced form.
                    // If no institution is found, both the icon and the name are passed as null.
                    add(
                            TitleInfoIconSection(
                                    iconUri = institution?.institutionLogo,
                                    info = institution?.institutionName,
                                    titleSize = ResourceHelper.getDimension(R.dimen.textSize12),
                                    infoSize = ResourceHelper.getDimension(R.dimen.textSize14),
                                    infoFontFamily = R.font.semibold,
                                    titleKey = "bankInfoTitle"
                            )
                    )

                    // Line
                    add(LineSection())

                    // Name
                    add(TitleInfoSection(
                            titleKey = "recipientNameInformationTitle",
                            info = navArgs.toName?.uppercaseLocale() ?: ""
                    ))
                },
                visible = true
        ))
    }
    // endregion

    // region Lazy load

    override fun onLazyLoad() {
        // Builds the whole screen in one pass, and later steps depend on earlier ones.
        // updateScheduleFields needs the period spinner (index 5) to be appended already, and the
        // rows it inserts land between that spinner and the amount field.
        super.onLazyLoad()


        addToolbarWithTitle("walletTransferNewOrderHeader", ToolbarType.TOOLBAR_BACK_WITH_TITLE)

        // Recipient section by order type
        when (navArgs.orderType) {
            // Each of these three order types gets exactly one recipient block; any other type
            // shows none.
            OrderType.INTERNAL_TRANSFER_WALLETS -> addOwnAccountSection()
            OrderType.INTERNAL_TRANSFER_MEMBERS -> addContactSection()
            OrderType.EXTERNAL_TRANSFER -> addIbanSection()
            else -> {}
        }


        // A wallet already held in selectedSourceWallet is kept. Only when none is held does the
        // current wallet from the navigation arguments become the preselected source.
        if (selectedSourceWallet == null) {
            selectedSourceWallet = navArgs.currentWallet
        }
        val sourceWalletItems = buildSourceWalletItems(selectedWallet = selectedSourceWallet)



        appendItem(InputTitleSection("walletTransferOrderSourceAccountTitle", false))
        // onValueSelected checks for tag 3 to change the amount's currency. This controller is the
        // listener that receives the choice.
        appendItem(CylaRelSection(
                "sharedAccountAndAmount",
                sourceWalletItems,
                itemIndex = 3,
                selectedValueChangeListener = this
        ))

        appendItem(InputTitleSection("walletTransferOrderPaymentTitle", false))
        val periodItems = buildPeriodItems()
        // updateScheduleFields reads index 5 through findDtoAt and getAdapterPosition, and
        // onValueSelected calls it again whenever this spinner changes.
        appendItem(CylaRelSection(
                "walletTransferOrderPaymentPeriodPlaceholder",
                periodItems,
                itemIndex = 5,
                selectedValueChangeListener = this
        ))


        // Amount
        appendItem(MoneyAmountSection(
                titleKey = "Amount",
                money = Money(BigDecimal.ZERO),
                itemIndex = 9
        ))

        appendItem(InputTitleSection("NoteTitle", false))
        // A free-text note limited to 250 characters, with sentence capitalization.
        appendItem(MultilineTextSection(
                titleKey = "writeNote",
                itemIndex = 10,
                maxLength = 250,
                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES

        ))


        // Starts unchecked. Each toggle is forwarded to the handler's setTryCountVisible, and the
        // try-count spinner below is created hidden.
        appendItem(SwitchButtonSection(
                titleKey = "walletTransferOrderTryCountSwitch",
                isChecked = false,
                onCheckedChanged = getHandler()::setTryCountVisible,
                enabled = true,
                itemIndex = 11
        ))

        // Built with itemIndex 12 and no selection listener, so choosing a count never reaches
        // onValueSelected.
        appendItem(CylaRelSection(
                titleKey = "walletTransferOrderTryCountPlaceholder",
                items = buildTryCountItems(),
                visible = false,
                itemIndex = 12
        ))

        // Empty item
        appendElement(EmptySection(heightInDp = 8))


        // Update schedule lay-out items base on selected order period
        updateScheduleFields()


        // Add button
        addFooterSection(ButtonSecondary(
                titleKey = "walletTransferOrderSaveButton",
                onButtonClick = getHandler()::onCreateTransferClicked,
        ))
    }
    // endregion

    // region NavArgs delegate

    val navArgs: RegularMoneyCreateTransferControllerArgs by navArgs()

    // endregion

    // region Callback

    override fun onValueSelected(spinner: CylaRel, value: DataTransferObjectInterface) {
        // The tags matched here are the itemIndex numbers given to the source-wallet spinner (3)
        // and the period spinner (5). A choice on any other spinner, such as the transfer-day
        // spinner, matches no branch and does nothing.
        when (spinner.tag) {


            3 -> {
                // Keeps the typed amount and only replaces its currency with the chosen wallet's.
                // For example, 150 stays 150 in the new currency. Nothing changes if the section
                // at index 9 is not a MoneyAmountSection.
                if (value is WalletSpinnerItemSection) {
                    (findDtoAt(9) as? MoneyAmountSection)?.also { amountSection ->
                        amountSection.money = Money(amountSection.money.value, value.wallet.currency)
                    }
                }
            }


            5 -> {
                // Choosing a new period rebuilds the date and transfer-day rows.
                updateScheduleFields()
            }
        }
    }

    /**
     * Replaces the schedule rows to match the selected period, so switching periods never leaves
     * rows from the previous choice. It returns without changes if no CylaRelSection is found at
     * index 5.
     */
    private fun updateScheduleFields() {
        // Get current order period
        val periodSection = findDtoAt(5) as? CylaRelSection ?: return
        // With no selection, an empty string is passed to fromValue. The interval it returns
        // decides which branch below runs, and the else branch adds nothing.
        val orderInterval = OrderInterval.fromValue(periodSection.selectedItemValue ?: "")

        // Remove dynamic fields
        getAllDtos().filterIsInstance<ClickableDateSection>().forEach {
            // Removes every date row on the screen, whichever period created it, clearing its
            // value first.
            it.value = null
            deleteDtoFromAdapter(it)
        }
        // Transfer-day spinners are matched by column 6, the same number used as their itemIndex
        // below. Their items are emptied before they are removed.
        getAllDtos().filterIsInstance<CylaRelSection>().filter { it.column == 6 }.forEach {
            it.items = emptyList()
            deleteDtoFromAdapter(it)
        }

        // Always start after schedule
        val offset = getAdapterPosition(5) + 1

        // Based on select period
        when (orderInterval) {
            // offset is the slot right after the period spinner's adapter position. ONE_TIME adds
            // a single date row there: with the spinner at position 4, offset is 5 and the row
            // goes to 5. Its default is the formatted date one day after today, truncated to the
            // day.
            OrderInterval.ONE_TIME -> {
                insertItemAtQuietly(
                        element = ClickableDateSection(
                                titleKey = "walletTransferOrderPaymentOneTimeDatePlaceholder",
                                value = DateUtils.formatDate(DateUtils.addDays(DateUtils.truncateToDay(Date()), 1)),
                                itemIndex = 7
                        ),
                        index = offset + 0,
                )
            }


            OrderInterval.EVERY_DAY -> {
                // Daily orders get a start date at offset and an end date at offset + 1, both
                // defaulting to the same next-day date.
                insertItemAtQuietly(
                        element = ClickableDateSection(
                                titleKey = "walletTransferOrderPaymentStartDatePlaceholder",
                                value = DateUtils.formatDate(DateUtils.addDays(DateUtils.truncateToDay(Date()), 1)),
                                itemIndex = 7
                        ),
                        index = offset + 0,
                )

                insertItemAtQuietly(
                        element = ClickableDateSection(
                                titleKey = "walletTransferOrderPaymentEndDatePlaceholder",
                                value = DateUtils.formatDate(DateUtils.addDays(DateUtils.truncateToDay(Date()), 1)),
                                itemIndex = 8
                        ),
                        index = offset + 1,
                )
            }


            OrderInterval.EVERY_WEEK -> {
                // Weekly orders put the transfer-day spinner first, then the start and end dates,
                // at offset, offset + 1 and offset + 2. With offset 5, that is positions 5, 6 and
                // 7. The day options come from the external or internal weekly settings, depending
                // on the order type.
                insertItemAt(
                        index = offset + 0,
                        element = CylaRelSection(
                                titleKey = "walletTransferOrderPaymentTransferDayPlaceHolder",
                                items = if (navArgs.orderType == OrderType.EXTERNAL_TRANSFER) buildTransferDayItems(MoneyTransferOrderSettingsType.EXTERNAL_WEEKLY_ITEMS) else buildTransferDayItems(MoneyTransferOrderSettingsType.INTERNAL_WEEKLY_ITEMS),
                                itemIndex = 6
                        )
                )
                // These positions assume the spinner was inserted at offset just above. Inserting
                // the dates first would put them below it in the wrong order.
                insertItemAtQuietly(
                        element = ClickableDateSection(
                                titleKey = "walletTransferOrderPaymentStartDatePlaceholder",
                                value = DateUtils.formatDate(DateUtils.addDays(DateUtils.truncateToDay(Date()), 1)),
                                itemIndex = 7
                        ),
                        index = offset + 1,
                )

                insertItemAtQuietly(
                        element = ClickableDateSection(
                                titleKey = "walletTransferOrderPaymentEndDatePlaceholder",
                                value = DateUtils.formatDate(DateUtils.addDays(DateUtils.truncateToDay(Date()), 1)),
                                itemIndex = 8
                        ),
                        index = offset + 2,
                )
            }


            OrderInterval.EVERY_MONTH -> {
                // Uses the same three-row layout as the weekly case, with the monthly day options
                // for external or internal transfers.
                insertItemAt(
                        index = offset + 0,
                        element = CylaRelSection(
                                titleKey = "walletTransferOrderPaymentTransferDayPlaceHolder",
                                items = if (navArgs.orderType == OrderType.EXTERNAL_TRANSFER) buildTransferDayItems(MoneyTransferOrderSettingsType.EXTERNAL_MONTHLY_ITEMS) else buildTransferDayItems(
                                        MoneyTransferOrderSettingsType.INTERNAL_MONTHLY_ITEMS),
                                itemIndex = 6
                        )
                )
                insertItemAtQuietly(
                        element = ClickableDateSection(
                                titleKey = "walletTransferOrderPaymentStartDatePlaceholder",
                                value = DateUtils.formatDate(DateUtils.addDays(DateUtils.truncateToDay(Date()), 1)),
                                itemIndex = 7
                        ),
                        index = offset + 1,
                )

                insertItemAtQuietly(
                        element = ClickableDateSection(
                                titleKey = "walletTransferOrderPaymentEndDatePlaceholder",
                                value = DateUtils.formatDate(DateUtils.addDays(DateUtils.truncateToDay(Date()), 1)),
                                itemIndex = 8
                        ),
                        index = offset + 2,
                )
            }


            else -> {}
        }
    }

    /**
     * Builds the list for the try-count spinner: a header, then one item for each count from 1 to
     * the database maximum, keyed by the count. For example, a maximum of 3 gives keys 1, 2 and 3,
     * and each text is the number followed by the stripped "Day" key. A maximum below 1 leaves
     * only the header, because the range is empty.
     */
    fun buildTryCountItems(): ArrayList<DataTransferObjectInterface> {
        val items = ArrayList<DataTransferObjectInterface>()

        // Header
        items.add(BottomSheetHeaderSection("walletTransferOrderTryCountPlaceholder"))

        val maxCount = DbManager.getInstance().maxRepeatDayCount
        for (count in 1..maxCount) {
            items.add(CheckboxSpinnerItemSection(
                    text = "$count ${"Day".stripHashes()}",
                    key = count
            ))
        }
        return items
    }

    // endregion
}
