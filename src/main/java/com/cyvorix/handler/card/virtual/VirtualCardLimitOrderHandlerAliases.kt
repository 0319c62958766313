/*
 * Adapters that let the virtual card limit order code call the shared dialog helpers, the
 * navigation directions and the request constructor under the names and parameter lists it uses.
 * Each one forwards to its target with the arguments mapped by name.
 */
package com.cyvorix.handler.card.virtual

import android.view.View
import app.virtualcard.VirtualCardLimitOrderControllerDirections
import com.cyvorix.controller.dialog.message.showConfirmMessage
import com.cyvorix.controller.dialog.message.showInfoMessage
import com.cyvorix.fups.core.model.dto.card.CardId
import com.cyvorix.fups.core.model.dto.card.virtual.VirtualCardLimitOrderRequest
import com.cyvorix.fups.core.model.dto.common.CurrencyResponse
import com.cyvorix.handler.base.HandlerInterface
import java.math.BigDecimal

// The limit order's handler calls these members, and builds its request, under other names.

fun HandlerInterface.showConfirmMessage(
    headerTitle: String, message: String, primaryButtonText: String, positiveClickedListener: (View) -> Unit, secondaryButtonText: String,
) = showConfirmMessage(
    titleKey = headerTitle, messageKey = message, positiveButtonTitleKey = primaryButtonText, positiveAction = positiveClickedListener,
    negativeButtonTitleKey = secondaryButtonText,
)

/**
 * The callback takes no arguments, so it is wrapped in a lambda of the form positiveAction
 * expects.
 */
fun HandlerInterface.showInfoMessage(headerTitle: String, message: String, positiveClickedListener: () -> Unit) =
    showInfoMessage(titleKey = headerTitle, messageKey = message, positiveAction = { positiveClickedListener() })

/**
 * Gives the direction to the summary screen, carrying the request.
 */
fun VirtualCardLimitOrderControllerDirections.Companion.action(request: VirtualCardLimitOrderRequest) = toSummaryController(request)

/**
 * The currency may be null here.
 */
fun VirtualCardLimitOrderRequest(
    cardId: CardId, limitInterval: String, triggerDays: List<Int>, transactionLimit: BigDecimal, isActive: Boolean, currency: CurrencyResponse?,
) = VirtualCardLimitOrderRequest(cardId, limitInterval, triggerDays, transactionLimit, isActive, currency)
