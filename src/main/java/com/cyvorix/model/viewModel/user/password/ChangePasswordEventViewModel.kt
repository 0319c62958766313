/*
 * Builds the screen for setting a new password. It appends a centred title, a PIN field and a
 * repeat field of up to six characters each, a spacer and a disabled continue button, then asks
 * the controller to focus the first PIN field. Text changes go to the handler with the field's
 * index, and completing the first field checks the repeat field. updateRequirements and
 * clearRequirements manage three rule rows with indexes 6 to 8, inserted directly under the first
 * field.
 */
package com.cyvorix.model.viewModel.user.password

import android.view.View
import com.cyvorix.controller.user.register.password.PasswordController
import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.viewmodel.EmptySection
import com.cyvorix.fups.core.viewmodel.button.ContinueButton
import com.cyvorix.fups.core.viewmodel.header.TitleSection
import com.cyvorix.fups.core.viewmodel.input.PinTextSection
import com.cyvorix.fups.core.viewmodel.text.IconAndTextViewSection
import app.contacts.ResourceHelper
import app.contacts.ShadowHelper
import viewmodel.PasswordSectionViewModel

class ChangePasswordEventViewModel(
    private val controller: PasswordController
): PasswordSectionViewModel {

    /**
     * Method references capture the handler once while configureView runs, but the lambdas call
     * this again each time a field's text changes.
     */
    private fun getHandler() = controller.getHandler()

    override fun configureView() {
        // The text size is read from resources once and used only by the title. No font or margins
        // are set for it here.
        val textSize = ResourceHelper.getDimension(R.dimen.textSize14)

        //append title
        controller.appendItemQuietly(
            TitleSection(
                titleKey = "SetYourNewPassword",
                textAlignment = View.TEXT_ALIGNMENT_CENTER,
                textSize = textSize,
                itemIndex = titlePosition
            )
        )



        //append password section
        controller.appendItemQuietly(
            PinTextSection(
                titleKey            = "PasswordPlaceHolder",
                maxLength           = DEFAULT_PIN_LENGTH,
                marginTop  = CHARACTERS_COUNT_NEW_PASSWORD,
                onTextComplete        = { (controller.findDtoAt(passwordAgainPosition) as PinTextSection).isTextValid() },
                onTextChange      = { textView: View -> getHandler().onEditorAction(textView, passwordPosition) },
                itemIndex            = passwordPosition
            )
        )

        // append password again
        controller.appendItemQuietly(
            PinTextSection(
                titleKey            = "PasswordAgainPlaceHolder",
                maxLength           = DEFAULT_PIN_LENGTH,
                marginTop  = CHARACTERS_COUNT_NEW_PASSWORD_AGAIN,
                onTextChange      = { textView: View -> getHandler().onEditorAction(textView, passwordAgainPosition) },
                itemIndex            = passwordAgainPosition
            )
        )

        // spacer
        controller.appendItem(EmptySection(heightInDp = 20))

        // confirm button
        controller.appendItemQuietly(
           ContinueButton(
               onButtonClick = getHandler()::submit,
               enabled       = false,
               itemIndex        = buttonPosition
           )
        )

        // passwordAgainPosition - 1 = 4 - 1 = 3, which is passwordPosition, so focus lands on the
        // first PIN field. It is scheduled only after every item has been appended.
        controller.scheduleFocusItem(passwordAgainPosition - 1)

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
            // on, and its own index 6, 7 or 8, so that clearRequirements can find it.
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
            // The rows go right after the first PIN field. If that field sits at adapter position
            // p, they fill p+1 to p+3 in the order they were built.
            val insertPosition = controller.getAdapterPosition(passwordPosition)
            controller.insertItemsAt(insertPosition + 1, listOfData)
        }
    }

    /**
     * Removes the rows by the indexes updateRequirements used, so the next call to
     * updateRequirements inserts them again.
     */
    override fun clearRequirements(){
        controller.removeDtoAt(hasFourConsecutiveDigits)
        controller.removeDtoAt(hasFourDuplicatedDigits)
        controller.removeDtoAt(hasDotsInDigits)
    }
    /**
     * The indexes chain from passwordPosition: repeat field 4, button 5 and rule rows 6, 7 and 8,
     * with the title fixed at 1 and nothing at 2.
     */
    companion object{
        private const val titlePosition = 1
        private const val passwordPosition = 3
        private const val passwordAgainPosition = passwordPosition + 1
        private const val buttonPosition = passwordAgainPosition + 1
        private const val hasFourConsecutiveDigits = buttonPosition + 1
        private const val hasFourDuplicatedDigits = hasFourConsecutiveDigits + 1
        private const val hasDotsInDigits = hasFourDuplicatedDigits + 1
        /**
         * These are the top margins for the first and the repeat PIN field, passed directly as
         * marginTop.
         */
        private const val CHARACTERS_COUNT_NEW_PASSWORD = 36
        private const val CHARACTERS_COUNT_NEW_PASSWORD_AGAIN = 16
        private const val DEFAULT_PIN_LENGTH = 6
    }
}
