package com.cyvorix.controller.dialog.message

import android.view.View
import com.cyvorix.controller.R
import com.cyvorix.fups.core.base.DialogDismissNotifierInterface
import com.cyvorix.fups.core.model.simple.MessageDialogResponse
import com.cyvorix.handler.base.HandlerInterface

/**
 * An information dialog whose only button runs passButtonClick (the password-change event).
 */
fun HandlerInterface.showMessageWithAction(
    titleTextKey: String,
    contentKey: String,
    passButtonClick: () -> Unit
) {
    showInfoMessage(
        titleKey = titleTextKey,
        messageKey = contentKey,
        positiveAction = { passButtonClick() }
    )
}

/**
 * The app must be updated: the dialog can't be dismissed and its one button opens the store.
 */
fun HandlerInterface.showForceUpdateMessage(
    message: String,
    buttonTextKey: String,
    updateButtonClick: (View) -> Unit
) {
    showUpdateDialog(message, buttonTextKey, updateButtonClick, cancelable = false)
}

/**
 * A newer version is wanted: the update button opens the store, the dialog may be dismissed.
 */
fun HandlerInterface.showUpgradeMessage(
    message: String,
    buttonTextKey: String,
    updateButtonClick: (View) -> Unit
) {
    showUpdateDialog(message, buttonTextKey, updateButtonClick, cancelable = true)
}

private fun HandlerInterface.showUpdateDialog(
    message: String,
    buttonTextKey: String,
    updateButtonClick: (View) -> Unit,
    cancelable: Boolean
) {
    val dialogResponse = MessageDialogResponse.Builder()
        .setTitle("InformationAlertTitle")
        .setMessage(message)
        .setPositiveButton(buttonTextKey)
        .setPositiveButtonAction(updateButtonClick)
        .setImageSource(R.drawable.ic_info)
        .setAddCancelable(cancelable)
        .build()
    // The required event showed the loading; a prompt put aside hands the screen back to the person.
    showMessageDialog(dialogResponse, object : DialogDismissNotifierInterface {
        override fun onDismissed() = hideLoading()
    })
}
