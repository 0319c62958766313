package com.cyvorix.controller.user.profile

import androidx.databinding.ObservableArrayList
import app.contacts.ProfileImageProvider
import app.contacts.ResourceHelper
import dateutil.isNotBlankString
import push.Refreshable
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.fups.core.UserSession
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.util.CommonUtils
import com.cyvorix.fups.core.viewmodel.EmptySection
import com.cyvorix.fups.core.viewmodel.LoadingAssetsSection
import com.cyvorix.fups.core.viewmodel.UserProfileSection
import com.cyvorix.fups.core.viewmodel.dynamic.ShadowedDynamicItemSection
import com.cyvorix.fups.core.viewmodel.image.CircleBadgeImageViewSection
import com.cyvorix.fups.core.viewmodel.text.TextSection
import com.cyvorix.handler.user.profile.UserProfileHandler
import com.cyvorix.model.poko.recyclerview.item.OperationMenuItemSection

/**
 * Builds the user profile screen once, on lazy load. As a Refreshable, a refresh only fetches the
 * profile info again and leaves the built sections as they are.
 */
class UserProfileController : BaseDynamicController(), Refreshable {
    /**
     * Lazy, so the handler is created on first use and is bound to this controller.
     */
    override val handler: UserProfileHandler by lazy { UserProfileHandler(this) }
    override fun onLazyLoad() {
        super.onLazyLoad()
        addToolbarWithTitle("UserProfile", ToolbarType.TOOLBAR_BACK_WITH_TITLE)

        // Info
        val versionLabel = "v" + CommonUtils.getApplicationVersion()
        // If the application version is "2.4.1", this text reads "v2.4.1".
        appendItem(TextSection(versionLabel, 3))
        appendItem(EmptySection(4))

        // User Profile
        val userId = getUserId()
        // An empty URL here selects image view state 3 below instead of 2.
        val bigImageUrl = ProfileImageProvider.getBigImageUriById(userId)
        val membershipType = UserSession.getInstance().personInfo.membershipType
        // Without a profile image the badge view uses a different state
        val badgeImageViewState = if (bigImageUrl.isEmpty()) 3 else 2
        val badgeText = ResourceHelper.getString2(R.string.font_icon_camera)
        val rightIcon = ResourceHelper.getString2(R.string.font_icon_qr)
        // The badge and right icon have separate handlers. Tapping the badge goes to
        // circleImageViewPressed, and tapping the right icon starts the QR flow.
        val badgeImageViewSection = CircleBadgeImageViewSection(
            url = bigImageUrl,
            badgeText = badgeText,
            imageViewState = badgeImageViewState,
            rightIcon = rightIcon,
            onBadgeIconClick = handler::circleImageViewPressed,
            onRightIconClick = handler::startMyQRPressed,
            imageSize = 3,
            isBadgeVisible = true,
            isRightIconVisible = true,
            isClickable = true
        )

        val userProfileSection =
            UserProfileSection(
                membershipType = membershipType,
                badgeImageViewSection = badgeImageViewSection,
                marginTop = 0
            )
        appendItem(userProfileSection)

        // Shadow Items
        val manageProfileShadowItems = ObservableArrayList<LoadingAssetsSection>()
        // A single placeholder seeds the shadow list. Together with
        // giveShadowListWhenNoDataAvailable, this shows a loading shadow until profile data
        // arrives.
        manageProfileShadowItems.add(LoadingAssetsSection())
        val topUpItems = ArrayList<Any>()

        appendItem(EmptySection(16))
        // spanCount 1 lays the dynamic items out as a single column.
        val manageProfileDynamicSection =
            ShadowedDynamicItemSection(
                manageProfileShadowItems,
                giveShadowListWhenNoDataAvailable = true,
                spanCount = 1
            )
        appendElement(manageProfileDynamicSection)
        appendItem(EmptySection(8))

        appendElement(EmptySection(4))
        /**
         * Profile
         */
        appendItemQuietly(
            OperationMenuItemSection(
                title = "profileSettings",
                detail = "profileAndPasswordAndApplicationSettings",
                leftRectDrawable = ResourceHelper.getString2(R.string.font_icon_person),
                onClick = handler::userProfileSettingsPressed
            )
        )

        /**
         * Limits
         */
        val limitNewChipWord: String =
            if ("LegalLimitsNewChipButton".isNotBlankString()) {
                "LegalLimitsNewChipButton"
            } else if (UserSession.getInstance().hasPendingPremiumSteps()) {
                "LegalLimitLevelPremiumNewChipButton"
            } else {
                ""
            }

        appendItemQuietly(
            OperationMenuItemSection(
                title = "LegalLimits",
                detail = "LegalLimitsDesc",
                leftRectDrawable = ResourceHelper.getString2(R.string.font_icon_limit),
                onClick = handler::legalLimitsPressed,
                chipWord = limitNewChipWord
            )
        )
        /**
         * Blocking
         */
        appendItemQuietly(
            OperationMenuItemSection(
                title = "contactBlockingTitle",
                detail = "contactBlockingDesc",
                leftRectDrawable = ResourceHelper.getString2(R.string.font_icon_blocked),
                onClick = handler::blockedContactPressed
            )
        )
        /**
         * Policies
         */
        appendItemQuietly(
            OperationMenuItemSection(
                title = "Policies",
                detail = "somePoliciesAndRules",
                leftRectDrawable = ResourceHelper.getString2(R.string.font_icon_engagement),
                onClick = handler::policiesPressed
            )
        )

        /**
         * ChatSettings
         */
        appendItemQuietly(
            OperationMenuItemSection(
                title = "chatSettings",
                detail = "manageChatSettings",
                leftRectDrawable = ResourceHelper.getString2(R.string.font_icon_message),
                onClick = handler::chatSettingsPressed
            )
        )

        /**
         * SavedAccounts
         */
        appendItemQuietly(
            OperationMenuItemSection(
                title = "MySavedAccounts",
                detail = "MySavedAccountsDesc",
                leftRectDrawable = ResourceHelper.getString2(R.string.font_icon_topUp_bank),
                onClick = handler::savedBankAccountPressed
            )
        )
        /**
         * SavedCards
         */
        appendItemQuietly(
            OperationMenuItemSection(
                title = "MySavedCards",
                detail = "MySavedCardsSubTitle",
                leftRectDrawable = ResourceHelper.getString2(R.string.font_icon_card_saved),
                onClick = handler::savedCardsPressed
            )
        )

        /**
         * Exit
         */
        appendItemQuietly(
            OperationMenuItemSection(
                title = "Exit",
                detail = "ExitDesc",
                leftRectDrawable = ResourceHelper.getString2(R.string.font_icon_logout),
                onClick = handler::secureSignOutPressed,
                showDivider = false
            )
        )

        // The fetch starts only after every section has been appended, so its result can fill
        // sections that already exist.
        handler.fetchProfileInfo()
    }

    /**
     * Repeats only the fetch. The toolbar, menu items and version label are not rebuilt, so they
     * keep their first-load values.
     */
    override fun refresh2() {
        handler.fetchProfileInfo()
    }

    /**
     * Read from the current session on every call rather than cached.
     */
    private fun getUserId(): Long = UserSession.getInstance().personInfo.personId


}
