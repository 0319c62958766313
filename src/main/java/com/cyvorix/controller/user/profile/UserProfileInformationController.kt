/*
 * Builds a profile information screen: a toolbar, a spacer and five menu items for phone, e-mail,
 * last successful login, last failed login and address, then requests the last login events. The
 * phone, e-mail and address items navigate to other screens when clicked. A successful response
 * fills in the descriptions of the two login items and is kept in lastLoginEvents. The
 * failed-login item can then toggle between showing only the first failure and the full failure
 * text. Any request error hides the progress indicator and shows an exception message.
 */
package com.cyvorix.controller.user.profile

import android.view.View
import app.contacts.ResourceHelper
import app.profile.nav.ProfileInformationDirections
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.ServiceMethod
import com.cyvorix.fups.core.UserSession
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.model.dto.login.LoginEventServiceResponse
import com.cyvorix.fups.core.viewmodel.EmptySection
import com.cyvorix.model.poko.recyclerview.item.OperationMenuItemSection
import com.cyvorix.model.service.CyvorixServiceDelegate

class UserProfileInformationController : BaseDynamicController(), CyvorixServiceDelegate {

	/**
	 * Flipped on each tap of the failed-login item; false means collapsed, where only the first
	 * failure is shown.
	 */
	private var detailsShown = false
	/**
	 * Stays null until GET_LAST_LOGIN_EVENTS succeeds, so toggling before then shows an empty
	 * description.
	 */
	private var lastLoginEvents: LoginEventServiceResponse? = null

	override fun onLazyLoad() {
		super.onLazyLoad()
		addToolbarWithTitle("profileInformationsTitle", ToolbarType.TOOLBAR_BACK_WITH_TITLE)

		appendElement(EmptySection(8))
		val phoneIcon = ResourceHelper.getString(R.string.font_icon_phone)
		val phoneNumber = UserSession.getInstance().personInfo.phoneNumber

		appendItemQuietly(
			OperationMenuItemSection(
				"phoneNumberSubTitle",
				phoneNumber,
				onViewClick = this::changePhoneNumberPressed,
				iconSource = phoneIcon
			)
		)

		val mailIcon = ResourceHelper.getString(R.string.font_icon_mail)
		val email = UserSession.getInstance().personInfo.eMail
		appendItemQuietly(
			OperationMenuItemSection(
				"eMailAddressSubTitle",
				email,
				onViewClick = this::changeEmailAddressPressed,
				iconSource = mailIcon
			)
		)

		val targetIcon = ResourceHelper.getString(R.string.font_icon_target)
		appendItemQuietly(
			OperationMenuItemSection(
				"LastSuccessEvent",
				iconSource = targetIcon,
				itemIndex = 0
			)
		)

		val clearIcon = ResourceHelper.getString(R.string.font_icon_clear)
		val downIcon = ResourceHelper.getString(R.string.font_icon_down)
		appendItemQuietly(
			OperationMenuItemSection(
				"LastFailEvent",
				onViewClick = this::showDetailsPressed,
				iconSource = clearIcon,
				actionIcon = downIcon,
				itemIndex = 1
			)
		)
		val locationIcon = ResourceHelper.getString(R.string.font_icon_location)
		appendItemQuietly(
			OperationMenuItemSection(
				"profileSettingsAddresMenuItem",
				onViewClick = this::profileAddressInformationPressed,
				iconSource = locationIcon
			)
		)
		// The request is sent only after all items are appended, because handleSuccess looks them
		// up and casts them.
		requestLastLoginEvents()
	}

	fun changeEmailAddressPressed(view: View) {
		val action = ProfileInformationDirections.toEmail()
		navController.navigate(action)
	}

	fun changePhoneNumberPressed(view: View) {
		val action = ProfileInformationDirections.toChangePhoneNumber()
		// The pop-up target is this controller with inclusive set to false, so the back stack is
		// cleared down to this screen but keeps it.
		val navOptions = createNavOptions().setPopUpTo(R.id.userProfileInformationController, false).build()

		navController.navigate(action, navOptions)
	}

	fun requestLastLoginEvents() {
		showProgressDelayed()
		// This controller is passed as the delegate, so the result arrives in handleSuccess or
		// handleRequestError.
		ServiceFactory.Security.GET_LAST_LOGIN_EVENTS.executeSilently(this).call()
	}

	override fun <T : Any?> handleSuccess(
		response: T,
		method: ServiceMethod,
		request: BaseRequest,
		headers: Map<String, Any>
	) {

		// Responses for any other service method are ignored.
		if (method == ServiceFactory.Security.GET_LAST_LOGIN_EVENTS) {
			hideLoading()
			val data = response as LoginEventServiceResponse
			lastLoginEvents = data
			// Indices 0 and 1 are the same values given as itemIndex to the success and fail items
			// in onLazyLoad.
			val successSection = findDtoAt(0) as OperationMenuItemSection
			val failSection = findDtoAt(1) as OperationMenuItemSection
			successSection.description = data.lastSuccessEvent?.toString() ?: ""
			// A null or empty failure list makes firstOrNull return null, which leaves the
			// description as an empty string.
			failSection.description = data.lastFailEventList?.firstOrNull()?.toString() ?: ""
		}
	}

	override fun handleRequestError(
		exceptionInfo: ExceptionInfoResponse,
		method: ServiceMethod,
		request: BaseRequest
	) {
		// The loading indicator is hidden and the message is shown whatever the failed method was.
		super.handleRequestError(exceptionInfo, method, request)
		hideLoading()
		showExceptionMessage(exceptionInfo)
	}


	fun profileAddressInformationPressed(view: View) {

		val action = ProfileInformationDirections.toAddressInformation()
		navController.navigate(action)
	}

	// Expands or collapses the failed login details of the second item.
	fun showDetailsPressed(view: View) {
		// The flag is flipped before it is read, so the first tap expands the item.
		detailsShown = !detailsShown
		val section = findDtoAt(1) as OperationMenuItemSection

		val str =
			if (detailsShown) {
				section.actionIcon =
					ResourceHelper.getString(R.string.font_icon_up)

				// When expanded, the item shows the full failure text. When collapsed, it goes
				// back to the first failure, the same text handleSuccess sets.
				lastLoginEvents?.lastFailEventsText ?: ""
			} else {
				section.actionIcon =
					ResourceHelper.getString(R.string.font_icon_down)

				lastLoginEvents?.lastFailEventList?.firstOrNull()?.toString() ?: ""
			}
		section.description = str
	}
}
