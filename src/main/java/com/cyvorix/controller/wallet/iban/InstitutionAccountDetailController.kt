/*
 * Shows the details for topping up a wallet by bank transfer, together with a guided tutorial of
 * spotlights and balloons. onLazyLoad builds the list: a remaining-limit progress bar, the
 * institution account details for the selected wallet, an optional open-bank-app button and
 * spacers. It then either applies the top-up prerequisite from the arguments or asks the handler
 * to fetch it. Half a second later the handler fills balloonItems, and unless a stored preference
 * marks the tutorial as done, an info dialog offers to start it. Each balloon callback calls
 * highlightSection with its position, and the tutorial finishes when a position above 4 arrives.
 */
package com.cyvorix.controller.wallet.iban

import android.view.View
import androidx.navigation.fragment.navArgs
import app.balloon.BalloonData
import app.balloon.BalloonMovementData
import app.contacts.ShadowHelper
import app.contacts.PreferenceStore
import app.contacts.ResourceHelper
import app.contacts.ScreenMetrics
import app.contacts.showTourBalloon
import app.model.callback.ValueCallback
import app.spotlight.SpotlightController
import app.ui.Dismissible
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.controller.dialog.message.showErrorMessage
import com.cyvorix.controller.dialog.message.showInfoMessage
import com.cyvorix.controller.dialog.message.showGeneralErrorMessage
import com.cyvorix.controller.card.setPageHeaderText
import com.cyvorix.handler.base.navigateToLegalLimitsWithUpgradeOption
import com.cyvorix.fups.core.FupsApplication
import com.cyvorix.fups.core.UserSession
import com.cyvorix.fups.core.enums.AnalyticsEvent
import com.cyvorix.fups.core.enums.AnalyticsEventForAdjust
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.view.view.CardViewWithShadow
import com.cyvorix.fups.core.viewmodel.EmptySection
import com.cyvorix.fups.core.viewmodel.button.ButtonNegative
import com.cyvorix.fups.core.viewmodel.progress.RemainingLimitMoneyProgressBarItemSection
import com.cyvorix.handler.wallet.iban.InstitutionAccountDetailHandler
import com.cyvorix.section.topup.InstitutionAccountDetailSection
import institution.InstitutionAccountDetailControllerArgs

class InstitutionAccountDetailController : BaseDynamicController(), Dismissible {
    val args: InstitutionAccountDetailControllerArgs by navArgs()

    /**
     * Holds the card of the step currently spotlighted, so that its elevation, set to zero while
     * highlighted, can be restored when the balloon moves on.
     */
    private var highlightedCard: CardViewWithShadow? = null
    private var highlightedView: View? = null
    /**
     * Set true by startTutorial and false after the last step; canDismiss returns this flag.
     */
    private var tutorialRunning = false

    override val mHandler get() = handler

    val handler: InstitutionAccountDetailHandler by lazy { InstitutionAccountDetailHandler(this) }

    /**
     * Filled by handler.fillTutorialSteps; highlightSection picks an entry by its position field.
     */
    val balloonItems = mutableListOf<BalloonData>()

    override fun onLazyLoad() {
        super.onLazyLoad()
        applyBackgroundColors()
        addToolbarWithTitle("topupWithIbanTransferInfoHeader", ToolbarType.TOOLBAR_BACK_WITH_RIGHT_ACTION)

        toolbarController.setSecondaryText(ResourceHelper.getString(R.string.font_icon_info))
        toolbarController.setSecondaryClickListener(::rightButtonPressed)
        setPageHeaderText("topupWithIbanTransferInfoTitle")

        appendElement(
            RemainingLimitMoneyProgressBarItemSection(
                "TopUpRemainingLimitTitle",
                upgradeLimitButtonTitleKey = "upgradeButton",
                upgradeLimitButtonAction = handler::navigateToLegalLimitsWithUpgradeOption,
                upgradeLimitButtonVisible = true,
                itemIndex = 1
            )
        )

        val selectedWallet = UserSession.instance.findSelectedWallet()
        // With no selected wallet, onLazyLoad stops after the limit bar, so no details, analytics
        // or tutorial scheduling take place.
        if (selectedWallet == null) {
            showGeneralErrorMessage()
            return
        }
        appendItem(EmptySection(8))

        appendElement(InstitutionAccountDetailSection(args.response, selectedWallet.timestamp.toString(), itemIndex = 2))

        // The open-bank-app button is added only when the response names an app package.
        if (args.response.appPackageName != null) {
            appendItem(EmptySection(8))
            appendItemQuietly(
                ButtonNegative(
                    "OpenBankAppButton",
                    handler::onOpenBankAppClick)
            )
        }

        appendItem(EmptySection(16))

        // A prerequisite passed in the arguments is applied directly, and only when it is absent
        // does the handler request one.
        args.topUpPrerequisite?.let {
            handler.applyTopUpLimit(it)
        }

        if (args.topUpPrerequisite == null) {
            handler.requestTopUpPrerequisite()
        }

        handler.logEventToAnalytics(AnalyticsEvent.TopUpWithBankAccountVisit)
        handler.logEventToAdjustAnalytics(AnalyticsEventForAdjust.TopUpWithBankAccountVisit)
        // Start the tutorial once the list is laid out, unless it was already completed
        postDelayedAction({
            handler.fillTutorialSteps()
            if (!PreferenceStore.instance.getBoolean("PrefKey_TOPUP_WITH_IBAN_TUTORIAL_DONE")) {
                recyclerView.scrollToPosition(0)
                showTutorialInfoMessage()
            }
        }, 500)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismissing the spotlight here keeps an open overlay from remaining after the view is
        // destroyed.
        SpotlightController.instance.dismiss()
    }

    private fun showTutorialInfoMessage() {
        showInfoMessage(
            titleKey = "topupWithIbanVirementInfoHeader",
            messageKey = "TopupWithIbanDialogDesc",
            positiveButtonTitleKey = "TopupWithIbanDialogPositiveButton",
            positiveAction = ::confirmTutorialPressed,
            imageSource = R.drawable.popup_image_qr_card_copy,
        )
    }

    fun confirmTutorialPressed(view: View) {
        dismissCurrentOverlay()
        // Posting defers startTutorial to a later pass of the message queue, after the overlay
        // dismissal has been handled.
        postAction {
            startTutorial()
        }
    }

    private fun startTutorial() {
        // With no balloon items the tutorial does not start, and tutorialRunning stays false.
        if (balloonItems.isEmpty()) return
        tutorialRunning = true
        highlightSection()
    }

    /**
     * This shows the same tutorial dialog whether or not the done preference is set.
     */
    fun rightButtonPressed(view: View) {
        recyclerView.scrollToPosition(0)
        showTutorialInfoMessage()
    }

    override fun canDismiss(): Boolean {
        return tutorialRunning
    }

    // Spotlights the tutorial step whose position matches and shows its balloon
    fun highlightSection(position: Int = 1) {
        // xOff is 150dp in pixels, and screenHeight leaves out the bottom 100dp. At a density of 3
        // on a 2000px screen, screenHeight is 1700 and xOff is 450.
        val xOff = ShadowHelper.dpToPx(150)
        val screenWidth = ScreenMetrics.widthPixels
        val screenHeight = ScreenMetrics.heightPixels - ShadowHelper.dpToPx(100)
        SpotlightController.instance.dismiss()

        // The first item with a matching position is used. If no item matches, a
        // NoSuchElementException is thrown, and the overlay view's parent must be a
        // CardViewWithShadow or the cast throws.
        for (i in balloonItems) {
            if (i.position == position) {
                highlightedView = i.overlayView
                highlightedCard = highlightedView?.parent as CardViewWithShadow
                highlightedCard?.cardElevation = 0
                // The spotlight is shown 100 ms after the card's elevation is cleared.
                postDelayedAction({
                    showSpotlight(
                        position,
                        i,
                        screenHeight,
                        xOff,
                        screenWidth,
                        this@InstitutionAccountDetailController
                    )

                }, 100)
                return
            }

        }
        throw NoSuchElementException("Collection contains no element matching the predicate.")
    }

    private fun showSpotlight(
        position: Int,
        i: BalloonData,
        screenHeight: Int,
        xOff: Int,
        screenWidth: Int,
        controller: InstitutionAccountDetailController
    ) {
        // Only steps 2 and 3 get their arrow placement computed from the view's on-screen
        // location, and the other steps keep whatever their BalloonData holds.
        if (position == 2 || position == 3) {
            val positions = IntArray(2)
            i.view.getLocationOnScreen(positions)
            val arrowVerticalLocation =
                if (screenHeight - positions[1] > xOff) 2 else 3
            i.arrowLocation = arrowVerticalLocation
            // Arrow horizontal location
            val arrowHorizontalLocation =
                if (screenWidth / 2 <= positions[0]) 1 else 0
            i.arrowHorizontalLocation = arrowHorizontalLocation

            if (position == 2 && i.arrowLocation == 3) {
                i.yOff = 10
            }

        }
        SpotlightController.instance.show(
            i.overlayView,
            i.overlayClickNotAllowed,
            ResourceHelper.getColor(R.color.spotlight_balloon_color),
            25f, 8, 7
        )
        // Layout of the list is frozen while a balloon is showing, and every path through the
        // callback unfreezes it before scrolling or finishing.
        controller.recyclerView.suppressLayout(true)
        showTourBalloon(i, object : ValueCallback<BalloonMovementData> {
            override fun accept(param: BalloonMovementData) {
                // The previous step's card gets the default card elevation back before anything
                // else in the callback runs.
                controller.highlightedCard?.cardElevation = FupsApplication.instance.resources.getDimensionPixelSize(R.dimen.cardview_default_elevation)
                // Past the last step the tutorial is finished
                if (param.position > 4) {
                    PreferenceStore.instance.putBoolean("PrefKey_TOPUP_WITH_IBAN_TUTORIAL_DONE", true)
                    controller.recyclerView.suppressLayout(false)
                    SpotlightController.instance.dismiss()
                    controller.tutorialRunning = false
                    return
                }
                controller.recyclerView.suppressLayout(false)
                // Steps 1 and 2 return the list to the top. Steps 3 and 4 pass the full screen
                // height to smoothScrollBy.
                when (param.position) {
                    1 -> {
                        controller.scrollToItem(1)
                        controller.recyclerView.scrollTo(0, 0)
                    }

                    2 -> {
                        controller.scrollToItem(1)
                        controller.recyclerView.scrollTo(0, 0)
                    }

                    3 -> {
                        controller.recyclerView.smoothScrollBy(0, ScreenMetrics.heightPixels)
                    }

                    4 -> {
                        controller.recyclerView.smoothScrollBy(0, ScreenMetrics.heightPixels)
                    }
                }
                // Calling highlightSection with the callback's position dismisses the current
                // spotlight and shows that step, and it throws if no balloon item has that
                // position.
                controller.highlightSection(param.position)
            }

        })
    }
}
