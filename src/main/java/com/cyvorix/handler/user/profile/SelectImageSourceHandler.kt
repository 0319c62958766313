/*
 * Routes each click on the image-source picker to the SelectImageSourceSwipeModal it was built
 * with; confirming first closes that modal and then tells its listener, if one is set, that
 * loading has started.
 */
package com.cyvorix.handler.user.profile

import android.view.View
import com.cyvorix.controller.user.profile.SelectImageSourceSwipeModal
import com.cyvorix.handler.base.BaseHandler

class SelectImageSourceHandler(private val swipeModal: SelectImageSourceSwipeModal) : BaseHandler() {

    fun onCameraClick(view: View) {
        swipeModal.launchCamera()
    }

    fun onGalleryClick(view: View) {
        swipeModal.cropCurrentPhoto()
    }

    fun onConfirmSelection(view: View) {
        swipeModal.dismiss()
        swipeModal.getListener()?.onLoadingChanged(true)
    }

    fun onCancelClick(view: View) {
        swipeModal.launchGalleryPicker()
    }
}
