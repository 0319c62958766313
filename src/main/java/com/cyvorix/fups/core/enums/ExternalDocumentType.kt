/*
 * External documents, each overriding only what it needs: BKM_EXPRESS sets an action title key and
 * HOW_TO_USE sets a URL. Both url and action are mutable per constant.
 */
package com.cyvorix.fups.core.enums

import android.view.View

enum class ExternalDocumentType {

    BKM_EXPRESS{
        override val actionTitleKey: String = "allowItButton"
    },
    HOW_TO_USE{
        override var url: String = "https://wallet.example/nasil-kullanirim.html?device=mobile"
    },
    ;


    open var url: String = ""
    open val actionTitleKey: String = ""


    open var action: ((View) -> Unit)? = null

    /**
     * This when needs no else branch because it covers both constants.
     */
    val titleKey
        get() = when (this) {
            BKM_EXPRESS -> "BKMExpressPageTitle"
            HOW_TO_USE -> "SupportSetting"
        }

}
