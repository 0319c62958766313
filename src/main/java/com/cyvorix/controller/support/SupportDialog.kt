package com.cyvorix.controller.support

import android.os.Bundle
import android.view.Gravity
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

    override val handler: SupportDialogHandler by lazy { SupportDialogHandler(this) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The base setup runs first so the bottom sheet and dialog exist before they are adjusted
        // here.
        super.onViewCreated(view, savedInstanceState)
        bottomSheetBehavior.v0(false)
        bottomSheetBehavior.A0(false)
        // Must be assigned before setWindowAnimations below, which reads it.
        animationStyle = R.style.AppTheme_BottomSheet_SlideAnimations
        // Removes the dimming of whatever is behind the sheet. Both window calls are skipped if
        // there is no dialog.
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
                ResourceHelper.getDimension2(R.dimen.textSize14),
                ResourceHelper.getColor(R.color.colorSecondaryText),
                gravity = Gravity.NO_GRAVITY
            )
        )
        addElement(
            EmptySection(20)
        )
        // From here on, spacers and menu items go through appendContentElement. The spacers and
        // text above use addElement.
        appendContentElement(
            EmptySection(16)
        )
        appendContentElement(
            OperationMenuItemSection(
                title = "SupportCallCustomerSupportPhoneMenuItem",
                onClick = handler::startCallPhonePressed,
                iConResource = getString(R.string.font_icon_phone)
            )
        )
        appendContentElement(
            OperationMenuItemSection(
                title = "SupportHowToUseMenuItem",
                onClick = handler::supportHowToUsePressed,
                iConResource = getString(R.string.font_icon_denial)
            )
        )
    }

}
