package com.cyvorix.controller.card.apply.detail

import com.cyvorix.controller.user.address.embossName
import com.cyvorix.fups.core.model.dto.address.CustomerAddressResponse
import com.cyvorix.fups.core.model.dto.card.CardProductDefinitionResponse
import com.cyvorix.fups.core.model.dto.card.apply.ApplyCardRequest

// The fee, summary and approval steps read the product's fee and the application's fields under these names.
val CardProductDefinitionResponse.amountModel get() = cardFee
val ApplyCardRequest.wallet get() = getWallet()
val ApplyCardRequest.deliveryAddress: CustomerAddressResponse? get() = selectedAddress
val ApplyCardRequest.cardId get() = closedCardId
val ApplyCardRequest.nameOnCard get() = embossName
