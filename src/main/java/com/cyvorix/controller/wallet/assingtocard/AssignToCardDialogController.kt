package com.cyvorix.controller.wallet.assingtocard

import android.view.View
import app.contacts.ResourceHelper
import app.contacts.ShadowHelper
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseDynamicSwipeModalController
import com.cyvorix.controller.dialog.message.showEmptyStateMessage
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.controller.dialog.message.showSuccessMessage
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.ServiceMethod
import com.cyvorix.fups.core.UserSession
import com.cyvorix.fups.core.enums.AnalyticsEvent
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.model.dto.card.AssignWalletRequest
import com.cyvorix.fups.core.model.dto.card.CardResponse
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.viewmodel.BottomSheetHeaderSection
import com.cyvorix.fups.core.viewmodel.EmptySection
import com.cyvorix.fups.core.viewmodel.button.ButtonPositive
import com.cyvorix.fups.core.viewmodel.button.ButtonSection
import com.cyvorix.fups.core.viewmodel.header.InputTitleSection
import com.cyvorix.fups.core.viewmodel.header.TitleSection
import com.cyvorix.fups.core.viewmodel.line.LineSection
import com.cyvorix.fups.core.viewmodel.spinner.CardSpinnerItemSection
import com.cyvorix.model.poko.recyclerview.spinner.CylaRelSection
import com.cyvorix.model.service.CyvorixServiceDelegate
import com.cyvorix.section.cardview.IconTitleAndDescriptionSection
import com.cyvorix.widget.CylaRel

class AssignToCardDialogController : BaseDynamicSwipeModalController(), CyvorixServiceDelegate {
    // Cards eligible for linking that are not yet linked to the selected wallet
    private fun loadEligibleCards(): ArrayList<DataTransferObjectInterface> {
        val ret: ArrayList<DataTransferObjectInterface> = ArrayList()

        val selectedWallet = UserSession.getInstance().findSelectedWallet()

        val items: MutableIterable<CardResponse> = UserSession.getInstance().cards
        val preResult: MutableList<CardResponse> = mutableListOf()
        items.forEach {
            if (it.isEligibleForLink()) preResult.add(it)
        }

        val result: MutableList<CardResponse> = mutableListOf()
        preResult.forEach {
            // A card is dropped if the selected wallet is either its provision or its payment
            // wallet. If no wallet is selected (null), cards with a null wallet field are dropped
            // too.
            if (it.provisionWallet != selectedWallet && it.paymentWallet != selectedWallet)
                result.add(it)
        }

        val spinnerSections = result.map { value ->
            CardSpinnerItemSection(value, isSelected = false)
        }

        if (spinnerSections.isNotEmpty()) {
            ret.add(
                    BottomSheetHeaderSection(
                            title = "walletLinkToCardSelectCardHeader"
                    )
            )
            ret.addAll(spinnerSections)
        }

        return ret
    }

    /**
     * Progress is hidden and onRequestFailed runs before the message, so the screen is not left
     * waiting.
     */
    override fun onError(exceptionInfo: ExceptionInfoResponse, method: ServiceMethod, request: BaseRequest) {
        super<CyvorixServiceDelegate>.onError(exceptionInfo, method, request)
        hideProgress()
        onRequestFailed()
        showExceptionMessage(exceptionInfo)
    }

    fun linkToCardButtonPressed(view: View) {
        // Returns without doing anything unless item 0 is the spinner section and a card has been
        // chosen.
        val section = getItemAt(0) as? CylaRelSection ?: return
        val cardResponse = section.card ?: return
        val wallet = UserSession.getInstance().findSelectedWallet()

        // With no selected wallet, the button press does nothing.
        if (wallet != null) {
            // isEnabled2 decides which field carries the wallet's createdAt:
            // paymentWalletUpdatedAt when true, provisionWalletUpdatedAt otherwise. Both cases go
            // to ASSIGN_AS_PROVISION_WALLET.
            val request = if (wallet.isEnabled2) {
                AssignWalletRequest(
                        cardId = cardResponse.cardId,
                        paymentWalletUpdatedAt = wallet.createdAt,

                        )
            } else {
                AssignWalletRequest(
                        cardId = cardResponse.cardId,

                        provisionWalletUpdatedAt = wallet.createdAt
                )
            }
            // The sheet closes before the request is sent, so errors are shown after it has
            // closed.
            onSwipeClosed()

            ServiceFactory.Card.ASSIGN_AS_PROVISION_WALLET
                    .execute(
                            this,
                            request
                    )
                    .call()
        }
    }

    /**
     * Success is a two-step chain: the assign call triggers a card-list refresh, and the success
     * message appears only after that refresh.
     */
    override fun <T : Any?> onSuccess(response: T, method: ServiceMethod, request: BaseRequest, headers: Map<String, Any>) {
        hideProgress()

        if (method == ServiceFactory.Card.ASSIGN_AS_PROVISION_WALLET) {
            onSwipeClosed()

            logEventToAnalyticsWithDefaults(AnalyticsEvent.WalletAssignToCardSuccess);

            // Refresh the cached card list after linking
            ServiceFactory.Card.GET_ACTIVE_CARD_LIST
                    .executeSilently(
                            fragment = this,
                    )
                    .call()

        } else if (method == ServiceFactory.Card.GET_ACTIVE_CARD_LIST) {
            // On an unexpected response type the session cards are not updated and no success
            // message is shown.
            if (response !is List<*>) {
                logger.error(method.toString() + " response is not expected type")
                return
            }

            // filterIsInstance quietly drops any element that is not a CardResponse.
            UserSession.getInstance()
                    .setCards(response.filterIsInstance<CardResponse>())

            dismissSwipeModal()

            showSuccessMessage(
                    title = "walletLinkToCardSuccessHeader",
                    description = "walletLinkToCardSuccessMessage",
                    onDismiss = { v -> navigateToDashboard(v) }
            )
        }
    }

    override fun initViews() {
        super.initViews()

        setWidthPercent(0.9f)

        addHeaderSection("walletLinkToCardHeader")

        addPlainElement(EmptySection(height = 8))

        addElement(
                TitleSection(
                        title = "walletLinkToCardPageInfo",
                        textAlignment = 4,
                        fontSize = ResourceHelper.getDimension2(R.dimen.textSize14),
                        font = R.font.regular
                )
        )

        addPlainElement(EmptySection(height = 8))

        addElement(
                InputTitleSection(
                        title = "cardInformations",
                        isRequired = false,
                )
        )

        val buttonItems = loadEligibleCards()

        val selectCardBtn = CylaRelSection(
                hint = "selectCardForLinkToWallet",
                items = buttonItems,
                delegate = this,
                showIcon = true,
                iconRes = R.drawable.ic_icon_card_custom,
                emptyStateMessageCallback = {
                    showEmptyStateMessage(
                            title = "walletLinkToCardEmptyHeader",
                            description = "walletLinkToCardEmptyMessage"
                    )
                },
                bottomMargin = 0
        )
        addElement(selectCardBtn)

        addPlainElement(EmptySection(height = 8))

        addElement(
                InputTitleSection(
                        title = "beforeLinkedToWallet",
                )
        )

        val selectedWallet = UserSession.getInstance().findSelectedWallet()

        // Cards already linked to the selected wallet
        val items: MutableIterable<CardResponse> = UserSession.getInstance().cards
        val result: MutableList<CardResponse> = mutableListOf()
        items.forEach {
            // This is the opposite of the filter at 138, but without the eligibility check, so
            // ineligible linked cards are still listed.
            if (it.provisionWallet == selectedWallet || it.paymentWallet == selectedWallet)
                result.add(it)
        }

        result.forEach {
            addSpacer(ShadowHelper.dpToPxByDensity(4))

            val fontIcon = if (it.isDualCard()) {
                getString(R.string.font_icon_dual_card)
            } else if (it.isTopUpCard()) {
                getString(R.string.font_icon_topUp_card)
            } else {
                getString(R.string.font_icon_digital_card)
            }

            val walletCardSection = IconTitleAndDescriptionSection(
                    icon = fontIcon,
                    title = it.title,
                    description = it.description
            )
            addElement(walletCardSection)

            addSpacer(ShadowHelper.dpToPxByDensity(4))

            // Separators go only between cards, never after the last one.
            if (it != result.last()) {
                appendElement(LineSection())
            }
        }

        addSpacer(ShadowHelper.dpToPxByDensity(20))

        // The button starts disabled. onValueSelected enables it once a card is picked.
        addVisibleItem(
                ButtonPositive(
                        text = "linkToCard",
                        onClick = { v -> linkToCardButtonPressed(v) },
                        isEnabled = false,
                )
        )
    }

    /**
     * Only a CardSpinnerItemSection enables the button, so picking the header does nothing.
     * Nothing here disables the button again.
     */
    override fun onValueSelected(cylaRel: CylaRel, dataTransferObjectInterface: DataTransferObjectInterface) {
        if (dataTransferObjectInterface is CardSpinnerItemSection) {
            val btn: ButtonSection? = getButtonSection()
            btn?.setEnabled(true)
        }
    }
}
