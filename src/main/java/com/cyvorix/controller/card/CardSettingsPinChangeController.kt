package com.cyvorix.controller.card

import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.viewmodel.EmptySection
import com.cyvorix.fups.core.viewmodel.button.ContinueButton
import com.cyvorix.fups.core.viewmodel.image.DrawableImageSection
import com.cyvorix.fups.core.viewmodel.input.PinTextSection
import com.cyvorix.handler.card.apply.CardSettingsPinChangeHandler

/**
 * PIN change screen with two 4-digit fields, entry and repeat, and a continue button.
 */
class CardSettingsPinChangeController : BaseDynamicController() {

    override val handler: CardSettingsPinChangeHandler by lazy { CardSettingsPinChangeHandler(this) }

    override fun onLazyLoad() {
        super.onLazyLoad()

        applyBackgroundColors()
        addToolbarWithTitle("createPinTitle", toolbarType = ToolbarType.TOOLBAR_BACK_WITH_TITLE)

        appendItem(EmptySection(10))
        DrawableImageSection(
            drawableId = R.drawable.ic_icon_verify_pin,
            textKey = "setNewPinSubtitle"
        ).also { appendItem(it) }
        appendItem(EmptySection(20))
        // Finishing the first PIN moves focus to the field with focusIndex 1, the repeat field.
        PinTextSection(
            id = "pin",
            pinLength = 4,
            onPinTypedListener = handler::onPasswordFirstInputFocusChange,
            onTypingFinishedListener = { scheduleFocusItem(1) },
            focusIndex = 0)
            .also { appendItemQuietly(it) }
            .also { appendItem(EmptySection(10)) }
        PinTextSection(
            id = "pinAgain",
            pinLength = 4,
            onPinTypedListener = handler::onPasswordSecondInputFocusChange,
            focusIndex = 1)
            .also { appendItemQuietly(it) }
            .also { appendItem(EmptySection(20)) }
        // Starts disabled. Only the handler's listeners can enable it.
        ContinueButton(
            onClickListener = handler::onContinuePressed,
            isEnabled = false,
            style = 2)
            .also { appendItemQuietly(it) }

        // Opens with focus on the first PIN field.
        scheduleFocusItem(position = 0)
    }

}
