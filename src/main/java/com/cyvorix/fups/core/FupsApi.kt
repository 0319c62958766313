/*
 * Declares the Retrofit service for the backend: each method binds one relative path to one HTTP
 * call and returns an RxJava Observable that wraps the whole retrofit2 Response. Three request
 * shapes recur. POST methods take a RequestBody the caller builds, @FormUrlEncoded POST methods
 * send their map entries as form fields, and GET methods send their map entries as query
 * parameters. Some methods also carry @ApiCall with CallType.PUBLIC or CallType.DEVICE_PAIR. With
 * Retrofit's RxJava 2 adapter, every HTTP status arrives as an emitted Response that callers must
 * check with isSuccessful(), transport failures arrive through onError, and each new subscription
 * sends a new request.
 */
package com.cyvorix.fups.core

import okhttp3.RequestBody
import com.cyvorix.fups.core.enums.CallType
import com.cyvorix.fups.core.model.dto.AmountModel
import com.cyvorix.fups.core.model.dto.address.BuildingApartmentResponse
import com.cyvorix.fups.core.model.dto.address.CityResponse
import com.cyvorix.fups.core.model.dto.address.CountryResponse
import com.cyvorix.fups.core.model.dto.address.CreateCustomerAddressResponse
import com.cyvorix.fups.core.model.dto.address.CustomerAddressResponse
import com.cyvorix.fups.core.model.dto.address.DistrictResponse
import com.cyvorix.fups.core.model.dto.address.GenerateAddressPreviewResponse
import com.cyvorix.fups.core.model.dto.address.InstructionOfVerifyAddressByNviAddressNoResponse
import com.cyvorix.fups.core.model.dto.address.NationalityResponse
import com.cyvorix.fups.core.model.dto.address.ParsedLocationAddressResponse
import com.cyvorix.fups.core.model.dto.address.StreetBuildingResponse
import com.cyvorix.fups.core.model.dto.address.StreetResponse
import com.cyvorix.fups.core.model.dto.address.TownResponse
import com.cyvorix.fups.core.model.dto.address.VerifyCustomerLegalAddressResponse
import com.cyvorix.fups.core.model.dto.billpayment.InvoiceAllActiveOrdersResponse
import com.cyvorix.fups.core.model.dto.billpayment.InvoiceAllWaitingResponse
import com.cyvorix.fups.core.model.dto.billpayment.InvoiceCategoryResponse
import com.cyvorix.fups.core.model.dto.billpayment.InvoiceInstitutionResponse
import com.cyvorix.fups.core.model.dto.budget.TagBudgetSummaryResponse
import com.cyvorix.fups.core.model.dto.budget.WalletPersonSummaryResponse
import com.cyvorix.fups.core.model.dto.budget.WalletSummaryResponse
import com.cyvorix.fups.core.model.dto.budget.WalletTagBudgetSummaryResponse
import com.cyvorix.fups.core.model.dto.campaign.BannerItemResponse
import com.cyvorix.fups.core.model.dto.campaign.CampaignConditionItemResponse
import com.cyvorix.fups.core.model.dto.campaign.CampaignItemResponse
import com.cyvorix.fups.core.model.dto.campaign.ParticipateToCampaignResponse
import com.cyvorix.fups.core.model.dto.card.CardAuthorityResponse
import com.cyvorix.fups.core.model.dto.card.CardContactlessLimitResponse
import com.cyvorix.fups.core.model.dto.card.CardId
import com.cyvorix.fups.core.model.dto.card.CardProductDefinitionResponse
import com.cyvorix.fups.core.model.dto.card.CardResponse
import com.cyvorix.fups.core.model.dto.card.CardSensitiveDataResponse
import com.cyvorix.fups.core.model.dto.card.CardStateRegisterResponse
import com.cyvorix.fups.core.model.dto.card.CardStatusCloseReasonResponse
import com.cyvorix.fups.core.model.dto.card.CreateCardLimitResponse
import com.cyvorix.fups.core.model.dto.card.SecureCardResponse
import com.cyvorix.fups.core.model.dto.card.apply.detail.CardRequestTrackingResponse
import com.cyvorix.fups.core.model.dto.card.apply.detail.CreateCardResultResponse
import com.cyvorix.fups.core.model.dto.card.apply.detail.VirtualCreateCardResponse
import com.cyvorix.fups.core.model.dto.card.virtual.VirtualCardLimitResponse
import com.cyvorix.fups.core.model.dto.card.virtual.VirtualCardMerchantLimitResponse
import com.cyvorix.fups.core.model.dto.common.CustomerInstructionResponse
import com.cyvorix.fups.core.model.dto.common.GenericResponse
import com.cyvorix.fups.core.model.dto.crm.BlockedContactResponse
import com.cyvorix.fups.core.model.dto.crm.CustomerIbanReSendOtpResponse
import com.cyvorix.fups.core.model.dto.crm.CustomerIbanResponse
import com.cyvorix.fups.core.model.dto.crm.FupsMemberResponse
import com.cyvorix.fups.core.model.dto.crm.GetAllSavedIbanResponse
import com.cyvorix.fups.core.model.dto.crm.GetKycLimitSummaryResponse
import com.cyvorix.fups.core.model.dto.crm.GetPersonNotificationSettings
import com.cyvorix.fups.core.model.dto.crm.IdentityTypeResponse
import com.cyvorix.fups.core.model.dto.crm.MissingInformationResponse
import com.cyvorix.fups.core.model.dto.crm.PersonDetailResponse
import com.cyvorix.fups.core.model.dto.crm.ProfileImageResponse
import com.cyvorix.fups.core.model.dto.crm.ProfileInfoResponse
import com.cyvorix.fups.core.model.dto.crm.RegisterIbanResponse
import com.cyvorix.fups.core.model.dto.crm.UploadProfileImageResponse
import com.cyvorix.fups.core.model.dto.devices.PairedDeviceResponse
import com.cyvorix.fups.core.model.dto.document.DocumentResponse
import com.cyvorix.fups.core.model.dto.epin.GameListItemResponse
import com.cyvorix.fups.core.model.dto.epin.GetPinCodeResponse
import com.cyvorix.fups.core.model.dto.epin.RetrieveTransactionsResponse
import com.cyvorix.fups.core.model.dto.exchange.ExchangeBuyOrSellResponse
import com.cyvorix.fups.core.model.dto.exchange.ExchangeRateAvailabilityResponse
import com.cyvorix.fups.core.model.dto.exchange.ExchangeRateBuySellResponse
import com.cyvorix.fups.core.model.dto.exchange.ExchangeRateHistoryResponse
import com.cyvorix.fups.core.model.dto.exchange.ExchangeRateRulesItemResponse
import com.cyvorix.fups.core.model.dto.iban.InstitutionAccountResponse
import com.cyvorix.fups.core.model.dto.login.AuthenticatedUserResponse
import com.cyvorix.fups.core.model.dto.login.LoginEventServiceResponse
import com.cyvorix.fups.core.model.dto.notification.AcceptShareResponse
import com.cyvorix.fups.core.model.dto.parameter.OccupationResponse
import com.cyvorix.fups.core.model.dto.parameter.ParameterGroupResponse
import com.cyvorix.fups.core.model.dto.parameter.ServerTimeResponse
import com.cyvorix.fups.core.model.dto.pendingActions.PendingActionResponse
import com.cyvorix.fups.core.model.dto.purchase.PurchaseCategoryResponse
import com.cyvorix.fups.core.model.dto.qr.BkmQRAtmLimitResponse
import com.cyvorix.fups.core.model.dto.qr.QrPosTransactionResponse
import com.cyvorix.fups.core.model.dto.qr.WalletAndCardForQrResponse
import com.cyvorix.fups.core.model.dto.share.CreateSharingResponse
import com.cyvorix.fups.core.model.dto.share.ShareIncomingResponse
import com.cyvorix.fups.core.model.dto.share.ShareOutgoingResponse
import com.cyvorix.fups.core.model.dto.splitpayment.SplitPaymentResponse
import com.cyvorix.fups.core.model.dto.splitpayment.SplitPaymentSummaryListResponse
import com.cyvorix.fups.core.model.dto.subscription.ActiveMerchantBlockResponse
import com.cyvorix.fups.core.model.dto.subscription.BlockMerchantResponse
import com.cyvorix.fups.core.model.dto.subscription.GetSubscriptionMemberBusinessResponse
import com.cyvorix.fups.core.model.dto.upgrade.CompleteDigitalOnBoardingResponse
import com.cyvorix.fups.core.model.dto.upgrade.DigitalOnBoardingParametersResponse
import com.cyvorix.fups.core.model.dto.upgrade.StartDigitalOnBoardingResponse
import com.cyvorix.fups.core.model.dto.wallet.AskForMoneyResponse
import com.cyvorix.fups.core.model.dto.wallet.CreateSplitPaymentResponse
import com.cyvorix.fups.core.model.dto.wallet.FinancialDisputeDetailOfWalletTransactionResponse
import com.cyvorix.fups.core.model.dto.wallet.FinancialDisputeReasonResponse
import com.cyvorix.fups.core.model.dto.wallet.FinancialDisputeResponse
import com.cyvorix.fups.core.model.dto.wallet.FinancialStatusControlResponse
import com.cyvorix.fups.core.model.dto.wallet.GetWalletActionsCountResponse
import com.cyvorix.fups.core.model.dto.wallet.MoneyTransferIbanResponse
import com.cyvorix.fups.core.model.dto.wallet.MoneyTransferToPersonResponse
import com.cyvorix.fups.core.model.dto.wallet.ResolveQrResponse
import com.cyvorix.fups.core.model.dto.wallet.TagResponse
import com.cyvorix.fups.core.model.dto.wallet.TopUpLimitResponse
import com.cyvorix.fups.core.model.dto.wallet.TopUpResponse
import com.cyvorix.fups.core.model.dto.wallet.UnreadMobileActionNotificationListResponse
import com.cyvorix.fups.core.model.dto.wallet.UserActionsSummaryResponse
import com.cyvorix.fups.core.model.dto.wallet.WalletActionResponse
import com.cyvorix.fups.core.model.dto.wallet.WalletAndShareIncomingResponse
import com.cyvorix.fups.core.model.dto.wallet.WalletTransactionDetailResponse
import com.cyvorix.fups.core.model.dto.wallet.WalletTransactionResponse
import com.cyvorix.fups.core.model.dto.wallet.regularmoneytransfer.FindAllOrderExecutionHistoryResponse
import com.cyvorix.fups.core.model.dto.wallet.regularmoneytransfer.WalletTransferFindAllActiveOrdersResponse
import retrofit2.Response
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * Paths have no leading slash, so Retrofit resolves each one against the base URL, which must end
 * in a slash. For example, a base ending in api/ plus card/freezeCard gives api/card/freezeCard. A
 * leading slash would instead replace the base URL's whole path.
 */
interface FupsApi {

    /**
     * Request bodies of type RequestBody are written by whatever converter the Retrofit instance has. The
     * declared return type Observable<Response<...>> needs a matching call adapter on that instance, or
     * Retrofit fails when it parses the method.
     */
    @POST("card/changeCardAlias")
    fun changeCardAlias(@Body request: RequestBody): Observable<Response<Void>>

    /**
     * Undoes what createFinancialDispute creates. Because the result is Void, Retrofit throws the
     * body away and Response.body() is null even on a 2xx, so code() and isSuccessful() are the
     * only signals of the outcome.
     */
    @POST("dispute/undoFinancialDispute")
    fun undoFinancialDispute(@Body request: RequestBody): Observable<Response<Void>>

    /**
     * Belongs with blockMerchant and findAllActiveMerchantBlocks under merchantBasedOrder/. This
     * call returns no body, so reading the list again is the way to see its effect.
     */
    @POST("merchantBasedOrder/makePassive")
    fun makeMerchantPassive(@Body request: RequestBody): Observable<Response<Void>>

    /**
     * Counterpart of unblockPersonalContact; getBlockedList returns the current list as
     * BlockedContactResponse items.
     */
    @POST("security/personalBlockList/block")
    fun blockPersonalContact(@Body request: RequestBody): Observable<Response<Void>>

    @POST("crm/setProfileImageIsPublic")
    fun setProfileImageIsPublic(@Body request: RequestBody): Observable<Response<Void>>

    @POST("crm/createDigitalOnboardingStatistics")
    fun createDigitalOnboardingStatistics(@Body request: RequestBody): Observable<Response<Void>>

    @FormUrlEncoded
    @POST("security/password/forgotPasswordVerifyEmailOtp")
    fun verifyForgotPasswordEmailOtp(@FieldMap request: Map<String, String>): Observable<Response<Void>>

    /**
     * Writes the limit that getContactlessLimit reads back as CardContactlessLimitResponse.
     * Nothing comes back in the body, so a caller that shows the new value must fetch it again.
     */
    @POST("cardLimit/changeContactlessLimit")
    fun changeContactlessLimit(@Body request: RequestBody): Observable<Response<Void>>

    @POST("invoice/deleteOrder")
    fun deleteInvoiceOrder(@Body request: RequestBody): Observable<Response<Void>>

    /**
     * One of five on/off pairs under card/: Contactless, Internet, Atm, International and Moto.
     * Each setting has its own path rather than one endpoint with a flag, and getCardAuthorities
     * returns the combined state as a single CardAuthorityResponse.
     */
    @POST("card/onCardAuthorityContactless")
    fun enableCardContactlessAuthority(@Body request: RequestBody): Observable<Response<Void>>

    /**
     * Form-encoded like changePasswordAuthorized, but the two use different paths, so the field
     * names each one expects cannot be assumed to match.
     */
    @FormUrlEncoded
    @POST("security/password/changePassword")
    fun changePassword(@FieldMap request: Map<String, String>): Observable<Response<Void>>

    /**
     * Returns a typed result, unlike most crm/ writes, which return Void.
     */
    @POST("crm/verifyCustomerLegalAddress")
    fun verifyCustomerLegalAddress(@Body request: RequestBody): Observable<Response<VerifyCustomerLegalAddressResponse>>

    /**
     * Returns the same CreateCardResultResponse as createCardRequest; getCardFeeForRenewal gives
     * the fee for this path as an AmountModel.
     */
    @POST("cardRequest/renewCard")
    fun renewCard(@Body request: RequestBody): Observable<Response<CreateCardResultResponse>>

    @POST("askForMoney/cancelOutgoingByReference")
    fun cancelOutgoingAskForMoney(@Body request: RequestBody): Observable<Response<Void>>

    @POST("card/finalizeVirtualCardLimit")
    fun finalizeVirtualCardLimit(@Body request: RequestBody): Observable<Response<Void>>

    /**
     * Same RequestBody shape as createCustomerFeedback but a separate path, and only this variant
     * carries CallType.PUBLIC.
     */
    @ApiCall(callType = CallType.PUBLIC)
    @POST("customerSupport/createCustomerFeedbackPublic")
    fun createPublicCustomerFeedback(@Body request: RequestBody): Observable<Response<Void>>

    /**
     * Tagged CallType.DEVICE_PAIR. It sits beside authenticateCallCenterNotification,
     * verifyThreeDsNotification and declineThreeDsNotification, which carry the same tag and also
     * take form fields.
     */
    @ApiCall(callType = CallType.DEVICE_PAIR)
    @FormUrlEncoded
    @POST("security/authentication/authenticateNotification")
    fun authenticateNotification(@FieldMap request: Map<String, String>): Observable<Response<Void>>

    /**
     * The dual counterpart is assignAsDualProvisionWallet; both are separate POSTs with no
     * response body.
     */
    @POST("card/assignAsProvisionWallet")
    fun assignAsProvisionWallet(@Body request: RequestBody): Observable<Response<Void>>

    @FormUrlEncoded
    @POST("security/password/forgotPasswordVerifyCard")
    fun verifyForgotPasswordCard(@FieldMap request: Map<String, String>): Observable<Response<Void>>

    /**
     * Registration writes in this file send form fields rather than JSON, except
     * cancelSoftOtpRegister, which takes a RequestBody.
     */
    @FormUrlEncoded
    @POST("security/registration/savePersonEmail")
    fun savePersonEmail(@FieldMap request: Map<String, String>): Observable<Response<Void>>

    /**
     * Separate from resetShareLimitUsed, which has its own path; this one names the person-level
     * counter.
     */
    @POST("share/resetSharePersonLimitUsed")
    fun resetSharePersonLimitUsed(@Body request: RequestBody): Observable<Response<Void>>

    @ApiCall(callType = CallType.DEVICE_PAIR)
    @FormUrlEncoded
    @POST("security/authentication/authenticateQR")
    fun authenticateQrForDevicePair(@FieldMap request: Map<String, String>): Observable<Response<Void>>

    /**
     * A form-encoded POST that reads data and returns QrPosTransactionResponse.
     * startQRPosTransaction is the JSON-bodied call under the same bkm/kys/ prefix.
     */
    @FormUrlEncoded
    @POST("bkm/kys/getQRPosTransactionData")
    fun getQrPosTransactionData(@FieldMap request: Map<String, String>): Observable<Response<QrPosTransactionResponse>>

    @POST("cardRequest/markedAsDelivered")
    fun markCardRequestDelivered(@Body request: RequestBody): Observable<Response<Void>>

    /**
     * Reversed by unfreezeCard. closeCardPermanently is a different path, with reasons listed by
     * getCardPermanentlyCloseReasons.
     */
    @POST("card/freezeCard")
    fun freezeCard(@Body request: RequestBody): Observable<Response<Void>>

    /**
     * Returns CreateCustomerAddressResponse, the same type as createCustomerAddress and
     * updateCustomerAddress, so all three address writes can share one response handler.
     */
    @POST("crm/deactivateCustomerAddress")
    fun deactivateCustomerAddress(@Body request: RequestBody): Observable<Response<CreateCustomerAddressResponse>>

    @POST("splitPayment/removeSplitPaymentPerson")
    fun removeSplitPaymentPerson(@Body request: RequestBody): Observable<Response<Void>>

    /**
     * Each map entry becomes a URL-encoded query parameter, and an empty map adds none. The
     * non-null Map<String, String> type keeps null keys and values out; Retrofit would reject
     * those with an IllegalArgumentException.
     */
    @GET("merchantBasedOrder/findAllActiveMerchantBlock")
    fun findAllActiveMerchantBlocks(@QueryMap request: Map<String, String>): Observable<Response<List<ActiveMerchantBlockResponse>>>

    /**
     * Part of the wallet/transfer/ order set: createTransferOrder, editTransferOrder,
     * cancelTransferOrder and transferPostponeUpcomingOrder write, while findAllActiveOrders and
     * findAllOrderExecutionHistory read.
     */
    @POST("wallet/transfer/editOrder")
    fun editTransferOrder(@Body request: RequestBody): Observable<Response<Void>>

    @POST("splitPayment/setCardAndPin")
    fun setSplitPaymentCardAndPin(@Body request: RequestBody): Observable<Response<Void>>

    /**
     * Despite the path name, the body is parsed as CreateCardLimitResponse.
     */
    @GET("cardRequest/getCustomerCardCountDetail")
    fun getCustomerCardCountDetail(@QueryMap request: Map<String, String>): Observable<Response<CreateCardLimitResponse>>

    /**
     * DEVICE_PAIR-tagged and form-encoded, unlike createEftTransfer, which posts a RequestBody and
     * returns MoneyTransferIbanResponse.
     */
    @ApiCall(callType = CallType.DEVICE_PAIR)
    @FormUrlEncoded
    @POST("wallet/transfer/eft/eftNotification")
    fun notifyEftTransfer(@FieldMap request: Map<String, String>): Observable<Response<Void>>

    @GET("share/getPurchaseCategories")
    fun getSharePurchaseCategories(@QueryMap request: Map<String, String>): Observable<Response<List<PurchaseCategoryResponse>>>

    @POST("share/removeParticipant")
    fun removeShareParticipant(@Body request: RequestBody): Observable<Response<Void>>

    @POST("share/editShare")
    fun editShare(@Body request: RequestBody): Observable<Response<Void>>

    @POST("card/offCardAuthorityInternet")
    fun disableCardInternetAuthority(@Body request: RequestBody): Observable<Response<Void>>

    /**
     * Returns a list of per-merchant limits. findVirtualCardLimit returns a single
     * VirtualCardLimitResponse instead.
     */
    @GET("card/findVirtualCardMerchantLimits")
    fun findVirtualCardMerchantLimits(@QueryMap request: Map<String, String>): Observable<Response<List<VirtualCardMerchantLimitResponse>>>

    /**
     * Of the three soft-OTP registration calls, only verifySoftOtpRegister returns data, a list of
     * PairedDeviceResponse. That is the same type getDeviceList returns.
     */
    @FormUrlEncoded
    @POST("security/registration/softOtpRegister")
    fun softOtpRegister(@FieldMap request: Map<String, String>): Observable<Response<Void>>

    /**
     * DEVICE_PAIR-tagged but JSON-bodied, unlike most other DEVICE_PAIR calls, which send form
     * fields.
     */
    @ApiCall(callType = CallType.DEVICE_PAIR)
    @POST("log/notifyList")
    fun notifyLogList(@Body request: RequestBody): Observable<Response<Void>>

    @POST("card/onCardAuthorityAtm")
    fun enableCardAtmAuthority(@Body request: RequestBody): Observable<Response<Void>>

    /**
     * Returns a list wrapper type, not a bare List. getUnreadWalletActionsCount is its count-only
     * companion.
     */
    @ApiCall(callType = CallType.DEVICE_PAIR)
    @GET("wallet/getUnreadMobileActionNotificationList")
    fun getUnreadMobileActionNotificationList(@QueryMap request: Map<String, String>): Observable<Response<UnreadMobileActionNotificationListResponse>>

    @POST("card/offCardAuthorityContactless")
    fun disableCardContactlessAuthority(@Body request: RequestBody): Observable<Response<Void>>

    @POST("wallet/transfer/createOrder")
    fun createTransferOrder(@Body request: RequestBody): Observable<Response<Void>>

    @FormUrlEncoded
    @POST("security/registration/verifyEmail")
    fun verifyEmail(@FieldMap request: Map<String, String>): Observable<Response<Void>>

    /**
     * A versioned path; the response type GetKycLimitSummaryResponse is bound to this v2 path.
     */
    @GET("crm/getKycLimitSummary/v2")
    fun getKycLimitSummary(@QueryMap request: Map<String, String>): Observable<Response<GetKycLimitSummaryResponse>>

    @GET("wallet/getUserActionsSummary")
    fun getUserActionsSummary(@QueryMap request: Map<String, String>): Observable<Response<UserActionsSummaryResponse>>

    @GET("invoice/findAllActiveInvoiceInstitutions")
    fun findAllActiveInvoiceInstitutions(@QueryMap request: Map<String, String>): Observable<Response<List<InvoiceInstitutionResponse>>>

    /**
     * A write sent as form fields under the DEVICE_PAIR tag, with no response body.
     */
    @ApiCall(callType = CallType.DEVICE_PAIR)
    @FormUrlEncoded
    @POST("crm/updatePersonLanguage")
    fun updatePersonLanguage(@FieldMap request: Map<String, String>): Observable<Response<Void>>

    @GET("wallet/getTags")
    fun getTags(@QueryMap request: Map<String, String>): Observable<Response<List<TagResponse>>>

    /**
     * Decline counterpart of verifyThreeDsNotification; both are form-encoded and
     * DEVICE_PAIR-tagged.
     */
    @ApiCall(callType = CallType.DEVICE_PAIR)
    @FormUrlEncoded
    @POST("notificationVerification/threedsDecline")
    fun declineThreeDsNotification(@FieldMap request: Map<String, String>): Observable<Response<Void>>

    @ApiCall(callType = CallType.DEVICE_PAIR)
    @FormUrlEncoded
    @POST("security/authentication/authenticateCallCenterNotification")
    fun authenticateCallCenterNotification(@FieldMap request: Map<String, String>): Observable<Response<Void>>

    @POST("card/onCardAuthorityInternational")
    fun enableCardInternationalAuthority(@Body request: RequestBody): Observable<Response<Void>>

    /**
     * Starts the address lookups under crm/: getCityList, getTownList, getNeighborhoodList
     * (DistrictResponse), getNeighborhoodDetailList (StreetResponse), getBuildingDetails
     * (StreetBuildingResponse) and getNeighborhoodDetailBuildingApartmentList
     * (BuildingApartmentResponse). Each one takes its filters through the query map.
     */
    @GET("crm/getCountryList")
    fun getCountryList(@QueryMap request: Map<String, String>): Observable<Response<List<CountryResponse>>>

    /**
     * Shares the bkm/kys/ prefix with getMaxAmountForCashWithdrawal, which returns the limit as
     * BkmQRAtmLimitResponse.
     */
    @POST("bkm/kys/startQRAtmTransaction")
    fun startQrAtmTransaction(@Body request: RequestBody): Observable<Response<Void>>

    @POST("customerSupport/createCustomerFeedback")
    fun createCustomerFeedback(@Body request: RequestBody): Observable<Response<Void>>

    /**
     * Returns the same AuthenticatedUserResponse as getAuthenticatedUser, but through a separate
     * path.
     */
    @GET("security/authentication/reAuthenticate")
    fun reAuthenticate(@QueryMap request: Map<String, String>): Observable<Response<AuthenticatedUserResponse>>

    @POST("cardRegistrationProxyService/registerCardWithQRCode")
    fun registerCardWithQrCode(@Body request: RequestBody): Observable<Response<Void>>

    /**
     * The small and big profile-image calls share ProfileImageResponse and differ only by path.
     */
    @ApiCall(callType = CallType.DEVICE_PAIR)
    @GET("crm/getSmallProfileImageByPersonId")
    fun getSmallProfileImageByPersonId(@QueryMap request: Map<String, String>): Observable<Response<ProfileImageResponse>>

    @POST("splitPayment/makeSplitPaymentPassive")
    fun makeSplitPaymentPassive(@Body request: RequestBody): Observable<Response<Void>>

    /**
     * Public and form-encoded with a Void result. Response.body() stays null, so callers read the
     * outcome from code() and headers().
     */
    @ApiCall(callType = CallType.PUBLIC)
    @FormUrlEncoded
    @POST("security/authentication/login")
    fun login(@FieldMap request: Map<String, String>): Observable<Response<Void>>

    /**
     * Sends usernames as form fields, while getMemberListByPhoneNumberList sends phone numbers in
     * a RequestBody. Both are DEVICE_PAIR-tagged and return List<FupsMemberResponse>.
     */
    @ApiCall(callType = CallType.DEVICE_PAIR)
    @FormUrlEncoded
    @POST("crm/getMemberListByUsernameList")
    fun getMemberListByUsernameList(@FieldMap request: Map<String, String>): Observable<Response<List<FupsMemberResponse>>>

    @POST("bkm/express/addCard")
    fun addBkmExpressCard(@Body request: RequestBody): Observable<Response<Void>>

    @POST("card/offCardAuthorityMoto")
    fun disableCardMotoAuthority(@Body request: RequestBody): Observable<Response<Void>>

    @POST("card/onCardAuthorityInternet")
    fun enableCardInternetAuthority(@Body request: RequestBody): Observable<Response<Void>>

    /**
     * Creates the dispute that undoFinancialDispute reverses;
     * getFinancialDisputeReasonTypesByFilter supplies the reason types.
     */
    @POST("dispute/createFinancialDispute")
    fun createFinancialDispute(@Body request: RequestBody): Observable<Response<FinancialDisputeResponse>>

    @ApiCall(callType = CallType.DEVICE_PAIR)
    @FormUrlEncoded
    @POST("notificationVerification/threeds")
    fun verifyThreeDsNotification(@FieldMap request: Map<String, String>): Observable<Response<Void>>

    /**
     * The method name differs from the path getNeighborhoodDetailBuildingList; the path is what
     * the server receives.
     */
    @GET("crm/getNeighborhoodDetailBuildingList")
    fun getBuildingDetails(@QueryMap request: Map<String, String>): Observable<Response<List<StreetBuildingResponse>>>

    @POST("crm/createCustomerAddress")
    fun createCustomerAddress(@Body request: RequestBody): Observable<Response<CreateCustomerAddressResponse>>

    @GET("crm/getCustomerAddressList")
    fun getCustomerAddressList(@QueryMap request: Map<String, String>): Observable<Response<List<CustomerAddressResponse>>>

    @GET("wallet/getPendingActions")
    fun getPendingActions(@QueryMap request: Map<String, String>): Observable<Response<List<PendingActionResponse>>>

    @ApiCall(callType = CallType.DEVICE_PAIR)
    @GET("wallet/getUnreadWalletActionsCount")
    fun getUnreadWalletActionsCount(@QueryMap request: Map<String, String>): Observable<Response<GetWalletActionsCountResponse>>

    @POST("crm/deactivateCustomerReceiver")
    fun deactivateCustomerReceiver(@Body request: RequestBody): Observable<Response<Void>>

    @GET("crm/getInstructionOfVerifyAddressByNviAddressNo")
    fun getVerifyAddressByNviInstruction(@QueryMap request: Map<String, String>): Observable<Response<InstructionOfVerifyAddressByNviAddressNoResponse>>

    /**
     * Supplies the reasons that a closeCardPermanently request is built from.
     */
    @GET("card/getCardPermanentlyCloseReasonList")
    fun getCardPermanentlyCloseReasons(@QueryMap request: Map<String, String>): Observable<Response<List<CardStatusCloseReasonResponse>>>

    /**
     * Shares CreateCardResultResponse with renewCard. getCardRequestTracking and
     * markCardRequestDelivered cover later steps of the same cardRequest/ path group.
     */
    @POST("cardRequest/createCard")
    fun createCardRequest(@Body request: RequestBody): Observable<Response<CreateCardResultResponse>>

    @GET("share/getShareOutgoing")
    fun getShareOutgoing(@QueryMap request: Map<String, String>): Observable<Response<ShareOutgoingResponse>>

    @GET("wallet/getWalletTagBudgetPersonSummary")
    fun getWalletTagBudgetPersonSummary(@QueryMap request: Map<String, String>): Observable<Response<WalletTagBudgetSummaryResponse>>

    @ApiCall(callType = CallType.DEVICE_PAIR)
    @GET("crm/getBigProfileImageByPersonId")
    fun getBigProfileImageByPersonId(@QueryMap request: Map<String, String>): Observable<Response<ProfileImageResponse>>

    /**
     * Like createTransferOrder, it returns Void. Only code() tells whether the transfer was
     * accepted.
     */
    @POST("wallet/transfer/virement")
    fun createVirementTransfer(@Body request: RequestBody): Observable<Response<Void>>

    @GET("wallet/getWalletTransactionDetail")
    fun getWalletTransactionDetail(@QueryMap request: Map<String, String>): Observable<Response<WalletTransactionDetailResponse>>

    /**
     * Form-encoded like savePersonPhoneNumber, and returns no body.
     */
    @FormUrlEncoded
    @POST("security/registration/verifyPhoneNumber")
    fun verifyRegistrationPhoneNumber(@FieldMap request: Map<String, String>): Observable<Response<Void>>

    /**
     * Part of the IBAN set: registerIban, resendOtpForRegisteredIban, verifyIban,
     * deActivateCustomerIban, getAllSavedIban and findAllActiveAndPendingOrVerifiedList. Only the
     * register, resend and read calls return typed bodies.
     */
    @POST("crm/registerIban")
    fun registerIban(@Body request: RequestBody): Observable<Response<RegisterIbanResponse>>

    @POST("merchantBasedOrder/blockMerchant")
    fun blockMerchant(@Body request: RequestBody): Observable<Response<BlockMerchantResponse>>

    @GET("crm/getAllSavedIban")
    fun getAllSavedIban(@QueryMap request: Map<String, String>): Observable<Response<GetAllSavedIbanResponse>>

    /**
     * A check endpoint with a Void result. Suitability can only be read from the status code,
     * because there is no body to inspect.
     */
    @POST("pin/isPinSuitable")
    fun isPinSuitable(@Body request: RequestBody): Observable<Response<Void>>

    @ApiCall(callType = CallType.DEVICE_PAIR)
    @GET("security/authentication/getLastLoginEvents")
    fun getLastLoginEvents(@QueryMap request: Map<String, String>): Observable<Response<LoginEventServiceResponse>>

    /**
     * Returns the elements as WalletTransactionResponse, the same type that
     * getWalletTransactionDTOForSplitPayment returns for a single item.
     */
    @GET("wallet/getWalletTransactionList")
    fun getWalletTransactionList(@QueryMap request: Map<String, String>): Observable<Response<List<WalletTransactionResponse>>>

    @ApiCall(callType = CallType.DEVICE_PAIR)
    @POST("crm/getMemberListByPhoneNumberList")
    fun getMemberListByPhoneNumberList(@Body request: RequestBody): Observable<Response<List<FupsMemberResponse>>>

    @POST("wallet/editTagBudget")
    fun editTagBudget(@Body request: RequestBody): Observable<Response<Void>>

    /**
     * The method name and the path segment talmeVoCreate differ; talmeVoApprove and talmeVoReject
     * share the share/ prefix.
     */
    @POST("share/talmeVoCreate")
    fun createShareLimitRequest(@Body request: RequestBody): Observable<Response<Void>>

    /**
     * Of the forgot-password calls (requestPasswordReset, verifyForgotPasswordSmsOtp,
     * verifyForgotPasswordEmailOtp, verifyForgotPasswordCard and this one), only
     * requestPasswordReset carries CallType.PUBLIC.
     */
    @FormUrlEncoded
    @POST("security/password/forgotPasswordWithOtp")
    fun resetPasswordWithOtp(@FieldMap request: Map<String, String>): Observable<Response<Void>>

    @GET("crm/getPersonDetailInformation")
    fun getPersonDetailInformation(@QueryMap request: Map<String, String>): Observable<Response<PersonDetailResponse>>

    /**
     * The brand comes back as a bare String inside Response, not as a DTO.
     */
    @GET("bin/getCardBrand")
    fun getCardBrand(@QueryMap request: Map<String, String>): Observable<Response<String>>

    /**
     * Counterpart of createWallet; changeWalletName is the third wallet write, and all three
     * return Void.
     */
    @POST("wallet/deleteWallet")
    fun deleteWallet(@Body request: RequestBody): Observable<Response<Void>>

    @POST("wallet/changeTransactionTag")
    fun changeTransactionTag(@Body request: RequestBody): Observable<Response<Void>>

    @GET("security/personalBlockList/getBlockedList")
    fun getBlockedList(@QueryMap request: Map<String, String>): Observable<Response<List<BlockedContactResponse>>>

    /**
     * Returns one WalletTransactionResponse, not a list, even though the element type matches
     * getWalletTransactionList.
     */
    @GET("splitPayment/getWalletTransactionDTOForSplitPayment")
    fun getWalletTransactionDTOForSplitPayment(@QueryMap request: Map<String, String>): Observable<Response<WalletTransactionResponse>>

    @POST("askForMoney/approveIncoming")
    fun approveIncomingAskForMoney(@Body request: RequestBody): Observable<Response<Void>>

    @GET("wallet/transfer/findAllOrderExecutionHistory")
    fun findAllOrderExecutionHistory(@QueryMap request: Map<String, String>): Observable<Response<List<FindAllOrderExecutionHistoryResponse>>>

    /**
     * Belongs with activateDualPinWallet, deactivateDualPin and assignAsDualProvisionWallet;
     * setPin is the single-PIN path.
     */
    @POST("pin/setDualPin")
    fun setDualPin(@Body request: RequestBody): Observable<Response<Void>>

    @POST("wallet/createTagBudget")
    fun createTagBudget(@Body request: RequestBody): Observable<Response<Void>>

    @GET("crm/getNationalityList")
    fun getNationalityList(@QueryMap request: Map<String, String>): Observable<Response<List<NationalityResponse>>>

    /**
     * Form-encoded, but unlike most registration calls it parses a body:
     * List<PairedDeviceResponse>.
     */
    @FormUrlEncoded
    @POST("security/registration/verifySoftOtpRegister")
    fun verifySoftOtpRegister(@FieldMap request: Map<String, String>): Observable<Response<List<PairedDeviceResponse>>>

    @FormUrlEncoded
    @POST("security/password/changePasswordAuthorized")
    fun changePasswordAuthorized(@FieldMap request: Map<String, String>): Observable<Response<Void>>

    /**
     * The only password-reset call tagged CallType.PUBLIC.
     */
    @ApiCall(callType = CallType.PUBLIC)
    @FormUrlEncoded
    @POST("security/password/forgotPassword")
    fun requestPasswordReset(@FieldMap request: Map<String, String>): Observable<Response<Void>>

    @POST("invoice/editOrder")
    fun editInvoiceOrder(@Body request: RequestBody): Observable<Response<Void>>

    @POST("share/acceptShare")
    fun acceptShare(@Body request: RequestBody): Observable<Response<AcceptShareResponse>>

    /**
     * The body is parsed as List<String>, so the converter must map a JSON array of strings.
     */
    @GET("cardRequest/checkEmbossName")
    fun checkEmbossName(@QueryMap request: Map<String, String>): Observable<Response<List<String>>>

    @POST("card/virtualCardLimitOrderCreate")
    fun createVirtualCardLimitOrder(@Body request: RequestBody): Observable<Response<VirtualCardLimitResponse>>

    @POST("cardRequest/activateCard")
    fun activateCardRequest(@Body request: RequestBody): Observable<Response<Void>>

    /**
     * askForMoneyLink returns the same AskForMoneyResponse through a different path.
     */
    @POST("askForMoney/askForMoney")
    fun askForMoney(@Body request: RequestBody): Observable<Response<AskForMoneyResponse>>

    @FormUrlEncoded
    @POST("security/registration/createPasswordAndCompleteRegistration")
    fun createPasswordAndCompleteRegistration(@FieldMap request: Map<String, String>): Observable<Response<Void>>

    @GET("campaign/findAllCampaignDefinitionConditions")
    fun findAllCampaignDefinitionConditions(@QueryMap request: Map<String, String>): Observable<Response<List<CampaignConditionItemResponse>>>

    @GET("wallet/getWalletSummary")
    fun getWalletSummary(@QueryMap request: Map<String, String>): Observable<Response<WalletSummaryResponse>>

    /**
     * A GET that returns a price as AmountModel, the same type getCardFeeForRenewal uses.
     */
    @GET("virtualpos/calculateServicePrice")
    fun calculateVirtualPosServicePrice(@QueryMap request: Map<String, String>): Observable<Response<AmountModel>>

    /**
     * Reads a status but is a POST with a RequestBody, so its inputs travel in the body rather
     * than the query.
     */
    @POST("wallet/getControlActionStatus")
    fun getControlActionStatus(@Body request: RequestBody): Observable<Response<FinancialStatusControlResponse>>

    @FormUrlEncoded
    @POST("security/authentication/authenticateQR")
    fun authenticateQr(@FieldMap request: Map<String, String>): Observable<Response<Void>>

    @GET("institution/getAllInstitutionAccountByLocalCurrency")
    fun getAllInstitutionAccountByLocalCurrency(@QueryMap request: Map<String, String>): Observable<Response<List<InstitutionAccountResponse>>>

    /**
     * A POST that returns TopUpLimitResponse; topUp is the call that performs the top-up.
     */
    @POST("topup/getTopupPrerequisite")
    fun getTopupPrerequisite(@Body request: RequestBody): Observable<Response<TopUpLimitResponse>>

    @GET("splitPayment/getSplitPaymentSummaryList")
    fun getSplitPaymentSummaryList(@QueryMap request: Map<String, String>): Observable<Response<SplitPaymentSummaryListResponse>>

    @GET("parameter/getAllOccupations")
    fun getAllOccupations(@QueryMap request: Map<String, String>): Observable<Response<List<OccupationResponse>>>

    @GET("crm/getIdentityTypeEnum")
    fun getIdentityTypeEnum(@QueryMap request: Map<String, String>): Observable<Response<List<IdentityTypeResponse>>>

    /**
     * Versioned path, like getKycLimitSummary, verifyObnoria and getCardSensitiveData.
     */
    @POST("campaign/participate/v2")
    fun participate(@Body request: RequestBody): Observable<Response<ParticipateToCampaignResponse>>

    /**
     * Logout is a GET with query parameters and a Void result, so success is read from code()
     * alone.
     */
    @GET("security/authentication/logout")
    fun logout(@QueryMap request: Map<String, String>): Observable<Response<Void>>

    @GET("splitPayment/getSplitPayment")
    fun getSplitPayment(@QueryMap request: Map<String, String>): Observable<Response<SplitPaymentResponse>>

    @GET("dispute/getFinancialDisputeReasonTypesByFilter")
    fun getFinancialDisputeReasonTypesByFilter(@QueryMap request: Map<String, String>): Observable<Response<List<FinancialDisputeReasonResponse>>>

    @POST("card/activateDualPinWallet")
    fun activateDualPinWallet(@Body request: RequestBody): Observable<Response<Void>>

    /**
     * Despite the card/ path, the elements are parsed as GetSubscriptionMemberBusinessResponse.
     */
    @GET("card/getVirtualCardMerchantList")
    fun getVirtualCardMerchantList(@QueryMap request: Map<String, String>): Observable<Response<List<GetSubscriptionMemberBusinessResponse>>>

    @GET("cardLimit/getContactlessLimit")
    fun getContactlessLimit(@QueryMap request: Map<String, String>): Observable<Response<CardContactlessLimitResponse>>

    /**
     * Onboarding calls under crm/: getDigitalOnboardingParameters, this one,
     * completeDigitalOnboarding and createDigitalOnboardingStatistics. The first three return
     * typed bodies and the statistics call returns Void.
     */
    @POST("crm/startDigitalOnboarding")
    fun startDigitalOnboarding(@Body request: RequestBody): Observable<Response<StartDigitalOnBoardingResponse>>

    @POST("customerContract/saveCustomerContractApprove")
    fun saveCustomerContractApprove(@Body request: RequestBody): Observable<Response<Void>>

    @POST("card/deactivateDualPin")
    fun deactivateDualPin(@Body request: RequestBody): Observable<Response<Void>>

    @POST("splitPayment/editSplitPayment")
    fun editSplitPayment(@Body request: RequestBody): Observable<Response<Void>>

    @GET("share/getShareOutgoingList")
    fun getShareOutgoingList(@QueryMap request: Map<String, String>): Observable<Response<List<ShareOutgoingResponse>>>

    @GET("card/getCardAuthorities")
    fun getCardAuthorities(@QueryMap request: Map<String, String>): Observable<Response<CardAuthorityResponse>>

    /**
     * A form-encoded write that returns Void.
     */
    @FormUrlEncoded
    @POST("crm/fupsMembershipInvitation")
    fun fupsMembershipInvitation(@FieldMap request: Map<String, String>): Observable<Response<Void>>

    @POST("bkm/kys/startQRPosTransaction")
    fun startQRPosTransaction(@Body request: RequestBody): Observable<Response<Void>>

    /**
     * Returns CardResponse items; getSecureCards returns a separate SecureCardResponse list.
     */
    @GET("card/getActiveCardList")
    fun getActiveCardList(@QueryMap request: Map<String, String>): Observable<Response<List<CardResponse>>>

    @GET("wallet/getWalletTagBudgetSummary")
    fun getWalletTagBudgetSummary(@QueryMap request: Map<String, String>): Observable<Response<WalletTagBudgetSummaryResponse>>

    @GET("crm/getCityList")
    fun getCityList(@QueryMap request: Map<String, String>): Observable<Response<List<CityResponse>>>

    @GET("game/epin/getGameList")
    fun getEpinGameList(@QueryMap request: Map<String, String>): Observable<Response<List<GameListItemResponse>>>

    @POST("card/deleteSecureCard")
    fun deleteSecureCard(@Body request: RequestBody): Observable<Response<Void>>

    /**
     * Posting a money movement: since every new subscription sends a new request, resubscribing,
     * for example through retry(), posts the transfer again.
     */
    @POST("wallet/transfer/remittance")
    fun remittance(@Body request: RequestBody): Observable<Response<MoneyTransferToPersonResponse>>

    @GET("campaign/findAllActiveBanners")
    fun findAllActiveBanners(@QueryMap request: Map<String, String>): Observable<Response<List<BannerItemResponse>>>

    @POST("card/virtualCardLimitOrderDelete")
    fun deleteVirtualCardLimitOrder(@Body request: RequestBody): Observable<Response<Void>>

    @POST("crm/updatePersonalInformation")
    fun updatePersonalInformation(@Body request: RequestBody): Observable<Response<Void>>

    @POST("cardRegistrationProxyService/checkCardStateForRegistration")
    fun checkCardStateForRegistration(@Body request: RequestBody): Observable<Response<CardStateRegisterResponse>>

    /**
     * The method name and the path segment verifyMernis differ; the path is what the server sees.
     * It returns GenericResponse.
     */
    @POST("crm/verifyMernis/v2")
    fun verifyObnoria(@Body request: RequestBody): Observable<Response<GenericResponse>>

    @POST("card/unfreezeCard")
    fun unfreezeCard(@Body request: RequestBody): Observable<Response<Void>>

    @GET("crm/getInstructionOfCardTopup")
    fun getInstructionOfCardTopup(@QueryMap request: Map<String, String>): Observable<Response<List<CustomerInstructionResponse>>>

    @GET("wallet/getTagBudgetPersonSummary")
    fun getTagBudgetPersonSummary(@QueryMap request: Map<String, String>): Observable<Response<TagBudgetSummaryResponse>>

    /**
     * Returns only a CardId from the QR card creation.
     */
    @POST("bkm/kys/createQrCard")
    fun createQrCard(@Body request: RequestBody): Observable<Response<CardId>>

    @GET("wallet/getWalletPersonSummary")
    fun getWalletPersonSummary(@QueryMap request: Map<String, String>): Observable<Response<WalletPersonSummaryResponse>>

    /**
     * A read that goes out as a form-encoded POST, tagged DEVICE_PAIR.
     */
    @ApiCall(callType = CallType.DEVICE_PAIR)
    @FormUrlEncoded
    @POST("parameter/getServerTime")
    fun getServerTime(@FieldMap request: Map<String, String>): Observable<Response<ServerTimeResponse>>

    @POST("share/rejectShare")
    fun rejectShare(@Body request: RequestBody): Observable<Response<Void>>

    @POST("share/deleteShare")
    fun deleteShare(@Body request: RequestBody): Observable<Response<Void>>

    @POST("pin/setPin")
    fun setPin(@Body request: RequestBody): Observable<Response<Void>>

    /**
     * A public GET returning DocumentResponse.
     */
    @ApiCall(callType = CallType.PUBLIC)
    @GET("document/getLatestDocument")
    fun getLatestDocument(@QueryMap request: Map<String, String>): Observable<Response<DocumentResponse>>

    /**
     * exchange/exchange/sell returns ExchangeBuyOrSellResponse, while sellExchangeRate on
     * exchange/rate/sell returns ExchangeRateBuySellResponse. They are two separate paths with
     * separate types.
     */
    @POST("exchange/exchange/sell")
    fun sellExchange(@Body request: RequestBody): Observable<Response<ExchangeBuyOrSellResponse>>

    @POST("wallet/createWallet")
    fun createWallet(@Body request: RequestBody): Observable<Response<Void>>

    /**
     * Path authenticateForQR, distinct from authenticateQR, which authenticateQr and
     * authenticateQrForDevicePair use.
     */
    @ApiCall(callType = CallType.DEVICE_PAIR)
    @FormUrlEncoded
    @POST("security/authentication/authenticateForQR")
    fun authenticateForQrForDevicePair(@FieldMap request: Map<String, String>): Observable<Response<Void>>

    @POST("share/resetShareLimitUsed")
    fun resetShareLimitUsed(@Body request: RequestBody): Observable<Response<Void>>

    @POST("wallet/deleteUserTag")
    fun deleteUserTag(@Body request: RequestBody): Observable<Response<Void>>

    /**
     * A form-encoded POST with a Void result.
     */
    @FormUrlEncoded
    @POST("security/authentication/authenticateCustomerUser2FA")
    fun authenticateCustomerUser2Fa(@FieldMap request: Map<String, String>): Observable<Response<Void>>

    @POST("card/virtualCardLimitCreate")
    fun createVirtualCardLimit(@Body request: RequestBody): Observable<Response<VirtualCardLimitResponse>>

    @POST("askForMoney/rejectIncoming")
    fun rejectIncomingAskForMoney(@Body request: RequestBody): Observable<Response<Void>>

    @GET("crm/findAllActiveAndPendingOrVerifiedList")
    fun findAllActiveAndPendingOrVerifiedList(@QueryMap request: Map<String, String>): Observable<Response<List<CustomerIbanResponse>>>

    @GET("crm/getMissingInformationAll")
    fun getMissingInformationAll(@QueryMap request: Map<String, String>): Observable<Response<List<MissingInformationResponse>>>

    /**
     * Public and form-encoded; the filters arrive as form fields even though the call reads data.
     */
    @ApiCall(callType = CallType.PUBLIC)
    @FormUrlEncoded
    @POST("parameter/getParameterListByGroupList")
    fun getParameterListByGroupList(@FieldMap request: Map<String, String>): Observable<Response<List<ParameterGroupResponse>>>

    @GET("wallet/getTagBudgetSummary")
    fun getTagBudgetSummary(@QueryMap request: Map<String, String>): Observable<Response<TagBudgetSummaryResponse>>

    @FormUrlEncoded
    @POST("security/registration/savePersonPhoneNumber")
    fun savePersonPhoneNumber(@FieldMap request: Map<String, String>): Observable<Response<Void>>

    @GET("crm/getNeighborhoodDetailBuildingApartmentList")
    fun getNeighborhoodDetailBuildingApartmentList(@QueryMap request: Map<String, String>): Observable<Response<List<BuildingApartmentResponse>>>

    @GET("crm/getProfileInfo")
    fun getProfileInfo(@QueryMap request: Map<String, String>): Observable<Response<ProfileInfoResponse>>

    /**
     * Returns ExchangeRateBuySellResponse, the same type as sellExchangeRate.
     */
    @POST("exchange/rate/buy")
    fun buyExchangeRate(@Body request: RequestBody): Observable<Response<ExchangeRateBuySellResponse>>

    /**
     * Despite the generic name, the path is invoice/createOrder. It belongs with editInvoiceOrder,
     * deleteInvoiceOrder, findAllActiveInvoiceOrders and invoicePayInvoice.
     */
    @POST("invoice/createOrder")
    fun createOrder(@Body request: RequestBody): Observable<Response<Void>>

    @GET("cardRequest/getCardRequestTracking")
    fun getCardRequestTracking(@QueryMap request: Map<String, String>): Observable<Response<CardRequestTrackingResponse>>

    @POST("crm/generateAddressPreview")
    fun generateAddressPreview(@Body request: RequestBody): Observable<Response<GenerateAddressPreviewResponse>>

    /**
     * The method name and the path getPinCode differ; it returns GetPinCodeResponse.
     */
    @POST("game/epin/getPinCode")
    fun getEpinTransaction(@Body request: RequestBody): Observable<Response<GetPinCodeResponse>>

    @POST("game/epin/transactions")
    fun retrieveEpinTransactions(@Body request: RequestBody): Observable<Response<RetrieveTransactionsResponse>>

    /**
     * Public, form-encoded registration that returns no body.
     */
    @ApiCall(callType = CallType.PUBLIC)
    @FormUrlEncoded
    @POST("security/registration/personRegistration")
    fun personRegistration(@FieldMap request: Map<String, String>): Observable<Response<Void>>

    @GET("wallet/transfer/findAllActiveOrders")
    fun findAllActiveOrders(@QueryMap request: Map<String, String>): Observable<Response<List<WalletTransferFindAllActiveOrdersResponse>>>

    @POST("wallet/transfer/postponeUpcomingOrder")
    fun transferPostponeUpcomingOrder(@Body request: RequestBody): Observable<Response<Void>>

    @POST("wallet/sendReceiptForWalletTransaction")
    fun sendReceiptForWallet(@Body request: RequestBody): Observable<Response<Void>>

    @GET("crm/getNeighborhoodList")
    fun getNeighborhoodList(@QueryMap request: Map<String, String>): Observable<Response<List<DistrictResponse>>>

    @GET("crm/getInstructionOfTopupToFupsIban")
    fun getInstructionOfTopupToFupsIban(@QueryMap request: Map<String, String>): Observable<Response<List<CustomerInstructionResponse>>>

    @GET("exchange/rate/rules")
    fun getExchangeRateRules(@QueryMap request: Map<String, String>): Observable<Response<List<ExchangeRateRulesItemResponse>>>

    /**
     * A versioned path returning CardSensitiveDataResponse.
     */
    @GET("card/getCardSensitiveData/v2")
    fun getCardSensitiveData(@QueryMap request: Map<String, String>): Observable<Response<CardSensitiveDataResponse>>

    @POST("wallet/saveUserTag")
    fun saveUserTag(@Body request: RequestBody): Observable<Response<Void>>

    @POST("share/talmeVoApprove")
    fun talmeVoApprove(@Body request: RequestBody): Observable<Response<Void>>

    /**
     * Parsed into an untyped Map<String, Any>, so the key set is not fixed here and callers must
     * check and cast each value. savePersonSettings writes settings back through a RequestBody.
     */
    @GET("crm/getPersonSettings")
    fun getPersonSettings(@QueryMap request: Map<String, String>): Observable<Response<Map<String, Any>>>

    @POST("crm/verifyIban")
    fun verifyIban(@Body request: RequestBody): Observable<Response<Void>>

    /**
     * A DEVICE_PAIR-tagged, form-encoded registration call with no response body.
     */
    @ApiCall(callType = CallType.DEVICE_PAIR)
    @FormUrlEncoded
    @POST("security/registration/forgetMe")
    fun registrationForgetMe(@FieldMap request: Map<String, String>): Observable<Response<Void>>

    @GET("card/getSecureCards")
    fun getSecureCards(@QueryMap request: Map<String, String>): Observable<Response<List<SecureCardResponse>>>

    @POST("crm/changeNotificationGroupSettings")
    fun changeNotificationGroupSettings(@Body request: RequestBody): Observable<Response<Void>>

    /**
     * A GET with query parameters. getWalletActionsMasked returns the same WalletActionResponse
     * through a form-encoded, DEVICE_PAIR-tagged POST.
     */
    @GET("wallet/getWalletActions")
    fun getWalletActions(@QueryMap request: Map<String, String>): Observable<Response<WalletActionResponse>>

    @GET("exchange/rate/availability")
    fun getExchangeRateAvailability(@QueryMap request: Map<String, String>): Observable<Response<List<ExchangeRateAvailabilityResponse>>>

    @POST("share/talmeVoReject")
    fun talmeVoReject(@Body request: RequestBody): Observable<Response<Void>>

    /**
     * Returns ParsedLocationAddressResponse; generateAddressPreview is the other crm/ call that
     * turns a RequestBody into an address result.
     */
    @POST("crm/parseLocationToAddress")
    fun parseLocationToAddress(@Body request: RequestBody): Observable<Response<ParsedLocationAddressResponse>>

    @GET("crm/getInstructionOfCustomerReceiverIban")
    fun getCustomerReceiverIbanInstructions(@QueryMap request: Map<String, String>): Observable<Response<List<CustomerInstructionResponse>>>

    @POST("crm/deActivateCustomerIban")
    fun deActivateCustomerIban(@Body request: RequestBody): Observable<Response<Void>>

    @POST("invoice/payInvoice")
    fun invoicePayInvoice(@Body request: RequestBody): Observable<Response<Void>>

    @GET("crm/getNeighborhoodDetailList")
    fun getNeighborhoodDetailList(@QueryMap request: Map<String, String>): Observable<Response<List<StreetResponse>>>

    @POST("crm/getDigitalOnboardingParameters")
    fun getDigitalOnboardingParameters(@Body request: RequestBody): Observable<Response<DigitalOnBoardingParametersResponse>>

    /**
     * DEVICE_PAIR-tagged and JSON-bodied, with a Void result.
     */
    @ApiCall(callType = CallType.DEVICE_PAIR)
    @POST("notification/readList")
    fun readNotificationList(@Body request: RequestBody): Observable<Response<Void>>

    @GET("invoice/findAllWaitingInvoices")
    fun findAllWaitingInvoices(@QueryMap request: Map<String, String>): Observable<Response<List<InvoiceAllWaitingResponse>>>

    @POST("card/offCardAuthorityInternational")
    fun disableCardInternationalAuthority(@Body request: RequestBody): Observable<Response<Void>>

    @POST("crm/changeNotificationChannelSettings")
    fun changeNotificationChannelSettings(@Body request: RequestBody): Observable<Response<Void>>

    @POST("crm/updateCustomerAddress")
    fun updateCustomerAddress(@Body request: RequestBody): Observable<Response<CreateCustomerAddressResponse>>

    @POST("exchange/exchange/buy")
    fun buyExchange(@Body request: RequestBody): Observable<Response<ExchangeBuyOrSellResponse>>

    /**
     * A money movement: resubscribing sends the top-up again.
     */
    @POST("virtualpos/topup")
    fun topUp(@Body request: RequestBody): Observable<Response<TopUpResponse>>

    @POST("card/onCardAuthorityMoto")
    fun enableCardMotoAuthority(@Body request: RequestBody): Observable<Response<Void>>

    /**
     * Returns MoneyTransferIbanResponse. As with remittance, each subscription posts a new
     * transfer.
     */
    @POST("wallet/transfer/eft")
    fun createEftTransfer(@Body request: RequestBody): Observable<Response<MoneyTransferIbanResponse>>

    /**
     * Returns CardProductDefinitionResponse items.
     */
    @GET("product/getProductDashboardDefinition")
    fun getProductDashboardDefinition(@QueryMap request: Map<String, String>): Observable<Response<List<CardProductDefinitionResponse>>>

    @POST("game/epin/refundEPinCode")
    fun refundEpinCode(@Body request: RequestBody): Observable<Response<Void>>

    @POST("wallet/changeWalletName")
    fun changeWalletName(@Body request: RequestBody): Observable<Response<Void>>

    @POST("askForMoney/askForMoneyLink")
    fun askForMoneyLink(@Body request: RequestBody): Observable<Response<AskForMoneyResponse>>

    @POST("exchange/rate/sell")
    fun sellExchangeRate(@Body request: RequestBody): Observable<Response<ExchangeRateBuySellResponse>>

    @POST("crm/notifyPersonToKycUpgrade")
    fun notifyPersonToKycUpgrade(@Body request: RequestBody): Observable<Response<Void>>

    @POST("card/offCardAuthorityAtm")
    fun disableCardAtmAuthority(@Body request: RequestBody): Observable<Response<Void>>

    @GET("card/findVirtualCardLimit")
    fun findVirtualCardLimit(@QueryMap request: Map<String, String>): Observable<Response<VirtualCardLimitResponse>>

    @GET("campaign/findAllActiveCampaignDefinitions")
    fun findAllActiveCampaignDefinitions(@QueryMap request: Map<String, String>): Observable<Response<List<CampaignItemResponse>>>

    /**
     * Returns CreateSplitPaymentResponse. The other splitPayment/ calls edit, deactivate, resend
     * links, set card and PIN, remove people or accept, and they return Void.
     */
    @POST("splitPayment/createSplitPayment")
    fun createSplitPayment(@Body request: RequestBody): Observable<Response<CreateSplitPaymentResponse>>

    @POST("share/leaveShare")
    fun leaveShare(@Body request: RequestBody): Observable<Response<Void>>

    /**
     * A GET with query parameters returning AuthenticatedUserResponse.
     */
    @GET("security/authentication/getAuthenticatedUser")
    fun getAuthenticatedUser(@QueryMap request: Map<String, String>): Observable<Response<AuthenticatedUserResponse>>

    @GET("exchange/rate/history")
    fun getExchangeRateHistory(@QueryMap request: Map<String, String>): Observable<Response<List<ExchangeRateHistoryResponse>>>

    @POST("wallet/transfer/cancelOrder")
    fun cancelTransferOrder(@Body request: RequestBody): Observable<Response<Void>>

    @GET("crm/getTownList")
    fun getTownList(@QueryMap request: Map<String, String>): Observable<Response<List<TownResponse>>>

    /**
     * Returns BkmQRAtmLimitResponse for the QR ATM path.
     */
    @GET("bkm/kys/getMaxAmountForCashWithdrawal")
    fun getMaxAmountForCashWithdrawal(@QueryMap request: Map<String, String>): Observable<Response<BkmQRAtmLimitResponse>>

    @POST("crm/completeDigitalOnboarding")
    fun completeDigitalOnboarding(@Body request: RequestBody): Observable<Response<CompleteDigitalOnBoardingResponse>>

    /**
     * Under dashboard/ rather than share/, but returns the same ShareOutgoingResponse list as
     * getShareOutgoingList.
     */
    @GET("dashboard/getShareOutgoingListByWalletId")
    fun getShareOutgoingListByWalletId(@QueryMap request: Map<String, String>): Observable<Response<List<ShareOutgoingResponse>>>

    @GET("dispute/getFinancialDisputeDetailForWalletTransaction")
    fun getFinancialDisputeDetailForWalletTransaction(@QueryMap request: Map<String, String>): Observable<Response<FinancialDisputeDetailOfWalletTransactionResponse>>

    @POST("crm/resendOtpForRegisteredIban")
    fun resendOtpForRegisteredIban(@Body request: RequestBody): Observable<Response<CustomerIbanReSendOtpResponse>>

    @POST("card/createVirtualCard")
    fun createVirtualCard(@Body request: RequestBody): Observable<Response<VirtualCreateCardResponse>>

    @POST("share/createShare")
    fun createShare(@Body request: RequestBody): Observable<Response<CreateSharingResponse>>

    /**
     * The outcome is only in the status code.
     */
    @POST("card/closeCardPermanently")
    fun closeCardPermanently(@Body request: RequestBody): Observable<Response<Void>>

    /**
     * Returns AmountModel, the same type as calculateVirtualPosServicePrice.
     */
    @GET("cardRequest/getCardFeeForRenewal")
    fun getCardFeeForRenewal(@QueryMap request: Map<String, String>): Observable<Response<AmountModel>>

    /**
     * Form-encoded and tagged DEVICE_PAIR; shares WalletActionResponse with getWalletActions.
     */
    @ApiCall(callType = CallType.DEVICE_PAIR)
    @FormUrlEncoded
    @POST("wallet/getWalletActionsMasked")
    fun getWalletActionsMasked(@FieldMap request: Map<String, String>): Observable<Response<WalletActionResponse>>

    @POST("wallet/deactivateTagBudget")
    fun deactivateTagBudget(@Body request: RequestBody): Observable<Response<Void>>

    @POST("crm/savePersonSettings")
    fun savePersonSettings(@Body request: RequestBody): Observable<Response<Void>>

    @GET("crm/getPersonNotificationSettings")
    fun getPersonNotificationSettings(@QueryMap request: Map<String, String>): Observable<Response<GetPersonNotificationSettings>>

    @GET("invoice/findAllActiveInvoiceCategories")
    fun findAllActiveInvoiceCategories(@QueryMap request: Map<String, String>): Observable<Response<List<InvoiceCategoryResponse>>>

    @POST("card/assignAsDualProvisionWallet")
    fun assignAsDualProvisionWallet(@Body request: RequestBody): Observable<Response<Void>>

    @GET("bkm/kys/getWalletAndCardList")
    fun getWalletAndCardListForQr(@QueryMap request: Map<String, String>): Observable<Response<WalletAndCardForQrResponse>>

    /**
     * The caller builds the RequestBody, including its media type, and gets an
     * UploadProfileImageResponse back.
     */
    @POST("crm/uploadProfileImage")
    fun uploadProfileImage(@Body request: RequestBody): Observable<Response<UploadProfileImageResponse>>

    @POST("game/epin/purchase")
    fun purchaseEpin(@Body request: RequestBody): Observable<Response<Void>>

    @POST("wallet/cancelPendingAction")
    fun cancelPendingAction(@Body request: RequestBody): Observable<Response<Void>>

    /**
     * Under dashboard/ and returns a single wrapper, not a list.
     */
    @GET("dashboard/getWalletAndShareIncomingList")
    fun getWalletAndShareIncomingList(@QueryMap request: Map<String, String>): Observable<Response<WalletAndShareIncomingResponse>>

    @POST("card/virtualCardLimitCreateForMerchant")
    fun createVirtualCardLimitForMerchant(@Body request: RequestBody): Observable<Response<VirtualCardLimitResponse>>

    @FormUrlEncoded
    @POST("security/password/forgotPasswordVerifySmsOtp")
    fun verifyForgotPasswordSmsOtp(@FieldMap request: Map<String, String>): Observable<Response<Void>>

    /**
     * A POST with a RequestBody returning ResolveQrResponse.
     */
    @POST("crm/resolveQr")
    fun resolveQr(@Body request: RequestBody): Observable<Response<ResolveQrResponse>>

    /**
     * Returns PairedDeviceResponse items, the same type verifySoftOtpRegister returns.
     */
    @GET("security/registration/getDeviceList")
    fun getDeviceList(@QueryMap request: Map<String, String>): Observable<Response<List<PairedDeviceResponse>>>

    @POST("splitPayment/sendAgainPaymentLink")
    fun sendAgainPaymentLink(@Body request: RequestBody): Observable<Response<Void>>

    @GET("crm/getInstructionOfAskForMoneyViaLink")
    fun getInstructionOfAskForMoneyViaLink(@QueryMap request: Map<String, String>): Observable<Response<List<CustomerInstructionResponse>>>

    @POST("security/personalBlockList/unBlock")
    fun unblockPersonalContact(@Body request: RequestBody): Observable<Response<Void>>

    @GET("invoice/findAllActiveOrders")
    fun findAllActiveInvoiceOrders(@QueryMap request: Map<String, String>): Observable<Response<List<InvoiceAllActiveOrdersResponse>>>

    /**
     * A POST with a Void result, like most of the other splitPayment/ writes.
     */
    @POST("splitPayment/handleAcceptanceOfSplitPayment")
    fun handleAcceptanceOfSplitPayment(@Body request: RequestBody): Observable<Response<Void>>

    @GET("share/getShareIncoming")
    fun getShareIncoming(@QueryMap request: Map<String, String>): Observable<Response<ShareIncomingResponse>>

    /**
     * Takes a RequestBody, while softOtpRegister and verifySoftOtpRegister on the same prefix send
     * form fields.
     */
    @POST("security/registration/cancelSoftOtpRegister")
    fun cancelSoftOtpRegister(@Body request: RequestBody): Observable<Response<Void>>
}
