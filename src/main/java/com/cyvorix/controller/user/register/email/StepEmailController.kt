/*
 * Builds the email-address page of user registration as a stack of sections: an animation, a
 * greeting with the person's name, an email input, a continue button and a progress-bar footer.
 * Typing and button clicks are routed to StepEmailHandler, which is created lazily the first time
 * the handler is requested. The registration request comes from the navigation arguments, and this
 * page reads and resets fields on it. The footer is added hidden and is shown or hidden again
 * whenever the page's visibility changes.
 */
package com.cyvorix.controller.user.register.email

import android.text.InputType
import androidx.navigation.fragment.navArgs
import app.contacts.ResourceHelper
import app.dateutil.fillPlaceholder1
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.controller.user.register.UserRegisterStep
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.viewmodel.EmptySection
import com.cyvorix.fups.core.viewmodel.ProgressBarItemSection
import com.cyvorix.fups.core.viewmodel.button.ContinueSecondaryButton
import com.cyvorix.fups.core.viewmodel.header.TitleSection
import com.cyvorix.fups.core.viewmodel.image.CircleAnimationViewSection
import com.cyvorix.fups.core.viewmodel.input.EditTextSection
import com.cyvorix.handler.user.register.StepEmailHandler
import registration.StepEmailControllerArgs
import kotlin.math.ceil

class StepEmailController : BaseDynamicController() {

    val args: StepEmailControllerArgs by navArgs()

    val step = UserRegisterStep.PageEmailAddress
    /**
     * Percent of registration reached, rounded up: (1 + 1) / 6 * 100 ≈ 33.33, so ceil gives 34.
     */
    val progress: Float = ceil((step.getValue() + 1f) / UserRegisterStep.getStepCount() * 100f)
    override val mHandler: StepEmailHandler by lazy { StepEmailHandler(this) }
    override fun getHandler(): StepEmailHandler {
        return mHandler
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        applyBackgroundColors()
        addToolbarWithTitle("RegisterEmailTitle",ToolbarType.TOOLBAR_BACK_WITH_DOT_MENU)
        // Without an OAuth2 provider, the confirmation email and password are reset to empty; with
        // one, the handler's emailValid flag is set up front.
        if(!args.personRegisterRequest.hasOAuth2Provider()) {
            args.personRegisterRequest.confirmEmail = ""
            args.personRegisterRequest.confirmPassword = ""
        }else{
            getHandler().emailValid = true
        }
        appendItem(
            CircleAnimationViewSection(
                ResourceHelper.getString(R.string.lottie_animation_register_step1_email),
                false,
                false,
                0.4f,
                itemIndex = 0
            )
        )
        // The name from the request is filled into the message's placeholder.
        appendItem(TitleSection(
            "RegisterUserEmailMessage".fillPlaceholder1(args.personRegisterRequest.name),
            4,
            textSize = ResourceHelper.getDimension(R.dimen.textSize14),
            textFontFamily = R.font.regular
        ))
        appendItem(EmptySection(20))
        // Unlike the other items, the email input is appended with appendItemQuietly; its
        // itemIndex of 1 matches the value later passed to scheduleFocusItem.
        appendItemQuietly(
            EditTextSection(
                args.personRegisterRequest.email,
                "defineYourEMailAddress",
                onTextChange = getHandler()::onEmailChanged,
                inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
                maxLength = 60,
                itemIndex = 1
            )
        )
        appendItem(EmptySection(20))
        // The button starts enabled only when the request already carries an email.
        appendItem(
            ContinueSecondaryButton(
                onButtonClick = getHandler()::onContinueClicked,
                enabled = args.personRegisterRequest.email.isNotEmpty(),
                itemIndex = 2
            )
        )

        // The footer starts hidden, and onVisibilityChanged changes that.
        setFooterItem(ProgressBarItemSection(progress.toInt(), 0, 0, isVisible = false), false)

        // Focus is scheduled for the input only when no email is prefilled.
        if(args.personRegisterRequest.email.isEmpty()) {
            scheduleFocusItem(1)
        }

    }
    /**
     * If the first footer item is not a ProgressBarItemSection, nothing happens; otherwise its
     * visibility follows the page's and the footer items are refreshed so the change is shown.
     */
    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        (getFirstFooterItem() as? ProgressBarItemSection)?.let {
            it.isVisible = visible
            refreshFooterItems()
        }
    }
}
