/*
 * Shows a read-only summary of an automatic card limit order taken from the navigation arguments,
 * then saves that same order when the user confirms. onLazyLoad builds the screen from sections in
 * order: an amount block, a period and day-list block with conditional warnings, and a confirm
 * button. The button calls saveVirtualCardLimitOrderPressed, which sends navArgs.request to the
 * service with this controller as listener. The reply comes back to onRequestSuccess or
 * handleRequestError. On success the request's card is made the selected card in UserSession and
 * its limit updated, and a result screen follows.
 */
package com.cyvorix.controller.card.virtual

import android.view.View
import androidx.databinding.ObservableArrayList
import androidx.navigation.fragment.navArgs
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.controller.dialog.result.showResultScreen
import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.UserSession
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.enums.VirtualCardLimitOrderInterval
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.card.virtual.VirtualCardLimitResponse
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.model.dto.wallet.regularmoneytransfer.MoneyTransferOrderSettingsType
import com.cyvorix.fups.core.model.simple.Money
import com.cyvorix.fups.core.model.storage.DbManager
import com.cyvorix.fups.core.viewmodel.button.ButtonSecondary
import com.cyvorix.fups.core.viewmodel.dynamic.ShadowedDynamicItemSection
import com.cyvorix.fups.core.viewmodel.header.InputTitleSection
import com.cyvorix.fups.core.viewmodel.line.LineSection
import com.cyvorix.fups.core.viewmodel.text.IconAndTextViewSection
import com.cyvorix.fups.core.viewmodel.text.TitleValueAndInfoSection
import com.cyvorix.model.service.CyvorixServiceDelegate
import com.cyvorix.controller.wallet.regularmoneytransfer.fillPlaceholder1
import com.cyvorix.controller.wallet.regularmoneytransfer.value
import app.dateutil.stripHashes as resolveKey
import com.cyvorix.handler.base.onScreenClosed
import com.cyvorix.handler.base.onScreenOpened
import com.cyvorix.handler.base.resetView
import app.virtualcard.VirtualCardLimitOrderSummaryControllerArgs
import app.contacts.ResourceHelper

class VirtualCardLimitOrderSummaryController : BaseDynamicController(), CyvorixServiceDelegate {

    /**
     * Every displayed value is read from this request, and the same request object is passed as is
     * as the save body, so what is summarised is what gets sent.
     */
    val navArgs: VirtualCardLimitOrderSummaryControllerArgs by navArgs()

    /**
     * Sections show in the order they are appended here, so moving a call moves that block on
     * screen.
     */
    override fun onLazyLoad() {
        super.onLazyLoad()

        applyBackgroundColors()

        addToolbarWithTitle(
            titleKey = "AutomaticCardLimitSummaryPageHeader",
            toolbarType = ToolbarType.TOOLBAR_BACK_WITH_TITLE
        )

        appendItem(
            InputTitleSection(
                resourceKey = "AutomaticCardLimitGroupTitle"
            )
        )

        appendElement(
            ShadowedDynamicItemSection(
                ObservableArrayList<Any>().apply {
                    // The value joins the "amount" key passed through resolveKey, a colon, and the
                    // Money display of the request's amount and currency.
                    add(
                        TitleValueAndInfoSection(
                            resourceKey = "AutomaticCardLimitSummaryAmoutTitle",
                            value = "${"amount".resolveKey()}: ${
                                Money(
                                    navArgs.request.amount,
                                    navArgs.request.currency
                                ).formatDisplay()
                            }",
                            valueTextColor = ResourceHelper.getColor(R.color.colorPrimaryText),
                            valueFont = R.font.regular,
                            valueTextSize = ResourceHelper.dimension(R.dimen.textSize16)
                        )
                    )
                }
            )
        )

        appendItem(
            InputTitleSection(
                resourceKey = "AutomaticCardLimitSummaryDayListGroupTitle"
            )
        )

        appendElement(
            ShadowedDynamicItemSection(
                ObservableArrayList<Any>().apply {
                    add(
                        TitleValueAndInfoSection(
                            resourceKey = "AutomaticCardLimitSummaryPeriodTitle",
                            value = VirtualCardLimitOrderInterval
                                .fromValue(navArgs.request.interval)
                                .displayName
                        )
                    )
                    add(LineSection())
                    // The title key is filled with the number of chosen days; for example, three
                    // days fill the placeholder with "3".
                    add(
                        TitleValueAndInfoSection(
                            resourceKey = fillPlaceholder1(
                                "AutomaticCardLimitSummaryDayListTitle",
                                navArgs.request.days.size.toString()
                            ),
                            value = when (navArgs.request.interval) {

                                // For monthly orders each day is shown as a number with a dot, so
                                // days [1, 15, 31] become "1., 15., 31.". Any interval that is
                                // neither monthly nor weekly falls to the else branch and shows an
                                // empty string.
                                VirtualCardLimitOrderInterval.MONTHLY.value -> {
                                    navArgs.request.days.joinToString(", ", transform = { "$it." })
                                }

                                VirtualCardLimitOrderInterval.WEEKLY.value -> {
                                    // Weekly days are matched against the stored weekly period
                                    // items by value. first throws NoSuchElementException if a
                                    // chosen day has no item with that value, which would abort
                                    // building the screen.
                                    val items = DbManager.getInstance().getOrderPeriodItems(
                                        moneyTransferOrderSettingsType = MoneyTransferOrderSettingsType.INTERNAL_WEEKLY_ITEMS.value
                                    )
                                    navArgs.request.days.joinToString(", ", transform = {
                                        items.first { item -> item.value == it }.resourceKey.resolveKey()
                                    })
                                }

                                else -> {
                                    ""
                                }
                            }
                        )
                    )
                    // The last-day warning is added only when 31 is among the chosen days. The
                    // check does not look at the interval.
                    if (navArgs.request.days.contains(31)) {
                        add(LineSection())
                        add(
                            IconAndTextViewSection(
                                icon = ResourceHelper.getString(R.string.font_icon_info),
                                resourceKey = "AutomaticCardLimitLastDayWarning",
                                iconColor = ResourceHelper.getColor(R.color.fupsYellow),
                                color = ResourceHelper.getColor(R.color.coolGrey),
                                multiline = true
                            )
                        )
                    }
                    // The block always ends with one of two reset warnings, picked by
                    // willResetLimit.
                    add(LineSection())
                    add(
                        IconAndTextViewSection(
                            icon = ResourceHelper.getString(R.string.font_icon_info),
                            resourceKey = if (navArgs.request.willResetLimit) {
                                "AutomaticCardLimitSummaryWillResetWarning"
                            } else {
                                "AutomaticCardLimitSummaryWontResetWarning"
                            },
                            iconColor = ResourceHelper.getColor(R.color.fupsYellow),
                            color = ResourceHelper.getColor(R.color.coolGrey),
                            multiline = true
                        )
                    )
                }
            )
        )

        // Confirming is the only path on this screen that sends the order.
        appendButton(
            ButtonSecondary(
                resourceKey = "IConfirm",
                action = ::saveVirtualCardLimitOrderPressed
            )
        )
    }

    /**
     * The View parameter is there for the button's action reference and is never read, hence the
     * suppression.
     */
    @Suppress("UNUSED_PARAMETER")
    fun saveVirtualCardLimitOrderPressed(view: View) {
        resetView()

        // execute binds the request to this controller as listener, and call sends it. The reply
        // is delivered to onRequestSuccess or handleRequestError.
        ServiceFactory.Card.SAVE_VIRTUAL_CARD_LIMIT_ORDER
            .execute(
                listener = this,
                request = navArgs.request
            )
            .call()
    }

    override fun <T> onRequestSuccess(
        response: T,
        method: RequestSender,
        request: BaseRequest,
        headers: Map<String, Any>
    ) {
        // Only a reply to the save call is handled. Replies to any other method are ignored here.
        if (method == ServiceFactory.Card.SAVE_VIRTUAL_CARD_LIMIT_ORDER) {
            with(UserSession.getInstance()) {
                // The card from the request is selected first, so findSelectedCard returns that
                // card and not whichever card was selected before. If the response is not a
                // VirtualCardLimitResponse, no limit is stored, but the success screen is still
                // shown.
                setSelectedCard(navArgs.request.cardId)
                // The card keeps its limit with the new order, which the limit screen reads.
                (response as? VirtualCardLimitResponse)?.let { findSelectedCard()?.virtualCardLimit = it }
            }
            // This screen is closed before the result screen opens. The result screen's action
            // leads to the card dashboard.
            onScreenClosed()
            showResultScreen(
                title = "Congratulations",
                description = fillPlaceholder1(
                    "AutomaticCardLimitSuccessMessage",
                    Money(navArgs.request.amount, navArgs.request.currency).formatDisplay()
                ),
                onIntendedActionResult = ::navigateToCardDashboard
            )
        }
    }

    /**
     * Error path for requests sent with this controller as listener, including the save call.
     */
    override fun handleRequestError(
        exceptionInfo: ExceptionInfoResponse,
        method: RequestSender,
        request: BaseRequest
    ) {
        // The qualified super runs the CyvorixServiceDelegate implementation; Kotlin requires this
        // form when more than one supertype declares the member.
        super<CyvorixServiceDelegate>.handleRequestError(exceptionInfo, method, request)

        // onScreenClosed runs before onScreenOpened, and the exception message is shown after both
        // have run.
        onScreenClosed()
        onScreenOpened()

        showExceptionMessage(exceptionInfo)
    }
}
