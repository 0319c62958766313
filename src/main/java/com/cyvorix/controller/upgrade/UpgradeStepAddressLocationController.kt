/*
 * Lets the user pick a place on an osmdroid map and sends the address found under the map center
 * to the PARSE_LOCATION_TO_ADDRESS service. Scroll events and the device location both lead into
 * updateAddressFromMapCenter, which stores the looked-up AddressDetail in addressDetail and shows
 * it on a card. The action button builds the request from that stored detail. On success the
 * screen pops itself and passes the response on as the "ParsedLocation" navigation result.
 * onLazyLoad must run first, because it assigns mapView, which every later step reads.
 */
package com.cyvorix.controller.upgrade

import android.location.Location
import android.view.View
import androidx.navigation.fragment.navArgs
import app.databinding.AbstractMapCardBinding
import app.dateutil.hide
import app.dateutil.show
import app.upgrade.navigation.LocationArgs
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseFragmentController
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.UserSession
import com.cyvorix.fups.core.enums.RequiredEventType
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.model.dto.address.AddressDetail
import com.cyvorix.fups.core.model.dto.address.ParseLocationToAddressRequest
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.model.dto.crm.MissingInformationStepResponse
import com.cyvorix.model.service.CyvorixServiceDelegate
import com.cyvorix.util.LocationManager
import org.osmdroid.config.Configuration
import org.osmdroid.events.MapListener
import org.osmdroid.events.ScrollEvent
import org.osmdroid.events.ZoomEvent
import org.osmdroid.tileprovider.tilesource.TileSourceFactory
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import com.cyvorix.handler.base.onScreenClosed
import com.cyvorix.handler.base.resetView

class UpgradeStepAddressLocationController :
    BaseFragmentController<AbstractMapCardBinding>(R.layout.fragment_map_view), CyvorixServiceDelegate {

    /**
     * Assigned in onLazyLoad; the scroll listener, the location callback and the address lookup
     * all read it, so none of them may run before that assignment.
     */
    private lateinit var mapView: MapView

    val navArgs: LocationArgs by navArgs()

    /**
     * The detail for the last looked-up map center, shared between the lookup and
     * submitParsedAddress; while it is null, submitting does nothing.
     */
    private var addressDetail: AddressDetail? = null

    /**
     * Finds the session's missing-information entry whose uiOperationType equals headerTitle;
     * first throws if no entry matches, so the toolbar setup in onLazyLoad fails without one.
     */
    val missingInformationSteps: List<MissingInformationStepResponse>
        get() = UserSession.getInstance().missingInformation.first {
            it.uiOperationType == headerTitle
        }.uiStepList

    // Resolves the address under the map center once scrolling has settled.
    private val updateAddressRunnable = Runnable { updateAddressFromMapCenter() }

    /**
     * Uses the explicit operationTypeName argument when given and otherwise falls back to the
     * operation type's value.
     */
    val headerTitle: String
        get() {
            return navArgs.operationTypeName ?: navArgs.operationType.value
        }

    override fun onLazyLoad() {
        super.onLazyLoad()

        // With exactly one missing step the screen is titled "newAddress"; otherwise it uses the
        // operation's header key.
        addToolbarWithTitle(
            titleKey = if (isSingleStep()) "newAddress" else navArgs.operationType.headerKey,
            toolbarType = ToolbarType.TOOLBAR_BACK_WITH_TITLE
        )
        Configuration.getInstance().userAgentValue = "com.cyvorix.fups"
        this.mapView = binding.mapView
        this.mapView.isClickable = true
        this.mapView.setBuiltInZoomControls(true)
        this.mapView.setMultiTouchControls(true)
        this.mapView.setTileSource(TileSourceFactory.MAPNIK)
        // Starting view used until a device location arrives; locateMapToFusedLocation later moves
        // to zoom 18.5 on that location.
        this.mapView.controller.setZoom(13.5)
        this.mapView.controller.setCenter(GeoPoint(41.0081236, 28.9772402))

        this.mapView.addMapListener(object : MapListener {
            override fun onScroll(event: ScrollEvent?): Boolean {
                // Drops any pending lookup and posts a new one with a delay of 250, so a burst of
                // scroll events should end in one lookup after the last event.
                removeAction(updateAddressRunnable)
                postDelayedAction(updateAddressRunnable, 250)
                return true
            }

            // Zooming alone schedules no address lookup.
            override fun onZoom(event: ZoomEvent?): Boolean {
                return true
            }
        })
        binding.actionButton.setOnClickListener(::submitParsedAddress)

        // The callback recenters the map on the last known location, if the location manager
        // returns one.
        LocationManager.getInstance().requestLastLocation(::locateMapToFusedLocation)
    }

    private fun locateMapToFusedLocation(location: Location) {
        val geoPoint = GeoPoint(location.latitude, location.longitude)
        // Moves the map and then runs the lookup directly, without waiting for the scroll delay.
        postAction {
            this.mapView.controller.setZoom(18.5)
            this.mapView.controller.setCenter(geoPoint)
            updateAddressRunnable.run()
        }
    }

    private fun updateAddressFromMapCenter() {
        // The card stays hidden if mapCenter is null; in that case the early return also keeps the
        // previous addressDetail.
        binding.mapMarkerCardView.hide()
        val geoPoint = this.mapView.mapCenter ?: return
        val addressDetail =
            LocationManager.getInstance().getAddressDetail(geoPoint.latitude, geoPoint.longitude)
        // A null lookup result is stored too, which clears the previous detail, so submit is
        // ignored until a later lookup succeeds.
        this.addressDetail = addressDetail
        binding.titleView.text = addressDetail?.addressLines?.firstOrNull()
        binding.mapMarkerCardView.show()
    }

    fun isSingleStep(): Boolean = missingInformationSteps.size == 1

    fun submitParsedAddress(button: View) {
        // Nothing is sent until a lookup has stored a detail.
        val detail = addressDetail ?: return
        resetView()
        val request = ParseLocationToAddressRequest(
            detail.admin,
            detail.subAdmin,
            detail.countryCode,
            detail.countryName,
            detail.feature,
            detail.latitude,
            detail.longitude,
            detail.locality,
            detail.subLocality,
            detail.postalCode,
            detail.thoroughfare,
            detail.subThoroughfare,
            detail.addressLines
        )

        // The outcome arrives in onRequestSuccess or handleRequestError below.
        ServiceFactory.Crm.PARSE_LOCATION_TO_ADDRESS.execute(this, request).call()
    }

    override fun <T: Any?> onRequestSuccess(
        response: T,
        requestSender: RequestSender,
        request: BaseRequest,
        headers: Map<String, Any>,
    ) {
        // Only the parse response closes this screen; the result is set after the pop, and only
        // when the response is non-null.
        if (requestSender == ServiceFactory.Crm.PARSE_LOCATION_TO_ADDRESS) {
            onScreenClosed()
            navController.popBackStack()
            if (response != null) {
                setCurrentNavigationResult(response, "ParsedLocation")
            }
        }
    }

    override fun handleRequestError(
        exceptionInfo: ExceptionInfoResponse,
        requestSender: RequestSender,
        request: BaseRequest,
    ) {
        // Runs the delegate's default error handling first, then closes screen state and shows the
        // error message.
        super<CyvorixServiceDelegate>.handleRequestError(exceptionInfo, requestSender, request)
        onScreenClosed()
        showExceptionMessage(exceptionInfo)
    }

    /**
     * These overrides pick the CyvorixServiceDelegate implementation through a qualified super
     * call, so it is used instead of any version inherited from the base controller.
     */
    override fun dismissLoading() = super<CyvorixServiceDelegate>.dismissLoading()

    override fun notifyPersonToKycUpgrade(kycLevel: Long) = super<CyvorixServiceDelegate>.notifyPersonToKycUpgrade(kycLevel)

    override fun onCancel() = super<CyvorixServiceDelegate>.onCancel()

    override fun showKycLevelToWarning(kycLevel: Long) = super<CyvorixServiceDelegate>.showKycLevelToWarning(kycLevel)

    override fun showKycLevelFromWarning() = super<CyvorixServiceDelegate>.showKycLevelFromWarning()

    override fun handleRequiredEvent(
        requiredEventType: RequiredEventType,
        requestSender: RequestSender,
        request: BaseRequest,
        extra: Map<String, Any>,
    ) = super<CyvorixServiceDelegate>.handleRequiredEvent(requiredEventType, requestSender, request, extra)
}
