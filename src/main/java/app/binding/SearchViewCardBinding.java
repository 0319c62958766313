/*
 * Holds a SearchView and a CardView together with the SearchViewCardSection they show; the binding
 * logic belongs to a subclass.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.viewmodel.header.SearchViewCardSection;

public abstract class SearchViewCardBinding extends ViewDataBinding {

	/**
	 * Null until a subclass sets it.
	 */
	protected SearchViewCardSection searchSection;

	public final androidx.appcompat.widget.SearchView searchView;

	public final androidx.cardview.widget.CardView cardView;

	protected SearchViewCardBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.SearchView searchView,androidx.cardview.widget.CardView cardView) {
        super(_bindingComponent, _root ,_localFieldCount);
		this.searchView = searchView;
		this.cardView = cardView;
    }
}
