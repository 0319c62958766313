/*
 * Shows the signed-in user's small profile picture in the chat toolbar's second avatar view.
 * showProfileImage draws from the URI that ProfileImageProvider already holds. handleSuccess takes
 * a small-image service reply, stores it through saveProfileImage and redraws from the URI that
 * call returns. Instances come only from create, and the person ID is read once from UserSession
 * when the handler is built.
 */
package com.cyvorix.handler.toolbar

import android.net.Uri
import android.view.View
import app.contacts.ProfileImageProvider
import app.contacts.ResourceHelper
import app.databinding.ItemAvatarBinding
import com.cyvorix.fups.R
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.ServiceMethod
import com.cyvorix.fups.core.UserSession
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.crm.ProfileImageResponse
import com.cyvorix.fups.core.view.view.CircleImageView
import com.cyvorix.handler.base.BaseHandler
import com.cyvorix.model.service.CyvorixServiceDelegate
import java.io.IOException

class ChatToolbarHandler private constructor(toolbarMainBinding: ItemAvatarBinding) :
    BaseHandler(), CyvorixServiceDelegate {

    /**
     * Captured once at construction, so a later change of session user is not seen by this
     * handler.
     */
    private val personId = UserSession.instance.personInfo.personId
    private val profileImage: CircleImageView = toolbarMainBinding.secondAvatarImage

    fun showProfileImage() {
        val uri = ProfileImageProvider.getSmallImageUriById(personId)
        // An empty URI means no stored image; state 3 is set without touching the view's text,
        // unlike the empty case in handleSuccess.
        if (uri.length > 0) {
            profileImage.showState = 2
            profileImage.setImageURI(Uri.parse(uri))
        } else {
            profileImage.showState = 3
        }
    }

    /**
     * A click on the chat toolbar. The chat screen sets its own listeners on the avatar and the
     * title (they open the chat's details), so there is nothing left for the toolbar to do.
     */
    fun onSwipe(view: View) {}

    /**
     * Replies are matched by identity against the small-image method, then by type; any other
     * method or a non-ProfileImageResponse reply is ignored without error.
     */
    @Throws(IOException::class)
    override fun <T> handleSuccess(
        response: T,
        method: ServiceMethod,
        request: BaseRequest,
        headers: Map<String, Any>
    ) {
        if (method === ServiceFactory.Crm.GET_SMALL_PROFILE_IMAGE_BY_PERSON_ID) {
            if (response !is ProfileImageResponse) return
            // The returned URI string decides the branch below; an empty string falls back to the
            // person font icon with state 3.
            val uri = saveProfileImage(personId, response = response)
            if (uri.isNotEmpty()) {
                profileImage.showState = 2
                profileImage.setImageURI(Uri.parse(uri))
            } else {
                profileImage.text = ResourceHelper.getString(R.string.font_icon_person)
                profileImage.showState = 3
            }
        }
    }

    companion object {
        /**
         * The only way to build the handler, since the constructor is private.
         */
        fun create(toolbarMainBinding: ItemAvatarBinding): ChatToolbarHandler {
            return ChatToolbarHandler(toolbarMainBinding)
        }
    }
}
