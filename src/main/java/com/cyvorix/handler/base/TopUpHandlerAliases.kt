package com.cyvorix.handler.base

import android.view.View

// The top-up screens call these HandlerInterface members under other names.

/** The limit bar's upgrade button: the legal limits page, where the KYC upgrade starts. */
fun HandlerInterface.navigateToLegalLimitsWithUpgradeOption(view: View) = navigateToTermsDefault()
