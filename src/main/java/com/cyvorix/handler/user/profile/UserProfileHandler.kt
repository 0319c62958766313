/*
 * Drives the user profile screen by starting CRM and security service calls, whose results come
 * back through handleSuccess or handleRequestError and are told apart by ServiceMethod. A
 * profile-info reply is kept in profileInfo and written into rows 2 and 4 of the controller. An
 * upload reply is cached in the database and as small and big image files, and then
 * refreshProfileIcon is posted to repaint row 2. New images come back through the ImportListener
 * callbacks after onSelectImageSource opens the picker with this handler as its listener.
 */
package com.cyvorix.handler.user.profile

import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.util.Base64
import android.view.View
import app.contacts.ProfileImageProvider
import app.contacts.ResourceHelper
import app.contacts.saveBase64File
import app.profile.nav.ProfileActionDirections
import app.transfer.callbacks.ImportListener
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.controller.dialog.message.showGeneralErrorMessage
import com.cyvorix.controller.user.profile.SelectImageSourceSwipeModal
import com.cyvorix.controller.user.profile.UserProfileController
import com.cyvorix.fups.R
import com.cyvorix.fups.core.AppSession
import com.cyvorix.fups.core.FupsApplication
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.ServiceMethod
import com.cyvorix.fups.core.enums.RequiredEventType
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.model.dto.crm.ImageRequest
import com.cyvorix.fups.core.model.dto.crm.ProfileInfoResponse
import com.cyvorix.fups.core.model.dto.crm.UploadProfileImageResponse
import com.cyvorix.fups.core.model.storage.DbManager
import com.cyvorix.fups.core.viewmodel.UserProfileSection
import com.cyvorix.fups.core.viewmodel.dynamic.ShadowedDynamicItemSection
import com.cyvorix.fups.core.viewmodel.text.AssetsSection
import com.cyvorix.fups.core.viewmodel.text.TitleAndMoneySection
import com.cyvorix.handler.base.BaseHandler
import com.cyvorix.model.service.CyvorixServiceDelegate
import java.io.ByteArrayOutputStream

class UserProfileHandler(
    private val controller: UserProfileController,
) : BaseHandler(), CyvorixServiceDelegate, ImportListener {
    /**
     * Null until a GET_PROFILE_INFO success stores it, so opening edit profile before that reply
     * passes null.
     */
    private var profileInfo: ProfileInfoResponse? = null

    /**
     * Only true acts: it uploads an ImageRequest that carries just the person id and no image
     * data, while false does nothing.
     */
    override fun onLoadingChanged(isLoading: Boolean) {
        if (isLoading) {
            val imageRequest = ImageRequest(personId = userId)
            ServiceFactory.Crm.UPLOAD_PROFILE_IMAGE.execute(this, imageRequest).call()
        }
    }

    override fun onUriPicked(imageSource: Uri) {
        // Closes the picker and empties the back stack before the image is decoded and sent.
        dismissCurrentOverlay()
        clearBackStack()

        val bitmap =
            MediaStore.Images.Media.getBitmap(
                FupsApplication.instance.contentResolver,
                imageSource,
            )
        val baos = ByteArrayOutputStream()
        // Re-encodes the whole bitmap as JPEG at quality 100, then as Base64 with NO_WRAP, so the
        // request string has no line breaks.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
        val imageBytes = baos.toByteArray()
        val base64String = Base64.encodeToString(imageBytes, Base64.NO_WRAP)
        logger4.debug("profile image base64String = $base64String")

        val imageRequest = ImageRequest(base64String)
        ServiceFactory.Crm.UPLOAD_PROFILE_IMAGE.execute(this, imageRequest).call()
    }

    /**
     * These four overrides only forward to CyvorixServiceDelegate's own implementation, which
     * super<CyvorixServiceDelegate> picks explicitly.
     */
    override fun notifyPersonToKycUpgrade(personId: Long) {
        super<CyvorixServiceDelegate>.notifyPersonToKycUpgrade(personId)
    }

    override fun showKycLevelToWarning(personId: Long) {
        super<CyvorixServiceDelegate>.showKycLevelToWarning(personId)
    }

    override fun showKycLevelFromWarning() {
        super<CyvorixServiceDelegate>.showKycLevelFromWarning()
    }

    override fun onRequiredEvent(
        type: RequiredEventType,
        method: ServiceMethod,
        request: BaseRequest,
        headers: Map<String, Any>,
    ) {
        super<CyvorixServiceDelegate>.onRequiredEvent(type, method, request, headers)
    }

    override fun handleRequestError(
        exceptionInfo: ExceptionInfoResponse,
        method: ServiceMethod,
        request: BaseRequest,
    ) {
        // The delegate handles the error first, then loading is hidden, the screen refreshed and
        // the server's exception message shown.
        super<CyvorixServiceDelegate>.handleRequestError(exceptionInfo, method, request)
        hideLoading()
        refreshUi()
        showExceptionMessage(exceptionInfo)
    }

    fun fetchProfileInfo() {
        ServiceFactory.Crm.GET_PROFILE_INFO.executeSilently(this).call()
    }

    override fun <T> handleSuccess(
        response: T,
        method: ServiceMethod,
        request: BaseRequest,
        headers: Map<String, Any>,
    ) {
        // Each branch compares the finished ServiceMethod, and a method that matches none of the
        // three is ignored.
        if (method == ServiceFactory.Security.LOGOUT) {
            hideLoading()
            AppSession.getInstance().clear()
            navigateToPinController()
        } else if (method == ServiceFactory.Crm.UPLOAD_PROFILE_IMAGE) {
            // Loading is hidden and the screen refreshed before the type check, so a reply of the
            // wrong type still clears the spinner before the general error shows.
            hideLoading()
            refreshUi()
            if (response !is UploadProfileImageResponse) {
                logger4.error("$method response is not expected type")
                showGeneralErrorMessage()
                return
            }

            val data = response
            val hash = data.hash
            // A null or empty hash clears this user's stored profile image instead of caching a
            // new one.
            if (hash.isNullOrEmpty()) {
                logger4.debug("image hash not found")
                clearProfileImage(userId)
            } else {
                DbManager.getInstance().saveFullImageCache(userId, hash)

                // Both image strings are forced with !!, so a reply that has a hash but no small
                // or big image throws after the hash has already been saved.
                val smallImage: String = data.smallProfileImage!!
                saveBase64File(smallImage, ProfileImageProvider.getSmallImageFileName(userId))

                val bigImage: String = data.bigProfileImage!!
                saveBase64File(bigImage, ProfileImageProvider.getBigImageFileName(userId))
            }
            // Reached in both the cleared case and the saved case, and postAction hands the
            // repaint to the controller instead of running it inline.
            controller.postAction { refreshProfileIcon() }
        } else if (method == ServiceFactory.Crm.GET_PROFILE_INFO) {
            hideLoading()
            val data =
                response as ProfileInfoResponse
            profileInfo = data

            // Rows 2 (the profile) and 4 (the assets) follow the version text and a spacer; the
            // profile is optional, the assets row must be a ShadowedDynamicItemSection.
            val section = controller.getDtoAtPosition(2) as? UserProfileSection

            val kycDesc = data.kycLevelDesc
            // The membership text changes only when the server sent a KYC description and row 2
            // really is a UserProfileSection.
            if (kycDesc != null && section != null) {
                section.membershipType = kycDesc
            }

            val totalAssets = TitleAndMoneySection("MyTotalAssets", data.walletMoney, true)
            val totalAssetsShared = TitleAndMoneySection("MySharedAssets", data.sharedMoney, true)
            val assetsSection = AssetsSection(totalAssets, totalAssetsShared)

            // Unlike row 2, this is a hard cast, so a row 4 of another type throws; after each
            // fetch the row holds exactly one AssetsSection.
            val dynamicSection = controller.getDtoAtPosition(4) as ShadowedDynamicItemSection
            dynamicSection.dynamicViews.clear()
            dynamicSection.dynamicViews.add(assetsSection)
        }
    }

    fun refreshProfileIcon() {
        val userProfile = controller.getDtoAtPosition(2) as? UserProfileSection
        // Returns quietly when row 2 is not a UserProfileSection.
        if (userProfile == null) return

        // Points the badge at the current user's big-image URI and sets the camera font icon as
        // its text.
        val imageUri = ProfileImageProvider.getBigImageUriById(userId)
        userProfile.circleBadgeImageViewSection.viewState = 3
        userProfile.circleBadgeImageViewSection.iconText = ResourceHelper.getString(R.string.font_icon_camera)
        userProfile.circleBadgeImageViewSection.imageSource = imageUri
        val section = userProfile.circleBadgeImageViewSection
        // Assigns the same instance back to the property, so any setter logic on
        // circleBadgeImageViewSection runs after the three fields above have changed.
        userProfile.circleBadgeImageViewSection = section
    }

    private val userId: Long
        /**
         * @return logged in person's id
         */
        get() {
            // Read from AppSession on every access instead of being stored, so it reflects the
            // session at the moment of the call.
            return AppSession.getInstance().personInfo.personId
        }

    fun onLogoutClick(view: View?) {
        // Clears the back stack before the silent logout call; the session is cleared and the PIN
        // screen opened only when the LOGOUT success arrives.
        clearBackStack()
        ServiceFactory.Security.LOGOUT.executeSilently(this).call()
    }

    fun onEditProfileClick(view: View?) {
        val directions = ProfileActionDirections.toUserProfileSettings(profileInfo)
        navController.navigate(directions)
    }

    /**
     * This click handler and the ones after it each navigate to one fixed destination with no
     * arguments.
     */
    fun onTakePhotoClick(view: View?) {
        val directions = ProfileActionDirections.toChatSettings()
        navController.navigate(directions)
    }

    fun onSettingsClick(view: View?) {
        val directions = ProfileActionDirections.toBlockedContact()
        navController.navigate(directions)
    }

    fun onViewQrClick(view: View?) {
        val directions = ProfileActionDirections.toLegalLimits()
        navController.navigate(directions)
    }

    fun onWalletClick(view: View?) {
        val directions = ProfileActionDirections.toFupsContracts()
        navController.navigate(directions)
    }

    fun onShareClick(view: View?) {
        val directions =
            ProfileActionDirections.toCustomerIbanList()
        navController.navigate(directions)
    }

    fun onHistoryClick(view: View?) {
        val directions = ProfileActionDirections.toSavedCardList()
        navController.navigate(directions)
    }

    fun onSelectImageSource(view: View) {
        val imageUri = ProfileImageProvider.getBigImageUriById(userId)
        // The modal gets this handler as its listener, so callbacks such as onLoadingChanged land
        // here, and it gets the current big-image URI as its photo path.
        swipeModalController = SelectImageSourceSwipeModal(listener = this, mCurrentPhotoPath = imageUri)
        swipeModalController?.let { it.showFragment() }
    }
}
