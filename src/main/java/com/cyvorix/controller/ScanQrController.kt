/*
 * Runs a camera QR scanner whose checks, requests and follow-up screens all depend on the scan
 * type in the navigation arguments: card registration, money transfer, QR login, POS payment or
 * ATM withdrawal. A camera read arrives in onRead, and an image picked from the gallery arrives in
 * onActivityResult. Either way, isValidScanResult filters the text for the current type, the
 * accepted value is stored in scannedText, and scanRunnable is posted. handleScannedValue then
 * hands the value to a per-type handler that starts a service call with this class as delegate.
 * handleSuccess and handleRequestError turn the replies into navigation, result screens, or
 * warnings whose dismissal restarts the preview. moneyAmount and currencyNumeric are written
 * before the member lookup and read when it succeeds, and resumeScanning carries preview state
 * from onPause to onResume.
 */
package com.cyvorix.controller

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.View
import androidx.navigation.NavOptions
import androidx.navigation.fragment.navArgs
import app.contacts.PermissionHelper
import app.contacts.ResourceHelper
import app.contacts.SecureTokenStore
import app.contacts.ShadowHelper
import app.contacts.getQueryParameterOrNull
import app.databinding.SwipeModalBinding
import app.dateutil.fillPlaceholder1
import app.dateutil.popBackStackTo
import app.dateutil.setDebouncedClickListener
import app.dateutil.show
import app.dateutil.stripHashes
import app.dateutil.uppercaseLocale as toUpperLocale
import app.navigation2.ScanQrControllerArgs
import app.navigation2.ScanQrControllerDirections
import app.push.FileUtils
import com.google.zxing.BarcodeFormat
import com.cyvorix.controller.base.BaseFragmentController
import com.cyvorix.controller.dialog.message.showErrorMessage
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.controller.dialog.message.showGeneralErrorMessage
import com.cyvorix.controller.dialog.message.showWarningMessage
import com.cyvorix.controller.dialog.result.showResultScreen
import com.cyvorix.controller.user.pin.PinDialogController
import com.cyvorix.controller.user.profile.SelectImageSourceSwipeModal
import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.UserSession
import com.cyvorix.fups.core.enums.AnalyticsEvent
import com.cyvorix.fups.core.enums.AnalyticsEventForAdjust
import com.cyvorix.fups.core.enums.PinDialogType
import com.cyvorix.fups.core.enums.QrType
import com.cyvorix.fups.core.enums.ScanQrType
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.card.CardStateRegisterResponse
import com.cyvorix.fups.core.model.dto.card.apply.CardAutoQrRequest
import com.cyvorix.fups.core.model.dto.card.apply.CardRegisterWithQrRequest
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.model.dto.crm.FupsMemberRequest
import com.cyvorix.fups.core.model.dto.crm.FupsMemberResponse
import com.cyvorix.fups.core.model.dto.crm.PersonIdResponse
import com.cyvorix.fups.core.model.dto.login.AuthenticateQRRequest
import com.cyvorix.fups.core.model.dto.qr.QrPosTransactionRequest
import com.cyvorix.fups.core.model.dto.qr.QrPosTransactionResponse
import com.cyvorix.fups.core.model.dto.wallet.ResolveQrRequest
import com.cyvorix.fups.core.model.dto.wallet.ResolveQrResponse
import com.cyvorix.fups.core.model.simple.Money
import com.cyvorix.fups.core.util.ContactCache
import com.cyvorix.fups.core.viewmodel.HeaderSection
import com.cyvorix.handler.base.onScreenClosed as onScreenPaused
import com.cyvorix.handler.base.onScreenOpened
import com.cyvorix.handler.base.resetView
import com.cyvorix.model.service.CyvorixServiceDelegate
import com.cyvorix.util.barcode.BarcodeReaderView
import java.math.BigDecimal

/**
 * Receives decoded text as the barcode view's read listener and service replies as the request
 * delegate, so both the scanning side and the network side call back into this one class.
 */
class ScanQrController : BaseFragmentController<SwipeModalBinding>(R.layout.fragment_scan_qr), BarcodeReaderView.OnReadListener, CyvorixServiceDelegate {
    /**
     * Set in onPause to whether the preview was running, so onResume restarts only a scan that was
     * live; it starts as true.
     */
    private var resumeScanning = true
    /**
     * Holds the last accepted scan value; it is written just before scanRunnable is posted and
     * read when the runnable runs, and it stays empty until a value is accepted.
     */
    private var scannedText = ""


    /**
     * Amount and currency are written only by onMoneyTransferBarcodeRead, and either may be null;
     * the member-lookup success branch builds Money only when both are set.
     */
    private var moneyAmount: BigDecimal? = null
    private var currencyNumeric: Int? = null

    /**
     * Text key for the title, used for the hidden header and for the toolbar; as a when expression
     * over the scan type it must cover every type, so a new ScanQrType needs a branch here and in
     * descriptionKey.
     */
    private val headerKey: String
        get() {
            return when (scanArgs.scanQrType) {
                ScanQrType.DEFINE_CARD -> "registerCardTitle"
                ScanQrType.MONEY_TRANSFER -> "moneyTransferHeader"
                ScanQrType.LOGIN -> "loginWithQRTitle"
                ScanQrType.PAY_WITH_QR -> "POSTransactionWithQRPageHeader"
                ScanQrType.WITHDRAW_FROM_ATM -> "ATMCashWithDrawalWithQRPageHeader"
            }
        }

    /**
     * Read lazily from the fragment's arguments on first access; every per-type decision in this
     * class reads scanQrType from here.
     */
    val scanArgs: ScanQrControllerArgs by navArgs()

    private val barcodeView: BarcodeReaderView
        get() {
            return mBinding.qrSwipeModalControllerBarcodeScanner
        }

    /**
     * Text key for the instruction message under the scanner, chosen per scan type in the same way
     * as headerKey.
     */
    private val descriptionKey: String
        get() {
            return when (scanArgs.scanQrType) {
                ScanQrType.DEFINE_CARD -> "readQrCodeMessage"
                ScanQrType.MONEY_TRANSFER -> "readQrCodeForMoneyTransferMessage"
                ScanQrType.LOGIN -> "loginWithQRDesc"
                ScanQrType.PAY_WITH_QR -> "POSWithQRCameraDesc"
                ScanQrType.WITHDRAW_FROM_ATM -> "ATMCashWithDrawalCameraDesc"
            }
        }

    /**
     * Builds the header, makes the root transparent, adds a toolbar titled with headerKey, sets up
     * the optional extra button and the reader, and asks for camera permission if it is not held.
     * When permission is requested, the answer comes back through onPermissionResult with
     * CAMERA_CODE.
     */
    override fun initialize() {
        super.initialize()

        mBinding.header = HeaderSection(
            titleKey = headerKey,
            titleAlignment = View.TEXT_ALIGNMENT_CENTER,
            titleColor = ResourceHelper.getColor(R.color.colorButtonText),
            titleFontFamily = R.font.semibold,
            showCloseButton = false,
            onClickEvent = ::navigateBack,
            backgroundColor = ResourceHelper.getColor(R.color.transparent),
            marginStart = ShadowHelper.dpToPxByDensity(4).toInt(), marginEnd = ShadowHelper.dpToPxByDensity(4).toInt(),
            addPadding = true,
        )
        // The header object is built but hidden; the toolbar added below shows the title.
        mBinding.header?.isVisible = false

        rootView.background = ColorDrawable(Color.TRANSPARENT)

        mBinding.qrSwipeModalControllerToolbarPaddingView.show()
        addToolbarWithTitle(headerKey, ToolbarType.TOOLBAR_BACK_WITH_TITLE)

        mBinding.message.titleKey = descriptionKey

        // Only card registration (manual code entry) and money transfer (gallery pick) get the
        // extra button; the other types leave it untouched.
        when (scanArgs.scanQrType) {
            ScanQrType.DEFINE_CARD -> {
                mBinding.qrSwipeModalControllerButton.titleKey = "manuelActivationQR"
                mBinding.qrSwipeModalControllerButton.setDebouncedClickListener(::onManualActivationClick)
                mBinding.qrSwipeModalControllerButton.show()
            }

            ScanQrType.MONEY_TRANSFER -> {
                mBinding.qrSwipeModalControllerButton.titleKey = "chooseFromGallery".stripHashes().toUpperLocale()
                mBinding.qrSwipeModalControllerButton.setDebouncedClickListener { onGalleryButtonClick(it) }
                mBinding.qrSwipeModalControllerButton.show()
            }

            else -> {

            }
        }

        configureBarcodeReader()

        if (!PermissionHelper.hasCamera()) {
            PermissionHelper.requestCamera(this)
        }

    }

    /**
     * Opens the manual QR entry screen and removes this scanner from the back stack through the
     * pop-up options.
     */
    fun onManualActivationClick(view: View) {
        val action = ScanQrControllerDirections.toEnterQrAction()
        navController.navigate(action, createPopUpNavOptions())
    }

    /**
     * When requestStorage returns true the chooser opens at once; otherwise nothing happens here,
     * and a later permission result can open it through openGalleryIfPermitted.
     */
    private fun onGalleryButtonClick(view: View) {
        if (PermissionHelper.requestStorage(this)) {
            openGalleryChooser()
        }
    }

    private fun openGalleryChooser() {
        barcodeView.stopPreview()
        val galleryIntent = Intent(Intent.ACTION_GET_CONTENT)
        galleryIntent.type = "image/*"
        galleryIntent.addCategory(Intent.CATEGORY_OPENABLE)
        galleryIntent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/jpeg", "image/png"))
        startActivityForResult(Intent.createChooser(galleryIntent, "chooseAPhoto".stripHashes()), SelectImageSourceSwipeModal.SELECT_IMAGE_FROM_GALLERY)
    }

    /**
     * Registers this class for reads, autofocuses every 2000 ms, and draws a square finder at 0.75
     * of the view with 8 dp rounded corners and a 6 dp border. Only QR_CODE symbols are decoded.
     */
    fun configureBarcodeReader() {
        barcodeView.setOnReadListener(this)
        barcodeView.setAutofocusInterval(2000L)
        barcodeView.setSquareViewFinder(true)
        barcodeView.setBorderCornersRounded(true)
        barcodeView.setSquareViewDimensionRatio(0.75f)
        barcodeView.setBorderCornerRadius(ShadowHelper.dpToPxByDensity(8).toInt())
        barcodeView.setBorderStrokeWidth(ShadowHelper.dpToPxByDensity(6).toInt())
        barcodeView.setMaskColor(ResourceHelper.getColor(R.color.scan_qr_shader_color))
        barcodeView.setBorderColor(ResourceHelper.getColor(R.color.fupsGreen))
        barcodeView.setFormats(listOf(BarcodeFormat.QR_CODE))
    }

    /**
     * Runs the CyvorixServiceDelegate implementation explicitly, then onScreenPaused. For the
     * seven calls this scanner starts, dismissing the error message also reopens the camera
     * through restartScanIfEnabled; for any other method the message is shown without a restart.
     */
    override fun handleRequestError(exceptionInfo: ExceptionInfoResponse, method: RequestSender, request: BaseRequest) {
        super<CyvorixServiceDelegate>.handleRequestError(exceptionInfo, method, request)
        onScreenPaused()
        when (method) {
            ServiceFactory.BkmKys.START_QR_ATM_TRANSACTION,
            ServiceFactory.BkmKys.GET_QR_POS_TRANSACTION_DATA,
            ServiceFactory.Card.CHECK_CARD_STATE_FOR_REGISTRATION,
            ServiceFactory.Card.REGISTER_CARD_WITH_QRCODE,
            ServiceFactory.Crm.RESOLVE_QR_RESPONSE,
            ServiceFactory.Crm.GET_MEMBER_LIST_BY_PHONE_NUMBER_LIST,
            ServiceFactory.Security.AUTHENTICATE_QR -> {
                showExceptionMessage(exceptionInfo, dismissAction = {
                    dismissCurrentOverlay()
                    restartScanIfEnabled()
                })
            }

            else -> {
                showExceptionMessage(exceptionInfo)
            }
        }
    }

    /**
     * Dispatches each reply by method. Every navigation here uses createPopUpNavOptions, so the
     * scanner leaves the back stack once the next screen opens. Methods not listed are ignored.
     */
    override fun <T> handleSuccess(response: T, method: RequestSender, request: BaseRequest, headers: Map<String, Any>) {
        when (method) {
            ServiceFactory.BkmKys.GET_QR_POS_TRANSACTION_DATA -> {
                // A reply of an unexpected type returns without pausing or any visible change.
                val transactionData = (response as? QrPosTransactionResponse) ?: return
                onScreenPaused()
                val action = ScanQrControllerDirections.toQrPosOperationAction(transactionData, scanArgs.currentCard, scanArgs.currentWallet)
                navController.navigate(action, createPopUpNavOptions())
            }

            ServiceFactory.BkmKys.START_QR_ATM_TRANSACTION -> {
                onScreenPaused()
                showResultScreen(
                    titleKey = "ATMCashWithDrawalWithQRSuccessTitle",
                    messageKey = "ATMCashWithDrawalWithQRSuccessDesc",
                    positiveButtonAction = ::returnToMainPageAfterQrPressed,
                )
            }

            // Copies the scanned code and the three flags into a registration request, then
            // chooses the first step the server asks for: current PIN, then new PIN, then CVV2.
            // For example, requestPinCurrent false, requestPinNew true and requestCvv2 true opens
            // the new-PIN screen with a request that still carries requestCvv2 true. Only when all
            // three flags are false is the card registered directly from here.
            ServiceFactory.Card.CHECK_CARD_STATE_FOR_REGISTRATION -> {
                val stateRegisterResponse = response as? CardStateRegisterResponse ?: return
                val cardAutoQrRequest = request as? CardAutoQrRequest ?: return
                val cardRegisterWithQrRequest = CardRegisterWithQrRequest()
                // The scanned code is upper-cased with toUpperLocale before it is sent for
                // registration.
                cardRegisterWithQrRequest.qrCodeEncrypted = cardAutoQrRequest.qrCodeEncrypted.toUpperLocale()
                cardRegisterWithQrRequest.requestPinCurrent = stateRegisterResponse.requestPinCurrent
                cardRegisterWithQrRequest.requestNewPin = stateRegisterResponse.requestPinNew
                cardRegisterWithQrRequest.requestCvv2 = stateRegisterResponse.requestCvv2

                onScreenPaused()
                when {
                    stateRegisterResponse.requestPinCurrent -> {
                        val action = ScanQrControllerDirections.toVerifyCardPinAction(cardRegisterWithQrRequest)
                        navController.navigate(action, createPopUpNavOptions())
                    }

                    stateRegisterResponse.requestPinNew -> {
                        val action = ScanQrControllerDirections.toRequestNewCardPinAction(cardRegisterWithQrRequest)
                        navController.navigate(action, createPopUpNavOptions())
                    }

                    stateRegisterResponse.requestCvv2 -> {
                        val action = ScanQrControllerDirections.toEnterCvvAction(cardRegisterWithQrRequest)
                        navController.navigate(action, createPopUpNavOptions())
                    }

                    else -> {
                        resetView()
                        // The reply to this call arrives in the REGISTER_CARD_WITH_QRCODE branch
                        // below.
                        ServiceFactory.Card.REGISTER_CARD_WITH_QRCODE.execute(this, cardRegisterWithQrRequest).call()
                    }
                }
            }

            ServiceFactory.Card.REGISTER_CARD_WITH_QRCODE -> {
                // Success is logged to both analytics sinks before the result screen opens; its
                // Continue button goes to the card dashboard.
                logEventToAnalytics(AnalyticsEvent.DefinePhysicalCardSuccess)
                logEventToAdjustAnalytics(AnalyticsEventForAdjust.DefinePhysicalCardSuccess)
                onScreenPaused()
                showResultScreen(
                    titleKey = "Congratulations",
                    messageKey = "CardRegisteredMessage",
                    positiveButtonTitleKey = "Continue",
                    positiveButtonAction = { navigateToCardDashboard() },
                )
            }

            ServiceFactory.Crm.GET_MEMBER_LIST_BY_PHONE_NUMBER_LIST -> {
                // Keeps the first FupsMemberResponse in the reply list. An empty list, a list with
                // no such item, or a reply that is not a list all give null, which leads to the
                // not-a-member warning.
                val member = (response as? List<Any?>)?.filterIsInstance(FupsMemberResponse::class.java)?.firstOrNull()
                if (member == null) {
                    // The warning names the first number that was sent, or an empty string if the
                    // request had none; dismissing it restarts scanning.
                    val phoneNumber = ((request as? FupsMemberRequest)?.fullPhoneNumberList)?.firstOrNull().orEmpty()
                    showWarningMessage(titleKey = "Warning", messageKey = "qrTransferWithNumberNotFupsMemberWarning".fillPlaceholder1(phoneNumber), dismissAction = {
                        dismissCurrentOverlay()
                        restartScanIfEnabled()
                    })
                    return
                }
                onScreenPaused()
                // Copied into locals because Kotlin cannot smart-cast mutable properties to
                // non-null.
                val moneyAmount = moneyAmount
                val currencyNumeric = currencyNumeric
                val money = if (moneyAmount != null && currencyNumeric != null) {
                    // An amount is passed only when both amount and currency were in the code.
                    Money(moneyAmount, currencyNumeric)
                } else null

                // Names from the local contact, when one matches, take priority over the server's
                // names; the IDs and phone number always come from the member reply.
                val localUser = ContactCache.getInstance().findPhoneContact(member.fullPhoneNumber)
                val action = ScanQrControllerDirections.toTransferToPersonAction(
                    currentWallet = scanArgs.currentWallet,
                    person = FupsMemberResponse(name = localUser?.firstName ?: member.name, surname = localUser?.lastName ?: member.surname, personId = member.personId, fullPhoneNumber = member.fullPhoneNumber),
                    isComingFromQrCode = true,
                    transactionAmountMoney = money,
                )
                navController.navigate(action, createPopUpNavOptions())
            }

            ServiceFactory.Crm.RESOLVE_QR_RESPONSE -> {
                val resolveQrResponse = (response as? ResolveQrResponse) ?: return
                val phoneNumber = resolveQrResponse.fullPhoneNumber.orEmpty()
                onScreenPaused()
                // A phone-number member opens the transfer-to-person screen, with local contact
                // names taking priority. A card-number member or an ownerless card opens the
                // transfer-to-card screen using only the reply's names; a missing cardId becomes 0
                // and a missing mask becomes empty. Any other type shows a warning and restarts
                // scanning.
                when (resolveQrResponse.qrTypeEnum) {
                    QrType.FupsMemberOfGsm -> {
                        val localUser = ContactCache.getInstance().findPhoneContact(phoneNumber)
                        val action = ScanQrControllerDirections.toTransferToPersonAction(
                            currentWallet = scanArgs.currentWallet,
                            person = FupsMemberResponse(
                                name = localUser?.firstName ?: resolveQrResponse.name,
                                surname = localUser?.lastName ?: resolveQrResponse.remainingName,
                                personId = PersonIdResponse(resolveQrResponse.personId),
                                fullPhoneNumber = phoneNumber
                            ),
                            isComingFromQrCode = true,
                        )
                        navController.navigate(action, createPopUpNavOptions())
                    }

                    QrType.FupsMemberOfCardNo, QrType.OwnerlessCard -> {
                        val action = ScanQrControllerDirections.toTransferToCardAction(
                            cardId = resolveQrResponse.cardId ?: 0L,
                            cardNoMasked = resolveQrResponse.cardNoMasked.orEmpty(),
                            currentWallet = scanArgs.currentWallet,
                            person = FupsMemberResponse(
                                name = resolveQrResponse.name,
                                surname = resolveQrResponse.remainingName,
                                personId = PersonIdResponse(resolveQrResponse.personId),
                                fullPhoneNumber = phoneNumber
                            )
                        )
                        navController.navigate(action, createPopUpNavOptions())
                    }

                    else -> {
                        showWarningMessage(titleKey = "Warning", messageKey = "QrCodeResolveWarning", dismissAction = {
                            dismissCurrentOverlay()
                            restartScanIfEnabled()
                        })
                    }
                }
            }

            // After a logged-in QR login, Continue clears the user session before it goes to the
            // PIN screen.
            ServiceFactory.Security.AUTHENTICATE_QR -> {
                onScreenPaused()
                showResultScreen(
                    messageKey = "QRLoginAuthenticateSuccessMessage",
                    positiveButtonTitleKey = "Continue",
                    positiveButtonAction = {
                        UserSession.instance.clear()
                        navigateToPinController()
                    },
                )
            }
        }
    }

    /**
     * Each follow-up is posted to run after this callback returns. For the camera code,
     * restartScanning starts the preview, or leaves the screen if permission is still missing.
     */
    override fun onPermissionResult(requestCode: Int) {
        super.onPermissionResult(requestCode)
        when (requestCode) {
            PermissionHelper.CAMERA_CODE -> postAction { restartScanning() }
            // A request code of 613 reopens the gallery chooser, but only if read-storage
            // permission is now held.
            613 -> postAction { openGalleryIfPermitted() }
        }
    }

    private fun openGalleryIfPermitted() {
        if (PermissionHelper.hasReadStorage()) {
            openGalleryChooser()
        }
    }

    /**
     * Only the gallery request code is handled. A valid decoded image value takes the same path as
     * a camera read through scanRunnable, but it is posted without the 50 ms delay. A cancel,
     * missing data, a failed decode or text rejected for the current type all restart the preview
     * after its delay.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == SelectImageSourceSwipeModal.SELECT_IMAGE_FROM_GALLERY) {
            if (resultCode == Activity.RESULT_OK && data != null && data.data != null) {
                val bkmQr = decodeImageBarcode(data.data!!)
                if (isValidScanResult(bkmQr)) {
                    this.scannedText = bkmQr
                    postAction(scanRunnable)
                    return
                }
            }
            restartScanIfEnabled()
        }
    }

    /**
     * Decodes at inSampleSize 4, so each side shrinks by four; for example, a 4000x3000 photo
     * becomes a 1000x750 bitmap. Any exception returns an empty string, which isValidScanResult
     * rejects for every scan type.
     */
    private fun decodeImageBarcode(imageUri: Uri): String {
        try {
            val file = FileUtils.getFile(context, imageUri)
            val options = BitmapFactory.Options()
            options.inSampleSize = 4
            val bitmap = BitmapFactory.decodeFile(file.path, options)
            return barcodeView.decodeBitmap(bitmap)
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
    }

    /**
     * May be called for many frames in a row. Invalid text is ignored and the scanner keeps
     * running. Valid text stops the preview, cancels any pending scanRunnable and posts it again
     * after 50 ms, so only the latest value stored in that window is handled.
     */
    override fun onRead(text: String) {
        if (isValidScanResult(text)) {
            this.scannedText = text
            barcodeView.stopPreview()
            removeAction(scanRunnable)
            postDelayedAction(scanRunnable, 50L)
        }
    }

    /**
     * Card registration needs exactly 32 characters. POS and ATM accept any non-empty text. Login
     * needs at least four "|"-separated fields, so "a|b|c|d" passes and "a|b|c" does not. Money
     * transfer accepts a URI with a non-empty phoneNumber parameter, or else exactly 32
     * characters.
     */
    private fun isValidScanResult(text: String): Boolean {
        return when (scanArgs.scanQrType) {
            ScanQrType.DEFINE_CARD -> {
                text.length == 32
            }

            ScanQrType.PAY_WITH_QR -> {
                text.isNotEmpty()
            }

            ScanQrType.LOGIN -> {
                text.split("|").size >= 4
            }

            ScanQrType.MONEY_TRANSFER -> {
                if (hasPhoneNumber(text)) {
                    true
                } else {
                    text.length == 32
                }
            }

            ScanQrType.WITHDRAW_FROM_ATM -> {
                text.isNotEmpty()
            }
        }
    }

    /**
     * True only when the phoneNumber query parameter is present and not empty.
     */
    private fun hasPhoneNumber(text: String): Boolean {
        val uri = Uri.parse(text)
        val phoneNumber = uri.getQueryParameterOrNull("phoneNumber")
        return phoneNumber != null && phoneNumber.isNotEmpty()
    }

    /**
     * Kept as a single instance so removeAction in onRead can cancel a post that is still pending.
     */
    private val scanRunnable = Runnable {
        handleScannedValue()
    }

    /**
     * Reads the scannedText field at the moment the runnable runs, not when it was posted.
     */
    private fun handleScannedValue() {
        when (scanArgs.scanQrType) {
            ScanQrType.DEFINE_CARD -> {
                checkCardState(scannedText)
            }

            ScanQrType.MONEY_TRANSFER -> {
                onMoneyTransferBarcodeRead(scannedText)
            }

            ScanQrType.LOGIN -> {
                onLoginWithQRBarcodeRead(scannedText)
            }

            ScanQrType.PAY_WITH_QR -> {
                onPaymentFromPosWithQRBarcodeRead(scannedText)
            }

            ScanQrType.WITHDRAW_FROM_ATM -> {
                handleAtmWithdrawal(scannedText)
            }
        }
    }

    /**
     * A phoneNumber parameter selects a member lookup by number; a text without one, such as a
     * 32-character code, is sent whole to the QR resolve service. An empty number gets a warning.
     * A number shorter than 10 characters, for example "12345", gets the not-a-member warning that
     * names it.
     */
    private fun onMoneyTransferBarcodeRead(scannedText: String) {
        val uri = Uri.parse(scannedText)
        val phoneNumber = uri.getQueryParameterOrNull("phoneNumber")
        if (phoneNumber != null) {
            if (phoneNumber.isEmpty()) {
                showWarningMessage(messageKey = "qrTransferNotPhoneNumberWarning", dismissAction = {
                    dismissCurrentOverlay()
                    restartScanIfEnabled()
                })
            } else if (phoneNumber.length < 10) {
                showWarningMessage(messageKey = "qrTransferWithNumberNotFupsMemberWarning".fillPlaceholder1(phoneNumber), dismissAction = {
                    dismissCurrentOverlay()
                    restartScanIfEnabled()
                })
            } else {
                // moneyAmount and currencyNumeric are optional. A value that is not numeric gets a
                // warning without a call.
                try {
                    // For example, moneyAmount=12.50 with no currencyNumeric stores 12.50 and
                    // null, so the transfer screen later opens without an amount.
                    this.moneyAmount = uri.getQueryParameter("moneyAmount").let { if (it != null) it.toBigDecimal() else null }
                    this.currencyNumeric = uri.getQueryParameter("currencyNumeric").let { if (it != null) it.toInt() else null }
                } catch (e: NumberFormatException) {
                    showWarningMessage(titleKey = "Warning", messageKey = "QrCodeResolveWarning", dismissAction = {
                        dismissCurrentOverlay()
                        restartScanIfEnabled()
                    })
                    return
                }
                showProgressDelayed()
                ServiceFactory.Crm.GET_MEMBER_LIST_BY_PHONE_NUMBER_LIST.execute(this, FupsMemberRequest(listOf(phoneNumber))).call()
            }
        } else {
            showProgressDelayed()
            ServiceFactory.Crm.RESOLVE_QR_RESPONSE.execute(this, ResolveQrRequest(qrData = scannedText)).call()
        }
    }

    /**
     * With an enabled session the POS data is requested at once. Otherwise any open modal is
     * dismissed and replaced by a PIN dialog whose success sends the same request; closing that
     * dialog restarts scanning.
     */
    private fun onPaymentFromPosWithQRBarcodeRead(scannedText: String) {
        val enabled = UserSession.instance.isEnabled
        if (enabled) {
            requestPosTransaction(scannedText)
        } else {
            this.swipeModalController?.dismiss()
            this.swipeModalController = PinDialogController(PinDialogType.PAY_WITH_QR, onSuccessAuth = {
                requestPosTransaction(scannedText)
            })
            this.swipeModalController?.onDismissCallback = { restartScanIfEnabled() }
            this.swipeModalController?.let(::showFragment)
        }
    }

    private fun onLoginWithQRBarcodeRead(scannedText: String) {
        // Only the second and third fields are used. For "x|id|q|y", the authentication ID is "id"
        // and the question is "q". A logged-in session authenticates directly; otherwise the PIN
        // dialog carries the request.
        if (scannedText.split("|").size >= 4) {
            val split = scannedText.split("|")
            val SecurityPackageId = split[1]
            val LongQuestion = split[2]
            val sessionEnable = UserSession.instance.isEnabled
            if (sessionEnable) {
                authenticateQrLoggedIn(SecurityPackageId, LongQuestion)
            } else {
                onLoginWithQRNotLoggedInBarcodeRead(SecurityPackageId, LongQuestion)
            }
        } else {
            showErrorMessage(titleKey = "qrReadAlertTitle", messageKey = "qrReadAlertMessage", dismissAction = {
                dismissCurrentOverlay()
                restartScanIfEnabled()
            })
        }
    }

    /**
     * Signs the question with the OTP secret and the access token, and sends the result with the
     * authentication ID. Its reply goes to the AUTHENTICATE_QR branch of handleSuccess or
     * handleRequestError. Any exception, including one from signing, shows a general error and is
     * logged.
     */
    fun authenticateQrLoggedIn(authenticationId: String, question: String) {
        try {
            val generatedOtp = SecureTokenStore.shared.computeSignature(SecureTokenStore.shared.otpSecret, SecureTokenStore.shared.accessToken, question)
            resetView()
            ServiceFactory.Security.AUTHENTICATE_QR.execute(
                listener = this,
                request = AuthenticateQRRequest(
                    authenticationId = authenticationId,
                    longOtp = generatedOtp,
                )
            ).call()

        } catch (e: Exception) {
            showGeneralErrorMessage()
            logger4.error("generatedOtp failed!", e)
        }
    }

    /**
     * Signs with the paired device token instead of the access token. The PIN dialog receives the
     * prepared request, and its success callback shows the result screen, whose Continue calls
     * navigateToPinIfNeeded.
     */
    fun onLoginWithQRNotLoggedInBarcodeRead(authenticationId: String, question: String) {
        try {
            val generatedOtp = SecureTokenStore.shared.computeSignature(SecureTokenStore.shared.otpSecret, SecureTokenStore.shared.pairedDeviceToken, question)
            showFragment(
                PinDialogController(
                    dialogType = PinDialogType.LOGIN,
                    onSuccessAuth = {
                        showResultScreen(
                            messageKey = "QRLoginAuthenticateSuccessMessage",
                            positiveButtonTitleKey = "Continue",
                            positiveButtonAction = { navigateToPinIfNeeded() },
                        )
                    },
                    authenticateRequest = AuthenticateQRRequest(
                        authenticationId = authenticationId,
                        longOtp = generatedOtp,
                    )
                )
            )
        } catch (e: Exception) {
            showGeneralErrorMessage()
            logger4.error("generatedOtp failed!", e)
        }
    }

    /**
     * Returns with no call if the arguments carry no ATM request. Otherwise the scanned text is
     * written into that argument object before it is sent.
     */
    private fun handleAtmWithdrawal(scannedText: String) {
        val atmQrData = this.scanArgs.atmQrTransactionRequest ?: return
        atmQrData.bkmQRData = scannedText
        resetView()
        onScreenOpened()
        ServiceFactory.BkmKys.START_QR_ATM_TRANSACTION.execute(
            this,
            atmQrData
        ).call()
    }

    /**
     * Starts the state check whose reply decides, in handleSuccess, which card registration step
     * opens next.
     */
    private fun checkCardState(scannedText: String) {
        resetView()
        ServiceFactory.Card.CHECK_CARD_STATE_FOR_REGISTRATION.execute(
            this,
            CardAutoQrRequest(scannedText)
        ).call()
    }

    /**
     * Requests the POS transaction data for the scanned text; a success opens the POS operation
     * screen with the card and wallet from the arguments.
     */
    private fun requestPosTransaction(scannedText: String) {
        resetView()
        ServiceFactory.BkmKys.GET_QR_POS_TRANSACTION_DATA.execute(
            this,
            QrPosTransactionRequest(scannedText)
        ).call()
    }

    /**
     * Starts the preview at once when the camera is allowed; otherwise it pops this screen, since
     * the scanner cannot run.
     */
    private fun restartScanning() {
        if (PermissionHelper.hasCamera()) {
            barcodeView.startPreview()
        } else {
            navController.popBackStack()
        }
    }

    /**
     * Records whether the preview was running before stopping it, so a preview that a dialog or
     * chooser had already stopped is not restarted on resume.
     */
    override fun onPause() {
        this.resumeScanning = barcodeView.isPreviewing

        if (this.resumeScanning) {
            barcodeView.stopPreview()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (this.resumeScanning) {
            restartScanIfEnabled()
        }
    }

    /**
     * Starts the preview after 500 ms, and only when camera permission is held; without it this
     * does nothing. Every error and warning dismiss action in this class restarts scanning through
     * here.
     */
    private fun restartScanIfEnabled() {
        if (!PermissionHelper.hasCamera()) {
            return
        }
        postDelayedAction(
            Runnable {
                barcodeView.startPreview()
            },
            500,
        )
    }

    /**
     * Pops up to the current destination inclusive, so the next screen replaces the scanner and
     * going back skips it. If there is no current destination, 0 is used as the ID.
     */
    private fun createPopUpNavOptions(): NavOptions {
        val destinationId = this.navController.currentDestination?.id ?: 0
        return createNavOptions().setPopUpTo(destinationId, true).build()
    }

    /**
     * With an enabled session it returns to the QR operations screen if that screen is on the back
     * stack, and otherwise closes the whole flow. Without one it pops back to the PIN screen and
     * ignores whether that pop succeeded.
     */
    private fun returnToMainPageAfterQrPressed(view: View) {
        val enabled = UserSession.instance.isEnabled
        if (enabled) {
            // Go back to the QR operations screen if it is on the back stack
            val popped = navController.popBackStackTo(R.id.qrOperationsController)
            if (popped) {
                return
            }
            // Otherwise close the whole flow
            dismissAndCloseFlow()
        } else {
            navController.popBackStackTo(R.id.pinController)
        }
    }
}
