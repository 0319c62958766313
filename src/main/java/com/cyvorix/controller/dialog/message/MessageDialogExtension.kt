/*
 * Builds MessageDialogResponse popups (general error, error, info, success, warning, confirm,
 * exception and text-input) and shows each one as a MessageDialogController on a FupsHost's
 * hostFragmentManager; it also has helpers that find and dismiss these dialogs and bottom sheets.
 * Every show path ends in createMessageDialog, which creates the controller and shows it straight
 * away. The HandlerInterface overloads at the end fill in default keys and images, then forward to
 * the same-named FupsHost function on mainActivity. A button with no caller action falls back to
 * dismissTopMessageDialog. A caller's dismissAction is wrapped in a
 * DialogDismissNotifierInterface, and only onDismissed calls it.
 */
package com.cyvorix.controller.dialog.message

import android.view.View
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.cyvorix.controller.R
import com.cyvorix.fups.core.FupsHost
import com.cyvorix.fups.core.base.DialogDismissNotifierInterface
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.model.simple.MessageDialogResponse
import com.cyvorix.handler.base.HandlerInterface

/**
 * Dismisses every message dialog shown by [FupsHost]
 * */
fun FupsHost.dismissAllMessageDialogs() {
    // filterIsInstance builds a new list, so calling dismiss inside the loop does not change the
    // list being walked. Fragments of other types are left open.
    hostFragmentManager.fragments.filterIsInstance<MessageDialogController>().forEach {
        it.dismiss()
    }
}

/**
 * Dismisses every bottom sheet shown by [FupsHost]
 * */
fun FupsHost.dismissAllBottomSheets() {
    // Matches any BottomSheetDialogFragment subclass on the host's manager, whether or not a
    // MessageDialogController opened it.
    hostFragmentManager.fragments.filterIsInstance<BottomSheetDialogFragment>().forEach { bottomSheet ->
        bottomSheet.dismiss()
    }
}

/**
 * Closes the last MessageDialogController in hostFragmentManager.fragments, which the code treats
 * as the top one. Example: dialog A is shown, then dialog B; B is dismissed and A stays. With no
 * dialog open, lastOrNull gives null and nothing happens.
 */
fun FupsHost.dismissTopMessageDialog() {
    hostFragmentManager.fragments.filterIsInstance<MessageDialogController>().lastOrNull()?.dismiss()
}

/**
 * Same lookup as dismissTopMessageDialog, but for bottom sheets: only the last
 * BottomSheetDialogFragment in the list is dismissed, and nothing happens if there is none.
 */
fun FupsHost.dismissTopBottomSheet() {
    hostFragmentManager.fragments.filterIsInstance<BottomSheetDialogFragment>().lastOrNull()?.dismiss()
}

/**
 * Title and message keys are fixed here, and the image is always R.drawable.ic_error. Only the
 * button key, the actions and the button background come from the caller.
 */
fun FupsHost.showGeneralErrorMessage(
    positiveButtonTitleKey: String,
    positiveAction: ((View) -> Unit)?,

    dismissAction: (() -> Unit)?,
    useSecondaryBackground: Boolean
) {
    // A positive action from the caller replaces this default, so the caller's action has to close
    // the dialog itself if it should close.
    val defaultPositiveAction: (View) -> Unit = {
        dismissTopMessageDialog()
    }

    showMessageDialog(
        MessageDialogResponse.Builder()
            .setTitle("GeneralErrorMessageHeader")
            .setMessage("GeneralErrorMessage")
            .setImageSource(R.drawable.ic_error)
            .setPositiveButton(positiveButtonTitleKey)
            .setPositiveButtonAction(positiveAction ?: defaultPositiveAction)
            .setUseSecondaryBackgroundForPositiveButton(
                useSecondaryBackground
            )
            .build(),
        object : DialogDismissNotifierInterface {
            // Runs whenever the controller reports a dismissal, whether from the default button
            // action or from other paths. A null dismissAction does nothing.
            override fun onDismissed() {
                dismissAction?.invoke()
            }
        }
    )
}

/**
 * Same build as showGeneralErrorMessage, but the title and message keys come from the caller.
 * showExceptionMessage reuses this function.
 */
fun FupsHost.showErrorMessage(
    titleKey: String,
    messageKey: String,
    positiveButtonTitleKey: String,
    positiveAction: ((View) -> Unit)?,

    dismissAction: (() -> Unit)?,
    useSecondaryBackground: Boolean
) {
    val defaultPositiveAction: (View) -> Unit = {
        dismissTopMessageDialog()
    }

    showMessageDialog(
        MessageDialogResponse.Builder()
            .setTitle(titleKey)
            .setMessage(messageKey)
            .setImageSource(R.drawable.ic_error)
            .setPositiveButton(positiveButtonTitleKey)
            .setPositiveButtonAction(positiveAction ?: defaultPositiveAction)
            .setUseSecondaryBackgroundForPositiveButton(
                useSecondaryBackground
            )
            .build(),
        object : DialogDismissNotifierInterface {
            override fun onDismissed() {
                dismissAction?.invoke()
            }
        }
    )
}

/**
 * Unlike the error builders, this one adds a negative button and marks the dialog cancelable
 * through setAddCancelable(true).
 */
fun FupsHost.showInfoMessage(
    titleKey: String,
    messageKey: String,
    positiveButtonTitleKey: String,
    positiveAction: ((View) -> Unit)?,
    negativeButtonTitleKey: String,
    negativeAction: ((View) -> Unit)?,

    dismissAction: (() -> Unit)?,
    headerImageKey: String?,
    imageSource: Int,
    useSecondaryBackground: Boolean
) {
    // Both defaults close only the top dialog, so a popup stacked under this one stays open.
    val defaultPositiveAction: (View) -> Unit = {
        dismissTopMessageDialog()
    }

    val defaultNegativeAction: (View) -> Unit = {
        dismissTopMessageDialog()
    }

    // The builder is kept in a variable, not built inline, so the image can be added conditionally
    // before build().
    val dialogResponse = MessageDialogResponse.Builder()
        .setTitle(titleKey)
        .setMessage(messageKey)
        .setPositiveButton(positiveButtonTitleKey)
        .setPositiveButtonAction(positiveAction ?: defaultPositiveAction)
        .setHeaderImageKey(headerImageKey)
        .setUseSecondaryBackgroundForPositiveButton(
            useSecondaryBackground
        )
        .setNegativeButton(negativeButtonTitleKey)
        .setNegativeButtonAction(
            negativeAction
                ?: defaultNegativeAction
        )
        .setAddCancelable(true)

    // A header image key takes priority over imageSource. Example: headerImageKey = "x" with
    // imageSource = R.drawable.ic_info leaves the builder with no image source set; headerImageKey
    // = null sets ic_info.
    if (headerImageKey == null) {
        dialogResponse.setImageSource(imageSource)
    }

    showMessageDialog(
        dialogResponse.build(),
        object : DialogDismissNotifierInterface {
            override fun onDismissed() {
                dismissAction?.invoke()
            }
        }

    )
}

/**
 * Same shape as showInfoMessage, but the image is fixed to R.drawable.ic_success instead of taken
 * from the caller, and setAddCancelable is not called.
 */
fun FupsHost.showSuccessMessage(
    titleKey: String,
    messageKey: String,
    positiveButtonTitleKey: String,
    positiveAction: ((View) -> Unit)?,
    negativeButtonTitleKey: String,
    negativeAction: ((View) -> Unit)?,

    dismissAction: (() -> Unit)?,
    useSecondaryBackground: Boolean,
    headerImageKey: String?
) {
    val defaultPositiveAction: (View) -> Unit = {
        dismissTopMessageDialog()
    }

    val defaultNegativeAction: (View) -> Unit = {
        dismissTopMessageDialog()
    }

    val dialogResponse = MessageDialogResponse.Builder()
        .setTitle(titleKey)
        .setMessage(messageKey)
        .setHeaderImageKey(headerImageKey)
        .setPositiveButton(positiveButtonTitleKey)
        .setPositiveButtonAction(positiveAction ?: defaultPositiveAction)
        .setNegativeButton(negativeButtonTitleKey)
        .setNegativeButtonAction(negativeAction ?: defaultNegativeAction)
        .setUseSecondaryBackgroundForPositiveButton(
            useSecondaryBackground
        )

    // As in showInfoMessage, the success icon is only set when no header image key is given.
    if (headerImageKey == null) {
        dialogResponse.setImageSource(R.drawable.ic_success)
    }

    showMessageDialog(
        dialogResponse.build(),
        object : DialogDismissNotifierInterface {
            override fun onDismissed() {
                dismissAction?.invoke()
            }
        }
    )
}

/**
 * Like showInfoMessage but with no header image key: imageSource is always applied, and the dialog
 * is marked cancelable.
 */
fun FupsHost.showWarningMessage(
    titleKey: String,
    messageKey: String,
    positiveButtonTitleKey: String,
    positiveAction: ((View) -> Unit)?,
    negativeButtonTitleKey: String,
    negativeAction: ((View) -> Unit)?,

    dismissAction: (() -> Unit)?,
    imageSource: Int,
    useSecondaryBackground: Boolean
) {
    val defaultPositiveAction: (View) -> Unit = {
        dismissTopMessageDialog()
    }

    val defaultNegativeAction: (View) -> Unit = {
        dismissTopMessageDialog()
    }

    showMessageDialog(
        MessageDialogResponse.Builder()
            .setTitle(titleKey)
            .setMessage(messageKey)
            .setImageSource(imageSource)
            .setPositiveButton(positiveButtonTitleKey)
            .setPositiveButtonAction(positiveAction ?: defaultPositiveAction)
            .setAddCancelable(true)
            .setUseSecondaryBackgroundForPositiveButton(
                useSecondaryBackground
            )
            .setNegativeButton(negativeButtonTitleKey)
            .setNegativeButtonAction(
                negativeAction
                    ?: defaultNegativeAction
            )
            .build(),
        object : DialogDismissNotifierInterface {
            override fun onDismissed() {
                dismissAction?.invoke()
            }
        }

    )
}

/**
 * Has no dismissAction parameter. A null notifier is passed below, so no callback runs when this
 * dialog is dismissed.
 */
fun FupsHost.showConfirmMessage(
    titleKey: String,
    messageKey: String,
    positiveButtonTitleKey: String,
    positiveAction: ((View) -> Unit)?,
    negativeButtonTitleKey: String,
    negativeAction: ((View) -> Unit)?,
    imageSource: Int,
    useSecondaryBackground: Boolean
) {
    // Default actions only close the top dialog; they do not report a choice back to the caller.
    val defaultPositiveAction: (View) -> Unit = {
        dismissTopMessageDialog()
    }

    val defaultNegativeAction: (View) -> Unit = {
        dismissTopMessageDialog()
    }

    showMessageDialog(
        MessageDialogResponse.Builder()
            .setTitle(titleKey)
            .setMessage(messageKey)
            .setImageSource(imageSource)
            .setPositiveButton(positiveButtonTitleKey)
            .setPositiveButtonAction(positiveAction ?: defaultPositiveAction)
            .setUseSecondaryBackgroundForPositiveButton(
                useSecondaryBackground
            )
            .setNegativeButton(negativeButtonTitleKey)
            .setNegativeButtonAction(
                negativeAction
                    ?: defaultNegativeAction
            )
            .build(),
        null
    )
}

/**
 * Shows Exception message, must pass [ExceptionInfoResponse].
 * */
fun FupsHost.showExceptionMessage(
    exception: ExceptionInfoResponse,
    positiveButtonTitleKey: String,
    positiveAction: ((View) -> Unit)?,
    dismissAction: (() -> Unit)?,
    useSecondaryBackground: Boolean
) {
    // A null errorMessage becomes "" as the message key. The title stays
    // "GeneralErrorMessageHeader" and the image is ic_error, taken from showErrorMessage.
    showErrorMessage(
        titleKey = "GeneralErrorMessageHeader",
        messageKey = exception.errorMessage ?: "",
        positiveButtonTitleKey = positiveButtonTitleKey,
        positiveAction = positiveAction,
        dismissAction = dismissAction,
        useSecondaryBackground = useSecondaryBackground
    )
}

/**
 * Returns the shown DialogFragment so the caller can keep a reference, for example to read the
 * input or close it later.
 */
fun FupsHost.showInputMessageDialog(
    titleKey: String,
    messageKey: String,
    inputTitleKey: String,
    inputText: String,

    positiveAction: ((View) -> Unit)?,

    dismissAction: (() -> Unit)?,
    useSecondaryBackground: Boolean
): DialogFragment {
    // Only the negative button gets a default. The positive action is passed as given, null
    // included.
    val defaultNegativeAction: (View) -> Unit = {
        dismissTopMessageDialog()
    }

    // Button keys are fixed to "Send" and "cancellationTitle". The caller cannot change them here.
    return showMessageDialog(
        MessageDialogResponse.Builder()
            .setTitle(titleKey)
            .setMessage(messageKey)
            .setInputTitleKey(inputTitleKey)
            .setInputText(inputText)
            .setPositiveButton("Send")
            .setPositiveButtonAction(positiveAction)
            .setNegativeButton("cancellationTitle")
            .setNegativeButtonAction(
                defaultNegativeAction
            )
            .setUseSecondaryBackgroundForPositiveButton(
                useSecondaryBackground
            )
            .build(),
        object : DialogDismissNotifierInterface {
            override fun onDismissed() {
                dismissAction?.invoke()
            }
        }

    )
}

/**
 * Creates the controller and shows it right away, so the returned controller is already committed
 * to the manager. Each dialog uses the same tag (the class simple name), which is why the dismiss
 * helpers find dialogs by type rather than by tag.
 */
fun FupsHost.createMessageDialog(
    messageDialogResponse: MessageDialogResponse,
    dismissNotifier: DialogDismissNotifierInterface?
): MessageDialogController {
    // The notifier is stored in the controller as given, so passing null means no dismiss
    // callback.
    return MessageDialogController(
        messageDialogDto = messageDialogResponse,
        dismissNotifier = dismissNotifier
    ).apply {
        show(
            this@createMessageDialog.hostFragmentManager,
            MessageDialogController::class.java.simpleName
        )
    }
}

/**
 * Shows *Popup* style dialog on this [FupsHost]
 * */
fun FupsHost.showMessageDialog(
    messageDialogResponse: MessageDialogResponse,
    dismissNotifier: DialogDismissNotifierInterface?
): DialogFragment {
    // Returns the same controller as createMessageDialog, only typed as DialogFragment.
    return createMessageDialog(
        messageDialogResponse = messageDialogResponse,
        dismissNotifier = dismissNotifier
    )
}

/**
 * Shows *Popup* style dialog to handle on actions
 * */
fun HandlerInterface.showMessageDialog(
    messageDialogResponse: MessageDialogResponse,
    dismissNotifier: DialogDismissNotifierInterface? = null
): DialogFragment {
    // Shows on mainActivity, which these calls use as the FupsHost, so dialogs from handlers land
    // on that host's fragment manager.
    return mainActivity.createMessageDialog(
        messageDialogResponse = messageDialogResponse,
        dismissNotifier = dismissNotifier
    )
}

/**
 * A popup with a message (a key or a text), an optional title and an Ok button that closes it.
 */
fun HandlerInterface.showMessageDialog(titleKey: String? = null, message: String): DialogFragment =
    showMessageDialog(
        MessageDialogResponse.Builder()
            .setTitle(titleKey ?: "")
            .setMessage(message)
            .setPositiveButton("Ok")
            .setPositiveButtonAction { mainActivity.dismissTopMessageDialog() }
            .build()
    )

/**
 * Defaults give an "Ok" button with the standard close-top-dialog action, a primary background and
 * no dismiss callback.
 */
fun HandlerInterface.showGeneralErrorMessage(
    positiveButtonTitleKey: String = "Ok",
    positiveAction: ((View) -> Unit)? = null,

    dismissAction: (() -> Unit)? = null,
    useSecondaryBackground: Boolean = false
) {
    // Forwards by name. The null defaults are resolved later in the FupsHost version.
    mainActivity.showGeneralErrorMessage(
        positiveButtonTitleKey = positiveButtonTitleKey,
        positiveAction = positiveAction,
        dismissAction = dismissAction,
        useSecondaryBackground = useSecondaryBackground
    )
}

/**
 * Defaults the title to "ErrorAlertTitle". The caller must supply messageKey.
 */
fun HandlerInterface.showErrorMessage(
    titleKey: String = "ErrorAlertTitle",
    messageKey: String,
    positiveButtonTitleKey: String = "Ok",
    positiveAction: ((View) -> Unit)? = null,

    dismissAction: (() -> Unit)? = null,
    useSecondaryBackground: Boolean = false
) {
    // Parameter names match the FupsHost version one to one, so reordering them there does not
    // break this call.
    mainActivity.showErrorMessage(
        titleKey = titleKey,
        messageKey = messageKey,
        positiveButtonTitleKey = positiveButtonTitleKey,
        positiveAction = positiveAction,
        dismissAction = dismissAction,
        useSecondaryBackground = useSecondaryBackground
    )
}

/**
 * imageSource defaults to ic_info, but it is ignored when headerImageKey is given (see the null
 * check in the FupsHost version).
 */
fun HandlerInterface.showInfoMessage(
    titleKey: String = "InformationAlertTitle",
    messageKey: String,
    positiveButtonTitleKey: String = "Ok",
    positiveAction: ((View) -> Unit)? = null,
    negativeButtonTitleKey: String = "",
    negativeAction: ((View) -> Unit)? = null,

    dismissAction: (() -> Unit)? = null,
    useSecondaryBackground: Boolean = false,
    headerImageKey: String? = null,
    imageSource: Int = R.drawable.ic_info
) {
    // Named arguments are passed in a different order from the parameters, and the names keep each
    // value in its correct slot.
    mainActivity.showInfoMessage(
        titleKey = titleKey,
        messageKey = messageKey,
        positiveButtonTitleKey = positiveButtonTitleKey,
        positiveAction = positiveAction,
        negativeButtonTitleKey = negativeButtonTitleKey,
        negativeAction = negativeAction,
        dismissAction = dismissAction,
        headerImageKey = headerImageKey,
        imageSource = imageSource,
        useSecondaryBackground = useSecondaryBackground
    )
}

/**
 * The only handler overload where the message key also has a default, so a call with no arguments
 * still shows a complete success popup.
 */
fun HandlerInterface.showSuccessMessage(
    titleKey: String = "SuccessMessageHeader",
    messageKey: String = "SuccessMessage",
    positiveButtonTitleKey: String = "Ok",
    positiveAction: ((View) -> Unit)? = null,
    negativeButtonTitleKey: String = "",
    negativeAction: ((View) -> Unit)? = null,

    dismissAction: (() -> Unit)? = null,
    useSecondaryBackground: Boolean = false,
    headerImageKey: String? = null
) {
    // The success icon is chosen in the FupsHost version, so no image parameter is passed from
    // here.
    mainActivity.showSuccessMessage(
        titleKey = titleKey,
        messageKey = messageKey,
        positiveButtonTitleKey = positiveButtonTitleKey,
        positiveAction = positiveAction,
        negativeButtonTitleKey = negativeButtonTitleKey,
        negativeAction = negativeAction,
        dismissAction = dismissAction,
        useSecondaryBackground = useSecondaryBackground,
        headerImageKey = headerImageKey
    )
}

/**
 * showWarningMessage and showConfirmMessage share the "Warning" title and the ic_warning icon by
 * default. Only the warning dialog is cancelable and reports dismissal.
 */
fun HandlerInterface.showWarningMessage(
    titleKey: String = "Warning",
    messageKey: String,
    positiveButtonTitleKey: String = "Ok",
    positiveAction: ((View) -> Unit)? = null,
    negativeButtonTitleKey: String = "",
    negativeAction: ((View) -> Unit)? = null,

    dismissAction: (() -> Unit)? = null,
    imageSource: Int = R.drawable.ic_warning,
    useSecondaryBackground: Boolean = false
) {
    // dismissAction reaches the dialog's notifier only through the FupsHost version's wrapper.
    mainActivity.showWarningMessage(
        titleKey = titleKey,
        messageKey = messageKey,
        positiveButtonTitleKey = positiveButtonTitleKey,
        positiveAction = positiveAction,
        negativeButtonTitleKey = negativeButtonTitleKey,
        negativeAction = negativeAction,
        dismissAction = dismissAction,
        imageSource = imageSource,
        useSecondaryBackground = useSecondaryBackground
    )
}

/**
 * There is no dismiss callback here, because the FupsHost version passes a null notifier.
 */
fun HandlerInterface.showConfirmMessage(
    titleKey: String = "Warning",
    messageKey: String,
    positiveButtonTitleKey: String = "Ok",
    positiveAction: ((View) -> Unit)? = null,
    negativeButtonTitleKey: String = "",
    negativeAction: ((View) -> Unit)? = null,

    imageSource: Int = R.drawable.ic_warning,
    useSecondaryBackground: Boolean = false
) {
    mainActivity.showConfirmMessage(
        titleKey = titleKey,
        messageKey = messageKey,
        positiveButtonTitleKey = positiveButtonTitleKey,
        positiveAction = positiveAction,
        negativeButtonTitleKey = negativeButtonTitleKey,
        negativeAction = negativeAction,
        imageSource = imageSource,
        useSecondaryBackground = useSecondaryBackground
    )
}

/**
 * Shows Exception message, must pass [ExceptionInfoResponse].
 * */
fun HandlerInterface.showExceptionMessage(
    exception: ExceptionInfoResponse,
    positiveButtonTitleKey: String = "Ok",
    positiveAction: ((View) -> Unit)? = null,
    dismissAction: (() -> Unit)? = null,
    useSecondaryBackground: Boolean = false
) {
    // Passed by position, so this order must stay the same as the FupsHost version's parameter
    // order: exception, button key, action, dismiss action, background.
    mainActivity.showExceptionMessage(
        exception,
        positiveButtonTitleKey,
        positiveAction,
        dismissAction,
        useSecondaryBackground
    )
}

/**
 * Every key defaults to an empty string, and positiveAction defaults to null. Because the input
 * dialog sets no fallback for the "Send" button, leaving positiveAction as null gives that button
 * no action from here.
 */
fun HandlerInterface.showInputMessageDialog(
    titleKey: String = "",
    messageKey: String = "",
    inputTitleKey: String = "",
    inputText: String = "",

    positiveAction: ((View) -> Unit)? = null,

    dismissAction: (() -> Unit)? = null,
    useSecondaryBackground: Boolean = false
): DialogFragment {
    // Returns the dialog from mainActivity so the handler can hold on to it.
    return mainActivity.showInputMessageDialog(
        titleKey = titleKey,
        messageKey = messageKey,
        inputTitleKey = inputTitleKey,
        inputText = inputText,
        positiveAction = positiveAction,
        dismissAction = dismissAction,
        useSecondaryBackground = useSecondaryBackground
    )
}
