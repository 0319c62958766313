/*
 * Loads the pending actions of one type into a list, draws an avatar or type icon for each row,
 * and lets the user cancel an action after confirming. A click stores the row, and the dialog's
 * positive button builds a cancel request and records it in cancellingSections so the reply can
 * remove the right row. Every server reply arrives in handleSuccess or handleRequestError, which
 * branch on the ServiceMethod. Profile images for asked persons are fetched in the background, and
 * their failures are kept silent.
 */
package com.cyvorix.handler.operations

import android.view.View
import androidx.databinding.ViewDataBinding
import app.contacts.ProfileImageProvider
import app.contacts.ResourceHelper
import app.databinding.PendingActionItemBinding
import app.dateutil.loadImage
import app.ui.BindingListener
import com.cyvorix.controller.dialog.message.showConfirmMessage
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.controller.operations.PendingOperationsController
import com.cyvorix.fups.R
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.ServiceMethod
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.model.dto.crm.ImageRequest
import com.cyvorix.fups.core.model.dto.crm.ProfileImageResponse
import com.cyvorix.fups.core.model.dto.pendingActions.CancelPendingActionRequest
import com.cyvorix.fups.core.model.dto.pendingActions.PendingActionResponse
import com.cyvorix.fups.core.model.dto.pendingActions.PendingActionsRequest
import com.cyvorix.fups.core.model.storage.DbManager
import com.cyvorix.fups.core.util.ContactCache
import com.cyvorix.fups.core.view.view.CircleBadgeImageView
import com.cyvorix.handler.base.BaseHandler
import com.cyvorix.model.poko.recyclerview.item.PendingActionItemSection
import com.cyvorix.model.service.CyvorixServiceDelegate
import java.io.IOException

class PendingOperationsHandler(private val controller: PendingOperationsController) : BaseHandler(), BindingListener, CyvorixServiceDelegate {

    /**
     * Set on every item click before the confirm dialog opens. The cancel callback reads it, so a
     * newer click replaces the target.
     */
    private lateinit var pendingActionItemSection: PendingActionItemSection

    /**
     * Maps each cancel request in flight to the row it cancels, so several cancels can run at
     * once, unlike the single pendingActionItemSection. A lookup finds a row only if the callback
     * receives a request equal to the stored key.
     */
    private val cancellingSections = mutableMapOf<BaseRequest, PendingActionItemSection>()

    override fun handleRequestError(exceptionInfo: ExceptionInfoResponse, method: ServiceMethod, request: BaseRequest) {
        super<CyvorixServiceDelegate>.handleRequestError(exceptionInfo, method, request)
        // Runs for every failed method; for requests that are not cancels there is no entry and
        // nothing changes.
        cancellingSections.remove(request)
        // Image fetch failures stop here: no loader change, no reload and no message.
        if (method == ServiceFactory.Crm.GET_SMALL_PROFILE_IMAGE_BY_PERSON_ID)
            return
        hideLoading()
        // The list is reloaded after any other failure, so a row already refreshed for a cancel that
        // then failed is restored to the server state.
        reloadData()
        dismissCurrentOverlay()
        if (method != ServiceFactory.Crm.GET_SMALL_PROFILE_IMAGE_BY_PERSON_ID)
            showExceptionMessage(exceptionInfo)
    }

    fun onPendingItemClick(view: View, modelView: DataTransferObject) {
        // Clicks on any other DTO type are ignored.
        if (modelView is PendingActionItemSection) {
            pendingActionItemSection = modelView
            showConfirmMessage(
                    "myPendingActionDialogHeader",
                    "myPendingActionDialogWarning",
                    "myPendingActionConfirmButton",
                    ::cancelPendingActionPositiveButtonPressed,
                    "myPendingActionCancelButton"
            )
        }
    }

    private fun cancelPendingActionPositiveButtonPressed(view: View) {
        clearBackStack()
        dismissCurrentOverlay()
        // The row is refreshed before the request is sent; if the cancel later fails,
        // handleRequestError reloads the whole list.
        controller.refreshItem(pendingActionItemSection)
        val cancelRequest = CancelPendingActionRequest(
                pendingActionItemSection.response.actionReference,
                pendingActionItemSection.response.pendingActionType.value
        )
        // The entry is stored before the call is made, so a reply that arrives quickly still finds
        // its row.
        cancellingSections[cancelRequest] = pendingActionItemSection
        ServiceFactory.Wallet.CANCEL_PENDING_ACTION
                .execute(this,
                        cancelRequest
                )
                .call()
    }

    @Throws(IOException::class)
    override fun <T> handleSuccess(response: T, method: ServiceMethod, request: BaseRequest, headers: Map<String, Any>) {
        // Called for every method, including image replies.
        hideLoading()
        when (method) {
            ServiceFactory.Wallet.GET_PENDING_ACTIONS -> {
                // A response that is not a list is only logged and the list stays as it is;
                // elements that are not PendingActionResponse are dropped by the filter.
                if (response !is List<*>)
                    logger4.error("$method response is null or not expected type")
                else
                    controller.updatePendingOperations(response.filterIsInstance(PendingActionResponse::class.java))
            }
            ServiceFactory.Crm.GET_SMALL_PROFILE_IMAGE_BY_PERSON_ID -> {
                if (response is ProfileImageResponse)
                    // The person id comes from the request, so the request is cast back to
                    // ImageRequest.
                    saveProfileImage((request as ImageRequest).personId, response = response)
            }
            ServiceFactory.Wallet.CANCEL_PENDING_ACTION -> {
                // remove returns null when the request has no entry, and then no row is deleted,
                // but the empty check below still runs. Example: after the last action row is
                // deleted, filterDtos returns an empty list and updatePendingOperations gets an
                // empty list.
                cancellingSections.remove(request)?.let { controller.deleteDtoFromAdapter(it) }
                // Once no pending action is left, show the empty list state
                if (controller.filterDtos { it is PendingActionItemSection }.isEmpty())
                    controller.updatePendingOperations(listOf())
            }
        }
    }

    fun loadPendingActions() {
        showProgressDelayed()
        // The action type requested comes from the controller's navigation args.
        ServiceFactory.Wallet.GET_PENDING_ACTIONS
                .execute(
                        this,
                        PendingActionsRequest(controller.args.pendingActionType.value)
                )
                .call()
    }

    override fun onBind(binding: ViewDataBinding) {
        // Only pending action rows are handled; other bindings are left unchanged.
        if (binding is PendingActionItemBinding) {
            val section = binding.section as PendingActionItemSection
            val view = binding.badgeImage
            updateSectionView(section, view)
        }
    }

    private fun updateSectionView(section: PendingActionItemSection, view: CircleBadgeImageView) {
        val response = section.response
        // Types that are not requestable show the type's own icon with a group badge, and the
        // image and badge show states are both set to 3.
        if (!response.pendingActionType.isRequestable) {
            view.iconText = response.pendingActionType.icon
            view.imageViewShowState = 3
            view.badgeIconText = ResourceHelper.getString(R.string.font_icon_group)
            view.badgeShowState = 3
        } else {
            // Requestable types hide the badge. With an askedPersonId, a cached image URI that is
            // not empty is shown at once, and a fetch is then tried regardless; a null id leaves
            // the image untouched.
            view.badgeIconVisibility = false
            response.askedPersonId?.let { personId ->
                val personImageUri = ProfileImageProvider.getSmallImageUriById(personId)
                if (personImageUri.isNotEmpty()) {
                    view.imageViewShowState = 2
                    view.circleImageView.loadImage(personImageUri)
                }
                loadProfileImage(personId)
            }
        }
    }

    private fun loadProfileImage(personId: Long) {
        // When addPersonIdIfAbsent returns false the fetch is skipped, so rebinding rows for the
        // same person does not send repeat requests.
        if (!ContactCache.getInstance().addPersonIdIfAbsent(personId))
            return
        // The stored small image hash is sent with the request, or null when the database has no
        // cache entry for the person.
        val imageHash = DbManager.getInstance().getImageCache(personId)?.smallImageHash
        ServiceFactory.Crm.GET_SMALL_PROFILE_IMAGE_BY_PERSON_ID.execute(this, ImageRequest(null, imageHash, null, personId))
                .call()
    }
}
