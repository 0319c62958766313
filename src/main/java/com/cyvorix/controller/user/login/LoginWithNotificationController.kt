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
     * Arguments are read on first access, in onLazyLoad, not at construction.
     */
    val navArgs: LoginWithNotificationControllerArgs by navArgs()

    override val handler : LoginWithNotificationHandler by lazy {
        LoginWithNotificationHandler(this)
    }

    /**
     * Approve and reject buttons, separated by a 10dp spacer with a divider.
     */
    private fun buildFooterItems() : List<DataTransferObjectInterface> {
        return listOf(
            ButtonPositive(titleResId = "Approve",
                clickListener = handler::approvePressed
            ),
            EmptySection(heightDp = 10,showDivider = true),
            ButtonNegative(titleResId = "cancellationTitle",
                clickListener = handler::rejectPressed
            )
        )
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        applyBackgroundColors()
        addDefaultToolbar(ToolbarType.TOOLBAR_LOGO)

        addSpacer(8, true)

        // getProgressBar casts whatever findDtoAt(0) returns to this type, so this section has to
        // remain the one resolved by 0; any other section there throws ClassCastException.
        addSection(
            sectionModal =  CircularTimerProgressBarSection(
                longOtpQuestionParams = navArgs.longOtpQuestionParams.duration,
                listener = handler,
                fieldId = 0
            )
        )

        addSpacer(20, true)

        // Only 3-D Secure shows a details box; the other listed types add just a header and
        // message. Any other type adds no header, yet the footer and handler start below still
        // run.
        when(navArgs.longOtpQuestionParams.verificationType) {

            LongOtpVerificationType.ThreeDSVerification -> {
                addHeaderSection(
                    header = "3dSecureMobileNotification",
                    message = "MobileNotification3DSInfo"
                )
                addSpacer(16, true)
                addSection(
                    sectionModal = ShadowedDynamicItemSection(
                        dynamicItems = ObservableArrayList<DataTransferObjectInterface>().apply {
                            // Three title and value rows, each preceded by an 8dp spacer and split
                            // by a line.
                            add(EmptySection(heightDp = 8))
                            add(TitleValueAndInfoSection(
                                title = "transactionName",
                                value = navArgs.longOtpQuestionParams.transactionName
                            ))
                            add(LineSection())
                            add(EmptySection(heightDp = 8))
                            add(TitleValueAndInfoSection(
                                title = "transactionAmount",
                                value = navArgs.longOtpQuestionParams.amount.toDisplayString()
                            ))
                            add(LineSection())
                            add(EmptySection(heightDp = 8))
                            add(TitleValueAndInfoSection(
                                title = "NotificationTransactionCardInfo",
                                value = navArgs.longOtpQuestionParams.cardInfo
                            ))
                        },
                        applyBoxShadow = true
                    )
                )
            }

            LongOtpVerificationType.Transaction -> {
                addHeaderSection(
                    header = "eftWithMobileNotificationHeader",
                    message = "eftWithMobileNotificationInfo"
                )
            }

            LongOtpVerificationType.IvrCallCenterAuthentication -> {
                addHeaderSection(
                    header = "ivrMobileApprovementTitle",
                    message = "ivrMobileApprovementMessage"
                )
            }

            LongOtpVerificationType.Authentication -> {
                addHeaderSection(
                    header = "MobileNotificationWebLoginTitle",
                    message = "MobileNotificationWebLoginInfo"
                )
            }

            else -> navController.U()
        }

        // The approve and reject footer is the same for every verification type.
        appendFooterSection(
            footerItems = buildFooterItems()
        )

        // The handler starts only after the whole layout, timer included, is built; prepare must
        // precede start.
        handler.prepare()
        handler.start()
    }

    override fun onDestroy() {
        // Timers stop before the base teardown so they don't keep ticking for a destroyed screen.
        getProgressBar()?.stopTimers()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        // A timer that ran out while the screen was not resumed is reported on return. The check
        // runs on every resume, so it can fire again after a later pause; a null progress bar
        // counts as not finished.
        if(getProgressBar()?.isFinished() == true) {
            handler.onTimerFinished()
        }
    }

    /**
     * The result is nullable, so callers use safe calls.
     */
    fun getProgressBar() = (findDtoAt(0) as CircularTimerProgressBarSection).findProgressBar()

    /**
     * This screen can always be dismissed.
     */
    override fun canDismiss(): Boolean = true
}
