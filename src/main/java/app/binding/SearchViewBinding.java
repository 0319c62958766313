/*
 * Exposes the AppCompat SearchView of a header layout and keeps a SearchViewSection slot. That
 * slot stays null until a subclass or an app.binding class sets it.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.viewmodel.header.SearchViewSection;

public abstract class SearchViewBinding extends ViewDataBinding {


    public final androidx.appcompat.widget.SearchView searchView;

    protected SearchViewSection section;

    protected SearchViewBinding(
            Object component,
            View root,
            int localFieldCount,
            SearchView searchView) {
        super(component, root, localFieldCount);
        this.searchView = searchView;
    }

}
