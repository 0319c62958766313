package com.cyvorix.controller.wallet.epin

import com.cyvorix.controller.base.BaseDynamicController

/** A spacer row of heightInDp carrying the item index tag, so removeItems(tag) takes it away again. */
fun BaseDynamicController.addSpacing(heightInDp: Int, tag: Int) = addEmptySection(heightInDp, itemIndex = tag)
