package com.cyvorix.fups.core.model.dto.card

/*
 * What the card PIN screens read off a card under these names, worked out from its own fields.
 */

/**
 * A virtual card is paid with by its number alone: it needs no PIN of its own, so the split
 * payment PIN screens show it no PIN fields and send none for it.
 */
fun CardResponse.hasPin() = isVirtualCard()
