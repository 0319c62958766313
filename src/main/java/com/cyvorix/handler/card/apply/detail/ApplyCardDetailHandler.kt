/*
 * Runs the card application detail screen, which offers physical, QR and virtual card creation.
 * Each click sends a request with this handler as delegate, and onRequestSuccess dispatches on the
 * method, often chaining a follow-up call. Virtual cards go CHECK_EMBOSS_NAME, then
 * CREATE_VIRTUAL_CARD, then GET_ACTIVE_CARD_LIST. For physical cards, a nonzero closedCardId first
 * fetches a renewal fee, then checkCardFeeAndProceed opens the product screen for a nonzero fee or
 * loads the address list for a free card. virtualCardResponse carries the created card from the
 * create reply to the card-list reply.
 */
package com.cyvorix.handler.card.apply.detail

import android.view.View
import app.applycard.nav.ApplyCardDetailDirections
import app.dateutil.fillPlaceholder1
import app.dateutil.isZeroAmount
import app.dateutil.setTopSavedValue
import com.cyvorix.controller.card.apply.detail.ApplyCardDetailController
import com.cyvorix.controller.card.apply.detail.ApplyCardHolderNameTitleController
import com.cyvorix.controller.card.apply.detail.EmbossNameSelectedInterface
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.controller.dialog.result.showResultScreen
import com.cyvorix.fups.R
import com.cyvorix.fups.core.AppSession
import com.cyvorix.fups.core.CheckRequiredEventCallback
import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.enums.AnalyticsEvent
import com.cyvorix.fups.core.enums.AnalyticsEventForAdjust
import com.cyvorix.fups.core.enums.UpgradeOperationType
import com.cyvorix.fups.core.model.dto.AmountModel
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.card.CardIdRequest
import com.cyvorix.fups.core.model.dto.card.CardResponse
import com.cyvorix.fups.core.model.dto.card.CreateCardLimitResponse
import com.cyvorix.fups.core.model.dto.card.apply.ApplyCardRequest
import com.cyvorix.fups.core.model.dto.card.apply.CardCountRequest
import com.cyvorix.fups.core.model.dto.card.apply.detail.EmbossNameRequest
import com.cyvorix.fups.core.model.dto.card.apply.detail.VirtualCreateCardResponse
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.util.CommonUtils
import com.cyvorix.handler.base.BaseHandler
import com.cyvorix.model.service.CyvorixServiceDelegate
import androidx.navigation.NavDirections
import java.math.BigDecimal

public class ApplyCardDetailHandler(
  private val controller: ApplyCardDetailController,
) : BaseHandler(), EmbossNameSelectedInterface, CyvorixServiceDelegate {

  /**
   * Set when CREATE_VIRTUAL_CARD succeeds and read when the active card list arrives.
   */
  private var virtualCardResponse: VirtualCreateCardResponse? = null

  fun requestCardCount() {
    // No request is sent, and no progress shown, when there is no selected product or product code.
    controller.findSelectedProduct()?.productCode?.let {
      showProgressDelayed()
      ServiceFactory.Card.GET_CUSTOMER_CARD_COUNT_DETAIL.execute(
        this, CardCountRequest(it)
      ).call()
    }
  }

  override fun handleRequestError(
    exceptionInfo: ExceptionInfoResponse,
    method: RequestSender,
    requestObj: BaseRequest,
  ) {
    super<CyvorixServiceDelegate>.handleRequestError(exceptionInfo, method, requestObj)
    hideLoading()
    showExceptionMessage(
      exceptionInfo
    )
  }

  /**
   * Called by ApplyCardHolderNameTitleController, which receives this handler as its listener when
   * several emboss names exist.
   */
  override fun onNameSelected(embossName: String) {
    createVirtualCard(embossName)
  }

  /**
   * The empty default is used when the emboss-name check returns no names.
   */
  fun createVirtualCard(holderName: String = String()) {
    clearBackStack()
    ServiceFactory.Card.CREATE_VIRTUAL_CARD.execute(
      this, EmbossNameRequest(
        embossName = holderName
      )
    ).call()
  }

  fun checkCardFeeAndProceed() {
    // A missing product or fee counts as zero. For example, an amount of 0 loads the address list,
    // while 25 navigates to the product screen.
    val cardFee = controller.findSelectedProduct()?.cardFee?.amount ?: BigDecimal.ZERO
    if (!cardFee.isZeroAmount()) {
      val directions = ApplyCardDetailDirections.toProductController(
        controller.findSelectedProduct()!!,
        closedCardId = controller.cardArgs.closedCardId,
      )
      navController.navigate(directions)
    } else {
      clearBackStack()
      ServiceFactory.Crm.GET_CUSTOMER_ADDRESS_LIST.executeSilently(this).call()
    }
  }

  public fun onPhysicalCardClick(view: View) {
    // 0L means there is no closed card to renew. Otherwise the renewal fee reply overwrites the
    // product's cardFee before checkCardFeeAndProceed decides.
    if (controller.cardArgs.closedCardId != 0L) {
      clearBackStack()
      ServiceFactory.Card.GET_CARD_FEE_FOR_RENEWAL.execute(
        this, CardIdRequest(
          cardId = controller.cardArgs.closedCardId
        )
      ).call()
    } else {
      // checkCardFeeAndProceed runs only when the callback's onEvent fires.
      startUpgradeOperationWithDefaults(UpgradeOperationType.PHYSICAL_CARD_CREATE,
        object : CheckRequiredEventCallback() {
          override fun onEvent() {
            checkCardFeeAndProceed()
          }
        }
      )
    }
  }

  public fun onQrCardClick(view: View) {
    clearBackStack()
    ServiceFactory.BkmKys.CREATE_QR_CARD.executeSilently(this).call()
  }

  public fun onVirtualCardClick(view: View) {
    startUpgradeOperationWithDefaults(UpgradeOperationType.VIRTUAL_CARD_CREATE,
      object : CheckRequiredEventCallback() {
        override fun onEvent() {
          clearBackStack()
          // The label is needed because a plain this here would be the callback object, not the
          // delegate.
          ServiceFactory.Card.CHECK_EMBOSS_NAME.executeSilently(this@ApplyCardDetailHandler).call()
        }
      }
    )
  }

  override fun <T> onRequestSuccess(
    responseObj: T,
    method: RequestSender,
    requestObj: BaseRequest,
    headers: Map<String, Any>,
  ) {
    when (method) {
      ServiceFactory.Card.CHECK_EMBOSS_NAME -> {
        // A non-list reply, or a list with no strings, gives null or empty names, and both create
        // the card with an empty name. Otherwise loading is hidden and a name picker opens.
        val list = responseObj as? List<*>
        val names = list?.filterIsInstanceTo(ArrayList<String>())
        if (names.isNullOrEmpty()) {
          createVirtualCard()
        } else {
          hideLoading()
          showFragment(
            ApplyCardHolderNameTitleController(
              embossNameList=names,
              listener = this
            )
          )
        }
      }
      ServiceFactory.Card.CREATE_VIRTUAL_CARD -> {
        // This is a hard cast that throws on another type, and the stored response is needed later
        // when the card list returns.
        virtualCardResponse = responseObj as VirtualCreateCardResponse
        logEventToAnalytics(AnalyticsEvent.CreateVirtualCardSuccess)
        logEventToAdjustAnalytics(AnalyticsEventForAdjust.CreateVirtualCardSuccess)
        ServiceFactory.Card.GET_ACTIVE_CARD_LIST.executeSilently(this).call()
      }
      ServiceFactory.BkmKys.CREATE_QR_CARD -> {
        logEventToAnalytics(AnalyticsEvent.CreateQrCardSuccess)
        hideLoading()
        // The current screen is popped before the result screen is shown.
        navController.popBackStack()

        // The positive button saves true under "IsCardCreated" for the screen below and pops. The
        // negative button goes to the dashboard when the session is enabled, and otherwise pops
        // back to pinController, keeping it.
        this.showResultScreen(
          titleKey = "QRCardCreateSuccessTitle", messageKey = "QRCardCreateSuccessDesc",
          positiveButtonTitleKey = "ContinueLastOperationButton",
          positiveButtonAction = {
            navController.setTopSavedValue(true, "IsCardCreated")
            navController.popBackStack()

          },
          negativeButtonTitleKey = "ReturnMainPageButton",
          negativeButtonAction = {
            if(AppSession.instance.isEnabled) {
              navigateToDashboard(it)
            } else {
              navController.popBackStack(R.id.pinController, false)
            }

          },
        )
      }

      ServiceFactory.Card.GET_ACTIVE_CARD_LIST -> {
        // Replaces the session cards with only the CardResponse elements of the reply.
        AppSession.instance.setCards((responseObj as List<*>).filterIsInstance<CardResponse>())
        if (virtualCardResponse?.cardNoMasked != null) {
          // The selected card becomes the one whose last4Digit equals the last four characters of
          // cardNoMasked, or null if none matches.
          val cardPrefix =
            virtualCardResponse?.cardNoMasked!!.takeLast(4)
          val card = AppSession.instance.cards?.firstOrNull { it.last4Digit == cardPrefix }
          AppSession.instance.selectedCard = card
        }
        hideLoading()
        // If the response or its masked number is null, the placeholder is filled with an empty
        // string.
        this.showResultScreen(
          messageKey = "VirtualCardCreatedMessage".fillPlaceholder1(
            virtualCardResponse?.cardNoMasked ?: ""
          ),
          positiveButtonAction = { navigateToCardDashboard() },
        )
      }

      ServiceFactory.Crm.GET_CUSTOMER_ADDRESS_LIST -> {
        var directions : NavDirections
        // Both outcomes navigate to address information with the selected product and
        // closedCardId.
        if ((responseObj as? List<Any>)?.isNotEmpty() == true) {
          directions = ApplyCardDetailDirections.toAddressInformation(
            ApplyCardRequest(
              productDefinition = controller.findSelectedProduct()!!,
              closedCardId = controller.cardArgs.closedCardId,
            )
          )

        } else {
          directions =ApplyCardDetailDirections.toAddressInformation(
            ApplyCardRequest(
              productDefinition = controller.findSelectedProduct()!!,
              closedCardId = controller.cardArgs.closedCardId,
            )
          )
        }
        hideLoading()
        navController.navigate(directions)
      }

      ServiceFactory.Card.GET_CARD_FEE_FOR_RENEWAL -> {
        // A reply that is not an AmountModel keeps the existing fee, and the decision then uses
        // whatever fee is stored.
        if (responseObj is AmountModel) {
          controller.findSelectedProduct()!!.apply {
            cardFee = responseObj
          }
        }
        hideLoading()
        checkCardFeeAndProceed()
      }


      ServiceFactory.Card.GET_CUSTOMER_CARD_COUNT_DETAIL -> {
        hideLoading()
        // This is a hard cast, so a different reply type throws instead of updating the limit.
        val response = responseObj as CreateCardLimitResponse
        controller.updateCardLimit(response)
      }
    }
  }

}
