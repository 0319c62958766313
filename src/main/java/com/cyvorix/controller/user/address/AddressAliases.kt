package com.cyvorix.controller.user.address

import com.cyvorix.fups.core.model.dto.address.CustomerAddressResponse
import com.cyvorix.fups.core.model.dto.card.apply.ApplyCardRequest

// The address screens read the card application's address and emboss name under these names.
var ApplyCardRequest.customerAddress: CustomerAddressResponse?
    get() = selectedAddress
    set(value) { selectedAddress = value }
var ApplyCardRequest.address: CustomerAddressResponse?
    get() = selectedAddress
    set(value) { selectedAddress = value }
var ApplyCardRequest.embossName: String
    get() = holderName
    set(value) { holderName = value }
