/*
 * Fills the controller with the code-entry screen, appending sections in display order: spacing, a
 * countdown timer seeded from navArgs.remainingTime, a message carrying the phone number in
 * international form, the code input, and closing spacing. One handler listens for both the timer
 * and the input finishing.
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
import app.dateutil.toInternationalPhoneNumber

class OtpEnterCodeSections(private val controller: PhoneNumberValidationController) : SectionBuilder {
    override fun build() {
        //empty for space
        controller.appendItem(EmptySection(20))
        // timer
        controller.appendItem(CircularTimerProgressBarSection(controller.navArgs.remainingTime, onCompleteListener = validationHandler))
        //empty for space
        controller.appendItem(EmptySection(30))
        // message
        val integerPhoneNumber = controller.navArgs.phoneNumber?.toInternationalPhoneNumber() ?: ""
        val message = "EnterTheCodeOnYourPhone".fillPlaceholder1(integerPhoneNumber)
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
        // This runs after every append, so the focus request is made once the list is complete.
        controller.scheduleFocusItem(1)

    }

    /**
     * This is a getter, not a stored field, so controller.mHandler is read again on each access
     * during build.
     */
    private val validationHandler: PhoneNumberValidationHandler get() = controller.mHandler
}
