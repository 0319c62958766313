/*
 * Lays out the password step of user registration as sections on a PasswordController, each keyed
 * by an itemIndex that lookups, focus and removal rely on. configureView appends, in order, an
 * animation, a title, two six-length PIN inputs, a spacer and a secondary continue button, then
 * schedules focus on the first input. Text changes and submit are forwarded to the PasswordHandler
 * taken from the controller. updateValidationErrors inserts three rule rows under the first input
 * and clearValidationErrors removes them by the same itemIndex values.
 */
package com.cyvorix.model.viewModel.user.password

import android.view.View
import app.contacts.ResourceHelper
import app.contacts.ShadowHelper
import com.cyvorix.controller.user.register.password.PasswordController
import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.viewmodel.EmptySection
import com.cyvorix.fups.core.viewmodel.button.ContinueSecondaryButton
import com.cyvorix.fups.core.viewmodel.header.TitleSection
import com.cyvorix.fups.core.viewmodel.image.CircleAnimationViewSection
import com.cyvorix.fups.core.viewmodel.input.PinTextSection
import com.cyvorix.fups.core.viewmodel.text.IconAndTextViewSection
import com.cyvorix.handler.user.register.PasswordHandler
import contract.ViewModelContract

class UserRegisterPasswordViewModel(controller: PasswordController) :
    ViewModelContract {
    /**
     * Single owner of the screen's sections; every lookup and insert goes through it.
     */
    private val controller: PasswordController = controller

    override fun configureView() {
        // The animation reads its source from a string resource and is tagged itemIndex 0, ahead
        // of the title's 1.
        controller.appendItem(
            CircleAnimationViewSection(
                ResourceHelper.getString(R.string.lottie_animation_register_step3_password),
                false,
                false,
                0.4f,
                itemIndex = 0
            )
        )

        controller.appendItem(
            TitleSection(
                "RegisterUserPasswordMessage",
                4,
                textSize = ResourceHelper.getDimension(R.dimen.textSize14),
                itemIndex = 1
            )
        )

        // When this input completes, the check runs on item 4, the confirmation field, so that
        // field has to be in the list first or the cast fails on null.
        controller.appendItemQuietly(
            PinTextSection(
                "LoginPasswordPlaceHolder",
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

        // The submit reference is bound to the handler instance returned while the view is being
        // built.
        controller.appendItem(
            ContinueSecondaryButton(getPasswordHandler()::submit, false, itemIndex = 5)
        )

        // Item 3 is the first PIN input, so the keyboard lands there when the screen opens.
        controller.scheduleFocusItem(3)
    }

    /**
     * Inserts the three rule rows only when at least one of itemIndex 6, 7 or 8 is not found.
     */
    override fun updateValidationErrors() {
        // All three lookups run before the check
        val hasSixDigitsRule = controller.findDtoAt(6) != null
        val hasSameNumberRule = controller.findDtoAt(7) != null
        val hasConsecutiveDigitsRule = controller.findDtoAt(8) != null

        // If any one of the three lookups fails, the whole set of three rows is built and
        // inserted.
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

            // Insertion is relative to the first input's current adapter position; if that is 2,
            // the rows take 3, 4 and 5 and the confirmation field moves down.
            val passwordInputPosition = controller.getAdapterPosition(3)
            controller.insertItemsAt(
                passwordInputPosition + 1,
                dataToInsert
            )
        }
    }

    /**
     * Uses the same itemIndex values as the insert path so the two methods stay paired.
     */
    override fun clearValidationErrors() {
        controller.removeDtoAt(6)
        controller.removeDtoAt(7)
        controller.removeDtoAt(8)
    }

    private fun getPasswordHandler(): PasswordHandler {
        return controller.getHandler()
    }
}
