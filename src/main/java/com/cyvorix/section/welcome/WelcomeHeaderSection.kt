/*
 * Gives the welcome pager item layout as its row and passes the title key, subtitle key and
 * padding flag unchanged to HeaderSection.
 */
package com.cyvorix.section.welcome

import com.cyvorix.fups.R
import com.cyvorix.fups.core.viewmodel.HeaderSection

class WelcomeHeaderSection(titleKey: String, subTitleKey: String,addPadding : Boolean): HeaderSection(titleKey = titleKey,subTitleKey = subTitleKey,addPadding = addPadding) {
    private val layoutRes
        get() = R.layout.fragment_welcome_pager_item

    override val row: Int get() = layoutRes

}
