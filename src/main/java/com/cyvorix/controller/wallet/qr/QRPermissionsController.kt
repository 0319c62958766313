/*
 * Gates the QR flow on runtime permissions: an ATM operation needs camera and location, while a
 * POS operation needs only the camera. On first load, if the needed permissions are already held,
 * the screen moves straight on. Otherwise it builds a toolbar, one switch for each missing
 * permission and a disabled Continue button. Checking a switch requests that permission, and the
 * permission-result callback refreshes that switch by its item index and then re-evaluates
 * Continue. Moving on removes this screen from the back stack and passes the operation type, card
 * and wallet forward.
 */
package com.cyvorix.controller.wallet.qr

import android.view.View
import androidx.navigation.fragment.navArgs
import app.contacts.PermissionHelper
import app.navigation5.QrPermissionDirections
import app.navigation5.QRPermissionsControllerArgs
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.fups.core.enums.QROperationType
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.view.button.SwitchButton
import com.cyvorix.fups.core.viewmodel.button.ButtonPositive
import com.cyvorix.fups.core.viewmodel.button.ButtonSection
import com.cyvorix.fups.core.viewmodel.button.SwitchButtonSection

class QRPermissionsController : BaseDynamicController() {
    private val navArgs: QRPermissionsControllerArgs by navArgs()
    /**
     * Set only on the branch of onLazyLoad that builds the form, after the early return, and
     * updateContinueButton reads it, so it relies on that form having been built.
     */
    private lateinit var continueButton: ButtonSection

    /** Returns the navigation arguments of this screen. */
    fun getArgs(): QRPermissionsControllerArgs = navArgs

    override fun onLazyLoad() {
        super.onLazyLoad()

        // This when has no else branch, so it must cover every QROperationType value; adding a new
        // value forces a decision here and in onContinuePressed.
        val hasArgsPermissions = when (getArgs().operationType) {
            QROperationType.ATM -> PermissionHelper.hasCameraAndLocation() 
            QROperationType.POS -> PermissionHelper.hasCamera()           
        }
        if (hasArgsPermissions) {
            navigateToNextScreen()
            return
        }

        if (isAtmOperation()) {
            addToolbarWithTitle("ATMCashWithDrawalWithQRPageHeader", ToolbarType.TOOLBAR_BACK_WITH_TITLE)
        } else if (!isAtmOperation()) {
            addToolbarWithTitle("POSTransactionWithQRPageHeader", ToolbarType.TOOLBAR_BACK_WITH_TITLE)
        }

        // A switch is added only for a permission that is still missing. For example, an ATM
        // operation with camera already granted shows only the location switch, at index 2.
        if (!PermissionHelper.hasCamera()) {
            appendItemQuietly(
                SwitchButtonSection(
                    titleKey = "GiveCameraPermissionSwitch",
                    onCheckedChanged = ::requestCameraPermission,
                    itemIndex = CAMERA_POS
                )
            )
        }

        if (isAtmOperation() && !PermissionHelper.hasFineLocation()) {
            appendItemQuietly(
                SwitchButtonSection(
                    titleKey = "GiveLocationPermissionSwitch",
                    onCheckedChanged = ::requestLocationPermission,
                    itemIndex = LOCATION_POS
                )
            )
        }

        // Index 3 places Continue after the switches at 1 and 2. It starts disabled and is enabled
        // only through updateContinueButton after a permission result.
        continueButton = ButtonPositive("Continue", ::onContinuePressed, enabled = false, itemIndex = 3)
        appendItem(continueButton)
    }

    fun isAtmOperation(): Boolean {
        val args = getArgs()
        return args.operationType == QROperationType.ATM
    }

    override fun onPermissionResult(requestCode: Int) {
        super.onPermissionResult(requestCode)

        when (requestCode) {
            PermissionHelper.CAMERA_CODE -> updatePermissionSwitch(CAMERA_POS)
            PermissionHelper.LOCATION_CODE -> updatePermissionSwitch(LOCATION_POS)
        }
    }

    fun updatePermissionSwitch(position: Int) {
        // The lookup yields null when that switch was never added because the permission was
        // already held, hence the safe calls; Continue is refreshed either way.
        val element = findDtoAt(position) as? SwitchButtonSection
        when (position) {
            CAMERA_POS -> {
                // Once granted, the switch shows checked and is locked. If camera is denied,
                // enabled becomes true and checked false, so the user can toggle it and request
                // again.
                element?.setEnabled(!PermissionHelper.hasCamera())
                element?.setChecked(PermissionHelper.hasCamera())
            }

            LOCATION_POS -> {
                element?.setEnabled(!PermissionHelper.hasFineLocation())
                element?.setChecked(PermissionHelper.hasFineLocation())
            }
        }
        updateContinueButton()
    }

    private fun updateContinueButton() {
        if (!isAtmOperation()) {
            continueButton.enabled = PermissionHelper.hasCamera()
        } else {
            continueButton.enabled = PermissionHelper.hasCameraAndLocation()
        }
    }

    //region Actions

    fun requestCameraPermission(view: SwitchButton, checked: Boolean) {
        // Only turning the switch on sends a request; turning it off does nothing.
        if (checked) PermissionHelper.requestCamera(this)
    }

    fun requestLocationPermission(view: SwitchButton, checked: Boolean) {
        if (checked) PermissionHelper.requestLocation(this)
    }

    fun onContinuePressed(view: View) {
        // Permissions are checked again here rather than relying on the button state.
        val hasAllPermissions = when (getArgs().operationType) {
            QROperationType.ATM -> PermissionHelper.hasCameraAndLocation()
            QROperationType.POS -> PermissionHelper.hasCamera()
        }
        if (hasAllPermissions) {
            navigateToNextScreen()
        }
    }

    //endregion


    private fun navigateToNextScreen() {
        // Popping up to the current destination inclusively drops this screen, so going back from
        // the next screen skips it; 0 is used when there is no current destination.
        val backStackId = navController.currentDestination?.id ?: 0
        val navOptions = createNavOptions().setPopUpTo(backStackId, inclusive = true).build()
        navController.navigate(
            QrPermissionDirections.toQuickLaunch(
                getArgs().operationType,
                getArgs().currentCard,
                getArgs().currentWallet
            ), navOptions
        )
    }

    companion object {
        /**
         * These values must match the itemIndex given to each switch, because findDtoAt looks
         * switches up by them.
         */
        const val CAMERA_POS = 1
        const val LOCATION_POS = 2
    }

}
