package com.cyvorix.controller.notification.settings

import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseDynamicSwipeModalController
import com.cyvorix.fups.core.AppSession
import com.cyvorix.fups.core.viewmodel.button.SwitchButtonSection
import com.cyvorix.fups.core.viewmodel.header.InputTitleSection
import com.cyvorix.handler.notification.NotificationSettingsHandler
import app.contacts.ResourceHelper

/**
 * Modal of notification channel switches and notification permission switches. Each row starts
 * from the values cached in AppSession user info.
 */
class NotificationSettingsController : BaseDynamicSwipeModalController() {

    /**
     * Lazy, so the handler is built on first use with this controller as its owner.
     */
    private val handler by lazy { NotificationSettingsHandler(this) }

    override val stateHandler: NotificationSettingsHandler get() = handler

    override fun initViews() {
        super.initViews()
        setWidthPercent(0.85f)
        val user = AppSession.instance.userInfo

        addHeaderSection("notificationSettingsHeader")

        addElement(InputTitleSection("notificaitonChannelTitle", false))

        // A null flag is not equal to true, so an unset preference shows as off. The same holds
        // for the rows below.
        addElement(
            SwitchButtonSection(
                title = "notifyWithSms",
                description = user.normalizedPhoneNumber,
                isSelected = user.person.smsNotificationEnabled == true,
                onChanged = stateHandler::changeSmsCheckChanged,
                tag = 2
            )
        )
        // Null and an empty string both count as having no address.
        val isEmailEmpty = user.email.isNullOrEmpty()
        // Without an e-mail address the row asks the user to define one instead of offering a switch
        addElement(
            SwitchButtonSection(
                title = if (isEmailEmpty) "defineEmailAddress" else "notifyWithEmail",
                description = user.email ?: "",
                isDescription = !isEmailEmpty,
                isSelected = if (isEmailEmpty) false else user.person.emailNotificationEnabled ?: false,
                titleColor = ResourceHelper.getColor(if (isEmailEmpty) R.color.colorSecondary else R.color.grayDarkest),
                titleTypeface = if (isEmailEmpty) R.font.semibold else R.font.regular,
                onSettingsClick = if (isEmailEmpty) stateHandler::emailVerificationPressed else null,
                onChanged = if (isEmailEmpty) null else stateHandler::changeEmailCheckChanged,
                tag = 3
            )
        )

        addElement(
            SwitchButtonSection(
                title = "notifyWithMobileDevice",
                isSelected = user.person.mobileNotificationEnabled == true,
                onChanged = stateHandler::changeMobileNotificationCheckChanged,
                showDivider = true,
                tag = 4
            )
        )

        setFooterItems(2, true)
        addElement(InputTitleSection("notificationPermissionTitle"))
        addElement(
            SwitchButtonSection(
                title = "financialNotifications",
                isSelected = user.person.financialNotificationEnabled == true,
                onChanged = stateHandler::changeFinancialCheckChanged,
                tag = 5
            )
        )
        addElement(
            SwitchButtonSection(
                title = "campaignNotifications",
                isSelected = user.person.campaignNotificationEnabled == true,
                onChanged = stateHandler::changeCampaignCheckChanged,
                tag = 6
            )
        )
        // This runs only after every row exists, so the rows first show the session values.
        stateHandler.loadSettings()
    }

}
