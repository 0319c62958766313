/*
 * Builds the screen for changing a password while the old one is entered. It appends a title, an
 * old-password PIN field, a new-password field, a repeat field, a spacer and a disabled confirm
 * button, each tagged with an item index from the companion object. Focus, text changes and submit
 * go to the controller's handler, and completing a field checks the validity of the next one.
 * updateRequirements and clearRequirements add and remove three rule rows with indexes 6 to 8,
 * placed directly under the new-password field.
 */
package com.cyvorix.model.viewModel.user.password

import android.view.View
import com.cyvorix.controller.user.register.password.PasswordController
import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.viewmodel.EmptySection
import com.cyvorix.fups.core.viewmodel.button.ButtonPositive
import com.cyvorix.fups.core.viewmodel.header.InputTitleSection
import com.cyvorix.fups.core.viewmodel.header.TitleSection
import com.cyvorix.fups.core.viewmodel.input.PinTextSection
import com.cyvorix.fups.core.viewmodel.text.IconAndTextViewSection
import app.contacts.ResourceHelper
import app.contacts.ShadowHelper
import viewmodel.PasswordSectionViewModel

class AuthorizedChangePasswordEventViewModel(
    private val controller: PasswordController
): PasswordSectionViewModel {

    /**
     * The handler is looked up on every call. Method references such as getHandler()::submit
     * capture the handler once while configureView runs, but the lambdas call this again each time
     * they fire.
     */
    private fun getHandler() = controller.getHandler()

    override fun configureView() {
        // The text size is read from resources once and used only by the title, which also gets
        // zero top and bottom margins.
        val textSize = ResourceHelper.getDimension(R.dimen.textSize14)

        //append title
        controller.appendItem(
            TitleSection(
                titleKey = "SetYourNewPassword",
                textAlignment = View.TEXT_ALIGNMENT_CENTER,
                textSize = textSize,
                textFontFamily = R.font.regular,
                marginTop = 0,
                marginBottom = 0,
                itemIndex = titlePosition
            )
        )
        // The old-password field appended next casts the item at passwordPosition (3) to
        // PinTextSection without checking. When its text completes, that item must exist and be a
        // PinTextSection. The new-password field relies on index 4 in the same way.
        controller.appendItem(InputTitleSection(titleKey = "oldPasswordInformationTitle"))

        // Input
        controller.appendItemQuietly(
            PinTextSection(
                titleKey            = "oldPasswordPlaceHolder",
                maxLength           = DEFAULT_PIN_LENGTH,
                marginTop  = TOTALLY_CHARACTER_LENGTH,
                onFocusChange       = getHandler()::onFocusChanged,
                onTextComplete        = { (controller.findDtoAt(passwordPosition) as PinTextSection).isTextValid() },
                itemIndex            = oldPasswordPosition
            )
        )

        // append title
        controller.appendItem(InputTitleSection(titleKey = "newPasswordInformationTitle", isLarge = false))
        //append password section
        controller.appendItemQuietly(
            PinTextSection(
                titleKey            = "newPasswordPlaceHolder",
                maxLength           = DEFAULT_PIN_LENGTH,
                marginTop  = TOTALLY_CHARACTER_LENGTH + CHARACTERS_COUNT_NEXT_PASSWORD,
                onTextChange      = { textView: View -> getHandler().onEditorAction(textView, passwordPosition) },
                onTextComplete        = { (controller.findDtoAt(passwordAgainPosition) as PinTextSection).isTextValid() },
                itemIndex            = passwordPosition
            )
        )

        // append password again
        controller.appendItemQuietly(
            PinTextSection(
                titleKey            = "newPasswordPlaceHolderAgain",
                maxLength           = DEFAULT_PIN_LENGTH,
                marginTop  = TOTALLY_CHARACTER_LENGTH + CHARACTERS_COUNT_NEXT_PASSWORD,
                onTextChange      = { textView: View -> getHandler().onEditorAction(textView, passwordAgainPosition) },
                itemIndex            = passwordAgainPosition
            )
        )

        // spacer
        controller.appendItem(EmptySection(heightInDp = 20))

        // confirm button
        controller.appendItem(
            ButtonPositive(
                titleKey        = "ChangePasswordAction",
                onButtonClick = getHandler()::submit,
                enabled       = false,
                itemIndex        = buttonPosition
            )
        )

    }

    /**
     * Inserts only when at least one of the three rule rows is missing, and then builds and
     * inserts all three together.
     */
    override fun updateRequirements() {
        // A row counts as present when findDtoAt gives a non-null result for its index.
        val hasFourConsecutiveDigitsDto  = controller.findDtoAt(hasFourConsecutiveDigits) != null
        val hasFourDuplicatedDigitsDto   = controller.findDtoAt(hasFourDuplicatedDigits) != null
        val hasDotsInDigitsDto           = controller.findDtoAt(hasDotsInDigits) != null
        if(!hasFourConsecutiveDigitsDto || !hasFourDuplicatedDigitsDto || !hasDotsInDigitsDto){
            val listOfData = ArrayList<DataTransferObjectInterface>()
            // Each row gets ShadowHelper.dpToPxByDensity(4) as its icon end margin, padding turned
            // on, and its own index 6, 7 or 8, so that clearRequirements can remove it again.
            listOfData.add(
                IconAndTextViewSection(
                    iconMarginEnd = ShadowHelper.dpToPxByDensity(4),
                    addPadding = true,
                    itemIndex = hasFourConsecutiveDigits,
                    text = "PasswordMustBeConsistOfSixDigits"
                )
            )
            listOfData.add(
                IconAndTextViewSection(
                    iconMarginEnd = ShadowHelper.dpToPxByDensity(4),
                    addPadding = true,
                    itemIndex = hasFourDuplicatedDigits,
                    text = "PasswordNotContainFourSameNumber"
                )
            )
            listOfData.add(
                IconAndTextViewSection(
                    iconMarginEnd = ShadowHelper.dpToPxByDensity(4),
                    addPadding = true,
                    itemIndex = hasDotsInDigits,
                    text = "PasswordNotContainFourConsecutiveDigits"
                )
            )
            // The rows go right after the new-password field. If that field sits at adapter
            // position p, they fill p+1, p+2 and p+3 in the order they were built.
            val insertPosition = controller.getAdapterPosition(passwordPosition)
            controller.insertItemsAt(insertPosition + 1, listOfData)
        }
    }

    /**
     * Removes the rows by the same three indexes updateRequirements used, so a later
     * updateRequirements finds them absent and inserts them again.
     */
    override fun clearRequirements(){
        controller.removeDtoAt(hasFourConsecutiveDigits)
        controller.removeDtoAt(hasFourDuplicatedDigits)
        controller.removeDtoAt(hasDotsInDigits)
    }


    /**
     * The indexes chain from passwordPosition: old password 2, new 3, repeat 4, button 5 and rule
     * rows 6, 7 and 8, with the title fixed at 1. Changing passwordPosition shifts every index
     * except the title's.
     */
    companion object{
        private const val titlePosition = 1
        private const val passwordPosition = 3
        private const val passwordAgainPosition = passwordPosition + 1
        private const val oldPasswordPosition = passwordPosition - 1
        private const val buttonPosition = passwordAgainPosition + 1
        private const val hasFourConsecutiveDigits = buttonPosition + 1
        private const val hasFourDuplicatedDigits = hasFourConsecutiveDigits + 1
        private const val hasDotsInDigits = hasFourDuplicatedDigits + 1

        /**
         * These set the PIN fields' top margins: 10 for the old password and 10 + 10 = 20 for both
         * new fields. Each field takes at most 6 characters.
         */
        private const val CHARACTERS_COUNT_NEXT_PASSWORD = 10
        private const val DEFAULT_PIN_LENGTH = 6
        private const val TOTALLY_CHARACTER_LENGTH = 10

    }
}
