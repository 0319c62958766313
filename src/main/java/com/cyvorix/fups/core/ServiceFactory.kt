/*
 * Turns named remote operations into calls on one shared Retrofit proxy of FupsApi, with the
 * operations grouped into nested enums such as Security, Wallet, Card and Exchange. The proxy is
 * built lazily, from a Moshi instance and an OkHttp client set up here, the first time any
 * constant's execute runs. Each execute converts the BaseRequest with toStringMap or
 * toRequestBody, invokes one FupsApi method, and wraps that method's return value in a
 * ServiceRequestCall together with the listener, the constant itself and the original request.
 * Card and BkmKys constants can also travel through an Android Parcel, written and read back by
 * name.
 */
package com.cyvorix.fups.core

import android.os.Parcel
import android.os.Parcelable

import callback.RequestCallback
import okhttp3.OkHttpClient as HttpClient
import json.AdapterFactory
import security.SslPinning

import com.cyvorix.fups.core.adapter.BigDecimalAdapter
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.squareup.moshi.Moshi
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

import java.util.concurrent.TimeUnit

/**
 * A Kotlin object, so the lazy serviceApi below exists once per process. Every constant of every
 * nested enum shares it, and with it the same Moshi instance, HTTP client, interceptors and
 * timeouts. A setting changed in this object changes every operation at once.
 */
object ServiceFactory {

    /**
     * Called only from the serviceApi initializer, so a single Moshi instance serves every
     * response. Moshi consults added adapters in the order they are added and ahead of its
     * built-in ones. AdapterFactory therefore gets the first chance at every type, and
     * BigDecimalAdapter is reached only for types the factory does not claim. Swapping these two
     * lines can change how BigDecimal fields are read and written.
     */
    private fun createMoshi(): Moshi {
        return Moshi.Builder()
            .add(AdapterFactory())
            .add(BigDecimalAdapter()).
                    build()
    }

    /**
     * Builds the one client behind every FupsApi call. OkHttp runs application interceptors in the
     * order they are added on the way out and in reverse order on the way back. The logging
     * interceptor therefore sees the request as AuthInterceptor passed it on, and SslPinning's
     * interceptor is the last to see it before the network. The socket factory and trust manager
     * both come from SslPinning as the pair that OkHttp's two-argument sslSocketFactory takes.
     */
    private fun createHttpClient(): HttpClient {
        // Connect and read each wait up to 120 seconds. No write or call timeout is set here, so
        // the client's defaults apply to those. With both redirect switches off, a 3xx answer
        // comes back to Retrofit as the response itself and is not followed to another location or
        // scheme.
        return HttpClient()
            .newBuilder()
            .addInterceptor(AuthInterceptor())
            .addInterceptor(HttpLoggingFactory.createLoggingInterceptor())
            .addInterceptor(SslPinning.getPinningInterceptor())
            .sslSocketFactory(SslPinning.getSSLSocketFactory(), SslPinning.getTrustManager())
            .connectTimeout(120, TimeUnit.SECONDS)
            .readTimeout(120, TimeUnit.SECONDS)
            .followRedirects(false)
            .followSslRedirects(false)
            .build()
    }

    /**
     * Kotlin's default lazy is synchronized, so if several threads hit their first execute
     * together, one builds the proxy and the others wait for it. If building throws, for example
     * because Retrofit rejects baseUrl, no value is stored and the next access tries again. Once
     * built, the proxy keeps the address it was built with for the rest of the process.
     */
    private val serviceApi: FupsApi by lazy { buildServiceApi(createMoshi(), createHttpClient()) }

    /**
     * The server's address. A setting: the system property fups.api.url, read when serviceApi is
     * first built, replaces the production address (runs on this machine point it at a local
     * server).
     */
    val baseUrl: String
        get() = System.getProperty("fups.api.url") ?: "https://mobile.api.example/mobile/"

    /**
     * Retrofit asks converter factories in the order they are added and uses the first one that
     * returns a converter. The Moshi factory accepts any type, so NullOnEmptyConverterFactory has
     * to stay ahead of it to ever get its turn. The RxJava2 call adapter lets FupsApi methods
     * declare RxJava 2 return types. The client passed in replaces Retrofit's own default, so the
     * interceptors, pinning and timeouts above apply to every call.
     */
    private fun buildServiceApi(moshi: Moshi, client: HttpClient): FupsApi {
        // baseUrl must be an absolute URL whose path ends in a slash; otherwise Retrofit.Builder
        // throws IllegalArgumentException right here, inside the lazy initializer. The relative
        // paths on FupsApi methods are resolved against this address.
        val retrofit: Retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(NullOnEmptyConverterFactory()) // Handle empty responses
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(client)
            .build()

        // Returns a dynamic proxy. By default Retrofit parses a FupsApi method's annotations the
        // first time that method is invoked, so a bad declaration surfaces as an exception from
        // the constant whose execute calls it, not from this line.
        return retrofit.create(FupsApi::class.java)
    }

    /**
     * Groups the FupsApi calls for login, QR and notification approval, two-factor login, phone
     * and email verification, registration, password reset, logout, soft OTP registration, contact
     * blocking and device and login-event lists. Every constant converts the request, calls one
     * FupsApi method and wraps the result in a ServiceRequestCall, with this constant as the
     * sender. Only CANCEL_SOFT_OTP_REGISTER, PERSON_UNBLOCK and PERSON_BLOCK pass toRequestBody;
     * every other constant here passes toStringMap.
     */
    enum class Security: RequestSender {
        /**
         * The request is converted when execute runs. The same request object also goes to
         * ServiceRequestCall next to the listener, so the call holds both the converted map and
         * the original. Passing this hands over the constant itself as the RequestSender, so the
         * call and the listener can tell which operation they belong to.
         */
        LOGIN {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.login(request.toStringMap()), listener, this, request)
        },
        /**
         * Calls authenticateQr. Neither of the two device-pair variants used by the next two
         * constants is involved.
         */
        AUTHENTICATE_QR {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.authenticateQr(request.toStringMap()), listener, this, request)
        },
        /**
         * Calls authenticateForQrForDevicePair, while DEVICE_PAIR_QR_LOGIN calls
         * authenticateQrForDevicePair. The two method names differ only by one extra For, so check
         * which FupsApi method is meant before editing either constant.
         */
        AUTHENTICATE_FOR_QR {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.authenticateForQrForDevicePair(request.toStringMap()), listener, this, request)
        },
        DEVICE_PAIR_QR_LOGIN {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.authenticateQrForDevicePair(request.toStringMap()), listener, this, request)
        },
        /**
         * This constant and the four AUTHENTICATE_VERIFICATION_* constants below each call their
         * own FupsApi method, and the names do not line up. The EFT one calls notifyEftTransfer,
         * and the IVR one calls authenticateCallCenterNotification.
         */
        AUTHENTICATE_NOTIFICATION {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.authenticateNotification(request.toStringMap()), listener, this, request)
        },
        /**
         * Approval goes to verifyThreeDsNotification. The matching decline is a separate constant,
         * AUTHENTICATE_VERIFICATION_THREEDS_DECLINE, which calls declineThreeDsNotification. Both
         * send a string map.
         */
        AUTHENTICATE_VERIFICATION_THREEDS {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.verifyThreeDsNotification(request.toStringMap()), listener, this, request)
        },
        AUTHENTICATE_VERIFICATION_EFT {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.notifyEftTransfer(request.toStringMap()), listener, this, request)
        },
        AUTHENTICATE_VERIFICATION_IVR {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.authenticateCallCenterNotification(request.toStringMap()), listener, this, request)
        },
        AUTHENTICATE_VERIFICATION_THREEDS_DECLINE {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.declineThreeDsNotification(request.toStringMap()), listener, this, request)
        },
        /**
         * The two-factor step calls authenticateCustomerUser2Fa. It is a separate call from
         * LOGIN's login, and each needs its own request fields.
         */
        LOGIN2FA {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.authenticateCustomerUser2Fa(request.toStringMap()), listener, this, request)
        },
        /**
         * Phone verification and phone saving are separate calls. This one calls
         * verifyRegistrationPhoneNumber, while SAVE_PHONE_NUMBER calls savePersonPhoneNumber.
         */
        VERIFY_PHONE_NUMBER {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.verifyRegistrationPhoneNumber(request.toStringMap()), listener, this, request)
        },
        SAVE_PHONE_NUMBER {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.savePersonPhoneNumber(request.toStringMap()), listener, this, request)
        },
        /**
         * SAVE_EMAIL calls savePersonEmail and VERIFY_EMAIL calls verifyEmail. They are two
         * independent constants, and nothing here makes one run before the other.
         */
        SAVE_EMAIL {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.savePersonEmail(request.toStringMap()), listener, this, request)
        },
        VERIFY_EMAIL {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.verifyEmail(request.toStringMap()), listener, this, request)
        },
        /**
         * PERSON_REGISTRATION and CREATE_PASSWORD_AND_COMPLETE_REGISTRATION are independent
         * constants. Any order between the two steps is up to the caller, not to this enum.
         */
        PERSON_REGISTRATION {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.personRegistration(request.toStringMap()), listener, this, request)
        },
        CREATE_PASSWORD_AND_COMPLETE_REGISTRATION {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.createPasswordAndCompleteRegistration(request.toStringMap()), listener, this, request)
        },
        GET_AUTHENTICATED_USER {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.getAuthenticatedUser(request.toStringMap()), listener, this, request)
        },
        /**
         * The password-reset constants call FupsApi methods with different names. This one calls
         * requestPasswordReset, FORGOT_PASSWORD_WITH_OTP calls resetPasswordWithOtp, and the three
         * FORGOT_PASSWORD_VERIFY_* constants call verifyForgotPasswordEmailOtp,
         * verifyForgotPasswordSmsOtp and verifyForgotPasswordCard.
         */
        FORGOT_PASSWORD {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.requestPasswordReset(request.toStringMap()), listener, this, request)
        },
        FORGOT_PASSWORD_VERIFY_EMAIL_OTP {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.verifyForgotPasswordEmailOtp(request.toStringMap()), listener, this, request)
        },
        FORGOT_PASSWORD_VERIFY_SMS_OTP {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.verifyForgotPasswordSmsOtp(request.toStringMap()), listener, this, request)
        },
        /**
         * CHANGE_PASSWORD calls changePassword, while CHANGE_PASSWORD_AUTHORIZED calls
         * changePasswordAuthorized. Both send a string map.
         */
        CHANGE_PASSWORD {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.changePassword(request.toStringMap()), listener, this, request)
        },
        CHANGE_PASSWORD_AUTHORIZED {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.changePasswordAuthorized(request.toStringMap()), listener, this, request)
        },
        FORGOT_PASSWORD_WITH_OTP {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.resetPasswordWithOtp(request.toStringMap()), listener, this, request)
        },
        FORGOT_PASSWORD_VERIFY_CARD {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.verifyForgotPasswordCard(request.toStringMap()), listener, this, request)
        },
        LOGOUT {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.logout(request.toStringMap()), listener, this, request)
        },
        /**
         * REAUTHENTICATE calls reAuthenticate. It shares nothing with LOGIN beyond the common
         * client and AuthInterceptor.
         */
        REAUTHENTICATE {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.reAuthenticate(request.toStringMap()), listener, this, request)
        },
        /**
         * Soft OTP registration sends a string map, but CANCEL_SOFT_OTP_REGISTER below sends a
         * request body, so the two FupsApi methods take different parameter forms. The
         * verification step is VERIFY_OTP_REGISTER, further down, which calls
         * verifySoftOtpRegister.
         */
        SOFT_OTP_REGISTER {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.softOtpRegister(request.toStringMap()), listener, this, request)
        },
        /**
         * Calls registrationForgetMe.
         */
        FORGET_ME {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.registrationForgetMe(request.toStringMap()), listener, this, request)
        },
        /**
         * The first of the three Security constants that pass toRequestBody. The conversion given
         * must be the form the FupsApi method accepts, so changing it means changing that method's
         * parameter as well.
         */
        CANCEL_SOFT_OTP_REGISTER {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.cancelSoftOtpRegister(request.toRequestBody()), listener, this, request)
        },
        PERSON_UNBLOCK {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.unblockPersonalContact(request.toRequestBody()), listener, this, request)
        },
        /**
         * Blocking and unblocking a contact send a request body, through blockPersonalContact and
         * unblockPersonalContact. Reading the blocked list with PERSON_BLOCK_LIST sends a string
         * map to getBlockedList.
         */
        PERSON_BLOCK {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.blockPersonalContact(request.toRequestBody()), listener, this, request)
        },
        PERSON_BLOCK_LIST {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.getBlockedList(request.toStringMap()), listener, this, request)
        },
        VERIFY_OTP_REGISTER{
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.verifySoftOtpRegister(request.toStringMap()), listener, this, request)
        },
        /**
         * GET_DEVICE_LIST and GET_LAST_LOGIN_EVENTS both send a string map. The semicolon after
         * the last constant is needed because Security declares toCall after its entries.
         */
        GET_DEVICE_LIST {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.getDeviceList(request.toStringMap()), listener, this, request)
        },
        GET_LAST_LOGIN_EVENTS {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.getLastLoginEvents(request.toStringMap()), listener, this, request)
        };
        /**
         * Forwards to RequestSender's executeIgnoringResult instead of invoking an API method, so it
         * takes neither a listener nor a request. No other enum in this file exposes it.
         */
        fun toCall(): VoidCallback = super.executeIgnoringResult()
    }

    /**
     * Groups the FupsApi calls for transfers, transfer orders, wallets, tags, shares, pending
     * actions, top-ups, split payments, e-pins, requests for money, tag budgets, summaries and
     * financial disputes. The conversion does not follow the constant's prefix.
     * GET_CONTROL_ACTION_STATUS, GET_TOPUP_PREREQUISITE, GET_PIN_CODE and
     * RETRIEVE_EPIN_TRANSACTION read data but send a request body, so check each constant's
     * conversion rather than its name.
     */
    enum class Wallet: RequestSender{
        /**
         * The three money-sending constants call remittance, createVirementTransfer and
         * createEftTransfer, and each sends a request body.
         */
        REMITTANCE {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.remittance(request.toRequestBody()), listener, this, request)
        },
        VIREMENT {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.createVirementTransfer(request.toRequestBody()), listener, this, request)
        },
        EFT {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.createEftTransfer(request.toRequestBody()), listener, this, request)
        },
        /**
         * Calls findAllActiveOrders. Invoice.GET_FIND_ALL_ACTIVE_ORDERS has a similar name but
         * calls findAllActiveInvoiceOrders.
         */
        GET_WALLET_TRANSFER_FIND_ALL_ACTIVE_ORDERS {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.findAllActiveOrders(request.toStringMap()), listener, this, request)
        },
        GET_FIND_ALL_ORDER_EXECUTION_HISTORY {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.findAllOrderExecutionHistory(request.toStringMap()), listener, this, request)
        },
        /**
         * Transfer orders are created, edited and cancelled through createTransferOrder,
         * editTransferOrder and cancelTransferOrder, each with a request body.
         * Invoice.POST_CREATE_ORDER calls createOrder, not createTransferOrder.
         */
        POST_WALLET_TRANSFER_CREATE_ORDER {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.createTransferOrder(request.toRequestBody()), listener, this, request)
        },
        POST_WALLET_TRANSFER_EDIT_ORDER {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.editTransferOrder(request.toRequestBody()), listener, this, request)
        },
        POST_WALLET_TRANSFER_CANCEL_ORDER {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.cancelTransferOrder(request.toRequestBody()), listener, this, request)
        },
        /**
         * Calls transferPostponeUpcomingOrder.
         */
        POST_PONE_UPCOMING_ORDER {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.transferPostponeUpcomingOrder(request.toRequestBody()), listener, this, request)
        },
        /**
         * CREATE_WALLET, CHANGE_WALLET_NAME and DELETE_WALLET each send a request body to the
         * FupsApi method of the matching name.
         */
        CREATE_WALLET {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.createWallet(request.toRequestBody()), listener, this, request)
        },
        CHANGE_WALLET_NAME {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.changeWalletName(request.toRequestBody()), listener, this, request)
        },
        DELETE_WALLET {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.deleteWallet(request.toRequestBody()), listener, this, request)
        },
        /**
         * Tag reads send a string map through getTags. Deleting a user tag, saving one and
         * changing a transaction's tag all send a body.
         */
        GET_TAGS {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.getTags(request.toStringMap()), listener, this, request)
        },
        DELETE_USER_TAG {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.deleteUserTag(request.toRequestBody()), listener, this, request)
        },
        SAVE_USER_TAG {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.saveUserTag(request.toRequestBody()), listener, this, request)
        },
        CHANGE_TRANSACTION_TAG {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.changeTransactionTag(request.toRequestBody()), listener, this, request)
        },
        /**
         * Calls getShareOutgoingList. Dashboard's GET_SHARE_OUTGOING_LIST_BY_WALLET_ID and
         * GET_SHARE_OUTGOING call different FupsApi methods.
         */
        GET_SHARE_OUTGOING_LIST {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.getShareOutgoingList(request.toStringMap()), listener, this, request)
        },
        /**
         * CREATE_SHARE, EDIT_SHARE and LEAVE_SHARE send bodies to createShare, editShare and
         * leaveShare.
         */
        CREATE_SHARE {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.createShare(request.toRequestBody()), listener, this, request)
        },
        EDIT_SHARE {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.editShare(request.toRequestBody()), listener, this, request)
        },
        LEAVE_SHARE {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.leaveShare(request.toRequestBody()), listener, this, request)
        },
        /**
         * Calls createShareLimitRequest. Its answers are APPROVE_ASK_FOR_LIMIT and
         * REJECT_ASK_FOR_LIMIT further down.
         */
        ASK_FOR_LIMIT {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.createShareLimitRequest(request.toRequestBody()), listener, this, request)
        },
        GET_SHARE_INCOMING {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.getShareIncoming(request.toStringMap()), listener, this, request)
        },
        GET_PURCHASE_CATEGORIES {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.getSharePurchaseCategories(request.toStringMap()), listener, this, request)
        },
        /**
         * GET_PENDING_ACTIONS sends a string map. GET_CONTROL_ACTION_STATUS below sends a request
         * body even though it also reads.
         */
        GET_PENDING_ACTIONS {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.getPendingActions(request.toStringMap()), listener, this, request)
        },
        GET_CONTROL_ACTION_STATUS {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.getControlActionStatus(request.toRequestBody()), listener, this, request)
        },
        CANCEL_PENDING_ACTION {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.cancelPendingAction(request.toRequestBody()), listener, this, request)
        },
        /**
         * Calls cancelOutgoingAskForMoney.
         */
        CANCEL_OUTGOING_BY_REFERENCE {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.cancelOutgoingAskForMoney(request.toRequestBody()), listener, this, request)
        },
        /**
         * The two limit resets call different methods: resetShareLimitUsed here and
         * resetSharePersonLimitUsed in the next constant. Both send a body.
         */
        RESET_SHARE_LIMIT_USED {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.resetShareLimitUsed(request.toRequestBody()), listener, this, request)
        },
        RESET_SHARE_PERSON_LIMIT_USED {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.resetSharePersonLimitUsed(request.toRequestBody()), listener, this, request)
        },
        /**
         * DELETE_SHARE, ACCEPT_SHARE and REJECT_SHARE send a request body to deleteShare,
         * acceptShare and rejectShare.
         */
        DELETE_SHARE {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.deleteShare(request.toRequestBody()), listener, this, request)
        },
        ACCEPT_SHARE {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.acceptShare(request.toRequestBody()), listener, this, request)
        },
        REJECT_SHARE {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.rejectShare(request.toRequestBody()), listener, this, request)
        },
        /**
         * Calls sendReceiptForWallet with a request body.
         */
        SEND_RECEIPT_FOR_WALLET_TRANSACTION {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.sendReceiptForWallet(request.toRequestBody()), listener, this, request)
        },
        /**
         * TOPUP and GET_TOPUP_PREREQUISITE both send a request body, to topUp and
         * getTopupPrerequisite.
         */
        TOPUP {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.topUp(request.toRequestBody()), listener, this, request)
        },
        GET_TOPUP_PREREQUISITE {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.getTopupPrerequisite(request.toRequestBody()), listener, this, request)
        },
        /**
         * Calls getAllInstitutionAccountByLocalCurrency with a string map.
         */
        GET_ALL_INSTITUTION_ACCOUNT {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.getAllInstitutionAccountByLocalCurrency(request.toStringMap()), listener, this, request)
        },
        /**
         * Calls calculateVirtualPosServicePrice with a string map.
         */
        CALCULATE_SERVICE_PRICE {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.calculateVirtualPosServicePrice(request.toStringMap()), listener, this, request)
        },
        /**
         * The split-payment writes here (create, edit, remove a person, make passive, handle
         * acceptance and send the payment link again) all send a body.
         * GET_SPLIT_PAYMENT_SUMMARY_LIST sends a string map.
         */
        CREATE_SPLIT_PAYMENT {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.createSplitPayment(request.toRequestBody()), listener, this, request)
        },
        EDIT_SPLIT_PAYMENT {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.editSplitPayment(request.toRequestBody()), listener, this, request)
        },
        REMOVE_SPLIT_PAYMENT_PERSON {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.removeSplitPaymentPerson(request.toRequestBody()), listener, this, request)
        },
        MAKE_SPLIT_PAYMENT_PASSIVE {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.makeSplitPaymentPassive(request.toRequestBody()), listener, this, request)
        },
        GET_SPLIT_PAYMENT_SUMMARY_LIST {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.getSplitPaymentSummaryList(request.toStringMap()), listener, this, request)
        },
        HANDLE_ACCEPTANCE_OF_SPLIT_PAYMENT {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.handleAcceptanceOfSplitPayment(request.toRequestBody()), listener, this, request)
        },
        SEND_AGAIN_PAYMENT_LINK {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.sendAgainPaymentLink(request.toRequestBody()), listener, this, request)
        },
        /**
         * The e-pin constants call getEpinGameList with a map, then retrieveEpinTransactions,
         * getEpinTransaction for GET_PIN_CODE, purchaseEpin and refundEpinCode, each of those four
         * with a body.
         */
        GET_GAME_LIST {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.getEpinGameList(request.toStringMap()), listener, this, request)
        },
        RETRIEVE_EPIN_TRANSACTION {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.retrieveEpinTransactions(request.toRequestBody()), listener, this, request)
        },
        GET_PIN_CODE {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.getEpinTransaction(request.toRequestBody()), listener, this, request)
        },
        E_PIN_PURCHASE {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.purchaseEpin(request.toRequestBody()), listener, this, request)
        },
        REFUND_PIN_CODE {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.refundEpinCode(request.toRequestBody()), listener, this, request)
        },
        /**
         * Calls getSplitPayment with a string map. It is set apart from the other split-payment
         * constants, and SET_CARD_AND_PIN below also belongs to split payments.
         */
        GET_SPLIT_PAYMENT {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.getSplitPayment(request.toStringMap()), listener, this, request)
        },
        /**
         * ASK_FOR_MONEY and ASK_FOR_MONEY_LINK call askForMoney and askForMoneyLink, both with a
         * body.
         */
        ASK_FOR_MONEY {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.askForMoney(request.toRequestBody()), listener, this, request)
        },
        ASK_FOR_MONEY_LINK {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.askForMoneyLink(request.toRequestBody()), listener, this, request)
        },
        /**
         * Incoming requests for money are answered through rejectIncomingAskForMoney and
         * approveIncomingAskForMoney. Limit requests are answered through talmeVoReject and
         * talmeVoApprove.
         */
        REJECT_INCOMING {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.rejectIncomingAskForMoney(request.toRequestBody()), listener, this, request)
        },
        REJECT_ASK_FOR_LIMIT {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.talmeVoReject(request.toRequestBody()), listener, this, request)
        },
        APPROVE_INCOMING {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.approveIncomingAskForMoney(request.toRequestBody()), listener, this, request)
        },
        APPROVE_ASK_FOR_LIMIT {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.talmeVoApprove(request.toRequestBody()), listener, this, request)
        },
        /**
         * Calls removeShareParticipant with a request body.
         */
        REMOVE_PARTICIPANT {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.removeShareParticipant(request.toRequestBody()), listener, this, request)
        },
        /**
         * Tag budgets are created, edited and deactivated with a body. DEACTIVE_TAG_BUDGET calls
         * deactivateTagBudget.
         */
        CREATE_TAG_BUDGET {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.createTagBudget(request.toRequestBody()), listener, this, request)
        },
        EDIT_TAG_BUDGET {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.editTagBudget(request.toRequestBody()), listener, this, request)
        },
        DEACTIVE_TAG_BUDGET {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.deactivateTagBudget(request.toRequestBody()), listener, this, request)
        },
        /**
         * GET_WALLET_ACTIONS and GET_WALLET_ACTIONS_MASKED call two separate FupsApi methods with
         * a string map. Which one is used is the caller's choice.
         */
        GET_WALLET_ACTIONS {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.getWalletActions(request.toStringMap()), listener, this, request)
        },
        GET_WALLET_ACTIONS_MASKED {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.getWalletActionsMasked(request.toStringMap()), listener, this, request)
        },
        /**
         * Calls getUnreadWalletActionsCount with a string map.
         */
        GET_UNREAD_WALLET_ACTIONS_COUNT {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.getUnreadWalletActionsCount(request.toStringMap()), listener, this, request)
        },
        /**
         * The six summary constants from here to GET_WALLET_SUMMARY all send a string map, each to
         * the FupsApi method of the matching name.
         */
        GET_TAG_BUDGET_SUMMARY {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.getTagBudgetSummary(request.toStringMap()), listener, this, request)
        },
        GET_TAG_BUDGET_PERSON_SUMMARY {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.getTagBudgetPersonSummary(request.toStringMap()), listener, this, request)
        },
        GET_WALLET_TAG_BUDGET_SUMMARY {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.getWalletTagBudgetSummary(request.toStringMap()), listener, this, request)
        },
        GET_WALLET_TAG_BUDGET_PERSON_SUMMARY {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.getWalletTagBudgetPersonSummary(request.toStringMap()), listener, this, request)
        },
        GET_WALLET_PERSON_SUMMARY {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.getWalletPersonSummary(request.toStringMap()), listener, this, request)
        },
        GET_WALLET_SUMMARY {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.getWalletSummary(request.toStringMap()), listener, this, request)
        },
        /**
         * Calls setSplitPaymentCardAndPin, so it belongs with the split-payment constants despite
         * its name.
         */
        SET_CARD_AND_PIN {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.setSplitPaymentCardAndPin(request.toRequestBody()), listener, this, request)
        },
        /**
         * The financial-dispute constants call getFinancialDisputeReasonTypesByFilter and
         * getFinancialDisputeDetailForWalletTransaction with a map, and createFinancialDispute and
         * undoFinancialDispute with a body.
         */
        GET_FINANCIAL_DISPUTE_REASON_BY_FILTER_TYPES {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.getFinancialDisputeReasonTypesByFilter(request.toStringMap()), listener, this, request)
        },
        CREATE_FINANCIAL_DISPUTE {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.createFinancialDispute(request.toRequestBody()), listener, this, request)
        },
        GET_FINANCIAL_DISPUTE_OF_WALLET_TRANSACTION {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.getFinancialDisputeDetailForWalletTransaction(request.toStringMap()), listener, this, request)
        },
        UNDO_FINANCIAL_DISPUTE {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.undoFinancialDispute(request.toRequestBody()), listener, this, request)
        },
        /**
         * The last Wallet constant. No semicolon follows because Wallet declares nothing after its
         * entries.
         */
        GET_USER_ACTIONS_SUMMARY {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.getUserActionsSummary(request.toStringMap()), listener, this, request)
        }
    }

    /**
     * Groups the FupsApi calls for customer addresses and the address lookup lists, personal data,
     * IBANs, feedback, profile images, notification and person settings, documents and contracts,
     * member lookups, KYC, instruction texts and digital onboarding. As in Wallet, the conversion
     * has to be read per constant.
     */
    enum class Crm: RequestSender{
        /**
         * Address writes (create, verify legal address, deactivate, update) send a request body.
         * GET_CUSTOMER_ADDRESS_LIST sends a string map.
         */
        CREATE_CUSTOMER_ADDRESS {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.createCustomerAddress(request.toRequestBody()), listener, this, request)
        },
        VERIFY_CUSTOMER_LEGAL_ADDRESS {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.verifyCustomerLegalAddress(request.toRequestBody()), listener, this, request)
        },
        DEACTIVATE_CUSTOMER_ADDRESS {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.deactivateCustomerAddress(request.toRequestBody()), listener, this, request)
        },
        UPDATE_CUSTOMER_ADDRESS {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.updateCustomerAddress(request.toRequestBody()), listener, this, request)
        },
        GET_CUSTOMER_ADDRESS_LIST {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.getCustomerAddressList(request.toStringMap()), listener, this, request)
        },
        /**
         * Calls generateAddressPreview with a request body.
         */
        GENERATE_ADDRESS_PREVIEW{
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.generateAddressPreview(request.toRequestBody()), listener, this, request)
        },
        SET_PROFILE_IMAGE_IS_PUBLIC {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.setProfileImageIsPublic(request.toRequestBody()), listener, this, request)
        },
        /**
         * The lookup lists from country down to apartment each send a string map. Each list is its
         * own call, so any dependency between levels lies in the parameters the caller supplies.
         */
        GET_COUNTRY_LIST {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.getCountryList(request.toStringMap()), listener, this, request)
        },
        GET_CITY_LIST {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.getCityList(request.toStringMap()), listener, this, request)
        },
        GET_TOWN_LIST {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.getTownList(request.toStringMap()), listener, this, request)
        },
        /**
         * The constant names do not match the methods called. GET_DISTRICT_LIST calls
         * getNeighborhoodList, GET_STREET_LIST calls getNeighborhoodDetailList,
         * GET_STREET_BUILDING_LIST calls getBuildingDetails, and GET_BUILDING_APARTMENT_LIST calls
         * getNeighborhoodDetailBuildingApartmentList.
         */
        GET_DISTRICT_LIST {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.getNeighborhoodList(request.toStringMap()), listener, this, request)
        },
        GET_STREET_LIST {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.getNeighborhoodDetailList(request.toStringMap()), listener, this, request)
        },
        GET_STREET_BUILDING_LIST {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.getBuildingDetails(request.toStringMap()), listener, this, request)
        },
        GET_BUILDING_APARTMENT_LIST {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.getNeighborhoodDetailBuildingApartmentList(request.toStringMap()), listener, this, request)
        },
        GET_NATIONALITY_LIST {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.getNationalityList(request.toStringMap()), listener, this, request)
        },
        /**
         * Calls getAllOccupations.
         */
        GET_OCCUPATION_LIST {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.getAllOccupations(request.toStringMap()), listener, this, request)
        },
        /**
         * Calls getIdentityTypeEnum.
         */
        GET_IDENTITY_TYPE_LIST {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.getIdentityTypeEnum(request.toStringMap()), listener, this, request)
        },
        VERIFY_OBNORIA{
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.verifyObnoria(request.toRequestBody()), listener, this, request)
        },
        /**
         * Calls updatePersonalInformation with a request body.
         */
        UPDATE_PERSONAL_INFORMATION {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.updatePersonalInformation(request.toRequestBody()), listener, this, request)
        },
        /**
         * Calls findAllActiveAndPendingOrVerifiedList, so the list covers whatever that method
         * returns, not only active entries.
         */
        GET_CUSTOMER_IBAN_LIST {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.findAllActiveAndPendingOrVerifiedList(request.toStringMap()), listener, this, request)
        },
        /**
         * IBAN registration, verification, deactivation and OTP resend all send a body.
         * DEACTIVATE_IBAN calls deActivateCustomerIban and RESEND_OTP_FOR_IBAN calls
         * resendOtpForRegisteredIban.
         */
        REGISTER_IBAN {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.registerIban(request.toRequestBody()), listener, this, request)
        },
        VERIFY_IBAN {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.verifyIban(request.toRequestBody()), listener, this, request)
        },
        DEACTIVATE_IBAN {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.deActivateCustomerIban(request.toRequestBody()), listener, this, request)
        },
        RESEND_OTP_FOR_IBAN {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.resendOtpForRegisteredIban(request.toRequestBody()), listener, this, request)
        },
        /**
         * CUSTOMER_SUPPORT calls createCustomerFeedback, while CUSTOMER_SUPPORT_PUBLIC calls
         * createPublicCustomerFeedback. Both send a request body.
         */
        CUSTOMER_SUPPORT {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.createCustomerFeedback(request.toRequestBody()), listener, this, request)
        },
        CUSTOMER_SUPPORT_PUBLIC {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.createPublicCustomerFeedback(request.toRequestBody()), listener, this, request)
        },
        GET_PROFILE_INFO {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.getProfileInfo(request.toStringMap()), listener, this, request)
        },
        /**
         * The upload sends a body. The small and big image reads by person id send string maps to
         * two separate methods.
         */
        UPLOAD_PROFILE_IMAGE {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.uploadProfileImage(request.toRequestBody()), listener, this, request)
        },
        GET_SMALL_PROFILE_IMAGE_BY_PERSON_ID {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.getSmallProfileImageByPersonId(request.toStringMap()), listener, this, request)
        },
        GET_BIG_PROFILE_IMAGE_BY_PERSON_ID {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.getBigProfileImageByPersonId(request.toStringMap()), listener, this, request)
        },
        /**
         * The channel and group notification settings go to separate methods, both with a body.
         * GET_PERSON_NOTIFICATION_SETTINGS reads them back with a string map.
         */
        CHANGE_NOTIFICATION_CHANNEL_SETTINGS {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.changeNotificationChannelSettings(request.toRequestBody()), listener, this, request)
        },
        CHANGE_NOTIFICATION_GROUP_SETTINGS {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.changeNotificationGroupSettings(request.toRequestBody()), listener, this, request)
        },
        GET_LATEST_DOCUMENT {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.getLatestDocument(request.toStringMap()), listener, this, request)
        },
        /**
         * SAVE_CUSTOMER_CONTRACT_APPROVE sends a body, while GET_LATEST_DOCUMENT above sends a
         * string map.
         */
        SAVE_CUSTOMER_CONTRACT_APPROVE {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.saveCustomerContractApprove(request.toRequestBody()), listener, this, request)
        },
        SAVE_PERSON_SETTINGS {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.savePersonSettings(request.toRequestBody()), listener, this, request)
        },
        GET_PERSON_SETTINGS {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.getPersonSettings(request.toStringMap()), listener, this, request)
        },
        /**
         * The phone-number lookup sends a request body. The username lookup,
         * GET_MEMBER_LIST_BY_USERNAME_LIST, sends a string map.
         */
        GET_MEMBER_LIST_BY_PHONE_NUMBER_LIST {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.getMemberListByPhoneNumberList(request.toRequestBody()), listener, this, request)
        },
        /**
         * Calls fupsMembershipInvitation with a string map.
         */
        FUPS_MEMBERSHIP_INVITATION {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.fupsMembershipInvitation(request.toStringMap()), listener, this, request)
        },
        GET_MEMBER_LIST_BY_USERNAME_LIST {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.getMemberListByUsernameList(request.toStringMap()), listener, this, request)
        },
        GET_KYC_LIMIT_SUMMARY {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.getKycLimitSummary(request.toStringMap()), listener, this, request)
        },
        /**
         * The instruction constants in Crm send string maps: top-up to an IBAN, receiver IBAN, ask
         * for money via link, card top-up and address verification. Each calls a separately named
         * FupsApi method.
         */
        GET_INSTRUCTION_OF_TOP_UP_TO_FUPS_IBAN {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.getInstructionOfTopupToFupsIban(request.toStringMap()), listener, this, request)
        },
        GET_INSTRUCTION_OF_CUSTOMER_RECEIVER_IBAN {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.getCustomerReceiverIbanInstructions(request.toStringMap()), listener, this, request)
        },
        GET_ALL_SAVED_IBAN {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.getAllSavedIban(request.toStringMap()), listener, this, request)
        },
        DEACTIVATE_RECEIVER {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.deactivateCustomerReceiver(request.toRequestBody()), listener, this, request)
        },
        /**
         * Calls updatePersonLanguage with a string map even though it writes.
         */
        UPDATE_PERSON_LANGUAGE {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.updatePersonLanguage(request.toStringMap()), listener, this, request)
        },
        GET_PERSON_NOTIFICATION_SETTINGS {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.getPersonNotificationSettings(request.toStringMap()), listener, this, request)
        },
        INSTRUCTION_ASK_FOR_MONEY {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.getInstructionOfAskForMoneyViaLink(request.toStringMap()), listener, this, request)
        },
        NOTIFY_PERSON_TO_KYC_UPGRADE {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.notifyPersonToKycUpgrade(request.toRequestBody()), listener, this, request)
        },
        /**
         * Calls resolveQr with a request body.
         */
        RESOLVE_QR_RESPONSE {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.resolveQr(request.toRequestBody()), listener, this, request)
        },
        GET_INSTRUCTION_OF_CARD_TOPUP {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.getInstructionOfCardTopup(request.toStringMap()), listener, this, request)
        },
        /**
         * GET_PERSON_DETAIL_INFORMATION and GET_MISSING_INFORMATION_ALL both send string maps.
         */
        GET_PERSON_DETAIL_INFORMATION  {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.getPersonDetailInformation(request.toStringMap()), listener, this, request)
        },
        GET_MISSING_INFORMATION_ALL {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.getMissingInformationAll(request.toStringMap()), listener, this, request)
        },
        /**
         * All four digital onboarding constants send a request body,
         * GET_DIGITAL_ON_BOARDING_PARAMETERS included.
         */
        START_DIGITAL_ON_BOARDING {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.startDigitalOnboarding(request.toRequestBody()), listener, this, request)
        },
        CREATE_DIGITAL_ON_BOARDING_STATISTICS {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.createDigitalOnboardingStatistics(request.toRequestBody()), listener, this, request)
        },
        COMPLETE_DIGITAL_ON_BOARDING{
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.completeDigitalOnboarding(request.toRequestBody()), listener, this, request)
        },
        GET_DIGITAL_ON_BOARDING_PARAMETERS {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.getDigitalOnboardingParameters(request.toRequestBody()), listener, this, request)
        },
        /**
         * Calls parseLocationToAddress with a request body.
         */
        PARSE_LOCATION_TO_ADDRESS{
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.parseLocationToAddress(request.toRequestBody()), listener, this, request)
        },
        GET_INSTRUCTION_OF_VERIFY_ADDRESS_BY_NVI_ADDRESS_NO {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.getVerifyAddressByNviInstruction(request.toStringMap()), listener, this, request)
        }
    }

    /**
     * Only PARTICIPATE_TO_CAMPAIGN, which calls participate, sends a request body. The three
     * listing constants call findAllActiveBanners, findAllActiveCampaignDefinitions and
     * findAllCampaignDefinitionConditions with string maps.
     */
    enum class Campaign: RequestSender{
        GET_ALL_ACTIVE_BANNERS {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.findAllActiveBanners(request.toStringMap()), listener, this, request)
        },
        GET_ALL_ACTIVE_CAMPAIGNS {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.findAllActiveCampaignDefinitions(request.toStringMap()), listener, this, request)
        },
        GET_ACTIVE_CAMPAIGN_ALL_CONDITIONS {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.findAllCampaignDefinitionConditions(request.toStringMap()), listener, this, request)
        },
        PARTICIPATE_TO_CAMPAIGN {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.participate(request.toRequestBody()), listener, this, request)
        }
    }

    /**
     * Groups the card FupsApi calls, and besides BkmKys it is the only enum here that is
     * Parcelable, so a Card constant can be put into an Android Parcel and restored by name. Enum
     * constants carry no state, so the name alone rebuilds the same constant.
     */
    enum class Card: RequestSender, Parcelable {
        /**
         * Card registration with a QR code and the registration state check both send a request
         * body.
         */
        REGISTER_CARD_WITH_QRCODE {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.registerCardWithQrCode(request.toRequestBody()), listener, this, request)
        },
        CHECK_CARD_STATE_FOR_REGISTRATION {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.checkCardStateForRegistration(request.toRequestBody()), listener, this, request)
        },
        CREATE_VIRTUAL_CARD {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.createVirtualCard(request.toRequestBody()), listener, this, request)
        },
        /**
         * Calls assignAsProvisionWallet. The next constant is spelled
         * ASSING_AS_DUAL_PROVISION_WALLET and calls assignAsDualProvisionWallet; its spelling is
         * part of the parcel form.
         */
        ASSIGN_AS_PROVISION_WALLET {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.assignAsProvisionWallet(request.toRequestBody()), listener, this, request)
        },
        ASSING_AS_DUAL_PROVISION_WALLET {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.assignAsDualProvisionWallet(request.toRequestBody()), listener, this, request)
        },
        /**
         * CARD_SET_PIN calls setPin, CARD_SET_DUAL_PIN calls setDualPin, and IS_PIN_SUITABLE calls
         * isPinSuitable, all with a request body.
         */
        CARD_SET_PIN {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.setPin(request.toRequestBody()), listener, this, request)
        },
        CARD_SET_DUAL_PIN {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.setDualPin(request.toRequestBody()), listener, this, request)
        },
        IS_PIN_SUITABLE {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.isPinSuitable(request.toRequestBody()), listener, this, request)
        },
        /**
         * GET_ACTIVE_CARD_LIST and GET_CARD_SENSITIVE_DATA send string maps.
         */
        GET_ACTIVE_CARD_LIST {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.getActiveCardList(request.toStringMap()), listener, this, request)
        },
        GET_CARD_SENSITIVE_DATA {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.getCardSensitiveData(request.toStringMap()), listener, this, request)
        },
        /**
         * Calls getProductDashboardDefinition.
         */
        GET_PRODUCT_DASHBOARD_DESCRIPTIONS {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.getProductDashboardDefinition(request.toStringMap()), listener, this, request)
        },
        /**
         * Request tracking reads with a map. Marking delivered and activating call
         * markCardRequestDelivered and activateCardRequest with a body.
         */
        GET_CARD_REQUEST_TRACKING_DETAIL {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.getCardRequestTracking(request.toStringMap()), listener, this, request)
        },
        MARK_CARD_AS_DELIVERED {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.markCardRequestDelivered(request.toRequestBody()), listener, this, request)
        },
        ACTIVATE_CARD {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.activateCardRequest(request.toRequestBody()), listener, this, request)
        },
        /**
         * GET_SECURE_CARDS and GET_CARD_BRAND send string maps. DELETE_SECURE_CARD further down
         * sends a body.
         */
        GET_SECURE_CARDS{
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.getSecureCards(request.toStringMap()), listener, this, request)
        },
        GET_CARD_BRAND {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.getCardBrand(request.toStringMap()), listener, this, request)
        },
        /**
         * Activating and deactivating dual PIN call activateDualPinWallet and deactivateDualPin
         * with a body.
         */
        ACTIVATE_DUAL_PIN_WALLET {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.activateDualPinWallet(request.toRequestBody()), listener, this, request)
        },
        DEACTIVATE_DUAL_PIN {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.deactivateDualPin(request.toRequestBody()), listener, this, request)
        },
        /**
         * FREEZE_CARD calls freezeCard and UN_FREEZE_CARD calls unfreezeCard.
         */
        FREEZE_CARD {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.freezeCard(request.toRequestBody()), listener, this, request)
        },
        UN_FREEZE_CARD {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.unfreezeCard(request.toRequestBody()), listener, this, request)
        },
        /**
         * Each authority has an ON and an OFF constant that call the enable... and disable...
         * methods, for contactless, MOTO, ATM, internet and international use, all with a body.
         * GET_CARD_AUTHORITIES reads them with a map.
         */
        ON_CARD_AUTHORITY_CONTACTLESS {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.enableCardContactlessAuthority(request.toRequestBody()), listener, this, request)
        },
        OFF_CARD_AUTHORITY_CONTACTLESS {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.disableCardContactlessAuthority(request.toRequestBody()), listener, this, request)
        },
        ON_CARD_AUTHORITY_MOTO {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.enableCardMotoAuthority(request.toRequestBody()), listener, this, request)
        },
        OFF_CARD_AUTHORITY_MOTO {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.disableCardMotoAuthority(request.toRequestBody()), listener, this, request)
        },
        ON_CARD_AUTHORITY_ATM{
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.enableCardAtmAuthority(request.toRequestBody()), listener, this, request)
        },
        OFF_CARD_AUTHORITY_ATM {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.disableCardAtmAuthority(request.toRequestBody()), listener, this, request)
        },
        ON_CARD_AUTHORITY_INTERNET {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.enableCardInternetAuthority(request.toRequestBody()), listener, this, request)
        },
        OFF_CARD_AUTHORITY_INTERNET {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.disableCardInternetAuthority(request.toRequestBody()), listener, this, request)
        },
        ON_CARD_AUTHORITY_INTERNATIONAL {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.enableCardInternationalAuthority(request.toRequestBody()), listener, this, request)
        },
        OFF_CARD_AUTHORITY_INTERNATIONAL {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.disableCardInternationalAuthority(request.toRequestBody()), listener, this, request)
        },
        DELETE_SECURE_CARD {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.deleteSecureCard(request.toRequestBody()), listener, this, request)
        },
        /**
         * Calls createCardRequest. RENEW_CARD calls renewCard, and GET_CARD_FEE_FOR_RENEWAL reads
         * the fee with a string map.
         */
        CREATE_CARD {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.createCardRequest(request.toRequestBody()), listener, this, request)
        },
        RENEW_CARD{
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.renewCard(request.toRequestBody()), listener, this, request)
        },
        GET_CARD_FEE_FOR_RENEWAL {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.getCardFeeForRenewal(request.toStringMap()), listener, this, request)
        },
        /**
         * Card count detail and emboss name check both send string maps.
         */
        GET_CUSTOMER_CARD_COUNT_DETAIL {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.getCustomerCardCountDetail(request.toStringMap()), listener, this, request)
        },
        CHECK_EMBOSS_NAME {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.checkEmbossName(request.toStringMap()), listener, this, request)
        },
        /**
         * The contactless limit is read with a map and changed with a body.
         */
        GET_CONTACTLESS_LIMIT {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.getContactlessLimit(request.toStringMap()), listener, this, request)
        },
        CHANGE_CONTACTLESS_LIMIT {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.changeContactlessLimit(request.toRequestBody()), listener, this, request)
        },
        /**
         * Calls findVirtualCardLimit. Saving calls createVirtualCardLimit, and the order variants
         * call createVirtualCardLimitOrder and deleteVirtualCardLimitOrder, each with a body.
         */
        GET_VIRTUAL_CARD_LIMIT {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.findVirtualCardLimit(request.toStringMap()), listener, this, request)
        },
        SAVE_VIRTUAL_CARD_LIMIT {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.createVirtualCardLimit(request.toRequestBody()), listener, this, request)
        },
        SAVE_VIRTUAL_CARD_LIMIT_ORDER {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.createVirtualCardLimitOrder(request.toRequestBody()), listener, this, request)
        },
        DELETE_VIRTUAL_CARD_LIMIT_ORDER {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.deleteVirtualCardLimitOrder(request.toRequestBody()), listener, this, request)
        },
        GET_CARD_AUTHORITIES {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.getCardAuthorities(request.toStringMap()), listener, this, request)
        },
        /**
         * Calls changeCardAlias with a request body.
         */
        POST_CHANGE_CARD_ALIAS {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.changeCardAlias(request.toRequestBody()), listener, this, request)
        },
        /**
         * The close reasons are read with getCardPermanentlyCloseReasons using a map. Closing
         * sends a body to closeCardPermanently.
         */
        GET_PERMANENTLY_CLOSE_REASON_LIST {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.getCardPermanentlyCloseReasons(request.toStringMap()), listener, this, request)
        },
        CLOSE_CARD_PERMANENTLY {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.closeCardPermanently(request.toRequestBody()), listener, this, request)
        },
        /**
         * Calls addBkmExpressCard. The semicolon that follows is needed because the Parcelable
         * members come after the entries.
         */
        REGISTER_CARD_TO_BKM_EXPRESS{
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.addBkmExpressCard(request.toRequestBody()), listener, this, request)
        };

        /**
         * Returns 0 because the parcel holds only a string, with no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes only the constant's name and ignores flags. The reader maps the name back with
         * valueOf, so renaming or removing a constant makes parcels that were written earlier
         * unreadable.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(name)
        }

        /**
         * Naming the companion CREATOR makes Kotlin emit a static CREATOR field on Card, which is
         * where Android looks for a Parcelable's creator.
         */
        companion object CREATOR : Parcelable.Creator<Card> {
            /**
             * The match is exact: "FREEZE_CARD" reads back as FREEZE_CARD, but "freeze_card" makes
             * valueOf throw IllegalArgumentException. A null string makes !! throw
             * NullPointerException.
             */
            override fun createFromParcel(parcel: Parcel): Card {
                return Card.valueOf(parcel.readString()!!)
            }

            /**
             * Returns size empty slots for the Parcel to fill; newArray(3) gives an array of three
             * nulls.
             */
            override fun newArray(size: Int): Array<Card?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Both constants send a string map, to getParameterListByGroupList and getServerTime.
     */
    enum class Parameter: RequestSender{
        GET_PARAMETER_LIST_BY_GROUP_LIST {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.getParameterListByGroupList(request.toStringMap()), listener, this, request)
        },
        GET_SERVER_TIME {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.getServerTime(request.toStringMap()), listener, this, request)
        }
    }

    /**
     * Uses the same by-name Parcel form as Card. Its constants send a map for the reads and a
     * request body to start QR ATM and POS transactions and to create a QR card.
     */
    enum class BkmKys : RequestSender, Parcelable {
        /**
         * Calls getMaxAmountForCashWithdrawal with a string map.
         */
        GET_MAX_AMOUNT_FOR_CASH_WITH_DRAWAL {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.getMaxAmountForCashWithdrawal(request.toStringMap()), listener, this, request)
        },
        START_QR_ATM_TRANSACTION {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.startQrAtmTransaction(request.toRequestBody()), listener, this, request)
        },
        /**
         * Calls startQRPosTransaction, capitalised as it stands on FupsApi.
         */
        START_QR_POS_TRANSACTION {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.startQRPosTransaction(request.toRequestBody()), listener, this, request)
        },
        /**
         * Calls getWalletAndCardListForQr with a string map.
         */
        GET_WALLET_AND_CARD_LIST {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.getWalletAndCardListForQr(request.toStringMap()), listener, this, request)
        },
        CREATE_QR_CARD {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.createQrCard(request.toRequestBody()), listener, this, request)
        },
        /**
         * Calls getQrPosTransactionData with a map. The semicolon ends the entries before the
         * Parcelable members.
         */
        GET_QR_POS_TRANSACTION_DATA {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.getQrPosTransactionData(request.toStringMap()), listener, this, request)
        };

        /**
         * Returns 0 because the parcel holds only the name string and no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The parcel layout is the same as Card's, a single name string, so a parcel has to be
         * read with the creator of the type that wrote it.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(name)
        }

        companion object CREATOR : Parcelable.Creator<BkmKys> {
            override fun createFromParcel(parcel: Parcel): BkmKys {
                // No BkmKys constant shares a name with a Card constant, so reading a Card's name
                // here throws IllegalArgumentException. A null string throws NullPointerException
                // at !!.
                return BkmKys.valueOf(parcel.readString()!!)
            }

            /**
             * Returns an array of size nulls; newArray(2) gives two empty slots.
             */
            override fun newArray(size: Int): Array<BkmKys?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * Invoice reads send string maps and POST_ constants send a request body. Its order constants
     * call invoice-specific methods, not Wallet's transfer-order ones.
     */
    enum class Invoice: RequestSender{
        GET_INVOICE_CATEGORY_LIST {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.findAllActiveInvoiceCategories(request.toStringMap()), listener, this, request)
        },
        GET_INVOICE_INSTITUTION_LIST{
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.findAllActiveInvoiceInstitutions(request.toStringMap()), listener, this, request)
        },
        /**
         * Calls findAllWaitingInvoices.
         */
        GET_INVOICE_SUBSCRIPTION {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.findAllWaitingInvoices(request.toStringMap()), listener, this, request)
        },
        /**
         * Calls invoicePayInvoice with a request body.
         */
        POST_PAY_INVOICE {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.invoicePayInvoice(request.toRequestBody()), listener, this, request)
        },
        GET_FIND_ALL_ACTIVE_ORDERS {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.findAllActiveInvoiceOrders(request.toStringMap()), listener, this, request)
        },
        /**
         * POST_EDIT_ORDER and POST_DELETE_ORDER call editInvoiceOrder and deleteInvoiceOrder.
         */
        POST_EDIT_ORDER {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.editInvoiceOrder(request.toRequestBody()), listener, this, request)
        },
        POST_DELETE_ORDER {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.deleteInvoiceOrder(request.toRequestBody()), listener, this, request)
        },
        /**
         * Calls createOrder, not createTransferOrder.
         */
        POST_CREATE_ORDER {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.createOrder(request.toRequestBody()), listener, this, request)
        }
    }

    /**
     * The constants call virtual-card merchant limit and merchant block methods of FupsApi. Reads
     * send string maps and writes send a request body.
     */
    enum class Subscription: RequestSender{
        /**
         * Calls findVirtualCardMerchantLimits. GET_SUBSCRIPTION_MEMBER_BUSINESSES calls
         * getVirtualCardMerchantList.
         */
        GET_SUBSCRIPTION_LIST{
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.findVirtualCardMerchantLimits(request.toStringMap()), listener, this, request)
        },
        GET_SUBSCRIPTION_MEMBER_BUSINESSES{
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.getVirtualCardMerchantList(request.toStringMap()), listener, this, request)
        },
        /**
         * Calls createVirtualCardLimitForMerchant, a separate method from
         * Card.SAVE_VIRTUAL_CARD_LIMIT's createVirtualCardLimit.
         */
        SAVE_SUBSCRIPTION{
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.createVirtualCardLimitForMerchant(request.toRequestBody()), listener, this, request)
        },
        /**
         * Calls finalizeVirtualCardLimit with a request body.
         */
        FINALIZE_VIRTUAL_CARD_LIMIT{
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.finalizeVirtualCardLimit(request.toRequestBody()), listener, this, request)
        },
        BLOCK_MERCHANT{
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.blockMerchant(request.toRequestBody()), listener, this, request)
        },
        /**
         * Calls makeMerchantPassive, while BLOCK_MERCHANT calls blockMerchant.
         * GET_ALL_ACTIVE_MERCHANT_BLOCK_LIST reads the blocks with findAllActiveMerchantBlocks.
         */
        UNBLOCK_MERCHANT{
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.makeMerchantPassive(request.toRequestBody()), listener, this, request)
        },
        GET_ALL_ACTIVE_MERCHANT_BLOCK_LIST{
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.findAllActiveMerchantBlocks(request.toStringMap()), listener, this, request)
        }
    }

    /**
     * The three reads send string maps. Buying and selling come in two pairs that call different
     * methods: the _RATE_ constants call buyExchangeRate and sellExchangeRate, while the plain
     * ones call buyExchange and sellExchange.
     */
    enum class Exchange: RequestSender{
        GET_EXCHANGE_RATE_AVAILABILITY{
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.getExchangeRateAvailability(request.toStringMap()), listener, this, request)
        },
        GET_EXCHANGE_RATE_HISTORY{
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.getExchangeRateHistory(request.toStringMap()), listener, this, request)
        },
        GET_EXCHANGE_RATE_RULES{
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.getExchangeRateRules(request.toStringMap()), listener, this, request)
        },
        POST_EXCHANGE_RATE_BUY{
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.buyExchangeRate(request.toRequestBody()), listener, this, request)
        },
        POST_EXCHANGE_RATE_SELL{
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.sellExchangeRate(request.toRequestBody()), listener, this, request)
        },
        POST_EXCHANGE_BUY{
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.buyExchange(request.toRequestBody()), listener, this, request)
        },
        POST_EXCHANGE_SELL{
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.sellExchange(request.toRequestBody()), listener, this, request)
        }
    }

    /**
     * All six constants send string maps.
     */
    enum class Dashboard : RequestSender {
        GET_SHARE_OUTGOING_LIST_BY_WALLET_ID {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.getShareOutgoingListByWalletId(request.toStringMap()), listener, this, request)
        },
        GET_SHARE_OUTGOING{
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.getShareOutgoing(request.toStringMap()), listener, this, request)
        },
        /**
         * Calls getWalletAndShareIncomingList. Wallet.GET_SHARE_INCOMING calls getShareIncoming.
         */
        GET_WALLET_AND_SHARE_INCOMING_LIST {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.getWalletAndShareIncomingList(request.toStringMap()), listener, this, request)
        },
        /**
         * The transaction list and the transaction detail are two calls, getWalletTransactionList
         * and getWalletTransactionDetail.
         */
        GET_WALLET_TRANSACTION_LIST {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.getWalletTransactionList(request.toStringMap()), listener, this, request)
        },
        GET_WALLET_TRANSACTION_DETAIL {
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.getWalletTransactionDetail(request.toStringMap()), listener, this, request)
        },
        /**
         * Calls getWalletTransactionDTOForSplitPayment.
         */
        GET_WALLET_TRANSACTION_FOR_SPLIT_PAYMENT{
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(serviceApi.getWalletTransactionDTOForSplitPayment(request.toStringMap()), listener, this, request)
        },
    }

    /**
     * Marking notifications read sends a request body to readNotificationList. The unread list is
     * read with a string map.
     */
    enum class Notification: RequestSender {
        NOTIFICATION_AS_READ{
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(
                    serviceApi.readNotificationList(request.toRequestBody()), listener, this, request
                )
        },
        GET_UNREAD_MOBILE_ACTION_NOTIFICATION_LIST{
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(
                    serviceApi.getUnreadMobileActionNotificationList(request.toStringMap()), listener, this, request
                )
        }
    }

    /**
     * Holds one constant, which sends a request body to notifyLogList.
     */
    enum class Log : RequestSender{
        NOTIFY_LIST{
            override fun execute(listener: RequestCallback, request: BaseRequest): VoidCallback =
                ServiceRequestCall(
                    serviceApi.notifyLogList(request.toRequestBody()), listener, this, request
                )
        }
    }
}
