/*
 * Lets the user choose whether their profile photo is public, using two checkbox items seeded from
 * the profileImagePublic navigation argument. A pick sends SET_PROFILE_IMAGE_IS_PUBLIC with the
 * chosen value while a loading indicator shows. On success, handleSuccess sets both checkboxes
 * from the sent request, returns the value to the previous screen under
 * "IsProfilePhotoPrivacyChanged" and pops back. On failure, the delegate's error handling runs and
 * loading is hidden, with no navigation.
 */
package com.cyvorix.controller.user.profile

import android.view.View
import androidx.navigation.fragment.navArgs
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.model.dto.crm.ImageRequest
import com.cyvorix.fups.core.viewmodel.header.InputTitleSection
import com.cyvorix.fups.core.viewmodel.spinner.CheckboxSpinnerItemSection
import com.cyvorix.model.service.CyvorixServiceDelegate
import app.profile.nav.ProfilePhotoPrivacyControllerArgs

class ProfilePhotoPrivacyController : BaseDynamicController(), CyvorixServiceDelegate {

    /**
     * Supplies profileImagePublic, which decides which of the two checkboxes starts selected.
     */
    val navArgs: ProfilePhotoPrivacyControllerArgs by navArgs()

    override fun onLazyLoad() {
        super.onLazyLoad()

        addToolbarWithTitle(
            "ProfilePhotoPrivacyPageHeader", ToolbarType.TOOLBAR_BACK_WITH_TITLE
        )

        addHeaderSection("ProfilePhotoPrivacyPageTitle")

        appendItem(
            InputTitleSection(
                "ProfilePhotoPrivacySettingsTitle"
            )
        )

        // The handlers below fetch these two sections with findDtoAt(1) and findDtoAt(2) and cast
        // them to CheckboxSpinnerItemSection, so they rely on these items holding those positions.
        appendItemQuietly(
            CheckboxSpinnerItemSection(
                "ProfilePhotoPrivacySettingsAll",
                selected = navArgs.profileImagePublic,
                key = true,
                didSelectEvent = ::profilePhotoPrivacyPressed,
                itemIndex = 1
            )
        )

        appendItemQuietly(
            CheckboxSpinnerItemSection(
                "ProfilePhotoPrivacySettingsJustMe",
                selected = !navArgs.profileImagePublic,
                key = false,
                didSelectEvent = ::profilePhotoPrivacyPressed,
                itemIndex = 2
            )
        )

    }

    fun profilePhotoPrivacyPressed(view: View, modelView: DataTransferObject) {
        // Events from anything other than a checkbox item are ignored.
        val profilePhotoPrivacySection = modelView as? CheckboxSpinnerItemSection ?: return

        // The key stores the visibility each item stands for: true for "All", false for "Just me".
        val isPublic = profilePhotoPrivacySection.key as Boolean
        val ProfilePhotoPrivacyAllSection = findDtoAt(1) as CheckboxSpinnerItemSection
        val isAllSelected = ProfilePhotoPrivacyAllSection.isSelected

        // Only re-picking "All" while it is already selected returns early. Every other pick shows
        // loading and sends a request.
        if (isPublic && isAllSelected) return

        showLoading()
        // The result arrives asynchronously in handleSuccess or handleRequestError, and both hide
        // the loading indicator.
        ServiceFactory.Crm.SET_PROFILE_IMAGE_IS_PUBLIC.execute(this, ImageRequest(isPublic = isPublic)).call()
    }

    override fun <T> handleSuccess(
        response: T, method: RequestSender, request: BaseRequest, headers: Map<String, Any>
    ) {
        hideLoading()

        // The method is matched by identity against the service object, so other requests only
        // hide loading.
        if (method === ServiceFactory.Crm.SET_PROFILE_IMAGE_IS_PUBLIC) {
            val request = request as ImageRequest
            // A null isPublic counts as false, which selects "Just me".
            val isPublic = request.isPublic == true

            // Checkbox states come from the request that was sent, not from the response body.
            val ProfilePhotoPrivacyAllSection = findDtoAt(1) as CheckboxSpinnerItemSection
            ProfilePhotoPrivacyAllSection.isSelected = isPublic

            val ProfilePhotoPrivacyJustMeSection = findDtoAt(2) as CheckboxSpinnerItemSection
            ProfilePhotoPrivacyJustMeSection.isSelected = !isPublic

            // The previous screen receives the new value under this key before this screen is
            // popped.
            setNavigationResult(isPublic, "IsProfilePhotoPrivacyChanged")
            navController.popBackStack()
        }
    }

    override fun handleRequestError(
        exceptionInfo: ExceptionInfoResponse, method: RequestSender, request: BaseRequest
    ) {
        // Uses CyvorixServiceDelegate's failure handling, then closes as on success.
        super<CyvorixServiceDelegate>.handleRequestError(exceptionInfo, method, request)
        // Only the loading indicator is cleared here. The checkboxes keep their old state and no
        // navigation occurs.
        hideLoading()
    }

}
