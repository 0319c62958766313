/*
 * Shows the support menu as a full screen with two items, calling customer support and how-to-use.
 * Their clicks are routed to SupportHandler. When the screen is dismissed, it pops itself and may
 * reopen the dot menu, depending on a navigation argument.
 */
package com.cyvorix.controller.support

import androidx.navigation.fragment.navArgs
import ui.support.SupportControllerArgs
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.controller.dialog.DotMenuController
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.handler.support.SupportHandler
import com.cyvorix.model.poko.recyclerview.item.OperationMenuItemSection
import app.ui.Dismissible

class SupportController : BaseDynamicController(), Dismissible {

    /**
     * The handler is created lazily on first use and receives this controller.
     */
    override val mHandler: SupportHandler by lazy { SupportHandler(this) }

    /**
     * Gives public access to the handler so the method references below can bind to it.
     */
    val handler get() = mHandler

    /**
     * Reads SupportControllerArgs from this controller's navigation arguments when first accessed.
     */
    private val navArgs: SupportControllerArgs by navArgs()

    override fun onLazyLoad() {
        super.onLazyLoad()
        addToolbarWithTitle("SupportSetting", ToolbarType.TOOLBAR_BACK_WITH_TITLE)
        addHeaderSection("SupportSubtitle")
        appendItem(
            OperationMenuItemSection(
                titleKey = "SupportCallCustomerSupportPhoneMenuItem",
                onViewClick = handler::onContactClick,
                iconSource = getString(R.string.font_icon_phone)
            )
        )
        appendItem(
            OperationMenuItemSection(
                titleKey = "SupportHowToUseMenuItem",
                onViewClick = handler::onHowToUseClick,
                iconSource = getString(R.string.font_icon_support)
            )
        )
    }

    override fun canDismiss(): Boolean {
        navController.popBackStack()
        // The dot menu is shown again only when the screen was not opened from another screen.
        // Either way the method returns true after popping.
        if (!navArgs.isComingFromScreen) {
            DotMenuController().showFragment()
        }
        return true
    }

}
