/*
 * Builds a user profile screen when it is first lazily loaded: a toolbar, a version label, a
 * header with the user's name and a circular image with a badge, a dynamic section that starts out
 * with one loading placeholder, and a column of menu rows. The controller lazily creates a
 * UserProfileHandler, and every click callback is a method reference to it. Rows are added in the
 * same order as the append calls below. Once the list is built, fetchProfileInfo is called, and a
 * silent notification, received through Refreshable, calls it again.
 */
package com.cyvorix.controller.user.profile

import androidx.databinding.ObservableArrayList
import app.contacts.ProfileImageProvider
import app.contacts.ResourceHelper
import app.dateutil.isNotBlankString
import app.push.Refreshable
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.fups.core.UserSession
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.util.CommonUtils
import com.cyvorix.fups.core.viewmodel.EmptySection
import com.cyvorix.fups.core.viewmodel.LoadingAssetsSection
import com.cyvorix.fups.core.viewmodel.UserProfileSection
import com.cyvorix.fups.core.viewmodel.dynamic.ShadowedDynamicItemSection
import com.cyvorix.fups.core.viewmodel.image.CircleBadgeImageViewSection
import com.cyvorix.fups.core.viewmodel.text.TextSection
import com.cyvorix.handler.user.profile.UserProfileHandler
import com.cyvorix.model.poko.recyclerview.item.OperationMenuItemSection

class UserProfileController : BaseDynamicController(), Refreshable {
    /**
     * The handler is created on first access with this controller as its argument, and that one
     * instance is reused for the controller's lifetime.
     */
    override val mHandler: UserProfileHandler by lazy { UserProfileHandler(this) }

    /**
     * Returns the same lazily created instance as mHandler, so the method references below all
     * bind to one handler.
     */
    val handler get() = mHandler

    /**
     * The base class setup runs first through super, then every section is appended and the
     * profile fetch is started.
     */
    override fun onLazyLoad() {
        super.onLazyLoad()
        addToolbarWithTitle("UserProfile", ToolbarType.TOOLBAR_BACK_WITH_TITLE)

        // Info
        val versionLabel = "v" + CommonUtils.applicationVersion
        // Prefixes the app version with "v", so a version of 2.4.1 shows as "v2.4.1".
        appendItem(TextSection(versionLabel, 3))
        appendItem(EmptySection(4))

        // User Profile
        val userId = getUserId()
        // The large image URI is looked up by the session user's id, and its emptiness alone picks
        // the badge state below.
        val bigImageUrl = ProfileImageProvider.getBigImageUriById(userId)
        // Without a profile image the badge view uses a different state
        val badgeImageViewState = if (bigImageUrl.isEmpty()) 3 else 2
        val badgeText = ResourceHelper.getString(R.string.font_icon_camera)
        val rightIcon = ResourceHelper.getString(R.string.font_icon_qr)
        // The image and the badge have separate handlers. Tapping the image picks a new photo,
        // and tapping the QR badge shows the user's QR code.
        val badgeImageViewSection = CircleBadgeImageViewSection(
            imageSource = bigImageUrl,
            iconText = badgeText,
            viewState = badgeImageViewState,
            badgeIconText = rightIcon,
            onImageClick = handler::onSelectImageSource,
            onBadgeClick = handler::showQrCodeFragment,
            badgeViewState = 3,
            badgeIconVisibility = true,
            highlightEnable = true
        )

        // The full name is read from the session once, while the list is being built, and this
        // method does not update it later.
        val userProfileSection =
            UserProfileSection(
                fullName = UserSession.getInstance().personInfo.fullName,
                circleBadgeImageViewSection = badgeImageViewSection
            )
        appendItem(userProfileSection)

        // Shadow Items
        val manageProfileShadowItems = ObservableArrayList<DataTransferObjectInterface>()
        // The shadow list starts with a single LoadingAssetsSection. ObservableArrayList notifies
        // its registered listeners when items are added or removed.
        manageProfileShadowItems.add(LoadingAssetsSection())
        val topUpItems = ArrayList<Any>()

        appendItem(EmptySection(16))
        // Wraps the observable list, so the dynamic section is given the list holding the loading
        // placeholder rather than a copy of its contents.
        val manageProfileDynamicSection =
            ShadowedDynamicItemSection(
                manageProfileShadowItems
            )
        appendElement(manageProfileDynamicSection)
        appendItem(EmptySection(8))

        appendElement(EmptySection(4))
        /**
         * Profile
         */
        appendItemQuietly(
            OperationMenuItemSection(
                titleKey = "profileSettings",
                description = "profileAndPasswordAndApplicationSettings",
                iconSource = ResourceHelper.getString(R.string.font_icon_person),
                onViewClick = handler::onEditProfileClick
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

        // The chip word chosen above is passed as newTitleKey, and an empty string is the value of
        // the last branch.
        appendItemQuietly(
            OperationMenuItemSection(
                titleKey = "LegalLimits",
                description = "LegalLimitsDesc",
                iconSource = ResourceHelper.getString(R.string.font_icon_limit),
                onViewClick = handler::onViewQrClick,
                newTitleKey = limitNewChipWord
            )
        )
        /**
         * Blocking
         */
        appendItemQuietly(
            OperationMenuItemSection(
                titleKey = "contactBlockingTitle",
                description = "contactBlockingDesc",
                iconSource = ResourceHelper.getString(R.string.font_icon_blocked),
                onViewClick = handler::onSettingsClick
            )
        )
        /**
         * Policies
         */
        appendItemQuietly(
            OperationMenuItemSection(
                titleKey = "Policies",
                description = "somePoliciesAndRules",
                iconSource = ResourceHelper.getString(R.string.font_icon_engagement),
                onViewClick = handler::onWalletClick
            )
        )

        /**
         * ChatSettings
         */
        appendItemQuietly(
            OperationMenuItemSection(
                titleKey = "chatSettings",
                description = "manageChatSettings",
                iconSource = ResourceHelper.getString(R.string.font_icon_message),
                onViewClick = handler::onTakePhotoClick
            )
        )

        /**
         * SavedAccounts
         */
        appendItemQuietly(
            OperationMenuItemSection(
                titleKey = "MySavedAccounts",
                description = "MySavedAccountsDesc",
                iconSource = ResourceHelper.getString(R.string.font_icon_topUp_bank),
                onViewClick = handler::onShareClick
            )
        )
        /**
         * SavedCards
         */
        appendItemQuietly(
            OperationMenuItemSection(
                titleKey = "MySavedCards",
                description = "MySavedCardsSubTitle",
                iconSource = ResourceHelper.getString(R.string.font_icon_card_saved),
                onViewClick = handler::onHistoryClick
            )
        )

        /**
         * Exit
         */
        appendItemQuietly(
            OperationMenuItemSection(
                titleKey = "Exit",
                description = "ExitDesc",
                iconSource = ResourceHelper.getString(R.string.font_icon_logout),
                onViewClick = handler::onLogoutClick,
                showDivider = false
            )
        )

        // The fetch starts only after every section has been appended, so it runs once per lazy
        // load with the full list already in place.
        handler.fetchProfileInfo()
    }

    /**
     * A silent notification only repeats the profile fetch. The sections appended in onLazyLoad
     * are not rebuilt here.
     */
    override fun refreshOnSilentNotification() {
        handler.fetchProfileInfo()
    }

    /**
     * Reads the person id from the current session on every call, so each caller sees the
     * session's present user.
     */
    private fun getUserId(): Long = UserSession.getInstance().personInfo.personId


}
