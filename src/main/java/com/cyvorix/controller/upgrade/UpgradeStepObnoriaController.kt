/*
 * Runs one identity step of an upgrade flow: it builds a form with first name, last name, a
 * numeric field of at most 11 digits and a birth date, fills it from the session, the server or an
 * NFC chip read, and submits it for verification. Server calls go through ServiceFactory with this
 * controller as delegate, so each result returns through onRequestSuccess or onRequestError, which
 * branch on which request was sent. The NFC path runs in order: permissions, the NFC-enabled
 * check, a one-time parameter fetch, then a verify screen whose callback copies chip data into the
 * form. A successful verification refreshes UserSession before the next upgrade step runs. Form
 * sections are found by item indices 2 to 5, which the builder, validation and fill methods must
 * keep in step.
 */
package com.cyvorix.controller.upgrade

import android.content.Intent
import android.text.InputType
import android.view.View
import androidx.navigation.fragment.navArgs
import com.valrevia.evvotra.models.CustomerChip
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.controller.dialog.message.showConfirmMessage
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.controller.dialog.message.showInfoMessage
import com.cyvorix.controller.dialog.message.showWarningMessage
import com.cyvorix.fups.core.CheckRequiredEventCallback
import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.UserSession
import com.cyvorix.fups.core.enums.AnalyticsEventForAdjust
import com.cyvorix.fups.core.enums.DigitalVerifyType
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.enums.UpgradeOperationStepType
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.model.dto.common.GenericResponse
import com.cyvorix.fups.core.model.dto.crm.ObnoriaNfcDTO
import com.cyvorix.fups.core.model.dto.crm.ObnoriaRequest
import com.cyvorix.fups.core.model.dto.crm.MissingInformationResponse
import com.cyvorix.fups.core.model.dto.crm.MissingInformationStepResponse
import com.cyvorix.fups.core.model.dto.crm.PersonDetailResponse
import com.cyvorix.fups.core.model.dto.login.AuthenticatedUserResponse
import com.cyvorix.fups.core.model.dto.upgrade.DigitalOnBoardingParametersResponse
import com.cyvorix.fups.core.util.CommonUtils
import com.cyvorix.fups.core.util.DeviceUtils
import com.cyvorix.fups.core.viewmodel.EmptySection
import com.cyvorix.fups.core.viewmodel.button.ButtonSecondary
import com.cyvorix.fups.core.viewmodel.input.ClickableDateSection
import com.cyvorix.fups.core.viewmodel.input.EditTextSection
import com.cyvorix.fups.core.viewmodel.line.LineSection
import com.cyvorix.fups.core.viewmodel.text.IconAndTextViewSection
import com.cyvorix.fups.core.viewmodel.upgrade.UpgradeCurrentStepSection
import com.cyvorix.model.poko.recyclerview.item.OperationMenuItemSection
import com.cyvorix.model.service.CyvorixServiceDelegate
import com.cyvorix.controller.operations.savedbankaccounts.logEventToAdjustWithDefaults
import com.cyvorix.controller.webView.onScreenPaused
import com.cyvorix.handler.base.onScreenClosed
import com.cyvorix.handler.base.onScreenOpened
import com.cyvorix.handler.base.resetView
import app.dateutil.DateUtils
import app.navigation2.NavigationActions
import app.contacts.PermissionHelper
import app.contacts.ResourceHelper
import app.upgrade.navigation.UpgradeStepObnoriaControllerArgs
import java.util.Date

/**
 * As CyvorixServiceDelegate it receives the results of every request it starts, and tells them
 * apart by comparing the method with each ServiceFactory entry by identity.
 */
class UpgradeStepObnoriaController : BaseDynamicController(), CyvorixServiceDelegate {

    /**
     * Supplies operationType, operationTypeName and listener, which feed the step key, the toolbar
     * title, NFC navigation and runUpgradeStep.
     */
    val args: UpgradeStepObnoriaControllerArgs by navArgs()

    /**
     * Set only when the person detail request succeeds, just before fillPersonDetailFields reads
     * it, so reading it earlier throws.
     */
    lateinit var mPersonDetailInfo: PersonDetailResponse

    // Whether the NFC settings screen was opened and we are waiting for the user to return from it
    private var nfcSettingsPending: Boolean = false

    // Digital onboarding parameters fetched when we need to start NFC verification flow
    private lateinit var digitalOnBoardingParameters: DigitalOnBoardingParametersResponse

    /**
     * The step type is fixed, so currentMissingStep always looks up this step's entry.
     */
    val upgradeStepType: UpgradeOperationStepType
        get() = UpgradeOperationStepType.OBNORIA
    /**
     * first throws if no step in the list has this step type, so the session must hold a matching
     * step before this is read.
     */
    val currentMissingStep: MissingInformationStepResponse
        get() = missingInformationSteps.first { it.stepType == upgradeStepType }
    /**
     * Reads UserSession on every access, so once GET_MISSING_INFORMATION_ALL replaces the session
     * list, every property derived from it reflects the new data; first throws if no entry matches
     * stepKey.
     */
    val missingInformationSteps: List<MissingInformationStepResponse>
        get() = UserSession.instance.missingInformation.first { it.uiOperationType == stepKey }.uiStepList
    /**
     * Only steps flagged isNotInternalAssessment are counted, and this count is shown as the total
     * in UpgradeCurrentStepSection.
     */
    val missingStepCount: Int
        get() = missingInformationSteps.count { it.isNotInternalAssessment }
    /**
     * The operation type name wins when present; otherwise the operation type's value is the key.
     */
    val stepKey: String
        get() = args.operationTypeName ?: args.operationType.value
    val personInfo
        get() = UserSession.instance.personInfo
    /**
     * Chooses between the plain title and description layout and the multi-step progress header in
     * initialize.
     */
    val singleMissingStep: Boolean
        get() = missingInformationSteps.size == 1
    /**
     * Read once when the controller is created; both the date picker's limit and the age check in
     * sendButtonPressed subtract it from the start of today.
     */
    private val minimumAge = CommonUtils.getLocalSettings().minimumObnoriaAge

    // Chip birthdays are YYMMDD; two-digit years up to 40 are taken as 20xx, the rest as 19xx
    private fun parseBirthday(birthday: String): Date? {
        // For "050312" the parts are "05", "03", "12"; year 5 becomes 2005 and the string passed
        // to parseDate is "20050312", while "850312" gives "19850312".
        val parts = birthday.chunked(2)
        val year = parts[0].toInt()
        return DateUtils.parseDate("${year + if (year <= 40) 2000 else 1900}${parts[1]}${parts[2]}")
    }

    /**
     * The verify screen runs in NFC-only mode with the cached onboarding parameters; its callback
     * copies the chip read into the form when it fires.
     */
    private fun navigateToNfcVerification() {
        navController.navigate(
            NavigationActions.upgradeStepDigitalVerifyAction(
                args.operationType,
                currentMissingStep.stepType,
                DigitalVerifyType.JUST_NFC,
                digitalOnBoardingParameters,
                listener = object : CheckRequiredEventCallback() {
                    override fun onEvent() {
                        fillFieldsFromChip()
                    }
                }
            )
        )
    }

    /**
     * With camera, audio and NFC permissions already held it goes straight on; otherwise a confirm
     * dialog asks first, and the request's outcome comes back through onPermissionResult.
     */
    private fun verifyWithNfcPressed(view: View) {
        if (PermissionHelper.hasCameraAudioAndNfc()) {
            continueToNfcPermission()
        } else {
            showConfirmMessage(
                "VerifyWithNFCPermissionDialogTitle",
                "VerifyWithNFCPermissionDialogMessage",
                "allowItButton",
                {
                    dismissCurrentOverlay()
                    PermissionHelper.requestCameraAudioNfc(this)
                },
                "cancel"
            )
        }
    }

    /**
     * The warning is shown only when the device has NFC hardware that is switched off; the pending
     * flag makes onResume check again when the user comes back from settings.
     */
    private fun continueToNfcPermission() {
        if (DeviceUtils.deviceHasNFC && !DeviceUtils.isNfcEnabled()) {
            showConfirmMessage(
                "NFCStatusWarningDialogTitle",
                "NFCStatusWarningDialogDesc",
                "NFCStatusWarningDialogSettingsButton",
                {
                    dismissCurrentOverlay()
                    openNfcSettings()
                    // Set after the settings screen is started so the next onResume knows to look
                    // at the NFC state again.
                    nfcSettingsPending = true
                },
                "cancel"
            )
        } else {
            loadParametersAndVerify()
        }
    }

    /**
     * Returns null unless the chip's active authentication succeeded. A manually filled form then
     * sends ObnoriaRequest without NFC data.
     */
    fun createNfcDto(): ObnoriaNfcDTO? {
        // Reads the shared chip instance left by the last NFC read, so data from an earlier read
        // is sent if its active authentication succeeded.
        val customerChip = CustomerChip.getInstance()
        if (customerChip.isActiveAuthSucceeded) {
            val firstName = getFirstName(customerChip)
            val lastName = getLastName(customerChip)
            val birthDate = parseBirthDate(customerChip)
            // Names fall back from the holder fields to the plain ones, the birth date uses the
            // short format rather than the display format, and the arguments are passed by
            // position.
            return ObnoriaNfcDTO(
                birthDate?.let { DateUtils.formatDateShort(it) },
                customerChip.gender,
                customerChip.documentNo,
                firstName,
                customerChip.identityNo,
                customerChip.nationality,
                lastName,
                customerChip.placeOfBirth
            )
        }
        return null
    }

    /**
     * Any failing request, whether person detail, verification, session refresh or parameters,
     * closes the screen's progress state and shows the server's exception dialog.
     */
    override fun onRequestError(exceptionInfo: ExceptionInfoResponse, method: RequestSender, request: BaseRequest) {
        super.onRequestError(exceptionInfo, method, request)
        onScreenClosed()
        showExceptionMessage(exceptionInfo)
    }

    /**
     * Progress appears only after a delay, and the response arrives in onRequestSuccess, which
     * fills the number and birth date fields.
     */
    fun requestPersonDetail() {
        showProgressDelayed()
        ServiceFactory.Crm.GET_PERSON_DETAIL_INFORMATION.executeSilently(this).call()
    }

    /**
     * Builds the whole form first and only then starts the person detail request, because the
     * response handler looks up sections at indices 4 and 5.
     */
    override fun initialize() {
        super.initialize()
        addToolbarWithTitle(
            if (singleMissingStep) "identificationApprovementTitle" else args.operationType.headerKey,
            ToolbarType.TOOLBAR_BACK_WITH_RIGHT_ACTION
        )
        // The toolbar's right action shows the same identification info dialog that is also shown
        // automatically at the end of initialize.
        toolbarController.setSecondaryText(ResourceHelper.getString(R.string.font_icon_info))
        toolbarController.setSecondaryClickListener(::onToolbarRightIconPressed)

        if (singleMissingStep) {
            addDescription("identificationApprovementDesc")
        } else {
            addVisibleItems(
                listOf(
                    EmptySection(8),
                    UpgradeCurrentStepSection(
                        currentMissingStep.stepIndex,
                        missingStepCount,
                        currentMissingStep.stepType.titleKey,
                        currentMissingStep.stepType.stepTitleKey,
                    ),
                    EmptySection(8),
                    LineSection(addPadding = false)
                )
            )
        }
        // The NFC entry is added only on devices with NFC hardware, so on other devices the form
        // can only be filled by hand.
        if (DeviceUtils.deviceHasNFC) {
            appendElement(EmptySection(8))
            val nfcIcon = ResourceHelper.getString(R.string.font_icon_nfc)
            val iconColor = ResourceHelper.getColor(R.color.blue)
            appendItemQuietly(
                OperationMenuItemSection(
                    "identificationApprovementNFCButton",
                    "identificationApprovementNFCInfo",
                    onViewClick = ::verifyWithNfcPressed,
                    iconSource = nfcIcon,
                    iconColor = iconColor,
                    hideActionIcon = true,
                    newTitleKey = "VerifyWithNFCNewChipButton"
                )
            )
            appendItemQuietly(LineSection())
            appendElement(EmptySection(4))
        }
        // Name fields start from the session's person info, trimmed; the number and birth date
        // fields start empty and are filled by the person detail response.
        appendItem(
            EditTextSection(
                personInfo.firstName.trim(),
                "NameFieldPlaceHolder",
                inputType = 4097,
                itemIndex = 2
            )
        )
        appendItem(
            IconAndTextViewSection(
                ResourceHelper.getString(R.string.font_icon_info),
                "NameCharacterWarning",
                iconColor = ResourceHelper.getColor(R.color.fupsYellow),
                textColor = ResourceHelper.getColor(R.color.coolGrey)
            )
        )
        appendItem(
            EditTextSection(
                personInfo.lastName.trim(),
                "SurnameFieldPlaceHolder",
                inputType = 4097,
                itemIndex = 3
            )
        )
        appendItem(
            IconAndTextViewSection(
                ResourceHelper.getString(R.string.font_icon_info),
                "SurnameCharacterWarning",
                iconColor = ResourceHelper.getColor(R.color.fupsYellow),
                textColor = ResourceHelper.getColor(R.color.coolGrey)
            )
        )
        // When text entry completes, focus moves to the birth date section at index 5.
        appendItem(
            EditTextSection(
                titleKey = "TcknFieldPlaceHolder",
                onTextComplete = { scheduleFocusItem(5) },
                inputType = InputType.TYPE_CLASS_NUMBER,
                maxLength = 11,
                itemIndex = 4
            )
        )
        // The picker's latest allowed date is the same cutoff that sendButtonPressed enforces, so
        // a date picked here passes the age check.
        appendItemQuietly(
            ClickableDateSection(
                titleKey = "BirthdateFieldPlaceHolder",
                maxDate = DateUtils.addYears(DateUtils.startOfDay(Date()), -minimumAge),
                isInputReadOnly = false,
                itemIndex = 5
            )
        )
        appendButton(ButtonSecondary("Continue", ::sendButtonPressed))
        requestPersonDetail()
        // The info dialog opens 250 ms after setup without the user pressing the toolbar icon.
        postDelayedAction({ onToolbarRightIconPressed(rootView) }, 250L)
    }

    override fun <T> onRequestSuccess(response: T, method: RequestSender, request: BaseRequest, headers: Map<String, Any>) {
        // The person detail branch fills the form and closes progress; it relies on
        // mPersonDetailInfo being set first.
        if (method === ServiceFactory.Crm.GET_PERSON_DETAIL_INFORMATION) {
            mPersonDetailInfo = response as PersonDetailResponse
            fillPersonDetailFields()
            onScreenClosed()
        } else if (method === ServiceFactory.Crm.VERIFY_OBNORIA) {
            // "0000" starts a chain: missing information, then authenticated user, then
            // showObnoriaStep. Every other code closes progress and ends with a dialog.
            when ((response as GenericResponse).responseCode) {
                "0000" -> {
                    // Sends the analytics event and then refreshes missing information; the chain
                    // goes on in the GET_MISSING_INFORMATION_ALL branch below.
                    logEventToAdjustWithDefaults(AnalyticsEventForAdjust.TCKNVerify)
                    ServiceFactory.Crm.GET_MISSING_INFORMATION_ALL.executeSilently(this).call()
                }
                "0001" -> {
                    onScreenClosed()
                    showConfirmMessage("IdentityVerificationFailDialogTitle", "IdentityVerificationWithNFCFailDialogDesc")
                }
                "0002" -> {
                    onScreenClosed()
                    // A dialog with a call button appears only when the local settings hold a call
                    // center number; without one, progress closes and nothing is shown.
                    val callCenterNumber = CommonUtils.getLocalSettings().callCenterPhoneNumber
                    if (callCenterNumber != null) {
                        showConfirmMessage(
                            "IdentityVerificationFailDialogTitle",
                            "IdentityVerificationWithNFCFailDialogCallCenterDesc",
                            "CallTheCallCenterDialogButton",
                            {
                                dismissCurrentOverlay()
                                dialPhoneNumber(callCenterNumber)
                            },
                            "cancel"
                        )
                    }
                }
                "0003" -> {
                    onScreenClosed()
                    // This dialog's only action leaves the flow for the home screen.
                    showWarningMessage(
                        "IdentityVerificationFailDialogAgeTitle",
                        "IdentityVerificationFailDialogAgeDesc",
                        "ReturnToDashboardDialogButton",
                        {
                            dismissCurrentOverlay()
                            navigateToHome()
                        }
                    )
                }
                else -> {
                    onScreenClosed()
                    showConfirmMessage("IdentityVerificationFailDialogTitle", "IdentityVerificationWithNFCFailDialogDesc")
                }
            }
        } else if (method === ServiceFactory.Crm.GET_MISSING_INFORMATION_ALL) {
            // Clears first and then adds, so the session list is replaced, not merged; elements
            // that are not MissingInformationResponse are dropped.
            UserSession.instance.missingInformation.clear()
            UserSession.instance.missingInformation.addAll(
                (response as List<*>).filterIsInstance<MissingInformationResponse>()
            )
            ServiceFactory.Security.GET_AUTHENTICATED_USER.executeSilently(this).call()
        } else if (method === ServiceFactory.Security.GET_AUTHENTICATED_USER) {
            // A response of another type ends the chain here, and the next step does not run.
            if (response !is AuthenticatedUserResponse) {
                return
            }
            UserSession.instance.updateUserInfo(response)
            onScreenPaused()
            showObnoriaStep()
        } else if (method === ServiceFactory.Crm.GET_DIGITAL_ON_BOARDING_PARAMETERS) {
            // Stored for the life of the controller, so later NFC presses skip this request in
            // loadParametersAndVerify.
            digitalOnBoardingParameters = response as DigitalOnBoardingParametersResponse
            navigateToNfcVerification()
            onScreenPaused()
        }
    }

    /**
     * Collects errors from all four fields in one pass, so every invalid field is marked, and only
     * the lowest index with an error is scrolled to.
     */
    fun sendButtonPressed(view: View) {
        val firstName: EditTextSection = findDtoAt(2) as EditTextSection
        val lastName: EditTextSection = findDtoAt(3) as EditTextSection
        val personId: EditTextSection = findDtoAt(4) as EditTextSection
        val birthDate: ClickableDateSection = findDtoAt(5) as ClickableDateSection
        // For a minimum age of 18, someone who turns 18 tomorrow has a birth date one day after
        // this cutoff and gets the minimum age error.
        val minDate = DateUtils.addYears(DateUtils.startOfDay(Date()), -minimumAge)
        var focusPosition: Int? = null
        if (firstName.text.trim().isEmpty()) {
            firstName.hint = "NameFieldError"
            focusPosition = 2
        }
        if (lastName.text.trim().isEmpty()) {
            lastName.hint = "LastNameFieldError"
            if (focusPosition == null) {
                focusPosition = 3
            }
        }
        if (personId.text.trim().isEmpty()) {
            personId.hint = "TCKNFieldError"
            if (focusPosition == null) {
                focusPosition = 4
            }
        }

        // A missing date and an underage date are checked separately, so only one of the two
        // messages can apply to a given value.
        if (birthDate.valueAsDate == null) {
            birthDate.displayText = "BirthDateFieldError"
            if (focusPosition == null) {
                focusPosition = 5
            }
        }
        if (birthDate.valueAsDate != null) {
            if (birthDate.valueAsDate!! > minDate) {
                birthDate.displayText = "BirthDateFieldMinAgeError"
                if (focusPosition == null) {
                    focusPosition = 5
                }
            }
        }

        // Any error stops here, so no request is sent until all four fields pass.
        if (focusPosition != null) {
            scrollToItem(focusPosition, true)
            return
        }
        resetView()
        onScreenOpened()
        // Uses execute rather than executeSilently, unlike the other calls here, and adds NFC data
        // only when createNfcDto finds a chip with successful active authentication.
        ServiceFactory.Crm.VERIFY_OBNORIA.execute(
            this,
            ObnoriaRequest(
                personId.text.trim(),
                firstName.text.trim(),
                lastName.text.trim(),
                birthDate.formattedValue,
                createNfcDto()
            )
        ).call()
    }

    /**
     * The isInitialized check acts as a cache: the first call fetches parameters and the response
     * handler navigates, while later calls navigate at once.
     */
    fun loadParametersAndVerify() {
        if (!::digitalOnBoardingParameters.isInitialized) {
            resetView()
            ServiceFactory.Crm.GET_DIGITAL_ON_BOARDING_PARAMETERS.executeSilently(this).call()
        } else {
            navigateToNfcVerification()
        }
    }

    /**
     * Continues only for this controller's camera, audio and NFC request and only if all three are
     * now granted; a denial does nothing.
     */
    override fun onPermissionResult(permissionCode: Int) {
        super.onPermissionResult(permissionCode)
        if (permissionCode == PermissionHelper.CAMERA_AUDIO_NFC_CODE && PermissionHelper.hasCameraAudioAndNfc()) {
            continueToNfcPermission()
        }
    }

    /**
     * The flag is cleared before the delayed check, so one return from settings is handled once;
     * if NFC is still off after 250 ms, nothing happens.
     */
    override fun onResume() {
        super.onResume()
        if (nfcSettingsPending) {
            nfcSettingsPending = false
            postDelayedAction({
                if (DeviceUtils.isNfcEnabled()) {
                    loadParametersAndVerify()
                }
            }, 250L)
        }
    }

    /**
     * Null server values become empty strings, and the birth date is parsed and then formatted
     * again for display, so a value parseDate rejects also leaves the field empty.
     */
    fun fillPersonDetailFields() {
        val section: ClickableDateSection = findDtoAt(5) as ClickableDateSection
        val personId: EditTextSection = findDtoAt(4) as EditTextSection
        personId.text = mPersonDetailInfo.nationalId ?: ""
        val formattedBirthDate = mPersonDetailInfo.birthDate
            ?.let { DateUtils.parseDate(it) }
            ?.let { DateUtils.formatDate(it) }
        section.value = formattedBirthDate ?: ""
    }

    /**
     * The safe casts return silently if a section at indices 2 to 5 is missing or of another type;
     * otherwise all four fields are overwritten, with empty strings where the chip has no value.
     */
    fun fillFieldsFromChip() {
        val customerChip = CustomerChip.getInstance()
        if (customerChip.isActiveAuthSucceeded) {
            val firstName = findDtoAt(2) as? EditTextSection ?: return
            val lastName = findDtoAt(3) as? EditTextSection ?: return
            val personId = findDtoAt(4) as? EditTextSection ?: return
            val birthDate = findDtoAt(5) as? ClickableDateSection ?: return
            firstName.text = getFirstName(customerChip) ?: ""
            lastName.text = getLastName(customerChip) ?: ""
            personId.text = customerChip.identityNo ?: ""
            val formattedBirthDate = parseBirthDate(customerChip)?.let { DateUtils.formatDate(it) }
            birthDate.value = formattedBirthDate ?: ""
        }
    }

    /**
     * Runs after the session refresh, so the next step is chosen from the updated missing
     * information and user data.
     */
    private fun showObnoriaStep() {
        runUpgradeStep(upgradeStepType, args.operationType, args.operationTypeName, args.listener)
    }

    private fun onToolbarRightIconPressed(view: View) {
        showInfoMessage(
            "IdentificationApprovementFirstDialogTitle",
            "IdentificationApprovementFirstDialogDesc",
            imageSource = R.drawable.popup_image_id_information
        )
    }

    /**
     * Opens the system NFC settings screen through Android's standard settings action.
     */
    private fun openNfcSettings() {
        startActivity(Intent("android.settings.NFC_SETTINGS"))
    }

    /**
     * The full date of birth is tried first; the two-digit birthday is used only when that parse
     * returns null.
     */
    private fun parseBirthDate(customerChip: CustomerChip): Date? {
        return parseFullDateOfBirth(customerChip.fullDateOfBirth) ?: parseBirthday(customerChip.birthday)
    }

    /**
     * The holder name wins over the plain name, and whichever is used is trimmed.
     */
    private fun getFirstName(customerChip: CustomerChip): String? {
        return customerChip.nameOfHolder?.trim() ?: customerChip.name?.trim()
    }

    private fun parseFullDateOfBirth(fullDateOfBirth: String): Date? {
        return DateUtils.parseDate(fullDateOfBirth)
    }

    /**
     * Same fallback as getFirstName, for the surname.
     */
    private fun getLastName(customerChip: CustomerChip): String? {
        return customerChip.surnameOfHolder?.trim() ?: customerChip.surname?.trim()
    }
}
