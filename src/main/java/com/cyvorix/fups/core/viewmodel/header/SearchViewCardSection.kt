/*
 * A variant of SearchViewSection that uses the bordered search layout, passes zero margins to the
 * base, and keeps its own copies of the query, hint and listener.
 */
package com.cyvorix.fups.core.viewmodel.header

import androidx.appcompat.widget.SearchView
import app.dateutil.stripHashes
import com.cyvorix.fups.core.R

class SearchViewCardSection(

    private val query: String = "",
    private var queryHintKey: String = "",
    private val onQueryTextListener: SearchView.OnQueryTextListener,
    isFilledBackground: Boolean = false,
    private val itemIndex: Int = -1,
) :
   SearchViewSection (query, queryHintKey, onQueryTextListener, 0, 0 , isFilledBackground, itemIndex){
    /**
     * Reads strip the hashes from the local key. Setting the value also calls the base setter, and
     * that setter is what fires the BR.queryHint notification.
     */
    override var queryHint: String
        get() = queryHintKey.stripHashes()
        // the new hint is stored here and by the base section
        set(value) { queryHintKey = value; super.queryHint = value }
    /**
     * A stored flag separate from the base's, initialized from the same argument.
     */
    override var isExpanded: Boolean = isFilledBackground
    override val row: Int get() {
        return layoutId
    }
    private val layoutId = R.layout.item_search_view_with_border;

    override fun getOnQueryTextListener(): SearchView.OnQueryTextListener {
        return this.onQueryTextListener;
    }
    override val column: Int get() {
        return itemIndex
    }

    override fun getQuery(): String {
        return query
    }
}
