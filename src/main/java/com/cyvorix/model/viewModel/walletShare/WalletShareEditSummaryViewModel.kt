/*
 * Builds the review screen for editing a wallet share from one CreateSharingRequest, appending
 * sections to a WalletShareSummaryController. configureView runs the tag and count, account and
 * amount, status, and participant builders in that order, then adds an Approve button. Each block
 * collects rows into a fresh ObservableArrayList wrapped in one ShadowedDynamicItemSection, after
 * a title appended first. Participant rows always show amounts and add spent money and accept
 * status. The request is only read.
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
 * A non-null dashboardWallet is required, because the account builder dereferences it with !!.
 */
class WalletShareEditSummaryViewModel(val controller: WalletShareSummaryController,val createSharingRequest:CreateSharingRequest) :
    ViewConfigurer {

    override fun configureView() {
        buildTagAndCountSection()
        buildAccountAndAmountSection()
        buildStatusSection()
        buildPersonSection()

        // The click lambda captures the handler read at this moment rather than reading mHandler
        // again at press time.
        val handler=controller.mHandler

        controller.appendButton(ButtonPositive("Approve",onButtonClick={handler.approvePressed(it)}))
    }

    private fun buildStatusSection() {
        val items= ObservableArrayList<DataTransferObjectInterface>()
        items.clear()



            // isRestricted is true when the restriction list is null or empty, and isEndDateEmpty
            // follows the same rule. A false value means the matching row is added below.
            var isRestricted=createSharingRequest.shareRestrictionList.isNullOrEmpty()
            var isEndDateEmpty=createSharingRequest.endDate.isNullOrEmpty()


            /******* WALLET SHARE BLOCK STATUS ATTRIBUTE **********/
        var isBlockedStr=(if (createSharingRequest.isBlocked){"walletShareIsBlocked".stripHashes()}else{
            "walletShareIsNotBlocked".stripHashes()  })
        // The block-status row is always added first, so items holds one to three rows after the
        // optional ones.
        items.add(TitleValueAndInfoSection(titleKey = "walletShareBlockStatus", valueText = isBlockedStr))


        /******* WALLET SHARE RESRICTION LIST **********/
        if(!isRestricted) {
            items.add(
                TitleValueAndInfoSection(
                    titleKey = "sharedWalletAdvancedSettingsRestrictedCategoryList",
                    valueText = createSharingRequest.shareRestrictionList.joinCreationsWithSuffix()
                )
            )
        }

            /******* WALLET SHARE END DATE **********/
        if(!isEndDateEmpty) {
            // This line requires endDate to parse. If parseDate returns null for a non-empty
            // endDate, the !! throws instead of showing an empty value.
            val date = createSharingRequest.endDate!!.parseDate()!!.formatDate()
            items.add(
                TitleValueAndInfoSection(
                    titleKey = "sharedWalletAdvancedSettingsEndDate",
                    valueText = date
                )
            )
        }

        // Size 2 means exactly one of restrictions or end date was added, so a divider goes
        // between it and the block status at index 1. With only the block status, or with all
        // three rows, no divider is inserted.
        if(items.size==2){
            items.add(1,LineSection())
        }

        controller.appendItemQuietly(InputTitleSection(titleKey = "sharedWalletAdvancedSettingsDetails"))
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

        // The badge is a fixed 42 by 42 circle labelled with the tagInfoType icon, using resource
        // colors and text size.
        var imageSection=CircleBadgeImageViewSection(
            iconText = createSharingRequest.tagInfoType.getIcon(),
            viewState = 3,
            backgroundColor = ResourceHelper.getColor(R.color.blue),
            iconTextColor=ResourceHelper.getColor(R.color.colorButtonText),
            iconTextSize= ResourceHelper.getDimen(R.dimen.textSize20),
            widthInDp = 42,
            heightInDp = 42,
        )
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
                // A missing receiverPersonId becomes 0, which serves as both row id and
                // contact-cache key. When no contact is found, the phone number is shown as empty.
                val personId=summary.receiverPersonId?:0
                val id=personId.toString()
                val name=summary.fullName
                val fupsContact=ContactCache.getInstance().findFupsContactByPersonId(personId)
                val phoneNumber=fupsContact?.phoneNumber?:""
                // The available amount takes its currency from dashboardWallet and becomes null
                // when the wallet is null. The spent amount uses the request's currency.
                val availableFups=Money(summary.sharedAmount, createSharingRequest.dashboardWallet?.currency)
                // Only the final person hides the separator; with two persons, index 1 plus 1
                // equals 2.
                val lastItem=(index+1==createSharingRequest.sharePersonList.size)
                val shareStatus=summary.shareAcceptStatus
                val spentFUps=Money(summary.spentAmount, createSharingRequest.currency)
                // Amounts are shown for every participant regardless of receiverAmountType.
                val isAmountVisible=true


                personListStr.add(
                    WalletSharingInfoItemSection(
                        id=id,
                        fullName = name,
                        money=availableFups,
                        spentMoney=spentFUps,
                        hideLine =lastItem,
                        shareAcceptStatus=shareStatus,
                        phoneNumber=phoneNumber,
                        showMoney = isAmountVisible
                    )
                )
            }
        }
        // The count is wrapped in parentheses before filling; for example, two persons give "(2)".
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


        // The wallet's formatted available balance fills the walletBalanceTitle text. A null
        // dashboardWallet throws at this line.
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
