/*
 * Shows a full-width message dialog driven by a MessageDialogResponse, whose addCancelable flag
 * decides whether it can be cancelled. initViews gives the binding this controller and the
 * response, and the click handlers run the response's optional actions. Pausing starts a 25-second
 * timer on the window's decor view that dismisses the dialog unless onResume clears it first. Each
 * dismissal is reported to the optional notifier.
 */
package com.cyvorix.controller.dialog.message

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import com.cyvorix.controller.R
import com.cyvorix.fups.core.base.DialogDismissNotifierInterface
import com.cyvorix.fups.core.model.simple.MessageDialogResponse
import com.cyvorix.fups.core.viewmodel.button.ButtonSection
import app.databinding.MessageDialogBinding
import app.dialog.MessageDialogControllerArgs
import app.ui.BaseBindingDialogFragment

class MessageDialogController(
    messageDialogDto: MessageDialogResponse,
    private val dismissNotifier: DialogDismissNotifierInterface? = null,
) : BaseBindingDialogFragment<MessageDialogBinding>(R.layout.fragment_message_dialog) {

    val response = messageDialogDto
    private val args: MessageDialogControllerArgs by navArgs()

    // While paused, the dialog closes itself after this delay (ms).
    private val dismissAfter = 25_000L
    /**
     * The same instance is posted in onPause and removed in onResume, since removeCallbacks
     * matches by reference.
     */
    private val dismissRunnable = Runnable { dismissIfShowing() }
    private fun dismissIfShowing() {
        // The check keeps the delayed callback from dismissing a dialog that is not showing.
        if (dialog?.isShowing == true) {
            dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissNotifier?.onDismissed()

    }


    override fun onPause() {
        // With no window, the safe call skips posting, so no timer runs. Example: paused at 0 ms
        // and never resumed, the dialog closes at 25,000 ms.
        getDecorView()?.postDelayed(dismissRunnable, dismissAfter)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        getDecorView()?.removeCallbacks(dismissRunnable)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireDialog().window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Both calls use the same flag, so outside touches and cancelling are allowed or refused
        // together.
        requireDialog().setCanceledOnTouchOutside(response.addCancelable)
        requireDialog().setCancelable(response.addCancelable)

    }


    override fun initViews() {
        mBinding.setController(this)
        mBinding.setResponse(response)
    }

    private fun getDecorView(): View? {
        return dialog?.window?.decorView
    }

    override fun getTheme(): Int = R.style.MessageDialogTheme

    fun handlePrimaryClick(view: View) {
        response.additionalButtonAction?.let { invokeButtonAction(view, it) }
    }

    fun handleSecondaryClick(view: View) {
        // Unlike the other handlers, this action skips the isClickAllowed check.
        response.messageAction?.let { it(view) }
    }

    fun handleTertiaryClick(view: View) {
        response.negativeButtonAction?.let { invokeButtonAction(view, it) }
    }

    fun handleQuaternaryClick(view: View) {
        response.positiveButtonAction?.let { invokeButtonAction(view, it) }
    }

    private fun invokeButtonAction(
        view: View,
        action: ((View) -> Unit)?,
    ) {
        action ?: return
        // Clicks refused by isClickAllowed are dropped without any feedback.
        if (ButtonSection.isClickAllowed()) action(view)
    }

}
