/*
 * Sets up the password screen shared by several flows, choosing toolbar style, title key and view
 * model from the navigation page action. onLazyLoad must assign mViewModel before calling load().
 * The footer progress bar it may add starts hidden, and onVisibilityChanged later shows or hides
 * it with the screen. The progress percentage comes from step positions in the register or
 * forgot-password flow.
 */
package com.cyvorix.controller.user.register.password

import androidx.navigation.fragment.navArgs
import registration.PasswordNavArgs
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.controller.user.register.UserRegisterStep
import com.cyvorix.controller.user.reset.ForgotPasswordStep
import com.cyvorix.fups.core.enums.PageAction
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.viewmodel.ProgressBarItemSection
import com.cyvorix.handler.user.register.PasswordHandler
import com.cyvorix.model.viewModel.user.password.AuthorizedChangePasswordEventViewModel
import com.cyvorix.model.viewModel.user.password.ChangePasswordEventViewModel
import com.cyvorix.model.viewModel.user.password.ForgotPasswordViewModel
import com.cyvorix.model.viewModel.user.password.UserRegisterPasswordViewModel
import kotlin.math.ceil
import nl.PasswordViewModel

class PasswordController : BaseDynamicController() {
    val navArgs: PasswordNavArgs by navArgs()
    lateinit var mViewModel: PasswordViewModel
    val step = UserRegisterStep.PagePassword

    /**
     * A getter, so the value is recomputed on every read. It is the next step's share of the flow,
     * rounded up to a whole percent: if toValue() were 1 and totalSteps() 4, ceil(2 / 4 * 100)
     * gives 50. Any page action other than the two phone-validation ones yields 0.
     */
    val progress get() = when (navArgs.pageAction) {
        PageAction.USER_REGISTER_TO_PHONE_VALIDATION -> ceil((step.toValue() + 1f) / UserRegisterStep.totalSteps() * 100).toFloat()
        PageAction.FORGOT_PASSWORD_TO_PHONE_VALIDATION -> {
            ceil((ForgotPasswordStep.PageValidation.value + 1f) / ForgotPasswordStep.StepCount() * 100).toFloat()
        }

        else -> 0f
    }

    private val passwordHandler: PasswordHandler by lazy { PasswordHandler(this) }
    override fun getHandler() = passwordHandler


    override fun onLazyLoad() {
        super.onLazyLoad()
        applyBackgroundColors()

        // Only the authorized change-password flow drops the dot menu; every other action,
        // unmatched ones included, gets the back-with-dot-menu toolbar.
        val toolbarType = when(navArgs.pageAction) {
            PageAction.AUTHORIZED_CHANGE_PASSWORD_EVENT -> ToolbarType.TOOLBAR_BACK_WITH_TITLE
            else -> ToolbarType.TOOLBAR_BACK_WITH_DOT_MENU
        }

        addToolbarWithTitle(
            when (navArgs.pageAction) {
                PageAction.FORGOT_PASSWORD_ENTRY, PageAction.CHANGE_PASSWORD_EVENT -> "PasswordResetLabel"
                PageAction.AUTHORIZED_CHANGE_PASSWORD_EVENT -> "ChangePasswordHeader"
                PageAction.USER_REGISTER_TO_PASSWORD_ENTRY -> "RegisterPasswordTitle"
                else -> ""
            },
            toolbarType
        )

        // Only these four page actions set mViewModel. Any other returns here, before the load()
        // call below could read the unset lateinit.
        when (navArgs.pageAction) {
            PageAction.FORGOT_PASSWORD_ENTRY -> mViewModel = ForgotPasswordViewModel(this)
            PageAction.CHANGE_PASSWORD_EVENT -> mViewModel = ChangePasswordEventViewModel(this)
            PageAction.AUTHORIZED_CHANGE_PASSWORD_EVENT -> mViewModel = AuthorizedChangePasswordEventViewModel(this)
            PageAction.USER_REGISTER_TO_PASSWORD_ENTRY -> mViewModel = UserRegisterPasswordViewModel(this)
            else -> return
        }

        mViewModel.load()

        // The footer bar is added only for a positive percentage and is created hidden, so it
        // stays invisible until onVisibilityChanged shows it.
        if (progress > 0) {
            setFooterItem(
                ProgressBarItemSection(
                    progress.toInt(), 0, 0,
                    isVisible = false
                ), false
            )
        }
    }

    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        // Only a ProgressBarItemSection in the first footer slot is toggled, and
        // refreshFooterItems redraws the changed flag; any other footer item, or none, is left
        // alone.
        when (val item = getFirstFooterItem()) {
            is ProgressBarItemSection -> {
                item.isVisible = visible
                refreshFooterItems()
            }
        }
    }
}
