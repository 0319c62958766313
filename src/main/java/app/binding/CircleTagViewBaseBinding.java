/*
 * Abstract binding base for a CircleTagViewSection that exposes its container layout, icon button
 * and text view as public fields for subclasses and callers.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.button.IconButton;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.viewmodel.image.CircleTagViewSection;

public abstract class CircleTagViewBaseBinding extends ViewDataBinding {

    public final ConstraintLayout root;
    public final IconButton button;
    public final FupsTextView textView;
    protected CircleTagViewSection section;

    /**
     * rootView goes to ViewDataBinding as the binding's root, while the root parameter is only
     * stored as the container field.
     */
    protected CircleTagViewBaseBinding(Object bindingComponent, View rootView, int localFieldCount
            , ConstraintLayout root
            , IconButton button
            , FupsTextView textView
    ) {
        super(bindingComponent, rootView, localFieldCount);
        this.root = root;
        this.button = button;
        this.textView = textView;
    }
}
