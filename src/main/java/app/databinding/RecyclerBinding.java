package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * This class holds the view bindings of a layout with a single recycler view.
 */
public abstract class RecyclerBinding extends ViewDataBinding {
    /**
     * The recycler view of the layout.
     */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Instantiates new binding data for the layout.
     *
     * @param __internalBindingComponent Data binding component.
     * @param __root                     Root view.
     * @param __localFieldCount          Local field count.
     * @param recyclerView               The recycler view of the layout.
     */
    protected RecyclerBinding(final Object __internalBindingComponent, final View __root, final int __localFieldCount, final RecyclerView recyclerView) {
        // Subclasses pass in the recycler view already found in the inflated layout. The field is
        // final, so it is set only here and never reassigned.
        super(__internalBindingComponent, __root, __localFieldCount);

        this.recyclerView = recyclerView;
    }
}
