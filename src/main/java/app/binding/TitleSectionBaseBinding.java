/*
 * Abstract binding base for a TitleSection: a root view and a title view are public fields, and
 * subclasses set and read the section.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.viewmodel.header.TitleSection;

public abstract class TitleSectionBaseBinding extends ViewDataBinding {

    public final View root;
    public final FupsTextView titleView;
    protected TitleSection section;

    /**
     * The root field holds an inner view, distinct from the rootView passed to ViewDataBinding.
     */
    protected TitleSectionBaseBinding(Object bindingComponent, View rootView, int localFieldCount
            , View root
            , FupsTextView titleView
    ) {
        super(bindingComponent, rootView, localFieldCount);
        this.root = root;
        this.titleView = titleView;
    }
}
