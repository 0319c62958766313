/*
 * Shows the same support menu as SupportController, but inside a bottom-sheet modal, and routes
 * its clicks to SupportDialogHandler. onViewCreated pins the sheet so it cannot be hidden or
 * dragged. It also turns off background dimming and applies the bottom-sheet window animation.
 * initViews then stacks a back-icon header, a subtitle, spacers and two menu items.
 */
package com.cyvorix.controller.support

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseDynamicSwipeModalController
import com.cyvorix.fups.core.viewmodel.EmptySection
import com.cyvorix.fups.core.viewmodel.text.TextSection
import com.cyvorix.handler.support.SupportDialogHandler
import com.cyvorix.model.poko.recyclerview.item.OperationMenuItemSection
import app.contacts.ResourceHelper

class SupportDialog : BaseDynamicSwipeModalController() {

    /**
     * The handler is created lazily on first use; getHandler exposes it to the base modal
     * controller.
     */
    private val mHandler: SupportDialogHandler by lazy { SupportDialogHandler(this) }

    override fun getHandler() = mHandler

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With hiding and dragging both disabled, the sheet cannot be swiped away. It can close
        // only through the back icon or other code that dismisses it.
        bottomSheetBehavior.setHideable(false)
        bottomSheetBehavior.setDraggable(false)
        animationStyle = R.style.AppTheme_BottomSheet_Animations
        // Clearing FLAG_DIM_BEHIND leaves the content behind the sheet undimmed. The window
        // animations reuse the style just assigned to animationStyle. Both calls do nothing when
        // dialog or its window is null.
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog?.window?.setWindowAnimations(animationStyle)
    }

    override fun initViews() {
        super.initViews()
        setSwipeBackground()
        addHeaderSectionWithBackIcon("SupportSetting")
        addElement(
            EmptySection(8)
        )
        addElement(
            TextSection(
                "SupportSubtitle",
                4,
                ResourceHelper.getDimension(R.dimen.textSize14),
                ResourceHelper.getColor(R.color.colorSecondaryText)
            )
        )
        addElement(
            EmptySection(20)
        )
        // From here on, spacers and menu items go through appendElement. The spacers and
        // text above use addElement.
        appendElement(
            EmptySection(16)
        )
        appendElement(
            OperationMenuItemSection(
                titleKey = "SupportCallCustomerSupportPhoneMenuItem",
                onViewClick = mHandler::onContactClick,
                iconSource = getString(R.string.font_icon_phone)
            )
        )
        // This item uses the font_icon_denial icon, while the full-screen SupportController uses
        // font_icon_support for the same entry.
        appendElement(
            OperationMenuItemSection(
                titleKey = "SupportHowToUseMenuItem",
                onViewClick = mHandler::onHowToUseClick,
                iconSource = getString(R.string.font_icon_denial)
            )
        )
    }

}
