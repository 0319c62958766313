/*
 * Binds a layout that exposes no views of its own, keeping only an EmptySection slot and the root
 * handed to ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.viewmodel.EmptySection;

public abstract class EmptyBinding extends ViewDataBinding {


    protected EmptySection section;

    protected EmptyBinding(
            Object component,
            View root,
            int localFieldCount) {
        super(component, root, localFieldCount);
    }

}
