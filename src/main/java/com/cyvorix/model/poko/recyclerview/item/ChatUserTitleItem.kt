/*
 * Header row for the chat list, built on SearchViewSection, which receives the query listener, the
 * background flag and the index. This class adds edit and new-chat callbacks and three notifying
 * fields: the edit button text, the edit button visibility and the header visibility. The aliases
 * at the end rename these, together with the base's query hint, listener and query, for the title
 * layout. So when a binding writes isVisible, the value lands in isHeaderVisible and fires its
 * notification.
 */
package com.cyvorix.model.poko.recyclerview.item

import android.view.View
import androidx.appcompat.widget.SearchView
import com.cyvorix.fups.R
import com.cyvorix.fups.core.viewmodel.header.SearchViewSection
import app.contacts.ResourceHelper
import com.cyvorix.fups.core.BR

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
     * Starts equal to isFilledBackground. isTransparentBackground is its negation, so a filled
     * header is never reported as transparent.
     */
    override var isExpanded = isFilledBackground

    override val column = itemIndex

    var editButtonText = editButtonText
        set(value) {
            field = value
            // data-binding property id
            notifyPropertyChanged(BR.editButtonText)
        }

    /**
     * As with editButtonText, the initial value goes to the backing field, so no editButtonVisible
     * notification fires at construction.
     */
    var isEditButtonVisible = editButtonVisible

        set(value) {

            field = value
            notifyPropertyChanged(BR.editButtonVisible)

        }



    var isHeaderVisible = showHeader

        set(value) {

            field = value
            notifyPropertyChanged(BR.headerVisible)

        }

    // Names the item_chat_user_title binding reads; the ids it observes are those of the
    // properties above (statusColor, headerVisible, editButtonText, editButtonVisible).
    val backgroundColor: Int get() = statusColor
    val title: String get() = editButtonText
    val isEditVisible: Boolean get() = isEditButtonVisible
    /**
     * Overrides the base visibility so both reads and writes go through isHeaderVisible and its
     * headerVisible notification.
     */
    override var isVisible: Boolean
        get() = isHeaderVisible
        set(value) { isHeaderVisible = value }
    val placeHolder: String get() = queryHint
    val searchListener: SearchView.OnQueryTextListener get() = getOnQueryTextListener()
    val text: String get() = getQuery()
    val isTransparentBackground: Boolean get() = !isExpanded
    val addChatPressed: ((View) -> Unit)? get() = onNewChatTapped
    val editModePressed: ((View) -> Unit)? get() = onEditTapped
}
