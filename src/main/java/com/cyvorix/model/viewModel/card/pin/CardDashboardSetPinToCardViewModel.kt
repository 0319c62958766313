/*
 * Builds the set-PIN screen by appending sections to the controller in display order: spacers, a
 * verify-PIN image, two four-digit PIN inputs and a continue button. Item indexes link the pieces:
 * the first PIN is 1, the repeat PIN is 2 and the button is 0. Focus is moved by these indexes.
 */
package com.cyvorix.model.viewModel.card.pin

import com.cyvorix.controller.card.SetPinToCardController
import com.cyvorix.fups.R
import com.cyvorix.fups.core.viewmodel.EmptySection
import com.cyvorix.fups.core.viewmodel.button.ContinueButton
import com.cyvorix.fups.core.viewmodel.image.DrawableImageSection
import com.cyvorix.fups.core.viewmodel.input.PinTextSection

import app.viewconfig.ViewConfigurable as ConfigurableViewModel

class CardDashboardSetPinToCardViewModel
constructor( val controller: SetPinToCardController)
  : ConfigurableViewModel {

  override fun configureView() {
    controller.applyBackgroundColors()
    controller.appendItem(EmptySection(10))
    controller.appendItem( DrawableImageSection(null, R.drawable.ic_icon_verify_pin,"setNewPinSubtitle") )
    controller.appendItem( EmptySection(20) )

    //NewPin
    controller.appendItemQuietly(
      PinTextSection(titleKey = "pin",
        itemIndex = 1, maxLength = 4,
        onTextComplete = { controller.scheduleFocusItem(2) }
      )

    )
    //EmptySection
    controller.appendItem( EmptySection(10) )

    controller.appendItemQuietly(
        PinTextSection(titleKey = "pinAgain",
            itemIndex = 2, maxLength = 4
        ))

    controller.appendItem( EmptySection(20) )
    controller.appendItemQuietly( ContinueButton( onButtonClick = controller::submitButtonPressed, addPadding = false, itemIndex = 0 ) )
    // Runs last, after the section with index 1 has been appended, so the screen opens with focus
    // on the first PIN field.
    controller.scheduleFocusItem(1)
  }
}
