/*
 * Builds the screen that changes a split payment's card and may also set its PIN. It reads the
 * SplitPaymentResponse from the controller's navigation arguments and builds a card list with that
 * payment's card preselected. It then decides from the selected card whether PIN inputs appear. A
 * virtual card gets its own description, no PIN fields and an update button enabled from the
 * start. Any other card gets two PIN fields and a button that starts disabled.
 */
package com.cyvorix.model.viewModel.card.pin

import com.cyvorix.controller.card.SetPinToCardController
import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.model.dto.card.isVirtualCard
import com.cyvorix.fups.core.model.dto.splitpayment.SplitPaymentResponse
import com.cyvorix.fups.core.viewmodel.button.ButtonPositive
import com.cyvorix.fups.core.viewmodel.header.InputTitleSection
import com.cyvorix.fups.core.viewmodel.input.PinTextSection
import com.cyvorix.fups.core.viewmodel.spinner.CardSpinnerItemSection
import com.cyvorix.model.poko.recyclerview.spinner.CylaRelSection

import app.viewconfig.ViewConfigurable as ConfigurableViewModel

class SplitPaymentEditCardPinViewModel
constructor(val controller: SetPinToCardController): ConfigurableViewModel {

  // This is evaluated during construction, so navArgs must already hold the item. A value of any
  // other type makes the as cast throw ClassCastException.
  val response = controller.navArgs.splitPaymentItem as SplitPaymentResponse

  private fun buildCardSpinnerItems(): ArrayList<DataTransferObjectInterface> {

    return CardSpinnerItemSection.createFilteredCardList(
      currentSelectedCard = response.findCard(),
      titleKey = "SplitPaymentCardSelectTitle"
    )
  }

  override fun configureView() {
    val spinnerItems = buildCardSpinnerItems()
    // The list can hold items that are not CardSpinnerItemSection, so it is filtered first. If no
    // card is selected, the result is null and the card is treated as not virtual.
    val selectedCard = spinnerItems.filterIsInstance<CardSpinnerItemSection>().firstOrNull { it.isSelected }
    val isVirtualCardSelected = selectedCard?.response?.isVirtualCard() ?: false

    controller.addTitleSection(
      if (isVirtualCardSelected) "pinSetDescriptionForVirtual" else "pinSetDescription"
    )

    controller.appendItem(InputTitleSection("cardOptionTitle"))
    // The controller is the change listener, so picking another card is reported to it. Indexes on
    // this screen are 0 for the button, 1 and 2 for the PINs, and 3 for this selector.
    controller.appendItem(
      CylaRelSection(
        titleKey = "cardSelectionComboPlaceHolder",
        items = spinnerItems,
        selectedValueChangeListener = controller,
        emptyIconResId = R.drawable.ic_icon_card_custom,
        isInputReadOnly = true,
        itemIndex = 3
      )
    )

    if (!isVirtualCardSelected) {
      controller.appendItem(InputTitleSection("setSplitPaymentCustomPin"))
      controller.addEmptySection(10)
      controller.appendItem(
        PinTextSection(
          titleKey = "PIN",
          itemIndex = 1,
          maxLength = 4,
          onFocusChange = controller::onFirstPinFocusChange,
          onTextComplete = {controller.scheduleFocusItem(2) }
        )
      )
      controller.addEmptySection(10)
      controller.appendItem(
        PinTextSection(
          titleKey = "PINAgain",
          itemIndex = 2,
          maxLength = 4,
          onFocusChange = controller::onSecondPinFocusChange)
      )
    }

    controller.addEmptySection(20)
    // enabled follows isVirtualCardSelected. For example, with a virtual card the button can be
    // pressed at once, while with a physical card it starts disabled.
    controller.appendItemQuietly(
      ButtonPositive(
        titleKey = "updateButton",
        onButtonClick = controller::submitButtonPressed,
        widthInDp = 112,
        isAlignParentEnd = true,
        enabled = isVirtualCardSelected,
        itemIndex = 0
      )
    )
  }
}
