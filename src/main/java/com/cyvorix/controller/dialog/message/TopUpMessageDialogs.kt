package com.cyvorix.controller.dialog.message

import com.cyvorix.handler.base.HandlerInterface

/** The top-up screens' popup for an answer they cannot read: the general error message. */
fun HandlerInterface.showErrorDialog() = showGeneralErrorMessage()
