/*
 * Builds the card-selection and PIN-entry screen for a split payment by appending sections to the
 * controller in display order. The split-payment request comes from the controller's navigation
 * arguments. configureView writes the chosen card's id back into that request before adding any
 * section. Whether the selected card is virtual decides the title, whether the two PIN fields
 * appear, and whether the continue button starts enabled.
 */
package com.cyvorix.model.viewModel.card.pin

import com.cyvorix.controller.card.SetPinToCardController
import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.model.dto.card.isVirtualCard
import com.cyvorix.fups.core.model.dto.card.virtual.CardId
import com.cyvorix.fups.core.model.dto.splitpayment.CreateSplitPaymentRequest
import com.cyvorix.fups.core.viewmodel.button.ContinueButton
import com.cyvorix.fups.core.viewmodel.header.InputTitleSection
import com.cyvorix.fups.core.viewmodel.input.PinTextSection
import com.cyvorix.fups.core.viewmodel.spinner.CardSpinnerItemSection
import com.cyvorix.model.poko.recyclerview.spinner.CylaRelSection
import app.viewconfig.ViewConfigurable as ConfigurableViewModel

class SplitPaymentSetPinToCardViewModel(
    val controller: SetPinToCardController
) : ConfigurableViewModel {

    /**
     * Re-read and cast on every access, so each use sees the controller's current navigation
     * argument; the cast throws if that argument is not a CreateSplitPaymentRequest.
     */
    private val request: CreateSplitPaymentRequest
        get() = controller.navArgs.splitPaymentItem as CreateSplitPaymentRequest

    private fun buildCardItems(): ArrayList<DataTransferObjectInterface> {
        // The card the request already points to is passed as the current selection; configureView
        // relies on an item in this list being marked selected, and if none is, no card is chosen.
        return CardSpinnerItemSection.createFilteredCardList(
            currentSelectedCard = request.findCard(),
            titleKey = "SplitPaymentCardSelectTitle"
        )
    }

    override fun configureView() {
        val cardItems = buildCardItems()

        // firstOrNull plus a safe cast gives null when nothing is selected or when the selected
        // item is not a card spinner entry.
        val selectedCard = cardItems.firstOrNull { it.isSelected } as? CardSpinnerItemSection
        val selectedResponse = selectedCard?.response

        // Written even when nothing is selected, in which case the request gets a CardId built
        // from null.
        request.cardId = CardId(selectedResponse?.cardId)

        // No selection counts as a physical card, so the PIN fields are still shown.
        val isVirtualCard = selectedResponse?.isVirtualCard() ?: false

        controller.addTitleSection(
            titleKey = if (isVirtualCard) "pinSetDescriptionForVirtual" else "pinSetDescription"
        )

        // Card Selection
        controller.appendItem(InputTitleSection(titleKey = "cardOptionTitle"))
        controller.appendItem(
            CylaRelSection(
                titleKey = "fupsCardPlaceHolder",
                items = cardItems,
                selectedValueChangeListener = controller,
                isInputReadOnly = true,
                emptyIconResId = R.drawable.ic_icon_card_custom,
                itemIndex = 3
            )
        )

        // PIN Setting (only for physical cards)
        if (!isVirtualCard) {
            controller.appendItem(InputTitleSection(titleKey = "setSplitPaymentCustomPin"))
            controller.addEmptySection(10)

            // Completing the first PIN moves focus to item 2, which is the confirmation field's
            // itemIndex, so these two index values must stay in step.
            controller.appendItem(
                PinTextSection(
                    titleKey = "PIN",
                    maxLength = 4,
                    onFocusChange = controller::onFirstPinFocusChange,
                    onTextComplete = {
                        controller.scheduleFocusItem(2)
                    },
                    itemIndex = 1
                )
            )
            controller.addEmptySection(10)

            controller.appendItem(
                PinTextSection(
                    titleKey = "PINAgain",
                    maxLength = 4,
                    onFocusChange = controller::onSecondPinFocusChange,
                    itemIndex = 2
                )
            )
        }

        // The continue button after this spacer starts enabled only for virtual cards, which get
        // no PIN fields; for physical cards it is added disabled.
        controller.addEmptySection(20)

        // Continue Button
        controller.appendItemQuietly(
            ContinueButton(
                onButtonClick = controller::submitButtonPressed,
                enabled = isVirtualCard,
                itemIndex = 0
            )
        )
    }
}
