package com.cyvorix.controller.dialog.message

import com.cyvorix.handler.base.HandlerInterface

/** The success dialog after a wallet was linked to a card; its button runs [onPositiveClick]. */
fun HandlerInterface.showLinkSuccessMessage(titleKey: String, messageKey: String, onPositiveClick: () -> Unit) =
    showSuccessMessage(titleKey, messageKey, positiveAction = { onPositiveClick() })
