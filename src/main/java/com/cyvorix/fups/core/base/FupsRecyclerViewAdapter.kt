package com.cyvorix.fups.core.base

import app.ui.BaseListAdapter

/**
 * The list adapter the dynamic screens set up (app.ui.BaseListAdapter), under the name their
 * controllers use.
 */
typealias FupsRecyclerViewAdapter = BaseListAdapter<*>
