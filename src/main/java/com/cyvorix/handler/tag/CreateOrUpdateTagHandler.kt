/*
 * Drives a tag form made of an icon grid where at most one icon is selected, a name field, and
 * save and delete actions that send one shared TagRequest to the wallet service. The form depends
 * on fixed positions: the title section at index 0, the grid at 1 and the name field at 2. The
 * selection lives in selectedImageSection, which validation and saving read. A successful save or
 * delete hides loading, refreshes and calls controller.onTagChangedListener.
 */
package com.cyvorix.handler.tag

import android.view.View
import app.contacts.ResourceHelper
import app.dateutil.refresh
import app.dateutil.validateEditTextNotEmpty
import com.cyvorix.controller.dialog.message.showConfirmMessage
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.controller.tag.CreateOrUpdateTagController
import com.cyvorix.fups.R
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.ServiceMethod
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.model.dto.wallet.TagRequest
import com.cyvorix.fups.core.viewmodel.dynamic.GridDynamicItemSection
import com.cyvorix.fups.core.viewmodel.header.InputTitleSection
import com.cyvorix.fups.core.viewmodel.image.TagImageTextViewSection
import com.cyvorix.fups.core.viewmodel.input.EditTextSection
import com.cyvorix.handler.base.BaseHandler
import com.cyvorix.model.service.CyvorixServiceDelegate

class CreateOrUpdateTagHandler(private val controller: CreateOrUpdateTagController) : BaseHandler(),
    CyvorixServiceDelegate {
    /**
     * One instance serves both save and delete, so fields set by one call stay on the object for
     * the next.
     */
    private var tagRequest = TagRequest()
    /**
     * Seeded from controller.tagIcon, so a preset icon passes validation without a new tap.
     */
    private var selectedImageSection = controller.tagIcon

    override fun onItemClick(view: View, modelView: DataTransferObject) {
        if (modelView is TagImageTextViewSection) {
            // If either section is missing or of another type, the click is ignored.
            val inputSection = controller.getItemAt(0) as? InputTitleSection ?: return
            val dynamicSection = controller.getItemAt(1) as? GridDynamicItemSection ?: return

            // Only one tag icon can be selected at a time
            dynamicSection.dynamicViews.filter { it !=  modelView }.forEach {
                it.isSelected = false
            }
            // Clears the error colour that validateForm may have set on the title.
            inputSection.setTitleColor(ResourceHelper.getColor(R.color.colorTitleText))
            // A second tap on the selected icon deselects it, which leaves selectedImageSection
            // null, and the next save then fails icon validation.
            modelView.isSelected = !modelView.isSelected
            selectedImageSection = if (modelView.isSelected) modelView else null
            controller.tableView.refresh()
        }
    }

    fun onSaveClick(view: View?) {
        val inputText = controller.getItemAt(2) as? EditTextSection ?: return
        // Both checks run before the combined test so the name error and the icon error can show
        // together; short-circuiting would hide the second.
        val isNameValid = inputText.validateEditTextNotEmpty("TagNameErrorMessage")
        val isTagIconValid = validateForm()
        if (isTagIconValid && isNameValid) {
            clearBackStack()
            // The id comes from controller.tagIcon, not the selection, so it is null whenever
            // controller.tagIcon is null.
            tagRequest.tagId = controller.tagIcon?.id
            // selectedImageSection is non-null here because validateForm passed.
            tagRequest.tagIconName = selectedImageSection?.tag.toString()
            tagRequest.tagName = inputText.text
            ServiceFactory.Wallet.SAVE_USER_TAG.execute(this, tagRequest).call()
        }
    }

    fun onDeleteClick(view: View?) {
        showDeleteConfirmation()
    }

    private fun validateForm(): Boolean {
        // These casts throw if items 0 and 1 are not these types, whereas onItemClick returns
        // quietly.
        val inputSection = (controller.getItemAt(0) as? InputTitleSection)!!
        val dynamicSection = (controller.getItemAt(1) as? GridDynamicItemSection)!!
        // With no icon selected, the title turns to the error colour and the grid is scrolled into
        // view.
        if (selectedImageSection == null) {
            inputSection.setTitleColor(ResourceHelper.getColor(R.color.errorColor))
            controller.scrollToItem(dynamicSection)
            return false
        }
        return true
    }

    override fun onRequestError(
        exceptionInfo: ExceptionInfoResponse,
        method: ServiceMethod,
        request: BaseRequest
    ) {
        super.onRequestError(exceptionInfo, method, request)
        hideLoading()
        showExceptionMessage(exceptionInfo)
    }

    override fun <T> handleSuccess(
        response: T,
        method: ServiceMethod,
        request: BaseRequest,
        headers: Map<String, Any>
    ) {
        // Results of other methods are ignored, and loading is not hidden for them.
        if (method == ServiceFactory.Wallet.SAVE_USER_TAG ||
            method == ServiceFactory.Wallet.DELETE_USER_TAG) {
            hideLoading()
            refreshUi()
            controller.onTagChangedListener()
        }
    }

    private fun showDeleteConfirmation() {
        showConfirmMessage(
            "DeleteTagMessageAlertHeader",
            "DeleteTagMessage",
            "IConfirm",
            {
                clearBackStack()
                dismissCurrentOverlay()
                // The id comes from controller.tagIcon, not from the current selection. The same
                // tagRequest instance is reused.
                tagRequest.tagId = controller.tagIcon?.id
                ServiceFactory.Wallet.DELETE_USER_TAG.execute(this, tagRequest).call()
            },
            "IGiveUp")
    }
}
