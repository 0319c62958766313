package com.cyvorix.controller.dialog

import android.view.View
import app.navigation2.NavigationActions
import com.cyvorix.controller.base.BaseDynamicSwipeModalController
import com.cyvorix.fups.core.viewmodel.SimpleMenuItemSection

/**
 * The toolbar's three-dot menu. Support opens as a page of its own (not from a screen), and
 * leaving it brings this menu back.
 */
class DotMenuController : BaseDynamicSwipeModalController() {

    override fun initViews() {
        super.initViews()
        setSwipeBackground()
        addHeaderSection("")
        appendElement(SimpleMenuItemSection("SupportSetting", onClickListener = ::supportPressed))
    }

    private fun supportPressed(view: View) {
        dismiss()
        navController.navigate(NavigationActions.supportAction(isComingFromScreen = false))
    }
}
