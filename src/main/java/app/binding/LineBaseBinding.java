/*
 * Abstract binding base for a LineSection that exposes no views and only keeps the section for
 * subclasses to bind.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.viewmodel.line.LineSection;

public abstract class LineBaseBinding extends ViewDataBinding {

    protected LineSection section;

    protected LineBaseBinding(Object bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }
}
