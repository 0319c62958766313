/*
 * Appends the verification-code screen to the controller in display order: spacing, a countdown
 * timer seeded from navArgs.remainingTime, a message with the phone number as given, a code input
 * and closing spacing. The timer and the input both report completion to the same handler taken
 * from the controller.
 */
package app.phoneverification.sections

import com.cyvorix.controller.user.phoneNumber.PhoneNumberValidationController
import com.cyvorix.fups.R
import com.cyvorix.fups.core.viewmodel.CircularTimerProgressBarSection
import com.cyvorix.fups.core.viewmodel.EmptySection
import com.cyvorix.fups.core.viewmodel.header.TitleSection
import com.cyvorix.fups.core.viewmodel.input.TextInputOtpEditTextSection
import com.cyvorix.handler.user.phoneNumber.PhoneNumberValidationHandler
import app.contacts.ResourceHelper
import app.dateutil.fillPlaceholder1

class OtpVerificationSections(private val controller: PhoneNumberValidationController) : SectionBuilder {
    override fun build() {
        //empty for space
        controller.appendItem(EmptySection(20))
        // timer
        controller.appendItem(CircularTimerProgressBarSection(controller.navArgs.remainingTime, onCompleteListener = validationHandler))
        //empty for space
        controller.appendItem(EmptySection(30))
        // message
        val message = "verificationCodeToYourPhone".fillPlaceholder1(controller.navArgs.phoneNumber ?: "")
        controller.appendItem(
            TitleSection(
                titleKey = message,
                textAlignment = 4,
                textSize = ResourceHelper.getDimension(R.dimen.textSize14),
                textFontFamily = R.font.regular
            )
        )
        controller.appendItem(EmptySection(36))
        controller.appendElement(
            TextInputOtpEditTextSection(
                onCompleteListener = validationHandler,
                inputType = 1,
            )
        )
        controller.appendItem(EmptySection(20))
        // Focus is requested last, once the timer, message and input are all appended.
        controller.scheduleFocusItem(1)

    }

    /**
     * Re-read from controller.mHandler on each access rather than stored.
     */
    private val validationHandler: PhoneNumberValidationHandler get() = controller.mHandler
}
