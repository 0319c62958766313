/*
 * Holds the texts, image references, click handlers and flags for a message dialog. Instances are
 * made only through the nested Builder. Each Builder setter stores one value and returns the same
 * Builder, so calls can be chained before build copies the current values into a new response.
 * Anything not set keeps the Builder default: empty text, a null image, header key or handler, or
 * false.
 */
package com.cyvorix.fups.core.model.simple

import android.view.View
import com.cyvorix.fups.core.model.dto.base.DataTransferObject

/**
 * The private constructor means code outside this class must go through Builder; inputText is the
 * only var, so it alone can be changed after build.
 */
class MessageDialogResponse private constructor(
        val title: String,
        val imageSource: Int?,
        val message: String,
        val messageAction: ((View) -> Unit)?,
        val inputTitleKey: String,
        var inputText: String,
        val inputErrorMessage: String,
        val positiveButton: String,
        val positiveButtonAction: ((View) -> Unit)?,
        val negativeButtonAction: ((View) -> Unit)?,
        val negativeButton: String,
        val additionalButton: String,
        val additionalButtonAction: ((View) -> Unit)?,
        val headerImageKey: String?,
        val addCancelable: Boolean,
        val useSecondaryBackgroundForPositiveButton: Boolean
): DataTransferObject() {
    /**
     * Because Builder is a data class, copy() gives a second builder with the same values that can
     * be varied without touching the first, and two builders with equal values compare equal.
     */
    data class Builder(
        private var title: String = "",
        private var imageSource: Int? = null,
        private var message: String = "",
        private var messageAction: ((View) -> Unit)? = null,
        private var inputTitleKey: String = "",
        private var inputText: String = "",
        private var inputErrorMessage: String = "",
        private var positiveButton: String = "",
        private var positiveButtonAction: ((View) -> Unit)? = null,
        private var negativeButtonAction: ((View) -> Unit)? = null,
        private var negativeButton: String = "",
        private var additionalButton: String = "",
        private var additionalButtonAction: ((View) -> Unit)? = null,
        private var headerImageKey: String? = null,
        private var addCancelable: Boolean  = false,
        private var useSecondaryBackgroundForPositiveButton: Boolean = false
    ) {

        /**
         * Setters use apply, so each returns this same Builder and a chain like
         * Builder().setTitle(t).setMessage(m).build() works in any order.
         */
        fun setMessage(message: String) = apply { this.message = message }

        fun setTitle(title: String) = apply {this.title = title}

        /**
         * Passing null clears any image set before, restoring the default.
         */
        fun setImageSource(imageSource: Int?) = apply {this.imageSource = imageSource}

        fun setInputTitleKey(inputTitleKey: String) = apply {this.inputTitleKey = inputTitleKey}

        fun setInputText(inputText: String) = apply {this.inputText = inputText}

        fun setPositiveButton(positiveButton: String) = apply {this.positiveButton = positiveButton}

        /**
         * Passing null removes a handler set earlier; the lambda is kept by reference and passed
         * on unchanged by build.
         */
        fun setPositiveButtonAction(positiveButtonAction: ((View) -> Unit)?) = apply {
            this.positiveButtonAction = positiveButtonAction
        }

        fun setNegativeButton(negativeButton: String) = apply {this.negativeButton = negativeButton}

        fun setNegativeButtonAction(negativeButtonAction: ((View) -> Unit)?) = apply {
            this.negativeButtonAction = negativeButtonAction
        }

        fun setAdditionalButton(additionalButton: String) = apply {this.additionalButton = additionalButton}

        fun setAdditionalButtonAction(additionalButtonAction: ((View) -> Unit)?) = apply {
            this.additionalButtonAction = additionalButtonAction
        }

        /**
         * The parameter is named imageName but the value ends up in headerImageKey; null means no
         * header key.
         */
        fun setHeaderImageKey(imageName: String?) = apply {this.headerImageKey = imageName}

        /**
         * Defaults to false when never called.
         */
        fun setAddCancelable(cancelable: Boolean) = apply { this.addCancelable = cancelable }

        /**
         * Defaults to false when never called.
         */
        fun setUseSecondaryBackgroundForPositiveButton(value: Boolean) = apply {
            this.useSecondaryBackgroundForPositiveButton = value
        }

        /**
         * Reads the builder's values at the moment of the call, so setters called afterwards do
         * not change an already built response and the same builder can build again.
         */
        fun build() = MessageDialogResponse(
            title = title,
            imageSource = imageSource,
            message = message,
            messageAction = messageAction,
            inputTitleKey = inputTitleKey,
            inputText = inputText,
            inputErrorMessage = inputErrorMessage,
            positiveButton = positiveButton,
            positiveButtonAction = positiveButtonAction,
            negativeButtonAction = negativeButtonAction,
            negativeButton = negativeButton,
            additionalButton = additionalButton,
            additionalButtonAction = additionalButtonAction,
            headerImageKey = headerImageKey,
            addCancelable = addCancelable,
            useSecondaryBackgroundForPositiveButton = useSecondaryBackgroundForPositiveButton
        )
    }
}
