/*
 * Shows the permission screen for the digital on-boarding step of an upgrade operation, then
 * starts an on-boarding session. Continue needs the biometric switch checked. It then asks for
 * camera, audio and NFC permissions and asks the user to switch NFC on in system settings before
 * calling requestOnBoarding. That method fetches the on-boarding parameters once; their success
 * callback calls it again to start the session, and the start response navigates to the
 * verification screen. Two pending flags carry a return from system settings into onResume, and
 * rows are found again by their itemIndex values 1 to 4.
 */
package com.cyvorix.controller.upgrade

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import android.view.View
import androidx.navigation.fragment.navArgs
import app.contacts.PermissionHelper
import app.contacts.ResourceHelper
import app.navigation2.NavigationActions
import app.upgrade.navigation.UpgradeStepDigitalOnBoardingControllerArgs
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.controller.dialog.message.showConfirmMessage
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.UserSession
import com.cyvorix.fups.core.enums.DigitalVerifyType
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.enums.UpgradeOperationStepType
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.model.dto.crm.MissingInformationStepResponse
import com.cyvorix.fups.core.model.dto.upgrade.DigitalOnBoardingParametersResponse
import com.cyvorix.fups.core.model.dto.upgrade.StartDigitalOnBoardingRequest
import com.cyvorix.fups.core.model.dto.upgrade.StartDigitalOnBoardingResponse
import com.cyvorix.fups.core.util.DeviceUtils
import com.cyvorix.fups.core.viewmodel.EmptySection
import com.cyvorix.fups.core.viewmodel.button.ButtonSecondary
import com.cyvorix.fups.core.viewmodel.button.SwitchButtonSection
import com.cyvorix.fups.core.viewmodel.header.InputTitleSection
import com.cyvorix.fups.core.viewmodel.line.LineSection
import com.cyvorix.fups.core.viewmodel.text.IconAndTextViewSection
import com.cyvorix.fups.core.viewmodel.text.TextWithButtonSection
import com.cyvorix.fups.core.viewmodel.upgrade.UpgradeCurrentStepSection
import com.cyvorix.handler.base.onScreenClosed
import com.cyvorix.handler.base.resetView
import com.cyvorix.controller.webView.onScreenPaused
import com.cyvorix.model.service.CyvorixServiceDelegate

/**
 * Upgrade step screen that asks for the permissions needed by digital on-boarding
 *
 */
class UpgradeStepDigitalOnBoardingController : BaseDynamicController(), CyvorixServiceDelegate {

    val navArgs: UpgradeStepDigitalOnBoardingControllerArgs by navArgs()

    /**
     * Set only when the user leaves for NFC settings from the Continue flow, so onResume both
     * refreshes the rows and retries on-boarding.
     */
    private var permissionReturnPending = false
    /**
     * Set only when NFC settings are opened from the NFC row's button, so onResume just refreshes
     * the rows without starting on-boarding.
     */
    private var nfcReturnPending = false
    /**
     * Filled by the parameters response; requestOnBoarding tests isInitialized to choose between
     * fetching parameters and starting the session, and navigateToOnBoarding reads it.
     */
    private lateinit var sessionParameters: DigitalOnBoardingParametersResponse


    override fun onPermissionResult(requestCode: Int) {
        super.onPermissionResult(requestCode)
        // The camera code and 618 only refresh the rows; the combined code also resumes the
        // Continue flow.
        when (requestCode) {
            PermissionHelper.CAMERA_CODE,
            618 -> postAction { refreshNfcSwitches() }
            PermissionHelper.CAMERA_AUDIO_NFC_CODE -> {
                postAction { refreshNfcSwitches() }
                // Continue is resumed only when all three permissions were granted; a partial
                // grant just leaves the refreshed switches for the user.
                if (PermissionHelper.hasCameraAudioAndNfc()) {
                    continueToNfcPermission()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Moves on only for request code 620 with RESULT_OK; a cancelled result leaves the
            // user on this screen.
            620 -> if (resultCode == Activity.RESULT_OK) navigateToNextStep()
        }
    }

    override fun onResume() {
        super.onResume()
        // Checked before nfcReturnPending, and each flag is cleared first so a later resume does
        // not repeat the action.
        if (permissionReturnPending) {
            permissionReturnPending = false
            postAction { refreshNfcSwitches() }
            // Retries on-boarding after 250 ms only if NFC is now on and permitted; if the user
            // returned without enabling it, nothing is started.
            postDelayedAction({
                if (DeviceUtils.isNfcEnabled() && PermissionHelper.hasNfc()) requestOnBoarding()
            }, 250L)
        } else if (nfcReturnPending) {
            nfcReturnPending = false
            postAction { refreshNfcSwitches() }
        }
    }

    override fun handleRequestError(exceptionInfo: ExceptionInfoResponse, method: RequestSender, request: BaseRequest) {
        // The qualified super picks the delegate's implementation explicitly; the screen then ends
        // its closed state and shows the error message.
        super<CyvorixServiceDelegate>.handleRequestError(exceptionInfo, method, request)
        this.onScreenClosed()
        showExceptionMessage(exceptionInfo)
    }

    /**
     * Counts the missing steps flagged by [MissingInformationStepResponse.isNotInternalAssessment]
     * @return Number of matching missing information steps
     */
    fun countMissingSteps(): Int {
        // Example: with steps A, B and C where only B is an internal assessment, the result is 2,
        // which becomes the step count in the header.
        return missingInformationSteps.asSequence().filter { it.isNotInternalAssessment }.count()
    }

    /**
     * List of steps that are required to be performed under this type of operation
     *
     * @return List of missing information steps required for this upgrade/service def
     */
    val missingInformationSteps: List<MissingInformationStepResponse>
        get() = UserSession.instance.missingInformation.first { it.uiOperationType == sessionKey }.uiStepList

    /**
     * Fetches the digital on-boarding parameters when they are not known yet,
     * otherwise starts a digital on-boarding session with the device's NFC state
     */
    fun requestOnBoarding() {
        // Runs on every call, including the second call made from the parameters success callback.
        resetView()
        // The first call only fetches the parameters silently; onRequestSuccess stores them and
        // calls this method again, which then starts the session with the device's NFC support and
        // state.
        if (!::sessionParameters.isInitialized) {
            ServiceFactory.Crm.GET_DIGITAL_ON_BOARDING_PARAMETERS.executeSilently(this).call()
        } else ServiceFactory.Crm.START_DIGITAL_ON_BOARDING.execute(this,
            StartDigitalOnBoardingRequest(DeviceUtils.deviceHasNFC, DeviceUtils.isNfcEnabled()))
            .call()
    }


    /**
     * Navigate to next step of the upgrade
     */
    fun navigateToNextStep() {
        // Hands this step and the operation's arguments to the shared upgrade flow to continue.
        runUpgradeStep(digitalOnBoardingStep, navArgs.operationType, navArgs.operationTypeName, navArgs.listener)
    }

    /**
     * Returns the current step from [missingInformationSteps]
     */
    val currentStep: MissingInformationStepResponse
        get() = missingInformationSteps.first { it.stepType == digitalOnBoardingStep }

    /**
     * Step type handled by this screen
     */
    val digitalOnBoardingStep: UpgradeOperationStepType
        get() = UpgradeOperationStepType.DIGITAL_ON_BOARDING

    /**
     * Uses operationTypeName when present, else the operation type's value. It is the key matched
     * against UserSession's missing information, so a missing match makes missingInformationSteps
     * throw.
     */
    val sessionKey: String
        get() = navArgs.operationTypeName ?: navArgs.operationType.value

    /**
     * True when this step is the only missing step of the operation
     */
    fun isSingleStep(): Boolean = missingInformationSteps.size == 1
    /**
     * Builds the rows in order, and item indexes 1 to 4 are fixed here because refreshNfcSwitches
     * and continueButtonClick look rows up by them.
     */
    override fun onLazyLoad() {
        super.onLazyLoad()
        // A single-step operation gets the step's own title, otherwise the operation's header key.
        addToolbarWithTitle(if (isSingleStep()) "StepDigitalOnboardingPageHeader" else navArgs.operationType.headerKey,
            ToolbarType.TOOLBAR_BACK_WITH_TITLE)
        // step header is only shown when the operation has more than one step
        if (!isSingleStep())

            addVisibleItems(listOf(   //@formatter:off
                EmptySection(8),
                UpgradeCurrentStepSection(currentStep.stepIndex,
                stepCount = countMissingSteps(),
                titleKey = currentStep.stepType.titleKey,
                subTitleKey = "StepPermissionPageDesc"), EmptySection(8),
                LineSection(addTopBottomPadding = false)
            ))    //@formatter:on

        appendElement(EmptySection(8)) //@formatter:off

        appendItem(InputTitleSection("AppAccessPermissionsTitle", false))

        // Checked and disabled once camera access is granted, so the switch can only be turned on;
        // turning it on requests the permission.
        appendItem(SwitchButtonSection(titleKey = "GrantCameraPermission",
            isChecked = PermissionHelper.hasCamera(),enabled = !PermissionHelper.hasCamera(),
            onCheckedChanged = {_, it -> if (it) PermissionHelper.requestCamera(this)},
            itemIndex = 1))

        appendItem(SwitchButtonSection(titleKey = "GrantMicrophonePermission",
            isChecked = PermissionHelper.hasRecordAudio(), enabled = !PermissionHelper.hasRecordAudio(),
            onCheckedChanged = {_, it -> if (it) PermissionHelper.requestRecordAudio(this)},
            itemIndex = 2))
        // The NFC status row (index 3) exists only on devices with NFC hardware.
        if (DeviceUtils.deviceHasNFC) {
            // NFC counts as open only when it is both enabled on the device and permitted; either
            // missing shows the closed text in red and enables the settings button.
            val isNfcBluetooth = DeviceUtils.isNfcEnabled() && PermissionHelper.hasNfc()
            appendElement(EmptySection(14))
            appendItem(TextWithButtonSection("GrantNFCPermission",
                subTitleKey = if (isNfcBluetooth) "NFCStatusOpen" else "NFCStatusClose",
                buttonTitleKey = "NFCStatusWarningDialogSettingsButton",
                titleColor = ResourceHelper.getColor(R.color.colorSecondaryText),
                subTitleColor = ResourceHelper.getColor(if (isNfcBluetooth) R.color.fupsGreen else R.color.ferrari),
                onButtonClick = {
                    nfcReturnPending = true
                    openNfcSettings()
                },
                enabled = !isNfcBluetooth,
                itemIndex = 3))
            appendElement(EmptySection(14))
        }
        appendElement(EmptySection(8)) //@formatter:on

        appendElement(LineSection(addTopBottomPadding = false))
        appendElement(EmptySection(4)) //@formatter:off

        appendItem(InputTitleSection("BiometricPermissionTitle", false))

        appendElement(EmptySection(8)) //@formatter:off

        // Permission setting option
        appendItem(SwitchButtonSection(titleKey = "GrantBiometricPermission", itemIndex = 4))

        appendElement(EmptySection(20)) //@formatter:off

        // Biometric permission info
        appendItem(IconAndTextViewSection(icon = ResourceHelper.getString(R.string.font_icon_info),
            text = "GrantBiometricPermissionInfo",
            iconColor = ResourceHelper.getColor(R.color.fupsYellow),textColor = ResourceHelper.getColor(R.color.coolGrey)))


        // The footer button starts the Continue flow in continueButtonClick.
        addFooterSection(listOf( // Confirm button
            ButtonSecondary("Continue", ::continueButtonClick)) //@formatter:on
        )
    }

    private fun continueButtonClick(view: View) {
        // Row 4 is the biometric switch; if it is not found as a SwitchButtonSection, Continue
        // does nothing.
        val biometricSwitch = findDtoAt(4) as? SwitchButtonSection ?: return
        // The title color is updated with true while the switch is unchecked, and the checked
        // state then decides whether to go on.
        val isPermissionsEnabled = biometricSwitch.apply {
            updateTitleColor(!isChecked())
        }.isChecked()
        // Cases are tried in order: an unchecked biometric switch stops here, granted permissions
        // go straight to the NFC check, otherwise a dialog asks before requesting all three
        // permissions.
        when {
            !isPermissionsEnabled -> return

            PermissionHelper.hasCameraAudioAndNfc() -> continueToNfcPermission()

            else ->
                showConfirmMessage(titleKey = "PremiumPermissionDialogTitle",
                    messageKey = "PremiumPermissionDialogMessage",
                    positiveButtonTitleKey = "allowItButton",
                    negativeButtonTitleKey = "cancel",positiveAction = {
                        dismissCurrentOverlay()
                        PermissionHelper.requestCameraAudioNfc(this)
                    })
        }
    }

    /**
     * Reached from Continue and from a fully granted combined permission result.
     */
    private fun continueToNfcPermission() {
        // NFC has to be switched on in the settings before on-boarding can start
        when {
            // Only a device that has NFC but has it switched off is sent to settings; devices
            // without NFC go straight to requestOnBoarding.
            DeviceUtils.deviceHasNFC && !DeviceUtils.isNfcEnabled() ->
                showConfirmMessage(titleKey = "NFCStatusWarningDialogTitle",
                    messageKey = "NFCStatusWarningDialogDesc",
                    positiveButtonTitleKey = "NFCStatusWarningDialogSettingsButton",
                    negativeButtonTitleKey = "cancel",
                    positiveAction = {
                        dismissCurrentOverlay()
                        openNfcSettings()
                        permissionReturnPending = true
                    })
            else -> requestOnBoarding()
        }

    }

    /**
     * Handles only the on-boarding parameter and start responses, any other response is ignored
     */
    override fun <T> onRequestSuccess(data: T, action: RequestSender, request: BaseRequest, headers: Map<String, Any>) {
        when (action) {
            ServiceFactory.Crm.GET_DIGITAL_ON_BOARDING_PARAMETERS -> {
                // Stores the parameters before calling requestOnBoarding again, so the
                // isInitialized check now takes the start-session branch.
                sessionParameters = data as DigitalOnBoardingParametersResponse
                requestOnBoarding()
            }
            ServiceFactory.Crm.START_DIGITAL_ON_BOARDING ->  {
                        // A response that is not a StartDigitalOnBoardingResponse is ignored and
                        // no navigation happens.
                        val it = data as? StartDigitalOnBoardingResponse ?: return
                        navigateToOnBoarding(it.sessionKey)
                        // Called after the navigate request for the verification screen has been
                        // issued.
                        onScreenPaused()
                }

        }
    }


    /**
     * Updates the permission switches and the NFC status after a permission or settings change
     */
    private fun refreshNfcSwitches() {
        // Looks rows up by item index: 1 is the camera switch, 2 the microphone switch and 3 the
        // NFC status row. If any of them is not of the expected type, the method returns before
        // updating anything.
        val nfcSwitch = findDtoAt(1) as? SwitchButtonSection ?: return
        val microphoneSwitch = findDtoAt(2) as? SwitchButtonSection ?: return
        val nfcText =  findDtoAt(3) as? TextWithButtonSection ?: return
        nfcSwitch.setChecked(PermissionHelper.hasCamera())
        nfcSwitch.setEnabled(!PermissionHelper.hasCamera())
        microphoneSwitch.setChecked(PermissionHelper.hasRecordAudio())
        microphoneSwitch.setEnabled(!PermissionHelper.hasRecordAudio())
        // Same open rule as in onLazyLoad: enabled and permitted; otherwise the closed text, red
        // color and an enabled button.
        val isNfcBluetooth = DeviceUtils.isNfcEnabled() && PermissionHelper.hasNfc()
        nfcText.subTitleKey = if (isNfcBluetooth) "NFCStatusOpen" else "NFCStatusClose"
        nfcText.subTitleColor = ResourceHelper.getColor(if (isNfcBluetooth) R.color.fupsGreen else R.color.ferrari)
        nfcText.setEnabled(!isNfcBluetooth)
        removeDto(nfcText)
    }

    /**
     * Passes the session key from the start response together with the stored parameters, so it
     * relies on sessionParameters already being set by the parameters response.
     */
    private fun navigateToOnBoarding(sessionId: String) {
        navController.navigate(NavigationActions.upgradeStepDigitalVerifyAction(navArgs.operationType, currentStep.stepType, DigitalVerifyType.SELF_SERVICE, sessionParameters,sessionKey = sessionId))
    }

    private fun openNfcSettings() {
        // Opens the system NFC settings; the caller sets a pending flag so onResume knows why the
        // screen resumed.
        startActivity(Intent(Settings.ACTION_NFC_SETTINGS))
    }
}
