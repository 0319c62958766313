/*
 * Runs one digital identity-verification session on the shared EvvoTra SDK instance: an
 * identity-document scan, an NFC chip read and a face liveness check, with a fallback to a video
 * call with an agent. onLazyLoad resets and configures the SDK, fills the User singleton and
 * starts self-service. After that, SDK callbacks move the flow through advanceIdStep,
 * advanceNfcStep, advanceFaceStep and showCallStep, and each stage counts its shown tries against
 * limits from the navigation arguments. Attempt counters, pass flags and call state are sent to
 * the back office by reportStatistics at many of these transitions. A passed face check or a
 * remote hang-up calls completeOnboarding, and a COMPLETED answer fetches missing information
 * before navigating to the result step.
 */
package com.cyvorix.controller.upgrade

import android.media.AudioManager
import android.media.SoundPool
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import app.upgrade.navigation.UpgradeStepDigitalVerifyControllerArgs
import app.dateutil.audioManager
import app.databinding.FragmentContainerBinding as UpgradeStepBinding
import com.valrevia.evvotra.EvvoTraApi
import com.valrevia.evvotra.EvvoTraCallback
import com.valrevia.evvotra.models.CustomerChip
import com.valrevia.evvotra.models.CustomerFace
import com.valrevia.evvotra.models.CustomerIdentityDoc
import com.valrevia.evvotra.models.User
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseFragmentController
import com.cyvorix.controller.dialog.message.showErrorMessage
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.controller.upgrade.evvotra.EvvoTraStepFragment
import com.cyvorix.fups.core.FupsApplication
import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.UserSession
import com.cyvorix.fups.core.enums.BuildFlavor
import com.cyvorix.fups.core.enums.DigitalAgentCallState
import com.cyvorix.fups.core.enums.DigitalAgentRequestType
import com.cyvorix.fups.core.enums.DigitalVerifyStepType
import com.cyvorix.fups.core.enums.DigitalVerifyType
import com.cyvorix.fups.core.enums.IdentityType
import com.cyvorix.fups.core.enums.UpgradeCompleteStepStatusType
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.model.dto.crm.MissingInformationResponse
import com.cyvorix.fups.core.model.dto.upgrade.CompleteDigitalOnBoardingRequest
import com.cyvorix.fups.core.model.dto.upgrade.CompleteDigitalOnBoardingResponse
import com.cyvorix.fups.core.model.dto.upgrade.CreateDigitalOnBoardingStatisticsRequest
import com.cyvorix.fups.core.model.dto.upgrade.DigitalOnBoardingResourceParameters
import com.cyvorix.fups.core.util.DeviceUtils
import com.cyvorix.handler.base.resetView
import com.cyvorix.controller.webView.onScreenPaused
import com.cyvorix.model.service.CyvorixServiceDelegate
import com.torletor.idverify.models.IDVerifyFailureCode
import com.torletor.idverify.models.IDVerifyState
import com.torletor.idverify.models.VSession
import com.torletor.idverify.utils.Speech
import io.swagger.client.model.VerifyCallResultModel
import org.json.JSONObject
import app.contacts.SecureTokenStore
import app.ui.Dismissible
import app.evvotra.fragment.IdVerifyCallbackRelay
import app.evvotra.fragment.NfcReadFragment
import kotlin.random.Random

/**
 * One object serves as the SDK callback, a Dismissible and the service delegate, so SDK events,
 * dismissal and back-office responses all reach this instance. onCreate registers it on the
 * activity relay and onDestroy unregisters it.
 */
class UpgradeStepDigitalVerifyController : BaseFragmentController<UpgradeStepBinding>(
    R.layout.fragment_en_verify), EvvoTraCallback, Dismissible, CyvorixServiceDelegate {

    /**
     * Supplies the session key, verify type, try limits, listener and the three operation values
     * that every EvvoTraStepFragment is built with.
     */
    val navParams by navArgs<UpgradeStepDigitalVerifyControllerArgs>()

    /**
     * Each counter goes up only when a new step fragment for its stage is shown, and is compared
     * against the matching max* limit. The counters are also sent in reportStatistics, and
     * nfcAttempts >= 1 changes routing in idDocVerified and idTypeVerified.
     */
    private var identityAttempts = 0
    private var nfcAttempts = 0
    private var faceAttempts = 0

    /**
     * These flags are set to true only on the self-service path: in idDocVerified, nfcVerified and
     * faceVerified. Nothing sets them back to false, and reportStatistics is their only reader.
     */
    private var idDocPassed = false
    private var nfcPassed = false
    private var facePassed = false

    /**
     * Tick period in milliseconds, so the first tick comes 30 s after onViewCreated and every 30 s
     * after that.
     */
    private val timeoutMillis = 30000L
    /**
     * Posted in onViewCreated and removed in onDestroyView, so ticks run only while the view
     * exists.
     */
    private val timeoutRunnable = Runnable { onTimeoutTick() }

    /**
     * Moves with the SDK call callbacks: STARTED in callWait, CONNECTED in callStarted, FINISHED
     * on remote hang-up, HANGED_UP on local hang-up and FAILED on forced hang-up. Its value is
     * sent in each statistics report.
     */
    private var callState = DigitalAgentCallState.NONE

    /**
     * Runs every [timeoutMillis] while the view exists; during a video call
     * it also notifies the activity.
     */
    private fun onTimeoutTick() {
        // The runnable reposts itself every 30 s while the view exists. Only during a video call
        // does it push the session's inactivity deadline forward.
        if (isVideoCall) mainActivity.checkSessionExpiry()
        postDelayedAction(timeoutRunnable, timeoutMillis)
    }

    /**
     * Starts reading the chip over NFC if the device supports it.
     */
    private fun startNfcScan() {
        // Without NFC hardware, nothing is started and the method returns quietly.
        if (!DeviceUtils.deviceHasNFC) return
        // The camera-close setting is applied again here, as in onLazyLoad, before each chip read
        // begins.
        evvoTraApi.setCameraCloseNFC(true)
        evvoTraApi.startNFC(NfcReadFragment())
    }

    /**
     * Advances the onboarding flow to the facial recognition
     * operations on the device.
     */
    private fun advanceFaceStep() {
        // With livenessTryCount 2, the first call shows a FACE fragment with false as the last
        // argument and the second shows one with true. The third call goes to the agent call step.
        if (faceAttempts < maxFaceAttempts) {
            faceAttempts++
            val fragment = EvvoTraStepFragment(
                navParams.operationType,
                navParams.operationTypeName,
                navParams.operationStepType,
                DigitalVerifyStepType.FACE,
                faceAttempts >= 2
            )
            // The new step fragment replaces the current one, and the statistics then report the
            // incremented counter.
            evvoTraApi.replaceFragment(fragment)
            reportStatistics()
        } else {
            showCallStep()
        }
    }

    /**
     * Advances the onboarding flow to the identity verification
     * operations on the device.
     */
    private fun advanceIdStep() {
        // In the JUST_NFC flow no identity fragment is shown: only the back-side check restarts,
        // and it does not count toward maxIdAttempts.
        if (navParams.verifyType == DigitalVerifyType.JUST_NFC) {
            evvoTraApi.startIDTypeCheckBack()
        } else if (identityAttempts < maxIdAttempts) {
            identityAttempts++
            val fragment = EvvoTraStepFragment(
                navParams.operationType,
                navParams.operationTypeName,
                navParams.operationStepType,
                DigitalVerifyStepType.IDENTITY,
                identityAttempts >= 2
            )
            evvoTraApi.replaceFragment(fragment)
            reportStatistics()
        } else {
            // When the ID tries are used up, the flow moves on to NFC instead of ending. The
            // fallback chain is therefore ID, then NFC, then face, then the call step.
            advanceNfcStep()
        }
    }

    /**
     * Advances the onboarding flow to the NFC communication operations
     * on the device.
     */
    private fun advanceNfcStep() {
        // NFC is used only when the hardware exists and is enabled. Otherwise the flow skips to
        // the face stage, or in JUST_NFC ends with the NFC timeout prompt.
        if (DeviceUtils.deviceHasNFC && DeviceUtils.isNfcEnabled()) {
            if (navParams.verifyType == DigitalVerifyType.JUST_NFC) {
                // In JUST_NFC the chip read starts directly and is not counted against
                // maxNfcAttempts.
                evvoTraApi.startNFC(NfcReadFragment())
            } else if (nfcAttempts < maxNfcAttempts) {
                nfcAttempts++
                val fragment = EvvoTraStepFragment(
                    navParams.operationType,
                    navParams.operationTypeName,
                    navParams.operationStepType,
                    DigitalVerifyStepType.NFC,
                    nfcAttempts >= 2
                )
                evvoTraApi.replaceFragment(fragment)
                reportStatistics()
            } else {
                advanceFaceStep()
            }
        } else {
            if (navParams.verifyType == DigitalVerifyType.JUST_NFC) {
                exitAndSpeak(R.raw.stt_nfc_timeout)
            } else {
                advanceFaceStep()
            }
        }
    }

    /**
     * Shows the initial step of the onboarding flow.
     */
    private fun showInitStep() {
        // INIT is built with the four-argument constructor. It is shown at start-up, after a
        // passed face check, on remote hang-up and on restartVerification.
        val fragment = EvvoTraStepFragment(
            navParams.operationType,
            navParams.operationTypeName,
            navParams.operationStepType,
            DigitalVerifyStepType.INIT
        )
        evvoTraApi.replaceFragment(fragment)
    }

    /**
     * Pops this controller off the navigation back stack.
     */
    private fun leaveController() {
        // onScreenPaused runs whether or not the pop below happens.
        onScreenPaused()
        // A completed check has opened its result above this screen: that stays.
        if (navController.currentDestination?.id != R.id.upgradeStepDigitalVerifyController) return
        // The inclusive flag set to true removes this destination itself, not just the entries
        // above it.
        navController.popBackStack(R.id.upgradeStepDigitalVerifyController, true)
    }

    /**
     * Reads a raw JSON resource picked by build flavor and maps its keys into
     * DigitalOnBoardingResourceParameters. Missing keys do not throw with optString, but malformed
     * JSON makes the JSONObject constructor throw out of onLazyLoad.
     */
    private fun loadResourceParameters(): DigitalOnBoardingResourceParameters {
        val fupsVerifyFileId = if (BuildFlavor.isProdEnvironment()) {
            R.raw.fupsverifyprod
        } else {
            R.raw.fupsverifydev
        }
        val resourceStream = FupsApplication.resources.openRawResource(fupsVerifyFileId)
        // use closes the reader, and with it the raw resource stream, even if reading fails.
        val content = resourceStream.bufferedReader().use { it.readText() }

        val parametersJson = JSONObject(content)
        val parameters = DigitalOnBoardingResourceParameters(
            parametersJson.optString("apiServer"),
            parametersJson.optString("domainName"),
            parametersJson.optString("turnServer"),
            parametersJson.optString("stunServer"),
            parametersJson.optString("signalServer"),
            parametersJson.optString("certificateName"),
            if (BuildFlavor.isProdEnvironment()) {
                // In production the last constructor argument is built from the character array
                // held by SecureTokenStore.
                String(SecureTokenStore.shared.saltChars)
            } else "12345678901234567890"
        )

        return parameters
    }

    /** Resolves the maximum number of face verification tries. */
    val maxFaceAttempts: Int
        get() = navParams.sessionParameters.livenessTryCount

    /** Resolves the maximum number of identity verification tries. */
    val maxIdAttempts: Int
        get() = navParams.sessionParameters.ocrTryCount

    /** Resolves the maximum number of NFC verification tries. */
    val maxNfcAttempts: Int
        get() = navParams.sessionParameters.nfcTryCount

    /** Exposes the singleton instance that keeps user's chip information. */
    val customerChip: CustomerChip
        get() = CustomerChip.getInstance()

    /** Exposes the singleton instance that keeps user's face information. */
    val customerFace: CustomerFace
        get() = CustomerFace.getInstance()

    /** Exposes the singleton instance that keeps user's identity card information. */
    val customerIdentityDoc: CustomerIdentityDoc
        get() = CustomerIdentityDoc.getInstance()

    /** Returns the EvvoTra API instance. */
    val evvoTraApi: EvvoTraApi
        get() = EvvoTraApi.getInstance()

    /** Exposes the sound pool instance. */
    val soundPool: SoundPool?
        get() = Speech.soundPool

    /** Returns the speech singleton instance. */
    val speech: Speech
        get() = Speech.getInstance()

    /**
     * Handles a failed service request; waits if the screen is paused.
     */
    override fun handleRequestError(
        exceptionInfo: ExceptionInfoResponse,
        method: RequestSender,
        request: BaseRequest
    ) {
        // The delegate's default handling runs first, before the pause check, so it also runs
        // again on each queued replay.
        super<CyvorixServiceDelegate>.handleRequestError(exceptionInfo, method, request)
        if (isPausedState) {
            // While paused, the whole call is queued in waitingMethods and runs again later
            // through this same method.
            waitingMethods.add { this@UpgradeStepDigitalVerifyController.handleRequestError(exceptionInfo, method, request) }
            return
        }

        // Only failures of the completion request are shown to the user. Failures of other
        // requests, such as the statistics call, get only the delegate's handling.
        if (method == ServiceFactory.Crm.COMPLETE_DIGITAL_ON_BOARDING) {
            onScreenPaused()
            // Confirming the message ends the SDK session and plays the verification-failed
            // prompt.
            showExceptionMessage(exceptionInfo, positiveAction = {
                exitAndSpeak(R.raw.stt_verification_failed)
            })
        }
    }

    /**
     * The order matters: reset and init the SDK, initialize the customer singletons, apply
     * settings, fill the User, show INIT and only then start self-service. Later progress arrives
     * through callbacks, starting with selfServiceReady or idVerifyReady.
     */
    override fun onLazyLoad() {
        super.onLazyLoad()

        val parameters = navParams.sessionParameters
        val resourceParameters = loadResourceParameters()

        // Releases the Speech sound pool if one exists; when it is null nothing happens.
        soundPool?.release()

        // reinitialize runs before init so the shared EvvoTraApi instance starts this session
        // without the previous session's state.
        evvoTraApi.reinitialize(null)
        evvoTraApi.init(
            requireActivity(),
            R.id.container_view,
            requireActivity().supportFragmentManager,
            navParams.sessionKey,
            parameters.apiServerUser)

        // These singletons are initialized before any callback reads them. idDocCompleted,
        // nfcCompleted and agentRequest compare or check their fields.
        customerIdentityDoc.initialize()
        customerChip.initialize()
        customerFace.initialize()

        evvoTraApi.setSpeaker(true)
        evvoTraApi.setCameraCloseNFC(true)
        evvoTraApi.setAgentFullScreen(true)
        // The numeric tuning values below are passed to the SDK unchanged, and the SDK defines
        // their units.
        evvoTraApi.setIceCheckingTimeout(15)
        evvoTraApi.setSmilingCalibration(0.7)
        evvoTraApi.setEyeCloseCalibration(0.3)
        evvoTraApi.setLivenessCalibration(3)
        evvoTraApi.setFaceAngleCalibration(3)
        evvoTraApi.setEyeCloseMaxTime(4)
        evvoTraApi.setFaceDetectTimeout(10)
        evvoTraApi.setFaceEyeSmileAngleTimeout(10)
        evvoTraApi.setOCRMode(0)
        // Only the call-wait timeout and the credentials come from the session parameters. The
        // server addresses and certificate come from the raw resource file.
        evvoTraApi.setCallWaitTimeout(parameters.callWaitTimeoutInSeconds)
        evvoTraApi.setBackOfficeBaseUrl(resourceParameters.apiServer)
        evvoTraApi.setDomain(
            resourceParameters.domainName,
            resourceParameters.turnServer,
            resourceParameters.stunServer,
            resourceParameters.signalServer)
        evvoTraApi.setCertificate(resourceParameters.certificateName)
        evvoTraApi.setCredentials(parameters.aiUsername, parameters.decryptedAiPassword)
        evvoTraApi.setTurnCredentials(parameters.turnServerUser, parameters.decryptedTurnServerKey)
        evvoTraApi.setMediaServer(parameters.enableMediaServer)
        evvoTraApi.setMSPrivateKey(resourceParameters.requestSignKey)

        // The User singleton's identityNo set here is what idDocCompleted and nfcCompleted compare
        // against the scanned document and the chip.
        val userInfo = UserSession.instance.userInfo
        val user = User.getInstance()
        user.setCallType("NewCustomer")
        user.setIdentityType(IdentityType.NEW_TURKISH_IDENTITY_CARD.localizedValue)
        user.setIdentityNo(userInfo.person.nationalId)
        user.setPhone(userInfo.fullPhoneNumber)
        user.setFirstName(userInfo.personName)
        user.setLastName(userInfo.personExtra)
        user.setEmail(userInfo.email)

        showInitStep()
        // A delayed progress indicator covers the time until the SDK reports that self-service is
        // ready.
        showProgressDelayed()
        evvoTraApi.startSelfServiceVerify()
    }

    /**
     * Reports the digital onboarding statistics for the current session to the back-office.
     */
    fun reportStatistics() {
        // With a null session key nothing is sent. Otherwise the counters are read as they are
        // now; for example, just after the second ID fragment the report carries identityAttempts
        // 2.
        navParams.sessionKey?.let { sessionKey ->
            val request = CreateDigitalOnBoardingStatisticsRequest(
                sessionKey,
                identityAttempts,
                idDocPassed,
                nfcAttempts,
                nfcPassed,
                faceAttempts,
                facePassed,
                callState.value)
            // This object is the delegate, so a failure of this request reaches
            // handleRequestError, which only shows errors for the completion request.
            ServiceFactory.Crm.CREATE_DIGITAL_ON_BOARDING_STATISTICS.execute(this, request).call()
        }
    }

    /**
     * Handles the responses of the onboarding service requests.
     */
    override fun <T> handleSuccess(
        response: T,
        method: RequestSender,
        request: BaseRequest,
        headers: Map<String, Any>
    ) {
        // Responses for methods other than the two below are ignored.
        when(method) {
            ServiceFactory.Crm.COMPLETE_DIGITAL_ON_BOARDING -> {
                // A response of another type ends handling silently.
                val presponse = response as? CompleteDigitalOnBoardingResponse ?: return
                when (presponse.getCompleteStatusType()) {
                    UpgradeCompleteStepStatusType.COMPLETED -> {
                        // COMPLETED does not navigate yet: navigation happens when the
                        // missing-information response arrives below.
                        ServiceFactory.Crm.GET_MISSING_INFORMATION_ALL.executeSilently(this).call()
                    }
                    UpgradeCompleteStepStatusType.CALL_CENTER -> {
                        // During a call the call is exited. Otherwise the user is offered the
                        // agent call step.
                        if (isVideoCall) {
                            exitAndSpeak()
                        } else {
                            showCallStep()
                        }
                        onScreenPaused()
                    }
                    else -> {
                        // Any other status exits the SDK session and plays the retry prompt.
                        exitAndSpeak(R.raw.stt_verification_retry)
                        onScreenPaused()
                    }
                }
            }
            ServiceFactory.Crm.GET_MISSING_INFORMATION_ALL -> {
                // Clearing first and then adding all items replaces the list. filterIsInstance
                // drops elements of other types, while the cast throws if the response is not a
                // List.
                UserSession.instance.missingInformation.clear()
                UserSession.instance.missingInformation.addAll(
                    (response as List<*>).filterIsInstance<MissingInformationResponse>())
                exitAndSpeak(R.raw.stt_verification_completed)
                onScreenPaused()
                // Navigation runs after the SDK session has been exited and its prompt scheduled.
                navigateToResult()
            }
        } // when
    }

    /**
     * @see EvvoTraCallback.agentRequest
     */
    override fun agentRequest(request: String?) {
        // Handles commands the agent sends during a call; request types other than the five below
        // are ignored.
        logger2.info("request: $request")

        when (DigitalAgentRequestType.fromValue(request)) {
            DigitalAgentRequestType.BACK_TO_CALL -> evvoTraApi.restartVideoChat()
            // Retries liveness from the earliest missing piece. A document without a name, surname
            // or face image restarts at the ID front. A device with NFC whose chip face is still
            // missing reads the chip. In every other case face detection starts.
            DigitalAgentRequestType.LIVENESS_RETRIED -> {
                val name = customerIdentityDoc.name
                val surname = customerIdentityDoc.surname
                val face = customerIdentityDoc.face
                if (name.isNullOrEmpty() || surname.isNullOrEmpty() || face == null || face.isEmpty()) {
                    startIdCheckFront()
                } else {
                    if (DeviceUtils.deviceHasNFC && customerChip.face == null) {
                        startNfcScan()
                    } else {
                        startFaceDetection()
                    }
                }
            }
            DigitalAgentRequestType.OCR_RETRIED -> startIdCheckFront()
            // Uses the same document check as the liveness retry, but on a device without NFC
            // nothing is started.
            DigitalAgentRequestType.NFC_RETRIED -> {
                val name = customerIdentityDoc.name
                val surname = customerIdentityDoc.surname
                val face = customerIdentityDoc.face
                if (name.isNullOrEmpty() || surname.isNullOrEmpty() || face == null || face.isEmpty()) {
                    startIdCheckFront()
                } else {
                    if (DeviceUtils.deviceHasNFC) {
                        startNfcScan()
                    }
                }
            }
            DigitalAgentRequestType.FACE_RETRIED -> startFaceDetection()
            else -> {}
        }
    }

    /** Starts the face detection. */
    private fun startFaceDetection() {
        evvoTraApi.startFaceDetect()
    }

    /** Starts checking the front side of the identity card. */
    private fun startIdCheckFront() {
        evvoTraApi.startIDTypeCheckFront()
    }

    /**
     * Shows the call step.
     */
    fun showCallStep() {
        // Used when the face tries run out and when the back office answers CALL_CENTER outside a
        // call.
        evvoTraApi.replaceFragment(
            EvvoTraStepFragment(
            navParams.operationType,
            navParams.operationTypeName,
            navParams.operationStepType,
            DigitalVerifyStepType.CALL))
    }

    /**
     * @see EvvoTraCallback.callStarted
     */
    override fun callStarted() {
        // Reports as soon as the state changes, so the back office sees the connection.
        callState = DigitalAgentCallState.CONNECTED
        reportStatistics()
    }

    /**
     * @see EvvoTraCallback.callWait
     */
    override fun callWait() {
        // CALL_WAIT is stacked with addFragment instead of replacing the current step.
        callState = DigitalAgentCallState.STARTED
        reportStatistics()
        evvoTraApi.addFragment(EvvoTraStepFragment(
            navParams.operationType,
            navParams.operationTypeName,
            navParams.operationStepType,
            DigitalVerifyStepType.CALL_WAIT))
    }

    /**
     * @see EvvoTraCallback.eyeCloseDetected
     */
    override fun eyeCloseDetected() {
        // Both eye-close callbacks lead to the same random head-turn request.
        eyeCloseIntervalDetected()
    }

    /**
     * @see EvvoTraCallback.eyeCloseIntervalDetected
     */
    override fun eyeCloseIntervalDetected() {
        // Random.nextInt(3) returns 0, 1 or 2. Only 1 asks for a right turn, so the right turn
        // comes about one time in three and the left about two in three; both end in
        // setFaceCompleted.
        when (Random.nextInt(3)) {
            1 -> evvoTraApi.faceRightDetect()
            else -> evvoTraApi.faceLeftDetect()
        }
    }

    /**
     * @see EvvoTraCallback.faceCompleted
     */
    override fun faceCompleted() {
        // Confirms the face stage to the SDK with the FACE_VERIFIED state.
        evvoTraApi.confirmVerification(IDVerifyState.FACE_VERIFIED)
    }

    /**
     * @see EvvoTraCallback.faceReady
     */
    override fun faceReady() {
        // NO-OP
    }

    /**
     * @see EvvoTraCallback.faceRetry
     */
    override fun faceRetry() {
        // During a call, a retry goes back to video chat. In self-service it shows the next
        // counted face try, or the call step once the limit is reached.
        if (isVideoCall) {
            evvoTraApi.restartVideoChat()
        } else {
            // The step change is posted instead of running inside the SDK callback.
            postAction { advanceFaceStep() }
        }
    }

    /**
     * @see EvvoTraCallback.faceStoreCompleted
     */
    override fun faceStoreCompleted() {
        // NO-OP
    }

    /**
     * @see EvvoTraCallback.faceStoreFailed
     */
    override fun faceStoreFailed() {
        // NO-OP
    }

    /**
     * @see EvvoTraCallback.faceVerified
     */
    override fun faceVerified() {
        if (isVideoCall) {
            evvoTraApi.restartVideoChat()
        } else {
            // The flag is set before reportStatistics, so this report already shows the face as
            // passed.
            facePassed = true
            reportStatistics()
            showInitStep()
            completeOnboarding()
        }
    }

    /**
     * @see EvvoTraCallback.forceHangup
     */
    override fun forceHangup() {
        // Marks the call FAILED and reports it before the exit is posted.
        callState = DigitalAgentCallState.FAILED
        reportStatistics()
        postAction { exitAndSpeak() }
    }

    /**
     * @see EvvoTraCallback.idDocCompleted
     */
    override fun idDocCompleted() {
        val isOnVideoCall = isVideoCall
        // The identity number check runs only outside a video call. A mismatch shows an error and
        // starts a new counted ID try, which falls through to NFC once the tries are used up.
        if (!isOnVideoCall && User.getInstance().identityNo != customerIdentityDoc.identityNo) {
            showErrorMessage(
                titleKey = "DigitalOnboardingIdentityDifferentTitle",
                messageKey = "DigitalOnboardingIdentityDifferentMessage"
            )
            postAction { advanceIdStep() }
        } else {
            // A matching number, or any number during a call, confirms the document to the SDK.
            evvoTraApi.confirmVerification(IDVerifyState.IDDOC_VERIFIED)
        }
    }

    /**
     * @see EvvoTraCallback.idDocStored
     */
    override fun idDocStored() {
        // NO-OP
    }

    /**
     * @see EvvoTraCallback.idDocStoreFailed
     */
    override fun idDocStoreFailed() {
        // NO-OP
    }

    /**
     * @see EvvoTraCallback.idDocVerified
     */
    override fun idDocVerified() {
        // If the NFC stage was already tried once, the chip read starts directly and no new NFC
        // step fragment is shown.
        if (isVideoCall) {
            evvoTraApi.restartVideoChat()
        } else if (nfcAttempts >= 1) {
            evvoTraApi.startNFC(NfcReadFragment())
        } else {
            idDocPassed = true
            postAction { advanceNfcStep() }
        }
    }

    /**
     * @see EvvoTraCallback.idRetry
     */
    override fun idRetry() {
        if (isVideoCall) {
            evvoTraApi.restartVideoChat()
        } else {
            postAction { advanceIdStep() }
        }
    }

    /**
     * @see EvvoTraCallback.idVerifyReady
     */
    override fun idVerifyReady() {
        // Funnels into idSelfVerifyReady on a later posted turn.
        postAction { idSelfVerifyReady() }
    }

    /**
     * @see EvvoTraCallback.idSelfVerifyReady
     */
    override fun idSelfVerifyReady() {
        // onScreenPaused runs before either branch.
        onScreenPaused()
        if (isVideoCall) {
            evvoTraApi.startIDTypeCheckFront()
        } else {
            postAction { advanceIdStep() }
        }
    }

    /**
     * @see EvvoTraCallback.idTypeVerified
     */
    override fun idTypeVerified() {
        // If the verify type is JUST_NFC or NFC was tried before, the flow goes straight to the
        // MRZ read. Otherwise a fake check runs first, and its fakeChecked callback starts the
        // document read.
        if (navParams.verifyType == DigitalVerifyType.JUST_NFC) {
            evvoTraApi.startMRZ()
        } else if (nfcAttempts >= 1) {
            evvoTraApi.startMRZ()
        } else {
            evvoTraApi.fakeCheck()
        }
    }

    /**
     * Sends a service request to back office to indicate the completion of digital onboarding.
     */
    fun completeOnboarding() {
        // A null session key is sent as an empty string. The answer arrives in handleSuccess or
        // handleRequestError.
        resetView()
        val completeDigitalOnBoardingRequest = CompleteDigitalOnBoardingRequest(navParams.sessionKey ?: "")
        ServiceFactory.Crm.COMPLETE_DIGITAL_ON_BOARDING.execute(this, completeDigitalOnBoardingRequest).call()
    }

    /**
     * @see EvvoTraCallback.localHangedUp
     */
    override fun localHangedUp() {
        // Marks the call HANGED_UP and reports it before the exit is posted.
        callState = DigitalAgentCallState.HANGED_UP
        reportStatistics()
        postAction { exitAndSpeak() }
    }

    /**
     * Exits the current EvvoTra session and, if [soundRes] is positive, plays a voice guidance.
     */
    fun exitAndSpeak(soundRes: Int = 0) {
        // The speaker is off only while exiting and is turned back on before any prompt is
        // scheduled.
        evvoTraApi.setSpeaker(false)

        try {
            if (isVideoCall) {
                evvoTraApi.exitCall()
            } else {
                evvoTraApi.exitSelfService()
            }
        } catch (e: Exception) {}

        evvoTraApi.setSpeaker(true)
        // The default of 0 exits without a prompt; a positive resource is spoken after
        // speakPrompt's 500 ms delay.
        if (soundRes > 0) speakPrompt(soundRes)
    }

    /**
     * @see EvvoTraCallback.nfcCompleted
     */
    override fun nfcCompleted() {
        // Mirrors idDocCompleted but compares against the chip's identity number. A mismatch
        // starts the next counted NFC try.
        if (!isVideoCall && User.getInstance().identityNo != customerChip.identityNo) {
            showErrorMessage(
                titleKey = "DigitalOnboardingIdentityDifferentTitle",
                messageKey = "DigitalOnboardingIdentityDifferentMessage"
            )
            postAction { advanceNfcStep() }
        } else {
            evvoTraApi.confirmVerification(IDVerifyState.NFC_VERIFIED)
        }
    }

    /**
     * @see EvvoTraCallback.nfcReady
     */
    override fun nfcReady() {
        // NO-OP
    }

    /**
     * @see EvvoTraCallback.nfcRetry
     */
    override fun nfcRetry() {
        // During a call, a retry goes back to video chat; outside a call it moves to the next NFC
        // try.
        if (isVideoCall) {
            evvoTraApi.restartVideoChat()
        } else {
            postAction { advanceNfcStep() }
        }
    }

    /**
     * @see EvvoTraCallback.nfcStored
     */
    override fun nfcStored() {
        // NO-OP
    }

    /**
     * @see EvvoTraCallback.nfcStoreFailed
     */
    override fun nfcStoreFailed() {
        // NO-OP
    }

    /**
     * @see EvvoTraCallback.nfcVerified
     */
    override fun nfcVerified() {
        // During a call, video chat is started here, not restarted as in the other verified
        // callbacks. JUST_NFC ends the session and notifies the listener, and the full flow moves
        // on to the face stage.
        if (isVideoCall) {
            evvoTraApi.startVideoChat()
        } else if (navParams.verifyType == DigitalVerifyType.JUST_NFC) {
            exitAndSpeak(R.raw.stt_id_info)
            navParams.listener?.onEvent()
        } else {
            nfcPassed = true
            speakPrompt(R.raw.stt_id_info)
            postAction { advanceFaceStep() }
        }
    }

    /**
     * @see EvvoTraCallback.onFailure
     */
    override fun onFailure(error: IDVerifyState?, code: IDVerifyFailureCode?, message: String?) {
        logger2.info("$error, $code, $message")
        // Failure codes not listed below are only logged.
        when(code) {
            // Connection initialization errors
            IDVerifyFailureCode.NoConnectionError,
            IDVerifyFailureCode.AuthFailureError,
            IDVerifyFailureCode.ServerError,
            IDVerifyFailureCode.NetworkError,
            IDVerifyFailureCode.TimeoutError,
            IDVerifyFailureCode.ParseError,
            IDVerifyFailureCode.TokenError -> exitAndSpeak(R.raw.stt_connection_error)
            // Reports the failure to the SDK and hangs up, but does not exit the session, so only
            // the prompt is played here.
            IDVerifyFailureCode.CallConnectionError -> {
                evvoTraApi.handleFail(code)
                evvoTraApi.hangupCall()
                speakPrompt(R.raw.stt_connection_error)
            }
            // Chip detection errors
            IDVerifyFailureCode.NFCUndefined,
            IDVerifyFailureCode.NFCTimeout,
            IDVerifyFailureCode.NFCKeysFailure,
            IDVerifyFailureCode.NFCConnectionError -> {
                // During a call the SDK handles the failure. JUST_NFC ends the session, and the
                // full flow tries NFC again or moves on to the face stage.
                if (isVideoCall) {
                    speakPrompt(R.raw.stt_nfc_timeout)
                    evvoTraApi.handleFail(code)
                } else if (navParams.verifyType == DigitalVerifyType.JUST_NFC) {
                    exitAndSpeak(R.raw.stt_nfc_timeout)
                } else {
                    speakPrompt(R.raw.stt_nfc_timeout)
                    postAction { advanceNfcStep() }
                }
            }
            // Face detection errors
            IDVerifyFailureCode.faceNotFound,
            IDVerifyFailureCode.FaceConnectionError,
            IDVerifyFailureCode.EyeCloseCheckFailure,
            IDVerifyFailureCode.RightEyeCloseCheckFailure,
            IDVerifyFailureCode.LeftEyeCloseCheckFailure,
            IDVerifyFailureCode.SmilingCheckFailure -> {
                // The face-check prompt plays in both branches. Only self-service advances to the
                // next counted face try.
                speakPrompt(R.raw.stt_face_check_failed)
                if (isVideoCall) {
                    evvoTraApi.handleFail(code)
                } else {
                    postAction { advanceFaceStep() }
                }
            }
            // Identity detection errors
            IDVerifyFailureCode.IDConnectionError,
            IDVerifyFailureCode.FakeIDCheckFailure,
            IDVerifyFailureCode.IDTextRecognitionTimeout,
            IDVerifyFailureCode.TxtBackFail -> {
                // Same pattern as the NFC errors, using the ID-check prompt and the ID stage.
                if (isVideoCall) {
                    speakPrompt(R.raw.stt_id_check_failure)
                    evvoTraApi.handleFail(code)
                } else if (navParams.verifyType == DigitalVerifyType.JUST_NFC) {
                    exitAndSpeak(R.raw.stt_id_check_failure)
                } else {
                    speakPrompt(R.raw.stt_id_check_failure)
                    postAction { advanceIdStep() }
                }
            }
            else -> {}
        }
    }

    /**
     * @see EvvoTraCallback.onIntegrationFailed
     */
    override fun onIntegrationFailed() {
        // NO-OP
    }

    /**
     * @see EvvoTraCallback.onIntegrationSucceed
     */
    override fun onIntegrationSucceed() {
        // NO-OP
    }

    /**
     * @see EvvoTraCallback.onResultGetFailed
     */
    override fun onResultGetFailed() {
        // NO-OP
    }

    /**
     * @see EvvoTraCallback.onResultGetSucceed
     */
    override fun onResultGetSucceed(result: VerifyCallResultModel?) {
        // Only logs the result; the flow does not change.
        logger2.info("result: ${result?.result}")
    }

    /**
     * @see EvvoTraCallback.onRoomIDSendFailed
     */
    override fun onRoomIDSendFailed() {
        // NO-OP
    }

    /**
     * @see EvvoTraCallback.onRoomIDSendSucceed
     */
    override fun onRoomIDSendSucceed() {
        // NO-OP
    }

    /**
     * @see EvvoTraCallback.onSessionStartFailed
     */
    override fun onSessionStartFailed() {
        // Waits 1000 ms, then ends the session with the connection-error prompt.
        postDelayedAction({ exitAndSpeak(R.raw.stt_connection_error) }, 1000L)
    }

    /**
     * @see EvvoTraCallback.onSessionStartSucceed
     */
    override fun onSessionStartSucceed() {
        // NO-OP
    }

    /**
     * @see EvvoTraCallback.rightEyeCloseDetected
     */
    override fun rightEyeCloseDetected() {
        // A right-eye close asks for a left-eye close, and leftEyeCloseDetected then completes the
        // face step.
        evvoTraApi.leftEyeCloseDetect()
    }

    /**
     * @see EvvoTraCallback.leftEyeCloseDetected
     */
    override fun leftEyeCloseDetected() {
        evvoTraApi.setFaceCompleted()
    }

    /**
     * @see EvvoTraCallback.remoteHangedUp
     */
    override fun remoteHangedUp() {
        // FINISHED is reported first, then the session completes through the same path as a passed
        // face check.
        callState = DigitalAgentCallState.FINISHED
        reportStatistics()

        postAction {
            showInitStep()
            completeOnboarding()
        }
    }

    /**
     * @see EvvoTraCallback.resolutionChanged
     */
    override fun resolutionChanged() {
        // NO-OP
    }

    /**
     * @see EvvoTraCallback.restartVerification
     */
    override fun restartVerification() {
        // INIT is shown at once, and leaving the controller is posted.
        showInitStep()
        postAction { leaveController() }
    }

    /**
     * @see EvvoTraCallback.retryFaceVerification
     */
    override fun retryFaceVerification() {
        evvoTraApi.startFaceDetect()
    }

    /**
     * @see EvvoTraCallback.retryNFCVerification
     */
    override fun retryNFCVerification() {
        evvoTraApi.startNFC(NfcReadFragment())
    }

    /**
     * @see EvvoTraCallback.retryTextVerification
     */
    override fun retryTextVerification() {
        evvoTraApi.startIDTypeCheckFront()
    }

    /**
     * @see EvvoTraCallback.selfServiceReady
     */
    override fun selfServiceReady() {
        // Self-service starts before the prompt. JUST_NFC gets the back-side prompt after 1500 ms
        // (repeat 3), and other flows get the start prompt after 1000 ms.
        evvoTraApi.startOnSelfService()
        if (navParams.verifyType == DigitalVerifyType.JUST_NFC) {
            speakPrompt(R.raw.stt_txt_back, 3)
        } else {
            speakPrompt(R.raw.stt_app_start, 2)
        }
    }

    /**
     * @see EvvoTraCallback.faceDetected
     */
    override fun faceDetected() {
        // The liveness chain starts here: a detected face asks for a smile, and smileDetected then
        // picks the eye check.
        evvoTraApi.smileDetect()
    }

    /**
     * @see EvvoTraCallback.smileDetected
     */
    override fun smileDetected() {
        // In a call a single eye-close check runs; in self-service the interval check runs, which
        // leads to a random head turn.
        if (isVideoCall) {
            evvoTraApi.eyeCloseDetect()
        } else {
            evvoTraApi.eyeCloseIntervalDetect()
        }
    }

    /**
     * @see EvvoTraCallback.faceUpDetected
     */
    override fun faceUpDetected() {
        // Any head direction that is reported completes the face step.
        evvoTraApi.setFaceCompleted()
    }

    /**
     * @see EvvoTraCallback.faceRightDetected
     */
    override fun faceRightDetected() {
        evvoTraApi.setFaceCompleted()
    }

    /**
     * @see EvvoTraCallback.faceLeftDetected
     */
    override fun faceLeftDetected() {
        evvoTraApi.setFaceCompleted()
    }

    /**
     * @see EvvoTraCallback.fakeChecked
     */
    override fun fakeChecked() {
        // Reached after idTypeVerified runs a fake check; the document read starts next.
        evvoTraApi.startIDDoc()
    }

    /**
     * @see EvvoTraCallback.videoCallReady
     */
    override fun videoCallReady() {
        // The order is: pause, start the video call, stack the CALL_WAIT fragment, then start the
        // call.
        onScreenPaused()
        evvoTraApi.startVideoCall()

        evvoTraApi.addFragment(EvvoTraStepFragment(
            navParams.operationType,
            navParams.operationTypeName,
            navParams.operationStepType,
            DigitalVerifyStepType.CALL_WAIT))

        evvoTraApi.startCall()
    }

    /**
     * Restores the normal audio mode and detaches from the activity relay before ending the SDK
     * session with no prompt.
     */
    override fun onDestroy() {
        val parent = requireActivity()
        parent.audioManager.mode = AudioManager.MODE_NORMAL
        if (parent is IdVerifyCallbackRelay) {
            parent.callback = null
        }
        exitAndSpeak()
        super.onDestroy()
    }

    /**
     * Registers this controller on the activity relay so the SDK callbacks sent through the
     * activity reach it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val parent = requireActivity()
        if (parent is IdVerifyCallbackRelay) {
            parent.callback = this
        }
    }

    /**
     * Removing the runnable stops the ticks once the view is gone, since onTimeoutTick always
     * reposts itself.
     */
    override fun onDestroyView() {
        removeAction(timeoutRunnable)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Schedules the first tick 30 s after the view is created.
        postDelayedAction(timeoutRunnable, timeoutMillis)
    }

    /**
     * Speaks the resource after a delay of [repeat] times 500 ms.
     */
    fun speakPrompt(resource: Int, repeat: Int = 1) {
        // The delay is 500 ms times repeat: 1 gives 500 ms and 3 gives 1500 ms. Playback goes
        // through the Speech singleton.
        val delay = 500 * repeat.toLong()
        postDelayedAction({
            speech.startSpeak(resource, R.string.stt_audio_play_all)
        }, delay)
    }

    /** @return Returns if the application is currently on a video call. */
    val isVideoCall: Boolean
        get() = VSession.getInstance().isVideoCall

    /**
     * @see Dismissible.canDismiss
     */
    override fun canDismiss(): Boolean {
        // Dismissal is allowed in both branches. Only outside a video call is the SDK session
        // exited first.
        if (isVideoCall) {
            return true
        }
        exitAndSpeak()
        return true
    }

    fun navigateToResult() {
        // Hands the same operation values and listener on to the next upgrade step.
        runUpgradeStep(navParams.operationStepType, navParams.operationType, navParams.operationTypeName, navParams.listener)
    }

    /**
     * @see EvvoTraCallback.faceStored
     */
    override fun faceStored() {
        // NO-OP
    }

    override fun agentCameraDisabled() {}
    override fun agentCameraEnabled() {}
}
