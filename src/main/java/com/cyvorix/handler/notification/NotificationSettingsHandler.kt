/*
 * Keeps five notification flags in memory, seeds them from the session's person, and sends changes
 * to the server. Each switch callback sets one flag and then sends every flag of its group: the
 * three channel flags go in one request and the two group flags in another. A successful reply
 * copies the flags back into the session's person, while an error only clears the loader and shows
 * the message. loadSettings should run before any toggle, or the untouched flags are sent as their
 * default false.
 */
package com.cyvorix.handler.notification

import android.view.View
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.controller.notification.settings.NotificationSettingsController
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.ServiceMethod
import com.cyvorix.fups.core.UserSession
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.model.dto.notification.ChannelNotificationRequest
import com.cyvorix.fups.core.model.dto.notification.GroupNotificationRequest
import com.cyvorix.fups.core.view.button.SwitchButton
import com.cyvorix.handler.base.BaseHandler
import com.cyvorix.model.service.CyvorixServiceDelegate
import notifications.NotificationControllerDirections

class NotificationSettingsHandler(private val controller: NotificationSettingsController) : BaseHandler(), CyvorixServiceDelegate {
    /**
     * All five start false and keep that value until loadSettings copies the session values in.
     */
    private var pushEnabled = false
    private var smsEnabled = false
    private var emailEnabled = false
    private var groupAlertEnabled = false
    private var groupSoundEnabled = false

    /**
     * The delegate's default handling runs first. The loading indicator is then cleared, because
     * the success path in handleSuccess never runs.
     */
    override fun handleRequestError(exceptionInfo: ExceptionInfoResponse, method: ServiceMethod, request: BaseRequest) {
        super<CyvorixServiceDelegate>.handleRequestError(exceptionInfo, method, request)
        hideLoading()
        showExceptionMessage(exceptionInfo)
    }

    fun toggleSms(view: SwitchButton, isChecked: Boolean) {
        smsEnabled = isChecked
        saveChannelSettings()
    }

    /**
     * Sends the current value of all three channel flags, not only the one that changed, so the
     * server always receives the full channel state; arguments go in the order email, SMS, push.
     */
    fun saveChannelSettings() {
        // The loader started here is cleared in handleSuccess or in handleRequestError.
        showProgressDelayed()
        ServiceFactory.Crm.CHANGE_NOTIFICATION_CHANNEL_SETTINGS
                .execute(
                        this,
                        ChannelNotificationRequest(
                                emailEnabled,
                                smsEnabled,
                                pushEnabled
                        )
                )
                .call()
    }

    fun toggleGroupSound(view: SwitchButton, isChecked: Boolean) {
        groupSoundEnabled = isChecked
        saveGroupSettings()
    }

    fun saveGroupSettings() {
        showProgressDelayed()
        ServiceFactory.Crm.CHANGE_NOTIFICATION_GROUP_SETTINGS
                .execute(
                        this,
                        GroupNotificationRequest(
                                groupAlertEnabled,
                                groupSoundEnabled
                        )
                )
                .call()
    }

    /**
     * The session's person is updated only after the server accepts a request, and only from this
     * handler's fields at the time of the reply, which are the values sent unless another toggle
     * changed them in between.
     */
    override fun <T> handleSuccess(response: T, method: ServiceMethod, request: BaseRequest, headers: Map<String, Any>) {
        when (method) {
            ServiceFactory.Crm.CHANGE_NOTIFICATION_CHANNEL_SETTINGS -> {
                hideLoading()
                UserSession.getInstance().userInfo.person.apply {
                    isMobileNotificationEnabled = pushEnabled
                    isSmsNotificationEnabled = smsEnabled
                    isEmailNotificationEnabled = emailEnabled
                }
            }
            ServiceFactory.Crm.CHANGE_NOTIFICATION_GROUP_SETTINGS -> {
                hideLoading()
                UserSession.getInstance().userInfo.person.apply {
                    // groupAlertEnabled is stored as the financial transaction group flag and
                    // groupSoundEnabled as the advertisement group flag, matching how loadSettings
                    // reads them.
                    isFinancialTransactionNotificationGroupEnabled = groupAlertEnabled
                    isAdvertisementNotificationGroupEnabled = groupSoundEnabled
                }
            }
        }
    }

    fun loadSettings() {
        // A null session value is read as false, so for example a null isSmsNotificationEnabled
        // leaves smsEnabled false and a later save sends false for SMS.
        UserSession.getInstance().userInfo.person.apply {
            pushEnabled = isMobileNotificationEnabled ?: false
            smsEnabled = isSmsNotificationEnabled ?: false
            emailEnabled = isEmailNotificationEnabled ?: false
            groupAlertEnabled = isFinancialTransactionNotificationGroupEnabled ?: false
            groupSoundEnabled = isAdvertisementNotificationGroupEnabled ?: false
        }
    }

    fun togglePush(view: SwitchButton, isChecked: Boolean) {
        pushEnabled = isChecked
        saveChannelSettings()
    }

    fun toggleEmail(view: SwitchButton, isChecked: Boolean) {
        emailEnabled = isChecked
        saveChannelSettings()
    }

    fun toggleGroupAlert(view: SwitchButton, isChecked: Boolean) {
        groupAlertEnabled = isChecked
        saveGroupSettings()
    }

    fun onSettingsClick(view: View) {
        // Any open dialog is closed first so it is not left over the destination screen.
        dismissActiveDialog()
        navController.navigate(NotificationControllerDirections.toEmailController())
    }

    fun bindItem(view: View, modelView: DataTransferObject) {
        // Both arguments are ignored; binding an item only clears the back stack.
        clearBackStack()
    }
}
