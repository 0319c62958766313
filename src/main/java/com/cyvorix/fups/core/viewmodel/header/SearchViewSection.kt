/*
 * Backs a search-bar section by supplying the layout id, initial query, hint and query listener
 * for binding. It reaches the live SearchView by taking the first child of parentView. Clearing
 * and focusing act only on that view and do nothing when it is absent. Margins are returned as
 * given, with minCellHeight holding the bottom margin and minCellWidth the top.
 */
package com.cyvorix.fups.core.viewmodel.header

import androidx.appcompat.widget.SearchView
import androidx.core.view.children
import app.dateutil.clearSearchFocus
import app.dateutil.requestSearchFocus
import app.dateutil.stripHashes
import com.cyvorix.fups.core.BR
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject

open class SearchViewSection(
    private val query: String = "",
    private var queryHintKey: String = "",
    private val onQueryTextListener: SearchView.OnQueryTextListener,
    private val marginTop: Int = 0,
    private val marginBottom: Int = 0,
    isFilledBackground: Boolean  = false,
    private val itemIndex: Int = -1,
) :
    DataTransferObject() {
    open var queryHint: String
        get() = queryHintKey.stripHashes()
        set(value) {
            this.queryHintKey = value;
            notifyPropertyChanged(BR.queryHint)

        }
    /**
     * Each getSearchView call looks the view up again. The query is reset only when it is
     * non-empty, and isSubmit is passed straight through to setQuery.
     */
    fun clear(isSubmit: Boolean = true) {
        if (getSearchView() != null) {
            if (getSearchView()?.query?.isNotEmpty() == true) {
                getSearchView()?.setQuery("", isSubmit)
            }
        }
    }
    /**
     * Returns null when parentView is null, has no children, or its first child is not a
     * SearchView.
     */
    fun getSearchView(): SearchView? {
        return parentView?.children?.firstOrNull() as? SearchView
    }
    /**
     * Resolves to the imported SearchView extension rather than to this method, because the call
     * has an explicit SearchView receiver.
     */
    fun clearSearchFocus() = getSearchView()?.clearSearchFocus()

    override val row: Int get() {
        return layoutId;
    }

    override val minCellHeight: Int get() {
        return this.marginBottom
    }


    fun focusSearchView() = getSearchView()?.requestSearchFocus()

    private val layoutId = R.layout.section_search_view_item;

    override var isExpanded: Boolean = isFilledBackground

    open fun getOnQueryTextListener(): SearchView.OnQueryTextListener {
        return this.onQueryTextListener;
    }
    override val column: Int get() {
        return itemIndex
    }

    override val minCellWidth: Int get() {
        return this.marginTop
    }

    open fun getQuery(): String {
        return query
    }

    val bottomInputMargin: Int get() = marginBottom
    val topInputMargin: Int get() = marginTop
    val listener: SearchView.OnQueryTextListener get() = getOnQueryTextListener()
}
