/*
 * Shows one virtual card's details and lets the user submit a new limit for it. onLazyLoad lays
 * out the card image with its available limit, a money input that starts at zero, a menu row that
 * leads to the limit-order screen, and an update button. updateLimitPressed reads the amount back
 * from the list at item index 2 and sends it with the card id. onSuccess then closes the screen
 * state, returns a true result to the previous screen and shows the limit the server saved. The
 * card is resolved once, lazily, from the user session and reused by every step.
 */
package com.cyvorix.controller.card.virtual

import android.view.View
import androidx.navigation.fragment.navArgs
import app.contacts.ResourceHelper
import com.cyvorix.controller.wallet.regularmoneytransfer.fillPlaceholder1
import com.cyvorix.controller.wallet.regularmoneytransfer.fillPlaceholder2
import com.cyvorix.handler.base.onScreenClosed
import com.cyvorix.handler.base.onScreenOpened
import com.cyvorix.handler.base.resetView
import app.virtualcard.VirtualCardLimitControllerArgs
import app.virtualcard.VirtualCardLimitControllerDirections
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.controller.dialog.message.showSuccessMessage
import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.UserSession
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.card.CardId
import com.cyvorix.fups.core.model.dto.card.CardResponse
import com.cyvorix.fups.core.model.dto.card.virtual.VirtualCardLimitRequest
import com.cyvorix.fups.core.model.dto.card.virtual.VirtualCardLimitResponse
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.model.simple.FragmentResultDto
import com.cyvorix.fups.core.model.simple.Money
import com.cyvorix.fups.core.viewmodel.CardImageAndInformationSection
import com.cyvorix.fups.core.viewmodel.EmptySection
import com.cyvorix.fups.core.viewmodel.button.ButtonPositive
import com.cyvorix.fups.core.viewmodel.header.InputTitleSection
import com.cyvorix.fups.core.viewmodel.input.MoneyAmountSection
import com.cyvorix.fups.core.viewmodel.line.LineSection
import com.cyvorix.model.poko.recyclerview.item.OperationMenuItemSection
import com.cyvorix.model.service.CyvorixServiceDelegate
import java.math.BigDecimal

class VirtualCardLimitController : BaseDynamicController(), CyvorixServiceDelegate {

    val navArgs by navArgs<VirtualCardLimitControllerArgs>()


    /**
     * Takes the session card whose id matches the navigation argument, or else the session's
     * selected card; the !! throws a NullPointerException when neither exists. Because the
     * property is lazy, the lookup runs on first use in onLazyLoad, and later reads reuse that
     * card.
     */
    private val currentCard: CardResponse by lazy {
        UserSession.getInstance().cards.firstOrNull { it.cardId == navArgs.cardId } ?: UserSession.getInstance().findSelectedCard()!!
    }

    override fun handleRequestError(
        exceptionInfo: ExceptionInfoResponse,
        method: RequestSender,
        request: BaseRequest
    ) {
        super.handleRequestError(exceptionInfo, method, request)
        // On failure the screen state is closed and reopened before the error is shown, and no
        // navigation result is set.
        onScreenClosed()
        onScreenOpened()
        showExceptionMessage(exceptionInfo)
    }

    override fun onLazyLoad() {
        super.onLazyLoad()

        addToolbarWithTitle("VirtualCardLimitTitle", ToolbarType.TOOLBAR_BACK_WITH_TITLE)

        appendDescription("youCanChangeTheVirtualCardLimit")

        appendItem(InputTitleSection("cardInformation"))

        appendElement(EmptySection(6))
        val cardTitle = currentCard.cardTitle ?: ""
        // Gives an empty string when the card has no limit data or no available amount. Otherwise
        // the available amount is formatted as Money in the limit's currency and filled into the
        // virtualCardLimitAvailableX text.
        val cardLimitAvailable =  currentCard.cardLimit?.run {
            this.limitAvailable?.let {
                fillPlaceholder1(
                    "virtualCardLimitAvailableX",
                    Money(it, currency).formatDisplay()
                )
            }
        } ?: ""
        appendItem(
            CardImageAndInformationSection(
                currentCard,
                cardTitle,
                cardLimitAvailable,
            )
        )


        appendElement(EmptySection(20))
        appendElement(LineSection())

        appendItem(InputTitleSection("virtualCardNewLimit"))

        // The new limit starts at zero; updateLimitPressed finds it by its item index, 2.
        appendItem(MoneyAmountSection("Amount", Money(BigDecimal.ZERO), itemIndex = 2))

        appendElement(EmptySection(20))
        appendElement(LineSection())
        appendElement(EmptySection(10))

        // The label and the colour both depend on whether a limit-order description exists. With
        // none, the fixed AutomaticCardLimitMenuDesc key is shown in the sub-text colour; with
        // one, that description is shown in the focused-input colour.
        val descriptionLabelKey = currentCard.cardLimit?.virtualCardLimitOrder?.orderUserFriendlyDesc ?: "AutomaticCardLimitMenuDesc"
        val descriptionColor = when (currentCard.cardLimit?.virtualCardLimitOrder?.orderUserFriendlyDesc) {
            null -> ResourceHelper.getColor(R.color.colorSubText)
            else -> ResourceHelper.getColor(R.color.colorInputFocused)
        }

        appendItemQuietly(
            OperationMenuItemSection(
                "AutomaticCardLimitMenuTitle",
                descriptionLabelKey,
                onViewClick = ::virtualCardLimitOrderPressed,
                descriptionColor = descriptionColor
            )
        )


        appendButton(ButtonPositive("updateTheLimit", ::updateLimitPressed))

    }

    override fun <T> onSuccess(
        `object`: T,
        method: RequestSender,
        request: BaseRequest,
        headers: Map<String, Any>
    ) {
        // Results of any other request are ignored here.
        if (method == ServiceFactory.Card.SAVE_VIRTUAL_CARD_LIMIT) {
            onScreenClosed()
            // The card page keeps its view: a true result has it reload the cards, and with them this limit.
            setNavigationResult(FragmentResultDto(true), "RESULT_KEY")

            // The dialog appears only for a VirtualCardLimitResponse and shows the limit and
            // currency the server returned, not the typed amount. Its action goes to the card
            // dashboard.
            if (`object` is VirtualCardLimitResponse)
                showSuccessMessage(
                    "virtualCardLimitChangeSuccessDialogHeader",
                    fillPlaceholder2(
                        "virtualCardLimitChangeSuccessMessage",
                        currentCard.cardName ?: "",
                        Money(`object`.limit, `object`.currency).formatDisplay()
                    ),
                    context = this::navigateToCardDashboard
                )

        }
    }

    fun updateLimitPressed(view: View) {
        resetView()
        // The amount section is the one appended with item index 2 in onLazyLoad.
        val limit = findDtoAt(2) as MoneyAmountSection

        // Sends the amount's value with the card id wrapped in CardId. The cast above throws a
        // ClassCastException if the item at index 2 is not a MoneyAmountSection.
        ServiceFactory.Card.SAVE_VIRTUAL_CARD_LIMIT.execute(
            this,
            VirtualCardLimitRequest(CardId(currentCard.cardId), limit.money.value)
        ).call()
    }

    fun virtualCardLimitOrderPressed(view: View) {
        // Opens the limit-order screen for the card id taken from the navigation arguments.
        navController.navigate(
            VirtualCardLimitControllerDirections.toOrderController(navArgs.cardId)
        )
    }



}
