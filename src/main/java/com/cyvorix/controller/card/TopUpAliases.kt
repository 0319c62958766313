package com.cyvorix.controller.card

import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.view.widget.SwipeRevealLayout
import com.cyvorix.fups.core.viewmodel.button.ButtonPositive

// The saved-card and top-up screens call these members under other names.

/** A row whose swipe is disabled cannot be dragged open (setLockDrag). */
fun SwipeRevealLayout.setSwipeEnabled(enabled: Boolean) = setLockDrag(!enabled)

/** Opens (revealed) or closes the swipe layout of [dto]'s row, when the row is laid out. */
fun BaseDynamicController.setSwipeRevealedForDto(dto: DataTransferObjectInterface, revealed: Boolean) {
    val layout = getSwipeLayoutAt(indexOfDto(dto)) ?: return
    if (revealed) layout.open(true) else layout.close(true)
}

/** The grey line of text under a screen's toolbar. */
fun BaseDynamicController.addSubtitle(titleKey: String) = addTitleSection(titleKey)

/** The header under the toolbar that names what the page is for. */
fun BaseDynamicController.setPageHeaderText(titleKey: String) = addHeaderSection(titleKey)

/** The screen's action button, enabled once its form can be sent. */
val BaseDynamicController.buttonSection: ButtonPositive?
    get() = fupsAdapter.items.filterIsInstance<ButtonPositive>().firstOrNull()
