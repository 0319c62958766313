/*
 * Handles notification broadcasts according to their "notification_type" extra. Normal and silent
 * notifications are passed to the FupsHost from FupsApplication, and nothing happens if there is
 * none. A long-OTP question is answered here: the system notification is cancelled, the question
 * is signed with SecureTokenStore values, the matching approve or decline security service is
 * called, and the notification is then reported as read. A single ServiceCallListener receives the
 * results and, when the read report succeeds, marks those guids as read in the local DB.
 */
package com.cyvorix.fups.core.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import app.contacts.SecureTokenStore
import callback.RequestCallback
import com.cyvorix.fups.core.FupsApplication
import com.cyvorix.fups.core.FupsHost
import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.enums.LongOtpVerificationType
import com.cyvorix.fups.core.enums.RequiredEventType
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.model.dto.notification.NotificationStatusRequest
import com.cyvorix.fups.core.model.dto.otp.LongOtpRequest
import com.cyvorix.fups.core.model.storage.DbManager

class NotificationReceiver : BroadcastReceiver() {
    companion object {
    }

    /**
     * One listener per receiver instance, shared by every service call this class makes.
     */
    private val serviceCallListener = ServiceCallListener()
    override fun onReceive(context: Context, intent: Intent) {
        val intentNotificationType =
            NotificationType.fromValue(intent.getStringExtra("notification_type"))

        // Missing or unrecognised types map to None and are ignored.
        when (intentNotificationType) {
            NotificationType.Notification -> {
                getNotificationHandler()?.handleNotificationIntent(intent)
            }

            NotificationType.SilentNotification -> {
                getNotificationHandler()?.handleSilentIntent(intent)
            }

            NotificationType.LongOtpQuestion -> {
                handleLongOtpNotification(intent)
            }

            NotificationType.None -> {
                // Unknown notification type
            }
        }
    }

    private fun getNotificationHandler(): FupsHost? {
        return FupsApplication.instance.getFupsHost()
    }

    /**
     * Reads the question, guid, seq, verification type and approval flag from intent extras.
     * Missing strings become "", and a missing approval flag counts as a decline.
     */
    private fun handleLongOtpNotification(intent: Intent) {
        val longOtpQuestion = intent.getStringExtra("long_otp_question") ?: ""
        val notificationGuid = intent.getStringExtra("notification_guid") ?: ""
        // Defaults to -1 when absent, and the cancel below then targets id -1.
        val notificationID: Int = intent.getIntExtra("notification_seq", -1)
        val longOtpVerificationTypeStr =
            intent.getStringExtra("long_otp_verification_type") ?: ""
        val approved: Boolean =
            intent.getBooleanExtra("long_otp_is_approved", false)

        // Cancel the notification using the seq
        NotificationManagerCompat
            .from(FupsApplication.instance)

            .cancel(notificationID)

        // Trigger different service based on verification type
        // and whether the request is approved or not
        try {
        // Approval picks one of four services by verification type. Any other type sends nothing
        // but still reaches the read report.
        if (approved) {
            val longOtpVerificationType =
                LongOtpVerificationType.fromValue(longOtpVerificationTypeStr)
            when (longOtpVerificationType) {
                LongOtpVerificationType.ThreeDSVerification,
                    -> {
                    ServiceFactory.Security.AUTHENTICATE_VERIFICATION_THREEDS.execute(
                        serviceCallListener,
                        buildLongOtpRequest(longOtpQuestion),
                    ).call()
                }

                LongOtpVerificationType.Authentication,
                    -> {
                    ServiceFactory.Security.AUTHENTICATE_NOTIFICATION.execute(
                        serviceCallListener,
                        buildLongOtpRequest(longOtpQuestion),
                    ).call()
                }

                LongOtpVerificationType.Transaction,
                    -> {
                    ServiceFactory.Security.AUTHENTICATE_VERIFICATION_EFT.execute(
                        serviceCallListener,
                        buildLongOtpRequest(longOtpQuestion),
                    ).call()
                }

                LongOtpVerificationType.IvrCallCenterAuthentication,
                    -> {
                    ServiceFactory.Security.AUTHENTICATE_VERIFICATION_IVR.execute(
                        serviceCallListener,
                        buildLongOtpRequest(longOtpQuestion),
                    ).call()
                }

                else -> {
                    // No service for other verification types
                }
            }
        } else {
            // A decline is sent only for 3DS verification.
            val longOtpVerificationType =
                LongOtpVerificationType.fromValue(longOtpVerificationTypeStr)
            when (longOtpVerificationType) {
                LongOtpVerificationType.ThreeDSVerification,
                    -> {
                    ServiceFactory.Security.AUTHENTICATE_VERIFICATION_THREEDS_DECLINE.execute(
                        serviceCallListener,
                        buildLongOtpRequest(longOtpQuestion),
                    ).call()
                }

                else -> {
                    // No decline service for other verification types
                }
            }
        }
        } catch (e: Exception) {
            // Signature could not be produced: send nothing and keep the notification unread
            return
        }
        // set notification as seen
        val notificationStatusRequest =
            NotificationStatusRequest(notificationGuidList = mutableListOf(notificationGuid))
        // Reached only when nothing above threw. The listener updates the local DB once this call
        // succeeds.
        ServiceFactory.Notification.NOTIFICATION_AS_READ.execute(
            serviceCallListener,
            notificationStatusRequest,
        ).call()
    }

    /**
     * Signs the question text with the stored OTP secret and the paired device token, and the
     * signature becomes the longOtp field.
     */
    private fun buildLongOtpRequest(longOtpQuestion: String): LongOtpRequest {
        try {
            // 1) produce the signature
            val signature: String =
                SecureTokenStore.shared.computeSignature(
                    SecureTokenStore.shared.otpSecret,
                    SecureTokenStore.shared.pairedDeviceToken,
                    longOtpQuestion,
                )

            // 2) build LongOtpRequest
            return LongOtpRequest(longOtp = signature)
        } catch (e: Exception) {
            // Rethrowing lets the catch in handleLongOtpNotification stop before any service call
            // or read report.
            throw e
        }
    }

    /**
     * Only successful NOTIFICATION_AS_READ calls get extra handling, and the other callbacks fall
     * through to the RequestCallback defaults.
     */
    class ServiceCallListener : RequestCallback {
        override fun <T> onSuccess(
            response: T,
            method: RequestSender,
            request: BaseRequest,
            headers: Map<String, Any>,
        ) {
            super.onSuccess(response, method, request, headers)
            when (method) {
                ServiceFactory.Notification.NOTIFICATION_AS_READ -> {
                    // In this class, NOTIFICATION_AS_READ is sent with a
                    // NotificationStatusRequest, which is what this cast relies on.
                    val requestDto = request as NotificationStatusRequest

                    for (guid in requestDto.notificationGuidList) {
                        DbManager.getInstance().markNotificationAsRead(guid)
                    }
                }
            }
        }

        override fun onRequiredEvent(
            type: RequiredEventType,
            method: RequestSender,
            request: BaseRequest,
            headers: Map<String, Any>,
        ) {
            super.onRequiredEvent(type, method, request, headers)
        }

        override fun onFailure(
            response: ExceptionInfoResponse,
            method: RequestSender,
            request: BaseRequest,
        ) {
            super.onFailure(response, method, request)
        }
    }
}
