/*
 * Builds the review screen for a new wallet share from one CreateSharingRequest and hands the
 * result to a WalletShareSummaryController. configureView is the entry point. It runs four private
 * builders in a fixed order (tag and participant count, account and amount, status settings, then
 * participants) and ends with an Approve button, so the controller receives sections in that
 * order. Each block builder gathers its rows into a fresh ObservableArrayList and wraps them in
 * one ShadowedDynamicItemSection, after appending its own title. The request is only read here.
 */
package com.cyvorix.model.viewModel.walletShare

import androidx.databinding.ObservableArrayList
import app.dateutil.fillPlaceholder1
import app.dateutil.DateUtils.formatDate
import app.dateutil.joinCreationsWithSuffix
import app.dateutil.toDate as parseDate
import app.dateutil.stripHashes
import app.contacts.ResourceHelper
import com.cyvorix.controller.wallet.share.WalletShareSummaryController
import com.cyvorix.fups.R
import com.cyvorix.fups.core.enums.ReceiverAmountType
import com.cyvorix.fups.core.model.dto.share.CreateSharingRequest
import com.cyvorix.fups.core.model.dto.share.SharePersonCreation
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.model.simple.Money
import com.cyvorix.fups.core.util.ContactCache
import com.cyvorix.fups.core.viewmodel.button.ButtonPositive
import com.cyvorix.fups.core.viewmodel.dynamic.ShadowedDynamicItemSection
import com.cyvorix.fups.core.viewmodel.header.InputTitleSection
import com.cyvorix.fups.core.viewmodel.image.CircleBadgeImageViewSection
import com.cyvorix.fups.core.viewmodel.line.LineSection
import com.cyvorix.fups.core.viewmodel.share.ShadowedShareInfoItemSectionRow
import com.cyvorix.fups.core.viewmodel.share.WalletSharingInfoItemSection
import com.cyvorix.fups.core.viewmodel.text.AccountAndBalanceSection
import com.cyvorix.fups.core.viewmodel.text.TitleAndMoneySection
import com.cyvorix.fups.core.viewmodel.text.TitleValueAndInfoSection
import app.viewconfig.ViewConfigurable as ViewConfigurer

/**
 * The request must hold a non-null dashboardWallet before configureView runs, because the account
 * builder dereferences it with !!.
 */
class WalletShareCreationSummaryViewModel(val controller: WalletShareSummaryController,val createSharingRequest:CreateSharingRequest) :
    ViewConfigurer {

    override fun configureView() {
        buildTagAndCountSection()
        buildAccountAndAmountSection()
        buildStatusSection()
        buildPersonSection()

        // The handler is read once here and captured by the click lambda. A press therefore calls
        // approvePressed on the mHandler held at configuration time, passing the lambda's argument
        // through.
        val handler=controller.mHandler
        controller.appendButton(ButtonPositive("Approve",onButtonClick={handler.approvePressed(it)}))
    }

    private fun buildStatusSection() {
        val items= ObservableArrayList<DataTransferObjectInterface>()
        items.clear()

        // One of two text keys is chosen by isBlocked, and the chosen key goes through stripHashes
        // before it becomes the value text.
        val isBlockedStr=(if (createSharingRequest.isBlocked){"walletShareIsBlocked".stripHashes()}else{
            "walletShareIsNotBlocked".stripHashes()  })
        items.add(TitleValueAndInfoSection(titleKey = "walletShareBlockStatus", valueText = isBlockedStr))

        // The restrictions row is added only when the list has at least one entry. Its value is
        // the whole list joined by joinCreationsWithSuffix.
        if(!createSharingRequest.shareRestrictionList.isNullOrEmpty()) {
            val allRestrictions=createSharingRequest.shareRestrictionList.joinCreationsWithSuffix()
            items.add(
                TitleValueAndInfoSection(
                    titleKey = "manageSharedWalletRestrictedCategories",
                    valueText = allRestrictions
                )
            )
        }

        // The divider and the end-date row are added together, so the divider appears only when an
        // end date follows it.
        if(!createSharingRequest.endDate.isNullOrEmpty()) {
            items.add(LineSection())
            // If parsing or formatting yields null, the row is still added with an empty value
            // instead of failing.
            var date = createSharingRequest.endDate?.parseDate()?.formatDate()?:""

            items.add(
                TitleValueAndInfoSection(
                    titleKey = "sharedWalletEndDateInputTitle",
                    valueText = date
                )
            )
        }

        // The title is appended before the wrapping section so it precedes the status rows.
        controller.appendItemQuietly(
            InputTitleSection(
                    titleKey = "sharedWalletAdvancedSettingsDetails"
                )
        )

        controller.appendElement(
            ShadowedDynamicItemSection(
                dynamicViews = items
            )
        )
    }

    private fun buildTagAndCountSection() {
        controller.appendItem(
            InputTitleSection(
                "sharedWalletTagAndReceiverCountSummary",
                false
            )
        )

        // The badge is a fixed 42 by 42 circle whose text is the icon of the request's
        // tagInfoType. Its colors and text size are read from app resources each time this runs.
        var imageSection=CircleBadgeImageViewSection(
            iconText = createSharingRequest.tagInfoType.getIcon(),
            viewState = 3,
            backgroundColor = ResourceHelper.getColor(R.color.blue),
            iconTextColor=ResourceHelper.getColor(R.color.colorButtonText),
            iconTextSize= ResourceHelper.getDimen(R.dimen.textSize20),
            widthInDp = 42,
            heightInDp = 42,
        )
        // A null shareName shows as an empty string, and the participant count fills xParticipant;
        // for example, three persons give "3".
        controller.appendItem(
            ShadowedShareInfoItemSectionRow(
                imageSection,
                createSharingRequest.shareName?:"",
                "xParticipant".fillPlaceholder1(createSharingRequest.sharePersonList.size.toString())
            )
        )
    }

    private fun buildPersonSection() {
        val personListStr = ObservableArrayList<DataTransferObjectInterface>()
        personListStr.clear()
        createSharingRequest.sharePersonList.forEachIndexed { index:Int, summary: SharePersonCreation ->
            run {
                // A missing receiverPersonId becomes 0. That value is used both as the row id and
                // as the contact-cache key.
                val personId=summary.receiverPersonId?:0
                val id=personId.toString()
                val name=summary.fullName
                // Every person's shared amount uses the request's currency.
                val fups=Money(summary.sharedAmount, createSharingRequest.currency)
                // Only the last person hides its separator line; with three persons, that is index
                // 2, which equals size minus 1.
                val lastItem=(index==createSharingRequest.sharePersonList.size-1)
                val fupsContact=ContactCache.getInstance().findFupsContactByPersonId(personId)
                // When the cache has no contact for this id, the phone number is shown as empty.
                val phoneNumber=fupsContact?.phoneNumber?:""
                // Amounts are shown only when receiverAmountType maps to
                // CAN_USE_CUSTOM_SHARED_AMOUNT, so all rows either show or hide them together.
                val customAmount= ReceiverAmountType.fromValue(createSharingRequest.receiverAmountType) == ReceiverAmountType.CAN_USE_CUSTOM_SHARED_AMOUNT
                // Both dimensions come from the same resource, so the avatar is square.
                val primaryDimension = ResourceHelper.getDimen(R.dimen.iconViewSize).toInt()
                val secondaryDimension = ResourceHelper.getDimen(R.dimen.iconViewSize).toInt()
                val primaryColor =ResourceHelper.getColor(R.color.circleColor4)
                personListStr.add(
                    WalletSharingInfoItemSection(
                        id=id,
                        fullName = name,
                        phoneNumber=phoneNumber,
                        money=fups,
                        hideLine =lastItem,
                        showMoney=customAmount,
                        avatarPictureWidth = primaryDimension,
                        avatarPictureHeight = secondaryDimension,
                        viewState = 1,
                        avatarBackgroundColor = primaryColor,

                    )
                )
            }
        }
        // The count is wrapped in parentheses before filling; for example, four persons give
        // "(4)".
        controller.appendItemQuietly(InputTitleSection(titleKey = "shareWalletPersonTitleWithCount".fillPlaceholder1("("+createSharingRequest.sharePersonList.size+")")))
        controller.appendElement(
            ShadowedDynamicItemSection(
                dynamicViews = personListStr
            )
        )
    }

    private fun buildAccountAndAmountSection() {
        controller.appendItemQuietly(InputTitleSection("sharedAccountAndAmount", false))
        val items = ObservableArrayList<DataTransferObjectInterface>()
        items.clear()

        // The wallet's available balance is formatted and placed into the walletBalanceTitle text.
        // A null dashboardWallet throws at this line.
        val accountAndBalanceSection= AccountAndBalanceSection(accountName=createSharingRequest.dashboardWallet!!.name,titleKey = "walletBalanceTitle".fillPlaceholder1(createSharingRequest.dashboardWallet!!.availableBalance.formatDisplay()))
        items.add(accountAndBalanceSection)

        // The divider separates the account row from the shared-amount row.
        items.add(LineSection())

        val shareAmountSection= TitleAndMoneySection(titleKey = "Amount",moneyValue =createSharingRequest.shareAmountMoney)
        items.add(shareAmountSection)
        controller.appendElement(
            ShadowedDynamicItemSection(
                dynamicViews = items
            )
        )
    }
}
