/*
 * Abstract data-binding base wrapping a single RecyclerView together with a
 * ShadowedDynamicItemSection field. A subclass assigns and binds the section.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ShadowedDynamicItemBinding extends ViewDataBinding {
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    protected com.cyvorix.fups.core.viewmodel.dynamic.ShadowedDynamicItemSection section;

    protected ShadowedDynamicItemBinding(Object _bindingComponent, View _root,
                                         int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
}
