package com.cyvorix.controller.dialog.message

import com.cyvorix.handler.base.HandlerInterface

/**
 * The popup a screen shows when it was opened without the data it needs: the general error
 * message, under the name its callers use.
 */
fun HandlerInterface.showDefaultMessage() = showGeneralErrorMessage()
