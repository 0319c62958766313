/*
 * Shows a share participant's profile followed by a list of actions. onLazyLoad looks up the local
 * contact for the argument's personId to get a phone number, builds the profile row with a
 * circular image, and then addMenuItems appends the action rows. Navigation and chat actions work
 * straight from the navigation arguments. Resetting the used limit and removing a participant are
 * passed to WalletSharePersonDetailHandler.
 */
package com.cyvorix.controller.wallet.share

import androidx.navigation.fragment.navArgs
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
     * Created on first use and given this controller, whose arguments its actions need.
     */
    override val mHandler by lazy { WalletSharePersonDetailHandler(this) }
    val args: WalletSharePersonDetailArgs by navArgs()

    override fun onLazyLoad() {
        super.onLazyLoad()
        addToolbarWithTitle(
            titleKey = "walletSharePersonDetailPageHeader",
            toolbarType = ToolbarType.TOOLBAR_BACK_WITH_TITLE
        )
        // The local contact is optional; if it is missing or has no phone number, the profile
        // description stays empty.
        val person = DbManager.instance.findContactByPersonId(args.personClientResponse.personId)
        addEmptySection(16, true)
        val shareTitle = args.personClientResponse.personFullName
        val phoneNumber = person?.phoneNumber
        val shareDescription = if (!phoneNumber.isNullOrEmpty()) {
            phoneNumber.toInternationalPhoneNumber()
        } else {
            ""
        }
        // The same personId is the key for both the contact lookup and the small profile image.
        val profileImageUri = ProfileImageProvider.getSmallImageUriById(args.personClientResponse.personId)
        val circleBadgeImageViewSection = CircleBadgeImageViewSection(
            profileImageUri,
            args.personClientResponse.personFullName,
            badgeIconVisibility = false
        )
        // The formatted phone number is shown in the membershipType slot of the profile row.
        appendItem(
            UserProfileSection(
                fullName = shareTitle,
                membershipType = shareDescription,
                circleBadgeImageViewSection = circleBadgeImageViewSection
            )
        )
        addEmptySection(24, true)
        addMenuItems()
    }

    private fun addMenuItems() {
        // Menu rows appear in this order: transactions, send message, the optional used-limit
        // reset, then remove or close.
        addEmptySection(14)
        // Opens the transactions screen and passes on the wallet, share, start date and person
        // arguments unchanged.
        val walletShareTransactionsMenuItem = OperationMenuItemSection(
            titleKey = "walletShareTransactionsMenuItem",
            description = "",
            iconSource = ResourceHelper.getString(R.string.font_icon_wallet_share),
            onViewClick = { _ ->
                val directions = WalletSharePersonDetailDirections.createAction(
                    walletId = args.walletId,
                    createSharingRequest = args.createSharingRequest,
                    shareId = args.shareId,
                    startDate = args.startDate,
                    personClientResponse = args.personClientResponse
                )
                navController.navigate(directions)
            }
        )
        appendItem(walletShareTransactionsMenuItem)
        val walletShareSendMessageMenuItem = OperationMenuItemSection(
            titleKey = "chatSendMessage",
            iconSource = ResourceHelper.getString(R.string.font_icon_share_send_message),
            onViewClick = { _ ->
                args.personClientResponse.fullPhoneNumber?.let {
                    // Tapping does nothing when the person has no full phone number.
                    ChatNavigationManager().requestMemberByPhone(it)
                }
            }
        )
        appendItem(walletShareSendMessageMenuItem)
        // The reset row is added only when the navigation arguments ask for it; its click goes
        // straight to the handler through a method reference.
        if (args.isShouldShowResetLimitMenu) {
            val walletShareResetUsedLimitMenuItem = OperationMenuItemSection(
                titleKey = "WalletShareResetUsedLimitMenuItem",
                iconSource = ResourceHelper.getString(R.string.font_icon_reset_arrow),
                onViewClick = mHandler::resetSharePersonLimitUsed
            )
            appendItem(walletShareResetUsedLimitMenuItem)
        }
        // When this person is the share's only participant, the row gets the close title instead
        // of the remove title. The handler receives that flag together with the share id and the
        // participant id.
        val walletShareRemoveParticipantMenuItem = OperationMenuItemSection(
            titleKey = if (args.isOnlyOnePerson) "walletShareCloseMenuItem" else "walletShareRemovePersonMenuItem",
            onViewClick = { _ ->
                mHandler.removeParticipant(
                    isOnlyParticipant = args.isOnlyOnePerson,
                    shareId = args.shareId,
                    participantId = args.sharePersonId
                )
            },
            titleColor = ResourceHelper.getColor(R.color.fupsRed)
        )
        appendItem(walletShareRemoveParticipantMenuItem)
    }
}
