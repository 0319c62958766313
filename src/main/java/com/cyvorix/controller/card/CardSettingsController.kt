/*
 * Builds the card settings swipe modal for the card currently selected in UserSession, filling it
 * with switch and menu sections whose callbacks all go to one CardSettingsHandler. The switches
 * take their starting state from the passed CardAuthorityResponse, while the selected card decides
 * which sections appear. Authority-locked cards lose the MOTO, internet and international switches
 * and the BKM Express item, and non-physical cards lose the ATM switch, PIN change and contactless
 * limit. Sections show in the order initViews adds them.
 */
package com.cyvorix.controller.card

import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseDynamicSwipeModalController
import com.cyvorix.fups.core.UserSession
import com.cyvorix.fups.core.enums.ExternalRegisterStatusType
import com.cyvorix.fups.core.model.dto.card.CardAuthorityResponse
import com.cyvorix.fups.core.model.dto.card.CardResponse
import com.cyvorix.fups.core.model.dto.card.externalRegisterStatus
import com.cyvorix.fups.core.model.dto.card.isAuthorityLocked
import com.cyvorix.fups.core.model.dto.card.isPhysical
import com.cyvorix.fups.core.viewmodel.button.SwitchButtonSection
import com.cyvorix.fups.core.viewmodel.line.LineSection
import com.cyvorix.handler.card.CardSettingsHandler
import com.cyvorix.model.poko.recyclerview.item.InfoMenuItemSection
import com.cyvorix.model.poko.recyclerview.item.OperationMenuItemSection
import app.contacts.ResourceHelper

class CardSettingsController(
    private val cardAuthorityResponse: CardAuthorityResponse
) : BaseDynamicSwipeModalController() {

    /**
     * The JVM getter is renamed because the default name getHandler would clash with the
     * getHandler() override below. The handler is created lazily on first access and then reused,
     * so every section callback reaches the same instance.
     */
    @get:JvmName("settingsHandler")
    val handler: CardSettingsHandler by lazy { CardSettingsHandler(this) }

    override fun getHandler() = handler

    /**
     * Example: a physical card with locked authority gets only the ATM switch, PIN change,
     * contactless limit and the four menu items added unconditionally at the end. An unlocked
     * non-physical card gets the MOTO, internet and international switches, the BKM Express item
     * between two divider lines, and those same four items.
     */
    override fun initViews() {
        super.initViews()
        setWidthPercent(0.9f)
        addHeaderSection("CardSettings")
        // authorities
        if (currentCard().isAuthorityLocked.not()) {
            // A null flag in the authority response shows the switch as off rather than failing.
            SwitchButtonSection(
                titleKey = "cardAuthorityMoto",
                isChecked = cardAuthorityResponse.isCardAuthorityMotoOn ?: false,
                onCheckedChanged = handler::onMotoAuthoritySwitched,
                itemIndex = 0
            ).also { addElement(it) }

            SwitchButtonSection(
                titleKey = "cardAuthorityInternet",
                isChecked = cardAuthorityResponse.isCardAuthorityInternetOn ?: false,
                onCheckedChanged = handler::onInternetAuthoritySwitched,
                itemIndex = 1
            ).also { addElement(it) }
        }

        if (currentCard().isPhysical) {
            SwitchButtonSection(
                titleKey = "cardAuthorityAtm",
                isChecked = cardAuthorityResponse.isCardAuthorityAtmOn ?: false,
                onCheckedChanged = handler::onAtmAuthoritySwitched,
                itemIndex = 3
            ).also { addElement(it) }
        }

        if (currentCard().isAuthorityLocked.not()) {

            SwitchButtonSection(
                titleKey = "cardAuthorityInternational",
                isChecked = cardAuthorityResponse.isCardAuthorityInternationalOn ?: false,
                hideLine = false,
                onCheckedChanged = handler::onInternationalAuthoritySwitched,
                itemIndex = 2
            ).also { addElement(it) }

            // A card with no external register status is shown as NONE, whose status key,
            // background and text colour fill the info badge.
            val externalRegisterStatus = currentCard().externalRegisterStatus ?: ExternalRegisterStatusType.NONE
            addPlainElement(LineSection(addTopBottomPadding = false))

            InfoMenuItemSection(
                titleKey = "bkmExpressExternalRegister",
                infoTitleKey = externalRegisterStatus.statusKey,
                onClickListener = handler::bkmExpressMenuItemClicked,
                iconSource = ResourceHelper.getString(R.string.font_icon_bkm_express),
                infoBackground = externalRegisterStatus.iconResId,
                infoTextColor = externalRegisterStatus.colorResId
            ).also { addElement(it) }

            addPlainElement(LineSection(addTopBottomPadding = false))
        }

        if (currentCard().isPhysical) {
            OperationMenuItemSection(
                titleKey = "PinChange",
                onViewClick = handler::onPinChangePressed,
                iconSource = ResourceHelper.getString(R.string.font_icon_password)
            ).also { addElement(it) }
        }

        if (currentCard().isPhysical) {
            OperationMenuItemSection(
                titleKey = "contactlessTransactionLimit",
                onViewClick = handler::onContactlessPressed,
                iconSource = ResourceHelper.getString(R.string.font_icon_wallet_detail)
            ).also { addElement(it) }
        }

        // From here on, items are added for every card regardless of its lock or physical state.
        OperationMenuItemSection(
            titleKey = "cardSettingsChangeCardName",
            onViewClick = handler::changeCardNamePressed,
            iconSource = ResourceHelper.getString(R.string.font_icon_edit)
        ).also { addElement(it) }

        OperationMenuItemSection(
            titleKey = "cardSettingsChangeCardOrderMenu",
            onViewClick = handler::onChangeCardOrderSettingPressed,
            iconSource = ResourceHelper.getString(R.string.font_icon_drag),
        ).also { addElement(it) }

        OperationMenuItemSection(
            titleKey = "SupportSetting",
            onViewClick = handler::onSupportSettingPressed,
            iconSource = ResourceHelper.getString(R.string.font_icon_support)
        ).also { addElement(it) }

        // The close item is added last, so it sits at the bottom of the modal with its title in
        // red.
        OperationMenuItemSection(
            titleKey = "cardSettingsCloseCardMenuItem",
            onViewClick = handler::onCardCloseSettingPressed,
            titleColor = ResourceHelper.getColor(R.color.red),
            actionIcon = "",
        ).also { addElement(it) }


    }

    /**
     * Reads the selected card from the session on every call, so each check in initViews sees the
     * session's current selection. The !! makes it throw NullPointerException when no card is
     * selected, so this must only run while one is.
     */
    fun currentCard(): CardResponse {
        return UserSession.instance.findSelectedCard()!!
    }

}
