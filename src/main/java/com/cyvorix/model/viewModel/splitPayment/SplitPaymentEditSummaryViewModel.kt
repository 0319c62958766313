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
import com.cyvorix.fups.core.enums.SplitPaymentTransactionSourceType
import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.dto.card.CardResponse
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
    override val controller: SplitPaymentSummaryController
) : ViewConfigurable {

    private val handler: SplitPaymentSummaryHandler get() = controller.handler

    /**
     * Re-read from the controller on every access and asserted non-null, so every method here
     * throws if the controller has no split payment response yet.
     */
    val splitPayment: SplitPaymentResponse get() = controller.splitPaymentResponse!!

    val wallet: DashboardWalletInterface? get() = splitPayment.targetWallet

    // Builds the entry for the current member when the owner takes part in the split
    private fun buildCurrentPersonResponse(): SplitPaymentPersonResponse {
        val current = getCurrentMemberResponse()
        val amount = splitPayment.ownerAmount

        // Owner amount, date and transaction amount come from the split payment; only identity
        // fields come from the current member.
        return SplitPaymentPersonResponse(
            phoneNumber = current.fullPhoneNumber,
            fullName = current.fullName,
            ownerAmount = amount,
            receiverId = current.personId.value,
            paymentDateTime = splitPayment.splitPaymentDateTime,
            transactionAmount = splitPayment.transactionAmount
        )
    }

    /**
     * Sections are appended in call order: source, account, card details, participants, then the
     * pause button.
     */
    override fun configureView() {

        configureSourceSection()

        configureAccountSection()

        // Card details are shown only for an independent, active split payment that has a card; a
        // virtual card shows its masked number, any other card shows the PIN block.
        if (splitPayment.isIndependent && splitPayment.isActive) {

            splitPayment.findCard()?.let { card ->

                if (card.isVirtual) {
                    virtualCardInformations(card)
                } else {
                    pinInformations(card)
                }
            }
        }

        participantsOfSplitPayments()

        // Pausing is offered only while the payment is active.
        if (splitPayment.isActive) {
            controller.appendButton(
                ButtonNegative(
                    itemTitleKey = "pauseSplitPaymentButton",
                    onClick = handler::okPressed
                )
            )
        }
    }

    override fun configureAccountSection() {
        controller.appendItemQuietly(
            InputTitleSection(
                inputTitleKey = "chooseAccountAndNot",
                false
            )
        )

        val childViewModelList = ObservableArrayList<DataTransferObject>()

        childViewModelList.clear()

        // A missing wallet yields an empty title and an empty balance filled into the placeholder,
        // not an exception.
        val title = wallet?.name ?: ""

        val money = wallet?.availableBalance?.formatDisplay() ?: ""

        val amount = "walletBalanceTitle".fillPlaceholder1(money)

        childViewModelList.add(AccountAndBalanceSection(title, amount))

        // The separator and note rows are added together, and only when the description is
        // non-null and non-empty.
        splitPayment.splitPaymentDesc?.let {

            if (it.isNotEmpty()) {

                childViewModelList.add(LineSection(withMargin = true))

                childViewModelList.add(
                    TitleValueAndInfoSection(
                        titleKey = "NoteTitle",
                        valueKey = it,
                        titleBrResId = ResourceHelper.getColor(R.color.colorTitleTextDark),
                        infoBrResId = ResourceHelper.getColor(R.color.colorPrimaryBroText)
                    )
                )
            }
        }

        controller.appendElement(ShadowedDynamicItemSection(childViewModelList))
    }

    override fun configureSourceSection() {

        controller.appendItemQuietly(
            InputTitleSection(
                inputTitleKey = "paymentWillShare",
                false
            )
        )

        when (splitPayment.transactionSourceType) {

            SplitPaymentTransactionSourceType.WALLET_TRANSACTION -> {
                controller.appendElement(
                    SelectedTransactionItemSection(
                        splitPayment.walletTransaction!!
                    )
                )
            }

            else -> {
                val childViewModelList = ObservableArrayList<DataTransferObject>()

                childViewModelList.clear()

                // Every other source type shows only the transaction amount, not a transaction
                // row.
                val title = "Amount".stripHashes()

                val amount = splitPayment.transactionMoney.formatDisplay()

                childViewModelList.add(AccountAndBalanceSection(title, amount))

                controller.appendElement(ShadowedDynamicItemSection(childViewModelList))
            }
        }
    }

    fun onItemClicked(v: View, item: DataTransferObject) {

        if (item is SplitPaymentSharingInfoItemSection) {

            // Non-member participants can be reminded of the payment
            if (!item.response.isReceiverMember) {

                controller.showConfirmMessage(
                    headerMessageKey = "SplitPaymentRemindPaymentDialogHeader",
                    messageKey = "SplitPaymentRemindPaymentDialogMessage".fillPlaceholder1(
                        item.imageSource5
                    ),
                    positiveButtonKey = "SplitPaymentRemindPaymentApproveButton",
                    positiveAction = {
                        controller.handler.resendPaymentLink(item.response.recordId)
                    },
                    negativeButtonKey = "SplitPaymentRemindPaymentCancelButton"
                )
            }
        }
    }

    override fun participantsOfSplitPayments() {

        val childViewModelList = ObservableArrayList<DataTransferObject>()

        childViewModelList.clear()

        if (splitPayment.isOwnerIncluded) {

            childViewModelList.add(
                SplitPaymentSharingInfoItemSection(
                    response = buildCurrentPersonResponse(),
                    money = splitPayment.splitMoney,
                    become5Owner = true,
                    onClick = ::onItemClicked,
                )
            )
        }

        // Persons follow the owner row, in list order.
        splitPayment.splitPaymentPersonList.forEachIndexed { index, it ->

            childViewModelList.add(
                SplitPaymentSharingInfoItemSection(
                    response = it,
                    money = splitPayment.splitMoney,
                    withLine = index == splitPayment.splitPaymentPersonList.size - 1,
                    onClick = ::onItemClicked,
                )
            )
        }

        controller.addSpacer(height = 10, true)

        // Counts rows, not people in splitPaymentPersonList, so the owner row is included: owner
        // included plus 3 persons gives "(4)".
        val title = "(${childViewModelList.size})"

        controller.appendItemQuietly(
            TitleAndTextLinkSection(
                titleKey = "splitPaymentPersonTitleWithCount".fillPlaceholder1(title),
                linkTitle = if (splitPayment.isActive) "Edit" else "",
                action = handler::editSplitPaymentPressed
            )
        )

        controller.addSpacer(height = 4, true)

        controller.appendElement(
            ShadowedDynamicItemSection(childViewModelList)
        )
    }

    override fun pinInformations(cardResponse: CardResponse) {

        controller.appendItemQuietly(
            InputTitleSection(
                inputTitleKey = "PINInformation",
                false
            )
        )

        val childViewModelList = ObservableArrayList<DataTransferObject>()

        childViewModelList.clear()

        childViewModelList.add(
            IconTitleAndDescriptionSection(
                icon = cardResponse.icon.drawable,
                title = cardResponse.name,
                description = CommonUtils.formatExpiry(cardResponse.expiry),
                titleFontResId = R.font.bold,
                descriptionFontResId = R.font.regular,
                titleTextSize = ResourceHelper.getDimension2(R.dimen.textSize16),
                descriptionTextSize = ResourceHelper.getDimension2(R.dimen.textSize12),
                titleBrResId = ResourceHelper.getColor(R.color.textBlackColor),
                descriptionBrResId = ResourceHelper.getColor(R.color.textGrayColor),
                withArrow = false,
                withPadding = true,
            )
        )

        childViewModelList.add(EmptySection(size = 8))

        childViewModelList.add(
            HeaderSection(
                headerTitleKey = "pinSetDescription",
                gravityAttrs = 4,
                textColorBrId = ResourceHelper.getColor(R.color.grayDarkest),
            )
        )

        childViewModelList.add(EmptySection(size = 8))

        // Shows a fixed mask; the PIN value itself is never read here.
        childViewModelList.add(ReadOnlyTextInputOtpSection("****"))

        childViewModelList.add(LineSection(withMargin = true))

        childViewModelList.add(
            TextLinkSection(
                titleKey = "splitPaymentCardUpdate",
                onClick = handler::changePin,
                4,
                ResourceHelper.getDimension2(R.dimen.textSize14),
                R.font.semibold,
                false
            )
        )

        controller.appendElement(ShadowedDynamicItemSection(childViewModelList))
    }

    override fun virtualCardInformations(cardResponse: CardResponse) {

        // Unlike the other section headers, this one is added with appendItem and scrollTo = true.
        controller.appendItem(
            InputTitleSection(
                inputTitleKey = "cardInformation",
                scrollTo = true
            )
        )

        val childViewModelList = ObservableArrayList<DataTransferObject>()

        childViewModelList.clear()

        childViewModelList.add(EmptySection(size = 12))

        childViewModelList.add(
            IconTitleAndDescriptionSection(
                icon = cardResponse.icon.drawable,
                title = cardResponse.name,
                description = cardResponse.maskedNumber,
                titleFontResId = R.font.bold,
                descriptionFontResId = R.font.regular,
                titleTextSize = ResourceHelper.getDimension2(R.dimen.textSize16),
                descriptionTextSize = ResourceHelper.getDimension2(R.dimen.textSize12),
                titleBrResId = ResourceHelper.getColor(R.color.textBlackColor),
                descriptionBrResId = ResourceHelper.getColor(R.color.textGrayColor),
                withArrow = false,
                withPadding = true,
            )
        )

        childViewModelList.add(EmptySection(size = 12))

        childViewModelList.add(
            TextLinkSection(
                titleKey = "splitPaymentCardUpdate",
                onClick = handler::changePin,
                4,
                ResourceHelper.getDimension2(R.dimen.textSize14),
                R.font.semibold,
                false
            )
        )

        controller.appendElement(ShadowedDynamicItemSection(childViewModelList))
    }
}
