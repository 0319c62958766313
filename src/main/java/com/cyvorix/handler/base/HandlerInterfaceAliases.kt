package com.cyvorix.handler.base

// Screens call these HandlerInterface members under other names.

/** After a reply: the loading indicator goes (hideLoading). */
fun HandlerInterface.onScreenClosed() = hideLoading()

/** Before or after a call: the keyboard goes (reloadData). */
fun HandlerInterface.onScreenOpened() = reloadData()

fun HandlerInterface.showProgressDialog(code: Int = 1) = showProgressDelayed(code)

fun <T> HandlerInterface.storeNavigationResult(result: T, key: String = "result") = setNavigationResult(result, key)

/** Before a call: the loading indicator shows (showProgressDelayed). */
fun HandlerInterface.resetView() = showProgressDelayed()

/** After a list reply: the progress goes (hideProgress). */
fun HandlerInterface.stopRefreshing() = hideProgress()

fun HandlerInterface.logEventToAnalyticsWithDefaults(event: com.cyvorix.fups.core.enums.AnalyticsEvent) = logEventToAnalytics(event)
