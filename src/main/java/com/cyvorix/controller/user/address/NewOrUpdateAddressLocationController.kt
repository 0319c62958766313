/*
 * Lets the user pick a location on an osmdroid map and turns the map's center into a postal
 * address. Map scrolls are debounced into a reverse-geocoding lookup that runs on a background
 * thread. The newest lookup's result becomes selectedAddress, and its first line is shown on a
 * marker card. Each device location that LocationManager delivers recenters the map and starts the
 * same lookup. Submitting sends the selected address's fields to PARSE_LOCATION_TO_ADDRESS, and a
 * success pops this screen and hands the response back as the "ParsedLocation" navigation result.
 */
package com.cyvorix.controller.user.address

import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.view.View
import androidx.navigation.fragment.navArgs
import app.contacts.LocaleHelper
import app.databinding.AbstractMapCardBinding
import app.dateutil.hide
import app.dateutil.show
import app.navigation.address.NewOrUpdateAddressLocationControllerArgs
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseFragmentController
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.model.dto.address.ParseLocationToAddressRequest
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.util.DeviceUtils
import com.cyvorix.model.service.CyvorixServiceDelegate
import com.cyvorix.util.LocationManager
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import org.osmdroid.events.MapListener as a_2
import org.osmdroid.events.ScrollEvent as b_2
import org.osmdroid.events.ZoomEvent as c_2
import org.osmdroid.tileprovider.tilesource.TileSourceFactory as d_2
import org.osmdroid.config.Configuration
import com.cyvorix.handler.base.onScreenClosed
import com.cyvorix.handler.base.resetView

class NewOrUpdateAddressLocationController : BaseFragmentController<AbstractMapCardBinding>(R.layout.fragment_map_view), CyvorixServiceDelegate {

    private val navArgsLazy = navArgs<NewOrUpdateAddressLocationControllerArgs>()
    val navArgs: NewOrUpdateAddressLocationControllerArgs get() = navArgsLazy.value

    /** The selected address from the screen */
    private var selectedAddress: Address? = null
    private lateinit var mMapView: MapView
    private lateinit var mGeocoder: Geocoder
    /**
     * Incremented for each lookup that starts; a finished lookup applies its result only if no
     * newer one has begun since.
     */
    private var addressLookupId = 0

    /**
     * Zooms in on the fix and runs the lookup at once, instead of waiting for the scroll delay.
     */
    private fun locateMapToFusedLocation(location: Location) {
        val pos = GeoPoint(location.latitude, location.longitude)
        postAction {
            mMapView.controller.setZoom(18.5)
            mMapView.controller.setCenter(pos)
            locateMapRunnable.run()
        }
    }

    /** Updates the address from the current [MapView]'s center position */
    private fun updateAddressFromMapCenter() {
        // The card stays hidden until a lookup yields an address with at least one line.
        mBinding.mapMarkerCardView.hide()
        // Without Google Play services the lookup is skipped, so selectedAddress keeps whatever it
        // held before.
        if (!DeviceUtils.isGmsAvailable)
            return
        val pos = mMapView.mapCenter ?: return
        val lookupId = ++addressLookupId
        // getFromLocation blocks while it resolves, so it runs on its own thread and its result is
        // applied through postAction.
        Thread {
            // A failing geocoder lookup leaves no address selected
            val list = try {
                mGeocoder.getFromLocation(pos.latitude, pos.longitude, 1)
            } catch (e: Exception) {
                null
            }
            postAction {
                // Example: two scrolls start lookups 1 and 2; if lookup 1 finishes last, 1 != 2
                // and its stale result is dropped.
                if (lookupId != addressLookupId)
                    return@postAction
                selectedAddress = list?.firstOrNull()
                selectedAddress?.let {
                    // An address with no lines is still kept as selectedAddress, and submitAddress
                    // would send it with an empty line list, but the card is not shown.
                    if (it.maxAddressLineIndex < 0)
                        return@postAction
                    mBinding.titleView.text = it.getAddressLine(0)
                    mBinding.mapMarkerCardView.show()
                }
            }
        }.start()
    }

    override fun handleRequestError(
        exceptionInfo: ExceptionInfoResponse,
        method: RequestSender,
        request: BaseRequest
    ) {
        // Calls the delegate interface's implementation explicitly, then closes the screen and
        // shows the error.
        super<CyvorixServiceDelegate>.handleRequestError(exceptionInfo, method, request)
        onScreenClosed()
        showExceptionMessage(exceptionInfo)
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        // The title shows whether an address was passed in through navArgs to be updated or a new
        // one is being created.
        addToolbarWithTitle(
            if (navArgs.selectedAddress != null) "addressUpdateHeader" else "newAddress",
            ToolbarType.TOOLBAR_BACK_WITH_TITLE
        )
        // osmdroid sends this value as the user agent on tile requests, so it is set before the
        // map loads any tiles.
        Configuration.getInstance().setUserAgentValue("com.cyvorix.fups")

        mMapView = mBinding.mapView
        mMapView.isClickable = true
        mMapView.setBuiltInZoomControls(true)
        mMapView.setMultiTouchControls(true)
        mMapView.setTileSource(d_2.MAPNIK)
        mMapView.controller.setZoom(12.5)
        // Fixed starting view until a location fix recenters the map.
        mMapView.controller.setCenter(GeoPoint(41.0081236, 28.9772402))
        mMapView.addMapListener(object : a_2 {
            // Looks up the address of the new map center shortly after the map stops moving
            override fun onScroll(event: b_2): Boolean {
                // Each scroll cancels the pending lookup and schedules it again, so it runs only
                // once the map has been still for 250 ms. Zooming schedules no lookup.
                removeAction(locateMapRunnable)
                postDelayedAction(locateMapRunnable, 250)
                return true
            }

            override fun onZoom(event: c_2): Boolean {
                return true
            }
        })
        // Uses the app's current locale, so address lines come back in the app's language.
        mGeocoder = Geocoder(requireContext(), LocaleHelper.getCurrentLocale())
        mBinding.actionButton.setOnClickListener(this::submitAddress)

        LocationManager.getInstance().observeLocation(this::locateMapToFusedLocation)
    }

    override fun <T> onSuccess(
        response: T,
        method: RequestSender,
        request: BaseRequest,
        headers: Map<String, Any>
    ) {
        // Responses to other requests are ignored here. The screen is popped before the result is
        // set, and a null response leaves without any result.
        if (method == ServiceFactory.Crm.PARSE_LOCATION_TO_ADDRESS) {
            onScreenClosed()
            navController.popBackStack()

            when(response) {
                null -> return
                else -> setCurrentNavigationResult(response, "ParsedLocation")
            }
        }
    }

    /**
     * A single shared instance, so removeAction can cancel the lookup that an earlier scroll
     * scheduled.
     */
    private val locateMapRunnable = Runnable { updateAddressFromMapCenter() }

    fun submitAddress(view: View) {
        // Does nothing until a lookup has selected an address.
        val address = selectedAddress ?: return
        resetView()
        val addressLine = ArrayList<String>()
        for (i in 0..address.maxAddressLineIndex) {
            addressLine.add(address.getAddressLine(i))
        }
        // Any of these Address getters may return null when the geocoder left that part unset.
        val adminArea = address.adminArea
        val subAdminArea = address.subAdminArea
        val locality = address.locality
        val subLocality = address.subLocality
        val featureName = address.featureName
        val countryCode = address.countryCode
        val countryName = address.countryName
        val lat = address.latitude
        val lon = address.longitude
        val postalCode = address.postalCode
        val thoroughfare = address.thoroughfare
        val subThoroughfare = address.subThoroughfare

        // Arguments are positional, so their order must follow the request's constructor
        // parameters.
        val requestModel = ParseLocationToAddressRequest(
            adminArea,
            subAdminArea,
            countryCode,
            countryName,
            featureName,
            lat,
            lon,
            locality,
            subLocality,
            postalCode,
            thoroughfare,
            subThoroughfare,
            addressLine
        )
        ServiceFactory.Crm.PARSE_LOCATION_TO_ADDRESS.execute(this, requestModel).call()
    }

}
