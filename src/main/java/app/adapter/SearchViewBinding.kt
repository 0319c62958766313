/*
 * Binding adapters that set a search view's query text and its query text listener.
 */
package app.adapter

import androidx.appcompat.widget.SearchView
import androidx.databinding.BindingAdapter

object SearchViewBinding {

    @JvmStatic
    @BindingAdapter("searchView_queryText")
    fun setQueryText(searchView: SearchView, text: String?) {
        // Passing false sets the text without submitting it as a query.
        val submitQuery = false
        searchView.setQuery(text, submitQuery)
    }

    @BindingAdapter("searchView_onQueryTextListener")
    @JvmStatic
    fun setQueryListener(
        searchView: SearchView,
        listener: SearchView.OnQueryTextListener?
    ) {
        // A null listener is passed through to the search view as is.
        searchView.setOnQueryTextListener(listener)
    }


}
