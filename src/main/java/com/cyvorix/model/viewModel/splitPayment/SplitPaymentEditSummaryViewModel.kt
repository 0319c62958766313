/*
 * Builds the read-only summary screen of an existing split payment by appending sections to the
 * controller, top to bottom: the shared transaction source, the target wallet with an optional
 * note, card details for an active independent payment, the participant list and, while active, a
 * pause button. All data is read through the controller's split payment response, and every tap is
 * handed to the controller's handler. Participant rows call back into onItemClicked, which offers
 * to resend the payment link to non-members. The controller must already hold a response before
 * configureView runs.
 */
package com.cyvorix.model.viewModel.splitPayment

import android.view.View
import androidx.databinding.ObservableArrayList
import app.contacts.ResourceHelper
import app.contacts.getCurrentMemberResponse
import app.dateutil.fillPlaceholder1
import app.dateutil.stripHashes
import com.cyvorix.controller.dialog.message.showConfirmMessage
import com.cyvorix.controller.wallet.splitPayment.SplitPaymentSummaryController
import com.cyvorix.fups.R
import com.cyvorix.fups.core.enums.CardBrands
import com.cyvorix.fups.core.enums.SplitPaymentTransactionSourceType
import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.model.dto.card.CardResponse
import com.cyvorix.fups.core.model.dto.card.cardNoMasked
import com.cyvorix.fups.core.model.dto.card.displayName
import com.cyvorix.fups.core.model.dto.card.isVirtualCard
import com.cyvorix.fups.core.model.dto.splitpayment.SplitPaymentPersonResponse
import com.cyvorix.fups.core.model.dto.splitpayment.SplitPaymentResponse
import com.cyvorix.fups.core.util.CommonUtils
import com.cyvorix.fups.core.viewmodel.EmptySection
import com.cyvorix.fups.core.viewmodel.HeaderSection
import com.cyvorix.fups.core.viewmodel.ReadOnlyTextInputOtpSection
import com.cyvorix.fups.core.viewmodel.button.ButtonNegative
import com.cyvorix.fups.core.viewmodel.dynamic.ShadowedDynamicItemSection
import com.cyvorix.fups.core.viewmodel.header.InputTitleSection
import com.cyvorix.fups.core.viewmodel.header.TitleAndTextLinkSection
import com.cyvorix.fups.core.viewmodel.line.LineSection
import com.cyvorix.fups.core.viewmodel.share.SplitPaymentSharingInfoItemSection
import com.cyvorix.fups.core.viewmodel.text.AccountAndBalanceSection
import com.cyvorix.fups.core.viewmodel.text.TextLinkSection
import com.cyvorix.fups.core.viewmodel.text.TitleValueAndInfoSection
import com.cyvorix.fups.core.viewmodel.transaction.SelectedTransactionItemSection
import com.cyvorix.handler.wallet.splitPayment.SplitPaymentSummaryHandler
import com.cyvorix.section.cardview.IconTitleAndDescriptionSection
import app.viewconfig.ViewConfigurable

class SplitPaymentEditSummaryViewModel(
    val controller: SplitPaymentSummaryController
) : ViewConfigurable {

    /**
     * Looked up on the controller at each access, so no handler reference is held here.
     */
    private val handler: SplitPaymentSummaryHandler get() = controller.mHandler

    /**
     * Each access asks the controller again, and the non-null assertion throws a
     * NullPointerException if no response has been set; every builder below reads through this
     * getter.
     */
    val splitPayment: SplitPaymentResponse get() = controller.getSplitPaymentResponse()!!

    /**
     * Nullable; configureAccountSection falls back to empty strings when it is null.
     */
    val wallet: DashboardWalletInterface? get() = splitPayment.getTargetWallet()

    // Builds the entry for the current member when the owner takes part in the split
    private fun buildCurrentPersonResponse(): SplitPaymentPersonResponse {
        // The owner's share comes straight from ownerAmount, not from dividing the transaction
        // total.
        val current = getCurrentMemberResponse()
        val amount = splitPayment.ownerAmount

        // The accept status time is the split payment's own date time, and transactionAmount is
        // the whole transaction total, not the owner's share.
        return SplitPaymentPersonResponse(
            receiverFullPhoneNumber = current.fullPhoneNumber,
            receiverPersonFullName = current.fullName,
            participantAmount = amount,
            receiverPersonId = current.personId.personId,
            receiverAcceptStatusDateTime = splitPayment.splitPaymentDateTime,
            transactionAmount = splitPayment.transactionAmount
        )
    }

    /**
     * Each builder appends to the controller, so the call order here is the order of sections on
     * screen.
     */
    override fun configureView() {

        configureSourceSection()

        configureAccountSection()

        // Card details appear only when the payment is both independent and active; if findCard
        // returns null the card section is skipped and the rest still renders.
        if (splitPayment.isIndependent() && splitPayment.isActive()) {

            splitPayment.findCard()?.let { card ->

                if (card.isVirtualCard()) {
                    virtualCardInformations(card)
                } else {
                    pinInformations(card)
                }
            }
        }

        participantsOfSplitPayments()

        // Only an active payment can be paused; the confirmation itself is left to the handler's
        // onConfirmPressed.
        if (splitPayment.isActive()) {
            controller.appendButton(
                ButtonNegative(
                    titleKey = "pauseSplitPaymentButton",
                    onButtonClick = handler::onConfirmPressed
                )
            )
        }
    }

    fun configureAccountSection() {
        controller.appendItemQuietly(
            InputTitleSection(
                titleKey = "chooseAccountAndNot",
                false
            )
        )

        val childViewModelList = ObservableArrayList<DataTransferObjectInterface>()

        childViewModelList.clear()

        // With no wallet both the title and the balance text are empty, so the row still renders,
        // without values.
        val title = wallet?.name ?: ""

        val money = wallet?.availableBalance?.formatDisplay() ?: ""

        // The formatted balance is inserted into the walletBalanceTitle text, so the row reads as
        // a label with the amount.
        val amount = "walletBalanceTitle".fillPlaceholder1(money)

        childViewModelList.add(AccountAndBalanceSection(title, amount))

        // The note block is added only for a non-null, non-empty description, with a padded
        // divider placed above it.
        splitPayment.splitPaymentDesc?.let {

            if (it.isNotEmpty()) {

                childViewModelList.add(LineSection(addPadding = true))

                childViewModelList.add(
                    TitleValueAndInfoSection(
                        titleKey = "NoteTitle",
                        valueText = it,
                        titleColor = ResourceHelper.getColor(R.color.colorTitleTextDark),
                        infoColor = ResourceHelper.getColor(R.color.colorPrimaryBroText)
                    )
                )
            }
        }

        // All rows gathered above are shown together inside one shadowed card.
        controller.appendElement(ShadowedDynamicItemSection(childViewModelList))
    }

    fun configureSourceSection() {

        controller.appendItemQuietly(
            InputTitleSection(
                titleKey = "paymentWillShare",
                false
            )
        )

        // The source type decides between showing the original wallet transaction and a plain
        // amount row.
        when (splitPayment.transactionSourceType) {

            SplitPaymentTransactionSourceType.WALLET_TRANSACTION -> {
                // A wallet transaction source is expected to carry its transaction; the assertion
                // throws if walletTransactionDTO is null.
                controller.appendElement(
                    SelectedTransactionItemSection(
                        splitPayment.walletTransactionDTO!!
                    )
                )
            }

            else -> {
                val childViewModelList = ObservableArrayList<DataTransferObjectInterface>()

                childViewModelList.clear()

                // Any other source type shows only a labelled amount taken from transactionMoney.
                val title = "Amount".stripHashes()

                val amount = splitPayment.transactionMoney.formatDisplay()

                childViewModelList.add(AccountAndBalanceSection(title, amount))

                controller.appendElement(ShadowedDynamicItemSection(childViewModelList))
            }
        }
    }

    /**
     * Clicks on any other item type, and on rows of participants who are members, do nothing.
     */
    fun onItemClicked(v: View, item: DataTransferObject) {

        if (item is SplitPaymentSharingInfoItemSection) {

            // Non-member participants can be reminded of the payment
            if (!item.getResponse().receiverIsMember) {

                // The message has the participant's name filled in; only the positive button calls
                // the handler to resend the link, using that participant's recordId.
                controller.showConfirmMessage(
                    titleKey = "SplitPaymentRemindPaymentDialogHeader",
                    messageKey = "SplitPaymentRemindPaymentDialogMessage".fillPlaceholder1(
                        item.getFullName()
                    ),
                    positiveButtonTitleKey = "SplitPaymentRemindPaymentApproveButton",
                    positiveAction = {
                        handler.resendPaymentLink(item.getResponse().recordId)
                    },
                    negativeButtonTitleKey = "SplitPaymentRemindPaymentCancelButton"
                )
            }
        }
    }

    fun participantsOfSplitPayments() {

        val childViewModelList = ObservableArrayList<DataTransferObjectInterface>()

        childViewModelList.clear()

        // When the owner takes part, their row is placed first and flagged as the owner.
        if (splitPayment.isOwnerIncluded) {

            childViewModelList.add(
                SplitPaymentSharingInfoItemSection(
                    response = buildCurrentPersonResponse(),
                    currencyResponse = splitPayment.transactionCurrency,
                    isOwner = true,
                    onClickEvent = ::onItemClicked,
                )
            )
        }

        // Only the last listed person gets hideLine, so no divider is drawn under the final row;
        // the owner row never sets it.
        splitPayment.splitPaymentPersonList.forEachIndexed { index, it ->

            childViewModelList.add(
                SplitPaymentSharingInfoItemSection(
                    response = it,
                    currencyResponse = splitPayment.transactionCurrency,
                    hideLine = index == splitPayment.splitPaymentPersonList.size - 1,
                    onClickEvent = ::onItemClicked,
                )
            )
        }

        // A 10 dp gap goes above the participant title and a 4 dp gap below it.
        controller.addSpacer(heightInDp = 10, true)

        // The count includes the owner row: an included owner plus three people gives "(4)".
        val title = "(${childViewModelList.size})"

        // The Edit link text is empty once the payment is inactive, although navigateToDetails is
        // still passed as the click action.
        controller.appendItemQuietly(
            TitleAndTextLinkSection(
                titleKey = "splitPaymentPersonTitleWithCount".fillPlaceholder1(title),
                textLinkTitleKey = if (splitPayment.isActive()) "Edit" else "",
                onViewClick = handler::navigateToDetails
            )
        )

        controller.addSpacer(heightInDp = 4, true)

        controller.appendElement(
            ShadowedDynamicItemSection(childViewModelList)
        )
    }

    /**
     * Shows the card with its expiry, a fixed masked PIN and a link to change the card.
     */
    fun pinInformations(cardResponse: CardResponse) {

        controller.appendItemQuietly(
            InputTitleSection(
                titleKey = "PINInformation",
                false
            )
        )

        val childViewModelList = ObservableArrayList<DataTransferObjectInterface>()

        childViewModelList.clear()

        childViewModelList.add(
            IconTitleAndDescriptionSection(
                image = CardBrands.fromValueIgnoreCase(cardResponse.cardBrand)?.getIcon(),
                title = cardResponse.displayName,
                desc = CommonUtils.formatExpiry(cardResponse.expiryDate),
                titleFontFamily = R.font.bold,
                descFontFamily = R.font.regular,
                titleTextSize = ResourceHelper.getDimension(R.dimen.textSize16),
                descTextSize = ResourceHelper.getDimension(R.dimen.textSize12),
                titleColor = ResourceHelper.getColor(R.color.textBlackColor),
                descColor = ResourceHelper.getColor(R.color.textGrayColor),
                addPadding = true,
            )
        )

        childViewModelList.add(EmptySection(heightInDp = 8))

        childViewModelList.add(
            HeaderSection(
                titleKey = "pinSetDescription",
                titleAlignment = View.TEXT_ALIGNMENT_CENTER,
                titleColor = ResourceHelper.getColor(R.color.grayDarkest),
            )
        )

        childViewModelList.add(EmptySection(heightInDp = 8))

        // Always shows four masked digits; no real PIN value is passed in.
        childViewModelList.add(ReadOnlyTextInputOtpSection("****"))

        childViewModelList.add(LineSection(addPadding = true))

        // Opens the edit flow through the handler; the positional arguments set the remaining
        // style values.
        childViewModelList.add(
            TextLinkSection(
                titleKey = "splitPaymentCardUpdate",
                onViewClick = handler::openEditSplitPayment,
                4,
                ResourceHelper.getDimension(R.dimen.textSize14),
                R.font.semibold,
                false
            )
        )

        controller.appendElement(ShadowedDynamicItemSection(childViewModelList))
    }

    /**
     * Shows the card with its masked number instead of an expiry and PIN, followed by the same
     * update link.
     */
    fun virtualCardInformations(cardResponse: CardResponse) {

        // Unlike the other section headers, this one is added with appendItem.
        controller.appendItem(
            InputTitleSection(
                titleKey = "cardInformation"
            )
        )

        val childViewModelList = ObservableArrayList<DataTransferObjectInterface>()

        childViewModelList.clear()

        // These spacers are 12 dp, against 8 dp in the PIN section.
        childViewModelList.add(EmptySection(heightInDp = 12))

        // The description here is the masked card number rather than the expiry date.
        childViewModelList.add(
            IconTitleAndDescriptionSection(
                image = CardBrands.fromValueIgnoreCase(cardResponse.cardBrand)?.getIcon(),
                title = cardResponse.displayName,
                desc = cardResponse.cardNoMasked,
                titleFontFamily = R.font.bold,
                descFontFamily = R.font.regular,
                titleTextSize = ResourceHelper.getDimension(R.dimen.textSize16),
                descTextSize = ResourceHelper.getDimension(R.dimen.textSize12),
                titleColor = ResourceHelper.getColor(R.color.textBlackColor),
                descColor = ResourceHelper.getColor(R.color.textGrayColor),
                addPadding = true,
            )
        )

        childViewModelList.add(EmptySection(heightInDp = 12))

        // Same card update link as in pinInformations, routed to openEditSplitPayment.
        childViewModelList.add(
            TextLinkSection(
                titleKey = "splitPaymentCardUpdate",
                onViewClick = handler::openEditSplitPayment,
                4,
                ResourceHelper.getDimension(R.dimen.textSize14),
                R.font.semibold,
                false
            )
        )

        // The virtual card block is appended as its own shadowed card, after the header added
        // above.
        controller.appendElement(ShadowedDynamicItemSection(childViewModelList))
    }
}
