/*
 * Runs a card PIN change screen with two PIN inputs at controller positions 0 and 1 and a confirm
 * button at position 2. When a PIN field loses focus, its exact-length check is recorded, and the
 * button is enabled only when both stored results are true. On confirm, both fields are checked
 * again and compared. Only a matching pair sends CARD_SET_PIN with the first PIN encrypted.
 * Success shows a result screen that leads to the card dashboard, and any request error hides
 * loading and shows the exception message.
 */
package com.cyvorix.handler.card.apply

import android.view.View
import app.contacts.SecureTokenStore
import app.dateutil.validateExactLength
import app.dateutil.validateLengthMatches
import com.cyvorix.controller.card.CardSettingsPinChangeController
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.controller.dialog.result.showResultScreen
import com.cyvorix.fups.core.AppSession
import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.card.CardPinRequest
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.viewmodel.button.ButtonSection
import com.cyvorix.fups.core.viewmodel.input.PinTextSection
import com.cyvorix.handler.base.BaseHandler
import com.cyvorix.model.service.CyvorixServiceDelegate

public class CardSettingsPinChangeHandler(
  private val controller: CardSettingsPinChangeController,
) : BaseHandler(), CyvorixServiceDelegate {

  /**
   * These hold the last exact-length result per field and change only when that field loses focus,
   * so both fields must have been left once with a valid value before setConfirmEnabled receives
   * true.
   */
  private var pin1Valid: Boolean = false
  private var pin2Valid: Boolean = false

  /**
   * Read once when the handler is built, and the !! throws if no card is selected at that moment.
   */
  private val cardId : Long = AppSession.instance.findSelectedCard()!!.id

  /**
   * If position 2 does not hold a ButtonSection, the safe cast makes this do nothing.
   */
  private fun setConfirmEnabled(enabled: Boolean) {
    (controller.findDtoAt(2) as? ButtonSection)?.enabled = enabled
  }

  override fun handleRequestError(
    exceptionInfo: ExceptionInfoResponse,
    method: RequestSender,
    requestObj: BaseRequest,
  ) {
    // The qualified super picks CyvorixServiceDelegate's implementation, because BaseHandler is
    // also a supertype.
    super<CyvorixServiceDelegate>.handleRequestError(exceptionInfo, method, requestObj)
    hideLoading()
    showExceptionMessage(
      exception = exceptionInfo
    )
  }


  public fun onConfirmClicked(view: View) {
    // Returns silently if either position does not hold a PinTextSection.
    val pin1 = controller.findDtoAt(0) as? PinTextSection ?: return
    val pin2 = controller.findDtoAt(1) as? PinTextSection ?: return
    var valid: Boolean = false
    // Both fields are validated before any early exit, so each field runs its own check. For
    // example, "1234" and "1235" pass the length checks but differ, so pin2 gets the error hint
    // and valid stays false.
    val pin1Ok = pin1.validateLengthMatches("CardNewPin1FieldError")
    if (pin2.validateLengthMatches("CardNewPin2FieldError")) {
      //check again pin1 and pin2 is same
      if (pin1.text != pin2.text) {
        pin2.hint = "CardNewPin2FieldError"
      } else {
        valid = pin1Ok
      }
    }
    if(!valid) return

    clearBackStack()
    reloadData()
    // Only pin1 is sent, because equality was confirmed above, and the reply comes back through
    // handleSuccess.
    ServiceFactory.Card.CARD_SET_PIN.execute(this,
      CardPinRequest(
        cardId = cardId,
        newPin = SecureTokenStore.shared.encryptWithServerKey(pin1.text)
      )
    ).call()
  }



  public fun onPin1FocusChanged(view: View, hasFocus: Boolean) {
    if (!hasFocus) {
      // The cast throws if the view is not a FupsInputText.
      val input = view as com.cyvorix.fups.core.view.input.FupsInputText
      pin1Valid = input.validateExactLength()
      setConfirmEnabled(pin1Valid && pin2Valid)
    }
  }

  public fun onPin2FocusChanged(view: View, hasFocus: Boolean) {
    if (!hasFocus) {
      val input = view as com.cyvorix.fups.core.view.input.FupsInputText
      pin2Valid = input.validateExactLength()
      setConfirmEnabled(pin1Valid && pin2Valid)
    }
  }

  override fun <T> handleSuccess(
    responseObj: T,
    method: RequestSender,
    requestObj: BaseRequest,
    headers: Map<String, Any>,
  ) {
    hideLoading()
    // Replies for any other method only hide loading here.
    if (method == ServiceFactory.Card.CARD_SET_PIN) {
      showResultScreen(
        messageKey = "successMessageOfDefinePin",
        positiveButtonAction = { navigateToCardDashboard() },
      )
    }
  }
}
