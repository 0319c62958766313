/*
 * Holds the data for one tab item bound to section_legal_tab_item. isSelected starts equal to
 * isCurrent and notifies BR.selected when it changes, while isCurrent keeps its starting value.
 * The helper functions and getters give the binding layout access to hideLine, newTitleKey,
 * isHidden and isExpanded.
 */
package com.cyvorix.model.cardview

import android.view.View
import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.BR

class LegalLimitTabItemSection(val text: String="", isCurrent: Boolean=false, val isPrevious:Boolean=false , val onViewClick: ((View, DataTransferObject) -> Unit)? = null,val hideLine :Boolean=false,
                               val newTitleKey :String="", addPadding:Boolean=false, isFilledBackground:Boolean=false):
    DataTransferObject() {

      val isCurrent: Boolean =isCurrent
        /**
         * Only isSelected notifies on change. Selecting or deselecting later leaves isCurrent as
         * it was built.
         */
        override var isSelected: Boolean  = isCurrent
           set(value) {
               field=value
               notifyPropertyChanged(BR.selected)
           }

    override var isHidden: Boolean=addPadding

     override var isExpanded: Boolean=isFilledBackground

    override val row= R.layout.section_legal_tab_item

   /**
    * This is false for the default empty newTitleKey.
    */
   fun hasTitleKey(): Boolean = newTitleKey.isNotEmpty()

    val isLineHidden: Boolean get() = hideLine
    /**
     * Returns isHidden, which starts as addPadding and changes only if isHidden is set.
     */
    fun hasPageMargin(): Boolean = isHidden
    val titleText: String get() = newTitleKey
    fun hasAlternateBackground(): Boolean = isExpanded
}
