/*
 * Gives a subclass the four views of a clickable edit text row. The constructor takes them once
 * and stores them in final public fields, and the ClickableEditTextSection field holds the state
 * the subclass binds to them.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.input.FupsInputText;
import com.cyvorix.fups.core.view.view.CircleImageView;
import com.cyvorix.fups.core.viewmodel.input.ClickableEditTextSection;

/**
 * Data-bound layout binding for a clickable edit text.
 * This binding exposes the root layout, the action button, the avatar image
 * and the input text.
 */
public abstract class ClickableEditTextBinding extends ViewDataBinding {
    protected ClickableEditTextBinding(final Object _bindingComponent,
                                       final View _root, final int _localFieldCount,
                                       final ConstraintLayout rootLayout,
                                       final Button actionButton,
                                       final CircleImageView avatarImage,
                                       final FupsInputText inputText) {
        // The superclass is set up with the component, root and observable field count before any
        // view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.avatarImage = avatarImage;
        this.inputText = inputText;
    }

    public final ConstraintLayout rootLayout;

    public final Button actionButton;

    public final CircleImageView avatarImage;

    public final FupsInputText inputText;

    /**
     * Null until a subclass assigns it; this class never reads it.
     */
    protected ClickableEditTextSection clickableEditTextSection;
}
