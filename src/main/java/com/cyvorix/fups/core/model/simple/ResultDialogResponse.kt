/*
 * Describes a result dialog's content and callbacks: title, optional image, message, positive,
 * negative and extra buttons with click actions, an extra message key with its text size, and
 * timer settings for the positive button. Instances come only from Builder, whose build passes
 * every field by position into the private constructor. As a NumberCallback, the object runs the
 * finish-timer action on onReset and ignores position changes. Every property is marked transient,
 * so Java serialization of the object writes none of them.
 */
package com.cyvorix.fups.core.model.simple

import android.view.View
import app.contacts.ResourceHelper
import app.masking.NumberCallback
import com.cyvorix.fups.core.FupsApplication
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import java.io.Serializable

class ResultDialogResponse private constructor(@Transient val title: String = "",
                                               @Transient val imageSource: Int? = null,
                                               @Transient val message: String = "",
                                               @Transient val positiveButton: String = "",
                                               @Transient val isPositiveButtonStartTimer: Boolean = false,
                                               @Transient val positiveButtonDurationSecond: Int = 0,
                                               @Transient private val finishTimerAction: ((View) -> Unit)? = null,
                                               @Transient val positiveButtonAction: ((View) -> Unit)? = null,
                                               @Transient val negativeButtonAction: ((View) -> Unit)? = null,
                                               @Transient val extraButtonAction: ((View) -> Unit)? = null,
                                               @Transient val negativeButton: String = "",
                                               @Transient val extraButton: String = "",
                                               @Transient val extraMessageKey: String = "",
                                               @Transient val extraMessageTextSize: Float = ResourceHelper.getDimension(R.dimen.textSize14)) : DataTransferObject(), NumberCallback, Serializable {

    /**
     * NumberCallback requires this method, and position updates need no handling here.
     */
    override fun onPositionChanged(digitPosition: Int) {

    }

    /**
     * Runs finishTimerAction, if set, with a new View built on the application context. That View
     * is not the dialog's own view, so anything the action reads from its argument comes from a
     * bare, unattached view.
     */
    override fun onReset() {
        finishTimerAction?.invoke(View(FupsApplication.instance.applicationContext))
    }

    /**
     * Mutable holder for all fourteen dialog fields. positiveButtonStartTimer,
     * positiveButtonDurationSecond and finishTimerAction have no setter, so they can only be given
     * as constructor arguments. The other fields can be set either way, and each setter returns
     * this for chaining.
     */
    class Builder(private var title: String = "",
                  private var imageSource: Int? = null,
                  private var message: String = "",
                  private var positiveButton: String = "",
                  private var positiveButtonStartTimer: Boolean = false,
                  private var positiveButtonDurationSecond: Int = 0,
                  private var finishTimerAction: ((View) -> Unit)? = null,
                  private var positiveButtonAction: ((View) -> Unit)? = null,
                  private var negativeButtonAction: ((View) -> Unit)? = null,
                  private var extraButtonAction: ((View) -> Unit)? = null,
                  private var negativeButton: String = "",
                  private var extraButton: String = "",
                  private var extraMessageKey: String = "",
                  private var extraMessageTextSize: Float = ResourceHelper.getDimension(R.dimen.textSize12)) {

        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }

        fun setImageSource(imageSource: Int?): Builder {
            this.imageSource = imageSource
            return this
        }

        fun setMessage(message: String): Builder {
            this.message = message
            return this
        }

        fun setPositiveButton(positiveButton: String): Builder {
            this.positiveButton = positiveButton
            return this
        }

        fun setPositiveButtonAction(positiveButtonAction: ((View) -> Unit)?): Builder {
            this.positiveButtonAction = positiveButtonAction
            return this
        }

        fun setNegativeButtonAction(negativeButtonAction: ((View) -> Unit)?): Builder {
            this.negativeButtonAction = negativeButtonAction
            return this
        }

        fun setExtraButtonAction(extraButtonAction: ((View) -> Unit)?): Builder {
            this.extraButtonAction = extraButtonAction
            return this
        }

        fun setNegativeButton(negativeButton: String): Builder {
            this.negativeButton = negativeButton
            return this
        }

        fun setExtraButton(extraButton: String): Builder {
            this.extraButton = extraButton
            return this
        }

        fun setExtraMessageKey(extraMessageKey: String): Builder {
            this.extraMessageKey = extraMessageKey
            return this
        }

        fun setExtraMessageTextSize(extraMessageTextSize: Float): Builder {
            this.extraMessageTextSize = extraMessageTextSize
            return this
        }
        /**
         * Arguments are passed by position. Adding or reordering a field has to be matched in both
         * parameter lists. Otherwise neighbouring String fields such as negativeButton,
         * extraButton and extraMessageKey could swap places without a compile error.
         */
        fun build(): ResultDialogResponse {
            return ResultDialogResponse(title, imageSource, message, positiveButton, positiveButtonStartTimer, positiveButtonDurationSecond, finishTimerAction, positiveButtonAction, negativeButtonAction, extraButtonAction, negativeButton, extraButton, extraMessageKey, extraMessageTextSize)
        }

        /**
         * Two builders are equal only when all fourteen fields match, checked in declaration
         * order.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Builder) return false

            if (title != other.title) return false
            if (imageSource != other.imageSource) return false
            if (message != other.message) return false
            if (positiveButton != other.positiveButton) return false
            if (positiveButtonStartTimer != other.positiveButtonStartTimer) return false
            if (positiveButtonDurationSecond != other.positiveButtonDurationSecond) return false
            // Lambdas compare by identity, so builders given separately created lambdas with the
            // same body are not equal.
            if (finishTimerAction != other.finishTimerAction) return false
            if (positiveButtonAction != other.positiveButtonAction) return false
            if (negativeButtonAction != other.negativeButtonAction) return false
            if (extraButtonAction != other.extraButtonAction) return false
            if (negativeButton != other.negativeButton) return false
            if (extraButton != other.extraButton) return false
            if (extraMessageKey != other.extraMessageKey) return false
            if (extraMessageTextSize != other.extraMessageTextSize) return false

            return true
        }

        /**
         * Combines the same fourteen fields as equals with the multiply-by-31 scheme, where null
         * and false count as 0, so equal builders hash alike. With all defaults, the title ""
         * hashes to 0 and a null imageSource adds 0, so the result is still 0 after the first two
         * steps.
         */
        override fun hashCode(): Int {
            var result = title.hashCode()
            result = 31 * result + (imageSource?.hashCode() ?: 0)
            result = 31 * result + message.hashCode()
            result = 31 * result + positiveButton.hashCode()
            result = 31 * result + (if (positiveButtonStartTimer) 1 else 0)
            result = 31 * result + positiveButtonDurationSecond
            result = 31 * result + (finishTimerAction?.hashCode() ?: 0)
            result = 31 * result + (positiveButtonAction?.hashCode() ?: 0)
            result = 31 * result + (negativeButtonAction?.hashCode() ?: 0)
            result = 31 * result + (extraButtonAction?.hashCode() ?: 0)
            result = 31 * result + negativeButton.hashCode()
            result = 31 * result + extraButton.hashCode()
            result = 31 * result + extraMessageKey.hashCode()
            result = 31 * result + extraMessageTextSize.hashCode()
            return result
        }

        /**
         * Lists every field in declaration order, including the lambdas, which print through their
         * own toString.
         */
        override fun toString(): String {
            return "Builder(title=$title, imageSource=$imageSource, message=$message, positiveButton=$positiveButton, positiveButtonStartTimer=$positiveButtonStartTimer, positiveButtonDurationSecond=$positiveButtonDurationSecond, finishTimerAction=$finishTimerAction, positiveButtonAction=$positiveButtonAction, negativeButtonAction=$negativeButtonAction, extraButtonAction=$extraButtonAction, negativeButton=$negativeButton, extraButton=$extraButton, extraMessageKey=$extraMessageKey, extraMessageTextSize=$extraMessageTextSize)"
        }
    }
}
