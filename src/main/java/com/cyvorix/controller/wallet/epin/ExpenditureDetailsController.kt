/*
 * Builds a read-only detail screen for one e-pin wallet transaction taken from the navigation
 * arguments. onLazyLoad appends sections in display order: the toolbar, a circular badge with the
 * game image, a shadowed card holding the date, reference, game and item names and total, then a
 * product-keys title. After that title it appends either an empty-state warning or one row per pin
 * code. For each pin, the pin's status value is written into the handler's selectedStatus and then
 * read back to build that row. Null transaction fields are shown as empty strings rather than
 * skipped.
 */
package com.cyvorix.controller.wallet.epin

import androidx.databinding.ObservableArrayList
import androidx.navigation.fragment.navArgs
import app.contacts.ResourceHelper
import app.dateutil.DateUtils
import app.nav.epin.ExpenditureDetailsControllerArgs
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.fups.core.enums.PinCodeStatus
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.model.simple.Money
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.viewmodel.EmptySection
import com.cyvorix.fups.core.viewmodel.NoDataSection
import com.cyvorix.fups.core.viewmodel.dynamic.ShadowedDynamicItemSection
import com.cyvorix.fups.core.viewmodel.header.InputTitleSection
import com.cyvorix.fups.core.viewmodel.image.CircleBadgeImageViewSection
import com.cyvorix.fups.core.viewmodel.line.LineSection
import com.cyvorix.fups.core.viewmodel.text.TitleValueAndInfoSection
import com.cyvorix.handler.wallet.epin.ExpenditureDetailsHandler
import com.cyvorix.model.poko.recyclerview.item.PinCodeMenuItemSection

class ExpenditureDetailsController : BaseDynamicController() {

    /**
     * Navigation arguments read from the fragment; every section below reads
     * walletTransactionResponse from here.
     */
    val args : ExpenditureDetailsControllerArgs by navArgs()

    /**
     * Created on first access with this controller passed in; the pin-code loop below is what
     * first touches it here.
     */
    override val mHandler by lazy { ExpenditureDetailsHandler(this) }


    override fun onLazyLoad() {
        super.onLazyLoad()
        addToolbarWithTitle("transactionDetailsTitle", ToolbarType.TOOLBAR_BACK_WITH_TITLE)
        appendItem(EmptySection(8))

        val headerLeftIcon = ResourceHelper.getString(R.string.font_icon_game)
        val primaryColorInverse = ResourceHelper.getColor(R.color.colorPrimaryInverseText)

        val markerFontSize = ResourceHelper.getDimension(R.dimen.textSizeDpi40)
        val blackColor = ResourceHelper.getColor(R.color.black)

        // A null game image URL is passed as an empty string; the icon text, colours and size are
        // always supplied alongside it.
        appendItem(
            CircleBadgeImageViewSection(
                imageSource =  args.walletTransactionResponse.epinGameListImageUrl ?: "",
                iconText = headerLeftIcon,
                backgroundColor = blackColor,
                iconTextColor = primaryColorInverse,
                iconTextSize = markerFontSize
            )
        )


        appendItem(
            EmptySection(20))

        // The rows go into their own observable list and are appended as one
        // ShadowedDynamicItemSection, so all four rows share one shadowed container with
        // LineSection dividers between them.
        val dataList = ObservableArrayList<DataTransferObjectInterface>().apply{
            add(EmptySection(4))
            // The date is parsed and then reformatted; if parseDate returns null, the value shown
            // is an empty string.
            add(
                TitleValueAndInfoSection(
                    titleKey = "date",
                    valueText = DateUtils.parseDate(args.walletTransactionResponse.transactionDate)
                        ?.let { DateUtils.formatDate(it) } ?: ""
                )
            )
            add(LineSection())
            add(
                TitleValueAndInfoSection(
                    titleKey = "EPinTransactionReference",
                    valueText = args.walletTransactionResponse.walletTransactionId?.toString() ?: ""
                )
            )
            add(LineSection())
            add(
                TitleValueAndInfoSection(
                    titleKey = args.walletTransactionResponse.epinGameListName ?: "",
                    info = args.walletTransactionResponse.epinGameListItemName ?: "",
                    )
            )
            add(LineSection())
            // A '-' is always put in front of whatever formatDisplay returns for the total amount
            // in the item price currency.
            add(
                TitleValueAndInfoSection(
                    titleKey = "total",
                    valueText = "-" + Money(args.walletTransactionResponse.totalOrderAmount, args.walletTransactionResponse.itemPriceCurrency).formatDisplay(),

                )
            )
        }
        appendElement(
            ShadowedDynamicItemSection(dataList)
        )


        appendItem(EmptySection(16))
        appendItem(InputTitleSection(titleKey = "productKeysTitle"))
        // A null list and an empty list both lead to the single warning section, so no pin rows
        // are built in either case.
        if(args.walletTransactionResponse.pinCodes.isNullOrEmpty()){
            appendItem(
                NoDataSection(titleKey = "PaidEPinEmptyWarning")
            )
        }else{
            args.walletTransactionResponse.pinCodes?.forEach { item ->
                mHandler.selectedStatus = item.status?.value
                appendElement(EmptySection(4))
                // Only PURCHASED pins get the green icon with the info icon hidden; every other
                // status, null included, gets yellow with the info icon shown.
                appendItem(
                    PinCodeMenuItemSection(
                        response = item,
                        titleKey = item.pinCode ?: "",
                        status = mHandler.selectedStatus ?: "",
                        iconColor = if(item.status == PinCodeStatus.PURCHASED)
                            ResourceHelper.getColor(R.color.fupsGreen) else
                            ResourceHelper.getColor(R.color.fupsYellow),

                        infoIconVisibility = item.status != PinCodeStatus.PURCHASED,
                    )
                )
                // separator between items, not after the last one
                if (args.walletTransactionResponse.pinCodes?.last() != item)
                    appendItem(LineSection(addPadding = false))
            }
        }
    }
}
