/*
 * Builds the notification settings modal as a fixed stack of rows, each filled from the current
 * session user, and forwards every switch change to a lazily created NotificationSettingsHandler.
 * The rows fall under two titled groups: delivery channels (SMS, e-mail and mobile device) and
 * notification categories (financial and campaign). The e-mail row changes shape depending on
 * whether the user has an address. Switch positions come from the user's stored flags, and the
 * handler's loadSettings is invoked only after every row exists.
 */
package com.cyvorix.controller.notification.settings

import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseDynamicSwipeModalController
import com.cyvorix.fups.core.AppSession
import com.cyvorix.fups.core.viewmodel.button.SwitchButtonSection
import com.cyvorix.fups.core.viewmodel.header.InputTitleSection
import com.cyvorix.handler.notification.NotificationSettingsHandler
import app.contacts.ResourceHelper

class NotificationSettingsController : BaseDynamicSwipeModalController() {

    /**
     * Created on first access and bound to this controller, so every row callback and the
     * loadSettings call share one instance.
     */
    private val handler by lazy { NotificationSettingsHandler(this) }

    val stateHandler: NotificationSettingsHandler get() = handler

    override fun initViews() {
        super.initViews()
        setWidthPercent(0.85f)
        // Read once, so the rows reflect the session user as it was when the views were built.
        val user = AppSession.instance.userInfo

        addHeaderSection("notificationSettingsHeader")

        addElement(InputTitleSection("notificaitonChannelTitle", false))

        addElement(
            SwitchButtonSection(
                titleKey = "notifyWithSms",
                subTitleKey = user.normalizedPhoneNumber,
                isChecked = user.person.isSmsNotificationEnabled == true,
                onCheckedChanged = stateHandler::toggleSms,
                itemIndex = 2
            )
        )
        val isEmailEmpty = user.email.isNullOrEmpty()
        // Without an e-mail address the row asks the user to define one instead of offering a switch
        addElement(
            SwitchButtonSection(
                titleKey = if (isEmailEmpty) "defineEmailAddress" else "notifyWithEmail",
                subTitleKey = user.email ?: "",
                isShowSwitch = !isEmailEmpty,
                isChecked = if (isEmailEmpty) false else user.person.isEmailNotificationEnabled ?: false,
                titleColor = ResourceHelper.getColor(if (isEmailEmpty) R.color.colorSecondary else R.color.grayDarkest),
                textFontFamily = if (isEmailEmpty) R.font.semibold else R.font.regular,
                onViewClick = if (isEmailEmpty) stateHandler::onSettingsClick else null,
                onCheckedChanged = if (isEmailEmpty) null else stateHandler::toggleEmail,
                itemIndex = 3
            )
        )

        addElement(
            SwitchButtonSection(
                titleKey = "notifyWithMobileDevice",
                isChecked = user.person.isMobileNotificationEnabled == true,
                onCheckedChanged = stateHandler::togglePush,
                hideLine = false,
                itemIndex = 4
            )
        )

        addElement(InputTitleSection("notificationPermissionTitle"))
        addElement(
            SwitchButtonSection(
                titleKey = "financialNotifications",
                isChecked = user.person.isFinancialTransactionNotificationGroupEnabled == true,
                onCheckedChanged = stateHandler::toggleGroupAlert,
                itemIndex = 5
            )
        )
        addElement(
            SwitchButtonSection(
                titleKey = "campaignNotifications",
                isChecked = user.person.isAdvertisementNotificationGroupEnabled == true,
                onCheckedChanged = stateHandler::toggleGroupSound,
                itemIndex = 6
            )
        )
        // Called last, once all switch rows have been added.
        stateHandler.loadSettings()
    }

}
