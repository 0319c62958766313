/*
 * Abstract data-binding base holding a Material TabLayout and a TabIndicatorSection field. A
 * subclass assigns and binds the section.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TabIndicatorBinding extends ViewDataBinding {
    public final com.google.android.material.tabs.TabLayout tabLayout;
    protected com.cyvorix.fups.core.viewmodel.dynamic.TabIndicatorSection section;

    protected TabIndicatorBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  com.google.android.material.tabs.TabLayout tabLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
    }
}
