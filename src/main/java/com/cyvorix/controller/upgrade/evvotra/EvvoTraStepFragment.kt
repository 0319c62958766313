/*
 * Shows one step of a digital identity verification flow for an account upgrade: a toolbar title,
 * an optional progress header, an animation with a description and a footer button that starts
 * that step's verification action. When the fragment is constructed, its fields find this
 * operation's missing-information entry in UserSession, along with its step list. onViewReady
 * reads those fields to choose the title and decide whether the header is shown. continuePressed
 * sends the button press to evvoTraApi according to verifyStepType. The CALL step pushes a new
 * instance of this fragment in the CALL_WAIT state, and that screen's button ends the call.
 */
package com.cyvorix.controller.upgrade.evvotra

import android.view.View
import app.contacts.ResourceHelper
import app.contacts.ScreenMetrics
import app.evvotra.fragment.DynamicVerifyFragment
import app.evvotra.fragment.NfcReadFragment
import com.valrevia.evvotra.models.User
import com.cyvorix.controller.R
import com.cyvorix.fups.core.UserSession
import com.cyvorix.fups.core.enums.DigitalVerifyStepType
import com.cyvorix.fups.core.enums.DigitalVerifyStepType.CALL
import com.cyvorix.fups.core.enums.DigitalVerifyStepType.CALL_WAIT
import com.cyvorix.fups.core.enums.DigitalVerifyStepType.FACE
import com.cyvorix.fups.core.enums.DigitalVerifyStepType.IDENTITY
import com.cyvorix.fups.core.enums.DigitalVerifyStepType.INIT
import com.cyvorix.fups.core.enums.DigitalVerifyStepType.NFC
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.enums.UpgradeOperationStepType
import com.cyvorix.fups.core.enums.UpgradeOperationType
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.viewmodel.EmptySection
import com.cyvorix.fups.core.viewmodel.button.ButtonNegative
import com.cyvorix.fups.core.viewmodel.button.ButtonPositive
import com.cyvorix.fups.core.viewmodel.line.LineSection
import com.cyvorix.fups.core.viewmodel.text.IconAndTextViewSection
import com.cyvorix.fups.core.viewmodel.text.TextSection
import com.cyvorix.fups.core.viewmodel.upgrade.UpgradeCurrentStepSection
import com.cyvorix.fups.core.viewmodel.upgrade.UpgradeStepLottieSection
import com.torletor.idverify.models.CustomerIdentityDoc
import com.torletor.idverify.models.IDVerifyState

/**
 * isStepRetry only changes the footer button label; the layout and the action stay the same.
 */
class EvvoTraStepFragment(private val operationType: UpgradeOperationType, private val operationTypeName:String?, private val operationStepType: UpgradeOperationStepType, private val verifyStepType: DigitalVerifyStepType, private val isStepRetry:Boolean = false): DynamicVerifyFragment(){

    /**
     * When no name is given, the enum's value is used as the key matched against uiOperationType.
     */
    private val operationTypeUIName = operationTypeName?:operationType.value
    /**
     * This runs at construction, so UserSession must already hold a matching entry; if none
     * matches, Kotlin's first throws NoSuchElementException.
     */
    private val missingInformation = UserSession.instance.missingInformation.first { it.uiOperationType == operationTypeUIName }
    private val upgradeStepList = missingInformation.uiStepList
    private val isSingleStep:Boolean = upgradeStepList.size == 1
    /**
     * Internal assessment steps are left out of the visible count, while isSingleStep uses the raw
     * size. For example, three steps with one internal assessment give a stepCount of 2 but are
     * still not single-step.
     */
    private val upgradeStepCount = upgradeStepList.count { it.isNotInternalAssessment }
    /**
     * This throws if operationStepType is not in the entry's step list.
     */
    private val currentUpgradeStep = upgradeStepList.first {it.stepType == operationStepType }
    private val isObnoria = operationStepType == UpgradeOperationStepType.OBNORIA;

    override fun onViewReady() {
        super.onViewReady()
        // OBNORIA takes priority over the single-step title, which takes priority over the
        // operation's own header.
        showToolbar(if(isObnoria) "identificationApprovementTitle"  else if(isSingleStep) "StepDigitalOnboardingPageHeader" else operationType.headerKey,ToolbarType.TOOLBAR_BACK_WITH_TITLE)

        // The progress header is shown only for multi-step operations that are not OBNORIA.
        if (!isSingleStep && !isObnoria) {
            addMainItems(listOf(
                EmptySection(8),
                UpgradeCurrentStepSection(
                    stepIndex =  currentUpgradeStep.stepIndex,
                    stepCount = upgradeStepCount, titleKey = currentUpgradeStep.stepType.titleKey,
                    subTitleKey = verifyStepType.descriptionKey),
                EmptySection(8),
                LineSection(addPadding = false)
            ))
        }

        when (verifyStepType) {
            INIT -> {
                // INIT shows only a centred text pushed down by 35% of the screen height. It
                // returns early, so no footer button is set for this step.
                recyclerAdapter.add(EmptySection((ScreenMetrics.heightDp *0.35f).toInt()))
                recyclerAdapter.add(TextSection("StepDigitalOnboardingInitDesc", textAlignment = View.TEXT_ALIGNMENT_CENTER,textSize = ResourceHelper.getDimension(R.dimen.textSize14)))
                return
            }
            else -> {}
        }


        // Each step's animation name is a resolved string resource, and CALL and CALL_WAIT share
        // the same animation.
        val stepNameText = when (verifyStepType) {
            IDENTITY -> ResourceHelper.getString(R.string.lottie_animation_digital_step1_identity)
            NFC -> ResourceHelper.getString(R.string.lottie_animation_digital_step2_nfc)
            FACE -> ResourceHelper.getString(R.string.lottie_animation_digital_step3_face)
            CALL,CALL_WAIT-> ResourceHelper.getString(R.string.lottie_animation_digital_step4_call)
            else -> ResourceHelper.getString(R.string.empty)
        }
        // These are text keys handed to the animation section together with the resolved name
        // above.
        var stepDescText = when (verifyStepType) {
            IDENTITY -> "DigitalOnboardingOCRDesc"
            NFC -> "DigitalOnboardingNFCDesc"
            FACE -> "DigitalOnboardingAlivenessDesc"
            CALL -> "StepDigitalOnboardingCallAgentDesc"
            CALL_WAIT -> "StepDigitalOnboardingCallWaitDesc"
            else -> ResourceHelper.getString(R.string.empty)
        }

            // A spacer of 5% of the screen height goes above the animation; 0.625f is passed
            // through to UpgradeStepLottieSection unchanged.
            recyclerAdapter.add(EmptySection((ScreenMetrics.heightDp * 0.05f).toInt()))
            recyclerAdapter.add(UpgradeStepLottieSection(stepNameText,stepDescText, 0.625f))

        val sections = ArrayList<DataTransferObject>()

        // Only NFC adds an info row, with a yellow icon, above the button and a small gap after
        // it.
        if(verifyStepType == NFC) {
            sections.add(
                IconAndTextViewSection(
                    icon = ResourceHelper.getString(R.string.font_icon_info),
                    text = "DigitalOnboardingNFCDeviceCoverInfo",
                    iconColor =  ResourceHelper.getColor(R.color.fupsYellow),
                    textColor =  ResourceHelper.getColor(R.color.coolGrey),
                )
            )
            sections.add( EmptySection(8) )
        }

        // A retry replaces every step-specific label with the same retry label.
        val buttonTextName: String = if (isStepRetry) "StepDigitalOnboardingRetryButton" else when (verifyStepType) {
            IDENTITY -> "StepDigitalOnboardingOCRButton"
            NFC -> "StepDigitalOnboardingNFCButton"
            FACE -> "StepDigitalOnboardingAlivenessButton"
            CALL -> "StepDigitalOnboardingCallAgentButton"
            CALL_WAIT -> "StepDigitalOnboardingCallHangUpButton"
            else -> "Continue"
        }

        // CALL_WAIT gets the negative button style because its action hangs up the call.
        if(verifyStepType == CALL_WAIT){
            sections.add(
                ButtonNegative(
                    titleKey = buttonTextName,
                    onButtonClick = ::continuePressed
                )
            )
        }
        else{
            sections.add(
                ButtonPositive(
                    titleKey = buttonTextName,
                    onButtonClick = ::continuePressed
                )
            )
        }

        setFooterItems(sections)

    }

    private fun continuePressed(view:View?) {



        when (verifyStepType) {
            IDENTITY -> {

                // IDENTITY, NFC and FACE each reset verification to the FRONT state before
                // starting their own capture.
                evvoTraApi.retryVerification(IDVerifyState.FRONT)
                evvoTraApi.startIDTypeCheckFront()
            }

            NFC -> {

                evvoTraApi.retryVerification(IDVerifyState.FRONT)

                val user = User.getInstance()
                // If the stored document's identity number differs from the user's, or its expiry
                // date, document number or birthday is missing, the back of the card is scanned
                // instead of starting NFC.
                val document = getIdentityDocument()
                // NFC reading needs the data read from the back of the card first
                if(
                    document.identityNo !=user.identityNo ||
                    document.expiryDate.isNullOrEmpty() ||
                    document.documentNo.isNullOrEmpty() ||
                    document.birthday.isNullOrEmpty()
                ){
                    evvoTraApi.startIDTypeCheckBack()
                }
                else{
                    evvoTraApi.startNFC(NfcReadFragment())
                }
            }

            FACE -> {

                evvoTraApi.retryVerification(IDVerifyState.FRONT)
                evvoTraApi.startFaceDetect()
            }

            CALL -> {
                // The video call is started first, then the CALL_WAIT screen is pushed, and only
                // then is the call placed. isStepRetry is not passed on, so the wait screen always
                // shows the normal hang-up label.
                evvoTraApi.startVideoCall()
                evvoTraApi.addFragment(EvvoTraStepFragment(
                    operationType = operationType,
                    operationTypeName = operationTypeName,
                    operationStepType = operationStepType,
                    verifyStepType = DigitalVerifyStepType.CALL_WAIT
                ))
                evvoTraApi.startCall()
            }
            CALL_WAIT -> {
                // The hang-up sound is queued with no delay, then the call is hung up and exited.
                startSpeakDelayed(R.raw.stt_video_call_hangup, 0)
                evvoTraApi.hangupCall()
                evvoTraApi.exitCall()
            }
            else -> {}
        }

    }


    /**
     * Returns the shared CustomerIdentityDoc instance that the NFC branch checks.
     */
    fun getIdentityDocument(): CustomerIdentityDoc {
        return  CustomerIdentityDoc.getInstance()
    }

}
