/*
 * Holds the data for a currency card row that is bound to section_currency_card_view, placed by
 * column at itemIndex. Its badge defaults to a filled CircleBadgeImageViewSection. Changing value
 * notifies data binding through BR.value. The inherited isHidden and isExpanded flags are stored
 * in addPadding and isFilledBackground.
 */
package com.cyvorix.model.cardview

import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.viewmodel.image.CircleBadgeImageViewSection
import app.contacts.ResourceHelper
import com.cyvorix.fups.core.BR

class CurrencyCardViewSection(val titleKey: String, value: String="",
                              val circleBadgeImageViewSection: CircleBadgeImageViewSection =CircleBadgeImageViewSection(iconText = String(), viewState = 3, backgroundColor = ResourceHelper.getColor(R.color.colorCurrencyBuyIconBackground), badgeIconText = String(), badgeViewState = 3, isFilledBackground = true),
                              isFilledBackground : Boolean = false,addPadding: Boolean=false, itemIndex: Int = -1
): DataTransferObject() {

       /**
        * The setter fires notifyPropertyChanged(BR.value) so bound views refresh. The value passed
        * to the constructor is stored without a notification.
        */
       var value :String=value
        set(value) {
            field =value
            notifyPropertyChanged(BR.value)
        }

      private  var addPadding:Boolean=addPadding
        /**
         * isHidden has no field of its own. Reading or writing it reads or writes addPadding.
         */
        override var isHidden: Boolean
            get() = addPadding
            set(value) {
                addPadding = value
            }


        override var isFilledBackground: Boolean = isFilledBackground
        /**
         * isExpanded reads and writes isFilledBackground, so the two always hold the same value.
         */
        override var isExpanded: Boolean
            get() = isFilledBackground
            set(value) {
                isFilledBackground = value
            }

    override val row= R.layout.section_currency_card_view

    /**
     * With the default itemIndex this is -1.
     */
    override val column=itemIndex
}
