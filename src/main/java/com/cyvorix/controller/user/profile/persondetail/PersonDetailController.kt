/*
 * Builds the person-detail screen as a list of sections appended in display order during
 * initialize: a toolbar, a profile header, then rows that depend on the page type. The header
 * shows the chat contact from navArgs only on a CHAT page with a contact present; otherwise it
 * shows the signed-in user from UserSession. Row and button taps go to the lazily created
 * PersonDetailHandler through method references, while both card menus report to this controller.
 * The block row carries item index 9, so addBlockItem can rebuild it in place from the XMPP
 * client's current blocked-user list.
 */
package com.cyvorix.controller.user.profile.persondetail

import androidx.navigation.fragment.navArgs
import app.contacts.ProfileImageProvider
import app.contacts.ResourceHelper
import app.contacts.ShadowHelper
import app.dateutil.toInternationalPhoneNumber
import app.dialog2.CardMenuFunctionListener
import app.persondetail.PersonDetailControllerArgs
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.controller.user.profile.UserDetailPageType
import com.cyvorix.fups.core.UserSession
import com.cyvorix.fups.core.enums.CardMenuFunction
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.model.dto.CardMenuFunctionResponse
import com.cyvorix.fups.core.util.xmpp.XMPPClient
import com.cyvorix.fups.core.viewmodel.EmptySection
import com.cyvorix.fups.core.viewmodel.UserProfileSection
import com.cyvorix.fups.core.viewmodel.button.ButtonPositive
import com.cyvorix.fups.core.viewmodel.button.ButtonSecondary
import com.cyvorix.fups.core.viewmodel.header.InputTitleSection
import com.cyvorix.fups.core.viewmodel.image.CircleBadgeImageViewSection
import com.cyvorix.handler.user.profile.persondetail.PersonDetailHandler
import com.cyvorix.model.poko.recyclerview.item.CardMenuItemSection
import com.cyvorix.model.poko.recyclerview.item.OperationMenuItemSection

class PersonDetailController : BaseDynamicController(),
    CardMenuFunctionListener {

    /**
     * Resolved from the fragment's arguments when first read; both initialize and addBlockItem
     * depend on it.
     */
    val navArgs: PersonDetailControllerArgs by navArgs()

    /**
     * Built on first access with this controller; binding the handler's method references in
     * initialize triggers that creation.
     */
    override val mHandler: PersonDetailHandler by lazy {
        PersonDetailHandler(this@PersonDetailController)
    }

    /**
     * Steps run in display order because each append adds to the end of the list, so moving a call
     * moves its row on screen.
     */
    override fun initialize() {
        super.initialize()

        applyBackgroundColors()
        addToolbarWithTitle("personDetailsTitle", ToolbarType.TOOLBAR_BACK_WITH_TITLE)


        appendItem(EmptySection(16))

        val profileImageName: String
        val profileTitle: String
        val profileSubtitle: String

        // Both conditions are needed: a CHAT page without a contact falls back to the signed-in
        // user's header but still gets the CHAT rows below.
        if (navArgs.pageType == UserDetailPageType.CHAT &&
            navArgs.fupsContact != null
        ) {
            // The safe calls keep fallbacks of 0 and empty strings because navArgs.fupsContact is
            // read again on each access rather than smart-cast from the check above.
            profileImageName = ProfileImageProvider.getSmallImageUriById(
                navArgs.fupsContact?.personId ?: 0
            )
            profileTitle = navArgs.fupsContact?.getDisplayName() ?: ""
            // The contact's number is shown formatted in the membershipType slot; a missing number
            // becomes an empty subtitle.
            profileSubtitle = navArgs.fupsContact?.phoneNumber?.toInternationalPhoneNumber() ?: ""
            appendItem(
                UserProfileSection(
                    fullName = profileTitle,
                    membershipType = profileSubtitle,
                    circleBadgeImageViewSection = CircleBadgeImageViewSection(
                        imageSource = profileImageName,
                        iconText = navArgs.fupsContact?.getDisplayName() ?: "",
                        iconTextSize = ResourceHelper.getDimension(R.dimen.textSizeDpi30),
                        backgroundColor = ResourceHelper.getColor(R.color.fupsDarkGray),
                        iconTextColor = ResourceHelper.getColor(R.color.colorPrimaryInverseText)
                    )
                )
            )
        } else {
            // Each branch assigns the three vals exactly once, which Kotlin requires before the
            // vals can be read.
            UserSession.getInstance().personInfo.let {
                profileImageName = ProfileImageProvider.getSmallImageUriById(
                    it.personId
                )
                profileTitle = it.fullName
                // Unlike the contact branch, the session's phone number is shown as stored,
                // without international formatting.
                profileSubtitle = it.phoneNumber

                appendItem(
                    UserProfileSection(
                        fullName = profileTitle,
                        membershipType = profileSubtitle,
                        circleBadgeImageViewSection =
                        CircleBadgeImageViewSection(
                            imageSource = profileImageName,
                            iconText = it.fullName,
                            iconTextSize = ResourceHelper.getDimension(R.dimen.textSizeDpi30),
                            backgroundColor = ResourceHelper.getColor(R.color.fupsDarkGray),
                            iconTextColor = ResourceHelper.getColor(R.color.colorPrimaryInverseText)
                        )
                    )
                )
            }
        }

        appendItem(EmptySection(20))

        when (navArgs.pageType) {

            // region Social Page

            UserDetailPageType.SOCIAL -> {

                // Three actions in order 0, 1, 2; this controller is passed as the listener, so
                // taps arrive at onCardMenuFunctionSelected.
                appendItemQuietly(
                    CardMenuItemSection(
                        CardMenuFunctionResponse(
                            action = CardMenuFunction.RECEIVE.name,
                            actionResourceKey = CardMenuFunction.RECEIVE.getTitleKey(),
                            order = 0L
                        ),
                        CardMenuFunctionResponse(
                            action = CardMenuFunction.SEND.name,
                            actionResourceKey = CardMenuFunction.SEND.getTitleKey(),
                            order = 1L
                        ),
                        CardMenuFunctionResponse(
                            action = CardMenuFunction.MESSAGE.name,
                            actionResourceKey = CardMenuFunction.MESSAGE.getTitleKey(),
                            order = 2L
                        ),
                        this
                    )
                )

                appendItem(
                    EmptySection(2)
                )

                appendItemQuietly(
                    InputTitleSection(
                        "todayTitle",
                        false
                    )
                )


                // The button click is forwarded straight to the handler; no state is changed here.
                appendButton(
                    ButtonSecondary(
                        titleKey = "closedSocialAccountTitle",
                        onButtonClick = mHandler::closedSocialAccountButtonPressed
                    )
                )

            }

            // endregion

            // region Chat Page

            UserDetailPageType.CHAT -> {

                // hideActionIcon is set only on this row; the clean-history row below keeps the
                // default.
                appendItemQuietly(
                    OperationMenuItemSection(
                        titleKey = "jointGroup",
                        iconSource = getString(
                            R.string.font_icon_group_chat
                        ),
                        onViewClick = mHandler::commonGroups,
                        hideActionIcon = true
                    )
                )

                appendItem(
                    EmptySection(4)
                )

                appendItemQuietly(
                    OperationMenuItemSection(
                        titleKey = "cleanChatHistory",
                        onViewClick = mHandler::onCleanChatHistoryPressed
                    )
                )

                // The block row is added through addBlockItem rather than appended directly, so
                // later calls can replace it at the same position.
                addBlockItem()
            }

            // endregion

            // region Shared Page

            UserDetailPageType.SHARING -> {

                // Same three card actions and ordering as the SOCIAL page, reported to the same
                // listener.
                appendItemQuietly(
                    CardMenuItemSection(
                        CardMenuFunctionResponse(
                            action = CardMenuFunction.RECEIVE.name,
                            actionResourceKey = CardMenuFunction.RECEIVE.getTitleKey(),
                            order = 0L
                        ),
                        CardMenuFunctionResponse(
                            action = CardMenuFunction.SEND.name,
                            actionResourceKey = CardMenuFunction.SEND.getTitleKey(),
                            order = 1L
                        ),
                        CardMenuFunctionResponse(
                            action = CardMenuFunction.MESSAGE.name,
                            actionResourceKey = CardMenuFunction.MESSAGE.getTitleKey(),
                            order = 2L
                        ),
                        this
                    )
                )

                addSpacer(
                    8,
                    true
                )


                appendItem(
                    InputTitleSection(
                        "joinedSplitPaymentTitle",
                        false
                    )
                )

                appendButton(
                    ButtonPositive(
                        titleKey = "removedSplitPaymentTitle",
                        onButtonClick = mHandler::removedSplitPaymentButtonPressed
                    )
                )

            }

            // endregion

        }

    }

    /**
     * The body is empty, so choosing a card menu action on the SOCIAL or SHARING page has no
     * effect in this controller.
     */
    override fun onCardMenuFunctionSelected(function: CardMenuFunctionResponse) {


    }

    // Replaces the block/unblock row (dto 9) at its current position, or appends it.
    fun addBlockItem() {
        // The position is captured before removal so the new row takes the old one's place: if row
        // 9 sits at position 3, it is reinserted at 3; a negative result means no such row yet, so
        // it goes at the end, for example 6 when six items exist.
        val index = getAdapterPosition(9).takeIf { it >= 0 } ?: getItemCount()
        removeDtoAt(9)
        // The title depends on whether the contact's username is currently in the client's blocked
        // list, so calling this again after a block or unblock flips the label.
        val titleId = if (XMPPClient.getInstance().blockedUsers.contains(navArgs.fupsContact?.fupsUsername)) {
            "UnBlockChatUserTitle"
        } else {
            "BlockChatUserTitle"
        }
        // Tagging the row with itemIndex 9 lets the next call find and replace it instead of
        // adding a duplicate.
        insertItemAtQuietly(
            index,
            OperationMenuItemSection(
                titleKey = titleId,
                onViewClick = mHandler::onBlockPressed,
                itemIndex = 9
            )
        )
    }

}
