/*
 * Defines an interface whose default method bodies pass each EvvoTraCallback event on to whatever
 * object is stored in `callback`, so an implementing class only has to supply that property. Each
 * override uses a safe call and hands its arguments over unchanged, so nothing is queued, filtered
 * or transformed along the way. The relay keeps no state of its own besides `callback`, and events
 * reach the target in the order the caller fires them.
 */
package app.evvotra.fragment

import com.valrevia.evvotra.EvvoTraCallback
import com.torletor.idverify.models.IDVerifyFailureCode
import com.torletor.idverify.models.IDVerifyState
import io.swagger.client.model.VerifyCallResultModel

/**
 * Forwards every verification event to [callback] when one is set.
 */
interface IdVerifyCallbackRelay : EvvoTraCallback {
    /**
     * Abstract property, so the implementing class must provide storage for it; each event reads
     * its current value, so the target can be swapped or cleared between calls.
     */
    var callback: EvvoTraCallback?

    override fun idTypeVerified() {
        // With a null `callback` the event is dropped, so a target set later never sees events
        // fired before it was set.
        callback?.idTypeVerified()
    }

    override fun idVerifyReady() {
        // `callback` must not point back at this relay, or each forwarded call would re-enter
        // itself and recurse without end.
        callback?.idVerifyReady()
    }

    override fun leftEyeCloseDetected() {
        callback?.leftEyeCloseDetected()
    }

    override fun localHangedUp() {
        callback?.localHangedUp()
    }

    override fun nfcCompleted() {
        callback?.nfcCompleted()
    }

    override fun nfcReady() {
        callback?.nfcReady()
    }

    override fun nfcRetry() {
        callback?.nfcRetry()
    }

    override fun nfcStoreFailed() {
        callback?.nfcStoreFailed()
    }

    override fun nfcStored() {
        callback?.nfcStored()
    }

    override fun nfcVerified() {
        callback?.nfcVerified()
    }

    override fun onFailure(state: IDVerifyState?, failureCode: IDVerifyFailureCode?, failureMessage: String?) {
        // All three arguments stay nullable and are passed through as received; no default code or
        // message replaces a null.
        callback?.onFailure(state, failureCode, failureMessage)
    }

    override fun onIntegrationFailed() {
        callback?.onIntegrationFailed()
    }

    override fun onIntegrationSucceed() {
        callback?.onIntegrationSucceed()
    }

    override fun onResultGetFailed() {
        callback?.onResultGetFailed()
    }

    override fun onResultGetSucceed(verifyCallResultModel: VerifyCallResultModel?) {
        // The result model, null included, goes to the target unchanged; the relay neither reads
        // nor copies it.
        callback?.onResultGetSucceed(verifyCallResultModel)
    }

    override fun onRoomIDSendFailed() {
        callback?.onRoomIDSendFailed()
    }

    override fun onRoomIDSendSucceed() {
        callback?.onRoomIDSendSucceed()
    }

    override fun onSessionStartFailed() {
        callback?.onSessionStartFailed()
    }

    override fun onSessionStartSucceed() {
        callback?.onSessionStartSucceed()
    }

    override fun remoteHangedUp() {
        callback?.remoteHangedUp()
    }

    override fun resolutionChanged() {
        callback?.resolutionChanged()
    }

    override fun restartVerification() {
        callback?.restartVerification()
    }

    override fun retryFaceVerification() {
        callback?.retryFaceVerification()
    }

    override fun retryNFCVerification() {
        callback?.retryNFCVerification()
    }

    override fun retryTextVerification() {
        callback?.retryTextVerification()
    }

    override fun rightEyeCloseDetected() {
        callback?.rightEyeCloseDetected()
    }

    override fun agentCameraDisabled() {
        callback?.agentCameraDisabled()
    }

    override fun selfServiceReady() {
        callback?.selfServiceReady()
    }

    override fun agentCameraEnabled() {
        callback?.agentCameraEnabled()
    }

    override fun smileDetected() {
        callback?.smileDetected()
    }

    override fun agentRequest(request: String?) {
        // The request text is forwarded unchanged; the relay does not parse or check it.
        callback?.agentRequest(request)
    }

    override fun videoCallReady() {
        callback?.videoCallReady()
    }

    override fun callStarted() {
        callback?.callStarted()
    }

    override fun callWait() {
        callback?.callWait()
    }

    override fun eyeCloseDetected() {
        callback?.eyeCloseDetected()
    }

    override fun eyeCloseIntervalDetected() {
        callback?.eyeCloseIntervalDetected()
    }

    override fun faceCompleted() {
        callback?.faceCompleted()
    }

    override fun faceDetected() {
        callback?.faceDetected()
    }

    override fun faceLeftDetected() {
        callback?.faceLeftDetected()
    }

    override fun faceReady() {
        callback?.faceReady()
    }

    override fun faceRetry() {
        callback?.faceRetry()
    }

    override fun faceRightDetected() {
        callback?.faceRightDetected()
    }

    override fun faceStoreCompleted() {
        callback?.faceStoreCompleted()
    }

    override fun faceStoreFailed() {
        callback?.faceStoreFailed()
    }

    override fun faceStored() {
        callback?.faceStored()
    }

    override fun faceUpDetected() {
        callback?.faceUpDetected()
    }

    override fun faceVerified() {
        callback?.faceVerified()
    }

    override fun fakeChecked() {
        callback?.fakeChecked()
    }

    override fun forceHangup() {
        callback?.forceHangup()
    }

    override fun idDocCompleted() {
        callback?.idDocCompleted()
    }

    override fun idDocStoreFailed() {
        callback?.idDocStoreFailed()
    }

    override fun idDocStored() {
        callback?.idDocStored()
    }

    override fun idDocVerified() {
        callback?.idDocVerified()
    }

    override fun idRetry() {
        // These overrides have no order among themselves; what reaches the target depends only on
        // which methods the caller invokes.
        callback?.idRetry()
    }

    override fun idSelfVerifyReady() {
        callback?.idSelfVerifyReady()
    }
}
