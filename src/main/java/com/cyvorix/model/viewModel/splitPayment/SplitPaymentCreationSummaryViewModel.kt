/*
 * Builds the read-only summary screen shown before a split payment is approved, by appending
 * sections to the controller in the order configureView calls them: the payment source, the
 * account with an optional note, card or PIN details for independent payments, the participant
 * list, and finally an Approve button. All data is read from the controller's create request
 * through the request, wallet and sourceType getters. These are re-evaluated on every access and
 * use !!, so configureView must only run once the controller holds a request with a target wallet.
 */
package com.cyvorix.model.viewModel.splitPayment

import android.view.View
import androidx.databinding.ObservableArrayList

import app.contacts.ResourceHelper
import app.contacts.getCurrentMemberResponse
import app.dateutil.fillPlaceholder1
import app.dateutil.stripHashes
import app.viewconfig.ViewConfigurable

import com.cyvorix.controller.base.addButton
import com.cyvorix.controller.wallet.splitPayment.SplitPaymentSummaryController
import com.cyvorix.fups.R
import com.cyvorix.fups.core.UserSession
import com.cyvorix.fups.core.enums.CardBrands
import com.cyvorix.fups.core.enums.SplitPaymentTransactionSourceType
import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.model.dto.card.CardResponse
import com.cyvorix.fups.core.model.dto.card.cardNoMasked
import com.cyvorix.fups.core.model.dto.card.displayName
import com.cyvorix.fups.core.model.dto.card.isVirtualCard
import com.cyvorix.fups.core.model.dto.splitpayment.CreateSplitPaymentRequest
import com.cyvorix.fups.core.model.simple.Money
import com.cyvorix.fups.core.viewmodel.EmptySection
import com.cyvorix.fups.core.viewmodel.HeaderSection
import com.cyvorix.fups.core.viewmodel.ReadOnlyTextInputOtpSection
import com.cyvorix.fups.core.viewmodel.button.ButtonPositive
import com.cyvorix.fups.core.viewmodel.dynamic.ShadowedDynamicItemSection
import com.cyvorix.fups.core.viewmodel.header.InputTitleSection
import com.cyvorix.fups.core.viewmodel.line.LineSection
import com.cyvorix.fups.core.viewmodel.share.WalletSharingInfoItemSection
import com.cyvorix.fups.core.viewmodel.text.AccountAndBalanceSection
import com.cyvorix.fups.core.viewmodel.text.TitleValueAndInfoSection
import com.cyvorix.fups.core.viewmodel.transaction.SelectedTransactionItemSection
import com.cyvorix.section.cardview.IconTitleAndDescriptionSection

class SplitPaymentCreationSummaryViewModel(val controller: SplitPaymentSummaryController) :
    ViewConfigurable {

    /**
     * The order of these calls is the order of the sections on screen, because each configure
     * method appends to the controller rather than inserting at a position.
     */
    override fun configureView() {
        configureSourceSection()
        configureAccountSection()
        if (sourceType == SplitPaymentTransactionSourceType.INDEPENDENT) {
            // When no card matches, or the request has no card id and no card has a null id,
            // cardResponse is null and neither the card nor the PIN section is added.
            val cardResponse: CardResponse? = UserSession.instance.cards.find {
                it.cardId == request.cardId?.cardId
            }
            // Virtual cards show the card details, other cards show the PIN
            cardResponse?.let {
                if (it.isVirtualCard())
                    configureCardInformation(cardResponse = it)
                else
                    configurePinInformation(cardResponse = it)
            }
        }
        configurePersonsSection()

        // The button is added last, after every section, and its click is handled by the
        // controller's handler.
        val buttonPositive = ButtonPositive(
            titleKey = "Approve",
            onButtonClick = controller.mHandler::onConfirmPressed
        )

        controller.addButton(buttonPositive)
    }

    /**
     * Adds a title, then one shadowed group holding the wallet balance row and, only when the
     * request carries a description, a divider followed by the note.
     */
    fun configureAccountSection() {
        controller.appendItemQuietly(
            InputTitleSection(
                titleKey = "chooseAccountAndNot",
                false
            )
        )
        val accountSection = ObservableArrayList<DataTransferObjectInterface>()
        accountSection.add(
            AccountAndBalanceSection(
                accountName = wallet.name,
                titleKey = "walletBalanceTitle".fillPlaceholder1(
                    wallet.availableBalance.formatDisplay()
                )
            )
        )
        // A null or empty description skips both the divider and the note, so the divider never
        // appears without a note below it.
        if(!request.splitPaymentDesc.isNullOrEmpty()){
            accountSection.add(
                LineSection(addPadding = true)
            )
            accountSection.add(
                TitleValueAndInfoSection(
                    titleKey = "NoteTitle",
                    info = request.splitPaymentDesc!!,
                    titleColor = ResourceHelper.getColor(R.color.colorTitleTextDark),
                    infoColor = ResourceHelper.getColor(R.color.colorPrimaryBroText)
                )
            )
        }
        controller.appendElement(
            ShadowedDynamicItemSection(
                dynamicViews = accountSection
            )
        )
    }


    /**
     * Builds the current member's row from the member response. The amount shown is the request's
     * ownerMoney, not a per-participant amount. Unlike the participant rows, hideLine is not
     * passed here.
     */
    fun createSharingInfoItem(): WalletSharingInfoItemSection {
        val currentMember = getCurrentMemberResponse()
        return WalletSharingInfoItemSection(
            fullName = currentMember.fullName,
            phoneNumber = currentMember.fullPhoneNumber,
            money = request.ownerMoney,
            showMoney = true,
            id = currentMember.personId.personId.toString()
        )
    }

    fun configureSourceSection() {
        controller.appendItemQuietly(
            InputTitleSection(
                titleKey = "paymentWillShare",
                false
            )
        )
        // A wallet-transaction source shows the selected transaction. An independent source shows
        // only the transaction amount. Any other type adds the title with no content under it.
        when (sourceType) {
            SplitPaymentTransactionSourceType.WALLET_TRANSACTION -> {
                val sourceSection = SelectedTransactionItemSection(
                    response = request.walletTransactionDTO!!
                )
                controller.appendElement(sourceSection)
            }

            SplitPaymentTransactionSourceType.INDEPENDENT -> {
                val items = ObservableArrayList<DataTransferObjectInterface>()
                items.clear()
                items.add(
                    AccountAndBalanceSection(
                        accountName = "Amount".stripHashes(),
                        titleKey = request.transactionMoney.formatDisplay()
                    )
                )
                controller.appendElement(
                    ShadowedDynamicItemSection(
                        dynamicViews = items
                    )
                )
            }

            else -> {}
        }


    }

    /**
     * Builds one row for the owner, placed first and only when the owner is included, then one row
     * per participant. The count title is then added above the group.
     */
    fun configurePersonsSection() {
        val persons = ObservableArrayList<DataTransferObjectInterface>()
        persons.clear()
        if (request.isOwnerIncluded)
            persons.add(createSharingInfoItem())
        val currencyType = request.currencyType
        // hideLine is true only for the last participant. For example, with the owner included and
        // two participants there are three rows, and only the third hides its separator line. With
        // no participants, no row sets hideLine.
        request.splitPaymentPersonCreationDTOList.forEachIndexed { index, it ->
            persons.add(
                WalletSharingInfoItemSection(
                    fullName = it.fullName,
                    phoneNumber = it.fullPhoneNumber,
                    money = Money(it.participantAmount, currencyType),
                    showMoney = true,
                    id = it.receiverPersonId.toString(),
                    hideLine = index == request.splitPaymentPersonCreationDTOList.size - 1
                )
            )
        }
        // The count is taken after the list is filled, so it includes the owner row. In the
        // example above the title receives "(3)".
        controller.appendItemQuietly(
            InputTitleSection(
                titleKey = "splitPaymentPersonTitleWithCount".fillPlaceholder1(
                    "(${persons.size})"
                )
            )
        )
        controller.appendElement(ShadowedDynamicItemSection(persons))
    }

    /**
     * Shows the PIN from the request in a read-only OTP-style field inside a shadowed group, with
     * spacers of 8, 4 and 8 around the description and the field.
     */
    fun configurePinInformation(cardResponse: CardResponse) {
        controller.appendItemQuietly(
            InputTitleSection(
                titleKey = "PINInformation"
            )
        )
        val items = ObservableArrayList<DataTransferObjectInterface>()
        items.clear()
        items.add(EmptySection(8))
        items.add(
            HeaderSection(
                titleFontFamily = R.font.regular,
                titleKey = "pinSetDescription",
                titleAlignment = View.TEXT_ALIGNMENT_CENTER,
                titleColor = ResourceHelper.getColor(R.color.grayDarkest)
            )
        )
        items.add(EmptySection(4))
        items.add(
            ReadOnlyTextInputOtpSection(
                inputText = request.splitPaymentPinPure!!
            )
        )
        items.add(EmptySection(8))
        controller.appendElement(ShadowedDynamicItemSection(dynamicViews = items))
    }

    /**
     * Shows the card's brand icon, display name and masked number in a shadowed group, with
     * 12-unit spacers above and below.
     */
    fun configureCardInformation(cardResponse: CardResponse) {
        controller.appendItemQuietly(
            InputTitleSection(
                titleKey = "cardInformation"
            )
        )
        val items = ObservableArrayList<DataTransferObjectInterface>()
        items.clear()
        items.add(EmptySection(12))
        items.add(
            IconTitleAndDescriptionSection(
                image = CardBrands.fromValueIgnoreCase(cardResponse.cardBrand)?.getIcon(),
                title = cardResponse.displayName,
                desc = cardResponse.cardNoMasked,
                titleFontFamily = R.font.bold,
                descFontFamily = R.font.regular,
                titleTextSize = ResourceHelper.getDimension(R.dimen.textSize16),
                descTextSize = ResourceHelper.getDimension(R.dimen.textSize12),
                titleColor = ResourceHelper.getColor(R.color.textBlackColor),
                descColor = ResourceHelper.getColor(R.color.textGrayColor)
            )
        )
        items.add(EmptySection(12))
        controller.appendElement(ShadowedDynamicItemSection(dynamicViews = items))
    }


    /**
     * Throws a NullPointerException if the request has no target wallet.
     */
    val wallet: DashboardWalletInterface
        get() = request.targetWallet!!

    /**
     * Fetched from the controller on every access rather than cached, and throws if the controller
     * has no request yet.
     */
    val request: CreateSplitPaymentRequest
        get() = controller.getCreateRequest()!!

    val sourceType: SplitPaymentTransactionSourceType
        get() = request.sourceType

}
