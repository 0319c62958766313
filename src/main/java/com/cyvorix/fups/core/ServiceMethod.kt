package com.cyvorix.fups.core

/** A REST call of the catalogue (a ServiceFactory constant), under the name handlers use for it. */
typealias ServiceMethod = RequestSender
