/*
 * Every check runs against the application context, so results do not depend on which fragment
 * asks. request first tests all its permissions with has and returns true at once when nothing is
 * missing. Otherwise it asks only for the missing ones through the fragment's deprecated
 * requestPermissions call and returns false. The combined has* checks just AND the single checks.
 */
package app.contacts

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.cyvorix.fups.core.FupsApplication

/**
 * Checks and asks for the runtime permissions the screens need. Each request* call returns true
 * when everything is granted already; otherwise it asks through the fragment, whose
 * onRequestPermissionsResult then gets the request code named here.
 */
object PermissionHelper {

    /**
     * Only the public codes can be matched by callers in onRequestPermissionsResult. The private
     * ones are usable only inside this object.
     */
    const val CAMERA_CODE = 612
    private const val CONTACTS_CODE = 613
    private const val STORAGE_CODE = 614
    private const val RECORD_AUDIO_CODE = 616
    const val WRITE_CONTACTS_CODE = 617
    const val LOCATION_CODE = 619
    private const val CAMERA_AND_STORAGE_CODE = 620
    const val CAMERA_AUDIO_NFC_CODE = 621

    /**
     * With no permissions passed, all returns true.
     */
    private fun has(vararg permissions: String): Boolean = permissions.all {
        ContextCompat.checkSelfPermission(FupsApplication.context, it) == PackageManager.PERMISSION_GRANTED
    }

    private fun request(fragment: Fragment, code: Int, vararg permissions: String): Boolean {
        // Only the missing permissions are asked for. For example, requestWriteContacts with
        // READ_CONTACTS already granted asks for WRITE_CONTACTS alone, yet the answer still
        // arrives under code 617.
        if (has(*permissions)) return true
        @Suppress("DEPRECATION")
        fragment.requestPermissions(permissions.filterNot { has(it) }.toTypedArray(), code)
        // False means the grant is not settled yet, so the caller should wait for the fragment's
        // result callback before going on.
        return false
    }

    @JvmStatic fun hasCamera() = has(Manifest.permission.CAMERA)
    @JvmStatic fun hasFineLocation() = has(Manifest.permission.ACCESS_FINE_LOCATION)
    @JvmStatic fun hasReadContacts() = has(Manifest.permission.READ_CONTACTS)
    @JvmStatic fun hasWriteContacts() = has(Manifest.permission.WRITE_CONTACTS)
    @JvmStatic fun hasRecordAudio() = has(Manifest.permission.RECORD_AUDIO)
    @JvmStatic fun hasNfc() = has(Manifest.permission.NFC)
    @JvmStatic fun hasReadStorage() = has(Manifest.permission.READ_EXTERNAL_STORAGE)
    @JvmStatic fun hasWriteStorage() = has(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    /**
     * Only fine location is checked here, while requestLocation also asks for coarse location.
     */
    @JvmStatic fun hasCameraAndLocation() = hasCamera() && hasFineLocation()
    @JvmStatic fun hasCameraAudioAndNfc() = hasCamera() && hasRecordAudio() && hasNfc()

    @JvmStatic fun requestCamera(fragment: Fragment) = request(fragment, CAMERA_CODE, Manifest.permission.CAMERA)
    /**
     * Returns true only when both fine and coarse location are already granted.
     */
    @JvmStatic fun requestLocation(fragment: Fragment) =
        request(fragment, LOCATION_CODE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    @JvmStatic fun requestContacts(fragment: Fragment) = request(fragment, CONTACTS_CODE, Manifest.permission.READ_CONTACTS)
    @JvmStatic fun requestWriteContacts(fragment: Fragment) =
        request(fragment, WRITE_CONTACTS_CODE, Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
    @JvmStatic fun requestRecordAudio(fragment: Fragment) = request(fragment, RECORD_AUDIO_CODE, Manifest.permission.RECORD_AUDIO)
    @JvmStatic fun requestStorage(fragment: Fragment) =
        request(fragment, STORAGE_CODE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    @JvmStatic fun requestCameraAndStorage(fragment: Fragment) = request(
        fragment, CAMERA_AND_STORAGE_CODE, Manifest.permission.CAMERA,
        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    /**
     * Returns true only when camera, record audio and NFC are all granted.
     */
    @JvmStatic fun requestCameraAudioNfc(fragment: Fragment) = request(
        fragment, CAMERA_AUDIO_NFC_CODE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.NFC
    )
}
