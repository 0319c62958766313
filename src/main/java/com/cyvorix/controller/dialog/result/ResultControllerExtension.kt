/*
 * Builds a ResultDialogResponse from text keys, optional button lambdas, an image and
 * extra-message settings, then navigates to the result destination through the handler's
 * navController. showResultScreen fills in defaults and passes the built response to
 * showResultDialog, which turns it into a navigation action. If no positive action is given, the
 * positive button falls back to the handler's navigateToDashboard.
 */
package com.cyvorix.controller.dialog.result

import android.view.View
import app.contacts.ResourceHelper
import app.dateutil.stripHashes
import app.navigation2.NavigationActions
import com.cyvorix.controller.R
import com.cyvorix.fups.core.model.simple.ResultDialogResponse
import com.cyvorix.handler.base.HandlerInterface

/**
 * NavController.navigate throws if the current destination cannot handle the generated action.
 */
fun HandlerInterface.showResultDialog(resultDialogResponse: ResultDialogResponse) {
    NavigationActions.resultAction(resultDialogResponse).let {
        navController.navigate(it)
    }
}


/**
 * Default arguments are evaluated on every call, so the 14-size text dimension is looked up each
 * time the caller does not pass one.
 */
fun HandlerInterface.showResultScreen(
        titleKey: String = "Congratulations",
        messageKey: String,
        positiveButtonTitleKey: String = "Ok",
        positiveButtonAction: ((View) -> Unit)? = null,
        negativeButtonTitleKey: String = "",
        negativeButtonAction: ((View) -> Unit)? = null,
        extraButtonTitleKey: String = "",
        extraButtonAction: ((View) -> Unit)? = null,
        extraMessageKey: String = "",
        extraMessageTextSize: Float = ResourceHelper.getDimension(R.dimen.textSize14),
        imageResource: Int? = null,
) = run<HandlerInterface, Unit> {
    // Only the positive and negative button titles go through stripHashes. The title, message and
    // extra button title are passed on unchanged.
    showResultDialog(
        ResultDialogResponse.Builder()
            .setTitle(titleKey)
            .setMessage(messageKey)
            .setImageSource(imageResource)
            .setPositiveButton(
                positiveButtonTitleKey.stripHashes()
            )
            .setPositiveButtonAction(positiveButtonAction ?: this::navigateToDashboard)
            .setNegativeButton(negativeButtonTitleKey.stripHashes())
            .setNegativeButtonAction(negativeButtonAction)
            .setExtraButton(extraButtonTitleKey)
            .setExtraButtonAction(extraButtonAction)
            .setExtraMessageKey(extraMessageKey)
            .setExtraMessageTextSize(extraMessageTextSize)
            .build()
    )
}
