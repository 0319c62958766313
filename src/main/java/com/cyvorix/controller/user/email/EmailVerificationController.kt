/*
 * OTP verification page driven by navigation args: the email, the page type and the remaining
 * time. onLazyLoad picks the toolbar title and the prompt by page type and starts a circular
 * countdown from remainingTime. It shows the email inside the prompt, adds a focused OTP input and
 * a junk-folder hint, and adds a hidden progress footer only for registration.
 * EmailVerificationHandler listens to both the timer and the OTP input. onVisibilityChanged shows
 * or hides the footer along with the page. setOtpCode lets other code fill in the OTP field.
 */
package com.cyvorix.controller.user.email

import android.text.InputType
import android.view.View
import androidx.navigation.fragment.navArgs
import app.dateutil.fillPlaceholder1
import app.contacts.ResourceHelper
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.controller.user.register.UserRegisterStep
import com.cyvorix.fups.core.enums.EmailValidationPageType
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.viewmodel.CircularTimerProgressBarSection
import com.cyvorix.fups.core.viewmodel.ProgressBarItemSection
import com.cyvorix.fups.core.viewmodel.input.TextInputOtpEditTextSection
import com.cyvorix.fups.core.viewmodel.text.IconAndTextViewSection
import com.cyvorix.fups.core.viewmodel.header.TitleSection
import com.cyvorix.handler.user.email.EmailVerificationHandler
import fups.navigation.register.EmailVerificationControllerArgs
import kotlin.math.ceil

class EmailVerificationController : BaseDynamicController() {
    val args by navArgs<EmailVerificationControllerArgs>()
    override val mHandler by lazy { EmailVerificationHandler(this) }
    val registerStep = UserRegisterStep.PageEmailAddressValidation
    /**
     * Worked example: ceil((value + 1) / totalSteps * 100). If value were 2 and totalSteps 7, this
     * gives 3/7*100 = 42.86, which rounds up to 43. It is computed once at construction.
     */
    val progressPercent = ceil(((registerStep.value + 1).toFloat() / UserRegisterStep.totalSteps()) * 100)

    override fun onLazyLoad() {
        super.onLazyLoad()
        applyBackgroundColors()
        val headerText =
            when (args.emailValidationPageType) {
                EmailValidationPageType.USER_REGISTER -> "RegisterEmailConfirmationTitle"
                EmailValidationPageType.CHANGE_EMAIL -> "defineEMailHeader"
                EmailValidationPageType.FORGOT_PASSWORD -> "PasswordResetLabel"
            }

        addToolbarWithTitle(
            headerText,
            ToolbarType.TOOLBAR_BACK_WITH_TITLE
        )

        addEmptySection(20, true)


        // The countdown starts at the remainingTime arg and reports to the handler through
        // onCompleteListener.
        val timerBar = CircularTimerProgressBarSection(
            args.remainingTime,
            onCompleteListener = mHandler
        )

        appendItemQuietly(timerBar)
        addEmptySection(20, true)


        // Registration and email change share one prompt. Only the forgot-password flow uses a
        // different key.
        val stringKey =
            if (args.emailValidationPageType != EmailValidationPageType.FORGOT_PASSWORD)
                "verificationCodeToYourEmail"
            else
                 "EnterTheCodeOnYourEmail"

        appendItem(TitleSection(
            titleKey = stringKey.fillPlaceholder1(
                args.email
            ),
            textAlignment = View.TEXT_ALIGNMENT_CENTER,
            textSize = ResourceHelper.getDimension(R.dimen.textSize14)
        ))


        addEmptySection(20, true)



        /* ================= OTP INPUT ================= */

        scheduleFocusItem(1)
        // Focus is scheduled for index 1, the same index that setOtpCode uses to find this field.
        appendElement(
            TextInputOtpEditTextSection(
                onCompleteListener = mHandler,
                inputType = InputType.TYPE_CLASS_TEXT
            )
        )

        addEmptySection(20, true)
        addEmptySection(20, true)



        val infoText = ResourceHelper.getString(R.string.font_icon_info)
        val textSize = ResourceHelper.getDimension(R.dimen.textSize14)

        appendItemQuietly(
            IconAndTextViewSection(
                icon = infoText,
                iconSize = textSize.toFloat(),
                iconColor = ResourceHelper.getColor(R.color.yellow),
                text = "CheckJunkFolderWarning",
                textFontFamily = R.font.semibold,
                textSize = textSize,
                textColor = ResourceHelper.getColor(R.color.colorPrimaryBroText),
                itemIndex = 2
            )
        )


        // Progress footer is only shown during registration
        val footerProgress = if (args.emailValidationPageType == EmailValidationPageType.USER_REGISTER)
            // footerProgress is this controller only in the registration flow and null otherwise,
            // so the let block below runs only for registration.
            this
        else null

        footerProgress?.let {


            // The footer starts with isVisible = false. onVisibilityChanged switches it on once
            // the page becomes visible.
            setFooterItem(
                ProgressBarItemSection(
                    footerProgress.progressPercent.toInt(),
                    0,
                    0,
                    isVisible = false
                ),
                false
            )

        }

    }

    /**
     * Copies the page's visibility to the progress footer and refreshes the footer items so the
     * change is drawn. Without a ProgressBarItemSection footer, this does nothing.
     */
    override fun onVisibilityChanged(isVisible: Boolean) {
        super.onVisibilityChanged(isVisible)

        (getFirstFooterItem() as? ProgressBarItemSection)?.let {
            it.isVisible = isVisible
            refreshFooterItems()
        }
    }

    /**
     * If index 1 does not hold an OTP section, the code is dropped silently.
     */
    fun setOtpCode(emailOtp: String) {
        (findDtoAt(1) as? TextInputOtpEditTextSection)?.let {
            it.inputText = emailOtp
        }
    }

    override fun getHandler() = mHandler
}
