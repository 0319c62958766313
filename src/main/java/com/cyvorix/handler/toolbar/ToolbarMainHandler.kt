/*
 * Loads and shows the signed-in user's profile badge in the main toolbar. loadProfileImages sends
 * a big-image request and then a small-image request with this handler as delegate, each carrying
 * the hash DbManager has cached for that image, or null when there is no cache entry. Both replies
 * come back through handleSuccess and are stored via saveProfileImage, the big one with the true
 * flag. Only the small reply leads to refreshAvatar, posted onto the badge view, which reads the
 * stored small URI and restyles the badge. The remaining two methods are click targets that open
 * notifications and the dot menu.
 */
package com.cyvorix.handler.toolbar

import android.net.Uri
import android.view.View
import app.contacts.ProfileImageProvider
import app.contacts.ResourceHelper
import app.databinding.UserProfileBinding
import app.navigation2.NavigationActions
import com.cyvorix.controller.dialog.DotMenuController
import com.cyvorix.fups.R
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.ServiceMethod
import com.cyvorix.fups.core.UserSession
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.crm.ImageRequest
import com.cyvorix.fups.core.model.dto.crm.ProfileImageResponse
import com.cyvorix.fups.core.model.storage.DbManager
import com.cyvorix.fups.core.view.view.CircleImageView
import com.cyvorix.handler.base.BaseHandler
import com.cyvorix.model.service.CyvorixServiceDelegate
import java.io.IOException

class ToolbarMainHandler constructor(
    toolbarMainBinding: UserProfileBinding
) : BaseHandler(), CyvorixServiceDelegate {

    private val personId = UserSession.instance.personInfo.personId
    private val rightButton: CircleImageView = toolbarMainBinding.badgeImage

    fun loadProfileImages() {
        // getImageCache can return null, in which case both requests go out with a null hash.
        val cache = DbManager.instance.getImageCache(personId)
        val bigReq = ImageRequest(
            hash = cache?.bigImageHash,
            personId = personId
        )
        // The two calls are issued one after the other; this method does not wait for either
        // reply.
        ServiceFactory.Crm.GET_BIG_PROFILE_IMAGE_BY_PERSON_ID.execute(this, bigReq).call()

        val smallReq = ImageRequest(
            hash = cache?.smallImageHash,
            personId = personId
        )
        ServiceFactory.Crm.GET_SMALL_PROFILE_IMAGE_BY_PERSON_ID.execute(this, smallReq).call()
    }

    /**
     * The view argument is ignored; navigation goes through navController to the notification
     * destination.
     */
    @Suppress("UNUSED_PARAMETER")
    fun notificationPressed(view: View) {
        navController.navigate(NavigationActions.notificationAction())
    }

    /**
     * With a stored small URI the badge gets state 2 and the image; otherwise state 1. The one-dp
     * light-gray stroke is applied in both cases.
     */
    fun refreshAvatar() {
        val smallUri = ProfileImageProvider.getSmallImageUriById(personId)
        if (smallUri.isNotEmpty()) {
            rightButton.showState = 2
            rightButton.setImageURI(Uri.parse(smallUri))
        } else {
            rightButton.showState = 1
        }
        rightButton.strokeWidth = ResourceHelper.getDimension(R.dimen.one_dp)
        rightButton.strokeColor = ResourceHelper.getColor(R.color.fupsSecondaryLightGray)
    }

    @Throws(IOException::class)
    override fun <T> handleSuccess(
        response: T,
        method: ServiceMethod,
        request: BaseRequest,
        headers: Map<String, Any>
    ) {
        if (method === ServiceFactory.Crm.GET_SMALL_PROFILE_IMAGE_BY_PERSON_ID) {
            if (response !is ProfileImageResponse) return
            saveProfileImage(personId, response = response)
            // View.post queues refreshAvatar on the UI thread, after the image has been saved, so
            // the badge reads the new URI.
            rightButton.post { refreshAvatar() }
        } else if (method === ServiceFactory.Crm.GET_BIG_PROFILE_IMAGE_BY_PERSON_ID) {
            if (response !is ProfileImageResponse) return
            // The big image is only stored; nothing on this toolbar is redrawn for it.
            saveProfileImage(personId, true, response = response)
        }
    }

    @Suppress("UNUSED_PARAMETER")
    fun dotsMenuPressed(view: View) {
        // A new DotMenuController is built on every press.
        DotMenuController().showFragment()
    }
}
