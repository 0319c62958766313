/*
 * Shows the one-time-code entry screen for registration, forgot password, login and phone number
 * change, and chooses the title and the section builder from the navigation page action. For
 * registration and forgot password it adds a progress footer whose percentage comes from
 * progressPercent, and it shows that footer only while the page is visible. If the local settings
 * name an SMS sender, onViewCreated starts the SMS user-consent flow and registers a receiver that
 * reports to the handler. onActivityResult forwards the consent result to that receiver, and
 * onDestroyView unregisters it.
 */
package com.cyvorix.controller.user.phoneNumber

import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import app.phoneverification.sections.OtpEnterCodeSections
import app.phoneverification.sections.OtpVerificationSections
import app.phoneverification.sections.OtpVerificationSectionsAlt
import app.phoneverification.sections.RegisterOtpSections
import app.phoneverification.sections.SectionBuilder
import app.push.SmsReceiver
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.controller.user.register.UserRegisterStep
import com.cyvorix.controller.user.reset.ForgotPasswordStep
import com.cyvorix.fups.core.enums.PageAction
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.util.CommonUtils
import com.cyvorix.fups.core.viewmodel.ProgressBarItemSection
import com.cyvorix.handler.user.phoneNumber.PhoneNumberValidationHandler
import kotlin.math.ceil
import phoneverification.PhoneNumberValidationControllerArgs

/**
 * PhoneVerification page controller
 */
class PhoneNumberValidationController : BaseDynamicController() {
    /**
     * Non-null only between registration in onViewCreated and unregisterSmsReceiver.
     */
    private var smsReceiver: SmsReceiver? = null
    /**
     * Assigned in onLazyLoad from the page action; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mViewModel: SectionBuilder
    /**
     * Created on first use and handed to the SMS receiver, so incoming messages reach this same
     * handler instance.
     */
    override val mHandler: PhoneNumberValidationHandler by lazy {
        PhoneNumberValidationHandler(this)
    }
    val validationStep: UserRegisterStep = UserRegisterStep.PagePhoneNumberValidation
    /**
     * The arguments are read from the fragment's arguments on first access.
     */
    val navArgs: PhoneNumberValidationControllerArgs by navArgs()

    override fun onLazyLoad() {
        super.onLazyLoad()
        applyBackgroundColors()
        navArgs.pageAction.also { action ->
            val pageTitle: String = when (action) {
                PageAction.USER_REGISTER_TO_PHONE_VALIDATION -> "RegisterPhoneNumberConfirmationTitle"
                PageAction.FORGOT_PASSWORD_TO_PHONE_VALIDATION -> "PasswordResetLabel"
                PageAction.LOGIN_TO_PHONE_VALIDATION,
                PageAction.CHANGE_PHONE_NUMBER_TO_PHONE_VALIDATION -> "verificationTitle"
                else -> ""
            }
            // Actions not listed above get an empty title key.
            addToolbarWithTitle(pageTitle, ToolbarType.TOOLBAR_BACK_WITH_TITLE)
        }

        // Any other action returns here before build, so no sections or footer are added.
        navArgs.pageAction.also { action ->
            when (action) {
                PageAction.USER_REGISTER_TO_PHONE_VALIDATION -> mViewModel = RegisterOtpSections(this)
                PageAction.FORGOT_PASSWORD_TO_PHONE_VALIDATION -> mViewModel = OtpEnterCodeSections(this)
                PageAction.LOGIN_TO_PHONE_VALIDATION -> mViewModel = OtpVerificationSectionsAlt(this)
                PageAction.CHANGE_PHONE_NUMBER_TO_PHONE_VALIDATION -> mViewModel = OtpVerificationSections(this)
                else -> return
            }
        }
        mViewModel.build()
        // Only the register and forgot-password flows give a positive percent, so other flows get
        // no footer.
        if (progressPercent > 0f) {
            addFooterSection(
                ProgressBarItemSection(
                    progressPercent.toInt(), 0, 0, isVisible = false
                )
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Result of the SMS user consent prompt
            607 -> {
                // The receiver is null when no SMS sender was configured, and the result is then
                // dropped.
                smsReceiver?.handleSmsResult(resultCode, data)
            }
        }
    }

    override fun onVisibilityChanged(isVisible: Boolean) {
        super.onVisibilityChanged(isVisible)
        val pageActionCanShowProgress =
            navArgs.pageAction == PageAction.FORGOT_PASSWORD_TO_PHONE_VALIDATION || navArgs.pageAction == PageAction.USER_REGISTER_TO_PHONE_VALIDATION
        // The footer follows page visibility only for the two flows that show progress; in the
        // other flows it stays hidden.
        val parentIsVisible: Boolean = isVisible && pageActionCanShowProgress

        // If there is no footer item, nothing is refreshed.
        getFirstFooterItem()?.let {
            it.isVisible = parentIsVisible
            refreshFooterItems()
        }
    }

    override fun onDestroyView() {
        // Unregistering before the base teardown keeps the receiver from outliving the view.
        unregisterSmsReceiver()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a configured sender name, no consent flow is started and no receiver is
        // registered.
        CommonUtils.getLocalSettings().smsSenderProviderName?.let { number ->
            smsReceiver = SmsReceiver(mHandler).also { receiver ->
                val smsRetrieverClient = SmsRetriever.getClient(baseActivity)
                // Limits the consent prompt to messages from this sender.
                smsRetrieverClient.startSmsUserConsent(number)
                val intentFilter = IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED")
                // Passing SEND_PERMISSION means only broadcasters that hold that permission can
                // deliver to this receiver.
                baseActivity.registerReceiver(receiver, intentFilter, SmsRetriever.SEND_PERMISSION, null)
            }
        }
    }

    val progressPercent: Float
        get() {
            navArgs.pageAction.let { action ->
                return when (action) {
                    // Computes (1 + step value) / step count × 100, rounded up; for example, value
                    // 1 of 3 steps gives ceil(2/3 × 100) = ceil(66.67) = 67.
                    PageAction.USER_REGISTER_TO_PHONE_VALIDATION -> ceil((1f + validationStep.getValue()) / UserRegisterStep.getStepCount() * 100f)
                    // Uses the same formula with the forgot-password validation step and its step
                    // count.
                    PageAction.FORGOT_PASSWORD_TO_PHONE_VALIDATION -> ceil((1f + ForgotPasswordStep.PageValidation.value) / ForgotPasswordStep.StepCount() * 100f)
                    else -> return 0f
                }
            }
        }

    /**
     * Clears the reference, so a second call, including the one from onDestroyView, does nothing.
     */
    fun unregisterSmsReceiver() {
        smsReceiver?.let {
            baseActivity.unregisterReceiver(it)
            smsReceiver = null
        }
    }
}
