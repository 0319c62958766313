/*
 * Holds the fragment container view of a layout so callers can reach it as a typed field once the
 * base ViewDataBinding has been built from the root view.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

abstract public class FragmentContainerBinding extends ViewDataBinding {

    public final FragmentContainerView fragmentContainer;

    protected FragmentContainerBinding(Object component, View root, int localFieldCount, FragmentContainerView fragmentContainer) {
        super(component, root, localFieldCount);
        this.fragmentContainer = fragmentContainer;
    }

}
