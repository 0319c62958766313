package com.cyvorix.controller.user.reset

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

    override val handler: ResetPasswordWithCardHandler by lazy { ResetPasswordWithCardHandler(this) }
    val navArgs: ResetPasswordWithCardArgs by navArgs()

    private val step = ForgotPasswordStep.PageValidation
    /**
     * (1 + 1) / 3 * 100 = 66.7, rounded up to 67 percent.
     */
    private val progress =
        ceil((((step.value).toFloat() + 1F) / ForgotPasswordStep.StepCount() * 100F)).toFloat()

    override fun onLazyLoad() {
        super.onLazyLoad()

        applyBackgroundColors()

        addToolbarWithTitle("PasswordResetLabel", ToolbarType.TOOLBAR_BACK_WITH_DOT_MENU)

        addSectionLabel(
            ("NewPasswordInfoStep")
        )

        //for default padding
        addPaddingItem(8, true, applyStartEnd = true)

        // The focus lambdas below look fields up in this list by column when focus moves. Columns
        // 3 and 4 must each be present, or first throws. The cast needs an EditTextSection.
        val itemList = ObservableArrayList<DataTransferObjectInterface>()

        // Twelve asterisks as the card field's placeholder.
        val placeHolder = "".padStart(12, '*')

        appendItemQuietly(
            CardNumberTextSection(
                placeHolder = placeHolder,
                itemTag = "LastFourDigitCardNumbers",
                focusListener = handler::onCardNumberInputFocusChange,
                focusNextItemEditable = {
                    (itemList.first { it.column == 3 } as EditTextSection).isTextValid()
                },
                isEnable = true,
                column = 1
            )
        )

        addPaddingItem(16, true, applyStartEnd = true)

        // The security code is 3 digits and is shown in clear. inputType 2 is Android's
        // InputType.TYPE_CLASS_NUMBER.
        itemList.add(
            PinTextSection(
                itemTag = "SecurityCode",
                length = 3,
                isPassword = false,
                focusListener = handler::onCVVInputFocusChange,
                focusNextItemEditable = {
                    (itemList.first { it.column == 4 } as EditTextSection).isTextValid()
                },
                inputType = 2,
                column = 3
            )
        )

        // This is the last field in the focus chain, so it has no focusNextItemEditable.
        itemList.add(
            PinTextSection(
                itemTag = "cardPin",
                length = 4,
                focusListener = handler::onPinInputFocusChange,
                column = 4
            )
        )

        appendItemQuietly(
            GridDynamicItemSection(
                items = itemList,
                spanSize = 2
            )
        )

        addPaddingItem(16, true, applyStartEnd = true)

        val buttonList = ObservableArrayList<DataTransferObjectInterface>()

        buttonList.clear()

        buttonList.add(
            TextLinkSection(
                itemTag = "GoWithoutCard",
                clickListener = handler::resetPasswordContinueWithoutCard,
                isUnderlined = false,
                column = 6
            )
        )

        buttonList.add(
            ContinueSecondaryButton(
                clickListener = handler::continuePressed,
                isEnable = false,
                column = 7
            )
        )

        appendItemQuietly(
            GridDynamicItemSection(
                items = buttonList,
                spanSize = 5
            )
        )

        setFooterItem(
            ProgressBarItemSection(
                progress = progress.toInt(),
                marginStart = 0,
                marginEnd = 0,
                isVisible = false
            ),
            false
        )

        // 1 matches the column given to the card number field.
        scheduleFocusItem(1)
    }

    override fun onVisibilityChanged(status: Boolean) {
        super.onVisibilityChanged(status)
        (firstFooterItem as? ProgressBarItemSection)?.also {
            // The bar is visible only while the screen is, and refreshFooterItems redraws the
            // footer.
            it.isVisible = status
            refreshFooterItems()
        }
    }

    override fun onResume() {
        super.onResume()
        // The bar is handed over again on every resume. It is null if the first footer item is not
        // a ProgressBarItemSection.
        handler.setProgressBar(firstFooterItem as? ProgressBarItemSection)
    }

}
