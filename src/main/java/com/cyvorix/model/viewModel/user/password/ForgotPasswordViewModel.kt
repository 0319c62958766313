/*
 * Builds a new-password screen as sections appended to a PasswordController, each tagged with an
 * itemIndex that later calls use to find, place or remove it. configureView fills the list once
 * and asks for focus on the first PIN input. Typing and the continue button go to the
 * PasswordHandler the controller returns. The two validation methods add or drop three rule rows,
 * itemIndex 6 to 8, just below the first input.
 */
package com.cyvorix.model.viewModel.user.password

import android.view.View
import app.contacts.ResourceHelper
import app.contacts.ShadowHelper
import com.cyvorix.controller.user.register.password.PasswordController
import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.viewmodel.EmptySection
import com.cyvorix.fups.core.viewmodel.button.ContinueButton
import com.cyvorix.fups.core.viewmodel.header.TitleSection
import com.cyvorix.fups.core.viewmodel.input.PinTextSection
import com.cyvorix.fups.core.viewmodel.text.IconAndTextViewSection
import com.cyvorix.handler.user.register.PasswordHandler
import contract.ViewModelContract

/**
 * All screen state lives in the controller; this class keeps no fields of its own beyond it.
 */
class ForgotPasswordViewModel(controller: PasswordController) :
    ViewModelContract {
    private val controller: PasswordController = controller

    override fun configureView() {
        controller.appendItem(
            TitleSection(
                "SetYourNewPassword",
                4,
                textSize = ResourceHelper.getDimension(R.dimen.textSize14),
                textFontFamily = R.font.regular,
                itemIndex = 1
            )
        )

        // The onTextComplete check casts item 4 to PinTextSection, so the second input must exist
        // by the time the first completes; a null lookup would throw on the cast.
        controller.appendItemQuietly(
            PinTextSection(
                "PasswordPlaceHolder",
                6,
                marginTop = 36,
                onTextComplete = {
                    (controller.findDtoAt(4) as PinTextSection).isTextValid()
                },
                onTextChange = { view: View ->
                    getPasswordHandler().onEditorAction(
                        view,
                        3
                    )
                },
                itemIndex = 3
            )
        )

        controller.appendItemQuietly(
            PinTextSection(
                "PasswordAgainPlaceHolder",
                6,
                marginTop = 16,
                onTextChange = { view: View ->
                    getPasswordHandler().onEditorAction(
                        view,
                        4
                    )
                },
                itemIndex = 4
            )
        )


        controller.appendItem(EmptySection(20))

        // The bound reference captures the handler returned at this moment, not one fetched on
        // each tap.
        controller.appendItem(
            ContinueButton(getPasswordHandler()::submit, false, itemIndex = 5)
        )

        // Focus targets itemIndex 3, the first PIN input, not an adapter position.
        controller.scheduleFocusItem(3)
    }

    override fun updateValidationErrors() {
        // All three lookups run before the check
        val hasSixDigitsRule = controller.findDtoAt(6) != null
        val hasSameNumberRule = controller.findDtoAt(7) != null
        val hasConsecutiveDigitsRule = controller.findDtoAt(8) != null

        // A single missing rule row is enough to insert all three.
        if (!hasSixDigitsRule || !hasSameNumberRule || !hasConsecutiveDigitsRule) {
            val dataToInsert = arrayListOf<DataTransferObjectInterface>()
            dataToInsert.add(
                IconAndTextViewSection(
                    text = "PasswordMustBeConsistOfSixDigits",
                    iconMarginEnd = ShadowHelper.dpToPxByDensity(4),
                    addPadding = true,
                    itemIndex = 6
                )
            )
            dataToInsert.add(
                IconAndTextViewSection(
                    text = "PasswordNotContainFourSameNumber",
                    iconMarginEnd = ShadowHelper.dpToPxByDensity(4),
                    addPadding = true,
                    itemIndex = 7
                )
            )
            dataToInsert.add(
                IconAndTextViewSection(
                    text = "PasswordNotContainFourConsecutiveDigits",
                    iconMarginEnd = ShadowHelper.dpToPxByDensity(4),
                    addPadding = true,
                    itemIndex = 8
                )
            )

            // Rows go right after the first input's adapter position; if it is 1, the three rows
            // start at 2, ahead of the second input.
            val passwordInputPosition = controller.getAdapterPosition(3)
            controller.insertItemsAt(
                passwordInputPosition + 1,
                dataToInsert
            )
        }
    }

    /**
     * Removes by itemIndex, matching the three values the insert step uses.
     */
    override fun clearValidationErrors() {
        controller.removeDtoAt(6)
        controller.removeDtoAt(7)
        controller.removeDtoAt(8)
    }



    /**
     * Looked up on each call instead of being stored in a field.
     */
    private fun getPasswordHandler(): PasswordHandler {
        return controller.getHandler()
    }
}
