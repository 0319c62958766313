/*
 * Renames the base handler's confirm, info and warning dialogs, and passes every argument through
 * unchanged. The confirm variant maps its positional parameters onto showConfirmMessage's named
 * ones, so call sites follow this order: title, message, positive key, callback, negative key,
 * icon.
 */
package com.cyvorix.controller.dialog.message

import android.view.View
import com.cyvorix.handler.base.HandlerInterface

// The own-IBAN list's popups under the names its handler uses.

fun HandlerInterface.showConfirmDialog(
    titleKey: String,
    messageKey: String,
    positiveKey: String,
    positiveCallback: (View) -> Unit,
    negativeKey: String,
    iconResourceID: Int,
) = showConfirmMessage(
    titleKey = titleKey, messageKey = messageKey, positiveButtonTitleKey = positiveKey, positiveAction = positiveCallback,
    negativeButtonTitleKey = negativeKey, imageSource = iconResourceID
)

fun HandlerInterface.showSimpleMessage(titleKey: String, messageKey: String) = showInfoMessage(titleKey, messageKey)

fun HandlerInterface.showExpiredMessage(titleKey: String, messageKey: String) = showWarningMessage(titleKey, messageKey)
