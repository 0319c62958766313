/*
 * Abstract data-binding base for an empty dashed placeholder layout that has no view fields, only
 * its section model.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.viewmodel.EmptySection;

public abstract class EmptyDashedBinding extends ViewDataBinding {

    // variables
    protected EmptySection section;

    /**
     * With no views to store, the constructor just forwards its arguments.
     */
    protected EmptyDashedBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
