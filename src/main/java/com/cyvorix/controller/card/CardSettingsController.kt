package com.cyvorix.controller.card

import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseDynamicSwipeModalController
import com.cyvorix.fups.core.UserSession
import com.cyvorix.fups.core.enums.ExternalRegisterStatusType
import com.cyvorix.fups.core.model.dto.card.CardAuthorityResponse
import com.cyvorix.fups.core.model.dto.card.CardResponse
import com.cyvorix.fups.core.viewmodel.button.SwitchButtonSection
import com.cyvorix.fups.core.viewmodel.line.LineSection
import com.cyvorix.handler.card.CardSettingsHandler
import com.cyvorix.model.poko.recyclerview.item.InfoMenuItemSection
import com.cyvorix.model.poko.recyclerview.item.OperationMenuItemSection
import app.contacts.ResourceHelper

/**
 * Settings modal for the card selected in UserSession. Switch states come from
 * cardAuthorityResponse, and which rows appear depends on the card's isAuthorityLocked and
 * isPhysical flags.
 */
class CardSettingsController(
    private val cardAuthorityResponse: CardAuthorityResponse
) : BaseDynamicSwipeModalController() {

    override val handler: CardSettingsHandler by lazy { CardSettingsHandler(this) }

    override fun initViews() {
        super.initViews()
        setWidthPercent(0.9f)
        addHeaderSection("CardSettings")
        // authorities
        if (currentCard().isAuthorityLocked.not()) {
            // A null authority flag is shown as off. The index is fixed per switch, not taken from
            // add position.
            SwitchButtonSection(
                id = "cardAuthorityMoto",
                isChecked = cardAuthorityResponse.isCardAuthorityMotoOn ?: false,
                onStatusChangedListener = handler::cardAuthorityMotoPressed,
                index = 0
            ).also { addElement(it) }

            SwitchButtonSection(
                id = "cardAuthorityInternet",
                isChecked = cardAuthorityResponse.isCardAuthorityInternetOn ?: false,
                onStatusChangedListener = handler::cardAuthorityInternetPressed,
                index = 1
            ).also { addElement(it) }
        }

        // The ATM switch keeps index 3 even when the locked block below skips the other switches.
        // It is added between the internet and international switches.
        if (currentCard().isPhysical) {
            SwitchButtonSection(
                id = "cardAuthorityAtm",
                isChecked = cardAuthorityResponse.isCardAuthorityAtmOn ?: false,
                onStatusChangedListener = handler::cardAuthorityATMPressed,
                index = 3
            ).also { addElement(it) }
        }

        // The lock check repeats here so the international switch and express row come after the
        // ATM switch in the list.
        if (currentCard().isAuthorityLocked.not()) {

            SwitchButtonSection(
                id = "cardAuthorityInternational",
                isChecked = cardAuthorityResponse.isCardAuthorityInternationalOn ?: false,
                showLine = true,
                onStatusChangedListener = handler::cardAuthorityInternationalPressed,
                index = 2
            ).also { addElement(it) }

            // A null status falls back to NONE so that statusKey, iconResId and colorResId always
            // have a value to read.
            val externalRegisterStatus = currentCard().externalRegisterStatus ?: ExternalRegisterStatusType.NONE
            // This line and the one after the express row frame it only when the card is not
            // authority-locked.
            addPlainElement(LineSection(showMargin = false))

            InfoMenuItemSection(
                id = "bkmExpressExternalRegister",
                info = externalRegisterStatus.statusKey,
                onClickListener = handler::bkmExpressMenuItemClicked,
                startIcon = ResourceHelper.getString2(R.string.font_icon_bkm_express),
                endIcon1 = externalRegisterStatus.iconResId,
                endIcon1Color = externalRegisterStatus.colorResId,
                showEndArrow = false,
                headerMaxLines = 2,
                infoMaxLines = 2,
                endIconVisibility = 4
            ).also { addElement(it) }

            addPlainElement(LineSection(showMargin = false))
        }

        // PIN change and contactless limit are offered only for physical cards. The name, order,
        // support and close rows appear for every card.
        if (currentCard().isPhysical) {
            OperationMenuItemSection(
                id = "PinChange",
                onClickListener = handler::onPinChangePressed,
                header = ResourceHelper.getString2(R.string.font_icon_password)
            ).also { addElement(it) }
        }

        if (currentCard().isPhysical) {
            OperationMenuItemSection(
                id = "contactlessTransactionLimit",
                onClickListener = handler::onContactlessPressed,
                header = ResourceHelper.getString2(R.string.font_icon_wallet_detail)
            ).also { addElement(it) }
        }

        OperationMenuItemSection(
            id = "cardSettingsChangeCardName",
            onClickListener = handler::changeCardNamePressed,
            header = ResourceHelper.getString2(R.string.font_icon_edit)
        ).also { addElement(it) }

        OperationMenuItemSection(
            id = "cardSettingsChangeCardOrderMenu",
            onClickListener = handler::onChangeCardOrderSettingPressed,
            header = ResourceHelper.getString2(R.string.font_icon_drag),
        ).also { addElement(it) }

        OperationMenuItemSection(
            id = "SupportSetting",
            onClickListener = handler::onSupportSettingPressed,
            header = ResourceHelper.getString2(R.string.font_icon_support)
        ).also { addElement(it) }

        // The close row is the only one in red and has no arrow.
        OperationMenuItemSection(
            id = "cardSettingsCloseCardMenuItem",
            onClickListener = handler::onCardCloseSettingPressed,
            headerColor = ResourceHelper.getColor(R.color.red),
            showArrow = false,
        ).also { addElement(it) }


    }

    /**
     * Reads the session on every call, so each check above sees the selection as it is then.
     * Throws if no card is selected, so one must be selected before initViews runs.
     */
    fun currentCard(): CardResponse {
        return UserSession.instance.findSelectedCard()!!
    }

}
