package com.cyvorix.controller.wallet.share

import com.cyvorix.controller.base.BaseDynamicController

// The share screens call these BaseDynamicController members under other names.

fun BaseDynamicController.addLineSpace(heightInDp: Int, hidden: Boolean = false) = addEmptySection(heightInDp, hidden)

fun BaseDynamicController.showEmptyMessage(titleKey: String) = addNoDataSection(titleKey)

fun BaseDynamicController.hideMessage(heightInDp: Int) = addLineSpace(heightInDp)
