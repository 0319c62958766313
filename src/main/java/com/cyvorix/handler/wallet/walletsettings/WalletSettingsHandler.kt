/*
 * Runs the wallet settings actions: confirmation dialogs for leaving a shared wallet or closing a
 * wallet, fetching share details, and showing the selected contact's avatar. A confirmed action
 * sends its request. Its success stores the method in pendingMethod and triggers a silent reload
 * of the wallet list. When that reload succeeds, the same handleSuccess replaces the session's
 * wallets and uses pendingMethod to pick the result screen. Share details go to the controller.
 * Any request error hides loading, dismisses the overlay and shows the exception.
 */
package com.cyvorix.handler.wallet.walletsettings

import android.net.Uri
import android.view.View
import androidx.databinding.ViewDataBinding
import app.binding.SelectedContactBinding
import app.contacts.ProfileImageProvider
import app.dateutil.fillPlaceholder1
import app.listeners.WalletDashboardDirections
import app.ui.BindingListener
import com.cyvorix.controller.dialog.message.showConfirmMessage
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.controller.dialog.result.showResultScreen
import com.cyvorix.controller.wallet.walletsettings.WalletSettingsController
import com.cyvorix.fups.core.AppSession
import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.ServiceMethod
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.model.dto.common.IdRequest
import com.cyvorix.fups.core.model.dto.share.ShareIncomingResponse
import com.cyvorix.fups.core.model.dto.wallet.WalletAndShareIncomingResponse
import com.cyvorix.fups.core.model.dto.wallet.WalletRequest
import com.cyvorix.fups.core.view.view.CircleImageView
import com.cyvorix.handler.base.BaseHandler
import com.cyvorix.model.service.CyvorixServiceDelegate

class WalletSettingsHandler(private val controller: WalletSettingsController) : BaseHandler(), CyvorixServiceDelegate, BindingListener {

    // Request whose result screen is shown once the wallet list has been reloaded
    private var pendingMethod: RequestSender? = null
    /**
     * Assigned only in onBind, so updateProfileImage must not run before a SelectedContactBinding
     * has been bound.
     */
    private lateinit var mProfileCircleImageView: CircleImageView
    /**
     * Contact id parsed from the bound section; stays 0 when no usable id is present.
     */
    private var contactId: Long = 0

    /**
     * Only the primary button is given a callback, so the secondary button sends no request.
     */
    fun showLeaveShareQuestionModal(view: View) {
        showConfirmMessage("LeaveSharingWarningTitle", "LeaveSharingWarningMessage", "LeaveSharingPrimaryButton", { leaveSharePressed(it) }, "LeaveSharingSecondaryButton")
    }

    /**
     * Returns without doing anything when no wallet is selected. Otherwise it resets the UI,
     * closes the dialog and clears the back stack before sending the request. The outcome arrives
     * in handleSuccess or handleRequestError.
     */
    private fun leaveSharePressed(view: View) {
        val selectedWalletObject = AppSession.instance.findSelectedWallet()?:return
        refreshUi()
        dismissCurrentOverlay()
        clearBackStack()
        ServiceFactory.Wallet.LEAVE_SHARE.execute(this, IdRequest(selectedWalletObject.updatedAt)).call()
    }

    fun showCloseAccountQuestionModal(view: View) {
        // The primary callback dismisses the overlay again after confirmDeleteWallet has already
        // dismissed it.
        showConfirmMessage("DeleteWalletQuestionTitle", "areYouSureToCloseWallet", "CloseWallet", { confirmDeleteWallet(); dismissCurrentOverlay() }, "Cancel")
    }

    /**
     * Same flow as leaveSharePressed, but sends DELETE_WALLET, so handleSuccess later shows the
     * close-wallet result.
     */
    private fun confirmDeleteWallet() {
        val selectedWalletObject = AppSession.instance.findSelectedWallet()?:return
        refreshUi()
        dismissCurrentOverlay()
        clearBackStack()
        ServiceFactory.Wallet.DELETE_WALLET.execute(this, IdRequest(selectedWalletObject.updatedAt)).call()
    }

    override fun handleRequestError(exceptionInfo: ExceptionInfoResponse, method: RequestSender, request: BaseRequest) {
        // Runs the delegate's default error handling first, then resets this screen's loading and
        // overlay state.
        super<CyvorixServiceDelegate>.handleRequestError(exceptionInfo, method, request)
        hideLoading()
        refreshUi()
        dismissCurrentOverlay()
        showExceptionMessage(exceptionInfo)
    }

    override fun navigateToCurrentPage(view: View) {
        super.navigateToCurrentPage(view)
        refreshUi()
    }

    fun openSelectWalletScreen(view: View) {
        refreshUi()
        val action = WalletDashboardDirections.createWallet(true)
        navController.navigate(action)
    }

    fun openHomeScreen(view: View) {
        refreshUi()
        val action = WalletDashboardDirections.changeWalletOrder()
        navController.navigate(action)
    }

    /**
     * Returns without a request when no wallet is selected. Otherwise the response reaches the
     * GET_SHARE_INCOMING branch of handleSuccess.
     */
    fun requestShareIncoming() {
        val selectedWalletObject = AppSession.instance.findSelectedWallet()?:return
        val request = WalletRequest(shareId = selectedWalletObject.ownerId)
        ServiceFactory.Wallet.GET_SHARE_INCOMING.execute(this, request).call()
    }

    /**
     * Called for every successful request, so each branch is chosen by comparing the method
     * against known service methods.
     */
    override fun <T> handleSuccess(response: T, method: ServiceMethod, request: BaseRequest, headers: Map<String, Any>) {
        if (method == ServiceFactory.Wallet.LEAVE_SHARE) {
            pendingMethod = method
            ServiceFactory.Dashboard.GET_WALLET_AND_SHARE_INCOMING_LIST.executeSilently(this).call()
        }else if (method == ServiceFactory.Wallet.DELETE_WALLET) {
            pendingMethod = method
            ServiceFactory.Dashboard.GET_WALLET_AND_SHARE_INCOMING_LIST.executeSilently(this).call()
        }else if (method == ServiceFactory.Dashboard.GET_WALLET_AND_SHARE_INCOMING_LIST) {
            // A reload response of any other type is ignored, leaving the session wallets
            // unchanged.
            if (response !is WalletAndShareIncomingResponse) {
                return
            }
            showSnackbar()
            // Read before setWallets replaces the list: the closed wallet is still the selected one.
            val closedName = AppSession.instance.findSelectedWallet()?.name ?: ""
            AppSession.instance.setWallets(response)
            // The reload itself gives no hint of why it ran, so pendingMethod supplies it. When
            // neither leave nor delete is remembered, the user is sent home.
            when (pendingMethod) {
                ServiceFactory.Wallet.LEAVE_SHARE -> {
                    showResultScreen("LeaveSharingSuccessTitle", "leaveSharingSuccessMessage")
                }
                ServiceFactory.Wallet.DELETE_WALLET -> {
                    showResultScreen("walletSettingsCloseWalletSuccessHeader", "walletSettingsCloseWalletSuccessText".fillPlaceholder1(closedName))
                }
                else -> {
                    navigateToHome()
                }
            }
        }else if (method == ServiceFactory.Wallet.GET_SHARE_INCOMING) {
            // Loading is hidden only for a response of the expected type.
            if (response !is ShareIncomingResponse) return
            hideLoading()
            controller.showShareInformation(response)
        }
    }

    override fun onBind(binding: ViewDataBinding) {
        // Other binding types are ignored. For a SelectedContactBinding, a section id such as "42"
        // gives contactId 42, while a missing or non-numeric id gives 0.
        if (binding is SelectedContactBinding) {
            mProfileCircleImageView = binding.avatar
            contactId = binding.section?.getId()?.toLongOrNull()?:0L
            updateProfileImage()
        }
    }

    /**
     * Sets showState 2 and loads the image when the provider returns a non-empty URI string.
     * Otherwise it sets showState 3 and loads no image.
     */
    fun updateProfileImage() {
        val uri = ProfileImageProvider.getSmallImageUriById(contactId)
        val imagePresent = uri.isNotEmpty()
        if (imagePresent) {
            mProfileCircleImageView.showState = 2
            mProfileCircleImageView.setImageURI(Uri.parse(uri))
        } else {
            mProfileCircleImageView.showState = 3
        }
    }
}
