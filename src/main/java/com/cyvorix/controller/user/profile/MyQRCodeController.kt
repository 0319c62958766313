/*
 * Shows the signed-in user's QR code, drawn from a square 215 dp size converted to pixels, under a
 * close header and caption separated by spacers. The QR content comes from buildPhoneQrPayload.
 * While the screen is resumed, the activity window is forced to full brightness. On pause it is
 * handed back to the default setting, so the two lifecycle overrides must stay paired.
 */
package com.cyvorix.controller.user.profile

import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseDynamicSwipeModalController
import com.cyvorix.fups.core.UserSession
import com.cyvorix.fups.core.util.CommonUtils
import com.cyvorix.fups.core.viewmodel.BottomSheetHeaderSection
import com.cyvorix.fups.core.viewmodel.image.QRCodeSection
import com.cyvorix.fups.core.viewmodel.text.TextSection
import app.contacts.ScreenMetrics as DensityHelper
import app.contacts.ProfileImageProvider
import app.contacts.ResourceHelper

class MyQRCodeController : BaseDynamicSwipeModalController() {

    override fun initViews() {
        super.initViews()

        addHeaderElement(
            BottomSheetHeaderSection(
                "myQRCodeTitle", ::dismissSwipeModalDialog,
                ResourceHelper.getDimension(R.dimen.textSize16),
                ResourceHelper.getString(R.string.font_icon_down),
                String(),
                ResourceHelper.getDimension(R.dimen.textSize24)
            )
        )

        addSpacer(30)

        appendElement(
            TextSection(
                "MyQRCodeMyDecision",
                4,
                ResourceHelper.getDimension(R.dimen.textSize16),
                ResourceHelper.getColor(R.color.headerTitleColor),
                fontFamily = R.font.medium
            )
        )

        addSpacer(24)

        // Person info is read only after the header and caption are added, and it supplies the
        // name, phone payload and image id.
        val personInfo = UserSession.getInstance().personInfo

        appendElement(
            QRCodeSection(
                fullName = personInfo.fullName,
                qrCodeBitmap = CommonUtils.createQrCode(
                    buildPhoneQrPayload(personInfo.phoneNumber),
                    DensityHelper.dpToPxByDensity(215),
                    DensityHelper.dpToPxByDensity(215)
                ),
                imageSource = ProfileImageProvider.getBigImageUriById(personInfo.id)
            )
        )

    }

    /**
     * A screenBrightness of 1f is the maximum window brightness. The attributes are reassigned
     * because changing the fetched params alone does not apply them to the window.
     */
    override fun onResume() {
        super.onResume()
        activity?.window?.attributes?.let { lp ->
            lp.screenBrightness = 1f
            activity?.window?.attributes = lp
        }
    }

    /**
     * A value of -1f clears the override, so brightness returns to the user's setting once this
     * screen stops being in front.
     */
    override fun onPause() {
        super.onPause()
        activity?.window?.attributes?.let { lp ->
            lp.screenBrightness = -1f
            activity?.window?.attributes = lp
        }
    }

    /**
     * Matches the payload built in PinQrOperationsController: a deep link whose map holds only the
     * phoneNumber entry.
     */
    fun buildPhoneQrPayload(phoneNumber: String): String =
        CommonUtils.buildDeepLink(
            "",
            hashMapOf("phoneNumber" to phoneNumber)
        )
}
