package com.cyvorix.fups.core.viewmodel

import com.cyvorix.fups.core.enums.CardTypes
import com.cyvorix.fups.core.model.dto.card.CardResponse

/** How a card looks in the card lists: the picture of its card type. */
fun CardResponse.cardAppearance(): CardTypes = CardTypes.fromValue(cardType)

fun CardTypes.imageResId(): Int = getPictureResId()

fun CardTypes.imageDrawable() = getPicture()
