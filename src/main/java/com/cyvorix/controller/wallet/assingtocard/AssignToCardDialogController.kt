/*
 * Runs a swipeable modal that links one of the user's cards to the wallet currently selected in
 * UserSession. initViews offers active cards not yet tied to that wallet in a selector, lists the
 * cards already tied to it below, and adds a link button that starts disabled until
 * onValueSelected sees a card picked. Pressing the button sends ASSIGN_AS_PROVISION_WALLET with
 * this controller as delegate. A success triggers a silent refetch of the active card list, and
 * that second response replaces the session's cards and shows the success message. Errors hide
 * progress and show the exception message. selectCardSection is set in initViews and read by the
 * button handler.
 */
package com.cyvorix.controller.wallet.assingtocard

import android.view.View
import app.contacts.ResourceHelper
import app.contacts.ShadowHelper
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseDynamicSwipeModalController
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.controller.dialog.message.showSuccessMessage
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.UserSession
import com.cyvorix.fups.core.enums.AnalyticsEvent
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.model.dto.card.AssignWalletRequest
import com.cyvorix.fups.core.model.dto.card.CardResponse
import com.cyvorix.fups.core.model.dto.card.dualPinWallet
import com.cyvorix.fups.core.model.dto.card.cardNoMasked
import com.cyvorix.fups.core.model.dto.card.displayName
import com.cyvorix.fups.core.model.dto.card.isQrCard
import com.cyvorix.fups.core.model.dto.card.isStatusActive
import com.cyvorix.fups.core.model.dto.card.provisionWallet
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
    /**
     * Stays null until initViews runs, and linkToCardButtonPressed does nothing while it is null.
     */
    private var selectCardSection: CylaRelSection? = null
    // Cards eligible for linking that are not yet linked to the selected wallet
    private fun loadEligibleCards(): ArrayList<DataTransferObjectInterface> {
        // Two passes: keep only active cards, then drop any card whose provision or dual PIN
        // wallet equals the selected wallet.
        val ret: ArrayList<DataTransferObjectInterface> = ArrayList()

        val selectedWallet = UserSession.getInstance().findSelectedWallet()

        val items: MutableIterable<CardResponse> = UserSession.getInstance().cards
        val preResult: MutableList<CardResponse> = mutableListOf()
        items.forEach {
            if (it.isStatusActive()) preResult.add(it)
        }

        val result: MutableList<CardResponse> = mutableListOf()
        preResult.forEach {
            // Kotlin != is null-safe, so with no selected wallet a card whose wallet fields are
            // also null counts as already linked and is left out.
            if (it.provisionWallet != selectedWallet && it.dualPinWallet != selectedWallet)
                result.add(it)
        }

        val spinnerSections = result.map { value ->
            CardSpinnerItemSection(value, selected = false)
        }

        // The header is added only when at least one card qualifies, so an empty result reaches
        // the selector as an empty list.
        if (spinnerSections.isNotEmpty()) {
            ret.add(
                    BottomSheetHeaderSection(
                            titleKey = "walletLinkToCardSelectCardHeader"
                    )
            )
            ret.addAll(spinnerSections)
        }

        return ret
    }

    /**
     * Progress is hidden before the message, so the screen is not left waiting.
     */
    override fun handleRequestError(exceptionInfo: ExceptionInfoResponse, method: RequestSender, request: BaseRequest) {
        // The qualified super call runs the CyvorixServiceDelegate implementation of this method
        // before this screen's own handling.
        super<CyvorixServiceDelegate>.handleRequestError(exceptionInfo, method, request)
        hideProgress()
        showExceptionMessage(exceptionInfo)
    }

    fun linkToCardButtonPressed(view: View) {
        // Returns without doing anything unless the spinner section exists and a card has been
        // chosen.
        val section = selectCardSection ?: return
        val cardResponse = (section.selectedItem as? CardSpinnerItemSection)?.response ?: return
        // With no selected wallet nothing is sent and the dialog stays open.
        val wallet = UserSession.getInstance().findSelectedWallet()

        if (wallet != null) {
            // The request names the card and the wallet (owner share and account), as the card
            // dashboard's assignment does. Both cases go to ASSIGN_AS_PROVISION_WALLET.
            val request = if (wallet.isEnabled2) {
                AssignWalletRequest(
                        cardId = cardResponse.cardId,
                        shareId = wallet.ownerId, walletId = wallet.accountId

                        )
            } else {
                AssignWalletRequest(
                        cardId = cardResponse.cardId,

                        shareId = wallet.ownerId, walletId = wallet.accountId
                )
            }
            // The dialog is closed before the request goes out; the result still arrives here
            // through handleSuccess or handleRequestError.
            dismissDialog()

            ServiceFactory.Card.ASSIGN_AS_PROVISION_WALLET
                    .execute(
                            this,
                            request
                    )
                    .call()
        }
    }

    /**
     * The branch is chosen by comparing the finished request's method; responses to any other
     * method are ignored apart from hiding progress.
     */
    override fun <T> handleSuccess(response: T, method: RequestSender, request: BaseRequest, headers: Map<String, Any>) {
        hideProgress()

        if (method == ServiceFactory.Card.ASSIGN_AS_PROVISION_WALLET) {
            dismissDialog()

            // The success message is not shown yet; it waits for the refreshed card list.
            logEventToAnalytics(AnalyticsEvent.WalletAssignToCardSuccess);

            // Refresh the cached card list after linking
            ServiceFactory.Card.GET_ACTIVE_CARD_LIST
                    .executeSilently(
                            this
                    )
                    .call()

        } else if (method == ServiceFactory.Card.GET_ACTIVE_CARD_LIST) {
            // A response that is not a list is logged and dropped, so the session keeps its old
            // cards and no success message appears.
            if (response !is List<*>) {
                logger.error(method.toString() + " response is not expected type")
                return
            }

            // Only CardResponse elements are kept; for example, a three-element list with one
            // element of another type stores two cards.
            UserSession.getInstance()
                    .setCards(response.filterIsInstance<CardResponse>())

            dismissDialog()

            // Confirming only after setCards means the dashboard it leads to reads the updated
            // card list.
            showSuccessMessage(
                    titleKey = "walletLinkToCardSuccessHeader",
                    messageKey = "walletLinkToCardSuccessMessage",
                    positiveAction = { v -> navigateToDashboard(v) }
            )
        }
    }

    override fun initViews() {
        super.initViews()

        // The modal takes 90% of the available width.
        setWidthPercent(0.9f)

        addHeaderSection("walletLinkToCardHeader")

        addPlainElement(EmptySection(height = 8))

        addElement(
                TitleSection(
                        titleKey = "walletLinkToCardPageInfo",
                        textAlignment = View.TEXT_ALIGNMENT_CENTER,
                        textSize = ResourceHelper.getDimension(R.dimen.textSize14),
                        textFontFamily = R.font.regular
                )
        )

        addPlainElement(EmptySection(height = 8))

        addElement(
                InputTitleSection(
                        titleKey = "cardInformations",
                )
        )

        // Eligible cards are computed once, when the views are built, so later changes to the
        // session's cards are not reflected while the dialog is open.
        val buttonItems = loadEligibleCards()

        val selectCardBtn = CylaRelSection(
                titleKey = "selectCardForLinkToWallet",
                items = buttonItems,
                selectedValueChangeListener = this,
                emptyIconResId = R.drawable.ic_icon_card_custom,
                emptyItemsErrorMessage = "walletLinkToCardEmptyMessage"
        )
        // Kept so that linkToCardButtonPressed can read the selected item.
        selectCardSection = selectCardBtn
        addElement(selectCardBtn)

        addPlainElement(EmptySection(height = 8))

        addElement(
                InputTitleSection(
                        titleKey = "beforeLinkedToWallet",
                )
        )

        val selectedWallet = UserSession.getInstance().findSelectedWallet()

        // Cards already linked to the selected wallet
        val items: MutableIterable<CardResponse> = UserSession.getInstance().cards
        val result: MutableList<CardResponse> = mutableListOf()
        items.forEach {
            // No active-status check is made here, so inactive cards linked to the wallet are
            // listed as well.
            if (it.provisionWallet == selectedWallet || it.dualPinWallet == selectedWallet)
                result.add(it)
        }

        result.forEach {
            addSpacer(ShadowHelper.dpToPxByDensity(4))

            // Dual PIN takes priority, then QR, then digital; a card that is both dual PIN active
            // and a QR card gets the dual card icon.
            val fontIcon = if (it.isDualPinActive) {
                getString(R.string.font_icon_dual_card)
            } else if (it.isQrCard()) {
                getString(R.string.font_icon_topUp_card)
            } else {
                getString(R.string.font_icon_digital_card)
            }

            val walletCardSection = IconTitleAndDescriptionSection(
                    icon = fontIcon,
                    title = it.displayName,
                    desc = it.cardNoMasked
            )
            addElement(walletCardSection)

            addSpacer(ShadowHelper.dpToPxByDensity(4))

            // The separator line goes between items only: with three cards, two lines are added
            // and none after the last.
            if (it != result.last()) {
                appendElement(LineSection())
            }
        }

        addSpacer(ShadowHelper.dpToPxByDensity(20))

        // Starts disabled; onValueSelected is the only place in this class that enables it.
        addElement(
                ButtonPositive(
                        titleKey = "linkToCard",
                        onButtonClick = { v -> linkToCardButtonPressed(v) },
                        enabled = false,
                )
        )
    }

    override fun onValueSelected(cylaRel: CylaRel, dataTransferObjectInterface: DataTransferObjectInterface) {
        // Only a card item enables the button; the button is never disabled again once enabled.
        if (dataTransferObjectInterface is CardSpinnerItemSection) {
            val btn: ButtonSection? = buttonSection
            btn?.enabled = true
        }
    }
}
