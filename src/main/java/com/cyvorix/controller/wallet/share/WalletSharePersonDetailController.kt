package com.cyvorix.controller.wallet.share

import androidx.navigation.navArgs
import app.contacts.ProfileImageProvider
import app.contacts.ResourceHelper
import app.dateutil.toInternationalPhoneNumber
import app.navigation6.WalletSharePersonDetailArgs
import app.navigation6.WalletSharePersonDetailDirections
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.model.storage.DbManager
import com.cyvorix.fups.core.viewmodel.UserProfileSection
import com.cyvorix.fups.core.viewmodel.image.CircleBadgeImageViewSection
import com.cyvorix.handler.wallet.share.WalletSharePersonDetailHandler
import com.cyvorix.model.poko.recyclerview.item.OperationMenuItemSection
import com.cyvorix.util.ChatNavigationManager

class WalletSharePersonDetailController :
    BaseDynamicController() {
    /**
     * Lazy, so the handler is created on first use by a menu action.
     */
    override val handler by lazy { WalletSharePersonDetailHandler(this) }
    val args: WalletSharePersonDetailArgs by navArgs()

    override fun onLazyLoad() {
        super.onLazyLoad()
        addToolbarWithTitle(
            pageTitle = "walletSharePersonDetailPageHeader",
            toolbarType = ToolbarType.TOOLBAR_BACK_WITH_TITLE
        )
        // The contact is looked up locally by person id and is null when the person is not stored
        // there.
        val person = DbManager.instance.findContactByPersonId(args.walletId1.personId)
        addEmptySection(16, true)
        val shareTitle = args.walletId1.displayName
        val phoneNumber = person?.phoneNumber
        // Formatting applies only to a non-empty number; otherwise the profile shows an empty
        // phone line.
        val shareDescription = if (!phoneNumber.isNullOrEmpty()) {
            phoneNumber.toInternationalPhoneNumber()
        } else {
            ""
        }
        val profileImageUri = ProfileImageProvider.getSmallImageUriById(args.walletId1.personId)
        // With no image, the initials come from the share's display name.
        val circleBadgeImageViewSection = CircleBadgeImageViewSection(
            profileImageUri,
            args.walletId1.displayName,
            showBadge = false,
            showInitials = true
        )
        appendItem(
            UserProfileSection(
                username = shareTitle,
                phoneNumber = shareDescription,
                imageViewSection = circleBadgeImageViewSection
            )
        )
        addEmptySection(24, true)
        addMenuItems()
    }

    private fun addMenuItems() {
        addEmptySection(14)
        // The history screen gets every share argument passed through unchanged.
        val walletShareTransactionsMenuItem = OperationMenuItemSection(
            id = "walletShareTransactionsMenuItem",
            subtitle = "",
            iconText = ResourceHelper.getString2(R.string.font_icon_wallet_share),
            action = { _ ->
                val directions = WalletSharePersonDetailDirections.navigateToWalletShareOutPersonHistory(
                    walletId1 = args.walletId1,
                    walletId2 = args.walletId2,
                    shareId = args.shareId,
                    startDate = args.startDate,
                    personClientResponse = args.personClientResponse
                )
                navController.navigate(directions)
            }
        )
        appendItem(walletShareTransactionsMenuItem)
        val walletShareSendMessageMenuItem = OperationMenuItemSection(
            id = "chatSendMessage",
            iconText = ResourceHelper.getString2(R.string.font_icon_share_send_message),
            action = { _ ->
                args.walletId1.phoneNumber?.let {
                    ChatNavigationManager().requestMemberByPhone(it)
                }
            }
        )
        appendItem(walletShareSendMessageMenuItem)
        // The reset-limit item appears only when the caller asks for it.
        if (args.isShouldShowResetLimitMenu) {
            val walletShareResetUsedLimitMenuItem = OperationMenuItemSection(
                id = "WalletShareResetUsedLimitMenuItem",
                iconText = ResourceHelper.getString2(R.string.font_icon_reset_arrow),
                action = handler::resetSharePersonLimitUsed
            )
            appendItem(walletShareResetUsedLimitMenuItem)
        }
        // With a single participant the item closes the share; otherwise it removes this person.
        // Both paths pass the flag to the handler's confirmation.
        val walletShareRemoveParticipantMenuItem = OperationMenuItemSection(
            id = if (args.isOnlyOnePerson) "walletShareCloseMenuItem" else "walletShareRemovePersonMenuItem",
            action = { _ ->
                handler.confirmRemoveParticipant(
                    isOnlyOnePerson = args.isOnlyOnePerson,
                    shareId = args.shareId,
                    sharePersonId = args.sharePersonId
                )
            },
            titleTextColor = ResourceHelper.getColor(R.color.fupsRed)
        )
        appendItem(walletShareRemoveParticipantMenuItem)
    }
}
