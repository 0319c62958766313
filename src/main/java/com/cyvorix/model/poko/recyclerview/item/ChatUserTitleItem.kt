package com.cyvorix.model.poko.recyclerview.item

import android.view.View
import androidx.appcompat.widget.SearchView
import com.cyvorix.fups.R
import com.cyvorix.fups.core.viewmodel.header.SearchViewSection
import app.contacts.ResourceHelper

/**
 * Header row with a search view. The setters below notify, so bound views pick up new values.
 */
class ChatUserTitleItem constructor(

        itemIndex: Int = -1,

        onQueryTextListener: SearchView.OnQueryTextListener,

        val onEditTapped: ((View) -> Unit)?,

        val onNewChatTapped: ((View) -> Unit)?,

        val statusColor: Int = ResourceHelper.getColor(R.color.fupsRed),

        editButtonText: String,
        
        editButtonVisible: Boolean = false,

        showHeader: Boolean = true, 

        isFilledBackground: Boolean = false


): SearchViewSection(
        onQueryTextListener = onQueryTextListener,
        isFilledBackground= isFilledBackground,
        itemIndex = itemIndex
){

   
    override val row = R.layout.item_chat_user_title
    
    /**
     * Starts from the same isFilledBackground flag that is passed to the superclass.
     */
    override var isExpanded = isFilledBackground

    override val column = itemIndex

    var editButtonText = editButtonText
        set(value) {
            field = value
            // data-binding property id
            notifyPropertyChanged(45)
        }

    var isEditButtonVisible = editButtonVisible

        set(value) {

            field = value
            notifyPropertyChanged(46)

        }



    /**
     * Defaults to true, so the header shows unless the caller passes false.
     */
    var isHeaderVisible = showHeader

        set(value) {

            field = value
            notifyPropertyChanged(68)

        }


}
