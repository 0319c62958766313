/*
 * Lists a wallet's outgoing shares, or every outgoing share when no wallet was passed in, and
 * fills each row's avatar. loadShareList chooses one of two service methods, and onRequestSuccess
 * passes the ShareOutgoingResponse items to the controller. When rows are bound, shares with
 * several persons get a tag icon. Rows with a single person show initials and call
 * loadProfileImage, which checks the DbManager image cache, updates the avatars and requests the
 * small image. When the image response arrives, it is saved and every adapter row whose first
 * receiver matches is updated. The create button goes through an upgrade check before the contact
 * list opens, and tapping a row opens its detail.
 */
package com.cyvorix.handler.wallet.share

import app.ui.BindingListener
import app.ui.SimpleListAdapter
import android.view.View
import android.webkit.URLUtil
import androidx.databinding.ViewDataBinding
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.controller.wallet.share.WalletSharingController
import com.cyvorix.fups.R
import com.cyvorix.fups.core.CheckRequiredEventCallback
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.ServiceMethod
import com.cyvorix.fups.core.enums.ContactListPageType
import com.cyvorix.fups.core.enums.TagInfoType
import com.cyvorix.fups.core.enums.UpgradeOperationType
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.model.dto.crm.ImageRequest
import com.cyvorix.fups.core.model.dto.crm.ProfileImageResponse
import com.cyvorix.fups.core.model.dto.share.ShareOutgoingResponse
import com.cyvorix.fups.core.model.dto.wallet.WalletIdRequest
import com.cyvorix.fups.core.model.storage.DbManager
import com.cyvorix.fups.core.view.view.CircleImageView
import com.cyvorix.fups.core.viewmodel.share.WalletOutGoingSharingItemSection
import com.cyvorix.handler.base.BaseHandler
import com.cyvorix.model.service.CyvorixServiceDelegate
import app.contacts.args.ContactListDirections
import app.binding.WalletSharingItemBinding
import app.contacts.ProfileImageProvider
import app.navigation6.WalletSharingControllerDirections

class WalletSharingHandler(private val controller: WalletSharingController) : BaseHandler(),
    CyvorixServiceDelegate, BindingListener {

    /**
     * Both branches request the small image. With a cache entry, the rows are switched to image
     * mode at once and the stored hash is sent along. Without one, the rows show initials until
     * onRequestSuccess calls updateAvatarImages again.
     */
    private fun loadProfileImage(personId: Long) {
        val cachedItem = DbManager.getInstance().getImageCache(personId)
        val imageRequest: ImageRequest
        if (cachedItem == null) {
            imageRequest = ImageRequest(personId = personId)
            updateAvatarImages(personId, false)
            ServiceFactory.Crm.GET_SMALL_PROFILE_IMAGE_BY_PERSON_ID.execute(this, imageRequest)
                .call()
        } else {
            logger4.debug("image cache ten geldi")
            updateAvatarImages(cachedItem.personId, true)
            imageRequest = ImageRequest(hash = cachedItem.smallImageHash, personId = personId)
            ServiceFactory.Crm.GET_SMALL_PROFILE_IMAGE_BY_PERSON_ID.execute(this, imageRequest)
                .call()
        }
    }

    // Show states: 1 = initials text, 2 = image, 3 = icon font glyph.
    private fun bindSharingItem(
        sharingItem: WalletOutGoingSharingItemSection,
        imageView: CircleImageView
    ) {
        val response = sharingItem.response
        // With no response the method returns before touching imageView or the section.
        response ?: run {
            logger4.debug("response is null")
            return
        }
        // Shares with several persons take their subtitle and icon glyph from the TagInfoType
        // resolved from iconName. They return before any profile image is loaded.
        if (sharingItem.hasMultiplePersons()) {
            val tagType = response.iconName.let { TagInfoType.fromValue(it) }
            sharingItem.subtitle = tagType.getTagName()
            imageView.text = tagType.getIcon()
            sharingItem.imageSection.iconFontPath = R.font.icon
            imageView.showState = 3
            return
        }
        // Only the first entry in sharePersonList is used. An empty list or a missing receiver
        // passes personId 0L to loadProfileImage.
        val sharedPerson = sharingItem.response!!.sharePersonList.firstOrNull()
        val receiver = sharedPerson?.receiver
        imageView.iconFontPath = R.font.semibold
        imageView.showState = 1
        loadProfileImage(receiver?.personId ?: 0L)
    }

    private fun updateAvatarImages(
        personId: Long,
        isSmall: Boolean,
    ) {
        // If the adapter is not a SimpleListAdapter, filteredList is null and no row changes.
        // Every row whose first receiver has this personId is updated, so several rows can change
        // in one call.
        val adapter = controller.recyclerView.adapter as? SimpleListAdapter
        val filteredList = adapter?.getItems()
            ?.filterIsInstance<WalletOutGoingSharingItemSection>()
            ?.filter { imageSection ->
                imageSection.response?.sharePersonList?.firstOrNull()?.receiver?.personId == personId
            }
        val imageUri = ProfileImageProvider.getSmallImageUriById(personId)
        // Image mode (state 2) needs both isSmall and a valid URL from ProfileImageProvider. In
        // every other case rows fall back to initials from personName (state 1), for example when
        // isSmall is true but the URI is not a valid URL.
        if (isSmall && URLUtil.isValidUrl(imageUri)) {
            filteredList?.forEach {
                it.imageSection.imageSource = imageUri
                it.imageSection.viewState = 2
            }
        } else {
            filteredList?.forEach {
                it.imageSection.imageSource = ""
                it.imageSection.iconText = it.personName
                it.imageSection.iconFontPath = R.font.semibold
                it.imageSection.viewState = 1
            }
        }
    }

    override fun handleRequestError(
        exceptionInfo: ExceptionInfoResponse,
        serviceMethod: ServiceMethod, baseRequest: BaseRequest
    ) {
        // The qualifier runs the CyvorixServiceDelegate default instead of BaseHandler's, and
        // loading is hidden only after it returns.
        super<CyvorixServiceDelegate>.handleRequestError(exceptionInfo, serviceMethod, baseRequest)
        hideLoading()
        showExceptionMessage(exceptionInfo)
    }

    /**
     * When a wallet was passed in, the list is requested for its walletId through execute.
     * Otherwise the full outgoing list is requested through executeSilently. In both cases
     * showProgressDelayed runs first.
     */
    fun loadShareList() {
        showProgressDelayed()
        if (controller.navArgs.selectedWallet != null) {
            val request = WalletIdRequest(controller.navArgs.selectedWallet?.walletId)
            ServiceFactory.Dashboard.GET_SHARE_OUTGOING_LIST_BY_WALLET_ID.execute(this, request)
                .call()
        } else {
            ServiceFactory.Wallet.GET_SHARE_OUTGOING_LIST.executeSilently(this).call()
        }
    }

    fun onCreateShareClick(view: View?) {
        // Navigation happens only inside onEvent, which is handed to the upgrade check for
        // SHARE_CREATE. selectedWallet is passed on even when it is null.
        startUpgradeOperationWithDefaults(
            UpgradeOperationType.SHARE_CREATE,
            object : CheckRequiredEventCallback() {
                override fun onEvent() {
                    val contactListAction =
                        ContactListDirections.contactListPage(
                            pageType = ContactListPageType.WALLET_SHARE,
                            walletResponse = controller.navArgs.selectedWallet
                        )
                    navController.navigate(contactListAction)
                }
            }
        )
    }

    override fun <T> onRequestSuccess(
        response: T,
        serviceMethod: ServiceMethod,
        request: BaseRequest,
        headers: Map<String, Any>
    ) {
        if (serviceMethod === ServiceFactory.Wallet.GET_SHARE_OUTGOING_LIST || serviceMethod === ServiceFactory.Dashboard.GET_SHARE_OUTGOING_LIST_BY_WALLET_ID) {
            hideLoading()
            // A null response hides loading but does not call showSharedAccounts, so the list
            // stays as it was.
            if (response == null) {
                logger4.error("$serviceMethod response is null")
                return
            }
            // A non-list response, or a list with no ShareOutgoingResponse, falls through to an
            // empty list. For example, [x, null] leads to showSharedAccounts(emptyList()).
            if (response is List<*> && response.filterIsInstance<ShareOutgoingResponse>().isNotEmpty()) {
                val outgoingList = response.filterIsInstance<ShareOutgoingResponse>()
                if (outgoingList.isNotEmpty()) {
                    controller.showSharedAccounts(outgoingList)
                    return
                }
            }
            controller.showSharedAccounts(emptyList())
        } else if (serviceMethod === ServiceFactory.Crm.GET_SMALL_PROFILE_IMAGE_BY_PERSON_ID) {
            // The person id comes from the request, not the response. After that,
            // updateAvatarImages runs even when the response is not a ProfileImageResponse.
            val personId = (request as? ImageRequest)?.personId ?: return
            if (response is ProfileImageResponse) saveProfileImage(personId, response = response)
            updateAvatarImages(personId, true)
        }
    }

    fun didSelect(view: View?, modelView: DataTransferObject?) {
        if (modelView is WalletOutGoingSharingItemSection) {
            // Precondition: the tapped section's response must be non-null, because of the !!
            // here.
            val action = WalletSharingControllerDirections.toDetailAction(
                modelView.response!!
            )
            navController.navigate(action)
        }
    }

    override fun onBind(binding: ViewDataBinding) {
        if (binding is WalletSharingItemBinding) {
            // Other binding types are ignored, and a binding with no section returns before the
            // name is set.
            val sharingItem = binding.section ?: return
            val imageView = binding.avatarView
            bindSharingItem(sharingItem, imageView)
            binding.nameView.text = sharingItem.responseId
        }
    }
}
