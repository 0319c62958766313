package com.cyvorix.controller.user.profile

import android.view.View
import androidx.navigation.fragment.navArgs
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.viewmodel.button.ButtonPositive
import com.cyvorix.model.poko.recyclerview.item.PairedDeviceItem
import pairedDevices.PairedDevicesControllerArgs

/**
 * The devices paired with the account, one row each, under the header the caller names. After a
 * first login that paired this device, a button goes on to the home screen.
 */
class PairedDevicesController : BaseDynamicController() {

    private val args: PairedDevicesControllerArgs by navArgs()

    override fun onLazyLoad() {
        super.onLazyLoad()
        addToolbarWithTitle("", ToolbarType.TOOLBAR_LOGO)
        addHeaderSection(args.configureHeaderKey)
        args.pairedDevicesList.forEach {
            appendItem(PairedDeviceItem(it))
        }
        if (args.showButton) {
            addFooterSection(ButtonPositive("Continue", ::continuePressed), hidden = false)
        }
    }

    private fun continuePressed(view: View) {
        navigateToHome()
    }
}
