/*
 * Builds a form for creating a merchant spending limit on a card, or for editing or closing one
 * that is passed in through the navigation arguments. A null subscriptionResponse means new mode
 * and a non-null one means edit mode, and that check drives most branches. onLazyLoad appends
 * sections at fixed item indexes: 1 is the card spinner, 2 the merchant picker, 3 the limit
 * amount, 4 the expiry month spinner and 5 the expiry date text. The save, selection and merchant
 * handlers find those sections again with findDtoAt, so the indexes must stay in step. Save and
 * finalize send service requests, and their replies come back through handleSuccess or
 * handleRequestError.
 */
package com.cyvorix.controller.subscriptions

import android.view.View
import androidx.navigation.fragment.navArgs
import app.contacts.ResourceHelper
import app.dateutil.addMonths
import app.contacts.ResourceHelper.fillPlaceholder1
import app.dateutil.formatDisplayDate
import app.dateutil.formatRequestDate
import app.dateutil.parseDate
import app.dateutil.stripHashes
import app.nav.subscription.NewSubscriptionControllerArgs
import app.nav.subscription.NewSubscriptionControllerDirections
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.handler.base.onScreenClosed
import com.cyvorix.handler.base.resetView
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.controller.dialog.message.showWarningMessage
import com.cyvorix.fups.core.AppSession
import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.enums.AnalyticsEvent
import com.cyvorix.fups.core.enums.AnalyticsEventForAdjust
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.model.dto.card.CardId
import com.cyvorix.fups.core.model.dto.card.virtual.VirtualCardLimitRequest
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.model.dto.common.IdRequest
import com.cyvorix.fups.core.model.dto.subscription.GetSubscriptionMemberBusinessResponse
import com.cyvorix.fups.core.model.simple.Money
import com.cyvorix.fups.core.viewmodel.BottomSheetHeaderSection
import com.cyvorix.fups.core.viewmodel.EmptySection
import com.cyvorix.fups.core.viewmodel.button.ButtonPositive
import com.cyvorix.fups.core.viewmodel.header.InputTitleSection
import com.cyvorix.fups.core.viewmodel.input.MoneyAmountSection
import com.cyvorix.fups.core.viewmodel.line.LineSection
import com.cyvorix.fups.core.viewmodel.spinner.CylaRelItemSection
import com.cyvorix.fups.core.viewmodel.spinner.CardSpinnerItemSection
import com.cyvorix.fups.core.viewmodel.spinner.CheckboxSpinnerItemSection
import com.cyvorix.fups.core.viewmodel.text.TextSection
import com.cyvorix.model.poko.recyclerview.item.OperationMenuItemSection
import com.cyvorix.model.poko.recyclerview.spinner.CylaRelSection
import com.cyvorix.model.service.CyvorixServiceDelegate
import com.cyvorix.model.viewModel.swipemodal.SpinnerSwipeModalSection
import com.cyvorix.section.subscriptions.SubscriptionCardViewSection
import com.cyvorix.widget.CylaRel
import java.math.BigDecimal
import java.util.Date

/**
 * Implements CyvorixServiceDelegate so it can be passed as the delegate to ServiceFactory execute
 * calls, and acts as the selection listener for its CylaRelSection spinners.
 */
class NewSubscriptionController : BaseDynamicController(),
    CyvorixServiceDelegate {
    /**
     * subscriptionResponse is null when a new limit is created; otherwise it supplies the card,
     * limit, currency, dates and merchant id used throughout.
     */
    val navArgs by navArgs<NewSubscriptionControllerArgs>()

    // member businesses returned by the service
    private var memberBusinesses: List<GetSubscriptionMemberBusinessResponse> = arrayListOf()
    /**
     * Kept so that memberBusinessPressed can dismiss an earlier merchant dialog before it opens a
     * new one.
     */
    private var merchantListDialog: MerchantListDialogController? = null

    // cards for the card spinner, starting from the subscription's card or the session's selected card
    private fun buildCardSpinnerItems(): ArrayList<DataTransferObjectInterface> {
        // The existing subscription's card takes priority, and the session's selected card is the
        // fallback when there is no subscription or findCard returns null.
        val viewCard = navArgs.subscriptionResponse?.findCard() ?: AppSession.instance.findSelectedCard()
        return CardSpinnerItemSection.createFilteredCardList(
            viewCard,
            false,
            titleKey = "chooseCardTitle"
        )
    }

    // ------------------------------------------------------------------------
    // Expiry date list
    // ------------------------------------------------------------------------
    private fun buildExpiryDateItems(): ArrayList<DataTransferObjectInterface> {
        val result = arrayListOf<DataTransferObjectInterface>()
        // The list starts with a header row, so it is not all checkbox items; this is why the
        // selection search below filters by type first.
        result.add(BottomSheetHeaderSection("virtualCardMerchantLimitChooseExpireDate"))

        // default for this is 12 months
        var selectedKey = 12L
        // Each entry of the months array is parsed with toInt and toLong, so every entry must be a
        // plain integer string.
        val months = resources.getStringArray(R.array.subscription_months)
        months.forEach {
            // max date of given subscription, if exists
            val limitEndDate = navArgs.subscriptionResponse?.endDate?.parseDate()

            // end date of this month
            val startDate = navArgs.subscriptionResponse?.startDate?.parseDate()
            // endDate is null when the subscription has no start date, and also in new mode.
            val endDate = startDate?.addMonths(it.toInt())
            // Only an existing subscription with an end date changes the default of 12. Each month
            // count whose start plus that many months does not pass the end date overwrites
            // selectedKey, so the last fitting entry in array order wins. For example, with a
            // start of 1 January, an end of 1 July and months 3, 6 and 12: 3 fits, 6 fits and 12
            // does not, so 6 is selected.
            if (limitEndDate != null) {
                if (endDate!! <= limitEndDate) {
                    selectedKey = it.toLong()
                }
            }

            // The label is the month count followed by the stripped "month" text, and the key
            // holds the same count as a Long.
            val data = CheckboxSpinnerItemSection("$it ${"month".stripHashes()}", key = it.toLong())
            result.add(data)
        }

        // filter only checkboxspinner items
        val checkBoxItems = result.filterIsInstance<CheckboxSpinnerItemSection>()

        // firstOrNull leaves every item unselected when no key matches. onLazyLoad then calls
        // first on isSelected, so it depends on a match being found here.
        val item = checkBoxItems.firstOrNull { it.key == selectedKey }
        item?.isSelected = true

        return result
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        // Edit mode and new mode use different toolbar titles.
        addToolbarWithTitle(
            if (hasExistingLimit())
                "merchantVirtualCardLimitPageHeader"
            else
                "virtualCardMerchantDefinitionHeader", ToolbarType.TOOLBAR_BACK_WITH_TITLE
        )

        if (hasExistingLimit()) {
            appendItemQuietly(
                InputTitleSection(
                    "subscriptionInformationTitle",
                    false
                )
            )
            // The !! is covered by the hasExistingLimit check that wraps this block.
            appendItemQuietly(
                SubscriptionCardViewSection(
                    response = navArgs.subscriptionResponse!!
                )
            )
            appendItem(EmptySection(8))
        }

        // CARD SELECTION
        appendItem(
            InputTitleSection(
                "virtualCardMerchantSelectedCardTitle"
            )
        )
        // itemIndex 1 is read back with a hard cast in onSaveSubscriptionPressed. Passing this
        // routes card choices to onValueSelected, which currently ignores every tag except 4.
        appendItem(
            CylaRelSection(
                "cardSelectionComboPlaceHolder",
                items = buildCardSpinnerItems(),
                itemIndex = 1,
                selectedValueChangeListener = this
            )
        )

        // MERCHANT DEFINITION
        appendItem(InputTitleSection("virtualCardMerchantSettingsTitle"))
        // disable merchant selection when an existing limit exists
        if (!hasExistingLimit()) {
            // In edit mode nothing is added at index 2, which is why onMerchantSelected and
            // onSaveSubscriptionPressed use safe casts for it. The merchant is fixed by the
            // existing subscription in that case.
            appendItem(
                SpinnerSwipeModalSection(
                    titleKey = "definedMerchantListHeader",
                    itemIndex = 2,
                    onViewClick = this::memberBusinessPressed
                )
            )
        }

        // LIMIT
        val money: Money = if (!hasExistingLimit()) Money(BigDecimal.ZERO) else Money(
            navArgs.subscriptionResponse!!.limit,
            navArgs.subscriptionResponse!!.currency
        )

        // In new mode the amount starts at zero, and save rejects a zero amount, so the user must
        // enter a value.
        appendItem(MoneyAmountSection("subscriptionLimitTitle", money = money, itemIndex = 3))

        // EXPIRY DATE
        val expiryDateItems = buildExpiryDateItems()

        // find selected item from list
        val selectedItem = expiryDateItems.first { it.isSelected }
        appendItem(InputTitleSection("virtualCardMerchantLimitEndDateTitle"))
        // The month spinner at index 4 is matched by tag 4 in onValueSelected, which rewrites the
        // date text at index 5 after each choice.
        appendItem(CylaRelSection("virtualCardMerchantLimitChooseExpireDate",
            items = expiryDateItems,
            itemIndex = 4,
            selectedValueChangeListener = this))
        // The Long key is converted to an Int through its string form for addMonths.
        val month: Int = (selectedItem as CheckboxSpinnerItemSection).key.toString().toInt()
        // New mode counts from today; edit mode counts from the subscription's start date.
        val expiryDate: Date = navArgs.subscriptionResponse?.startDate?.parseDate() ?: Date()
        // For example, a start of 10 March with the default 12 months gives 10 March of the next
        // year as the first date shown.
        val finalDate: Date = expiryDate.addMonths(month)
        // itemIndex 5 must match the findDtoAt(5) lookup in onValueSelected, which replaces this
        // title whenever the month changes.
        appendItemQuietly(
            TextSection(
                fillPlaceholder1(
                    "virtualCardMerchantLimitExpireDate",
                    finalDate.formatDisplayDate()
                ),
                itemIndex = 5
            )
        )

        // CLOSE OPTION FOR AN EXISTING SUBSCRIPTION
        if (hasExistingLimit()) {
            appendElement(EmptySection(10))
            appendItemQuietly(LineSection())
            // The close option exists only in edit mode and leads to a confirmation before
            // anything is sent.
            appendItem(
                OperationMenuItemSection(
                    titleKey = "finalizeSubscription",
                    onViewClick = this::finalizeSubscriptionPressed,
                    titleColor = ResourceHelper.getColor(R.color.fupsRed)
                )
            )
        }

        // save button
        val nextButton = ButtonPositive("saveButton", onButtonClick = this::onSaveSubscriptionPressed)
        // The save button sits in the footer, outside the indexed form items.
        addFooterSection(nextButton)
    }

    // ---------------------------------------------------------------------------------
    //
    // MODEL MANIPULATION ROUTINES
    //
    // ---------------------------------------------------------------------------------
    // shows the chosen merchant in the merchant spinner
    private fun onMerchantSelected(response: GetSubscriptionMemberBusinessResponse) {
        // get merchant spinner
        val merchantSpinnerItem: SpinnerSwipeModalSection = findDtoAt(2) as? SpinnerSwipeModalSection ?: return
        // set its value with given response
        merchantSpinnerItem.items = listOf(
            CylaRelItemSection(
                response.merchantName,
                response.virtualCardMerchantId,
                selected = true,
                response = response
            )
        )
    }

    /**
     * user requests a new merchant list
     */
    @Suppress("UNUSED_PARAMETER")
    fun memberBusinessPressed(currentView: View) {
        // Dismissing first keeps a second tap from stacking two merchant dialogs.
        merchantListDialog?.dismiss()
        // The dialog reports the chosen merchant through onMerchantSelected. That method writes it
        // into the index 2 picker, where onSaveSubscriptionPressed reads its response.
        merchantListDialog = MerchantListDialogController(this::onMerchantSelected)
        showFragment(merchantListDialog!!)
    }

    // ---------------------------------------------------------------------------------
    // when close is pressed
    // ---------------------------------------------------------------------------------
    @Suppress("UNUSED_PARAMETER")
    fun finalizeSubscriptionPressed(myView: View) {
        // finalizeSubscriptionConfirm runs only from the positive "approve" button; cancelling
        // sends nothing.
        showWarningMessage("closeSubscriptionWarningDialogHeader",
            "closeSubscriptionQuestionDialogMessage",
            negativeButtonTitleKey = "Cancel",
            positiveButtonTitleKey = "approve",
            positiveAction = this::finalizeSubscriptionConfirm)
    }

    // ---------------------------------------------------------------------------------
    // when closing the subscription is confirmed and the service call is about to be made
    // ---------------------------------------------------------------------------------
    @Suppress("UNUSED_PARAMETER")
    fun finalizeSubscriptionConfirm(myView: View) {
        // The overlay is dismissed before the request is sent, so the warning dialog is gone while
        // the call runs.
        dismissCurrentOverlay()
        resetView()
        val cardLimitId = navArgs.subscriptionResponse?.cardLimitId
        // The close option is only built in edit mode, so subscriptionResponse is expected to be
        // present here.
        val request = IdRequest(cardLimitId!!)
        // The reply comes back through handleSuccess under FINALIZE_VIRTUAL_CARD_LIMIT, or through
        // handleRequestError.
        ServiceFactory.Subscription.FINALIZE_VIRTUAL_CARD_LIMIT.execute(this, request).call()
    }

    // ---------------------------------------------------------------------------------
    // when save subscription is pressed
    // ---------------------------------------------------------------------------------
    @Suppress("UNUSED_PARAMETER")
    fun onSaveSubscriptionPressed(view: View) {
        // checkStatus collects failures instead of returning early, so a missing card, a missing
        // merchant and a zero limit are all flagged in one pass.
        var checkStatus = true
        // Hard casts are used for indexes 1 and 3 because onLazyLoad adds those sections in both
        // modes.
        val cardSection: CylaRelSection = findDtoAt(1) as CylaRelSection
        val limitSection: MoneyAmountSection = findDtoAt(3) as MoneyAmountSection
        // Index 2 holds a merchant picker only in new mode, so a safe cast lets edit mode continue
        // with null.
        val merchantSection: SpinnerSwipeModalSection? =
            findDtoAt(2) as? SpinnerSwipeModalSection
        val expiryDate: CylaRelSection? =
            findDtoAt(4) as? CylaRelSection

        // -------------------------------------------------------------
        // get selected card
        // -------------------------------------------------------------
        val cardId = cardSection.cardSelection?.id
        if (cardId == null) {
            checkStatus = false
            // The validation message is shown by placing its key in the spinner's selected value.
            cardSection.selectedValue = "virtualCardMerchantSelectedCardTitleVal"
        }
        // -------------------------------------------------------------
        // get selected merch and provisionUniqueId
        // -------------------------------------------------------------
        val merchantResponse: GetSubscriptionMemberBusinessResponse? =
            merchantSection?.spinnerItemSection?.response as? GetSubscriptionMemberBusinessResponse
        // A merchant is required only in new mode; in edit mode the request falls back to the
        // subscription's merchant id.
        if (merchantResponse == null && navArgs.subscriptionResponse == null) {
            checkStatus = false
            merchantSection?.selectedValue = "definedMerchantListHeaderVal"
        }
        // -------------------------------------------------------------
        // check for limit
        // -------------------------------------------------------------
        if (limitSection.money.isZero) {
            checkStatus = false
            limitSection.errorMessage = "virtualCardMerchantLimitAmountGreaterThanZeroVal"
        }

        // Nothing is sent and the view is not reset while any field is invalid; the messages set
        // above remain visible.
        if (!checkStatus) return

        // prepare request
        val monthNumber: Int? = expiryDate?.selectedItemIntValue // e.g. 3 months
        // This uses the same base date as the displayed expiry. For example, a start of 15 March
        // with 3 months gives 15 June, formatted for the request.
        val startDate: Date = navArgs.subscriptionResponse?.startDate?.parseDate() ?: Date()
        // A missing month selection adds zero months, so the expiry equals the start date.
        val finalDate: Date = startDate.addMonths(monthNumber ?: 0)
        val requestDate: String = finalDate.formatRequestDate()
        resetView()
        // When validation has passed, cardId is non-null, so its 0L fallback is not used. The
        // provision id is 0L in edit mode, because no merchant response is picked there.
        val request = VirtualCardLimitRequest(
            CardId(cardId ?: 0L),
            limitSection.money.value,
            requestDate,
            merchantResponse?.maxProvisionUniqueId ?: 0L,
            if (merchantResponse != null)
                merchantResponse.virtualCardMerchantId
            else
                navArgs.subscriptionResponse?.virtualCardMerchantId ?: 0L
        )

        // The reply is handled in handleSuccess under SAVE_SUBSCRIPTION, which leaves the screen
        // on success.
        ServiceFactory.Subscription.SAVE_SUBSCRIPTION.execute(this, request).call()
    }

    // ---------------------------------------------------------------------------------
    //
    // BOTTOM SHEET SPINNER SELECTION
    //
    // ---------------------------------------------------------------------------------
    override fun onValueSelected(spinner: CylaRel, value: DataTransferObjectInterface) {
        // Only tag 4, the expiry month spinner, triggers work here; card choices fall through to
        // the empty branch.
        when (spinner.tag) {
            4 -> { // month was selected
                val month: Int = (value as CheckboxSpinnerItemSection).key.toString().toInt()
                // The base date matches onLazyLoad and onSaveSubscriptionPressed, so the shown
                // date and the sent date agree.
                val startDate: Date = navArgs.subscriptionResponse?.startDate?.parseDate() ?: Date()
                val finalDate: String = startDate.addMonths(month).formatDisplayDate()
                // This is a hard cast to the TextSection that onLazyLoad appends at index 5.
                val item: TextSection = findDtoAt(5) as TextSection
                item.setTitleKey(fillPlaceholder1("virtualCardMerchantLimitExpireDate",
                    finalDate))
            }
            else -> {
            } // DO NOTHING
        }
    }

    // ---------------------------------------------------------------------------------
    //
    // API ROUTINES
    //
    // ---------------------------------------------------------------------------------
    override fun <T> handleSuccess(
        response: T,
        method: RequestSender,
        request: BaseRequest,
        headers: Map<String, Any>
    ) {
        // onScreenClosed runs for every successful reply before dispatching on the method.
        onScreenClosed()
        when (method) {
            ServiceFactory.Subscription.GET_SUBSCRIPTION_MEMBER_BUSINESSES -> {
                // The raw list is narrowed to elements of the member business type; any other
                // element is dropped.
                memberBusinesses = (response as ArrayList<*>).filterIsInstance<GetSubscriptionMemberBusinessResponse>()
            }
            ServiceFactory.Subscription.SAVE_SUBSCRIPTION -> {
                // log event on creation of new subs
                if (!hasExistingLimit()) {
                    logEventToAnalytics(AnalyticsEvent.CreateNewSubscriptionSuccess)
                    logEventToAdjustAnalytics(AnalyticsEventForAdjust.CreateNewSubscriptionSuccess)
                }
                navigateToSubscriptions()
            }
            ServiceFactory.Subscription.FINALIZE_VIRTUAL_CARD_LIMIT -> {
                // Closing the subscription also returns to the list.
                navigateToSubscriptions()
            }
        }
    }

    override fun handleRequestError(
        exceptionInfo: ExceptionInfoResponse,
        method: RequestSender,
        request: BaseRequest
    ) {
        // The base class handles the error first; then onScreenClosed runs and the exception
        // message is shown to the user.
        super.handleRequestError(exceptionInfo, method, request)
        onScreenClosed()
        showExceptionMessage(exceptionInfo)
    }

    // ---------------------------------------------------------------------------------
    //
    // FOR NAVIGATION RELATED ROUTINES
    //
    // ---------------------------------------------------------------------------------
    /**
     * Returns to the subscriptions screen, removing every screen above it from the back stack.
     */
    fun navigateToSubscriptions() {
        val direction = NewSubscriptionControllerDirections.actionToSubscriptionsController()
        // With inclusive set to true, the existing subscriptions screen is popped as well, so the
        // navigation lands on a new instance of it rather than an old one.
        val options = createNavOptions().setPopUpTo(R.id.subscriptionsController, true).build()
        navController.navigate(direction, options)
    }

    /**
     * To determine whether controller is adding a new limit, or working on an old limit
     */
    fun hasExistingLimit() = navArgs.subscriptionResponse != null
}
