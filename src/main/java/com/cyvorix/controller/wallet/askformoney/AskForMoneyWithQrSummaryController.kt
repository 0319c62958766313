/*
 * Shows the screen that confirms a request for money. On lazy load it adds a toolbar and header,
 * then a QR section with the user's profile image, full name, formatted amount and note, then an
 * OK footer that goes to the dashboard, and finally logs two analytics events. The QR bitmap
 * encodes a deep link built from the navigation arguments (amount and numeric currency) and the
 * phone number in UserSession. The visible section and the link read the same arguments and the
 * same session person info.
 */
package com.cyvorix.controller.wallet.askformoney

import androidx.navigation.fragment.navArgs
import app.contacts.ProfileImageProvider
import app.contacts.ShadowHelper
import zenvenex.AskForMoneyWithQrSummaryControllerArgs
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.fups.core.UserSession
import com.cyvorix.fups.core.enums.AnalyticsEvent
import com.cyvorix.fups.core.enums.AnalyticsEventForAdjust
import com.cyvorix.fups.core.enums.DeepLinkType
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.model.simple.Money
import com.cyvorix.fups.core.util.CommonUtils
import com.cyvorix.fups.core.viewmodel.button.ButtonPositive
import com.cyvorix.fups.core.viewmodel.image.QRCodeSection
import java.math.BigDecimal

class AskForMoneyWithQrSummaryController : BaseDynamicController() {

    private val navArgs: AskForMoneyWithQrSummaryControllerArgs by navArgs()

    private fun getArgs(): AskForMoneyWithQrSummaryControllerArgs {
        return navArgs
    }

    private fun buildDeepLink(): String {
        // LinkedHashMap keeps insertion order, so the parameters reach CommonUtils.buildDeepLink
        // as amount, then currency, then phone number.
        val args = LinkedHashMap<String, String>()

        args["moneyAmount"] = getArgs().moneyAmount.toString()
        args["currencyNumeric"] = getArgs().currencyNumeric.toString()

        args["phoneNumber"] = UserSession.getInstance().personInfo.phoneNumber

        return CommonUtils.buildDeepLink(DeepLinkType.ASK_FOR_MONEY.value, args)
    }

    override fun onLazyLoad() {
        super.onLazyLoad()


        addToolbarWithTitle(
                "AskForMoneyWithQRSummaryPageHeader",
                ToolbarType.TOOLBAR_BACK_WITH_TITLE
        )

        addHeaderSection("AskForMoneyWithQrPageInfo")

        val personInfo = UserSession.getInstance().personInfo
        // The amount goes through its string form into a BigDecimal, then Money formats it with
        // the numeric currency for the subtitle.
        val money = Money(BigDecimal(getArgs().moneyAmount.toString()), getArgs().currencyNumeric).formatDisplay()
        // A missing note becomes an empty description rather than null.
        val note = getArgs().note ?: ""

        val uri = ProfileImageProvider.getBigImageUriById(personInfo.id)

        val name = personInfo.fullName

        // QR code encodes the ask-for-money deep link
        val qrCode = CommonUtils.createQrCode(
                buildDeepLink(),
                ShadowHelper.dpToPxByDensity(215),
                ShadowHelper.dpToPxByDensity(215)
        )

        val qrCodeSection = QRCodeSection(
                fullName = name,
                qrCodeBitmap = qrCode,
                imageSource = uri,
                subTitle = money,
                description = note,
        )

        appendElement(qrCodeSection)

        addFooterSection(
                ButtonPositive(
                        titleKey = "Ok",
                        onButtonClick = { v -> navigateToDashboard(v) }
                )
        )

        // Both events are logged each time onLazyLoad runs, because the screen is only reached
        // after the request was created.
        logEventToAnalytics(AnalyticsEvent.AskForMoneyWithQRCodeSuccess);

        logEventToAdjustAnalytics(AnalyticsEventForAdjust.AskForMoneySuccess)
    }


}
