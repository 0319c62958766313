/*
 * Shows a countdown-bound approval screen for a notification verification, with content chosen by
 * the verification type in the navigation arguments. onLazyLoad first appends a circular timer at
 * index 0 whose completion is reported to the handler. It then adds a type-specific header, plus a
 * transaction summary card for 3-D Secure, followed by Approve and Cancel buttons wired to the
 * handler. Finally it asks the handler to mark the notification read and fetch server time. The
 * timer at index 0 is stopped on destroy, and if it has already finished when the screen resumes,
 * the handler is told to reset.
 */
package com.cyvorix.controller.user.login

import androidx.databinding.ObservableArrayList
import androidx.navigation.fragment.navArgs
import app.login.LoginWithNotificationControllerArgs
import app.ui.Dismissible
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.fups.core.enums.LongOtpVerificationType
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.viewmodel.CircularTimerProgressBarSection
import com.cyvorix.fups.core.viewmodel.EmptySection
import com.cyvorix.fups.core.viewmodel.button.ButtonNegative
import com.cyvorix.fups.core.viewmodel.button.ButtonPositive
import com.cyvorix.fups.core.viewmodel.dynamic.ShadowedDynamicItemSection
import com.cyvorix.fups.core.viewmodel.line.LineSection
import com.cyvorix.fups.core.viewmodel.text.TitleValueAndInfoSection
import com.cyvorix.handler.user.login.LoginWithNotificationHandler

class LoginWithNotificationController : BaseDynamicController(), Dismissible {

    /**
     * Read through the navArgs delegate, so the arguments must be present when onLazyLoad first
     * touches them.
     */
    val navArgs: LoginWithNotificationControllerArgs by navArgs()

    override val mHandler : LoginWithNotificationHandler by lazy {
        LoginWithNotificationHandler(this)
    }

    /**
     * Approve and Cancel are separated by a 10 dp spacer, and each button forwards to a handler
     * method.
     */
    private fun buildFooterItems() : List<DataTransferObjectInterface> {
        return listOf(
            ButtonPositive(titleKey = "Approve",
                onButtonClick = mHandler::submitVerification
            ),
            EmptySection(10),
            ButtonNegative(titleKey = "cancellationTitle",
                onButtonClick = mHandler::declinePressed
            )
        )
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        applyBackgroundColors()
        addDefaultToolbar(ToolbarType.TOOLBAR_LOGO)

        addSpacer(8, true)

        // Must stay the first appended item with index 0, because getProgressBar looks it up at
        // position 0; its length in seconds comes straight from expiryInSeconds.
        appendItem(
            CircularTimerProgressBarSection(
                durationSecond = navArgs.longOtpQuestionParams.expiryInSeconds,
                onCompleteListener = mHandler,
                itemIndex = 0
            )
        )

        addSpacer(20, true)

        // Each known type only changes the header texts, except 3-D Secure, which also shows a
        // card with the merchant, amount and masked card number; any other type leaves the screen
        // through navigateUp.
        when(navArgs.longOtpQuestionParams.verificationTypeEnum) {

            LongOtpVerificationType.ThreeDSVerification -> {
                addHeaderSection(
                    titleKey = "3dSecureMobileNotification",
                    subTitleKey = "MobileNotification3DSInfo"
                )
                addSpacer(16, true)
                appendItem(
                    ShadowedDynamicItemSection(
                        ObservableArrayList<DataTransferObjectInterface>().apply {
                            // Spacers of 8 dp and line separators alternate so the three
                            // title-value rows read as one card.
                            add(EmptySection(8))
                            add(TitleValueAndInfoSection(
                                titleKey = "transactionName",
                                valueText = navArgs.longOtpQuestionParams.merchantName
                            ))
                            add(LineSection())
                            add(EmptySection(8))
                            add(TitleValueAndInfoSection(
                                titleKey = "transactionAmount",
                                valueText = navArgs.longOtpQuestionParams.money.toDisplayString()
                            ))
                            add(LineSection())
                            add(EmptySection(8))
                            add(TitleValueAndInfoSection(
                                titleKey = "NotificationTransactionCardInfo",
                                valueText = navArgs.longOtpQuestionParams.maskedCardNo
                            ))
                        }
                    )
                )
            }

            LongOtpVerificationType.Transaction -> {
                addHeaderSection(
                    titleKey = "eftWithMobileNotificationHeader",
                    subTitleKey = "eftWithMobileNotificationInfo"
                )
            }

            LongOtpVerificationType.IvrCallCenterAuthentication -> {
                addHeaderSection(
                    titleKey = "ivrMobileApprovementTitle",
                    subTitleKey = "ivrMobileApprovementMessage"
                )
            }

            LongOtpVerificationType.Authentication -> {
                addHeaderSection(
                    titleKey = "MobileNotificationWebLoginTitle",
                    subTitleKey = "MobileNotificationWebLoginInfo"
                )
            }

            else -> navController.navigateUp()
        }

        // hidden = false shows the footer right away.
        addFooterSection(
            elements = buildFooterItems(), hidden = false
        )

        // Both handler calls run once per onLazyLoad, after all sections are appended.
        mHandler.markNotificationAsRead()
        mHandler.requestServerTime()
    }

    /**
     * Stops the timers before calling super.onDestroy, so they are halted before the base class
     * teardown runs.
     */
    override fun onDestroy() {
        getProgressBar()?.stopTimers()
        super.onDestroy()
    }

    /**
     * The comparison with true treats a missing progress bar as not finished, so onReset runs only
     * when a timer exists and has run out, for example when the countdown ended while the screen
     * was in the background.
     */
    override fun onResume() {
        super.onResume()

        if(getProgressBar()?.isFinished == true) {
            mHandler.onReset()
        }
    }

    /**
     * Casts position 0 to the timer section and throws ClassCastException if something else sits
     * there; the result is nullable, which the callers handle with ?.
     */
    fun getProgressBar() = (findDtoAt(0) as CircularTimerProgressBarSection).findProgressBar()

    /**
     * Always allows dismissal, with no confirmation step.
     */
    override fun canDismiss(): Boolean = true
}
