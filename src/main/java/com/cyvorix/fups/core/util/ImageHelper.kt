/*
 * Shows a person's small profile image, asking the CRM service for it only when that person's
 * image was last fetched more than ten minutes ago. The fetch times live in a companion map that
 * all instances share. load records the person and starts any request, and into then either shows
 * the cached file at once or sets onImageReady to update the view later. When the response
 * arrives, onSuccess deletes the cached files if the hash has changed, writes the new image,
 * stores its hash and fetch time, and passes the file URI to onImageReady.
 */
package com.cyvorix.fups.core.util

import app.contacts.ProfileImageProvider
import app.contacts.deleteFile
import app.contacts.getFileUri
import app.contacts.saveBase64File
import app.dateutil.loadImage
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.ServiceMethod
import com.cyvorix.fups.core.enums.RequiredEventType
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.model.dto.crm.ImageRequest
import com.cyvorix.fups.core.model.dto.crm.ProfileImageResponse
import com.cyvorix.fups.core.model.storage.DbManager
import com.cyvorix.fups.core.view.view.CircleImageView
import callback.RequestCallback
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.io.IOException

class ImageHelper() : RequestCallback {
    private var personId: Long? = null
    private val logger: Logger = LoggerFactory.getLogger(ImageHelper::class.java)
    /**
     * Does nothing until into sets it, so a response that arrives before into is called will not
     * update a view.
     */
    private var onImageReady: (String) -> Unit = {}

    private constructor(builder: Builder) : this()

    /**
     * The limit is 600,000 ms. An image fetched five minutes ago gives false; a person never
     * fetched gives true.
     */
    private fun shouldFetch(personId: Long): Boolean {
        val lastFetch = lastFetchTimes[personId]
        return lastFetch == null || System.currentTimeMillis() - lastFetch > 10 * 60 * 1000
    }

    @Throws(IOException::class)
    override fun <T> onSuccess(
        response: T,
        method: ServiceMethod,
        request: BaseRequest,
        headers: Map<String, Any>
    ) {
        // Other methods and response types are ignored.
        if (method == ServiceFactory.Crm.GET_SMALL_PROFILE_IMAGE_BY_PERSON_ID && response is ProfileImageResponse) {
            val request = request as ImageRequest

            val userId = request.personId
            val responseHash = response.hash

            val hash = DbManager.getInstance().getImageHash(userId, false)
            // Cached files are deleted only when a hash is already stored and differs from the
            // server's hash. With no stored hash, nothing is deleted.
            if (!hash.isNullOrEmpty() && hash != responseHash) {
                deleteCachedImages(userId)
            }

            val image = response.profileImage
            // If the image is null, nothing is saved and no time is recorded, so the next load
            // fetches again.
            if (image != null) {
                // Person 42 gets the file name "42small.jpg"; deleteCachedImages uses the same
                // naming.
                val imageFileName = "${userId}small.jpg"
                saveBase64File(image, imageFileName)
                // This throws if the response has an image but no hash.
                DbManager.getInstance().saveSmallImageCache(userId, responseHash!!)
                lastFetchTimes[userId] = System.currentTimeMillis()

                onImageReady.invoke(getFileUri(imageFileName).toString())
            }
        }
    }

    fun into(circleImageView: CircleImageView) {
        if (personId != null) {
            // When a fetch is due, the view changes only when onSuccess runs the callback;
            // otherwise the cached file is shown at once.
            if (shouldFetch(personId!!)) {
                onImageReady = {
                    circleImageView.showState = 2
                    circleImageView.loadImage(it)
                    circleImageView.requestLayout()
                }
            } else {
                circleImageView.showState = 2
                circleImageView.loadImage(ProfileImageProvider.getSmallImageUriById(personId!!))
                circleImageView.requestLayout()
            }
        }
    }

    /**
     * Removes both the small and the big file and the database hash, so the next stored-hash check
     * finds nothing.
     */
    fun deleteCachedImages(personId: Long) {
        deleteFile("${personId}small.jpg")
        deleteFile("${personId}big.jpg")
        DbManager.getInstance().deleteImageCache(personId)
    }

    /**
     * A null person ID, or one fetched less than ten minutes ago, returns without sending any
     * request.
     */
    fun load(personId: Long?): ImageHelper {
        this.personId = personId
        if (personId == null) return this
        if (!shouldFetch(personId)) return this

        val imageRequest = ImageRequest(personId = personId)
        ServiceFactory.Crm.GET_SMALL_PROFILE_IMAGE_BY_PERSON_ID
            .execute(this, imageRequest)
            .call()

        return this
    }

    override fun onFailure(
        exceptionInfo: ExceptionInfoResponse,
        method: ServiceMethod,
        request: BaseRequest
    ) {
        // Failures are only logged, so the view keeps whatever it showed before.
        logger.error("ImageHelper error : ${exceptionInfo.errorMessage}")
    }

    override fun onRequiredEvent(
        eventType: RequiredEventType,
        method: ServiceMethod,
        request: BaseRequest,
        headers: Map<String, Any>
    ) {
    }

    class Builder {
        fun build(): ImageHelper {
            return ImageHelper(this)
        }
    }

    companion object {
        /**
         * Keyed by person ID and shared across instances; the entries are kept for the life of the
         * process.
         */
        private val lastFetchTimes: MutableMap<Long, Long> = mutableMapOf()
    }
}
