/*
 * Shows a swipe-up menu for choosing a profile image, then passes the chosen image through a
 * square crop before handing the result to the listener. A camera capture writes to a file whose
 * URI is kept in cameraImageUri, and a gallery pick returns a URI from the picker; both go into
 * startCrop. The crop result arrives under CROP_REQUEST_CODE, replaces mCurrentPhotoPath and is
 * passed to onUriPicked. launchCamera must run before the camera result comes back, since the
 * result branch reads cameraImageUri.
 */
package com.cyvorix.controller.user.profile

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.View

import androidx.core.content.FileProvider

import app.contacts.PermissionHelper
import app.contacts.ResourceHelper
import app.dateutil.showToast
import app.dateutil.stripHashes
import app.transfer.callbacks.ImportListener

import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseDynamicSwipeModalController
import com.cyvorix.controller.dialog.message.showWarningMessage
import com.cyvorix.fups.core.viewmodel.SimpleMenuItemSection
import com.cyvorix.fups.core.viewmodel.button.ButtonSection
import com.cyvorix.handler.user.profile.SelectImageSourceHandler
import com.yalantis.ucrop.UCrop

import java.io.File

class SelectImageSourceSwipeModal(private val listener : ImportListener?,
                                  private var mCurrentPhotoPath : String) : BaseDynamicSwipeModalController(){

    /**
     * Lazy, so the handler is built on first use and receives this modal.
     */
    private val mHandler by lazy { SelectImageSourceHandler(this) }
    /**
     * File URI of the pending camera output. It stays empty until launchCamera sets it.
     */
    private var cameraImageUri : String = ""

    companion object{
        // request codes
        const val CAPTURE_IMAGE_FROM_CAMERA = 611
        const val SELECT_IMAGE_FROM_GALLERY = 610
        const val CROP_REQUEST_CODE = 609
        const val CHECK_GALLERY_PERMISSIONS = 612
    }

    /**
     * Creates an empty .jpg file whose name starts with JPEG_ and the current millis;
     * createTempFile adds random characters to keep the name unique. When isExternal is false, the
     * null directory means the default temp directory; when it is true, the file goes in the
     * public DCIM/Camera folder. It throws if the file cannot be created there.
     */
    private fun createImageFile(isExternal : Boolean = false) : File{
        val timeStamp = System.currentTimeMillis()
        val imageFileName = StringBuilder("JPEG_").append(timeStamp).toString()
        val storageDir = if (isExternal) {
            File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera")
        }
        else {
            null
        }
        return File.createTempFile(
                imageFileName, /* prefix */
                ".jpg", /* suffix */
                storageDir /* directory */
        )
    }


    /**
     * The crop screen saves JPEG at quality 100, shows a circular dimmed layer on a fixed-ratio
     * frame and uses primary-colored bars with an empty title.
     */
    private fun createCropOptions() : UCrop.Options{
        return UCrop.Options().apply {
            setCompressionQuality(100)
            setCircleDimmedLayer(true)
            setHideBottomControls(false)
            setFreeStyleCropEnabled(false)
            setCompressionFormat(Bitmap.CompressFormat.JPEG)
            setCropFrameColor(ResourceHelper.getColor(R.color.colorAccent))
            setStatusBarColor(ResourceHelper.getColor(R.color.colorPrimary))
            setToolbarColor(ResourceHelper.getColor(R.color.colorPrimary))
            setToolbarTitle("")
        }
    }


    /**
     * Crops to a 1:1 ratio with the output scaled down to at most 500x500. The result returns to
     * this fragment's onActivityResult under CROP_REQUEST_CODE.
     */
    private fun startCrop(uri : Uri, destinationUri : Uri){
        UCrop.of(uri, destinationUri)
                .withAspectRatio(1f, 1f)
                .withOptions(createCropOptions())
                .withMaxResultSize(500,500)
                .start(requireContext(), this, CROP_REQUEST_CODE)
    }


    /**
     * Re-crops the current photo into a new temp file; mCurrentPhotoPath must hold a URI string.
     */
    fun cropCurrentPhoto(){
        val image = Uri.parse(mCurrentPhotoPath)
        val destination = Uri.fromFile(createImageFile())
        startCrop(image, destination)
    }


    fun launchCamera() {
        // If the output file cannot be created, the camera is not started and the user is asked to
        // try again.
        val file = try {
            createImageFile(true)
        } catch (e : Exception){
            e.printStackTrace()
            requireContext().showToast("Please take another image")
            return
        }
        val imageUri = Uri.fromFile(file).toString()
        // Stored as a plain file URI so the crop step can read the captured image straight from
        // the file.
        cameraImageUri = imageUri
        // From Android N, file URIs cannot be handed to another app, so the camera receives a
        // FileProvider content URI. The authority must match a provider declared in the manifest.
        val photoURI: Uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileProvider.getUriForFile(
                    requireContext(),
                    "com.cyvorix.fups.provider",
                    file
            )
        }
        else {
            Uri.fromFile(file)
        }
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
        startActivityForResult(intent, CAPTURE_IMAGE_FROM_CAMERA)
    }


    fun launchGalleryPicker(){
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "image/*"
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/jpeg", "image/png"))
        val intentChooser = Intent.createChooser(intent, "chooseAPhoto".stripHashes())
        startActivityForResult(intentChooser, SELECT_IMAGE_FROM_GALLERY)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when(requestCode){
            CHECK_GALLERY_PERMISSIONS -> {
                ensureMediaPermissions()
            }
            SELECT_IMAGE_FROM_GALLERY -> {
                // A cancelled or empty pick closes the modal, and so does any exception raised
                // while creating the destination file or starting the crop.
                if(resultCode == Activity.RESULT_OK && data != null) {
                    try{
                        data.data?.let {
                            startCrop(it, Uri.fromFile(createImageFile()))
                        }
                    } catch (ex: Exception){
                        dismiss()
                    }
                }
                else dismiss()
            }
            CAPTURE_IMAGE_FROM_CAMERA -> {
                if(resultCode == Activity.RESULT_OK) {
                    // The crop reads the captured file through the stored URI and writes to a new
                    // temp file.
                    startCrop(Uri.parse(cameraImageUri), Uri.fromFile(createImageFile()))
                }
                else dismiss()
            }
            CROP_REQUEST_CODE -> {
                // The modal closes first. If isClickAllowed returns false, the cropped image is
                // dropped and the listener is not called.
                dismiss()
                if(!ButtonSection.isClickAllowed()) return@onActivityResult
                if(resultCode == Activity.RESULT_OK && data != null){
                    UCrop.getOutput(data)?.let {
                        // Keeping the cropped URI means a later cropCurrentPhoto works on the
                        // cropped image.
                        mCurrentPhotoPath = it.toString()
                        listener?.onUriPicked(it)
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Camera and storage permissions are requested as soon as the view exists, before any item
        // is tapped.
        PermissionHelper.requestCameraAndStorage(this)
    }


    private fun ensureMediaPermissions(force : Boolean = false){
        // Shows the warning when either the camera or the write-storage permission is missing.
        if(!PermissionHelper.hasCamera() || !PermissionHelper.hasWriteStorage()) {
            showWarningMessage(messageKey = "GrantCameraPermission")
        }
    }

    override fun initViews() {
        super.initViews()
        setWrapContentHeights()

        // can have camera..
        appendElement(SimpleMenuItemSection("takeAPhoto", onClickListener = mHandler::onCameraClick))
        // can pick from gallery
        appendElement(SimpleMenuItemSection("chooseFromGallery", onClickListener = mHandler::onCancelClick))
        // The edit and remove entries appear only when a current photo exists.
        if(mCurrentPhotoPath.isNotEmpty()) {
            // can re-crop current picture
            appendElement(SimpleMenuItemSection("editPhotoSubTitle", onClickListener = mHandler::onGalleryClick))
            appendElement(SimpleMenuItemSection("removeThePhoto", onClickListener = mHandler::onConfirmSelection))
        }
    }

    override fun onPermissionResult(requestCode: Int) {
        super.onPermissionResult(requestCode)
        when(requestCode){
            // permission request codes
            612,
            614 -> {
                ensureMediaPermissions(force = true)
            }
        }
    }

    override fun getHandler(): SelectImageSourceHandler = mHandler
    /**
     * Returns the listener given at construction, which may be null.
     */
    fun getListener(): ImportListener? = listener
}
