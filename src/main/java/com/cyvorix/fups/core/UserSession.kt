package com.cyvorix.fups.core

/** The application session, under the name most screens use for it. */
typealias UserSession = AppSession
