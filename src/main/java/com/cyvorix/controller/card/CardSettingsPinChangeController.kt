/*
 * Builds the PIN change screen on lazy load: a back toolbar, an illustration, two four-digit PIN
 * fields and a continue button, separated by fixed-height spacers. Focus and click events go to
 * one CardSettingsPinChangeHandler, the continue button starts disabled, and focus starts on the
 * first PIN field.
 */
package com.cyvorix.controller.card

import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.viewmodel.EmptySection
import com.cyvorix.fups.core.viewmodel.button.ContinueButton
import com.cyvorix.fups.core.viewmodel.image.DrawableImageSection
import com.cyvorix.fups.core.viewmodel.input.PinTextSection
import com.cyvorix.handler.card.apply.CardSettingsPinChangeHandler

class CardSettingsPinChangeController : BaseDynamicController() {

    /**
     * The JVM getter is renamed to avoid clashing with the getHandler() override, and the handler
     * is built once on first use.
     */
    @get:JvmName("pinChangeHandler")
    val handler: CardSettingsPinChangeHandler by lazy { CardSettingsPinChangeHandler(this) }

    override fun getHandler() = handler

    override fun onLazyLoad() {
        super.onLazyLoad()

        applyBackgroundColors()
        addToolbarWithTitle("createPinTitle", toolbarType = ToolbarType.TOOLBAR_BACK_WITH_TITLE)

        appendItem(EmptySection(10))
        DrawableImageSection(
            imageSourceResId = R.drawable.ic_icon_verify_pin,
            footerTitleKey = "setNewPinSubtitle"
        ).also { appendItem(it) }
        appendItem(EmptySection(20))
        // Filling all four digits of the first PIN schedules focus onto itemIndex 1, the repeat
        // field. The repeat field has no completion callback, so focus stays on it once it fills.
        PinTextSection(
            titleKey = "pin",
            maxLength = 4,
            onFocusChange = handler::onPin1FocusChanged,
            onTextComplete = { scheduleFocusItem(1) },
            itemIndex = 0)
            .also { appendItemQuietly(it) }
            .also { appendItem(EmptySection(10)) }
        PinTextSection(
            titleKey = "pinAgain",
            maxLength = 4,
            onFocusChange = handler::onPin2FocusChanged,
            itemIndex = 1)
            .also { appendItemQuietly(it) }
            .also { appendItem(EmptySection(20)) }
        ContinueButton(
            onButtonClick = handler::onConfirmClicked,
            enabled = false,
            itemIndex = 2)
            .also { appendItemQuietly(it) }

        // Requests focus for the first PIN field once all items have been appended.
        scheduleFocusItem(column = 0)
    }

}
