/*
 * Builds the second password reset screen, where a card is checked. onLazyLoad adds a card number
 * field, then a grid holding the security code and PIN fields, then a row with a link and a
 * disabled continue button, and finally a hidden progress footer at 67 percent. Focus changes and
 * clicks go to ResetPasswordWithCardHandler. onVisibilityChanged toggles the footer bar. On each
 * resume, onResume hands that bar to the handler.
 */
package com.cyvorix.controller.user.reset

import android.text.InputType
import androidx.databinding.ObservableArrayList
import androidx.navigation.fragment.navArgs
import navigation.ResetPasswordWithCardArgs
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.viewmodel.ProgressBarItemSection
import com.cyvorix.fups.core.viewmodel.button.ContinueSecondaryButton
import com.cyvorix.fups.core.viewmodel.dynamic.GridDynamicItemSection
import com.cyvorix.fups.core.viewmodel.input.CardNumberTextSection
import com.cyvorix.fups.core.viewmodel.input.EditTextSection
import com.cyvorix.fups.core.viewmodel.input.PinTextSection
import com.cyvorix.fups.core.viewmodel.text.TextLinkSection
import com.cyvorix.handler.user.reset.ResetPasswordWithCardHandler
import kotlin.math.ceil

class ResetPasswordWithCardController :
    BaseDynamicController() {

    override val mHandler: ResetPasswordWithCardHandler by lazy { ResetPasswordWithCardHandler(this) }
    /**
     * Navigation arguments, read from the fragment's arguments when first accessed.
     */
    val navArgs: ResetPasswordWithCardArgs by navArgs()

    private val step = ForgotPasswordStep.PageValidation
    /**
     * (1 + 1) / 3 steps * 100 = 66.67, which ceil rounds up to 67.
     */
    private val progress =
        ceil((((step.value).toFloat() + 1F) / ForgotPasswordStep.StepCount() * 100F)).toFloat()

    override fun onLazyLoad() {
        super.onLazyLoad()

        applyBackgroundColors()

        addToolbarWithTitle("PasswordResetLabel", ToolbarType.TOOLBAR_BACK_WITH_DOT_MENU)

        addTitleSection(
            ("NewPasswordInfoStep")
        )

        //for default padding
        addEmptySection(8, true, addPadding = true)

        // Holds the two code fields that share one grid section. It is still empty when the card
        // field's lambda captures it.
        val itemList = ObservableArrayList<DataTransferObjectInterface>()

        // A string of twelve asterisks, passed as the card number while enterLast4Digit is set.
        val placeHolder = "".padStart(12, '*')

        // The onTextComplete lambda reads itemList only when it is invoked, after the fields below
        // have been added. It needs an item whose column is 3 and which is an EditTextSection,
        // because otherwise first or the cast throws.
        appendItemQuietly(
            CardNumberTextSection(
                cardNumber = placeHolder,
                titleKey = "LastFourDigitCardNumbers",
                onFocusChange = mHandler::onCardNumberFocusChanged,
                onTextComplete = {
                    (itemList.first { it.column == 3 } as EditTextSection).isTextValid()
                },
                enterLast4Digit = true,
                itemIndex = 1
            )
        )

        addEmptySection(16, true, addPadding = true)

        // The security code is 3 digits and is shown in clear.
        itemList.add(
            PinTextSection(
                titleKey = "SecurityCode",
                maxLength = 3,
                passwordToggleEnabled = false,
                onFocusChange = mHandler::onCvvFocusChanged,
                onTextComplete = {
                    (itemList.first { it.column == 4 } as EditTextSection).isTextValid()
                },
                inputType = InputType.TYPE_CLASS_NUMBER,
                itemIndex = 3
            )
        )

        // The PIN field allows 4 characters and sets no input type or toggle here, so the
        // section's defaults apply.
        itemList.add(
            PinTextSection(
                titleKey = "cardPin",
                maxLength = 4,
                onFocusChange = mHandler::onPinFocusChanged,
                itemIndex = 4
            )
        )

        // Places both code fields in one grid at itemIndex 2, between the card field at 1 and the
        // button row at 5.
        appendItemQuietly(
            GridDynamicItemSection(
                dynamicViews = itemList,
                itemIndex = 2
            )
        )

        addEmptySection(16, true, addPadding = true)

        val buttonList = ObservableArrayList<DataTransferObjectInterface>()

        buttonList.clear()

        // Clicking this link row calls the handler's resendOtp.
        buttonList.add(
            TextLinkSection(
                titleKey = "GoWithoutCard",
                onViewClick = mHandler::resendOtp,
                hasUnderLine = false,
                itemIndex = 6
            )
        )

        // The button starts disabled, and verifyCard runs on click.
        buttonList.add(
            ContinueSecondaryButton(
                onButtonClick = mHandler::verifyCard,
                enabled = false,
                itemIndex = 7
            )
        )

        appendItemQuietly(
            GridDynamicItemSection(
                dynamicViews = buttonList,
                itemIndex = 5
            )
        )

        // The bar stays hidden until onVisibilityChanged. Unlike on the first screen, no negative
        // margins are set.
        setFooterItem(
            ProgressBarItemSection(
                progressValue = progress.toInt(),
                marginStart = 0,
                marginEnd = 0,
                isVisible = false
            ),
            false
        )

        // Schedules focus on itemIndex 1, the card number field.
        scheduleFocusItem(1)
    }

    /**
     * Shows or hides the footer progress bar along with this controller, then refreshes the
     * footer.
     */
    override fun onVisibilityChanged(status: Boolean) {
        super.onVisibilityChanged(status)
        (getFirstFooterItem() as? ProgressBarItemSection)?.also {
            it.isVisible = status
            refreshFooterItems()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume. It passes null when the first footer item is not a
        // ProgressBarItemSection.
        mHandler.setProgressBar(getFirstFooterItem() as? ProgressBarItemSection)
    }

}
