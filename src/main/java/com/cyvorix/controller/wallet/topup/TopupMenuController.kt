/*
 * Builds the top-up menu screen and sends the user on to the chosen top-up flow. onLazyLoad lays
 * out a header, a remaining-limit progress section and three menu rows, then requests
 * GET_TOPUP_PREREQUISITE. handleSuccess stores that response in topUpLimit and fills the progress
 * section. The bank-account and credit-card flows pass topUpLimit on to the next screen, so the
 * value from the first request carries into later navigation. The credit-card row goes through
 * startUpgradeOperationWithDefaults before it loads secure cards, and handleSuccess turns that
 * result into one of two destinations.
 */
package com.cyvorix.controller.wallet.topup

import android.view.View
import app.navigation2.NavigationActions
import app.contacts.ResourceHelper
import app.topup.nav.TopUpMenuDirections
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.fups.core.CheckRequiredEventCallback
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.ServiceMethod
import com.cyvorix.fups.core.UserSession
import com.cyvorix.fups.core.enums.ContactListPageType
import com.cyvorix.fups.core.enums.RequiredEventType
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.enums.UpgradeOperationType
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.card.SecureCardResponse
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.model.dto.wallet.TopUpLimitResponse
import com.cyvorix.fups.core.viewmodel.EmptySection
import com.cyvorix.fups.core.viewmodel.image.DrawableImageSection
import com.cyvorix.fups.core.viewmodel.progress.RemainingLimitMoneyProgressBarItemSection
import com.cyvorix.model.poko.recyclerview.item.OperationMenuItemSection
import com.cyvorix.model.service.CyvorixServiceDelegate
import com.cyvorix.handler.base.onScreenClosed
import com.cyvorix.handler.base.onScreenOpened

class TopupMenuController : BaseDynamicController(), CyvorixServiceDelegate {

    /**
     * Null until a GET_TOPUP_PREREQUISITE response arrives. onIbanMenuPressed and both card
     * destinations pass it on as it is, so a tap before that response, or after the request fails,
     * hands null to the next screen.
     */
    private var topUpLimit: TopUpLimitResponse? = null

    private fun showRemainingLimit(response: TopUpLimitResponse) {
        // Stored before the section lookup, so the limit still reaches later navigation when the
        // section is not found.
        topUpLimit = response
        // The 1 matches the itemIndex given to the progress section in onLazyLoad. If any other
        // item is there, or none, the method ends here.
        val section = findDtoAt(1) as? RemainingLimitMoneyProgressBarItemSection ?: return
        // The button starts hidden and is shown only when kycUpgradable is true.
        section.setUpgradeButtonVisible(response.kycUpgradable)
        section.setMoneyLimitUsed(response.usedMonthlyTopupMoney)
        section.setMoneyLimit(response.monthlyTopupMoney)
    }

    override fun handleRequestError(
        exceptionInfo: ExceptionInfoResponse,
        method: ServiceMethod,
        request: BaseRequest
    ) {
        // The delegate's handling runs first, then onScreenClosed and onScreenOpened in that
        // order, and only then is the error message shown.
        super<CyvorixServiceDelegate>.handleRequestError(exceptionInfo, method, request)
        onScreenClosed()
        onScreenOpened()
        showExceptionMessage(exceptionInfo)
    }

    fun navigateToLegalLimitsWithUpgradeOption(view: View) {
        // Opens the terms screen, the legal limits page, as navigateToTermsDefault does.
        navController.navigate(NavigationActions.legalLimitsAction())
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        addToolbarWithTitle("TopUp", ToolbarType.TOOLBAR_BACK_WITH_TITLE)
        appendItem(EmptySection(8))
        appendItemQuietly(DrawableImageSection(imageSourceResId = R.drawable.ic_topup_header))
        // showRemainingLimit looks for itemIndex 1. The upgrade button is bound to
        // navigateToLegalLimitsWithUpgradeOption but stays hidden until a response makes it
        // visible.
        appendElement(
            RemainingLimitMoneyProgressBarItemSection(
                titleKey = "TopUpRemainingLimitTitle",
                upgradeLimitButtonTitleKey = "upgradeButton",
                upgradeLimitButtonAction = ::navigateToLegalLimitsWithUpgradeOption,
                upgradeLimitButtonVisible = false,
                itemIndex = 1
            )
        )
        appendItem(EmptySection(4))
        appendItem(
            OperationMenuItemSection(
                titleKey = "WithBankAccount",
                description = "TopUpWithBankAccount",
                onViewClick = ::onIbanMenuPressed,
                iconSource = ResourceHelper.getString(R.string.font_icon_topUp_bank)
            )
        )
        appendItem(
            OperationMenuItemSection(
                titleKey = "WithWantMoneySomeone",
                description = "TopUpWithWantMoneySomeone",
                onViewClick = ::onWantMoneySomeoneMenuPressed,
                iconSource = ResourceHelper.getString(R.string.font_icon_topUp_user)
            )
        )
        appendItem(
            OperationMenuItemSection(
                titleKey = "WithCreditCard",
                description = "TopUpWithCreditCard",
                onViewClick = ::onCreditCardMenuPressed,
                iconSource = ResourceHelper.getString(R.string.font_icon_topUp_card)
            )
        )
        // Sent last, after every section is in place, so the response can find the progress
        // section. The result comes back through handleSuccess.
        requestTopUpPrerequisite()
    }

    override fun <T> handleSuccess(
        response: T,
        method: ServiceMethod,
        request: BaseRequest,
        headers: Map<String, Any>
    ) {
        // Runs for every successful response, whatever method it belongs to, before the branching
        // below.
        onScreenClosed()

        if (method == ServiceFactory.Card.GET_SECURE_CARDS) {
            // Items that are not SecureCardResponse are dropped. For example, a list of three
            // cards yields a three-element array and opens the secure-card screen, while an empty
            // list sends the user to manual card entry.
            val cardList = (response as List<*>).mapNotNull { it as? SecureCardResponse }.toTypedArray()
            if (cardList.isNotEmpty()) {
                navigateSafely(TopUpMenuDirections.createSecureCardTopUp(cardList, topUpLimit))
            } else {
                navigateSafely(TopUpMenuDirections.createTopUpWithCreditCardEntry(topUpLimit))
            }
        } else if (method == ServiceFactory.Wallet.GET_TOPUP_PREREQUISITE) {
            showRemainingLimit(response as TopUpLimitResponse)
            removeItemAt(1)
        }
    }

    fun onCreditCardMenuPressed(view: View) {
        // Cards are fetched only from the callback handed to startUpgradeOperationWithDefaults, never
        // directly on tap.
        startUpgradeOperationWithDefaults(UpgradeOperationType.TOP_UP_WITH_CARD, object : CheckRequiredEventCallback() {
            override fun onEvent() {
                showProgressDelayed()
                // The result returns through handleSuccess under GET_SECURE_CARDS.
                ServiceFactory.Card.GET_SECURE_CARDS.executeSilently(this@TopupMenuController).call()
            }
        })
    }

    fun onIbanMenuPressed(view: View) {
        // Navigates with navController.navigate directly, unlike the card branches in
        // handleSuccess, which use navigateSafely.
        navController.navigate(TopUpMenuDirections.createInstitutionAccounts(topUpLimit))
    }

    fun onWantMoneySomeoneMenuPressed(view: View) {
        // With no selected wallet the tap does nothing: there is no navigation and no message.
        val wallet = UserSession.instance.findSelectedWallet() ?: return
        // Opens the contact list in single-select mode for asking for money, carrying the selected
        // wallet.
        val action =
            TopUpMenuDirections.createContactList(
                pageType = ContactListPageType.ASK_FOR_MONEY,
                isMultiSelect = false,
                walletResponse = wallet
            )
        navController.navigate(action)
    }

    /**
     * The qualified super calls pick CyvorixServiceDelegate's version of each member over
     * BaseDynamicController's.
     */
    override fun showKycLevelToWarning(personId: Long) {
        super<CyvorixServiceDelegate>.showKycLevelToWarning(personId)
    }

    override fun notifyPersonToKycUpgrade(personId: Long) {
        super<CyvorixServiceDelegate>.notifyPersonToKycUpgrade(personId)
    }

    override fun showKycLevelFromWarning() {
        super<CyvorixServiceDelegate>.showKycLevelFromWarning()
    }

    /**
     * Called from onLazyLoad. The response is handled in handleSuccess.
     */
    fun requestTopUpPrerequisite() {
        ServiceFactory.Wallet.GET_TOPUP_PREREQUISITE.executeSilently(this).call()
    }

    /**
     * Forwards the arguments unchanged, in the same order, to the delegate's implementation, in
     * the same way as the KYC overrides above.
     */
    override fun onRequiredEvent(
        type: RequiredEventType,
        forEvent: ServiceMethod,
        request: BaseRequest,
        headers: Map<String, Any>
    ) {
        super<CyvorixServiceDelegate>.onRequiredEvent(
            type,
            forEvent,
            request,
            headers
        )
    }

}
